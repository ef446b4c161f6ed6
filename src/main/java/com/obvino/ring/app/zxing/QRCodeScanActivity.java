/*
 * Reads QR codes from the camera and acts on the decoded text. A share code opens the
 * add-caring-person screen with the number it carries. Text that yields a device name and MAC
 * starts a connection, unless that device is already listed. Any other text opens in a web view
 * screen. onScanResultCallback stores deviceName, deviceMac and the timeout timer in fields that
 * later callbacks read. A successful connection calls DeviceViewModel.bindDevice, and the LiveData
 * answer reaches handleAddResult. initCameraScan sets up the view model and EventBus registration,
 * and onDestroy undoes them.
 */
package com.obvino.ring.app.zxing;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.ui.base.BaseViewModel;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DeviceList;
import com.obvino.ring.app.mode.event.UpdateDeviceList;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseWebViewJavaActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.ui.device.coaster.CoasterManager;
import com.obvino.ring.app.ui.mine.activity.caring_people_add.SolsaTorAddActivity;

import app.dialog.LoadingDialog;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.StatusBarUtils;
import app.util.WindowUtils;

import app.util.DateUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import app.viewmodel2.DeviceViewModel;

import com.king.zxing.analyze.QRCodeAnalyzer;

public final class QRCodeScanActivity extends BarcodeCameraScanActivity
        implements View.OnClickListener {

    /**
     * Timeout started just before connecting. Either connect callback cancels it, and so does
     * onDestroy, so the timeout does not also fire after a result has arrived.
     */
    public Timer timer;
    /**
     * Set by onScanResultCallback and read later by the connect callbacks and handleAddResult,
     * which calls deviceName.startsWith and so relies on the scan having set it.
     */
    public String deviceMac;
    public String deviceName;
    /**
     * Created in initView; the connect callbacks skip binding while it is null.
     */
    public DeviceViewModel scanViewModel;
    public ImageView ivBack;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_layout;
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // Analysis is switched off before handling so later frames do not deliver a second result
        // while this one is processed.
        getCameraScan().setAnalyzeImage(false);
        String resultString = result.getResult().getText();
        LogUtils.logError("dev","---resultString-->" + resultString);
        if (TextUtils.isEmpty(resultString)) {
            ToastUtils.show(getString(R.string.scan_fail));
            return;
        }
        // A share code such as "i37-share##123" splits into "i37-share" and "123". The second part
        // must parse as a long or the scan fails with a toast.
        if(resultString.startsWith("i37-share##")){
            // keep trailing empty parts
            String[] split = resultString.split("##", -1);
            // With limit -1, "i37-share##" gives ["i37-share", ""]. Its length is 2, so the empty
            // code passes this check and fails at parseLong instead.
            if (split.length < 2) {
                ToastUtils.show(getString(R.string.scan_fail));
                return;
            }
            String inviteCode = split[1];
            long atoLong;
            try {
                atoLong = Long.parseLong(inviteCode);
            } catch (NumberFormatException e) {
                ToastUtils.show(getString(R.string.scan_fail));
                return;
            }
            SolsaTorAddActivity.Companion.start(this,atoLong);
            finish();
            return;
        }
        // Both values must be non-empty to treat the text as a device. A plain link without name
        // and mac query parameters is passed whole to the web view screen.
        deviceName = parseDeviceName(resultString);
        deviceMac = parseDeviceMac(resultString);
        if (StringUtils.isNullOrEmpty(deviceName)||StringUtils.isNullOrEmpty(deviceMac)) {
            BaseWebViewJavaActivity.launch(this,resultString,"");
            finish();
            return;
        }
        LogUtils.logError("dev","---deviceMac11111-->"+deviceMac+"---deviceName2222-->"+deviceName);
        // A device counts as already added only when one entry matches both name and MAC and
        // getValid is true. Entries with an empty name or MAC are skipped, and an invalid entry
        // with the same name and MAC does not block adding again.
        boolean isAdd = false;
        List<DeviceList> deviceList = RingDeviceManager.Companion.getInstance().getDeviceList();
        if (deviceList != null && !deviceList.isEmpty()) {
            for (int i=0;i<deviceList.size();i++){
                if (StringUtils.isNullOrEmpty(deviceList.get(i).getDeviceName())) {
                    continue;
                }
                if (TextUtils.equals(deviceList.get(i).getDeviceName(),deviceName)) {
                    if (StringUtils.isNullOrEmpty(deviceList.get(i).getDeviceMac())) {
                        continue;
                    }
                    if (TextUtils.equals(deviceList.get(i).getDeviceMac(),deviceMac)&&deviceList.get(i).getValid()) {
                        isAdd = true;
                        break;
                    }
                }
            }
        }
        if (isAdd) {
            ToastUtils.show(getString(R.string.already_add));
            finish();
            return;
        }

        // The loading dialog and the 15 second timeout start before the connect call, so the
        // timeout covers the whole attempt. Both callbacks dismiss the dialog and cancel the
        // timer.
        showLoading();
        startTimeoutTimer();
        // Names starting with "LVWT" connect through CoasterManager and bind with type code 5. All
        // other names connect through RingDeviceManager, with a type code looked up from the name.
        if(deviceName.startsWith("LVWT")){
            CoasterManager.getInstance().connectAndSync(this, deviceMac, deviceName, DateUtils.formatDate(new Date()), true, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    dismissLoading();
                    if(timer!=null){
                        timer.cancel();
                    }
                    // The string "true" marks a connection; any other string is shown as a toast
                    // message and the screen closes.
                    if(s=="true"){
                        if (scanViewModel!=null){
                            scanViewModel.bindDevice(5,deviceMac,deviceName);
                        }
                    }else {
                        if(timer!=null){
                            timer.cancel();
                        }
                        ToastUtils.show(s);
                        finish();
                    }
                    return Unit.INSTANCE;
                }
            });
        }else {
            RingDeviceManager.Companion.getInstance().connectRing(this, deviceMac, deviceName, DateUtils.formatDate(new Date()), true, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    dismissLoading();
                    if(timer!=null){
                        timer.cancel();
                    }
                    if(s=="true"){
                        if (scanViewModel!=null){
                            int deviceTypeCode = RingDeviceManager.Companion.getInstance().getDeviceTypeCode(deviceName);
                            scanViewModel.bindDevice(deviceTypeCode,deviceMac,deviceName);
                        }
                    }else {
                        if(timer!=null){
                            timer.cancel();
                        }
                        ToastUtils.show(s);
                        finish();
                    }
                    return Unit.INSTANCE;
                }
            });
        }

    }



    @Override
    public Analyzer<Result> createAnalyzer() {
        // Decodes QR codes only, inside a centred box of 80% of the preview rather than across the
        // full frame.
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                //设置扫描区域比例
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0);
        return new QRCodeAnalyzer(decodeConfig);
    }


    @Override
    public void initCameraScan(CameraScan<Result> cameraScan ) {
        // The superclass setup runs first. The EventBus registration here is paired with the
        // unregister in onDestroy.
        super.initCameraScan(cameraScan);
        EventBus.getDefault().register(this);
        initView();
        cameraScan.setPlayBeep(true);
    }

    public final void initView() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white, null));
        WindowUtils.applyEdgeToEdge(getWindow());

        ivBack = findViewById(R.id.iv_title_back);
        ivBack.setOnClickListener(this);

        scanViewModel = BaseViewModel.createViewModel(this, DeviceViewModel.class);
        // Every binding response goes to handleAddResult whatever its content; the observer stops
        // with the activity lifecycle.
        scanViewModel.getBindLiveData().observe(this, new Observer<JsonResponse>() {
            @Override
            public void onChanged(JsonResponse jsonRespon) {
                handleAddResult(jsonRespon);
            }
        });
    }



    @Override
    public void onClick(View v) {
        if( v  != null){
            switch(v.getId()){
                case R.id.iv_title_back:
                    finish();
                    break;
            }
        }
    }


    /**
     * In the "##" form the name is the part before the first "##", so "R1##AA" gives "R1". "R1##"
     * still gives "R1" but leaves the MAC empty. A link starting with "http" uses its name query
     * parameter; any other text gives "".
     */
    public final String parseDeviceName(String resultString) {
        String deviceName = "";
        if (resultString.contains("##")) {
            String[] strData = resultString.split("##", -1);
            if (strData.length<2) {
                return "";
            }
            deviceName = strData[0];
        }else if(resultString.startsWith("http")){
            Uri uri = Uri.parse(resultString);
            String name = uri.getQueryParameter("name");
            if(!TextUtils.isEmpty(name)){
                deviceName = name;
            }
        }
        return deviceName;
    }

    /**
     * Mirrors parseDeviceName: the part after the first "##" or the mac query parameter. For
     * "a##b##c" the MAC is "b" and later parts are ignored.
     */
    public final String parseDeviceMac(String resultString) {
        String deviceMac = "";
        if (resultString.contains("##")) {
            String[] strData = resultString.split("##", -1);
            if (strData.length<2) {
                return "";
            }
            deviceMac = strData[1];
        }else if(resultString.startsWith("http")){
            Uri uri = Uri.parse(resultString);
            String mac = uri.getQueryParameter("mac");
            if(!TextUtils.isEmpty(mac)){
                deviceMac=mac;
            }
        }
        return deviceMac;
    }

    /**
     * Reads data for today's date through the same manager that was used to connect. It then posts
     * UpdateDeviceList so listeners can refresh their device lists, and closes the screen.
     */
    public final void handleAddResult(JsonResponse jsonResponse){
        ToastUtils.show(getString(R.string.add_succeed));
        if(deviceName.startsWith("LVWT")){
            CoasterManager.getInstance().readData(this,DateUtils.formatDate(new Date()));
        }else {
            RingDeviceManager.Companion.getInstance().readRingData(this, DateUtils.formatDate(new Date()));
        }
        EventBus.getDefault().post(new UpdateDeviceList());
        finish();
    }

    /**
     * One dialog is created lazily and reused; the message is set only when it is newly shown.
     */
    public final void showLoading(){
        if (loadingDialog==null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setMessage(getString(R.string.connect_device_hint));
        }
    }

    /**
     * Exceptions from dismiss are caught and ignored, so callers never see them.
     */
    public final void dismissLoading(){
        if (loadingDialog!=null&&loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            }catch (Exception e){

            }

        }
    }

    /**
     * Fires once after 15000 ms on the timer's own thread, so the toast and event are posted
     * through runOnUiThread. Each call replaces the timer field with a new Timer.
     */
    public final void startTimeoutTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    ToastUtils.show(getString(R.string.connection_timeout));
                    EventBus.getDefault().post(new UpdateDeviceList());
                });
                finish();
            }
        }, 15000);
    }


    /**
     * Cancels any pending timeout and unregisters from EventBus, matching initCameraScan, then
     * clears the dialogs held by both managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
        RingDeviceManager.Companion.getInstance().clearLoadingDialog();
        CoasterManager.getInstance().clearDialog();
    }
    @Subscribe
    public final void onEventSubscribe(Object object) {
    }
}
