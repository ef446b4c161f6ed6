/*
 * Drives a health dashboard screen: six placeholder cards are shown until a health response
 * carries readings, and then per-metric result cards are filled from that response. Two view
 * models feed it through LiveData. The health response picks which top-level layout is visible and
 * then passes each metric to its own update method, which fills a backing list or chart and shows
 * a no-data view when its value is null. Taps on the ring and measure buttons start a chain of
 * dialogs and callbacks: location tip, Bluetooth enable, location permission, and then a connect,
 * change-device or measuring screen. EventBus events reload data or repaint the battery. The
 * update methods use adapters and chart helpers created in initView, so results must not arrive
 * before initView has run.
 */
package app.health

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.chart.BarChartHelper
import app.chart.ChartDao
import app.chart.LineChartHelper
import app.databinding.SettingsBindingBase
import app.measure.BloodPressureManager
import app.dialog.BluetoothEnableDialog
import app.dialog.ChangeDeviceDialog
import app.dialog.ConnectRingDialog
import app.dialog.PrivacyAgreementDialog
import app.dialog.TipsDialog
import app.ui.base.BaseFragment
import app.ui.base.BaseViewHolder
import app.ui.base.GenericAdapter
import app.ui.base.BaseViewModel
import app.util.ClickUtil
import app.util.DateUtils
import app.util.DensityUtils
import app.util.LogUtils
import app.util.StringUtils
import app.util.ToastUtils
import app.viewmodel.HealthViewModel
import app.viewmodel2.DeviceViewModel
import com.github.mikephil.charting.data.BarEntry
import com.obvino.ring.app.R
import com.obvino.ring.app.mode.BloodInfo
import com.obvino.ring.app.mode.BloodOxygenInfo
import com.obvino.ring.app.mode.BpList
import com.obvino.ring.app.mode.DeviceList
import com.obvino.ring.app.mode.HealthDataInfo
import com.obvino.ring.app.mode.HeartRateInfo
import com.obvino.ring.app.mode.HeartRateVariationInfo
import com.obvino.ring.app.mode.RadarMap
import com.obvino.ring.app.mode.RespiratoryRateInfo
import com.obvino.ring.app.mode.RingdefaultData
import com.obvino.ring.app.mode.SpoList
import com.obvino.ring.app.mode.StressInfo
import com.obvino.ring.app.mode.VitalBloodInfo
import com.obvino.ring.app.mode.event.LoginEvent
import com.obvino.ring.app.mode.event.UpdateDeviceBattery
import com.obvino.ring.app.mode.event.UpdateDeviceList
import com.obvino.ring.app.mode.event.UpdateHealthDataEvent
import com.obvino.ring.app.net.bean.JsonResponse
import com.obvino.ring.app.ui.device.RingDeviceManager
import com.obvino.ring.app.ui.device.coaster.CoasterManager
import com.obvino.ring.app.ui.health.fragment.activity.BodyStateMonitorActivity
import com.obvino.ring.app.ui.mine.activity.MyDeviceListActivity
import com.obvino.ring.app.utils.CommonUtils
import com.obvino.ring.app.utils.PermissionUtils
import java.util.Date
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe

/**
 * One onClick dispatches by view id for every view registered in initListeners.
 */
class HealthFragment : BaseFragment<SettingsBindingBase>(), View.OnClickListener {

    /**
     * Backs the two-column rvDefaultData grid with ringDefaultItems. It is created in initData, so
     * it exists before any health response calls notifyDataSetChanged on it.
     */
    private lateinit var defaultAdapter: GenericAdapter<RingdefaultData>
    /**
     * Copied from each health response. The empty-data check in handlebHealthDataResult reads
     * data.gender directly, not this field.
     */
    private var gender: Int = 0
    /**
     * Registered while the fragment is being constructed, because the activity-result API only
     * accepts registration before the fragment is created. It is launched with
     * ACTION_REQUEST_ENABLE, and its result always goes to onBluetoothResult.
     */
    private val bluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBluetoothResult(result)
        }
    /**
     * These four adapters are built in initView from the matching lists below. The update methods
     * refill those lists and then call notifyDataSetChanged on them.
     */
    private lateinit var spoAdapter: GenericAdapter<SpoList>
    private lateinit var bloodAdapter: GenericAdapter<BpList>
    private lateinit var hrvAdapter: GenericAdapter<HeartRateVariationInfo>
    private lateinit var stressAdapter: GenericAdapter<StressInfo>
    /**
     * A bar-chart helper over chartHeartRate, fed by updateHeartRateChart.
     */
    private lateinit var lineChart: BarChartHelper
    /**
     * A line-chart helper over chartBreatheRate, fed by updateBreatheChart.
     */
    private lateinit var lineBreatheChart: LineChartHelper
    private lateinit var healthViewModel: HealthViewModel
    private lateinit var deviceViewModel: DeviceViewModel
    /**
     * Counts taps on the blood value area. Exactly 5 reveals the level views, each tap after that
     * shows the blood tip, and counts 1 to 4 change nothing visible. It is reset to 0 by the
     * beta-test label, by logout, and by a response with no blood data.
     */
    private var bloodClickCount = 0
    /**
     * Starts at 0.0, so it is never below zero: if every diff is negative it stays 0.0. Recomputed
     * for each blood list in updateBloodUi and read through getBloodMaxDiff by the blood adapter
     * to scale positive bars.
     */
    private var maxBloodDiff = 0.0
    /**
     * Starts at Double.MAX_VALUE, so an empty blood list leaves it there. If every diff is
     * positive it holds the smallest positive diff. Read through getBloodMinDiff to scale negative
     * bars.
     */
    private var minBloodDiff = Double.MAX_VALUE
    /**
     * Holds the last radar map passed to updateRadarChart, or null when the response had none.
     */
    private var radarMap: RadarMap? = null
    /**
     * Carries the caller's choice across the asynchronous permission and Bluetooth-result
     * callbacks. checkLocationAndBluetooth reads it: true leads to the measuring path, false to
     * the device dialogs.
     */
    private var bluetoothRequested = false
    /**
     * These lists are handed to their adapters at setup and are only mutated in place (cleared,
     * then refilled). They are never reassigned, so the adapters keep seeing the current contents.
     */
    private val ringDefaultItems = mutableListOf<RingdefaultData>()
    private val spoList = mutableListOf<SpoList>()
    private val bpList = mutableListOf<BpList>()
    private val hrvList = mutableListOf<HeartRateVariationInfo>()
    private val stressList = mutableListOf<StressInfo>()
    /**
     * Mirrors the last non-empty device list response. It is cleared when a response is empty. It
     * is scanned for the first valid device with type 1, 2 or 3 both when the list arrives and
     * when the user chooses to connect.
     */
    private val deviceList = mutableListOf<DeviceList>()

    /**
     * Keeps one process-wide fragment instance behind getInstance.
     */
    companion object {
        // Volatile so that the unlocked first read in getInstance sees a fragment stored by
        // another thread.
        @Volatile
        private var instance: HealthFragment? = null

        @JvmStatic
        fun getInstance(): HealthFragment {
            // Double-checked locking. The first peek avoids the lock once an instance exists. The
            // second peek, inside the lock, stops two racing callers from each creating a
            // fragment.
            return peekInstance() ?: synchronized(HealthFragment::class.java) {
                peekInstance() ?: HealthFragment().also { storeInstance(it) }
            }
        }

        fun peekInstance(): HealthFragment? = instance

        // Overwrites any stored instance without a check. A later getInstance returns whatever was
        // stored last.
        fun storeInstance(fragment: HealthFragment) {
            instance = fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_health
    }

    /**
     * Adds the six cards in a fixed order: oxygen saturation, heart rate, respiratory rate, blood,
     * HRV and pressure. The default adapter's margins depend on each card's index parity, so
     * inserting or removing a card shifts every later card to the other column style.
     */
    override fun initData() {
        ringDefaultItems.add(
            RingdefaultData(
                getString(R.string.blood_oxygen_saturation),
                getString(R.string.blood_oxygen_saturation_hint),
                R.drawable.icon_data_xueyang,
            ),
        )
        ringDefaultItems.add(
            RingdefaultData(
                getString(R.string.heart_rate),
                getString(R.string.heart_rate_hint),
                R.drawable.icon_data_xinlv,
            ),
        )
        ringDefaultItems.add(
            RingdefaultData(
                getString(R.string.respiratory_rate),
                getString(R.string.respiratory_rate_hint),
                R.drawable.icon_data_huxi,
            ),
        )
        ringDefaultItems.add(RingdefaultData(getString(R.string.blood), getString(R.string.blood_hint), R.drawable.icon_data_xueya))
        ringDefaultItems.add(RingdefaultData(getString(R.string.hrv), getString(R.string.hrv_hint), R.drawable.icon_data_bianyi))
        ringDefaultItems.add(RingdefaultData(getString(R.string.pressure_exponent), getString(R.string.pressure_exponent_hint), R.drawable.icon_data_yali))
        // Runs after the list is filled. The grid's layout manager is set separately in initView.
        setupDefaultAdapter()

        // Observed with the fragment as lifecycle owner, so results are delivered only while it is
        // started and the observer is dropped when it is destroyed.
        healthViewModel = BaseViewModel.createViewModel(this, HealthViewModel::class.java) as HealthViewModel
        healthViewModel.healthDataLiveData.observe(this) {
            handlebHealthDataResult(it)
        }
        deviceViewModel = BaseViewModel.createViewModel(this, DeviceViewModel::class.java) as DeviceViewModel
        // deviceListLiveData is nullable. When it is null no observer is attached, and device list
        // results never reach handleDeviceListResult.
        deviceViewModel.deviceListLiveData?.observe(this) {
            handleDeviceListResult(it)
        }
        // Called last, so both observers are already attached when the first load is requested.
        refreshHealthData()
    }

    /**
     * Runs only while logged in; otherwise it does nothing and the screen keeps its current state.
     * The two loads are independent, and their results can arrive at their observers in either
     * order.
     */
    fun refreshHealthData() {
        if (isLoggedIn()) {
            deviceViewModel.loadDeviceList()
            healthViewModel.loadHealthData()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        binding.ivHealthAddRing.setOnClickListener(this)
        binding.ivHealthRing.setOnClickListener(this)
        binding.includeAddRing.btnAddDevice.setOnClickListener(this)
        binding.includeRingInfo.llSwtichDevice.setOnClickListener(this)
        binding.ivHealthImmediatelyMeasure.setOnClickListener(this)
        binding.includeRingInfo.ivGotoMeasure.setOnClickListener(this)
        // Both battery seek bars consume every touch, so the user cannot drag their progress.
        binding.sbTopBattery.setOnTouchListener { _, _ -> true }
        binding.includeRingInfo.sbBattery.setOnTouchListener { _, _ -> true }
        binding.includeResult.llBloodMeasureValue.setOnClickListener(this)
        binding.tvBetaTest.setOnClickListener(this)
        binding.includeBloodTip.ivClose.setOnClickListener(this)
        binding.includeNoData.btnNotData.setOnClickListener(this)
        binding.includeNoData.tvAgreement.setOnClickListener(this)
        // Forwards a finger release as a click on llBloodMeasureValue, so taps on the blood bars
        // also count toward bloodClickCount. Returning false leaves the RecyclerView's own touch
        // handling in place.
        binding.includeResult.rvBloodValue.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.includeResult.llBloodMeasureValue.performClick()
            }
            false
        }
    }

    /**
     * Grid span counts match the item counts built elsewhere: 3 HRV segments and 5 stress segments
     * from the update methods, and 7 columns for the oxygen and blood bar lists.
     */
    override fun initView() {
        binding.rvDefaultData.layoutManager = GridLayoutManager(activity, 2)
        lineChart = BarChartHelper(activity, binding.includeResult.chartHeartRate)
        lineBreatheChart = LineChartHelper(activity, binding.includeResult.chartBreatheRate)
        binding.includeResult.rvSpo.layoutManager = GridLayoutManager(activity, 7)
        binding.includeResult.rvHrv.layoutManager = GridLayoutManager(activity, 3)
        binding.includeResult.rvStress.layoutManager = GridLayoutManager(activity, 5)
        binding.includeResult.rvBloodValue.layoutManager = GridLayoutManager(activity, 7)
        setupSpoAdapter()
        setupHrvAdapter()
        setupBloodAdapter()
        setupStressAdapter()
    }

    private fun setupSpoAdapter() {
        spoAdapter = GenericAdapter(
            spoList,
            object : GenericAdapter.ViewBinder<SpoList> {
                override fun getItemType(position: Int): Int =
                    R.layout.item_health_spo_list

                override fun bind(holder: BaseViewHolder?, items: List<SpoList>?, position: Int) {
                    // A spo of 0 shows the placeholder view instead of a bar. Otherwise the bar
                    // height is the container height scaled by spo (a percentage).
                    val spoBean = items!![position]
                    // The container height is read at bind time, so if the layout has not been
                    // measured yet it is 0 and every bar gets height 0. Multiplying before
                    // dividing avoids integer truncation: a height of 200 and an spo of 95 give
                    // 200 * 95 / 100 = 190.
                    val chartHeight: Int = binding.includeResult.llSpoData.height
                    val spoCurrent: TextView? = holder?.getView(R.id.v_spo_data) as TextView?
                    val spoDefault: View? = holder?.getView(R.id.v_spo_default_data)
                    if (spoBean.spo == 0) {
                        spoCurrent?.visibility = View.GONE
                        spoDefault?.visibility = View.VISIBLE
                    } else {
                        spoCurrent?.visibility = View.VISIBLE
                        spoDefault?.visibility = View.GONE
                        spoCurrent?.height = chartHeight * spoBean.spo / 100
                    }
                }
            },
        )
        binding.includeResult.rvSpo.adapter = spoAdapter
    }

    private fun setupBloodAdapter() {
        bloodAdapter = GenericAdapter(
            bpList,
            object : GenericAdapter.ViewBinder<BpList> {
                override fun getItemType(position: Int): Int =
                    R.layout.item_health_blood_list

                // Half of the list height is given to bars above the dash line and half to bars
                // below it. Each half is scaled so that the extreme diff fills it, minus the dash
                // line's height.
                override fun bind(holder: BaseViewHolder?, items: List<BpList>?, position: Int) {
                    val bpBean = items!![position]
                    val lineView: View? = holder?.getView(R.id.v_dash_line)
                    val tvNum: TextView? = holder?.getView(R.id.tv_number) as TextView?
                    val tvMiuns: TextView? = holder?.getView(R.id.tv_minus) as TextView?
                    val bpHeight: Int = binding.includeResult.rvBloodValue.height / 2
                    // The dash line's measured height is read here. The !! requires every blood
                    // item layout to contain v_dash_line.
                    val dotHeight = lineView!!.height
                    // For example, a list height of 300 gives 150 per half. With a dash line of
                    // 10, 140 px remains; a max diff of 7 gives 20 px per unit, so a diff of 3.5
                    // draws 70 px. A min diff of -4 gives 35 px per unit, so -2 draws 70 px.
                    val positiveScale = (bpHeight - dotHeight) / getBloodMaxDiff()
                    val negativeScale = (bpHeight - dotHeight) / abs(getBloodMinDiff())
                    // Both heights are set from the absolute diff whatever its sign. The
                    // visibility lines below decide which one is shown, and a diff of exactly 0
                    // shows only v_default.
                    tvNum?.height = (positiveScale * abs(bpBean.bpDiff)).toInt()
                    tvMiuns?.height = (negativeScale * abs(bpBean.bpDiff)).toInt()
                    holder?.setVisibility2(
                        R.id.v_default,
                        if (bpBean.bpDiff == 0.0) View.VISIBLE else View.GONE,
                    )
                    // The last item hides its dash line.
                    lineView.visibility =
                        if (position == items.size - 1) View.GONE else View.VISIBLE
                    tvNum?.visibility = if (bpBean.bpDiff > 0) View.VISIBLE else View.GONE
                    tvMiuns?.visibility = if (bpBean.bpDiff < 0) View.VISIBLE else View.GONE
                }
            },
        )
        binding.includeResult.rvBloodValue.adapter = bloodAdapter
    }

    private fun setupHrvAdapter() {
        hrvAdapter = GenericAdapter(
            hrvList,
            object : GenericAdapter.ViewBinder<HeartRateVariationInfo> {
                override fun getItemType(position: Int): Int =
                    R.layout.item_health_hrv_list

                @SuppressLint("ResourceType")
                override fun bind(
                    holder: BaseViewHolder?,
                    items: List<HeartRateVariationInfo?>?,
                    position: Int,
                ) {
                    // The !! requires non-null items. updateHrvUi always adds three non-null
                    // entries.
                    val hrvBean = items!![position]!!
                    // Only the segment whose level matches the current HRV carries non-empty state
                    // text, so only that segment gets its icon background. The others get the
                    // transparent value.
                    holder?.setText2(R.id.tv_hrv_state, hrvBean.state)
                    holder?.setBackgroundRes(R.id.v_hrv_bg, hrvBean.hrvBgColor)
                    holder?.setBackgroundRes(
                        R.id.tv_hrv_state_bg,
                        if (!StringUtils.isNullOrEmpty(hrvBean.state))
                            hrvBean.icon
                        else
                            resources.getColor(R.color.transparent, null),
                    )
                }
            },
        )
        binding.includeResult.rvHrv.adapter = hrvAdapter
    }

    private fun setupStressAdapter() {
        stressAdapter = GenericAdapter(
            stressList,
            object : GenericAdapter.ViewBinder<StressInfo> {
                override fun getItemType(position: Int): Int =
                    R.layout.item_health_stress_list

                @SuppressLint("ResourceType")
                override fun bind(
                    holder: BaseViewHolder?,
                    items: List<StressInfo?>?,
                    position: Int,
                ) {
                    // Same pattern as the HRV binder, over the five entries that updateStressUi
                    // adds.
                    val stressBean = items!![position]!!
                    holder?.setText2(R.id.tv_stress_state, stressBean.state)
                    holder?.setBackgroundRes(R.id.v_stress_bg, stressBean.hrvBgColor)
                    holder?.setBackgroundRes(
                        R.id.tv_stress_state_bg,
                        if (!StringUtils.isNullOrEmpty(stressBean.state))
                            stressBean.icon
                        else
                            resources.getColor(R.color.transparent, null),
                    )
                }
            },
        )
        binding.includeResult.rvStress.adapter = stressAdapter
    }

    private fun setupDefaultAdapter() {
        defaultAdapter = GenericAdapter(
            ringDefaultItems,
            object : GenericAdapter.ViewBinder<RingdefaultData> {
                override fun getItemType(position: Int): Int =
                    R.layout.item_default_measure_data

                // The safe calls mean a null list, a null entry or a null holder leaves the cell
                // unbound.
                override fun bind(holder: BaseViewHolder?, items: List<RingdefaultData?>?, position: Int) {
                    val defaultBean = items?.get(position)
                    defaultBean?.let {
                        if (holder != null) {
                            val llItem = holder.getView(R.id.ll_item) as LinearLayout
                            // Even positions fall in the first column of the two-column grid and
                            // get 11dp in the last two margin arguments; odd positions get 11dp
                            // only in the last. Index 0 also satisfies the modulo test.
                            if (position == 0 || position % 2 == 0) {
                                CommonUtils.setViewMargins(
                                    llItem,
                                    0,
                                    0,
                                    DensityUtils.dp2px(activity, 11f),
                                    DensityUtils.dp2px(activity, 11f),
                                )
                            } else {
                                CommonUtils.setViewMargins(
                                    llItem,
                                    0,
                                    0,
                                    0,
                                    DensityUtils.dp2px(activity, 11f),
                                )
                            }
                            holder.setImageRes(R.id.icon, defaultBean.icon)
                            holder.setText2(R.id.tv_name, defaultBean.name)
                            holder.setText2(R.id.tv_desc, defaultBean.desc)
                        }
                    }
                }
            },
        )
        binding.rvDefaultData.adapter = defaultAdapter
    }

    override fun onClick(v: View?) {
        // Fast repeat clicks (ClickUtil) are dropped before any handling.
        if (ClickUtil.isFastClick()) {
            return
        }
        when (v?.id) {
            // Opens the device list with no bundle, unlike btn_not_data below, which passes
            // isHealthJump.
            R.id.iv_health_add_ring -> {
                openActivity(MyDeviceListActivity::class.java, null)
            }

            // Ring, switch-device and add-device taps start the permission chain with
            // requestBluetooth false. After the permissions are granted, the user gets the
            // change-device or Bluetooth dialog rather than a measurement.
            R.id.iv_health_ring,
            R.id.ll_swtich_device,
            R.id.btnAddDevice,
            -> {
                requestLocationPermission(false)
            }

            // Measure taps need the camera permission first. If it is not yet granted, a tip
            // dialog explains why, and only its confirm button moves on; cancel ends the chain.
            // When it is already granted, the request still runs and its grant callback continues
            // the chain.
            R.id.iv_health_immediately_measure,
            R.id.iv_goto_measure,
            -> {
                if (!PermissionUtils.isCameraGranted(activity)) {
                    TipsDialog.createFull(
                        activity,
                        getString(R.string.permission_title),
                        getString(R.string.camera_permission_hint),
                        getString(R.string.camera_content_device),
                        getString(R.string.agree),
                        getString(R.string.refuse),
                        object : TipsDialog.TipsListener {
                            override fun onConfirm() {
                                requestCameraPermission()
                            }

                            override fun onCancel() {
                            }
                        },
                    ).show()
                } else {
                    requestCameraPermission()
                }
            }

            // Only the fifth tap unlocks: the locked view is hidden and the level, unlocked view
            // and beta-test label are shown. Every tap after that reopens the blood tip. Because
            // updateBloodUi checks bloodClickCount >= 5, the unlock survives a data refresh.
            R.id.ll_blood_measure_value, R.id.rv_blood_value -> {
                bloodClickCount++
                if (bloodClickCount == 5) {
                    binding.includeResult.llBloodLocked.visibility = View.GONE
                    binding.includeResult.llBloodUnlocked.visibility = View.VISIBLE
                    binding.includeResult.tvBloodLevel.visibility = View.VISIBLE
                    binding.tvBetaTest.visibility = View.VISIBLE
                } else if (bloodClickCount > 5) {
                    binding.includeBloodTip.llBloodTip.visibility = View.VISIBLE
                }
            }

            // Tapping the beta-test label undoes the unlock and restarts the count, so five more
            // taps are needed.
            R.id.tv_beta_test -> {
                bloodClickCount = 0
                binding.includeResult.llBloodLocked.visibility = View.VISIBLE
                binding.includeResult.llBloodUnlocked.visibility = View.GONE
                binding.includeResult.tvBloodLevel.visibility = View.GONE
                binding.tvBetaTest.visibility = View.GONE
            }

            R.id.iv_close -> {
                binding.includeBloodTip.llBloodTip.visibility = View.GONE
            }

            R.id.tv_agreement -> {
                showAgreementDialog()
            }

            // The device list opens only once the agreement box is ticked. Otherwise the agreement
            // dialog is shown; its confirm ticks the box, and the user must tap again to proceed.
            R.id.btn_not_data -> {
                if (binding.includeNoData.cbAgreement.isChecked) {
                    val bundle = Bundle()
                    bundle.putBoolean("isHealthJump", true)
                    openActivity(MyDeviceListActivity::class.java, bundle)
                } else {
                    showAgreementDialog()
                }
            }
        }
    }

    /**
     * When this fragment is switched back into view by show/hide rather than recreated, its data
     * is reloaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.logError("devuser", "---hidden-->$hidden")
        if (!hidden) {
            refreshHealthData()
        }
    }

    @Subscribe
    fun onLoginStatusChange(loginEvent: LoginEvent) {
        // Only a logout changes anything here: the screen returns to the add-ring and placeholder
        // state and the blood unlock is cleared. A login event is ignored, and the next refresh
        // repaints the screen.
        if (!loginEvent.isLogin) {
            binding.rlDeviceInfo.visibility = View.GONE
            binding.includeAddRing.rlAddRing.visibility = View.VISIBLE
            binding.includeRingInfo.llRingInfo.visibility = View.GONE
            binding.rvDefaultData.visibility = View.VISIBLE
            binding.includeResult.llHealthResult.visibility = View.GONE
            binding.includeBody.radarGroup.visibility = View.GONE
            binding.ivHealthImmediatelyMeasure.visibility = View.GONE
            bloodClickCount = 0
            binding.tvBetaTest.visibility = View.GONE
        }
    }

    @Subscribe
    fun onUpdateDeviceBattery(event: UpdateDeviceBattery) {
        // A battery of 0 in the event means "no reading attached", so the level is taken from
        // RingDeviceManager instead.
        val battery = if (event.battery == 0) {
            RingDeviceManager.getInstance()?.batteryLevel!!
        } else {
            event.battery
        }
        updateBatteryLevel(battery)
    }

    @Subscribe
    fun onUpdateDeviceList(event: UpdateDeviceList) {
        // Reloads the device list only; the health data is left as it is.
        deviceViewModel.loadDeviceList()
    }

    @Subscribe
    fun onUpdateHealthData(event: UpdateHealthDataEvent) {
        // Reloads the health data only; the device list is left as it is.
        healthViewModel.loadHealthData()
    }

    /**
     * Three steps. First it decides whether the response has any readings. Then it sets the
     * device, add-ring, placeholder and result layouts to match. Finally it passes every metric to
     * its own update method. A response with no HealthDataInfo returns before anything changes.
     */
    private fun handlebHealthDataResult(response: JsonResponse) {
        LogUtils.logError("devuser", "-----jsonResponse--->" + response.data)
        val data: HealthDataInfo = response.getData<HealthDataInfo>(HealthDataInfo::class.java)
            ?: return
        gender = data.gender
        defaultAdapter.notifyDataSetChanged()
        val spo = data.spo
        val hrs = data.hrs
        val rr = data.rr
        val bp = data.bp
        val hrv = data.hrv
        val stress = data.stress
        val temperatureDiff = data.temperatureDiff
        val period = data.period
        val sleep = data.sleep
        // The response counts as empty only if all seven shared metrics are null and the
        // gender-specific one is null too. The clause parses as (gender 2 and period null) or
        // (gender 1 and temperatureDiff null). So with gender 0 the condition is false, and the
        // result layout is shown even though every metric is null.
        if (spo == null && hrs == null && rr == null && bp == null && hrv == null && stress == null && sleep == null &&
            (data.gender == 2 && period == null || data.gender == 1 && temperatureDiff == null)
        ) {
            binding.rlDeviceInfo.visibility = View.GONE
            // With a valid band, the empty state shows the ring info card with the device name,
            // and shows the battery only if the manager reports a level above 0. Without one, it
            // shows the add-ring card.
            if (RingDeviceManager.getInstance()?.hasValidBand() == true) {
                binding.includeAddRing.rlAddRing.visibility = View.GONE
                binding.includeRingInfo.tvDeviceName.text = RingDeviceManager.getInstance()?.deviceName
                binding.includeRingInfo.llRingInfo.visibility = View.VISIBLE
                val battery = RingDeviceManager.getInstance()?.batteryLevel!!
                if (battery > 0) {
                    updateBatteryLevel(battery)
                }
            } else {
                binding.includeAddRing.rlAddRing.visibility = View.VISIBLE
                binding.includeRingInfo.llRingInfo.visibility = View.GONE
            }
            binding.rvDefaultData.visibility = View.VISIBLE
            binding.includeResult.llHealthResult.visibility = View.GONE
            binding.ivHealthImmediatelyMeasure.visibility = View.GONE
        } else {
            // With readings, the device strip follows hasValidBand, and the add-ring card takes
            // the opposite state. The ring info card and the placeholder grid are hidden in favour
            // of the result layout.
            binding.rlDeviceInfo.visibility = if (RingDeviceManager.getInstance()?.hasValidBand() == true)
                View.VISIBLE
            else
                View.GONE
            val battery = RingDeviceManager.getInstance()?.batteryLevel!!
            if (battery > 0) {
                updateBatteryLevel(battery)
            } else {
                // With no battery reading the top battery strip is hidden. updateBatteryUi is not
                // called, so the ring info battery keeps its previous state.
                binding.llTopBattery.visibility = View.GONE
            }
            binding.includeAddRing.rlAddRing.visibility = if (RingDeviceManager.getInstance()?.hasValidBand() == true)
                View.GONE
            else
                View.VISIBLE
            binding.includeRingInfo.llRingInfo.visibility = View.GONE
            binding.rvDefaultData.visibility = View.GONE
            binding.includeResult.llHealthResult.visibility = View.VISIBLE
            binding.ivHealthImmediatelyMeasure.visibility = View.VISIBLE
        }
        // These run in both branches. Each update method shows its own no-data view for a null
        // metric, so a partial response fills some cards and blanks the others.
        updateVitalBloodUi(data.qb)
        updateSpoUi(data.spo)
        updateHeartRateChart(data.hrs)
        updateBreatheChart(data.rr)
        updateBloodUi(data.bp)
        updateHrvUi(data.hrv)
        updateStressUi(data.stress)
        updateRadarChart(data.radarMap)
    }

    /**
     * An empty or null list clears the local copy and passes the now-empty list to the manager. It
     * then returns before any visibility changes, so the no-data and connected views keep their
     * previous state.
     */
    private fun handleDeviceListResult(items: List<DeviceList>?) {
        if (items.isNullOrEmpty()) {
            deviceList.clear()
            RingDeviceManager.getInstance()?.setDeviceList(deviceList)
            return
        }
        deviceList.clear()
        deviceList.addAll(items)
        RingDeviceManager.getInstance()?.setDeviceList(items)
        // The no-data view and the connected-device view are set to opposite states. Either a
        // valid ring, a connected coaster or a connected blood pressure device counts as having a
        // device.
        binding.includeNoData.rlNoData.visibility =
            if (RingDeviceManager.getInstance()?.hasValidBand() == true ||
                CoasterManager.getInstance()?.isConnected() == true ||
                BloodPressureManager.getSharedInstance().isConnected() == true
            ) View.GONE else View.VISIBLE
        binding.rlConnectedDevice.visibility =
            if (RingDeviceManager.getInstance()?.hasValidBand() == true ||
                CoasterManager.getInstance()?.isConnected() == true ||
                BloodPressureManager.getSharedInstance().isConnected() == true
            ) View.VISIBLE else View.GONE
        // Only the first valid device of type 1, 2 or 3 has its MAC and name passed to
        // RingDeviceManager. The return stops at it, so later matching devices are ignored.
        for (i in 0..<deviceList.size) {
            if (deviceList[i].valid) {
                if (deviceList[i].deviceType == 1 || deviceList[i].deviceType == 2 || deviceList[i].deviceType == 3) {
                    RingDeviceManager.getInstance()?.setDeviceMacAndName(
                        deviceList[i].deviceMac,
                        deviceList[i].deviceName,
                    )
                    return
                }
            }
        }
    }

    private fun showAgreementDialog() {
        // Its confirm ticks the agreement box, which lets the next btn_not_data tap open the
        // device list. Cancel leaves the box unticked.
        PrivacyAgreementDialog(
            requireActivity(),
            object : PrivacyAgreementDialog.PrivacyListener {
                override fun onConfirm() {
                    binding.includeNoData.cbAgreement.isChecked = true
                }

                override fun onCancel() {
                }
            },
        ).show()
    }

    /**
     * 打开系统蓝牙开启页面
     */
    private fun startBluetoothEnable(requestBluetooth: Boolean) {
        // The flag is stored before any asynchronous step, because the permission and
        // activity-result callbacks read it later.
        bluetoothRequested = requestBluetooth
        if (!PermissionUtils.isBluetoothEnabled(activity)) {
            // From API 31, launching the Bluetooth enable intent needs a runtime grant. When the
            // connect check fails, a permission request runs first and the intent is launched only
            // from its grant callback. The return below keeps the unconditional launch from also
            // firing.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!PermissionUtils.isBluetoothConnectGranted(activity)) {
                    PermissionUtils.create("android.permission.BLUETOOTH_SCAN")
                        .setRequestCallback(
                            object : PermissionUtils.RequestResultCallback {
                                override fun onGranted2(
                                    request: MutableList<String>?,
                                ) {
                                    bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                                }

                                override fun onDenied2(
                                    request: MutableList<String>?,
                                    denies: MutableList<String>?,
                                ) {
                                    ToastUtils.show(getString(R.string.permission_bluetooth_storage))
                                }
                            },
                        ).request()
                    return
                }
            }
            // Below API 31, or when the connect check passes, the enable screen is launched
            // directly. Its result comes back through bluetoothLauncher to onBluetoothResult.
            bluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            // If Bluetooth is already on, the enable screen is skipped and the chain goes straight
            // to the location permission request.
            checkLocationAndBluetooth()
        }
    }

    private fun checkLocationAndBluetooth() {
        PermissionUtils.create("android.permission-group.LOCATION")
            .setRequestCallback(
                object : PermissionUtils.RequestResultCallback {
                    override fun onGranted2(request: MutableList<String>?) {
                        // On the measuring path, the connect dialog is offered only when the
                        // manager reports isConnected() == false. If getInstance returns null,
                        // that comparison is false, so BodyStateMonitorActivity opens directly.
                        if (bluetoothRequested) {
                            if (RingDeviceManager.getInstance()?.isConnected() == false) {
                                ConnectRingDialog(
                                    activity,
                                    getString(R.string.connect_ring_measure),
                                    object : ConnectRingDialog.ConnectRingListener {
                                        override fun onConnect() {
                                            // Connects the first valid device of type 1, 2 or 3,
                                            // passing the current date formatted by DateUtils, and
                                            // then breaks. If no device matches, tapping connect
                                            // does nothing.
                                            for (i in 0..<deviceList.size) {
                                                if (deviceList[i].valid &&
                                                    (deviceList[i].deviceType == 1 || deviceList[i].deviceType == 2 || deviceList[i].deviceType == 3)
                                                ) {
                                                    RingDeviceManager.getInstance()?.connectDevice(
                                                        activity as AppCompatActivity,
                                                        deviceList[i].deviceMac,
                                                        deviceList[i].deviceName,
                                                        DateUtils.formatDate(Date()),
                                                        true,
                                                    ) { }
                                                    break
                                                }
                                            }
                                        }

                                        override fun onCancel() {
                                        }
                                    },
                                ).show()
                            } else {
                                openActivity(
                                    BodyStateMonitorActivity::class.java,
                                    null,
                                )
                            }
                        } else {
                            (if (RingDeviceManager.getInstance()?.hasValidBand() == true) {
                                activity?.let { ChangeDeviceDialog(it) }
                            } else {
                                activity?.let { BluetoothEnableDialog(it) }
                            })?.show()
                        }
                    }

                    // A denial only shows a toast. The chain ends and the flag stays stored for
                    // the next attempt.
                    override fun onDenied2(
                        request: MutableList<String>?,
                        denies: MutableList<String>?,
                    ) {
                        ToastUtils.show(getString(R.string.permission_bluetooth_storage))
                    }
                },
            ).request()
    }

    private fun requestCameraPermission() {
        PermissionUtils.create("android.permission-group.CAMERA")
            .setRequestCallback(
                object : PermissionUtils.RequestResultCallback {
                    override fun onGranted2(request: MutableList<String>?) {
                        // The measuring path is chosen only when a valid band exists.
                        // hasValidBand() true passes true, so a user without a ring goes down the
                        // device-dialog path instead.
                        requestLocationPermission(RingDeviceManager.getInstance()?.hasValidBand()!!)
                    }

                    override fun onDenied2(
                        request: MutableList<String>?,
                        denies: MutableList<String>?,
                    ) {
                        ToastUtils.show(getString(R.string.permission_camera))
                    }
                },
            ).request()
    }

    private fun requestLocationPermission(requestBluetooth: Boolean) {
        // Without location access, a tip dialog is shown first, and only its confirm continues.
        // The actual location request happens later in checkLocationAndBluetooth, after the
        // Bluetooth step.
        if (!PermissionUtils.isLocationGranted(activity)) {
            TipsDialog.createFull(
                activity,
                getString(R.string.permission_title),
                getString(R.string.loction_info),
                getString(R.string.loction_content_device),
                getString(R.string.agree),
                getString(R.string.refuse),
                object : TipsDialog.TipsListener {
                    override fun onConfirm() {
                        startBluetoothEnable(requestBluetooth)
                    }

                    override fun onCancel() {
                    }
                },
            ).show()
        } else {
            startBluetoothEnable(requestBluetooth)
        }
    }

    private fun onBluetoothResult(result: ActivityResult) {
        // Only RESULT_OK continues the chain; a cancelled enable screen ends it silently. If
        // Bluetooth is still off despite OK, a toast is shown but the location check still runs.
        if (result.resultCode == Activity.RESULT_OK) {
            if (!PermissionUtils.isBluetoothEnabled(activity)) {
                ToastUtils.show(getString(R.string.permission_bluetooth))
            }
            checkLocationAndBluetooth()
        }
    }

    private fun updateBatteryLevel(battery: Int) {
        // Posts to the main thread because the battery event handler can be called off it.
        // requireActivity throws when the fragment is not attached.
        requireActivity().runOnUiThread {
            updateBatteryUi(battery)
        }
    }

    /**
     * The ring info strip and the top strip are painted the same way. A battery of 0 or below
     * hides both battery layouts, but their text and progress are still set. Below 30 the low
     * drawable is used: 25 gives "25%" on the low bar, and 30 gives the normal one.
     */
    private fun updateBatteryUi(battery: Int) {
        if (battery > 0) {
            binding.includeRingInfo.llBattery.visibility = View.VISIBLE
        } else {
            binding.includeRingInfo.llBattery.visibility = View.GONE
        }
        binding.includeRingInfo.tvBattery.text = "$battery%"
        binding.includeRingInfo.sbBattery.progress = battery
        binding.includeRingInfo.sbBattery.progressDrawable =
            if (battery < 30) {
                resources.getDrawable(
                    R.drawable.seekbar_low_electric_quantity_radius_r4,
                    null,
                )
            } else {
                resources.getDrawable(R.drawable.seekbar_electric_quantity_radius_r4, null)
            }
        binding.llTopBattery.visibility = if (battery > 0) View.VISIBLE else View.GONE
        binding.tvTopBattery.text = "$battery%"
        binding.sbTopBattery.progress = battery
        binding.sbTopBattery.progressDrawable =
            if (battery < 30) {
                resources.getDrawable(
                    R.drawable.seekbar_low_electric_quantity_radius_r4,
                    null,
                )
            } else {
                resources.getDrawable(R.drawable.seekbar_electric_quantity_radius_r4, null)
            }
    }

    /**
     * Each score is multiplied by 20 for the radar, so a score of 5 reaches 100; for example, 3.5
     * plots at 70. The labels and rawValues arrays must stay in the same order, because setData
     * receives them as parallel arrays.
     */
    private fun updateRadarChart(radarMap: RadarMap?) {
        this.radarMap = radarMap
        if (radarMap != null) {
            val values = mutableListOf<Double>()
            values.add(radarMap.metabolism)
            values.add(radarMap.health)
            values.add(radarMap.relaxation)
            values.add(radarMap.activity)
            values.add(radarMap.sleep)
            values.add(radarMap.equilibrium)
            val labels = arrayOf(
                getString(R.string.vitality),
                getString(R.string.rest),
                getString(R.string.balance),
                getString(R.string.metabolism),
                getString(R.string.tab_health),
                getString(R.string.relax),
            )
            val rawValues =
                doubleArrayOf(
                    radarMap.activity * 20,
                    radarMap.sleep * 20,
                    radarMap.equilibrium * 20,
                    radarMap.metabolism * 20,
                    radarMap.health * 20,
                    radarMap.relaxation * 20,
                )
            binding.includeBody.radarView.setData(labels, rawValues)
            // Each value label is set here, and each bar is resized in a post, after the next
            // layout pass, so its track has a measured width to scale against.
            binding.includeBody.radarGroup.visibility = View.VISIBLE
            binding.includeBody.tvVitalityValue.text = radarMap.activity.toString()
            binding.includeBody.vitalityBar.post {
                updateVitalityBar(
                    radarMap,
                    binding.includeBody.vitalityProgress,
                    binding.includeBody.tvVitalityValue,
                )
            }
            binding.includeBody.tvRestValue.text = radarMap.sleep.toString()
            binding.includeBody.restBar.post {
                updateRestBar(
                    radarMap,
                    binding.includeBody.restProgress,
                    binding.includeBody.tvRestValue,
                )
            }
            binding.includeBody.tvBalanceValue.text = radarMap.equilibrium.toString()
            binding.includeBody.balanceBar.post {
                updateBalanceBar(
                    radarMap,
                    binding.includeBody.balanceProgress,
                    binding.includeBody.tvBalanceValue,
                )
            }
            binding.includeBody.tvMetabolismValue.text = radarMap.metabolism.toString()
            binding.includeBody.metabolismBar.post {
                updateMetabolismBar(
                    radarMap,
                    binding.includeBody.metabolismProgress,
                    binding.includeBody.tvMetabolismValue,
                )
            }
            binding.includeBody.tvHealthValue.text = radarMap.health.toString()
            binding.includeBody.healthBar.post {
                updateHealthBar(
                    radarMap,
                    binding.includeBody.healthProgress,
                    binding.includeBody.tvHealthValue,
                )
            }
            binding.includeBody.tvRelaxValue.text = radarMap.relaxation.toString()
            binding.includeBody.relaxBar.post {
                updateRelaxBar(
                    radarMap,
                    binding.includeBody.relaxProgress,
                    binding.includeBody.tvRelaxValue,
                )
            }
        } else {
            binding.includeBody.radarGroup.visibility = View.GONE
        }
    }

    /**
     * Width is track width × score × 20 / 100. For example, a 400 px track and a score of 3 give
     * 400 × 60 / 100 = 240 px. For scores above 0 the label is moved so its right edge sits at the
     * bar's end; at 0 it keeps its previous position.
     */
    private fun updateRelaxBar(
        radarMap: RadarMap,
        bar: ImageView,
        value: TextView,
    ) {
        val realWidth = binding.includeBody.relaxBar.width
        val targetWidth = (realWidth * (radarMap.relaxation * 20).toFloat() / 100).toInt()
        val layoutParams = bar.layoutParams
        layoutParams.width = targetWidth
        bar.layoutParams = layoutParams
        if (radarMap.relaxation > 0) {
            value.x = (targetWidth - value.width).toFloat()
        }
    }

    private fun updateVitalityBar(
        radarMap: RadarMap,
        bar: ImageView,
        value: TextView,
    ) {
        val realWidth = binding.includeBody.vitalityBar.width
        val targetWidth = (realWidth * (radarMap.activity * 20).toFloat() / 100).toInt()
        // This reads the params of vitalityProgress, which is the same view the caller passes in
        // as bar.
        val layoutParams = binding.includeBody.vitalityProgress.layoutParams
        layoutParams.width = targetWidth
        bar.layoutParams = layoutParams
        if (radarMap.activity > 0) {
            value.x = (targetWidth - value.width).toFloat()
        }
    }

    private fun updateRestBar(
        radarMap: RadarMap,
        bar: ImageView,
        value: TextView,
    ) {
        val realWidth = binding.includeBody.restBar.width
        val targetWidth = (realWidth * (radarMap.sleep * 20).toFloat() / 100).toInt()
        val layoutParams = bar.layoutParams
        layoutParams.width = targetWidth
        bar.layoutParams = layoutParams
        if (radarMap.sleep > 0) {
            value.x = (targetWidth - value.width).toFloat()
        }
    }

    private fun updateBalanceBar(
        radarMap: RadarMap,
        bar: ImageView,
        value: TextView,
    ) {
        val realWidth = binding.includeBody.balanceBar.width
        val targetWidth = (realWidth * (radarMap.equilibrium * 20).toFloat() / 100).toInt()
        val layoutParams = bar.layoutParams
        layoutParams.width = targetWidth
        bar.layoutParams = layoutParams
        if (radarMap.equilibrium > 0) {
            value.x = (targetWidth - value.width).toFloat()
        }
    }

    private fun updateMetabolismBar(
        radarMap: RadarMap,
        bar: ImageView,
        value: TextView,
    ) {
        val realWidth = binding.includeBody.metabolismBar.width
        val targetWidth = (realWidth * (radarMap.metabolism * 20).toFloat() / 100).toInt()
        val layoutParams = bar.layoutParams
        layoutParams.width = targetWidth
        bar.layoutParams = layoutParams
        if (radarMap.metabolism > 0) {
            value.x = (targetWidth - value.width).toFloat()
        }
    }

    private fun updateHealthBar(
        radarMap: RadarMap,
        bar: ImageView,
        value: TextView,
    ) {
        val realWidth = binding.includeBody.healthBar.width
        val targetWidth = (realWidth * (radarMap.health * 20).toFloat() / 100).toInt()
        val layoutParams = bar.layoutParams
        layoutParams.width = targetWidth
        bar.layoutParams = layoutParams
        if (radarMap.health > 0) {
            value.x = (targetWidth - value.width).toFloat()
        }
    }

    /**
     * A non-null value fills the blood card and keeps the unlocked state consistent with
     * bloodClickCount. Null resets the unlock and shows the no-data view.
     */
    private fun updateBloodUi(bloodInfo: BloodInfo?) {
        if (bloodInfo != null) {
            bpList.clear()
            binding.includeResult.tvBloodDiff.text = ""
            binding.includeResult.llBloodNoData.visibility = View.GONE
            binding.includeResult.llBloodMeasureValue.visibility = View.VISIBLE
            binding.includeResult.tvBloodLevel.visibility =
                if (bloodClickCount >= 5) View.VISIBLE else View.GONE
            binding.includeResult.llBloodLocked.visibility =
                if (bloodClickCount >= 5) View.GONE else View.VISIBLE
            binding.includeResult.llBloodUnlocked.visibility =
                if (bloodClickCount >= 5) View.VISIBLE else View.GONE
            // Positive diffs get an explicit plus sign, and others print as they are: 2.5 shows
            // "+2.5", -1.0 shows "-1.0" and 0.0 shows "0.0".
            binding.includeResult.tvBloodDiff.text =
                if (bloodInfo.bpDiff > 0) "+" + bloodInfo.bpDiff else "" + bloodInfo.bpDiff
            binding.includeResult.tvBloodDay.text = DateUtils.formatMonthDay(bloodInfo.day)
            // The bar scale covers the current blood list only.
            maxBloodDiff = 0.0
            minBloodDiff = Double.MAX_VALUE
            // For example, diffs [3.0, -2.0, 0.0] give a max of 3.0 and a min of -2.0. The
            // extremes are computed before the list is refilled and notified, so the adapter's
            // bind reads the new scale.
            for (i in bloodInfo.bpList.indices) {
                if (maxBloodDiff < bloodInfo.bpList[i].bpDiff) {
                    maxBloodDiff = bloodInfo.bpList[i].bpDiff
                }
                if (minBloodDiff > bloodInfo.bpList[i].bpDiff) {
                    minBloodDiff = bloodInfo.bpList[i].bpDiff
                }
            }
            bpList.addAll(bloodInfo.bpList)
            bloodAdapter.notifyDataSetChanged()
            // The tip title combines one of two string prefixes with the level name: levels 1 and
            // 3 use blood_value, and any other level uses blood.
            binding.includeBloodTip.tvBloodTipTitle.text = getString(
                if (bloodInfo.bpLevel.level == 1 || bloodInfo.bpLevel.level == 3)
                    R.string.blood_value
                else
                    R.string.blood,
            ) + bloodInfo.bpLevel.levelName
            binding.includeBloodTip.tvBloodTipDesc.text = bloodInfo.bpLevel.desc
            binding.includeResult.tvSbp.text = bloodInfo.bpLevel.sbp.toInt().toString()
            binding.includeResult.tvDbp.text = bloodInfo.bpLevel.dbp.toInt().toString()
            binding.includeResult.tvBloodLevel.text = bloodInfo.bpLevel.levelName
            // A level outside 1 to 3 leaves the previous background. The same holds below for the
            // systolic and diastolic colours.
            when (bloodInfo.bpLevel.level) {
                1 -> binding.includeResult.tvBloodLevel.setBackgroundResource(R.drawable.bg_4d9ffff_radius_r8)
                2 -> binding.includeResult.tvBloodLevel.setBackgroundResource(R.drawable.bg_49ce94_radius_r8)
                3 -> binding.includeResult.tvBloodLevel.setBackgroundResource(R.drawable.bg_f56f61_radius_r8)
            }
            when (bloodInfo.bpLevel.sbpLevel) {
                1 -> binding.includeResult.tvSbp.setTextColor(
                    resources.getColor(R.color.color_4D9FFF, null),
                )
                2 -> binding.includeResult.tvSbp.setTextColor(resources.getColor(R.color.black, null))
                3 -> binding.includeResult.tvSbp.setTextColor(
                    resources.getColor(R.color.color_F56F61, null),
                )
            }
            when (bloodInfo.bpLevel.dbpLevel) {
                1 -> binding.includeResult.tvDbp.setTextColor(
                    resources.getColor(R.color.color_4D9FFF, null),
                )
                2 -> binding.includeResult.tvDbp.setTextColor(resources.getColor(R.color.black, null))
                3 -> binding.includeResult.tvDbp.setTextColor(
                    resources.getColor(R.color.color_F56F61, null),
                )
            }
        } else {
            // Without blood data the hidden unlock is cleared, so five new taps are needed after
            // data returns.
            bloodClickCount = 0
            binding.includeResult.llBloodNoData.visibility = View.VISIBLE
            binding.includeResult.llBloodMeasureValue.visibility = View.GONE
            binding.tvBetaTest.visibility = View.GONE
        }
    }

    private fun updateSpoUi(spo: BloodOxygenInfo?) {
        if (spo != null) {
            spoList.clear()
            binding.includeResult.tvSpoValue.text = ""
            binding.includeResult.llSpoNoData.visibility = View.GONE
            binding.includeResult.llSpoData.visibility = View.VISIBLE
            binding.includeResult.tvSpoValue.text = spo.spo.toString()
            binding.includeResult.tvSpoDay.text = DateUtils.formatMonthDay(spo.day)
            // The oxygen bars come from spo.spoList. The adapter sizes each one against
            // llSpoData's height, which this method has just made visible.
            spoList.addAll(spo.spoList)
            spoAdapter.notifyDataSetChanged()
        } else {
            binding.includeResult.llSpoNoData.visibility = View.VISIBLE
            binding.includeResult.llSpoData.visibility = View.GONE
        }
    }

    private fun updateBreatheChart(rr: RespiratoryRateInfo?) {
        val values = mutableListOf<BarEntry>()
        binding.includeResult.tvRrValue.text = ""
        if (rr != null) {
            binding.includeResult.llRrNoData.visibility = View.GONE
            binding.includeResult.llRrData.visibility = View.VISIBLE
            binding.includeResult.tvRrValue.text = rr.rr.toInt().toString()
            binding.includeResult.tvRrDay.text = DateUtils.formatMonthDay(rr.day)
            // The min starts high and the max starts at 0. With an empty list, configure receives
            // Float.MAX_VALUE as the minimum and 2 as the maximum.
            var minRr = Float.MAX_VALUE
            var maxRr = 0f
            for (i in rr.rrList.indices) {
                val rrBean = rr.rrList[i]
                val entryData =
                    ChartDao(
                        0,
                        rrBean.rr,
                        rrBean.day,
                        rrBean.past,
                    )
                // The x values start at 1, matching the 1..size range given to configure. A zero
                // reading is plotted at 1 so a bar remains, but min and max still track rrInterval
                // for every entry; with rrInterval values 14 and 16 the axis spans 14 to 18.
                val entry = BarEntry(
                    (i + 1).toFloat(),
                    if (rrBean.rr == 0.0) 1f else entryData.rrInterval.toFloat(),
                    entryData,
                )
                values.add(entry)
                if (maxRr < entryData.rrInterval) {
                    maxRr = entryData.rrInterval.toFloat()
                }
                if (minRr > entryData.rrInterval) {
                    minRr = entryData.rrInterval.toFloat()
                }
            }
            lineBreatheChart.setData(
                resources.getColor(R.color.color_65DDA9, null),
                values,
            )
            lineBreatheChart.configure(
                1f,
                values.size.toFloat(),
                minRr,
                maxRr + 2,
            )
        } else {
            binding.includeResult.llRrNoData.visibility = View.VISIBLE
            binding.includeResult.llRrData.visibility = View.GONE
        }
    }

    private fun updateHeartRateChart(hrs: HeartRateInfo?) {
        val values = mutableListOf<BarEntry>()
        binding.includeResult.tvHrsValue.text = ""
        if (hrs != null) {
            binding.includeResult.llHrsNoData.visibility = View.GONE
            binding.includeResult.llHrsData.visibility = View.VISIBLE
            binding.includeResult.tvHrsValue.text = hrs.hrs.toString()
            binding.includeResult.tvHrsDay.text = DateUtils.formatMonthDay(hrs.day)
            // Same scheme as the breathing chart, but a zero reading is plotted at 2. The min and
            // max track hours, and the top of the axis is 2 above the largest value.
            var minHrs = Float.MAX_VALUE
            var maxHrs = 0f
            for (i in hrs.hrsList.indices) {
                val hrsBean = hrs.hrsList[i]
                val entryData =
                    ChartDao(
                        hrsBean.hrs,
                        0.0,
                        hrsBean.day,
                        hrsBean.past,
                    )
                val entry = BarEntry(
                    (i + 1).toFloat(),
                    if (hrsBean.hrs == 0) {
                        2f
                    } else {
                        entryData.hours.toFloat()
                    },
                    entryData,
                )
                values.add(entry)
                if (maxHrs < entryData.hours) {
                    maxHrs = entryData.hours.toFloat()
                }
                if (minHrs > entryData.hours) {
                    minHrs = entryData.hours.toFloat()
                }
            }
            lineChart.setData(
                resources.getColor(R.color.color_FF97B7, null),
                values,
            )
            lineChart.configure(
                1f,
                values.size.toFloat(),
                minHrs,
                maxHrs + 2,
            )
        } else {
            binding.includeResult.llHrsNoData.visibility = View.VISIBLE
            binding.includeResult.llHrsData.visibility = View.GONE
        }
    }

    private fun updateHrvUi(hrv: HeartRateVariationInfo?) {
        if (hrv != null) {
            hrvList.clear()
            binding.includeResult.tvHrvDay.text = ""
            binding.includeResult.llHrvNoData.visibility = View.GONE
            binding.includeResult.llHrvData.visibility = View.VISIBLE
            binding.includeResult.tvHrvDay.text = DateUtils.formatMonthDay(hrv.day)
            // Three segments are built in order: low (0), normal (1) and high (2). Each one
            // carries the same level, and only the one matching hrv.hrv gets label text, which the
            // binder uses to highlight it. A level outside 0 to 2 leaves every label empty and
            // tvHrvState blank.
            hrvList.add(
                HeartRateVariationInfo(
                    hrv.hrv,
                    hrv.day,
                    if (hrv.hrv == 0) getString(R.string.low_title) else "",
                    R.color.color_73D0FF,
                    R.drawable.bg_73d0ff_white_border_oval,
                ),
            )
            hrvList.add(
                HeartRateVariationInfo(
                    hrv.hrv,
                    hrv.day,
                    if (hrv.hrv == 1) getString(R.string.normal_title) else "",
                    R.color.color_65DDA9,
                    R.drawable.bg_65dda9_white_border_oval,
                ),
            )
            hrvList.add(
                HeartRateVariationInfo(
                    hrv.hrv,
                    hrv.day,
                    if (hrv.hrv == 2) getString(R.string.height_title) else "",
                    R.color.color_FFB26B,
                    R.drawable.bg_ffb26b_white_border_oval,
                ),
            )
            hrvAdapter.notifyDataSetChanged()
            binding.includeResult.tvHrvState.text = ""
            when (hrv.hrv) {
                0 -> binding.includeResult.tvHrvState.text = getString(R.string.low_title)
                1 -> binding.includeResult.tvHrvState.text = getString(R.string.normal_title)
                2 -> binding.includeResult.tvHrvState.text = getString(R.string.height_title)
            }
        } else {
            binding.includeResult.llHrvNoData.visibility = View.VISIBLE
            binding.includeResult.llHrvData.visibility = View.GONE
        }
    }

    private fun updateStressUi(stress: StressInfo?) {
        if (stress != null) {
            stressList.clear()
            binding.includeResult.llStressNoData.visibility = View.GONE
            binding.includeResult.llStressData.visibility = View.VISIBLE
            binding.includeResult.tvStressDay.text = DateUtils.formatMonthDay(stress.day)
            // Five segments are built for levels 0 to 4, in the same order as the five grid
            // columns. Only the one matching stress.stress gets a label, and any other level
            // leaves all five unlabelled and tvStressState blank.
            stressList.add(
                StressInfo(
                    stress.stress,
                    stress.day,
                    if (stress.stress == 0) getString(R.string.low) else "",
                    R.color.color_73D0FF,
                    R.drawable.bg_73d0ff_white_border_oval,
                ),
            )
            stressList.add(
                StressInfo(
                    stress.stress,
                    stress.day,
                    if (stress.stress == 1) getString(R.string.normal_title) else "",
                    R.color.color_65DDA9,
                    R.drawable.bg_65dda9_white_border_oval,
                ),
            )
            stressList.add(
                StressInfo(
                    stress.stress,
                    stress.day,
                    if (stress.stress == 2) getString(R.string.slight) else "",
                    R.color.color_FFB26B,
                    R.drawable.bg_ffb26b_white_border_oval,
                ),
            )
            stressList.add(
                StressInfo(
                    stress.stress,
                    stress.day,
                    if (stress.stress == 3) getString(R.string.high) else "",
                    R.color.color_FF8A7E,
                    R.drawable.bg_ff8a7e_white_border_oval,
                ),
            )
            stressList.add(
                StressInfo(
                    stress.stress,
                    stress.day,
                    if (stress.stress == 4) getString(R.string.very_hint) else "",
                    R.color.color_DE7088,
                    R.drawable.bg_de7088_white_border_oval,
                ),
            )
            binding.includeResult.tvStressState.text = ""
            when (stress.stress) {
                0 -> binding.includeResult.tvStressState.text = getString(R.string.low)
                1 -> binding.includeResult.tvStressState.text = getString(R.string.normal_title)
                2 -> binding.includeResult.tvStressState.text = getString(R.string.slight)
                3 -> binding.includeResult.tvStressState.text = getString(R.string.high)
                4 -> binding.includeResult.tvStressState.text = getString(R.string.very_hint)
            }
            stressAdapter.notifyDataSetChanged()
        } else {
            binding.includeResult.llStressNoData.visibility = View.VISIBLE
            binding.includeResult.llStressData.visibility = View.GONE
        }
    }

    /**
     * Null leaves the whole vital blood card as it was. A score above 0 shows the data layout and
     * 30dp of margin; 0 or below shows the default views and 16dp of margin.
     */
    private fun updateVitalBloodUi(bloodInfo: VitalBloodInfo?) {
        if (bloodInfo != null) {
            binding.includeVitalBlood.tvBloodScore.text = ""
            if (bloodInfo.bloodScore > 0) {
                binding.includeVitalBlood.llBloodScoreNoData.visibility = View.GONE
                binding.includeVitalBlood.llBloodScoreData.visibility = View.VISIBLE
                binding.includeVitalBlood.tvBloodScoreDay.visibility = View.VISIBLE
                binding.includeVitalBlood.tvBloodScoreDay.text = DateUtils.formatMonthDay(bloodInfo.day)
                binding.includeVitalBlood.tvBloodScore.text = bloodInfo.bloodScore.toString()
                binding.includeVitalBlood.tvBloodStatus.text = bloodInfo.bloodStatus
                binding.includeVitalBlood.ivBloodState.visibility = View.VISIBLE
                binding.includeVitalBlood.ivBloodStateDefault.visibility = View.GONE
                binding.includeVitalBlood.tvBloodDesc.text = bloodInfo.bloodDesc
                binding.includeVitalBlood.tvBloodAdvice.text = bloodInfo.bloodAdvice
                CommonUtils.setViewMargins(
                    binding.includeVitalBlood.rlBloodScore,
                    0,
                    DensityUtils.dp2px(activity, 30f),
                    0,
                    0,
                )
                // The images follow three bands: 90 and above, 75 to 89, and below 75. For
                // example, 80 gives the bad_state icon with the good level image. The gradient
                // uses two bands, 75 and above versus below, so 80 takes the first colour pair.
                if (bloodInfo.bloodScore >= 90) {
                    binding.includeVitalBlood.ivBloodState.setImageResource(R.drawable.icon_blood_good_state)
                    binding.includeVitalBlood.ivBloodLevel.setImageResource(R.drawable.icon_blood_very_good)
                } else if (bloodInfo.bloodScore >= 75) {
                    binding.includeVitalBlood.ivBloodState.setImageResource(R.drawable.icon_blood_bad_state)
                    binding.includeVitalBlood.ivBloodLevel.setImageResource(R.drawable.icon_blood_good)
                } else {
                    binding.includeVitalBlood.ivBloodState.setImageResource(R.drawable.icon_blood_bad_state)
                    binding.includeVitalBlood.ivBloodLevel.setImageResource(R.drawable.icon_blood_bad)
                }
                if (bloodInfo.bloodScore >= 75) {
                    binding.includeVitalBlood.bloodScoreProgress.setColors(
                        intArrayOf(
                            Color.parseColor("#89E580"),
                            Color.parseColor("#5ED4AC"),
                        ),
                    )
                } else {
                    binding.includeVitalBlood.bloodScoreProgress.setColors(
                        intArrayOf(
                            Color.parseColor("#FF9372"),
                            Color.parseColor("#FF637B"),
                        ),
                    )
                }
            } else {
                binding.includeVitalBlood.tvBloodScoreDay.visibility = View.GONE
                binding.includeVitalBlood.llBloodScoreNoData.visibility = View.VISIBLE
                binding.includeVitalBlood.llBloodScoreData.visibility = View.GONE
                binding.includeVitalBlood.ivBloodState.visibility = View.GONE
                binding.includeVitalBlood.ivBloodStateDefault.visibility = View.VISIBLE
                CommonUtils.setViewMargins(
                    binding.includeVitalBlood.rlBloodScore,
                    0,
                    DensityUtils.dp2px(activity, 16f),
                    0,
                    0,
                )
            }
            // Runs in both score branches, so a score of 0 sets the progress to 0.
            binding.includeVitalBlood.bloodScoreProgress.setProgress(bloodInfo.bloodScore.toFloat())
        }
    }

    /**
     * Both getters are read by the blood adapter's bind, so updateBloodUi must set the extremes
     * before it calls notifyDataSetChanged.
     */
    fun getBloodMaxDiff() = maxBloodDiff

    fun getBloodMinDiff() = minBloodDiff
}
