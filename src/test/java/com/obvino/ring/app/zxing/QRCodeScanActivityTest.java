package com.obvino.ring.app.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.AppTestSupport.call;
import static support.AppTestSupport.stopServer;
import static support.AppTestSupport.follow;
import static support.AppTestSupport.freshPrefs;
import static support.AppTestSupport.runUntil;
import static support.AppTestSupport.serverDevices;
import static support.AppTestSupport.signIn;
import static support.AppTestSupport.startServer;

import android.Manifest;
import android.graphics.ImageFormat;

import com.draneren.smart_ring.db.SmartRingDB;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.zxing.analyze.ImageAnalyzer;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import devices.Devices;
import ring.api.AppApi;
import server.RingServer;

/** Binding by the ring's QR code: the code's text, as a camera frame, through the screen's own analyzer. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {
    private RingServer server;
    private Devices devices;

    @Before
    public void setUp() {
        freshPrefs();
        server = startServer();
        signIn(server, "13800000063");
        // Both singletons are cleared so nothing cached by an earlier test carries over; the
        // second test loads a bound-device list into the manager, and that list would otherwise
        // make the first test's ring look already added.
        RingDeviceManager.setInstance(null);
        SmartRingDB.instance = null;
        devices = Devices.install(RuntimeEnvironment.getApplication());
        // Granted before any screen is built, so setup finds camera access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** Shows the activity a frame (luminance only) holding a QR code of the text, as the camera would. */
    private static void scan(QRCodeScanActivity activity, String text) throws Exception {
        int size = 400;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // One byte per pixel in row order (pixel x=3, y=2 sits at 2*400+3 = 803), 160,000 bytes in
        // all: a luminance-only frame with dark modules as 0 and light ones as 255.
        byte[] frame = new byte[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Decoding with the analyzer the screen creates keeps the test on the same decode settings
        // as the camera path; the cast holds only while createAnalyzer returns an ImageAnalyzer.
        Result result = ((ImageAnalyzer) activity.createAnalyzer()).analyze(frame, size, size);
        activity.onScanResultCallback(new AnalyzeResult<>(frame, ImageFormat.YUV_420_888, new FrameMetadata(size, size, 0), result));
    }

    @Test
    public void ringQrCodeConnectsAndBindsTheRing() throws Exception {
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan(activity, devices.ring().qrText());
        // The bind finishes after scan returns, so the test polls until the screen finishes and
        // takes that as the bind being done.
        runUntil("the bind to finish the screen", activity::isFinishing);

        List<DeviceList> bound = serverDevices();
        assertEquals(1, bound.size());
        assertEquals(devices.ring().address(), bound.get(0).getDeviceMac());
        assertEquals(devices.ring().name(), bound.get(0).getDeviceName());
        assertTrue(devices.ring().isConnected());
    }

    @Test
    public void linkFormNamesTheRingAndABoundRingIsNotAddedAgain() throws Exception {
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        String link = "https://example.invalid/ring?name=" + devices.ring().name() + "&mac=" + devices.ring().address();
        assertEquals(devices.ring().name(), activity.parseDeviceName(link));
        assertEquals(devices.ring().address(), activity.parseDeviceMac(link));

        // Binds the ring on the server first and loads that list into the manager, so the scan
        // below must be turned away as a duplicate: the screen closes with the already_add toast
        // and the ring is never connected.
        call(cb -> AppApi.getInstance().addDevice(1, devices.ring().address(), devices.ring().name(), cb));
        RingDeviceManager.getInstance().setDeviceList(serverDevices());
        scan(activity, devices.ring().qrText());
        runUntil("the screen to close", activity::isFinishing);
        assertEquals(activity.getString(com.obvino.ring.app.R.string.already_add), ShadowToast.getTextOfLatestToast());
        assertEquals(false, devices.ring().isConnected());
    }

    @Test
    public void aCutOffShareCodeIsReportedAndTheScreenStays() throws Exception {
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan(activity, "i37-share##");
        // Checked straight after scan with no waiting, so the failure toast must already be shown
        // when the result callback returns.
        assertEquals(activity.getString(com.obvino.ring.app.R.string.scan_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void anOutsideLinkOpensInTheWebPageWithoutTheSession() throws Exception {
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        scan(activity, "http://example.invalid/page");
        // The scanned text is an ordinary link, and the web page must load exactly that URL.
        BaseWebViewJavaActivity page = follow(activity, BaseWebViewJavaActivity.class);
        assertEquals("http://example.invalid/page", shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
