/*
 * Runs a timed face-camera health measurement alongside a connected smart ring and uploads the
 * results. After an optional blood pressure status prompt, the activity initialises the face SDK,
 * starts the camera measurement and checks that the ring is worn. Each face result updates the
 * on-screen readings and counts down. At zero the result is validated, merged with the ring's live
 * heart rate and SpO2, reported, and followed by an upload of the ring's own health data before
 * the screen closes. Ring connection events arriving through EventBus restart, abort or re-enable
 * Bluetooth. remainingSeconds, noFaceCount and notWearingWarned are shared across these paths and
 * reset together on every restart.
 */
package com.obvino.ring.app.ui.health.fragment.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.databinding.FaceMeasureBaseBinding
import app.dialog.BloodSelectDialog
import app.dialog.TipsDialog
import app.util.DateUtils
import app.util.LogUtils
import app.util.SpHelper
import app.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.draneren.aiface.FaceModel
import com.draneren.aiface.FaceResultBean
import com.draneren.smart_ring.SmartRingDevice
import com.obvino.ring.app.R
import com.obvino.ring.app.helper.CrashReporter
import com.obvino.ring.app.mode.UserInfo
import com.obvino.ring.app.mode.event.ConnectStateEvent
import com.obvino.ring.app.mode.event.TabbarEvent
import com.obvino.ring.app.mode.event.UpdateHealthDataEvent
import com.obvino.ring.app.net.bean.JsonResponse
import com.obvino.ring.app.ui.base.BaseActivity
import com.obvino.ring.app.ui.device.RingDeviceManager
import com.obvino.ring.app.utils.CommonUtils
import com.obvino.ring.app.utils.PermissionUtils
import com.ralnolio.common.exception.IotException
import com.ralnolio.common.util.JsonUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import net.ResultCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ring.api.AppApi
import java.util.Date
import java.util.Locale

class BodyStateMonitorActivity : BaseActivity<FaceMeasureBaseBinding>() {
    /**
     * Hint texts for the flipper, filled once in initViews before showMeasureSteps reads them.
     */
    private val measureSteps = mutableListOf<String>()
    /**
     * heartRate and spo2 hold the latest values from the ring's realtime streams; 0 means nothing
     * has arrived yet, and the face model's own values are then kept at upload.
     */
    private var heartRate = 0
    private var spo2 = 0
    /**
     * Counts face result callbacks rather than reading a clock, so one tick passes per emitted
     * result; every restart path sets it back to 60.
     */
    private var remainingSeconds = 60
    private val faceModel by viewModels<FaceModel>()
    /**
     * Number of three-tick checks that found an empty face box; only restarts reset it, so finding
     * a face again does not clear it.
     */
    private var noFaceCount = 0
    /**
     * Keeps the not-wearing dialog from being shown again while one warning is still pending.
     */
    private var notWearingWarned = false
    /**
     * Set once the ring's realtime streams are subscribed; nothing here sets it back to false, so
     * the streams are started at most once per activity.
     */
    private var realtimeRunning = false
    /**
     * Blocks a second Bluetooth enable flow from starting while one is already in progress.
     */
    private var bluetoothDialogShowing = false
    /**
     * Collects the ring stream subscriptions so onDestroy can dispose of all of them together.
     */
    private val realtimeDisposables = CompositeDisposable()
    private lateinit var frameAnimation: AnimationDrawable
    private lateinit var dialog: TipsDialog
    private lateinit var userInfo: UserInfo
    /**
     * registerForActivityResult has to be called before the activity is started, which is why the
     * launcher is created at field initialisation.
     */
    private val enableBluetoothLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onBluetoothResult(result)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_body_state_monitor
    }

    override fun initViews() {
        measureSteps.add(getString(R.string.face_measure_step1))
        measureSteps.add(getString(R.string.face_measure_step2))
        measureSteps.add(getString(R.string.face_measure_step3))
        measureSteps.add(getString(R.string.face_measure_step4))
        measureSteps.add(getString(R.string.face_measure_step5))
        measureSteps.add(getString(R.string.face_measure_step6))
        measureSteps.add(getString(R.string.face_measure_step7))
        measureSteps.add(getString(R.string.face_measure_step8))
        measureSteps.add(getString(R.string.face_measure_step9))
        showMeasureSteps()
        // Reads userInfo, which is only assigned in initLoginFlow, so that method must already
        // have run. When the flag is set, measurement waits until the server accepts a new blood
        // pressure status, and cancelling the dialog closes the screen.
        if (userInfo.isUpdateBloodPressureGe30Day) {
            val bloodSelectDialog = BloodSelectDialog(this, object : BloodSelectDialog.BloodSelectListener {
                override fun onConfirm(value: Int) {
                    AppApi.getInstance().updateUserInfo(0, "", 0, 0, "", "", value, object : ResultCallback<String> {
                        override fun onError(response: JsonResponse, msg: String) {
                            ToastUtils.show(msg)
                        }

                        override fun onSuccess(response: JsonResponse) {
                            // Writes the chosen value back to the cached user_info so the prompt
                            // is skipped on the next visit.
                            userInfo.bloodPressureStatus = value
                            userInfo.isUpdateBloodPressureGe30Day = false
                            prefs.putObject("user_info", userInfo)
                            // The error observer is attached before initSdk so that failures
                            // during SDK start-up also reach the restart dialog.
                            observeErrors()
                            initSdk()
                        }

                    })
                }

                override fun onCancel() {
                    finish()
                }

            })
            bloodSelectDialog.show()
        } else {
            observeErrors()
            initSdk()
        }
    }

    override fun initListeners() {
        binding.measureBack.setOnClickListener { onExitClick(it) }
    }

    override fun initLoginFlow() {
        // Keeps the display awake for the whole camera measurement.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this).init()
        binding.progressBar.setOnTouchListener { v, event -> consumeTouch(v, event) }
        // The faceGif drawable must be an AnimationDrawable or this cast throws; it has to be set
        // before showMeasureSteps starts the animation.
        this.frameAnimation = binding.faceGif.drawable as AnimationDrawable
        this.userInfo = prefs.getObject("user_info") as UserInfo
    }

    // The progress bar only shows the countdown, so all touches are swallowed
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun observeErrors() {
        // Any face model error clears the loading dialog and offers a restart, with the error code
        // appended to the message.
        faceModel.errorLiveData.observe(this) { error ->
            error.printStackTrace()
            dismissLoading()
            showRemonitorDialog(getString(R.string.warm_reminder), getString(R.string.restar_measure) + "(${error.code})")
        }
    }

    private fun showRemonitorDialog(title: String, message: String?) {
        // Stops the measurement first so that no further results tick the countdown while the
        // dialog is open. Confirm resets all counters and starts over; cancel only clears the
        // warning flag and leaves the measurement stopped.
        faceModel.stop()
        dialog = TipsDialog.createSimple(this, title, message, getString(R.string.confirm), object : TipsDialog.TipsListener {
            override fun onConfirm() {
                notWearingWarned = false
                remainingSeconds = 60
                noFaceCount = 0
                startFaceMeasure()
            }

            override fun onCancel() {
                notWearingWarned = false
            }
        })
        dialog.show()
    }

    private fun initSdk() {
        // The SDK's English flag is true only when a stored locale exists and its language is
        // "en".
        val locale = SpHelper.getInstance().getObject("locale") as Locale?
        showLoadingWithMessage(getString(R.string.init_sdk))
        // init yields a Boolean LiveData. On true, measuring and the wear check start together; on
        // false, the user can retry initialisation or leave.
        faceModel.init(this, this, locale != null && locale.language == Locale.ENGLISH.toString()).observe(this) {
            dismissLoading()
            if (it) {
                startFaceMeasure()
                // Checking right away lets the ring's realtime streams start before the first
                // three-tick check.
                checkWearing()
            } else {
                TipsDialog.createWithSubHint(this, getString(R.string.warm_reminder), getString(R.string.init_sdk_fail), getString(R.string.retry), getString(R.string.cancel), object : TipsDialog.TipsListener {
                    override fun onConfirm() {
                        initSdk()
                    }

                    override fun onCancel() {
                        finish()
                    }
                }).show()
            }
        }
    }

    private fun requestBluetooth() {
        // If Bluetooth is already on, the flow skips straight to the location permission and
        // reconnect step.
        if (PermissionUtils.isBluetoothEnabled(this)) {
            bluetoothDialogShowing = false
            requestLocationPermission()
            return
        }
        // From API 31 onward, the enable request is sent directly only when the Bluetooth connect
        // permission is granted; otherwise a permission is requested first, and denial closes the
        // screen.
        if (Build.VERSION.SDK_INT >= 31) {
            if (PermissionUtils.isBluetoothConnectGranted(this)) {
                enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                PermissionUtils.create(Manifest.permission.BLUETOOTH_SCAN).setRequestCallback(object : PermissionUtils.RequestResultCallback {
                    override fun onGranted2(permissions: MutableList<String>?) {
                        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    }

                    override fun onDenied2(denyList: MutableList<String>?, refuseList: MutableList<String>?) {
                        ToastUtils.show(getString(R.string.permission_bluetooth_storage))
                        finish()
                    }

                }).request()
            }
        } else {
            enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    private fun onBluetoothResult(result: ActivityResult) {
        // Only an OK result continues. If Bluetooth is still off, the user is told and the
        // activity finishes; either way the location step is then requested.
        if (result.resultCode == RESULT_OK) {
            if (!PermissionUtils.isBluetoothEnabled(this)) {
                ToastUtils.show(getString(R.string.permission_bluetooth))
                finish()
            } else {
                bluetoothDialogShowing = false
            }
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        PermissionUtils.create(Manifest.permission_group.LOCATION).setRequestCallback(object : PermissionUtils.RequestResultCallback {
            override fun onGranted2(permissions: MutableList<String>?) {
                //连接设备
                showLoadingWithMessage(getString(R.string.connect_device_hint))
                // Reconnects to the ring whose MAC and name the device manager holds, passing
                // today's date; the completion callback passed here does nothing.
                val deviceManager: RingDeviceManager? =
                    RingDeviceManager.peekInstance()
                if (deviceManager != null) deviceManager.connectDevice(
                    this@BodyStateMonitorActivity,
                    RingDeviceManager.peekInstance()!!.getDeviceMac(),
                    RingDeviceManager.peekInstance()!!.getDeviceName(),
                    DateUtils.formatDate(Date()),
                    false
                ) { }
            }

            override fun onDenied2(denyList: MutableList<String>?, refuseList: MutableList<String>?) {
                ToastUtils.show(getString(R.string.permission_bluetooth_storage))
                finish()
            }

        }).request()
    }

    private fun showMeasureSteps() {
        // Clears any earlier pages so that a repeated call does not duplicate the steps.
        binding.flipper.removeAllViews()
        for (index in measureSteps.indices) {
            val view: View = layoutInflater.inflate(R.layout.view_fliper_layout, null)
            val contentView = view.findViewById<TextView>(R.id.content)
            contentView?.text = measureSteps.get(index)
            binding.flipper.addView(view)
        }
        frameAnimation.start()
    }

    private fun onExitClick(v: View) {
        showWarningDialog(getString(R.string.exit_face_measure))
    }

    private fun startFaceMeasure() {
        try {
            // Age is derived from the stored birth date and passed with height and weight. Each
            // emitted FaceResultBean drives updateFaceResult, and exceptions from start are
            // swallowed so the screen stays open.
            faceModel.start(this, binding.previewView, false, DateUtils.getAge(userInfo.birthDate).toInt(), userInfo.height, userInfo.weight).observe(this) { result ->
                updateFaceResult(result)
            }
        } catch (_: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    private fun updateFaceResult(result: FaceResultBean) {
        // Read before the UI update. An empty box counts as no face, while a null box skips the
        // face check.
        val faceBox = faceModel.getTrackedFaceBox()
        LogUtils.logError("lina", "----trackedFaceBox------>" + JsonUtils.toJson(faceModel.getTrackedFaceBox()) + "----result------>" + JsonUtils.toJson(result))
        binding.hrvValue.text = "${result.hrv}ms"
        // Each reading uses -1 for "not yet available", and its view is hidden until a real value
        // arrives.
        binding.hrvValue.visibility = if (result.hrv == -1) View.GONE else View.VISIBLE
        binding.rrValue.text = "${result.rr}次/分钟"
        binding.rrValue.visibility = if (result.rr == -1) View.GONE else View.VISIBLE
        binding.spoValue.text = "${result.spo2}%"
        binding.spoValue.visibility = if (result.spo2 == -1) View.GONE else View.VISIBLE
        binding.hrsValue.text = "${result.hr}次/分钟"
        binding.hrsValue.visibility = if (result.hr == -1) View.GONE else View.VISIBLE
        binding.bpValue.text = "${result.sbp}/${result.dbp}mmHg"
        binding.bpValue.visibility = if (result.sbp == -1) View.GONE else View.VISIBLE
        // When the countdown reaches zero, every composite field must be present. hr and spo2 are
        // not checked because they can come from the ring instead.
        if (remainingSeconds == 0) {
            LogUtils.logError("lina", JsonUtils.toJson(result))
            if (result.activity != -1.0 && result.dbp != -1 && result.equilibrium != -1.0 && result.health != -1.0 && result.hrv != -1 && result.metabolism != -1.0 && result.relaxation != -1.0
                && result.rr != -1 && result.sbp != -1 && result.sleep != -1.0 && result.stress != -1
            ) {
                // Positive ring readings replace the camera's heart rate and SpO2 before
                // reporting.
                if (heartRate > 0) result.hr = heartRate
                if (spo2 > 0) result.spo2 = spo2
                // The report result is passed to uploadFaceData, and the model is stopped so that
                // no further ticks arrive.
                faceModel.reportFaceData(CommonUtils.getUserId(), result).observe(this) {
                    uploadFaceData(result, it)
                }
                faceModel.stop()
            } else {
                showRemonitorDialog(getString(R.string.warm_reminder), getString(R.string.data_measure_error))
            }
        } else {
            // Example: 60 becomes 59 with no check; the next check happens when it reaches 57,
            // then 54, and so on.
            remainingSeconds--
            binding.progressBar.setProgress(remainingSeconds, true)
            binding.measureTime.text = "${remainingSeconds}s"
            if (remainingSeconds % 3 == 0) {
                checkWearing()

                // The fourth empty-box check (noFaceCount 4) stops and offers a restart; checks
                // one to three only show a toast.
                if (faceBox != null && faceBox.size == 0) {
                    noFaceCount++
                    if (noFaceCount > 3) {
                        showRemonitorDialog(getString(R.string.warm_reminder), getString(R.string.no_detection_face))
                        return
                    } else {
                        ToastUtils.show(getString(R.string.detection_face_area))
                    }
                }
            }
        }
    }

    private fun checkWearing() {
        try {
            // A false answer that has not already been warned about opens the restart dialog. Any
            // other answer starts the ring's realtime streams if they are not yet running.
            RingDeviceManager.peekInstance()?.getRingDevice()?.wearCheck()?.subscribe({ wear ->
                if (wear == false && !notWearingWarned) {
                    notWearingWarned = true
                    showRemonitorDialog(getString(R.string.warm_reminder), getString(R.string.not_wearing_ring))
                } else if (!realtimeRunning) {
                    startRealtimeBmp()
                }
            }, Throwable::printStackTrace)
        } catch (_: NullPointerException) {
        }
    }

    private fun startRealtimeBmp() {
        realtimeRunning = true
        // Keeps only the most recent bpm value, which overrides the face heart rate at upload when
        // it is positive.
        val bpmDisposable = RingDeviceManager.peekInstance()?.getRingDevice()?.realtimeBMP()?.subscribe({ bpm ->
            heartRate = bpm.toInt()
            LogUtils.logError("lina", "---realtimeBMP--->${bpm}")
        }, Throwable::printStackTrace)
        bpmDisposable?.let(realtimeDisposables::add)
        // The SpO2 stream is started together with the heart-rate stream, so a single flag covers
        // both.
        startRealtimeSpo2()
    }

    private fun startRealtimeSpo2() {
        val spo2Disposable = RingDeviceManager.peekInstance()?.getRingDevice()?.realtimeSpo2()?.subscribe({ spo ->
            LogUtils.logError("lina", "---realtimeSpo2--->${spo}")
            spo2 = spo.toInt()
        }, Throwable::printStackTrace)
        spo2Disposable?.let(realtimeDisposables::add)
    }


    @SuppressLint("CheckResult")
    private fun uploadFaceData(result: FaceResultBean, faceToken: Any) {
        LogUtils.logError("lina", "---上传人脸识别数据----->" + JsonUtils.toJson(result) + CommonUtils.getUserId())
        showLoadingWithMessage(getString(R.string.connect_device_hint))
        val userInfo: UserInfo = prefs.getObject("user_info") as UserInfo
        val isGenderMale: Boolean = userInfo.gender == 2
        val ringDevice = SmartRingDevice.getHealthData(CommonUtils.getUserId(), isGenderMale, CommonUtils.formatDate(Date()))
        if (ringDevice == null) return
        // Fetches the ring's recent health data for today and uploads it with the device MAC.
        // Success posts a health refresh event and a tab switch to "health" and then closes; an
        // upload error shows the message and closes too.
        ringDevice.subscribe({ res ->
            LogUtils.logError("lina", "-----获取近期数据----->" + JsonUtils.toJson(res))
            AppApi.getInstance().uploadHealthReport(RingDeviceManager.peekInstance()?.getDeviceMac(), res, object : ResultCallback<String> {
                override fun onError(response: JsonResponse, msg: String) {
                    dismissLoading()
                    ToastUtils.show(msg)
                    finish()
                }

                override fun onSuccess(response: JsonResponse) {
                    dismissLoading()
                    ToastUtils.show(getString(R.string.body_measure_finish))
                    EventBus.getDefault().post(UpdateHealthDataEvent())
                    EventBus.getDefault().post(TabbarEvent("health"))
                    finish()
                }

            })
            // Runs right after the upload request is sent, without waiting for its reply, and asks
            // the device manager to read today's home health data.
            RingDeviceManager.peekInstance()?.readHomeHealthData(DateUtils.formatDate(Date()))
        }) { error ->
            error.printStackTrace()
            CrashReporter.getInstance().reportException(error)
            val iotException = error as IotException
            LogUtils.logError("lina", "----获取指环近期数据---->" + iotException.message + iotException.code)
            // A failed fetch shows a dialog with the message and code; confirming there closes the
            // activity.
            showWarningDialog(getString(R.string.get_data_error) + iotException.message + "(${iotException.code}" + ")")
        }
    }

    /**
     * Confirm closes the activity. Cancel only dismisses the dialog, and any running measurement
     * carries on.
     */
    private fun showWarningDialog(hint: String) {
        TipsDialog.createWithSubHint(this, getString(R.string.warm_reminder), hint, getString(R.string.confirm), getString(R.string.cancel), object : TipsDialog.TipsListener {
            override fun onConfirm() {
                finish()
            }

            override fun onCancel() {
            }
        }).show()
    }

    @Subscribe
    fun onBluetoothDisconnectEvent(event: ConnectStateEvent) {
        LogUtils.logError("lina", "----event---->" + event.code + "----isBluetoothDialog--->" + bluetoothDialogShowing)
        dismissLoading()
        // Code 10000 restarts measuring and closes an open restart dialog. Codes 1004 and 1009
        // stop and finish with a timeout or Bluetooth-error toast. Code 1005 resets the counters
        // and starts one Bluetooth enable flow. Any other code only clears the loading dialog.
        if (event.code == 10000) {
            bluetoothDialogShowing = false
            startFaceMeasure()
            if (this::dialog.isInitialized && dialog.isShowing) {
                notWearingWarned = false
                dialog.dismiss()
            }
        } else if (event.code == 1004 || event.code == 1009 || event.code == 1005) {
            faceModel.stop()
            if (event.code == 1004 || event.code == 1009) {
                ToastUtils.show(getString(if (event.code == 1004) R.string.connection_timeout else R.string.bluetooth_error))
                finish()
            } else if (!bluetoothDialogShowing && event.code == 1005) {
                notWearingWarned = false
                remainingSeconds = 60
                noFaceCount = 0
                bluetoothDialogShowing = true
                requestBluetooth()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Exceptions from stop are ignored so that the remaining cleanup still runs.
        try {
            faceModel.stop()
        } catch (_: Exception) {
        }
        // Disposing ends the ring's realtime subscriptions so they no longer update fields after
        // the activity is gone.
        realtimeDisposables.dispose()
        RingDeviceManager.peekInstance()?.clearLoadingDialog()
    }
}
