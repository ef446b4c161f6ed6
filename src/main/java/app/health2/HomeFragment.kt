/*
 * Shows one day's health data on a home dashboard, where the day is picked from a paged strip of
 * recent weeks or from a month grid, and drives the permission and Bluetooth steps that connect a
 * bound ring and coaster. initView fills two parallel lists with one placeholder WeekMeasureInfo
 * per date, at matching indices: weekMeasures for the strip and monthWeekMeasures for the grid.
 * initData then asks HomeViewModel and DeviceViewModel for data, and the observers replace those
 * entries and call bindSelectedDay to fill the header and health cards. Connecting runs
 * checkBodySensorPermission, then requestBluetoothEnable, then requestLocationThen, and the flags
 * pendingConnect, pendingScan, coasterConnectPending and firstLoad decide which branch finishes
 * the chain. The nested classes wrap fragment methods as callbacks for permissions, dialogs and
 * view-model results.
 */
package app.health2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractHomeBinding as FragmentHomeBinding
import app.databinding.SeekBarLayoutBinding
import app.dialog.BluetoothEnableDialog
import app.dialog.ChangeDeviceDialog
import app.dialog.ConnectRingDialog
import app.dialog.IconPickerDialog
import app.dialog.TipsDialog
import viewmodel.HomeViewModel
import app.measure.BloodPressureManager
import app.steps.StepCountManager
import app.ui.base.BaseFragment
import app.ui.base.BaseViewHolder
import app.ui.base.BaseViewModel
import app.ui.base.GenericAdapter
import com.obvino.ring.app.utils.CommonUtils
import app.util.DateUtils
import app.util.ClickUtil
import app.util.DensityUtils
import app.util.GlideImageEngine
import app.util.GsonUtils
import app.util.LogUtils
import app.util.StringUtils
import app.util.ToastUtils
import app.viewmodel2.DeviceViewModel
import com.obvino.ring.app.R
import com.obvino.ring.app.mode.SolsaTorInfo
import com.obvino.ring.app.mode.DeviceList
import com.obvino.ring.app.mode.GameInfo
import com.obvino.ring.app.mode.GameListInfo
import com.obvino.ring.app.mode.MonthLocalDate
import com.obvino.ring.app.mode.VitalBloodInfo
import com.obvino.ring.app.mode.WeekMeasureInfo
import com.obvino.ring.app.mode.event.LoginEvent
import com.obvino.ring.app.mode.event.TabbarEvent
import com.obvino.ring.app.mode.event.UpdateDeviceBattery
import com.obvino.ring.app.mode.event.UpdateDeviceList
import com.obvino.ring.app.mode.event.UpdateHomeDeviceDataEvent
import com.obvino.ring.app.mode.event.UpdateRingDataEvent
import com.obvino.ring.app.net.bean.JsonResponse
import com.obvino.ring.app.ui.device.BindDeviceActivity
import com.obvino.ring.app.ui.device.RingDeviceManager
import com.obvino.ring.app.ui.device.coaster.CoasterDataActivity
import com.obvino.ring.app.ui.device.coaster.CoasterManager
import com.obvino.ring.app.ui.jalmeBex.frgment.activity.GameDetailsActivity
import com.obvino.ring.app.ui.health.fragment.activity.BodyStateMonitorActivity
import com.obvino.ring.app.ui.home.activity.ActiveHeatActivity
import com.obvino.ring.app.ui.home.activity.BloodStatisticsActivity
import com.obvino.ring.app.ui.home.activity.HeartRateStatisticsActivity
import com.obvino.ring.app.ui.home.activity.SleepStatisticsActivity
import com.obvino.ring.app.ui.home.activity.StepStatisticsActivity
import com.obvino.ring.app.ui.home.activity.TempStatisticsActivity
import com.obvino.ring.app.ui.mine.activity.MyDeviceListActivity
import com.obvino.ring.app.utils.PermissionUtils
import com.obvino.ring.app.widget.NoScrollLayoutManager
import com.obvino.ring.app.widget.RoundImage
import com.ralnolio.common.util.IotLog
import com.ralnolio.common.util.JsonUtils
import java.util.Date
import org.threeten.bp.LocalDate
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * HomeFragment — 首页 Fragment
 *
 * 展示用户的每日健康数据仪表盘，包括：
 * - 心率、血压数据
 * - 周/月日程切换视图
 * - 设备状态检测（戒指、杯垫）
 * - 游戏列表展示
 * - 传感器权限请求
 */
class HomeFragment(
    val parentBinding: SeekBarLayoutBinding,
    private val solsaTor: SolsaTorInfo?
) : BaseFragment<FragmentHomeBinding>(), View.OnClickListener {

    /** 周视图滚动方向（正=右移，负=左移） */
    private var scrollDx = 0

    /** 是否显示月视图 */
    private var showMonth = false

    /** 标记下拉刷新触发的刷新 */
    private var refreshPending = false

    /** 是否在连接后去绑定杯垫 */
    private var coasterConnectPending = false

    /** 当前图标风格索引 */
    private var iconIndex = 0

    /** 最后一个月视图行的适配器 */
    private var monthRowAdapter: GenericAdapter<WeekMeasureInfo>? = null

    /** 饮水量 */
    private var drinkWater = 0

    /** 蓝牙开启后是否连接设备 */
    private var pendingScan = false

    /** 是否在获得权限后进入测量 */
    private var pendingConnect = false

    /**
     * Adapter of the horizontal strip (binding.listOne) over weekMeasures. It stays null until
     * setupWeekAdapter runs, so callers use ?. to notify it.
     */
    private var weekAdapter: GenericAdapter<WeekMeasureInfo>? = null

    /**
     * Today's date as a DateUtils.formatDate string, set in initView. It is compared by plain
     * string equality with WeekMeasureInfo.day, so both must use the same format for "today" to be
     * recognised.
     */
    private lateinit var currentDate: String

    /**
     * Supplies the bound device list; its LiveData feeds applyDevices. It is created in initData,
     * so the EventBus handlers that use it depend on initData having run.
     */
    private lateinit var deviceViewModel: DeviceViewModel

    /** 连接戒指时是否同时进入测量 */
    private var connectForMeasure = false

    /**
     * Adapter of the horizontal game row over games, created in setupGameAdapter during initView.
     */
    private lateinit var gameAdapter: GenericAdapter<GameInfo>
    /**
     * Featured game from the latest game response. When it is null the main game layout is hidden
     * and a tap on the cover does nothing.
     */
    private var mainGame: GameInfo? = null

    /**
     * First and last date of the current week as LocalDate.toString text. initView sets them, so
     * initData, loadRange and refreshData read them only after initView.
     */
    private lateinit var startDay: String
    private lateinit var endDay: String

    /**
     * monthWeekAdapter drives the month list (one item per calendar month in months). dayAdapter
     * drives the seven weekday labels above the strip.
     */
    private lateinit var monthWeekAdapter: GenericAdapter<MonthLocalDate>
    private var dayAdapter: GenericAdapter<LocalDate>? = null

    /** 周总页数 */
    private var weekCount = 0

    /** 周视图数据 — 当前周 7 天的日期 */
    private var weekDates: List<LocalDate> = ArrayList()

    /** 周视图的健康数据列表 */
    private val weekMeasures: MutableList<WeekMeasureInfo> = ArrayList()

    /**
     * Supplies week heart, month heart, blood and game data through the LiveData observed in
     * initData.
     */
    private val viewModel: HomeViewModel by viewModels()

    /** 设备列表 */
    private val devices: MutableList<DeviceList> = ArrayList()

    /** 是否首次加载 */
    private var firstLoad = true

    /**
     * Backs gameAdapter. applyGameList clears it and refills it in place, so the adapter keeps the
     * same list reference.
     */
    private val games: MutableList<GameInfo> = ArrayList()

    /** 月视图数据 — 最近 4 周的日期 */
    private var monthWeekDates: List<LocalDate> = ArrayList()

    /** 按月份分组的月列表 */
    private val months: MutableList<MonthLocalDate> = ArrayList()

    /**
     * Day whose data the cards show, as a date string. It starts as currentDate, and every
     * selection rule in both adapters compares entries against it.
     */
    private var selectedDate = ""

    /** 月视图的健康数据列表 */
    private val monthWeekMeasures: MutableList<WeekMeasureInfo> = ArrayList()

    /** 当前显示的周页 */
    private var weekPage = 4

    /** 戒指 MAC 地址 */
    private var deviceMac = ""

    /** 戒指设备名 */
    private var deviceName = ""

    /** 当前日期的心率数据 */
    private var heartValue = ""

    /** 当前日期的血压差值数据 */
    private var bpDiffValue = ""

    /**
     * Day last passed to bindSelectedDay. The statistics screens opened from onClick receive it as
     * their starting day.
     */
    private var dayValue = ""

    // 蓝牙开启结果监听
    private val bluetoothLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Bluetooth may still be off even when the system dialog returns RESULT_OK; the
                // user gets a toast, but the chain still moves on to the location step.
                if (!PermissionUtils.isBluetoothEnabled(activity)) {
                    ToastUtils.show(getString(R.string.permission_bluetooth))
                }
                // Continues with the flag that requestBluetoothEnable stored before launching. If
                // the result is not RESULT_OK, nothing else runs and the chain stops here.
                requestLocationThen(pendingScan)
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Registers observers, then starts the loads whose results they handle. It reads startDay and
     * endDay, which are lateinit and set in initView, so initView must run first or the read
     * throws.
     */
    override fun initData() {
        // 监听 LiveData 变化
        viewModel.errorData.observe(this) { error -> onWeekError(error) }
        // The ?. calls register nothing when a LiveData is null. The observers are bound to the
        // fragment's own lifecycle, not to a view lifecycle.
        viewModel.weekHeartData?.observe(this) { list -> applyWeekHeartList(list) }
        viewModel.monthHeartData?.observe(this) { list -> applyWeekBloodList(list) }
        viewModel.bloodData?.observe(this) { response -> applyBloodResponse(response) }
        viewModel.gameData?.observe(this) { response -> applyGameList(response) }

        // Each device list result is handed to applyDevices, which pushes it into the device
        // managers and updates the ring and coaster views.
        deviceViewModel = BaseViewModel.createViewModel(this, DeviceViewModel::class.java)
        deviceViewModel.deviceListLiveData?.observe(this) { devices ->
            applyDevices(devices)
        }

        // Devices are only requested for a logged-in user. Without a list, applyDevices never runs
        // and the add-ring state stays as it is.
        if (isLoggedIn()) {
            deviceViewModel.loadDeviceList()
        }

        // Loads the current week's heart data, plus blood data when logged in. The month range
        // loaded next covers every date from the first to the last of monthWeekDates.
        loadRange(startDay, endDay)
        if (!monthWeekDates.isNullOrEmpty()) {
            viewModel.loadMonthHeart(
                solsaTor?.shareUserId,
                monthWeekDates[0].toString(),
                monthWeekDates[monthWeekDates.size - 1].toString()
            )
        }
        // Runs after the individual loads are queued; what it reloads is decided inside
        // HomeViewModel.
        viewModel.refresh()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        // 各种点击监听
        parentBinding.ivThird.setOnClickListener(this)
        parentBinding.ivSecond.setOnClickListener(this)
        binding.topIconOne.setOnClickListener(this)
        binding.topIconFive.setOnClickListener(this)
        // Returning true consumes every touch, so the battery seek bar only displays a level and
        // cannot be dragged.
        parentBinding.stepSeekBar.setOnTouchListener { _: View, _ -> true }
        binding.contentBinding.mainGameCover.setOnClickListener(this)
        binding.contentBinding.btnMoreGame.setOnClickListener(this)
        binding.healthBinding.tvCoasterConnect.setOnClickListener(this)
        binding.ivSwitchDate.setOnClickListener(this)
        binding.tvShowIcon.setOnClickListener(this)
        binding.ivSwitchSevenDate.setOnClickListener(this)
        binding.tvHomeBackToday.setOnClickListener(this)
        binding.statusBinding.heartRateLayout.setOnClickListener(this)
        binding.statusBinding.bpDiffLayout.setOnClickListener(this)
        binding.healthBinding.sleepLayout.setOnClickListener(this)
        binding.healthBinding.drinkWaterLayout.setOnClickListener(this)
        binding.healthBinding.stepLayout.setOnClickListener(this)
        binding.healthBinding.calorieLayout.setOnClickListener(this)
        binding.healthBinding.temperatureLayout.setOnClickListener(this)
        parentBinding.tvSecond.setOnClickListener(this)

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            refreshPending = true
            refreshData()
        }

        // 周视图滑动监听
        binding.listOne.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Pages the strip by whole weeks once a fling settles. The sign of the last dx
            // reported by onScrolled gives the direction, and weekPage is a 1-based week number
            // with 7 items per page. Example with weekCount 4 and weekPage 4: a leftward swipe
            // sets weekPage to 3 and scrolls to 3*7-7 = 14, the first day of week 3.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    when {
                        // Moving left. At page 0 nothing happens. Otherwise the strip jumps to the
                        // first item of the new page, and the date_switch toast is shown only when
                        // the page reached is 1.
                        scrollDx < 0 -> {
                            if (weekPage != 0) {
                                weekPage--
                                binding.listOne.scrollToPosition(weekPage * 7 - 7)
                                if (weekPage != 1) return
                            } else return
                        }
                        // Moving right. The page count is clamped at weekCount. Otherwise the
                        // strip scrolls to the page's last item, weekPage*7-1 (for page 3 that is
                        // 20), or to the list's final index on the last page, where the toast is
                        // shown.
                        scrollDx > 0 -> {
                            weekPage++
                            if (weekPage > weekCount) {
                                weekPage = weekCount
                                return
                            }
                            binding.listOne.scrollToPosition(
                                if (weekPage == weekCount) weekMeasures.size - 1 else weekPage * 7 - 1
                            )
                            if (weekPage != weekCount) return
                        }
                        else -> return
                    }
                    ToastUtils.show(getString(R.string.date_switch))
                }
            }

            // Only the delta of the most recent onScrolled call is kept, so a direction change at
            // the very end of a drag decides the paging.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDx = dx
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Builds the date lists, the placeholder entries and all adapters. The data observers in
     * initData overwrite those placeholders by matching their day strings.
     */
    @SuppressLint("NewApi", "SetTextI18n")
    override fun initView() {
        // Icon style persisted under "selectIconIndex", default 0. The adapters treat 2 as icons
        // hidden and 1 as the "finish" icon set.
        iconIndex = cache.getIntOrDefault("selectIconIndex", 0)
        binding.topIconTwo.setBackgroundResource(headerBgRes)

        // Seven columns, one per weekday label, above the strip.
        binding.listThree.layoutManager = GridLayoutManager(activity, 7)
        binding.listOne.layoutManager = NoScrollLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        currentDate = DateUtils.formatDate(Date())
        selectedDate = currentDate

        // Title in the parent bar: month number, month label, day of month, day label, built for
        // today.
        parentBinding.tvThird.text = StringBuilder()
            .append(DateUtils.getMonthString(currentDate)).append(getString(R.string.month))
            .append(DateUtils.getDayOfMonthString(currentDate)).append(getString(R.string.day))
            .toString()

        binding.contentBinding.listOne.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.listTwo.layoutManager = LinearLayoutManager(activity)

        // weekDates holds the current week and monthWeekDates the recent weeks. weekCount is the
        // number of full weeks, so 28 dates give 4 pages, and paging starts on the last page.
        weekDates = DateUtils.getCurrentWeekDays()
        monthWeekDates = DateUtils.getRecentWeekDays()
        weekCount = monthWeekDates.size / 7
        weekPage = weekCount

        startDay = weekDates[0].toString()
        endDay = weekDates[weekDates.size - 1].toString()

        // Both lists are cleared before refilling so a repeated initView does not append a second
        // set of placeholders.
        weekMeasures.clear()
        monthWeekMeasures.clear()

        // For each date, one placeholder goes into each list at the same index i. Later code
        // assumes index i means the same day in both lists. Only the strip's placeholder for the
        // date equal to currentDate passes true in the argument compared with currentDate.
        for (i in monthWeekDates.indices) {
            val day = monthWeekDates[i].toString()
            weekMeasures.add(
                WeekMeasureInfo(
                    false, "", day, false,
                    "", "", "", 0, 0, 0, 0, 0.0, "", 0, 0, 0, 0,
                    monthWeekDates[i].toString() == currentDate,
                    "", 0, 0, 0
                )
            )
            monthWeekMeasures.add(
                WeekMeasureInfo(
                    false, "", monthWeekDates[i].toString(), false,
                    "", "", "", 0, 0, 0, 0, 0.0, "", 0, 0, 0, 0,
                    false, "", 0, 0, 0
                )
            )
        }

        // buildMonths fills months before setupMonthAdapter wraps it, so the month list has its
        // items on the first layout.
        setupWeekDayAdapter()
        setupWeekAdapter()
        buildMonths()
        setupGameAdapter()
        setupMonthAdapter()

        // Shows the last week first. With 28 entries the strip opens at position 21, where today's
        // week begins.
        binding.listOne.scrollToPosition(weekMeasures.size - 7)
    }

    override fun onClick(v: View?) {
        // Taps that arrive too soon after the previous one, as judged by ClickUtil, are dropped
        // before any branch runs.
        if (ClickUtil.isFastClick()) return
        when (v?.id) {
            R.id.iv_top_ring -> {
                openActivity(MyDeviceListActivity::class.java, null)
            }
            // Starts the chain with connect=false. When no measurement is pending and no coaster
            // bind is pending, it ends in requestLocationThen showing ChangeDeviceDialog or
            // BluetoothEnableDialog.
            R.id.iv_ring_logo,
            R.id.btn_add_ring -> {
                checkBodySensorPermission(false)
            }
            R.id.rl_goto_measure,
            R.id.iv_immediately_measure,
            R.id.iv_add_and_measure_ring -> {
                // Measuring needs a bound ring: without one the user is sent to the add flow. With
                // one, camera permission is explained first if missing, then
                // requestCameraPermission sets pendingConnect so the chain ends at the measurement
                // screen.
                if (RingDeviceManager.getInstance()?.hasValidBand() == false) {
                    checkBodySensorPermission(false)
                    return
                }
                if (!PermissionUtils.isCameraGranted(activity)) {
                    TipsDialog.createFull(
                        activity,
                        getString(R.string.permission_title),
                        getString(R.string.camera_permission_hint),
                        getString(R.string.camera_content_device),
                        getString(R.string.agree),
                        getString(R.string.refuse),
                        object : TipsDialog.TipsListener {
                            override fun onCancel() {}
                            override fun onConfirm() { requestCameraPermission() }
                        }
                    ).show()
                    return
                }
                requestCameraPermission()
            }
            R.id.ivBigCover -> {
                if (mainGame != null) {
                    GameDetailsActivity.start(requireActivity(), JsonUtils.toJson(mainGame))
                }
            }
            R.id.btnMoreGame -> {
                // Posts a TabbarEvent tagged "sport" for whatever subscriber switches tabs; this
                // fragment does not handle it.
                org.greenrobot.eventbus.EventBus.getDefault().post(TabbarEvent("sport"))
            }
            R.id.tv_coaster_connect -> {
                // With coasterConnectPending set and no measurement pending, requestLocationThen
                // opens BindDeviceActivity for device type 5. The flag also makes
                // checkBodySensorPermission show its dialog unless the body-sensor permission is
                // already granted.
                coasterConnectPending = true
                checkBodySensorPermission(false)
            }
            // Switches to the month grid. The notify rebinds each month so bindMonthRow marks the
            // current selectedDate.
            R.id.iv_switch_date -> {
                showMonth = true
                binding.listOne.visibility = View.GONE
                binding.ivSwitchDate.visibility = View.GONE
                binding.monthLayout.visibility = View.VISIBLE
                binding.bottomLayout.setBackgroundResource(R.drawable.bg_white_bottom_radius_r16)
                binding.topIconThree.setImageResource(CommonUtils.getWeekDayIcon(iconIndex))
                binding.topIconTwo.setBackgroundResource(longBgRes)
                monthWeekAdapter.notifyDataSetChanged()
            }
            R.id.tv_back_today -> {
                // Does nothing when today is already selected. The branch for tv_home_back_today
                // below does the same work without this early return.
                if (selectedDate == currentDate) return
                parentBinding.tvSecond.visibility = View.GONE
                selectedDate = currentDate
                // Moves the selection flag to today's entry and refreshes the title and cards from
                // it. Today sits in the last week, so the strip scrolls to its final item.
                for (i in 0 until weekMeasures.size) {
                    weekMeasures[i].isSelect = weekMeasures[i].day == selectedDate
                    if (weekMeasures[i].day == selectedDate) {
                        parentBinding.tvThird.text = StringBuilder()
                            .append(DateUtils.getMonthString(weekMeasures[i].day)).append(getString(R.string.month))
                            .append(DateUtils.getDayOfMonthString(weekMeasures[i].day)).append(getString(R.string.day))
                            .toString()
                        bindSelectedDay(weekMeasures[i])
                    }
                }
                weekAdapter?.notifyDataSetChanged()
                monthWeekAdapter.notifyDataSetChanged()
                binding.listOne.scrollToPosition(weekMeasures.size - 1)
            }
            R.id.tv_home_back_today -> {
                selectedDate = currentDate
                parentBinding.tvSecond.visibility = View.GONE
                for (i in 0 until weekMeasures.size) {
                    weekMeasures[i].isSelect = weekMeasures[i].day == selectedDate
                    if (weekMeasures[i].day == selectedDate) {
                        parentBinding.tvThird.text = StringBuilder()
                            .append(DateUtils.getMonthString(weekMeasures[i].day)).append(getString(R.string.month))
                            .append(DateUtils.getDayOfMonthString(weekMeasures[i].day)).append(getString(R.string.day))
                            .toString()
                        bindSelectedDay(weekMeasures[i])
                    }
                }
                weekAdapter?.notifyDataSetChanged()
                monthWeekAdapter.notifyDataSetChanged()
                binding.listOne.scrollToPosition(weekMeasures.size - 1)
            }
            R.id.tv_show_icon -> {
                // The chosen style is cached and both adapters are rebound, because item heights,
                // icons and backgrounds all depend on iconIndex.
                IconPickerDialog(requireContext(), object : IconPickerDialog.OnIconSelectListener {
                    override fun onSelected(index: Int) {
                        iconIndex = index
                        cache.putInt2("selectIconIndex", index)
                        binding.topIconThree.setImageResource(CommonUtils.getWeekDayIcon(iconIndex))
                        monthWeekAdapter.notifyDataSetChanged()
                        weekAdapter?.notifyDataSetChanged()
                    }
                }).show()
            }
            // Back to the strip: the page holding selectedDate becomes current. Example: a
            // selected index of 10 falls in 7 until 14, so weekPage becomes 2 and the strip
            // scrolls to 7. Only indices below 28 map to a page.
            R.id.iv_switch_seven_date -> {
                showMonth = false
                binding.listOne.visibility = View.VISIBLE
                binding.ivSwitchDate.visibility = View.VISIBLE
                binding.monthLayout.visibility = View.GONE
                binding.bottomLayout.setBackgroundColor(resources.getColor(R.color.transparent, null))
                binding.topIconTwo.setBackgroundResource(headerBgRes)
                for (i in 0 until weekMeasures.size) {
                    if (weekMeasures[i].day == selectedDate) {
                        weekMeasures[i].isSelect = true
                        if (i < 7) {
                            weekPage = 1
                            binding.listOne.scrollToPosition(0)
                        } else if (i in 7 until 14) {
                            weekPage = 2
                            binding.listOne.scrollToPosition(2 * 7 - 7)
                        } else if (i in 14 until 21) {
                            weekPage = 3
                            binding.listOne.scrollToPosition(3 * 7 - 7)
                        } else if (i in 21 until 28) {
                            weekPage = 4
                            binding.listOne.scrollToPosition(weekMeasures.size - 1)
                        }
                    } else {
                        weekMeasures[i].isSelect = false
                    }
                }
                weekAdapter?.notifyDataSetChanged()
            }
            // Each statistics screen opens on dayValue, the day last shown in the cards, not on
            // today.
            R.id.rl_heart_rate -> {
                HeartRateStatisticsActivity.companion.start(requireContext(), dayValue)
            }
            R.id.rl_blood -> {
                BloodStatisticsActivity.LAUNCHER.start(requireContext(), dayValue, solsaTor)
            }
            R.id.rl_sleep -> {
                SleepStatisticsActivity.launcher.start(requireContext(), dayValue)
            }
            R.id.rl_drink_water -> {
                CoasterDataActivity.companion.start(requireContext(), dayValue)
            }
            R.id.rl_step -> {
                StepStatisticsActivity.Companion().start(requireContext(), dayValue)
            }
            R.id.rl_hot -> {
                ActiveHeatActivity.COMPANION.start(requireContext(), dayValue)
            }
            R.id.rl_temp -> {
                TempStatisticsActivity.companion.start(requireContext(), dayValue)
            }
        }
    }

    /**
     * Called when the hosting code shows or hides this fragment. The title lives in parentBinding,
     * outside this fragment's layout, so it is rewritten from selectedDate each time the fragment
     * becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            parentBinding.tvThird.text = DateUtils.getMonthString(selectedDate) +
                    getString(R.string.month) +
                    DateUtils.getDayOfMonthString(selectedDate) +
                    getString(R.string.day)
        }
        // Device work on show runs only for a logged-in user with location permission. A connected
        // ring reads today's data; a bound but disconnected ring reconnects using the MAC and name
        // stored by applyDevices.
        if (!hidden && isLoggedIn() && CommonUtils.hasLocationPermission(activity)) {
            if (RingDeviceManager.getInstance()?.isConnectedSafe() == true) {
                RingDeviceManager.getInstance()?.readRingData(activity as AppCompatActivity, DateUtils.formatDate(Date()))
            } else if (RingDeviceManager.getInstance()?.hasValidBand() == true &&
                RingDeviceManager.getInstance()?.isConnectedSafe() == false) {
                RingDeviceManager.getInstance()?.connectRing(activity as AppCompatActivity, deviceMac, deviceName, dayValue, false) { }
            }
            // A bound coaster that is disconnected sends the fragment through the full chain with
            // connect=true. The return skips the direct body-sensor request, since that chain
            // issues it later.
            if (CoasterManager.getInstance()?.hasValidCoaster() == true && CoasterManager.getInstance()?.isConnected() == true) {
                CoasterManager.getInstance()?.readData(activity as AppCompatActivity, DateUtils.formatDate(Date()))
            } else if (CoasterManager.getInstance()?.hasValidCoaster() == true && CoasterManager.getInstance()?.isConnected() == false) {
                coasterConnectPending = true
                checkBodySensorPermission(true)
                return
            }
            requestBodySensorPermission()
        }
    }

    /**
     * Login reloads devices, the selected day and the month range. Logout reloads only week data
     * (blood data needs a login), disconnects both devices and returns the header to the add-ring
     * prompt.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onLoginStatusChange(loginEvent: LoginEvent) {
        if (loginEvent.isLogin) {
            deviceViewModel.loadDeviceList()
            loadRange(selectedDate, selectedDate)
            if (!monthWeekDates.isNullOrEmpty()) {
                viewModel.loadMonthHeart(
                    solsaTor?.shareUserId,
                    monthWeekDates[0].toString(),
                    monthWeekDates[monthWeekDates.size - 1].toString()
                )
            }
        } else {
            viewModel.loadWeekHeart(solsaTor?.shareUserId, startDay, endDay)
            RingDeviceManager.getInstance()?.disconnect()
            CoasterManager.getInstance()?.disconnect()
            binding.headerBinding.bloodDescText.text = getString(R.string.go_to_add_ring_hint)
            binding.headerBinding.bloodAdviceText.text = getString(R.string.go_to_add_ring_hint_content)
            binding.topIconOne.visibility = View.VISIBLE
            binding.topIconOne.setImageResource(R.drawable.home_bg_add_ring)
            parentBinding.ivSecond.visibility = View.GONE
            parentBinding.rlLayout.visibility = View.GONE
            binding.statusBinding.healthReportLayout.visibility = View.GONE
            binding.topIconFive.visibility = View.GONE
        }
    }

    /**
     * A battery of 0 is read as "no value in the event" and replaced by the level the ring manager
     * holds. The !! throws if RingDeviceManager.getInstance() returns null.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onUpdateDeviceBattery(event: UpdateDeviceBattery) {
        var battery = event.battery
        if (battery == 0) {
            battery = RingDeviceManager.getInstance()?.getBatteryLevel()!!
        }
        // EventBus calls this handler on the posting thread under its default mode, which is why
        // the UI update is passed through updateBatteryAsync.
        updateBatteryAsync(battery)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onUpdateDeviceData(event: UpdateHomeDeviceDataEvent) {
        // Passing selectedDate as both start and end reloads just the one day in view.
        loadRange(selectedDate, selectedDate)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onUpdateDeviceList(event: UpdateDeviceList) {
        deviceViewModel.loadDeviceList()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onUpdateRingData(event: UpdateRingDataEvent) {
        // Goes through refreshData, so the login, firstLoad and device checks there also apply to
        // ring data events.
        refreshData()
    }

    // ---- 私有工具方法 ----

    private fun loadRange(start: String, end: String) {
        viewModel.loadWeekHeart(solsaTor?.shareUserId, start, end)
        if (isLoggedIn()) {
            viewModel.loadBloodData(solsaTor?.shareUserId)
        }
    }

    /**
     * Background of the header behind the strip. When the parent's rvList adapter has any items,
     * the long variant is used whatever the icon style; otherwise style 2 gets its no-icon
     * background.
     */
    private val headerBgRes: Int
        get() {
            if (parentBinding.rvList.adapter != null) {
                val adapter = parentBinding.rvList.adapter!!
                if (adapter.itemCount > 0) {
                    return R.drawable.home_long_below_bg
                }
            }
            return if (iconIndex == 2) R.drawable.bg_home_week_no_show_icon else R.drawable.bg_home_week
        }

    /**
     * Header background used while the month grid is shown, chosen by the same rvList item check
     * as headerBgRes.
     */
    private val longBgRes: Int
        get() {
            if (parentBinding.rvList.adapter != null) {
                val adapter = parentBinding.rvList.adapter!!
                if (adapter.itemCount > 0) {
                    return R.drawable.home_long_middle_bg
                }
            }
            return R.drawable.home_month_week_date_bg
        }

    private fun setupWeekDayAdapter() {
        // Labels come from weekDates, one weekday name per column of the 7-column grid set in
        // initView.
        dayAdapter = GenericAdapter(weekDates, object : GenericAdapter.ViewBinder<LocalDate> {
            override fun getItemType(position: Int): Int = R.layout.item_week_layout

            @SuppressLint("NewApi", "ResourceType")
            override fun bind(holder: BaseViewHolder, data: List<LocalDate>, position: Int) {
                holder.setText(R.id.tvWeek, DateUtils.getWeekdayName(activity, data[position]))
            }
        })
        binding.listThree.adapter = dayAdapter
    }

    private fun setupWeekAdapter() {
        weekAdapter = GenericAdapter(weekMeasures, object : GenericAdapter.ViewBinder<WeekMeasureInfo> {
            override fun getItemType(position: Int): Int = R.layout.item_home_week_day

            @SuppressLint("NewApi", "ResourceType")
            override fun bind(holder: BaseViewHolder, data: List<WeekMeasureInfo>, position: Int) {
                // Row height is 54dp with icons hidden (style 2) and 78dp otherwise, so changing
                // the style requires a rebind, which the icon picker triggers.
                val item = data[position]
                val layoutParams = (holder.getView(R.id.ll_week_item) as LinearLayout).layoutParams
                layoutParams.height = DensityUtils.dpToPx(
                    activity,
                    if (iconIndex == 2) 54f else 78f
                )
                // Today's cell shows the "today" string instead of its day-of-month number.
                holder.setText(
                    R.id.tvWeekDay,
                    if (currentDate == data[position].day) getString(R.string.today) else DateUtils.getDayOfMonthString(data[position].day)
                )
                holder.setVisibility(R.id.iv_heart, if (iconIndex == 2) View.GONE else View.VISIBLE)
                // check picks the "s" icon over the "n" icon, and style 1 swaps in the finish icon
                // set; the icon is hidden entirely in style 2.
                holder.setImageRes(
                    R.id.iv_heart,
                    if (item.check) {
                        if (iconIndex == 1) R.drawable.home_week_finish_day_icon_s else R.drawable.home_week_day_icon_s
                    } else {
                        if (iconIndex == 1) R.drawable.home_week_finish_day_icon_n else R.drawable.home_week_day_icon_n
                    }
                )
                holder.setBackgroundRes(
                    R.id.ll_week_item,
                    if (item.isSelect) {
                        if (iconIndex == 2) R.drawable.home_date_not_show_icon else R.drawable.home_date_choose
                    } else R.drawable.bg_transparent
                )
                // The listener captures this bind's item and position, so every rebind after a
                // list change replaces it with current values.
                holder.setOnClickListener(R.id.ll_week_item) { _: View ->
                    onWeekItemClick(item, position)
                }
            }
        })
        binding.listOne.adapter = weekAdapter
    }

    /**
     * Ignores fast repeat taps and taps on the entry that is already selected. tvSecond becomes
     * visible only for days before the final 7 entries: with 28 entries, position 20 shows it and
     * position 21 hides it.
     */
    private fun onWeekItemClick(item: WeekMeasureInfo, position: Int) {
        if (!ClickUtil.isFastClick() && !item.isSelect) {
            selectedDate = item.day
            parentBinding.tvSecond.visibility = if (position < weekMeasures.size - 7) View.VISIBLE else View.GONE
            bindSelectedDay(item)
            // isRindHomeData marks a day already fetched, so a day asks the ring for its health
            // data at most once. The request goes out only when getMillisBetween from today to the
            // tapped day is positive.
            if (!item.isRindHomeData) {
                val diff = DateUtils.getMillisBetween(
                    "$currentDate 00:00:00",
                    "${item.day} 00:00:00"
                )
                if (diff > 0L) {
                    RingDeviceManager.getInstance()?.readHealthData(activity as AppCompatActivity, item.day)
                }
            }
            // Moves the selection to the tapped position and sets the fetched flag at the same
            // index in both lists, which depends on the two lists sharing date order.
            for (i in 0 until weekMeasures.size) {
                weekMeasures[i].isSelect = i == position
                if (item.day == weekMeasures[i].day) {
                    weekMeasures[i].isRindHomeData = true
                    monthWeekMeasures[i].isRindHomeData = true
                }
            }
            weekAdapter?.notifyDataSetChanged()
            parentBinding.tvThird.text = StringBuilder()
                .append(DateUtils.getMonthString(weekMeasures[position].day)).append(getString(R.string.month))
                .append(DateUtils.getDayOfMonthString(weekMeasures[position].day)).append(getString(R.string.day))
                .toString()
        }
    }

    /**
     * Groups monthWeekDates by month number, keeping the order in which months first appear.
     * Example: four weeks running from the 25th of one month to the 21st of the next give two
     * months, holding 7 and 21 dates.
     */
    private fun buildMonths() {
        val monthValues = ArrayList<Int>()
        for (i in monthWeekDates.indices) {
            if (monthValues.isEmpty() || !monthValues.contains(monthWeekDates[i].monthValue)) {
                monthValues.add(monthWeekDates[i].monthValue)
            }
        }
        for (m in monthValues.indices) {
            val list = ArrayList<LocalDate>()
            for (i in monthWeekDates.indices) {
                if (monthValues[m] == monthWeekDates[i].monthValue) {
                    list.add(monthWeekDates[i])
                }
            }
            months.add(MonthLocalDate(monthValues[m], list))
        }
    }

    /**
     * Each month item holds its own 7-column RecyclerView. bindMonthRow gives it a fresh adapter
     * on every bind, so notifying monthWeekAdapter rebuilds all the rows.
     */
    private fun setupMonthAdapter() {
        monthWeekAdapter = GenericAdapter(months, object : GenericAdapter.ViewBinder<MonthLocalDate> {
            override fun getItemType(position: Int): Int = R.layout.item_month_date

            override fun bind(holder: BaseViewHolder?, list: List<MonthLocalDate>?, position: Int) {
                val item = list?.get(position)
                holder?.setText(R.id.tv_month, "${item?.month}" + getString(R.string.month))
                val rvData = holder?.getView(R.id.rv_data) as RecyclerView?
                rvData?.layoutManager = GridLayoutManager(activity, 7)
                // The !! operators throw if the item view has no rv_data or the month has no list.
                bindMonthRow(rvData!!, item?.list!!, position)
            }
        })
        binding.listTwo.adapter = monthWeekAdapter
    }

    /**
     * Builds one month's cells: leading blanks so the first date lands in its weekday column, then
     * the month's entries from monthWeekMeasures. Example: a getDayOfWeekIndex of 3 adds two
     * blanks, so the first date fills the third column.
     */
    private fun bindMonthRow(view: RecyclerView, dayList: List<LocalDate>, monthPosition: Int) {
        val days: MutableList<WeekMeasureInfo> = ArrayList()
        // 月初之前的空白占位
        for (i in 1 until DateUtils.getDayOfWeekIndex(dayList[0]) step 1) {
            days.add(WeekMeasureInfo(false, "", "", false, "", "", "", 0, 0, 0, 0, 0.0, "", 0, 0, 0, 0, false, "", 0, 0, 0))
        }
        // For each date, the first entry of monthWeekMeasures with the same day is added as the
        // same object, so the isSelect written here also changes monthWeekMeasures. A date with no
        // matching entry gets no cell.
        for (j in dayList.indices) {
            for (i in monthWeekMeasures.indices) {
                if (dayList[j].toString() == monthWeekMeasures[i].day) {
                    monthWeekMeasures[i].isSelect = monthWeekMeasures[i].day == selectedDate
                    days.add(monthWeekMeasures[i])
                    break
                }
            }
        }
        // monthRowAdapter is overwritten on each bind and so holds only the most recently bound
        // month.
        monthRowAdapter = GenericAdapter(days, object : GenericAdapter.ViewBinder<WeekMeasureInfo> {
            override fun getItemType(position: Int): Int = R.layout.item_home_month_day

            @SuppressLint("SetTextI18n")
            override fun bind(holder: BaseViewHolder?, data: List<WeekMeasureInfo>?, position: Int) {
                if (data != null && holder != null) {
                    val item = data[position]
                    val layoutParams = (holder.getView(R.id.ll_week_item) as LinearLayout).layoutParams
                    layoutParams.height = DensityUtils.dpToPx(
                        activity,
                        if (iconIndex == 2) 60f else 78f
                    )
                    // Blank leading cells have an empty day, so their text and icon visibility are
                    // left untouched.
                    if (!StringUtils.isNullOrEmpty(item.day)) {
                        holder.setText(
                            R.id.tvWeekDay,
                            if (currentDate == item.day) getString(R.string.today) else DateUtils.getDayOfMonthString(item.day)
                        )
                        // The heart shows only on the selected cell with icons on. The oval dot
                        // marks a checked day that is not selected, and it is hidden in style 2.
                        holder.setVisibility(R.id.iv_heart, if (item.isSelect && iconIndex != 2) View.VISIBLE else View.GONE)
                        holder.setVisibility(R.id.v_oval, if (!item.check || item.isSelect || iconIndex == 2) View.GONE else View.VISIBLE)
                    }
                    // A selected cell gets the chosen background and the heart drawn as a
                    // background in the s or n variant. An unselected cell is transparent, and a
                    // checked day's oval turns green in style 1 and red in the other styles.
                    if (item.isSelect) {
                        IotLog.d("aaaa", "HomeFragment: item.isSelect=" + JsonUtils.toPrettyJson(item.isSelect))
                        holder.setBackgroundRes(
                            R.id.ll_week_item,
                            if (iconIndex == 2) R.drawable.home_date_not_show_icon else R.drawable.home_date_choose
                        )
                        holder.setBackgroundRes(
                            R.id.iv_heart,
                            if (item.check) {
                                if (iconIndex == 1) R.drawable.home_week_finish_day_icon_s else R.drawable.home_week_day_icon_s
                            } else {
                                if (iconIndex == 1) R.drawable.home_week_finish_day_icon_n else R.drawable.home_week_day_icon_n
                            }
                        )
                    } else {
                        holder.setBackgroundRes(R.id.ll_week_item, R.drawable.bg_transparent)
                        if (item.check) {
                            holder.setBackgroundRes(
                                R.id.v_oval,
                                if (iconIndex == 1) R.drawable.bg_55d086_oval else R.drawable.bg_ff5d5a_oval
                            )
                        } else {
                            // Unchecked, unselected cells have their heart image and oval
                            // background cleared, so a recycled view does not keep the drawables
                            // of a previous cell.
                            holder.setImageDrawable(R.id.iv_heart, null)
                            holder.setBackground(R.id.v_oval, null)
                        }
                    }
                    holder.setOnClickListener(R.id.ll_week_item) { _: View ->
                        onMonthItemClick(item, holder, monthPosition, position, days)
                    }
                }
            }
        })
        view.adapter = monthRowAdapter
    }

    /**
     * Month-grid counterpart of onWeekItemClick. It does not skip an already-selected cell, and it
     * paints the tapped cell at once before the full rebind.
     */
    private fun onMonthItemClick(
        item: WeekMeasureInfo,
        holder: BaseViewHolder,
        monthPosition: Int,
        position: Int,
        rowDays: MutableList<WeekMeasureInfo>
    ) {
        if (ClickUtil.isFastClick()) return
        selectedDate = item.day
        holder.setBackgroundRes(R.id.ll_week_item, R.drawable.home_date_choose)
        bindSelectedDay(item)
        if (!item.isRindHomeData) {
            val diff = DateUtils.getMillisBetween(
                "$currentDate 00:00:00",
                "${item.day} 00:00:00"
            )
            if (diff > 0L) {
                RingDeviceManager.getInstance()?.readHealthData(activity as AppCompatActivity, item.day)
            }
        }
        // tvSecond is visible for any day in the first month, or in the last month for positions
        // before its final 7 cells. Example: a last month of 21 cells shows it for positions 0 to
        // 13.
        parentBinding.tvSecond.visibility =
            if (monthPosition == months.size - 1 && position < rowDays.size - 7 || monthPosition == 0) View.VISIBLE else View.GONE

        // Sets the selection inside this row only. The fetched flag is set in both lists at the
        // index whose monthWeekMeasures entry has the tapped day.
        for (i in rowDays.indices) {
            rowDays[i].isSelect = i == position
            for (j in monthWeekMeasures.indices) {
                if (item.day == monthWeekMeasures[j].day) {
                    weekMeasures[j].isRindHomeData = true
                    monthWeekMeasures[j].isRindHomeData = true
                }
            }
        }
        // The rebind recomputes every cell's isSelect from selectedDate in bindMonthRow, which
        // clears the selection in the other months.
        monthWeekAdapter.notifyDataSetChanged()
        parentBinding.tvThird.text = StringBuilder()
            .append(DateUtils.getMonthString(rowDays[position].day)).append(getString(R.string.month))
            .append(DateUtils.getDayOfMonthString(rowDays[position].day)).append(getString(R.string.day))
            .toString()
    }

    private fun setupGameAdapter() {
        gameAdapter = GenericAdapter(games, object : GenericAdapter.ViewBinder<GameInfo> {
            override fun getItemType(position: Int): Int = R.layout.item_home_game

            override fun bind(holder: BaseViewHolder?, list: List<GameInfo>?, position: Int) {
                // Covers are loaded through GlideImageEngine and calories show with a kcal suffix.
                // A tap opens the game detail screen with the game passed as JSON.
                val game = list?.get(position)
                if (game != null && holder != null) {
                    val ivCover = holder.getView(R.id.rv_game_cover) as RoundImage
                    GlideImageEngine.getInstance().loadImage(activity, game.coverImageUrl, ivCover)
                    holder.setText(R.id.tv_home_game_name, game.name)
                    holder.setText(R.id.tv_home_game_calorie, "${game.calorie} kcal")
                    holder.itemView.setOnClickListener { _: View ->
                        if (ClickUtil.isFastClick()) return@setOnClickListener
                        GameDetailsActivity.start(activity!!, JsonUtils.toJson(game))
                    }
                }
            }
        })
        binding.contentBinding.listOne.adapter = gameAdapter
    }

    /**
     * Merges a week heart result. Each returned entry replaces the placeholder with the same day,
     * as the same object in both lists. An empty or null list changes nothing and leaves
     * ivSwitchDate as it is.
     */
    private fun applyWeekHeartList(list: List<WeekMeasureInfo>?) {
        binding.refreshLayout.isRefreshing = false
        LogUtils.logError("mira", "---\u672c\u54687\u5929\u8840\u6c27\u5fc3\u7387----->" + GsonUtils.toJson(list))
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                for (j in weekMeasures.indices) {
                    if (list[i].day == weekMeasures[j].day) {
                        IotLog.d("aaaa", "j=$j, i=$i")
                        weekMeasures[j] = list[i]
                        monthWeekMeasures[j] = list[i]
                        // For the selected day, the entry is marked selected and fetched and the
                        // cards are rebound. The title is written only while the fragment is
                        // visible, since tvThird belongs to the parent's views.
                        if (weekMeasures[j].day == selectedDate) {
                            if (isVisible) {
                                parentBinding.tvThird.text = StringBuilder()
                                    .append(DateUtils.getMonthString(weekMeasures[j].day)).append(getString(R.string.month))
                                    .append(DateUtils.getDayOfMonthString(weekMeasures[j].day)).append(getString(R.string.day))
                                    .toString()
                            }
                            weekMeasures[j].isSelect = true
                            weekMeasures[j].isRindHomeData = true
                            monthWeekMeasures[j].isRindHomeData = true
                            bindSelectedDay(weekMeasures[j])
                        }
                    }
                }
            }
            binding.ivSwitchDate.visibility = View.VISIBLE
            weekAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Month result: monthWeekMeasures is replaced wholesale by the returned list. Index i is then
     * copied into weekMeasures, so the returned list must follow monthWeekDates' order and be no
     * longer than weekMeasures.
     */
    private fun applyWeekBloodList(list: List<WeekMeasureInfo>?) {
        LogUtils.logError("mira", "---\u8fd14\u5468\u8840\u6c27\u5fc3\u7387----->" + GsonUtils.toJson(list))
        binding.refreshLayout.isRefreshing = false
        if (!list.isNullOrEmpty()) {
            monthWeekMeasures.clear()
            monthWeekMeasures.addAll(list)
            monthWeekAdapter.notifyDataSetChanged()
            for (i in monthWeekMeasures.indices) {
                // The selected day's strip entry is kept, so its selection flag and bound data
                // survive the month load.
                if (monthWeekMeasures[i].day != selectedDate) {
                    weekMeasures[i] = monthWeekMeasures[i]
                }
            }
        }
    }

    /**
     * Errors only stop the refresh spinner; nothing is shown to the user.
     */
    private fun onWeekError(e: Throwable?) {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * A bloodEnum above 0 means a rated result: 2 and 3 get the good and very good bar and icon,
     * and any other positive value gets the bad ones. 0 or below shows the default bar with no
     * icon. A response without VitalBloodInfo changes nothing.
     */
    private fun applyBloodResponse(response: JsonResponse) {
        LogUtils.logError("mira", "----jsonResponse---->" + response.data)
        binding.refreshLayout.isRefreshing = false
        val blood = response.getData(VitalBloodInfo::class.java)
        if (blood != null) {
            val state = blood.bloodEnum
            val header = binding.headerBinding
            if (state > 0) {
                header.bloodDescText.text = blood.bloodDesc
                header.bloodAdviceText.text = blood.bloodAdvice
                header.bloodStatusIcon.visibility = View.VISIBLE
                when (state) {
                    2 -> {
                        header.bloodBarImage.setImageResource(R.drawable.home_qixue_value3)
                        header.bloodStatusIcon.setImageResource(R.drawable.icon_blood_good)
                        // Marker and arrow positions are given in dp and turned into pixels. The
                        // arrow sits 17 or 18dp right of the marker in every state, for example
                        // 263dp and 281dp for state 3.
                        header.bloodIndicatorMarker.x = DensityUtils.dpToPx(activity, 217f).toFloat()
                        header.bloodLevelText.gravity = Gravity.RIGHT
                        header.bloodIndicatorArrow.x = DensityUtils.dpToPx(activity, 234f).toFloat()
                    }
                    3 -> {
                        header.bloodBarImage.setImageResource(R.drawable.home_qixue_value)
                        header.bloodStatusIcon.setImageResource(R.drawable.icon_blood_very_good)
                        header.bloodIndicatorMarker.x = DensityUtils.dpToPx(activity, 263f).toFloat()
                        header.bloodLevelText.gravity = Gravity.RIGHT
                        header.bloodIndicatorArrow.x = DensityUtils.dpToPx(activity, 281f).toFloat()
                    }
                    else -> {
                        header.bloodBarImage.setImageResource(R.drawable.home_qixue_value2)
                        header.bloodStatusIcon.setImageResource(R.drawable.icon_blood_bad)
                        header.bloodIndicatorMarker.x = DensityUtils.dpToPx(activity, 143f).toFloat()
                        header.bloodLevelText.gravity = Gravity.CENTER
                        header.bloodIndicatorArrow.x = DensityUtils.dpToPx(activity, 161f).toFloat()
                    }
                }
            } else {
                header.bloodBarImage.setImageResource(R.drawable.home_qixue_defualt_value)
                header.bloodDescText.text = blood.bloodDesc
                header.bloodAdviceText.text = blood.bloodAdvice
                header.bloodStatusIcon.visibility = View.GONE
                header.bloodIndicatorMarker.x = DensityUtils.dpToPx(activity, 0f).toFloat()
                header.bloodLevelText.gravity = Gravity.LEFT
                header.bloodIndicatorArrow.x = DensityUtils.dpToPx(activity, 18f).toFloat()
            }
        }
    }

    /**
     * A null response leaves the games as they are. Otherwise the list is cleared and the main and
     * extra sections are shown or hidden by what the response holds.
     */
    private fun applyGameList(response: JsonResponse?) {
        binding.refreshLayout.isRefreshing = false
        if (response != null) {
            games.clear()
            val gameList = response.getData(GameListInfo::class.java)
            mainGame = gameList.appMainGame
            val extraGames = gameList.appGameRespDtoList
            binding.contentBinding.mainGameLayout.visibility = if (mainGame != null) View.VISIBLE else View.GONE
            binding.contentBinding.listOne.visibility = if (!extraGames.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.contentBinding.btnMoreGame.visibility = if (extraGames.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (mainGame != null) {
                GlideImageEngine.getInstance().loadImage(activity, mainGame?.mainCoverImageUrl, binding.contentBinding.mainGameCover)
            }
            // gameAdapter is notified only when extra games arrive.
            if (!extraGames.isNullOrEmpty()) {
                games.addAll(extraGames)
                gameAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Copies the list, passes it to the ring, coaster and blood-pressure managers, then updates
     * the views for each device. Types 1, 2 and 3 count as rings and type 5 as a coaster. Other
     * types trigger the body-sensor request when neither a band nor a coaster is bound.
     */
    private fun applyDevices(list: List<DeviceList>) {
        binding.refreshLayout.isRefreshing = false
        devices.clear()
        devices.addAll(list)
        RingDeviceManager.getInstance()?.setDeviceList(list)
        CoasterManager.getInstance()?.setDeviceList(list)
        BloodPressureManager.getSharedInstance()?.setDeviceList(list)
        for (i in 0 until devices.size) {
            if (list[i].deviceType != 1 && list[i].deviceType != 2 && list[i].deviceType != 3) {
                if (list[i].deviceType == 5) {
                    binding.healthBinding.tvCoasterConnect.visibility =
                        if (CoasterManager.getInstance()?.hasValidCoaster() == false) View.VISIBLE else View.GONE
                    binding.healthBinding.drinkWaterProgress.visibility =
                        if (drinkWater > 0 && CoasterManager.getInstance()?.hasValidCoaster() == true) View.VISIBLE else View.GONE
                } else if (RingDeviceManager.getInstance()?.hasValidBand() == false &&
                    CoasterManager.getInstance()?.hasValidCoaster() == false) {
                    requestBodySensorPermission()
                }
            } else {
                // A valid ring stores its MAC and name for later reconnects and shows the battery
                // area. Entries are processed in order, so when several rings are listed the last
                // one decides what the views show.
                if (devices[i].valid) {
                    deviceMac = devices[i].deviceMac
                    deviceName = devices[i].deviceName
                    binding.topIconFive.visibility = View.VISIBLE
                    binding.topIconOne.setImageResource(
                        if (RingDeviceManager.getInstance()?.hasValidBand() == true && isLoggedIn()) {
                            R.drawable.home_bg_measure
                        } else R.drawable.home_bg_add_ring
                    )
                    // The add or measure button stays visible while the selected day has neither
                    // heart nor bpDiff data. With data, it hides only when a valid band exists.
                    binding.topIconOne.visibility = if (StringUtils.isNullOrEmpty(heartValue) && StringUtils.isNullOrEmpty(bpDiffValue)) View.VISIBLE else {
                        if (RingDeviceManager.getInstance()?.hasValidBand() == true) View.GONE else View.VISIBLE
                    }
                    RingDeviceManager.getInstance()?.setDeviceMacAndName(devices[i].deviceMac, devices[i].deviceName)
                    parentBinding.ivSecond.visibility = View.VISIBLE
                    parentBinding.rlLayout.visibility = View.VISIBLE
                    // Shows the level the ring manager currently holds; the !! throws if the
                    // manager instance is null.
                    updateBatteryAsync(RingDeviceManager.getInstance()?.getBatteryLevel()!!)
                } else {
                    binding.topIconOne.visibility = if (StringUtils.isNullOrEmpty(heartValue) && StringUtils.isNullOrEmpty(bpDiffValue)) View.VISIBLE else View.GONE
                    binding.topIconOne.setImageResource(R.drawable.home_bg_add_ring)
                    parentBinding.ivSecond.visibility = View.GONE
                    parentBinding.rlLayout.visibility = View.GONE
                    binding.topIconFive.visibility = View.GONE
                }
            }
        }
        // Starts the connect chain only on the first load, either with a valid band or with no
        // band but a valid coaster. Traces: band true and firstLoad true runs it; band true and
        // firstLoad false returns at the next line; a null manager also returns there.
        if (!(RingDeviceManager.getInstance()?.hasValidBand() == true && firstLoad)) {
            if (RingDeviceManager.getInstance()?.hasValidBand() != false) return
            if (CoasterManager.getInstance()?.hasValidCoaster() != true || !firstLoad) return
        }
        checkBodySensorPermission(true)
    }

    /**
     * Posts to the UI thread because battery events can arrive on another thread. requireActivity
     * throws if the fragment is detached. Example: 25 uses the low drawable; 0 hides the battery
     * layout.
     */
    private fun updateBatteryAsync(battery: Int) {
        requireActivity().runOnUiThread {
            parentBinding.rlLayout.visibility = if (battery > 0) View.VISIBLE else View.GONE
            parentBinding.tvFirst.text = "$battery%"
            parentBinding.stepSeekBar.progress = battery
            parentBinding.stepSeekBar.progressDrawable = resources.getDrawable(
                if (battery < 30) R.drawable.seekbar_low_electric_quantity_radius_r4
                else R.drawable.seekbar_electric_quantity_radius_r4,
                null
            )
        }
    }

    /**
     * Fills the status line, the header and every health card from one day's entry, and stores
     * dayValue, heartValue, bpDiffValue and drinkWater for later clicks and device handling.
     */
    private fun bindSelectedDay(info: WeekMeasureInfo) {
        binding.tvDataStatus.visibility = if (info.day == currentDate) View.VISIBLE else View.GONE
        // With a band, any missing heart, sleep, steps, calories or temperature makes the status
        // "may be delayed". With all of them present, a coaster that is explicitly not bound gives
        // "updated", and a bound coaster also needs water above 0. Without a band, a bound
        // coaster, water and steps are all required.
        val status = if (RingDeviceManager.getInstance()?.hasValidBand() == true) {
            if (StringUtils.isNullOrEmpty(info.heart) || info.sleep <= 0 || info.steps <= 0 || info.totalCalorie <= 0 ||
                StringUtils.isNullOrEmpty(info.temperatureDiff)) {
                getString(R.string.data_may_be_delayed)
            } else if (CoasterManager.getInstance()?.hasValidCoaster() == false) {
                getString(R.string.data_updated)
            } else if (CoasterManager.getInstance()?.hasValidCoaster() != true || info.drinkWater <= 0) {
                getString(R.string.data_may_be_delayed)
            } else {
                getString(R.string.data_updated)
            }
        } else {
            if (CoasterManager.getInstance()?.hasValidCoaster() != true || info.drinkWater <= 0 || info.steps <= 0) {
                getString(R.string.data_may_be_delayed)
            } else {
                getString(R.string.data_updated)
            }
        }
        binding.tvDataStatus.text = status
        dayValue = info.day
        heartValue = info.heart
        bpDiffValue = info.bpDiff
        drinkWater = info.drinkWater
        binding.topIconOne.setImageResource(
            if (RingDeviceManager.getInstance()?.hasValidBand() == true && isLoggedIn()) R.drawable.home_bg_measure
            else R.drawable.home_bg_add_ring
        )
        binding.topIconOne.visibility =
            if (StringUtils.isNullOrEmpty(info.heart) && StringUtils.isNullOrEmpty(info.bpDiff)) View.VISIBLE else View.GONE
        binding.statusBinding.healthReportLayout.visibility =
            if (StringUtils.isNullOrEmpty(info.heart) && StringUtils.isNullOrEmpty(info.bpDiff)) View.GONE else View.VISIBLE
        binding.statusBinding.heartRateText.text =
            if (!StringUtils.isNullOrEmpty(info.heart)) info.heart else getString(R.string.no_data)
        binding.statusBinding.bpDiffText.text =
            if (!StringUtils.isNullOrEmpty(info.bpDiff)) info.bpDiff else getString(R.string.no_data)

        val health = binding.healthBinding
        // Sleep is stored in minutes and shown as hours and minutes, for example 450 gives 7 and
        // 30; 0 or below shows dashes.
        health.sleepHoursText.text = if (info.sleep > 0) (info.sleep / 60).toString() else "--"
        health.sleepMinutesText.text = if (info.sleep > 0) (info.sleep % 60).toString() else "--"
        health.sleepStatusText.visibility = if (info.sleep > 0) View.VISIBLE else View.GONE
        // A sleepStats of 2 gives the green "sufficient" style; any other value gives the orange
        // "insufficient" style.
        health.sleepStatusText.text =
            getString(if (info.sleepStats == 2) R.string.sufficient else R.string.insufficient)
        health.sleepStatusText.setTextColor(
            resources.getColor(if (info.sleepStats == 2) R.color.color_2EB384 else R.color.color_F28E36, null)
        )
        health.sleepStatusText.setBackgroundResource(
            if (info.sleepStats == 2) R.drawable.bg_e1faf1_radius_r10 else R.drawable.bg_fff2e6_radius_r10
        )
        health.drinkWaterText.text = if (info.drinkWater > 0) info.drinkWater.toString() else "--"
        // With water logged, the unit shows the target, for example "/2000ml". The target is also
        // cached as "water_target" for other screens.
        health.drinkWaterUnitText.text = if (info.drinkWater > 0) "/${info.drinkWaterTarget}ml" else "ml"
        cache.putInt2("water_target", info.drinkWaterTarget)
        health.tvCoasterConnect.visibility =
            if (CoasterManager.getInstance()?.hasValidCoaster() == false) View.VISIBLE else View.GONE
        health.drinkWaterProgress.visibility =
            if (info.drinkWater > 0 && CoasterManager.getInstance()?.hasValidCoaster() == true) View.VISIBLE else View.GONE
        // The completion fraction becomes a percentage, truncated by toInt: 0.756 gives 75.
        health.drinkWaterProgress.progress = (info.drinkWaterCompletion * 100).toInt()
        health.stepsText.text = if (info.steps > 0) info.steps.toString() else "--"
        health.stepActivityText.visibility = if (info.steps > 0) View.VISIBLE else View.GONE
        health.stepActivityText.text = CommonUtils.applyActivityLevelStyle(activity, info.stepActivity, health.stepActivityText)
        health.calorieText.text = if (info.totalCalorie > 0) info.totalCalorie.toString() else "--"
        health.calorieActivityText.visibility = if (info.totalCalorie > 0) View.VISIBLE else View.GONE
        health.calorieActivityText.text = CommonUtils.applyActivityLevelStyle(activity, info.calorieActivity, health.calorieActivityText)
        health.calorieDetailText.text = if (info.totalCalorie > 0) {
            getString(R.string.step_number) + info.stepCalorie + getString(R.string.kilocalorie) + "+" +
                    getString(R.string.exercise_session) + info.playCalorie + getString(R.string.kilocalorie)
        } else ""
        // A sex value of 2 switches the title to corpus_luteum_detection and uses the female icon;
        // any other value gets the temperature trend title and male icon.
        health.temperatureTitleText.text =
            getString(if (info.sex == 2) R.string.corpus_luteum_detection else R.string.temperature_trend)
        health.temperatureIcon.setImageResource(
            if (info.sex == 2) R.drawable.icon_home_female_temp else R.drawable.icon_home_male_temp
        )
        health.temperatureValueText.text = if (!StringUtils.isNullOrEmpty(info.temperatureDiff)) {
            if (info.temperatureDiff.toDouble() > 0.0) "+" + info.temperatureDiff
            else if (info.temperatureDiff == "0") "0.0" else info.temperatureDiff
        } else "--"
        health.temperatureValueLayout.visibility = if (!StringUtils.isNullOrEmpty(info.temperatureDiff)) View.VISIBLE else View.GONE
    }

    /**
     * Runs only for a logged-in user, and only after the first load unless a pull-to-refresh set
     * refreshPending. With no devices known yet, it reloads the device list and the current week
     * instead of touching Bluetooth.
     */
    private fun refreshData() {
        if (isLoggedIn() && (!firstLoad || refreshPending)) {
            refreshPending = false
            if (devices.isEmpty()) {
                deviceViewModel.loadDeviceList()
                loadRange(startDay, endDay)
            } else {
                // Connected devices read today's data directly; this does not depend on the
                // reconnect decision below.
                if (CoasterManager.getInstance()?.hasValidCoaster() == true && CoasterManager.getInstance()?.isConnected() == true) {
                    CoasterManager.getInstance()?.readData(activity as AppCompatActivity, DateUtils.formatDate(Date()))
                }
                if (RingDeviceManager.getInstance()?.hasValidBand() == true &&
                    RingDeviceManager.getInstance()?.isConnected() == true) {
                    RingDeviceManager.getInstance()?.readRingData(activity as AppCompatActivity, DateUtils.formatDate(Date()))
                }
                // 仅在已绑定的设备未连接时重新连接
                if (!(CoasterManager.getInstance()?.hasValidCoaster() == true && CoasterManager.getInstance()?.isConnected() == false)) {
                    if (RingDeviceManager.getInstance()?.hasValidBand() != true) {
                        binding.refreshLayout.isRefreshing = false
                        return
                    }
                    if (RingDeviceManager.getInstance()?.isConnected() != false) {
                        binding.refreshLayout.isRefreshing = false
                        return
                    }
                }
                if (CommonUtils.hasLocationPermission(activity)) {
                    checkBodySensorPermission(true)
                }
            }
        }
        // The spinner is stopped here on every path, even though the loads started above finish
        // later; each observer also stops it.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Connects bound devices from the list. When no coaster bind is pending, a disconnected ring
     * connects first and its callback then connects the coaster. When a coaster bind is pending,
     * only coaster entries connect.
     */
    private fun connectDevices() {
        var coasterValid = false
        var coasterDeviceMac = ""
        var coasterDeviceName = ""
        for (i in 0 until devices.size) {
            if (devices[i].valid && !coasterConnectPending) {
                if (devices[i].deviceType == 1 || devices[i].deviceType == 2 || devices[i].deviceType == 3) {
                    if (RingDeviceManager.getInstance()?.isConnected() == false) {
                        // pendingConnect is consumed here and passed on to the ring connection, so
                        // one connect attempt carries at most one measurement request.
                        connectForMeasure = pendingConnect
                        pendingConnect = false
                        RingDeviceManager.getInstance()?.connectDevice(
                            activity as AppCompatActivity,
                            devices[i].deviceMac,
                            devices[i].deviceName,
                            currentDate,
                            connectForMeasure
                        ) {
                            // 戒指连接后再连接已绑定的杯垫
                            for (j in 0 until devices.size) {
                                if (devices[j].valid && devices[j].deviceType == 5) {
                                    coasterValid = devices[j].valid
                                    coasterDeviceMac = devices[j].deviceMac
                                    coasterDeviceName = devices[j].deviceName
                                }
                            }
                            if (coasterValid && CoasterManager.getInstance()?.isConnected() == false) {
                                coasterConnectPending = false
                                CoasterManager.getInstance()?.connectDevice(
                                    activity as AppCompatActivity,
                                    coasterDeviceMac,
                                    coasterDeviceName,
                                    currentDate
                                ) { }
                            }
                        }
                        // Skips the coaster check below for this ring entry; a ring that is
                        // already connected falls through to it, where the type-5 test is false.
                        continue
                    }
                }
                if (devices[i].deviceType == 5 && CoasterManager.getInstance()?.isConnected() == false) {
                    coasterConnectPending = false
                    CoasterManager.getInstance()?.connectDevice(
                        activity as AppCompatActivity,
                        devices[i].deviceMac,
                        devices[i].deviceName,
                        currentDate
                    ) { }
                }
            } else if (devices[i].valid && devices[i].deviceType == 5 && CoasterManager.getInstance()?.isConnected() == false) {
                coasterConnectPending = false
                CoasterManager.getInstance()?.connectDevice(
                    activity as AppCompatActivity,
                    devices[i].deviceMac,
                    devices[i].deviceName,
                    currentDate
                ) { }
            }
        }
    }

    /**
     * Skips the explanation dialog when location is granted and either body sensors are granted or
     * this is neither the first load nor a pending coaster bind. firstLoad is cleared on both
     * paths, so later calls only need location. Refusing the dialog ends the chain.
     */
    private fun checkBodySensorPermission(connect: Boolean) {
        if (PermissionUtils.isLocationGranted(activity) &&
            (!firstLoad && !coasterConnectPending || PermissionUtils.isBodySensorGranted(activity))) {
            firstLoad = false
            requestBluetoothEnable(connect)
            return
        }
        firstLoad = false
        TipsDialog.createFull(
            activity,
            getString(R.string.permission_title),
            getString(R.string.loction_bodysensors_info),
            getString(R.string.loction_bodysensors_device),
            getString(R.string.agree),
            getString(R.string.refuse),
            object : TipsDialog.TipsListener {
                override fun onCancel() {}
                override fun onConfirm() { requestBluetoothEnable(connect) }
            }
        ).show()
    }

    /**
     * The explanation dialog appears only when no band and no coaster are bound and body sensors
     * are not granted. Otherwise the permission is requested directly, and
     * SensorPermissionCallback handles the result.
     */
    private fun requestBodySensorPermission() {
        if (RingDeviceManager.getInstance()?.hasValidBand() == false &&
            CoasterManager.getInstance()?.hasValidCoaster() == false &&
            !PermissionUtils.isBodySensorGranted(activity)) {
            TipsDialog.createFull(
                activity,
                getString(R.string.permission_title),
                getString(R.string.bodysensors_info),
                getString(R.string.bodysensors_device),
                getString(R.string.agree),
                getString(R.string.refuse),
                object : TipsDialog.TipsListener {
                    override fun onCancel() {}
                    override fun onConfirm() {
                        PermissionUtils.create("android.permission.BODY_SENSORS")
                            .setRequestCallback(SensorPermissionCallback(this@HomeFragment)).request()
                    }
                }
            ).show()
            return
        }
        PermissionUtils.create("android.permission.BODY_SENSORS")
            .setRequestCallback(SensorPermissionCallback(this)).request()
    }

    /**
     * Sets whether the permission chain should end in a measurement; the connect dialog clears it.
     */
    fun setPendingConnect(pending: Boolean) {
        pendingConnect = pending
    }

    /**
     * The connect dialog was dismissed: no measurement follows, so the pending flag is dropped.
     */
    fun cancelConnectRing() {
        pendingConnect = false
    }

    /**
     * Public so the host can reapply headerBgRes once the parent's rvList item count changes.
     */
    fun updateHeaderBackground() {
        binding.topIconTwo.setBackgroundResource(headerBgRes)
    }

    /**
     * Stores the flag for bluetoothLauncher, then takes one of three routes. If Bluetooth is on
     * and connect is allowed (always allowed below API 31), it goes straight to location. On API
     * 31+ without connect permission, it requests BLUETOOTH_SCAN before asking to enable.
     * Otherwise it asks the system to turn Bluetooth on.
     */
    private fun requestBluetoothEnable(checkLocation: Boolean) {
        pendingScan = checkLocation
        if (PermissionUtils.isBluetoothEnabled(activity) &&
            (Build.VERSION.SDK_INT < 31 || PermissionUtils.isBluetoothConnectGranted(activity))) {
            requestLocationThen(checkLocation)
            return
        }
        if (Build.VERSION.SDK_INT >= 31 && !PermissionUtils.isBluetoothConnectGranted(activity)) {
            PermissionUtils.create("android.permission.BLUETOOTH_SCAN")
                .setRequestCallback(object : PermissionUtils.RequestResultCallback {
                    override fun onGranted2(permissions: List<String>) {
                        // The action string is the value of
                        // BluetoothAdapter.ACTION_REQUEST_ENABLE; the result arrives in
                        // bluetoothLauncher.
                        bluetoothLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
                    }
                    // A refusal ends the connect chain but still moves on to the body-sensor
                    // request.
                    override fun onDenied2(grantedList: List<String>, deniedPermissions: List<String>) {
                        ToastUtils.show(getString(R.string.permission_bluetooth_storage))
                        requestBodySensorPermission()
                    }
                }).request()
            return
        }
        bluetoothLauncher.launch(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
    }

    /**
     * Last step of the chain. After location is granted, the first matching branch wins: a pending
     * measurement, then connect=true (connect devices, then the body-sensor request), then a
     * pending coaster bind, then the change-device or enable-Bluetooth dialog.
     */
    private fun requestLocationThen(connect: Boolean) {
        PermissionUtils.create("android.permission-group.LOCATION")
            .setRequestCallback(object : PermissionUtils.RequestResultCallback {
                override fun onGranted2(permissions: List<String>) {
                    // A pending measurement with a disconnected ring shows ConnectRingDialog. If
                    // the ring is already connected, the flag is cleared and the measurement
                    // screen opens at once.
                    if (pendingConnect) {
                        if (RingDeviceManager.getInstance()?.isConnectedSafe() == false) {
                            ConnectRingDialog(
                                activity,
                                getString(R.string.connect_ring_measure),
                                ConfirmDialogCallback(this@HomeFragment)
                            ).show()
                        } else {
                            pendingConnect = false
                            openActivity(BodyStateMonitorActivity::class.java, null)
                        }
                        return
                    }
                    if (connect) {
                        connectDevices()
                        requestBodySensorPermission()
                        return
                    }
                    // The flag is cleared only when an activity is available, so a detached
                    // fragment keeps the bind request pending.
                    if (coasterConnectPending) {
                        val fragmentActivity = activity
                        if (fragmentActivity != null) {
                            coasterConnectPending = false
                            BindDeviceActivity.companion.start(fragmentActivity, 5)
                        }
                        return
                    }
                    val hasValidBand = RingDeviceManager.getInstance()?.hasValidBand() == true
                    val fragmentActivity = activity
                    val dialog: Dialog? = if (hasValidBand) {
                        fragmentActivity?.let { ChangeDeviceDialog(it) }
                    } else {
                        fragmentActivity?.let { BluetoothEnableDialog(it) }
                    }
                    dialog?.show()
                }
                override fun onDenied2(grantedList: List<String>, deniedPermissions: List<String>) {
                    ToastUtils.show(getString(R.string.permission_bluetooth_storage))
                    requestBodySensorPermission()
                }
            }).request()
    }

    /**
     * A grant sets pendingConnect and runs the chain with connect=true, so requestLocationThen
     * ends in the measurement branch. A denial only shows a toast.
     */
    private fun requestCameraPermission() {
        PermissionUtils.create("android.permission-group.CAMERA")
            .setRequestCallback(object : PermissionUtils.RequestResultCallback {
                override fun onGranted2(permissions: List<String>) {
                    pendingConnect = true
                    checkBodySensorPermission(true)
                }
                override fun onDenied2(grantedList: List<String>, deniedPermissions: List<String>) {
                    ToastUtils.show(getString(R.string.permission_camera))
                }
            }).request()
    }

    /**
     * Reads today's step count once activity recognition is granted. fragment.activity!! throws if
     * the fragment is detached by then.
     */
    class ActivityRecognitionGrantCallback(private val fragment: HomeFragment) : PermissionUtils.RequestResultCallback {
        override fun onGranted2(grantedPermissions: MutableList<String>) {
            StepCountManager.companion.getInstance()?.fetchTodayStepCount(fragment.activity!!)
        }

        override fun onDenied2(
            grantedPermissions: MutableList<String>,
            deniedPermissions: MutableList<String>
        ) {
            ToastUtils.show(fragment.getString(R.string.permission_bodysensors_storage))
        }
    }

    /**
     * Same grant and deny handling as ActivityRecognitionGrantCallback, for a storage permission
     * request.
     */
    class StoragePermissionCallback(private val fragment: HomeFragment) : PermissionUtils.RequestResultCallback {
        override fun onGranted2(grantedPermissions: MutableList<String>) {
            StepCountManager.companion.getInstance()?.fetchTodayStepCount(fragment.activity!!)
        }

        override fun onDenied2(
            grantedPermissions: MutableList<String>,
            deniedPermissions: MutableList<String>
        ) {
            ToastUtils.show(fragment.getString(R.string.permission_bodysensors_storage))
        }
    }

    /**
     * Listener for the ConnectRingDialog that requestLocationThen shows when a measurement is
     * pending but the ring is not connected.
     */
    class ConfirmDialogCallback(private val fragment: HomeFragment) : ConnectRingDialog.ConnectRingListener {
        override fun onConnect() {
            // Connecting clears the pending flag, while cancelling goes through
            // `cancelConnectRing` instead. The measurement screen connects the ring itself.
            fragment.setPendingConnect(false)
            fragment.openActivity(BodyStateMonitorActivity::class.java, null)
        }

        override fun onCancel() {
            fragment.cancelConnectRing()
        }
    }

    /**
     * Adapts a Throwable consumer to onWeekError, which only stops the refresh spinner.
     */
    class HandleWarningReference(private val fragment: HomeFragment) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            fragment.onWeekError(p1)
        }
    }

    /**
     * Accepts a string and does nothing, for call sites that need a (String) -> Unit callback.
     */
    object NoOpStringConsumerB : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    object NoOpStringConsumerC : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    object NoOpStringConsumerD : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    object NoOpStringConsumerA : Function1<String, Unit> {
        override fun invoke(p0: String) {}
    }

    /**
     * Each handler below forwards one view-model result to the matching private apply method. As
     * nested classes they can call the fragment's private members.
     */
    class WeekHeartResultHandler(private val fragment: HomeFragment) : Function1<List<WeekMeasureInfo>, Unit> {
        override fun invoke(p1: List<WeekMeasureInfo>) {
            fragment.applyWeekHeartList(p1)
        }
    }

    class MonthHeartResultHandler(private val fragment: HomeFragment) : Function1<List<WeekMeasureInfo>, Unit> {
        override fun invoke(p1: List<WeekMeasureInfo>) {
            fragment.applyWeekBloodList(p1)
        }
    }

    class BloodDataResultHandler(private val fragment: HomeFragment) : Function1<JsonResponse, Unit> {
        override fun invoke(p1: JsonResponse) {
            fragment.applyBloodResponse(p1)
        }
    }

    class GameDataResultHandler(private val fragment: HomeFragment) : Function1<JsonResponse, Unit> {
        override fun invoke(p1: JsonResponse) {
            fragment.applyGameList(p1)
        }
    }

    class DeviceListResultHandler(private val fragment: HomeFragment) : Function1<List<DeviceList>, Unit> {
        override fun invoke(p1: List<DeviceList>) {
            fragment.applyDevices(p1)
        }
    }

    /**
     * Entry point after the body-sensor permission. A grant leads to reading today's steps,
     * directly below API 29 or after the activity recognition request; a denial only shows a
     * toast.
     */
    class SensorPermissionCallback(private val fragment: HomeFragment) : PermissionUtils.RequestResultCallback {
        override fun onGranted2(grantedPermissions: MutableList<String>) {
            // Android 10+ needs the activity recognition permission before steps can be read
            if (Build.VERSION.SDK_INT >= 29) {
                PermissionUtils.create("android.permission.ACTIVITY_RECOGNITION").setRequestCallback(
                    HomeFragment.ActivityRecognitionGrantCallback(fragment)
                ).request()
            } else {
                StepCountManager.companion.getInstance()?.fetchTodayStepCount(fragment.activity!!)
            }
        }

        override fun onDenied2(
            grantedPermissions: MutableList<String>,
            deniedPermissions: MutableList<String>
        ) {
            ToastUtils.show(fragment.getString(R.string.permission_bodysensors_storage))
        }
    }

    /**
     * The classes below provide, as plain function objects, the parts that the viewModels()
     * delegate uses to resolve a ViewModel: the store, the factory, the creation extras and the
     * owner. This one returns the owner's ViewModelStore, resolving the lazy owner on first use.
     */
    class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return ownerDelegate.value.viewModelStore
        }
    }

    /**
     * Uses the owner's default factory when the owner implements
     * HasDefaultViewModelProviderFactory, and the fragment's default factory otherwise.
     */
    class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val owner = ownerDelegate.value
            val instance = if (owner is HasDefaultViewModelProviderFactory) owner else null
            return instance?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }

    class CreationExtrasProducer(private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
        // Prefers the supplied extras, then the owner's defaults, then empty extras
        override fun invoke(): CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) return extras
            val owner = ownerDelegate.value
            val instance = if (owner is HasDefaultViewModelProviderFactory) owner else null
            val defaultExtras = instance?.defaultViewModelCreationExtras
            return defaultExtras ?: CreationExtras.Empty
        }
    }

    /**
     * Defers to the wrapped producer each time, so the owner is looked up when invoked, not when
     * the object is built.
     */
    class OwnerProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
        override fun invoke(): ViewModelStoreOwner {
            return ownerProducer.invoke()
        }
    }

    /**
     * Returns the fragment it was built with, for use as the default ViewModelStoreOwner.
     */
    class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}
