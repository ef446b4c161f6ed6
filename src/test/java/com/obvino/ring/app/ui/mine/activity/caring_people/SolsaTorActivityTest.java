/*
 * Drives the caring-people feature between two accounts on one server, switching the signed-in
 * account with signIn between steps. One helper turns the invitation page's QR bitmap into a
 * greyscale camera frame and feeds it to the scan screen's own analyzer and result callback. Other
 * helpers lay out a RecyclerView so a row can be tapped, find a tab fragment, and read the
 * server's two relation lists through AppApi. Those lists let each test compare what the screens
 * show with what the server holds. Every change that depends on a network answer is awaited with
 * waitFor before it is asserted.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.shownDialog;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;
import static support.AppTestSupport.tap;
import static support.AppTestSupport.tapShown;
import static support.AppTestSupport.waitFor;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.zxing.analyze.ImageAnalyzer;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.obvino.ring.app.mode.UserInfo;
import com.obvino.ring.app.ui.mine.activity.caring_people_add.SolsaTorAddActivity;
import com.obvino.ring.app.ui.mine.activity.caring_people_detail.SolsaTorDetailActivity;
import com.obvino.ring.app.ui.mine.activity.caring_people_invitation.SolsaTorInvitationActivity;
import com.obvino.ring.app.ui.mine.activity.caring_people_list.MeCarePeopleListFragment;
import com.obvino.ring.app.ui.mine.activity.caring_people_remark.ShareSetRemarkActivity;
import com.obvino.ring.app.zxing.QRCodeScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.caring.SolsaTorFragment;
import ring.api.AppApi;
import server.RingServer;

/**
 * Caring people between two users on the server stand-in: A shows the share code, B scans it and
 * adds A with a remark, both lists show the relation, B edits the remark, A deletes the sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class SolsaTorActivityTest {
    /**
     * Two fixed accounts; each test starts from cleared preferences and a fresh server, so
     * relations never carry over between tests.
     */
    private static final String PHONE_A = "13900001241";
    private static final String PHONE_B = "13900001242";
    private RingServer server;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /**
     * Signs in, saves the nickname, then signs in again so the returned UserInfo is read after the
     * nickname was stored.
     */
    private static UserInfo signInNamed(RingServer server, String phone, String nickName) {
        signIn(server, phone);
        call(cb -> AppApi.getInstance().updateUserInfo(0, "", 0, 0, "", nickName, 0, cb));
        return signIn(server, phone);
    }

    /**
     * The invitation screen's QR picture, seen by the camera in the middle of a frame twice its size
     * (luminance only), through the scan screen's own analyzer.
     */
    private static void scan(QRCodeScanActivity scanner, ImageView qrImage) {
        // The cast relies on showMyCode having waited until the view holds a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) qrImage.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels fills one ARGB int per pixel, row by row, with stride w.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The frame is twice the bitmap in each direction and holds one luminance byte per pixel,
        // like the Y plane of a camera frame.
        int fw = 2 * w;
        int fh = 2 * h;
        byte[] frame = new byte[fw * fh];
        // The frame starts all white (255), so the space around the code is blank.
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The low byte of each pixel is its blue channel, which equals the grey level for
                // a black and white code. The offset centres it: a 200x200 code in a 400x400 frame
                // covers columns and rows 100 to 299.
                frame[(y + h / 2) * fw + x + w / 2] = (byte) (pixels[y * w + x] & 0xff);
            }
        }
        // analyze returns null when no code is found in the frame, which the assertion turns into
        // a readable failure.
        Result result = ((ImageAnalyzer) scanner.createAnalyzer()).analyze(frame, fw, fh);
        assertNotNull("the QR picture decodes", result);
        // The decoded result is handed to the scan screen's callback, wrapped the way a camera
        // frame would be; that callback starts the add screen.
        scanner.onScanResultCallback(new AnalyzeResult<>(frame, ImageFormat.YUV_420_888, new FrameMetadata(fw, fh, 0), result));
    }

    /**
     * Shows the invitation page for whoever is signed in at the time, so the code belongs to that
     * account.
     */
    private static ImageView showMyCode() {
        SolsaTorInvitationActivity invitation = Robolectric.buildActivity(SolsaTorInvitationActivity.class).setup().get();
        ImageView qr = invitation.findViewById(R.id.ivQRCode);
        waitFor("my share code", () -> qr.getDrawable() instanceof BitmapDrawable);
        return qr;
    }

    /**
     * Measures at 1080 px wide with unbounded height and lays out, so every row gets a view
     * holder. Without layout, findViewHolderForAdapterPosition returns null and the itemView
     * access throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first attached fragment of the given type; the error lists the fragments
     * present, to show which tab was not yet created.
     */
    private static <T extends Fragment> T tab(SolsaTorActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + screen.getSupportFragmentManager().getFragments());
    }

    /**
     * People the signed-in account cares for; the TypeToken keeps the generic list type for
     * parsing.
     */
    private static List<SolsaTorInfo> iCareFor() {
        return call(cb -> AppApi.getInstance().getGroupList(cb)).getData(new TypeToken<List<SolsaTorInfo>>() {
        });
    }

    /**
     * The opposite direction: people who care for the signed-in account.
     */
    private static List<SolsaTorInfo> caringForMe() {
        return call(cb -> AppApi.getInstance().queryBeingFollowed(cb)).getData(new TypeToken<List<SolsaTorInfo>>() {
        });
    }

    @Test
    public void shareScanAddRemarkAndDeleteBetweenTwoUsers() {
        UserInfo a = signInNamed(server, PHONE_A, "Alice");
        ImageView code = showMyCode();
        // The code's content description carries the sharing prefix and the sharer's user id,
        // which is what the scanner reads.
        assertEquals("i37-share##" + a.getUserId(), code.getContentDescription().toString());

        // B scans A's code, sees A and adds A under the remark "Mother".
        UserInfo b = signInNamed(server, PHONE_B, "Bob");
        // B is now signed in, but the ImageView still holds A's code, so B scans A.
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan(scanner, code);
        SolsaTorAddActivity add = follow(scanner, SolsaTorAddActivity.class);
        TextView who = add.findViewById(R.id.tvAccount);
        waitFor("A on the add screen", () -> who.getText().toString().contains("Alice"));
        tap(add.findViewById(R.id.btnNext));
        ShareSetRemarkActivity remark = follow(add, ShareSetRemarkActivity.class);
        // The row is found by the remark's position in the screen's own remarks list, so the test
        // does not depend on the list order.
        int mother = remark.remarks.indexOf(remark.getString(R.string.remark_mother));
        tap(row(remark.findViewById(R.id.rvRemarkList), mother).findViewById(R.id.sbItem));
        tap(remark.findViewById(R.id.btnJoin));
        // The remark screen finishes only after the server accepted the sharing.
        waitFor("the sharing received", remark::isFinishing);

        // B's first tab (people I care for) lists A under the remark; B changes it on A's page.
        SolsaTorActivity bScreen = Robolectric.buildActivity(SolsaTorActivity.class).setup().visible().get();
        MeCarePeopleListFragment mine = tab(bScreen, MeCarePeopleListFragment.class);
        waitFor("A in B's list", () -> mine.carePeople.size() == 1);
        RecyclerView bList = mine.getView().findViewById(R.id.rv_account_list);
        View aRow = row(bList, 0);
        // In B's list, the row shows the remark B chose, not A's nickname.
        assertEquals(remark.getString(R.string.remark_mother), ((TextView) aRow.findViewById(R.id.tv_name)).getText().toString());
        tap(aRow);
        SolsaTorDetailActivity aPage = follow(bScreen, SolsaTorDetailActivity.class);
        assertEquals("Alice", ((TextView) aPage.findViewById(R.id.tv_account)).getText().toString());
        // The expected text is the "unbound" string followed by two spaces, exactly as the page
        // sets it.
        assertEquals(aPage.getString(R.string.unbound_bing) + "  ", ((TextView) aPage.findViewById(R.id.tvBindStatus)).getText().toString());
        assertEquals(String.valueOf(a.getUserId()), ((TextView) aPage.findViewById(R.id.tvId)).getText().toString());
        tapShown(aPage.findViewById(R.id.rl_remarks));
        // The remark editor is a DialogFragment added to the detail page, so the test waits for it
        // among that page's fragments.
        waitFor("the remark dialog", () -> aPage.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment edit = (DialogFragment) aPage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        ((EditText) edit.getDialog().findViewById(R.id.etRemarks)).setText("Mum");
        tap(edit.getDialog().findViewById(R.id.btnSubmit));
        TextView remarkText = aPage.findViewById(R.id.tvRemarks);
        waitFor("the new remark", () -> remarkText.getText().toString().equals("Mum"));
        // Editing on the detail page also updates the list fragment behind it, without a manual
        // refresh.
        waitFor("B's list updated", () -> "Mum".equals(mine.carePeople.get(0).getRemarkName()));
        // The server copy changed too, not only the screens.
        assertEquals("Mum", iCareFor().get(0).getRemarkName());

        // A's second tab (people who care for me) lists B; A deletes the sharing from B's page.
        signIn(server, PHONE_A);
        SolsaTorActivity aScreen = Robolectric.buildActivity(SolsaTorActivity.class).setup().visible().get();
        // The second tab's fragment is created only after the page is selected, hence the wait
        // that follows.
        aScreen.getPresenter().selectPage(1);
        waitFor("the second tab", () -> aScreen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SolsaTorFragment));
        SolsaTorFragment caring = tab(aScreen, SolsaTorFragment.class);
        waitFor("B in A's list", () -> caring.solsaTor.size() == 1);
        assertEquals("Bob", caring.solsaTor.get(0).getNickName());
        tap(row(caring.getView().findViewById(R.id.rv_account_list), 0));
        SolsaTorDetailActivity bPage = follow(aScreen, SolsaTorDetailActivity.class);
        assertEquals(String.valueOf(b.getUserId()), ((TextView) bPage.findViewById(R.id.tvId)).getText().toString());
        tapShown(bPage.findViewById(R.id.tvDeleteAccount));
        tap(shownDialog().findViewById(R.id.yes));
        waitFor("the page closed", bPage::isFinishing);
        // A successful delete closes B's page and shows the "delete succeeded" toast.
        assertEquals(bPage.getString(R.string.delete_succeeded), ShadowToast.getTextOfLatestToast());
        waitFor("A's list emptied", caring.solsaTor::isEmpty);
        // After the delete, both directions on the server are empty: A has no one caring for A,
        // and B cares for no one.
        assertTrue(caringForMe().isEmpty());
        signIn(server, PHONE_B);
        assertTrue(iCareFor().isEmpty());
    }

    /** Rules: one's own code is refused by the server (the screen stays), an empty remark is not sent. */
    @Test
    public void ownCodeAndEmptyRemarkAreRefused() {
        UserInfo a = signInNamed(server, PHONE_A, "Alice");
        ImageView code = showMyCode();
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan(scanner, code);
        SolsaTorAddActivity add = follow(scanner, SolsaTorAddActivity.class);
        waitFor("myself on the add screen", () -> ((TextView) add.findViewById(R.id.tvAccount)).getText().toString().contains("Alice"));
        tap(add.findViewById(R.id.btnNext));
        ShareSetRemarkActivity remark = follow(add, ShareSetRemarkActivity.class);
        tap(remark.findViewById(R.id.btnJoin));
        // The server refuses a relation with oneself; its message reaches the user as a toast.
        waitFor("the refusal", () -> "You cannot follow yourself".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the remark screen stays open, so the user can go back.
        assertFalse(remark.isFinishing());
        assertTrue(iCareFor().isEmpty());

        // B follows A without a remark; on A's page an empty remark is refused and nothing is sent.
        signInNamed(server, PHONE_B, "Bob");
        // B's relation to A is created directly with the remark "Sister", so the detail page has a
        // remark to protect.
        call(cb -> AppApi.getInstance().receiveSharing(a.getUserId(), "Sister", cb));
        SolsaTorInfo info = iCareFor().get(0);
        // The detail page is built directly from the list item, with isCareMe false for someone B
        // cares for.
        SolsaTorDetailActivity page = Robolectric.buildActivity(SolsaTorDetailActivity.class,
                new android.content.Intent().putExtra("carePeopleInfo", info).putExtra("isCareMe", false)).setup().get();
        tap(page.findViewById(R.id.rl_remarks));
        waitFor("the remark dialog", () -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment edit = (DialogFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        ((EditText) edit.getDialog().findViewById(R.id.etRemarks)).setText("");
        tap(edit.getDialog().findViewById(R.id.btnSubmit));
        // An empty remark is stopped on the client: a prompt toast is shown, the dialog stays open
        // and the server keeps "Sister".
        assertEquals(page.getString(R.string.please_input_remarks), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.getDialog().isShowing());
        assertEquals("Sister", iCareFor().get(0).getRemarkName());
    }

    /**
     * Pull to refresh, and the rule that each tab lists its own side; the detail shows the bind
     * state only for people I care for.
     */
    @Test
    public void eachTabListsItsSideAndTheDetailFollows() {
        UserInfo a = signInNamed(server, PHONE_A, "Alice");
        signInNamed(server, PHONE_B, "Bob");
        SolsaTorActivity bScreen = Robolectric.buildActivity(SolsaTorActivity.class).setup().visible().get();
        MeCarePeopleListFragment iCare = tab(bScreen, MeCarePeopleListFragment.class);
        // An empty list hides the RecyclerView (GONE), which shows that the first load has
        // finished.
        waitFor("B's first tab empty", () -> iCare.getView().findViewById(R.id.rv_account_list).getVisibility() == View.GONE);

        // The relation is created behind the screen's back, so only a refresh can show it.
        call(cb -> AppApi.getInstance().receiveSharing(a.getUserId(), "", cb)); // B cares for A, no remark
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) iCare.getView()).autoRefresh(); // the list's root
        // Pull to refresh must reload the tab and make the list visible again.
        support.AppTestSupport.runUntil("A in B's first tab", () -> iCare.carePeople.size() == 1);
        assertEquals(View.VISIBLE, iCare.getView().findViewById(R.id.rv_account_list).getVisibility());
        assertEquals("Alice", ((TextView) row(iCare.getView().findViewById(R.id.rv_account_list), 0)
                .findViewById(R.id.tv_name)).getText().toString());
        tap(row(iCare.getView().findViewById(R.id.rv_account_list), 0));
        SolsaTorDetailActivity aPage = follow(bScreen, SolsaTorDetailActivity.class);
        // With an empty remark, the detail page shows the "not set" text.
        assertEquals(aPage.getString(R.string.not_set), ((TextView) aPage.findViewById(R.id.tvRemarks)).getText().toString());
        assertEquals(View.VISIBLE, aPage.findViewById(R.id.tvBindStatus).getVisibility());
        bScreen.getPresenter().selectPage(1);
        waitFor("B's second tab", () -> bScreen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SolsaTorFragment));
        SolsaTorFragment caresForB = tab(bScreen, SolsaTorFragment.class);
        // Both conditions are needed: the view exists only once the fragment is created, and GONE
        // marks the finished empty load.
        waitFor("B's second tab loaded", () -> caresForB.getView() != null
                && caresForB.getView().findViewById(R.id.rv_account_list).getVisibility() == View.GONE);
        assertTrue(caresForB.solsaTor.isEmpty());

        signIn(server, PHONE_A);
        SolsaTorActivity aScreen = Robolectric.buildActivity(SolsaTorActivity.class).setup().visible().get();
        MeCarePeopleListFragment aCares = tab(aScreen, MeCarePeopleListFragment.class);
        waitFor("A's first tab empty", () -> aCares.getView().findViewById(R.id.rv_account_list).getVisibility() == View.GONE);
        aScreen.getPresenter().selectPage(1);
        waitFor("A's second tab", () -> aScreen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SolsaTorFragment));
        SolsaTorFragment caresForA = tab(aScreen, SolsaTorFragment.class);
        waitFor("B in A's second tab", () -> caresForA.solsaTor.size() == 1);
        tap(row(caresForA.getView().findViewById(R.id.rv_account_list), 0));
        SolsaTorDetailActivity bPage = follow(aScreen, SolsaTorDetailActivity.class);
        assertEquals("Bob", ((TextView) bPage.findViewById(R.id.tv_account)).getText().toString());
        // For someone who cares for me, the bind state is hidden but keeps its space (INVISIBLE).
        assertEquals(View.INVISIBLE, bPage.findViewById(R.id.tvBindStatus).getVisibility());
    }
}
