/*
 * Runs one blood-pressure measurement over BLE and shows the latest stored reading. Measuring
 * starts a scan for a named device, shows a progress panel and posts a 35 s timeout. The scan
 * callbacks record in deviceFound whether a device was seen and switch the panel's look. When the
 * timeout fires and a device was seen, the view model loads a reading, which arrives through the
 * random-reading LiveData and is passed to bindDevice. Any add result then reloads the latest
 * check, which handleInfoResult draws.
 */
package com.obvino.ring.app.ui.device.blood;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.ui.base.BaseViewModel;

import com.draneren.library_bt.scan.BTScanResult;
import com.draneren.library_bt.scan.BTScanner;
import com.draneren.library_bt.util.BleUtil;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.BloodCheckInfo;
import com.obvino.ring.app.mode.RandomBloodInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.ralnolio.common.exception.IotException;

import app.databinding.DashboardBindingBase;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.GsonUtils;
import app.util.LogUtils;
import app.util.ToastUtils;

import app.viewmodel2.BloodViewModel;

public final class BloodDataActivity extends BaseActivity<DashboardBindingBase> implements View.OnClickListener {

    public static final Companion companion = new Companion(null);
    /**
     * Set in initViews; the handlers and onScanTimeout all call into it.
     */
    public BloodViewModel viewModel;
    /**
     * Created in initLoginFlow; stopped on a scan error and in onDestroy.
     */
    public BTScanner scanner;
    /**
     * True from startMeasuring until handleRandomResult, a timeout that found no device, or a
     * cancel; while it is set, the back key is consumed.
     */
    public boolean measuring;
    /**
     * Written by onScanComplete and onScanError (a scan that saw no device). It is read when the
     * timeout fires to choose between loading a reading and showing the not-found toast.
     */
    public boolean deviceFound;
    /**
     * Runs the timeout on the main looper, so onScanTimeout touches views on the UI thread.
     */
    public final WeakActivityHandler handler = new WeakActivityHandler(new WeakReference<>(this));
    
    // Fires when the measurement wait is over
    public final Runnable timeoutRunnable = this::onScanTimeout;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_smart_blood_data;
    }

    @Override
    public void initViews() {
        ViewModel model = BaseViewModel.createViewModel(this, BloodViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "create(this,BloodViewModel::class.java)");
        this.viewModel = (BloodViewModel)model;
        LiveData resultLiveData = viewModel.getResultLiveData();
        // Each LiveData is observed against this activity's lifecycle, so values stop arriving
        // once it is destroyed; a null LiveData just skips its observer.
        if (resultLiveData != null) {
            // Each handler object is bound to this activity and reaches the matching handle method
            // through a static forward method.
            Function1 addResultHandler = new AddResultHandler(this);
            resultLiveData.observe(this, value -> forwardFirstLiveData(addResultHandler, value));
        }
        LiveData bloodCheckLiveData = viewModel.getBloodCheckLiveData();
        if (bloodCheckLiveData != null) {
            Function1 infoResultHandler = new InfoResultHandler(this);
            bloodCheckLiveData.observe(this, value -> forwardSecondLiveData(infoResultHandler, value));
        }
        LiveData randomBloodLiveData = viewModel.getRandomBloodLiveData();
        if (randomBloodLiveData != null) {
            Function1 randomResultHandler = new RandomResultHandler(this);
            randomBloodLiveData.observe(this, value -> forwardThirdLiveData(randomResultHandler, value));
        }
        // Fetches the stored latest check so the info panel is filled before any new measurement.
        this.viewModel.loadBloodCheck();
    }

    @Override
    public void initListeners() {
        this.binding.contentLayout.setOnClickListener(this);
        this.binding.captionSecond.setOnClickListener(this);
        this.binding.unitText.setOnClickListener(this);
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.blood_measure), "", true);
        // The scan matches only the named device and ends after 30 000 ms, which is 5 s before the
        // 35 s timeout posted by startMeasuring. The scan's completion or error has therefore
        // normally set deviceFound by the time onScanTimeout reads it.
        BTScanner newInstance = BTScanner.newInstance((new BTScanner.Config()).setDeviceName("RBP").setTimeout((long)(1000 * 30)));
        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(BTScanner.Co…ut((1000 * 30).toLong()))");
        this.scanner = newInstance;
    }

    @Override
    public void onClick(View view) {
        // Boxing the id lets a null view fall through both checks without effect.
        Integer viewId = view != null ? view.getId() : null;
        if (viewId == null || viewId != R.id.v_startcheck) {
            if (viewId != null && viewId == R.id.v_cancel_btn) {
                // Cancel hides the panel (8 is View.GONE) and drops the pending timeout, so
                // onScanTimeout cannot load a reading later, and it frees the back key.
                this.binding.contentLayout.setVisibility(8);
                this.handler.removeCallbacks(this.timeoutRunnable);
                this.measuring = false;
            }
        } else {
            startMeasuring();
        }
    }

    public final void onScanTimeout() {
        LogUtils.logInfo("mori","------delayRunnable------");
        this.binding.contentLayout.setVisibility(8);
        // When a device was seen, loading starts and measuring stays set until handleRandomResult
        // clears it; otherwise the not-found toast ends the measurement.
        if (deviceFound){
            viewModel.loadRandomBlood();
        }else{
            ToastUtils.show(getString(R.string.search_not_find_device));
            deviceFound = false;
            measuring = false;
        }
    }

    public final void startMeasuring() {
        // The flag is set before the scan so that back is blocked from the first callback. The
        // panel starts in mode 1 until a scan result switches it to mode 2.
        this.measuring = true;
        this.startBleScan();
        this.handler.postDelayed(this.timeoutRunnable, (long)35000);
        this.binding.contentLayout.setVisibility(View.VISIBLE);
        this.setScanUi(1);
    }


    public final void startBleScan() {
        // Without BLE permissions this call only asks for them and starts no scan.
        if (!BleUtil.checkPermissions(this)) {
            BleUtil.requestPermissions(this);
        } else {
            // The three callbacks go through static helpers that record on this activity an error,
            // the final device list, and each single result.
            scanner.startScan(this, error -> onScanError(this, error), devices -> onScanComplete(this, devices), result -> onScanResult(this, result));
        }
    }

    public final void setScanUi(int check) {
        LogUtils.logError("mora","---check--->"+check);
        // Mode 1 shows the success animation, caption and unit and hides the loading animation and
        // value. Any other value, such as 2 from the scan callbacks, flips all five.
        if (check == 1) {
            this.binding.successAnimation.setVisibility(View.VISIBLE);
            this.binding.captionFirst.setVisibility(View.VISIBLE);
            this.binding.unitText.setVisibility(View.VISIBLE);
            this.binding.loadingAnimation.setVisibility(8);
            this.binding.valueText.setVisibility(8);
        } else {
            this.binding.successAnimation.setVisibility(8);
            this.binding.captionFirst.setVisibility(8);
            this.binding.unitText.setVisibility(8);
            this.binding.loadingAnimation.setVisibility(View.VISIBLE);
            this.binding.valueText.setVisibility(View.VISIBLE);
        }
    }

    public final void handleAddResult(JsonResponse response) {
        // Any add response, whatever its content, reloads the latest check so the info panel is
        // refreshed.
        this.viewModel.loadBloodCheck();
    }
    
    public final void handleInfoResult(BloodCheckInfo info) {
        LogUtils.logInfo("mora",String.valueOf(info));
        // A diastolic value of -1 leaves the panel untouched, and a null info does too.
        if (info != null && info.getDiastolicPressure() == -1) {
            return;
        } else {
            if (info != null) {
                this.binding.labelText.setText(info.getCreateTime());
                this.binding.titleText.setText(info.getSystolicPressure() + "/" + info.getDiastolicPressure());
                this.binding.summaryText.setText(String.valueOf(info.getHeartRate()));
                this.binding.footerText.setText(info.getDataInterpret());
                this.binding.infoLayout.setVisibility(View.VISIBLE);
                // Result 1 shows the first icon and 2 shows the second; both then hide the third
                // after the switch. Result 3 shows only the third and returns early. Any other
                // value returns and leaves the icons as they were.
                switch (info.getMeasureResult()) {
                    case 1:
                        this.binding.iconFirst.setVisibility(View.VISIBLE);
                        this.binding.iconSecond.setVisibility(8);
                        break;
                    case 2:
                        this.binding.iconFirst.setVisibility(8);
                        this.binding.iconSecond.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        this.binding.iconFirst.setVisibility(8);
                        this.binding.iconSecond.setVisibility(8);
                        this.binding.iconThird.setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
                this.binding.iconThird.setVisibility(8);
            }

        }
    }

    public final void handleRandomResult(RandomBloodInfo info) {
        LogUtils.logInfo("mori","------handleRandomResult------");
        // The flag is cleared at once so back works again while the panel is still visible; the
        // panel is hidden 1 s later through a post on valueText.
        measuring = false;
        this.binding.valueText.postDelayed(() -> {
            binding.contentLayout.setVisibility(8);
        }, 1000);
        LogUtils.logInfo("mora","-----测试结果---："+info.getSystolicPressure()+"    "+info.getDiastolicPressure()+"    "+info.getHeartRate());
        String DEVICE_ADDRESS = "";
        String DEVICE_NAME = "";
        String MANUFACTURER_DATA = "";
        // Hands systolic, diastolic and heart rate to the view model together with the three
        // strings above.
        this.viewModel.bindDevice(DEVICE_ADDRESS, DEVICE_NAME, MANUFACTURER_DATA, info.getSystolicPressure(), info.getDiastolicPressure(), info.getHeartRate());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan and drops the pending timeout so neither reaches this activity after it
        // is gone.
        this.scanner.stopScan();
        this.handler.removeCallbacks(this.timeoutRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back while measuring, so the user cannot leave mid-scan; other
        // keys, and back at other times, get default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && this.measuring) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the activity only through a WeakReference, so the handler does not keep it reachable.
     * handleMessage checks the reference but acts on no message codes.
     */
    public static final class WeakActivityHandler extends Handler {
        public final WeakReference<BloodDataActivity> activityRef;

        public WeakActivityHandler(WeakReference<BloodDataActivity> wrActivity) {
            super(Looper.getMainLooper());
            Intrinsics.checkNotNullParameter(wrActivity, "wrActivity");
            this.activityRef = wrActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            if ((BloodDataActivity)this.activityRef.get() != null) {
                switch (msg.what) {
                    default:
                }
            }

        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static forwarders that the three function-reference handlers use to call the instance handle
     * methods.
     */
    public static final void forwardAddResult(BloodDataActivity activity, JsonResponse response) {
        activity.handleAddResult(response);
    }

    public static final void forwardInfoResult(BloodDataActivity activity, BloodCheckInfo info) {
        activity.handleInfoResult(info);
    }

    public static final void forwardRandomResult(BloodDataActivity activity, RandomBloodInfo info) {
        activity.handleRandomResult(info);
    }

    /**
     * A scan error (an empty scan ends in one) stops the scanner and clears deviceFound, so the
     * pending timeout shows the not-found toast rather than an earlier measure's device.
     */
    public static final void onScanError(BloodDataActivity activity, IotException error) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.scanner.stopScan();
        activity.deviceFound = false;
    }

    /**
     * A null list changes nothing and an empty one sets deviceFound to false; for example, two
     * devices set it to true and switch the panel to mode 2.
     */
    public static final void onScanComplete(BloodDataActivity activity, List devices) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (devices != null) {
            LogUtils.logError("mora","---扫描完成--->"+devices.size());
            boolean found = devices.size() > 0;
            activity.deviceFound = found;
            if (found) {
                activity.setScanUi(2);
            }
        }
    }

    /**
     * Each non-null result switches the panel to mode 2 as soon as a device is seen, before the
     * scan completes.
     */
    public static final void onScanResult(BloodDataActivity activity, BTScanResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result != null) {
            LogUtils.logError("mora","---扫描中--->"+result.name+"------>"+result.address+GsonUtils.toJson(result));
            activity.setScanUi(2);
        }
    }

    /**
     * The three forwarders pass the raw LiveData value to the handler, whose invoke(Object) casts
     * it to its own type.
     */
    public static final void forwardFirstLiveData(Function1 handler, Object value) {
        handler.invoke(value);
    }

    public static final void forwardSecondLiveData(Function1 handler, Object value) {
        handler.invoke(value);
    }

    public static final void forwardThirdLiveData(Function1 handler, Object value) {
        handler.invoke(value);
    }
}
