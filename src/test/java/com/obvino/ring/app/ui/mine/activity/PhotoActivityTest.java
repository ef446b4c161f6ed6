/*
 * Drives PhotoActivity's portrait change end to end under Robolectric. A signed-in user picks the
 * album from the "more" dialog. The test then takes the SelectorConfig the app registered with
 * PictureSelector and calls its crop engine, its compression engine and its result listener in the
 * order the picker itself would. Each engine's output must be square. The result listener must
 * upload the compressed file, save it as the profile portrait and finish the page. setUp must run
 * before any activity is built, and tearDown stops that test's server.
 */
package com.obvino.ring.app.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.waitFor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import ring.api.AppApi;
import server.RingServer;

/**
 * The portrait: picked from the album through the engines the app gives PictureSelector (its square
 * crop, its compression), uploaded, set on the profile and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so every test signs in against its own
     * server state.
     */
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        // Granted on the application's shadow before any activity exists, so permission checks
        // made while opening the picker already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The picker's own fragment, which receives the crop result. */
    public static class PickerFragment extends Fragment {
        /**
         * Stays null until an OK result for Crop.REQUEST_CROP arrives, which is what the crop wait
         * below polls for.
         */
        Intent cropResult;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any other request code or a cancelled result leaves the field null, so the test
            // times out in waitFor rather than reading a wrong intent.
            cropResult = resultCode == android.app.Activity.RESULT_OK && requestCode == Crop.REQUEST_CROP ? data : null;
        }
    }

    @Test
    public void albumPictureIsCroppedCompressedUploadedAndSetAsPortrait() throws Exception {
        signIn(server, "13900001251");
        PhotoActivity page = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // The profile arrives asynchronously from the server; acting before it is set would start
        // from an empty page.
        waitFor("the profile", () -> page.userInfo != null);

        // More → album: the app opens PictureSelector with its engines.
        tap(page.findViewById(R.id.ivMore));
        tap(shownDialog().findViewById(R.id.tvPhoto));
        // The album choice starts the picker as a new activity, so the check is on the next intent
        // recorded by the page's shadow.
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(picker), picker.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // The SelectorProviders singleton holds the config built when the picker was opened,
        // giving direct access to the app's engines and result listener.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();

        // The user picks a 300x200 photo; the picker hands it to the app's crop engine.
        File photo = new File(page.getCacheDir(), "holiday.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300x200 source is deliberately not square, so a square output can only come from
            // the crop engine.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File cropped = new File(page.getCacheDir(), "cropped.jpg");
        PickerFragment fragment = new PickerFragment();
        // commitNow attaches the fragment synchronously; the crop engine needs an attached
        // fragment to start its activity for a result.
        page.getSupportFragmentManager().beginTransaction().add(fragment, "picker").commitNow();
        config.cropFileEngine.onStartCrop(fragment, Uri.fromFile(photo), Uri.fromFile(cropped), new ArrayList<>(), Crop.REQUEST_CROP);
        waitFor("the crop", () -> fragment.cropResult != null);
        // Equal output width and height prove the 1:1 crop, for example 200x200 taken from the
        // 300x200 picture.
        assertEquals(Crop.getOutputImageWidth(fragment.cropResult), Crop.getOutputImageHeight(fragment.cropResult));

        // Then to the app's compression engine.
        AtomicReference<String> compressed = new AtomicReference<>();
        ArrayList<Uri> sources = new ArrayList<>();
        sources.add(Uri.fromFile(cropped));
        // A null path is stored as "" so the wait below still ends; decodeFile("") then gives null
        // and the size check fails.
        config.compressFileEngine.onStartCompress(page, sources, (source, path) -> compressed.set(path == null ? "" : path));
        waitFor("the compression", () -> compressed.get() != null);
        Bitmap upload = BitmapFactory.decodeFile(compressed.get());
        assertEquals(upload.getWidth(), upload.getHeight());

        // And the result to the app.
        LocalMedia media = LocalMedia.generateLocalMedia(page, photo.getAbsolutePath());
        media.setCut(true);
        media.setCutPath(cropped.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(compressed.get());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        config.onResultCallListener.onResult(result);
        // The page finishes only after the result listener's save, so finishing marks the end of
        // the upload and profile update.
        waitFor("the portrait saved and the page closed", page::isFinishing);

        UserInfo saved = call(cb -> AppApi.getInstance().getUserInfo(cb)).getData(UserInfo.class);
        // The saved URL is read back from the server, proving the upload reached the profile and
        // not only the screen.
        assertTrue(saved.getPortraitUrl(), saved.getPortraitUrl().contains("/app/resources/pic/"));
    }
}
