/*
 * Shows one shared member's health card on the home page: a swipeable strip of recent days, a
 * month grid of the same days, and a detail panel for whichever day is selected. HomeViewModel
 * requests week, month and blood data for memberInfo.shareUserId, and the observers registered in
 * initData merge the results into two index-aligned lists of WeekMeasureInfo. weekMeasureInfoList
 * feeds the day strip and dataCacheList feeds the month grid. Every day tap, return-to-today
 * action or data refresh for the selected day goes through showDayInfo and rewrites the title text
 * in parentBinding, a header that belongs to the binding passed in rather than to this fragment's
 * layout. initView must run before initData because the date bounds and lists it builds are read
 * there.
 */
package app.health2

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractMeasureBinding
import app.databinding.SeekBarLayoutBinding
import app.dialog.IconPickerDialog
import app.ui.base.BaseFragment
import app.ui.base.BaseViewHolder
import app.ui.base.GenericAdapter
import app.util.DateUtils
import app.util.DensityUtils
import app.util.GsonUtils
import app.util.LogUtils
import app.util.StringUtils
import app.util.ToastUtils
import viewmodel.HomeViewModel
import com.obvino.ring.app.R
import com.obvino.ring.app.mode.SolsaTorInfo
import com.obvino.ring.app.mode.MonthLocalDate
import com.obvino.ring.app.mode.VitalBloodInfo
import com.obvino.ring.app.mode.WeekMeasureInfo
import com.obvino.ring.app.mode.event.LoginEvent
import com.obvino.ring.app.net.bean.JsonResponse
import com.obvino.ring.app.ui.device.RingDeviceManager
import com.obvino.ring.app.ui.device.coaster.CoasterManager
import com.obvino.ring.app.ui.home.activity.BloodStatisticsActivity
import com.obvino.ring.app.ui.mine.activity.MyDeviceListActivity
import com.obvino.ring.app.utils.CommonUtils
import com.obvino.ring.app.widget.NoScrollLayoutManager
import com.ralnolio.common.util.IotLog
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.threeten.bp.LocalDate

/**
 * 首页-健康卡片
 */
class MemberFragment(
    val parentBinding: SeekBarLayoutBinding,
    private val memberInfo: SolsaTorInfo,
) :
    BaseFragment<AbstractMeasureBinding>(),
    View.OnClickListener {

    /**
     * Scoped to this fragment by viewModels(); its LiveData streams are observed in initData, and
     * every load request in this file goes through it.
     */
    private val viewModel: HomeViewModel by viewModels()

    // 当前选中日期的饮水量ml
    var drinkWater = 0

    // 一周每天数据
    private var weekDayAdapter: GenericAdapter<WeekMeasureInfo>? = null

    /**
     * Text of today's date from DateUtils.formatDate. It is compared as a string with
     * WeekMeasureInfo.day and LocalDate.toString(), which gives ISO yyyy-MM-dd, so both must use
     * the same format for "today" to be recognised.
     */
    private lateinit var currentDate: String

    //--当前选中日期
    private var selectedDate: String = ""
    /**
     * First and last dates of DateUtils.getCurrentWeekDays(), set in initView; lateinit, so
     * reading them before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var startDay: String
    private lateinit var endDay: String

    // 切换月份日期数据
    private lateinit var monthWeekAdapter: GenericAdapter<MonthLocalDate>

    // 总页数
    private var pageCount: Int = 0

    // 左右滑动距离
    private var scrollDx: Int = 0

    // 七天数据-展开或关闭月份数据
    private var selectorMonth = false

    // 是否刷新数据
    private var isRefreshNet = false

    // 切换过天样式
    private var selectDateStyle = 0;

    // 星期标题
    private var weekDayHeartAdapter: GenericAdapter<LocalDate>? = null;

    // 月份中每周数据
    private var weekRowAdapter: GenericAdapter<WeekMeasureInfo>? = null

    // 星期标题
    private var weekDates: List<LocalDate> = ArrayList()

    // 近几周的日期
    private var monthWeekDates: List<LocalDate> = ArrayList()

    // 月份信息
    private val monthLocalDateList = mutableListOf<MonthLocalDate>()

    // 一周每天数据
    private val weekMeasureInfoList = mutableListOf<WeekMeasureInfo>()

    // 缓存网络返回的数据
    private val dataCacheList = mutableListOf<WeekMeasureInfo>()

    /**
     * 1-based index of the seven-day page shown in weekRecycler; initView overwrites this starting
     * value with pageCount.
     */
    private var pageNumber = 4

    // 当前选中心率
    private var selectordHeart = "";

    // 当前选择舒张压
    private var selectordDiff = "";

    // 选中日期
    private var selectorDay = "";

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_other
    }

    /**
     * Observers are attached before the first requests so every result reaches its handler. Only
     * the current week is loaded here with loadData; the whole recent span goes to loadMonthHeart.
     * The check on monthWeekDates keeps the [0] and [size - 1] reads from throwing on an empty
     * list.
     */
    override fun initData() {
        viewModel.errorData.observe(this) { e -> handleWarning(e) }
        viewModel.weekHeartData?.observe(this) { data -> handleWeekHeartResult(data) }
        viewModel.monthHeartData?.observe(this) { data -> handleMonthHeartResult(data) }
        viewModel.bloodData?.observe(this) { response -> handlebloodDataResult(response) }
        loadData(startDay, endDay)
        if (!monthWeekDates.isEmpty()) {
            viewModel.loadMonthHeart(
                memberInfo.shareUserId,
                monthWeekDates[0].toString(),
                monthWeekDates[monthWeekDates.size - 1].toString()
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        parentBinding.ivThird.setOnClickListener(this)
        parentBinding.ivSecond.setOnClickListener(this)
        // 拦截进度条的触摸
        parentBinding.stepSeekBar.setOnTouchListener { _, _ ->
            true
        }
        binding.finishIcon.setOnClickListener(this)
        binding.homeDataUpdateText.setOnClickListener(this)
        binding.showIconText.setOnClickListener(this)
        binding.switchSevenDateIcon.setOnClickListener(this)
        binding.measureResultBinding.heartRateLayout.setOnClickListener(this)
        binding.measureResultBinding.bpDiffLayout.setOnClickListener(this)
        binding.healthReportBinding.sleepLayout.setOnClickListener(this)
        binding.healthReportBinding.drinkWaterLayout.setOnClickListener(this)
        binding.healthReportBinding.stepLayout.setOnClickListener(this)
        binding.healthReportBinding.calorieLayout.setOnClickListener(this)
        binding.healthReportBinding.temperatureLayout.setOnClickListener(this)
        parentBinding.tvSecond.setOnClickListener(this)
        // Pull-to-refresh reloads only the selected day; each result handler and handleWarning
        // clears the spinner.
        binding.refreshLayout.setOnRefreshListener { onRefresh() }
        // Pages the day strip seven items at a time. scrollDx holds the dx of the most recent
        // onScrolled callback, and its sign picks the direction once scrolling goes idle.
        binding.weekRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 当停止滑动时检测距离跳转
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Negative dx moves back one page. With 28 days, going from page 4 to 3
                    // scrolls to position 14, the first day of page 3. At page 1 the return stops
                    // further paging, and the toast is shown on arriving there.
                    if (scrollDx < 0) {
                        // 向左滑动
                        if (pageNumber <= 1) return
                        pageNumber--
                        binding.weekRecycler.scrollToPosition(7 * pageNumber - 7)
                        if (pageNumber == 1) ToastUtils.show(getString(R.string.date_switch))
                    } else if (scrollDx > 0) {
                        // 向右滑动
                        pageNumber++
                        if (pageNumber > pageCount) {
                            pageNumber = pageCount
                            return
                        }
                        // Forward paging is clamped to pageCount. The last page targets the list
                        // end, so any leftover days are included. With 28 days, going from page 3
                        // to 4 gives toPosition 28 and scrolls to 27; otherwise page n scrolls to
                        // its last day, 7n - 1.
                        val toPosition = if (pageNumber == pageCount) {
                            weekMeasureInfoList.size
                        } else {
                            pageNumber * 7
                        }
                        binding.weekRecycler.scrollToPosition(toPosition - 1)
                        if (pageNumber == pageCount) ToastUtils.show(getString(R.string.date_switch))
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the sign of the latest dx matters to onScrollStateChanged; the value is
                // overwritten on every scroll step.
                scrollDx = dx
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    @SuppressLint("NewApi", "SetTextI18n")
    override fun initView() {
        // The style index saved by the tv_show_icon dialog. Style 2 hides the heart icons and
        // shortens the rows, style 1 picks the "finish" icon variants, and other values take the
        // default drawables.
        selectDateStyle = cache.getIntOrDefault("selectIconIndex", 0)
        binding.dateIcon.setBackgroundResource(
            if (selectDateStyle == 2) {
                R.drawable.home_long_below_no_bg
            } else {
                R.drawable.home_long_below_bg
            }
        )
        binding.measureResultBinding.healthReportLayout.visibility = View.VISIBLE
        // monthDateRecycler is a 7-column grid that shows only weekday headers (see
        // initWeekDayHeartAdapter); the dates themselves are in dateRecycler.
        binding.monthDateRecycler.layoutManager = GridLayoutManager(activity, 7)

        // 不支持滚动页面
        binding.weekRecycler.layoutManager = NoScrollLayoutManager(activity, 0, false)

        // 获取当前日期
        currentDate = DateUtils.formatDate(Date())
        // The selection starts on today, so showDayInfo and the title begin there.
        selectedDate = currentDate
        parentBinding.tvThird.text =
            DateUtils.getMonthString(currentDate) + getString(R.string.month) + DateUtils.getDayOfMonthString(
                currentDate
            ) + getString(R.string.day)
        binding.dateRecycler.layoutManager = LinearLayoutManager(activity)

        weekDates = DateUtils.getCurrentWeekDays()
        // pageCount is the floor of size / 7: 28 dates give 4 pages, and 30 dates would also give
        // 4. pageNumber then starts on the last page, which holds today.
        monthWeekDates = DateUtils.getRecentWeekDays()

        //计算总页数
        pageCount = (monthWeekDates.size / 7.0f).toInt()

        //选中现在所在的页数
        pageNumber = pageCount
        startDay = weekDates[0].toString()
        endDay = weekDates[weekDates.size - 1].toString()

        // Two lists are built with the same order and day strings but separate objects:
        // weekMeasureInfoList marks today as selected, and dataCacheList starts with no selection.
        // Later code indexes both lists with one index, so they must stay the same length and
        // order.
        for (i in monthWeekDates.indices) {
            weekMeasureInfoList.add(
                WeekMeasureInfo(false,
                    "",
                    monthWeekDates[i].toString(),
                    false,
                    "",
                    "",
                    "",
                    0,
                    0,
                    0,
                    0,
                    0.0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    monthWeekDates[i].toString() == currentDate,
                    "",
                    0,
                    0,
                    0)
            )

            // 缓存数据网络返回数据
            dataCacheList.add(
                WeekMeasureInfo(false,
                    "",
                    monthWeekDates[i].toString(),
                    false,
                    "",
                    "",
                    "",
                    0,
                    0,
                    0,
                    0,
                    0.0,
                    "",
                    0,
                    0,
                    0,
                    0,
                    false,
                    "",
                    0,
                    0,
                    0)
            )
        }

        // 星期标题
        initWeekDayHeartAdapter()
        // 一周每天数据
        initWeekDayAdapter()
        generateMonthDates()
        initMonthDateAdapter()
        // Starts the strip on its last seven days; with 28 entries this is position 21.
        binding.weekRecycler.scrollToPosition(weekMeasureInfoList.size - 7)
        // Hides the detail block until some later code makes it visible.
        binding.healthReportBinding.dataDetailLayout.visibility = View.GONE
    }

    /**
     * Every click handled here first requires checkLogin(); when it fails, nothing happens.
     */
    override fun onClick(v: View?) {
        if (!checkLogin()) {
            return
        }
        when (v?.id) {
            R.id.iv_top_ring -> {    //进入我的设备列表页面
                openActivity(MyDeviceListActivity::class.java, null)
            }

            // The member's day blood pressure; the other statistics screens read only the user's
            // own records.
            R.id.rl_blood -> {
                // selectorDay is the day last passed to showDayInfo, so this screen opens on the
                // day shown in the card.
                BloodStatisticsActivity.LAUNCHER.start(requireContext(), selectorDay, memberInfo)
            }

            R.id.tv_back_today -> {  //返回今天
                // Returns early when today is already selected. Otherwise it reselects today in
                // the strip, refreshes both adapters and scrolls to the newest day.
                if (selectedDate == currentDate) return
                parentBinding.tvSecond.visibility = View.GONE
                pageNumber = pageCount
                selectedDate = currentDate
                for (i in weekMeasureInfoList.indices) {
                    weekMeasureInfoList[i].isSelect = weekMeasureInfoList[i].day == selectedDate
                    if (weekMeasureInfoList[i].day == selectedDate) {
                        parentBinding.tvThird.text =
                            DateUtils.getMonthString(weekMeasureInfoList[i].day) + getString(R.string.month) + DateUtils.getDayOfMonthString(
                                weekMeasureInfoList[i].day
                            ) + getString(R.string.day)
                        showDayInfo(weekMeasureInfoList[i])
                    }
                }
                weekDayAdapter?.notifyDataSetChanged()
                monthWeekAdapter.notifyDataSetChanged()
                binding.weekRecycler.scrollToPosition(weekMeasureInfoList.size - 1)
            }

            R.id.tv_home_back_today -> {  //返回今天
                // Same reset as tv_back_today but with no early return, so it runs even when today
                // is already selected.
                selectedDate = currentDate
                pageNumber = pageCount
                parentBinding.tvSecond.visibility = View.GONE
                for (i in weekMeasureInfoList.indices) {
                    weekMeasureInfoList[i].isSelect = weekMeasureInfoList[i].day == selectedDate
                    if (weekMeasureInfoList[i].day == selectedDate) {
                        parentBinding.tvThird.text =
                            DateUtils.getMonthString(weekMeasureInfoList[i].day) + getString(R.string.month) + DateUtils.getDayOfMonthString(
                                weekMeasureInfoList[i].day
                            ) + getString(R.string.day)
                        showDayInfo(weekMeasureInfoList[i])
                    }
                }
                weekDayAdapter?.notifyDataSetChanged()
                monthWeekAdapter.notifyDataSetChanged()
                binding.weekRecycler.scrollToPosition(weekMeasureInfoList.size - 1)
            }

            R.id.tv_show_icon -> {   //切换样式
                // The chosen index is saved under "selectIconIndex", the key initView reads, so
                // the style lasts across recreations. Both adapters are rebound because their row
                // heights and icons depend on selectDateStyle.
                IconPickerDialog(requireContext(), object : IconPickerDialog.OnIconSelectListener {
                    override fun onSelected(index: Int) {
                        selectDateStyle = index
                        // putInt2 writes the same key that getIntOrDefault reads in initView.
                        cache.putInt2("selectIconIndex", index)
                        binding.switchDateIcon.setImageResource(CommonUtils.getWeekDayIcon(selectDateStyle))
                        monthWeekAdapter.notifyDataSetChanged()
                        weekDayAdapter?.notifyDataSetChanged()
                    }
                }).show()
            }

            R.id.iv_switch_date -> {  // 打开月份数据
                // Switches to the month grid; the adapter is rebound so selection and style are
                // current when it appears.
                selectorMonth = true;
                binding.weekRecycler.visibility = View.GONE;
                binding.finishIcon.visibility = View.GONE;
                binding.monthDateLayout.visibility = View.VISIBLE;
                binding.dateBackground.setBackgroundResource(R.drawable.bg_white_bottom_radius_r16);
                binding.switchDateIcon.setImageResource(
                    CommonUtils.getWeekDayIcon(selectDateStyle)
                );
                // 展开月份数据
                binding.dateIcon.setBackgroundResource(R.drawable.home_long_middle_bg);
                monthWeekAdapter.notifyDataSetChanged();
            }

            R.id.iv_switch_seven_date -> { // 关闭月份数据 展开七天数据
                selectorMonth = false;
                binding.weekRecycler.visibility = View.VISIBLE;
                binding.finishIcon.visibility = View.VISIBLE;
                binding.monthDateLayout.visibility = View.GONE;
                binding.dateBackground.setBackgroundColor(
                    resources.getColor(
                        R.color.transparent, null
                    )
                );
                binding.dateIcon.setBackgroundResource(
                    if (selectDateStyle == 2) {
                        R.drawable.home_long_below_no_bg
                    } else {
                        R.drawable.home_long_below_bg
                    }
                );
                // Moves back to the strip and jumps to the page that holds selectedDate. For
                // example, index 9 gives page 2 and a scroll to position 7. Indices 21 to 27 give
                // page 4 and a scroll to the last item; the branches stop at index 27.
                for (i in weekMeasureInfoList.indices) {
                    if (weekMeasureInfoList[i].day == selectedDate) {
                        weekMeasureInfoList[i].isSelect = true;
                        // Each page spans seven indices, so index i lies on page i / 7 + 1.
                        if (i < 7) {
                            pageNumber = 1;
                            binding.weekRecycler.scrollToPosition(0);
                        } else if (i >= 7 && i < 14) {
                            pageNumber = 2;
                            binding.weekRecycler.scrollToPosition(2 * 7 - 7);
                        } else if (i >= 14 && i < 21) {
                            pageNumber = 3;
                            binding.weekRecycler.scrollToPosition(3 * 7 - 7);
                        } else if (i >= 21 && i < 28) {
                            pageNumber = 4;
                            binding.weekRecycler.scrollToPosition(weekMeasureInfoList.size - 1);
                        }
                    } else {
                        weekMeasureInfoList[i].isSelect = false;
                    }
                }
                weekDayAdapter?.notifyDataSetChanged()
            }
        }
    }

    // 按月份分组日期
    private fun generateMonthDates() {
        // Collects the distinct month numbers in first-seen order; with an ordered date span, each
        // month appears once. Grouping uses monthValue only, so the year is ignored.
        val monthList = mutableListOf<Int>()
        for (i in monthWeekDates.indices) {
            if (monthList.isEmpty() || !monthList.contains(monthWeekDates[i].monthValue)) {
                monthList.add(monthWeekDates[i].monthValue)
            }
        }
        // Each month gets the dates that fall in it, in their original order. A span that crosses
        // one month boundary yields two MonthLocalDate entries, for example 4 dates then 24 dates.
        for (i in monthList.indices) {
            val dateList = mutableListOf<LocalDate>()
            for (j in monthWeekDates.indices) {
                if (monthList[i] == monthWeekDates[j].monthValue) {
                    dateList.add(monthWeekDates[j])
                }
            }
            monthLocalDateList.add(MonthLocalDate(monthList[i], dateList))
        }
    }

    /**
     * One row per MonthLocalDate. Each row holds its own inner 7-column grid, built by
     * setupMonthWeekRows each time the row is bound.
     */
    private fun initMonthDateAdapter() { // 初始化月份列表
        monthWeekAdapter =
            GenericAdapter<MonthLocalDate>(monthLocalDateList, object : GenericAdapter.ViewBinder<MonthLocalDate> {
                // 获取当前位置的布局
                override fun getItemType(position: Int): Int {
                    return R.layout.item_month_date
                }

                override fun bind(
                    helper: BaseViewHolder?, list: List<MonthLocalDate>?, position: Int,
                ) {
                    // The !! on the inner RecyclerView and the date list makes a missing rv_data
                    // view or a null list throw here.
                    val monthTime = list?.get(position)
                    helper?.apply {
                        setText2(
                            R.id.tv_month,
                            "" + monthTime?.month + getString(R.string.month),
                        )
                    }

                    // 获取RecyclerView控件
                    val rvDate: RecyclerView? = helper?.getView(R.id.rv_data) as RecyclerView?

                    // 设置RecyclerView的布局管理器
                    rvDate?.layoutManager = GridLayoutManager(activity, 7)

                    // 调用方法设置了每周数据
                    setupMonthWeekRows(
                        rvDate!!, monthTime?.list!!, position
                    )
                }
            })
        // The month list goes into dateRecycler; monthDateRecycler keeps the weekday headers.
        binding.dateRecycler.adapter = monthWeekAdapter
    }

    // 每周数据
    private fun setupMonthWeekRows(rvWeek: RecyclerView, weekDates: List<LocalDate>, r: Int) {
        // Builds one month's cell list. Blanks come first: for i in 1 until
        // getDayOfWeekIndex(first date) adds index - 1 empty items, so an index of 3 gives two
        // blanks and the first date falls in the third column. r is the month row position passed
        // from the outer adapter.
        val datas = mutableListOf<WeekMeasureInfo>()
        // 月初之前的空白占位
        for (i in 1 until DateUtils.getDayOfWeekIndex(weekDates[0]) step 1) {
            datas.add(
                WeekMeasureInfo(false, "", "", false, "", "", "", 0, 0, 0, 0, 0.0, "", 0, 0, 0, 0,
                    false, "", 0, 0, 0)
            )
        }
        for (i in weekDates.indices) {
            // The cells are the same WeekMeasureInfo objects held in dataCacheList, so setting
            // isSelect here also changes the cache. Dates with no matching cache entry get no
            // cell.
            for (j in dataCacheList.indices) { // 设置缓存中数据
                if (weekDates[i].toString() == dataCacheList[j].day) {
                    dataCacheList[j].isSelect = dataCacheList[j].day == selectedDate
                    datas.add(dataCacheList[j])
                    break
                }
            }
        }

        // 每周数据bind
        weekRowAdapter =
            GenericAdapter(datas, object : GenericAdapter.ViewBinder<WeekMeasureInfo> {
                override fun getItemType(position: Int): Int {
                    return R.layout.item_home_month_day
                }

                @SuppressLint("SetTextI18n")
                override fun bind(
                    helper: BaseViewHolder?,
                    list: List<WeekMeasureInfo>?,
                    position: Int,
                ) {
                    if (list == null || helper == null) return
                    val item = list[position]
                    helper.apply {

                        val llItem = helper.getView(R.id.ll_week_item) as LinearLayout
                        val layoutParams = llItem.layoutParams
                        // Month cells use 60dp for style 2 and 78dp otherwise; the strip in
                        // initWeekDayAdapter uses 54dp and 78dp.
                        val iconSizeDp = if (selectDateStyle == 2) 60F else 78F
                        layoutParams.height = DensityUtils.dpToPx(activity, iconSizeDp)

                        // Blank leading cells have an empty day, so they get no label or icons.
                        if (!StringUtils.isNullOrEmpty(item.day)) {
                            setText2(
                                R.id.tvWeekDay,
                                if (currentDate == item.day) getString(R.string.today)
                                else DateUtils.getDayOfMonthString(item.day),
                            )

                            // The heart shows only on the selected cell. The oval marks cells
                            // whose check flag is set but that are not selected, and neither is
                            // shown in style 2.
                            setVisibility2(
                                R.id.iv_heart,
                                if (item.isSelect && selectDateStyle != 2) View.VISIBLE
                                else View.GONE,
                            )
                            setVisibility2(
                                R.id.v_oval,
                                if (item.check && !item.isSelect && selectDateStyle != 2) View.VISIBLE
                                else View.GONE,
                            )
                        }

                        // The selected cell's heart drawable depends on check and on style 1;
                        // unselected cells with check set get the oval coloured by style 1.
                        if (item.isSelect) {
                            setBackgroundRes(
                                R.id.ll_week_item,
                                if (selectDateStyle == 2) R.drawable.home_date_not_show_icon
                                else R.drawable.home_date_choose
                            )
                            setBackgroundRes(
                                R.id.iv_heart, if (item.check) {
                                    if (selectDateStyle == 1) R.drawable.home_week_finish_day_icon_s
                                    else R.drawable.home_week_day_icon_s
                                } else {
                                    if (selectDateStyle == 1) R.drawable.home_week_finish_day_icon_n
                                    else R.drawable.home_week_day_icon_n
                                }
                            )
                        } else {
                            setBackgroundRes(R.id.ll_week_item, R.drawable.bg_transparent)
                            if (item.check) {
                                setBackgroundRes(
                                    R.id.v_oval, if (selectDateStyle == 1) {
                                        R.drawable.bg_55d086_oval
                                    } else {
                                        R.drawable.bg_ff5d5a_oval
                                    }
                                )
                            } else {
                                setImageDrawable2(R.id.iv_heart, null)
                                setBackground(R.id.v_oval, null)
                            }
                        }

                        setOnClickListener2(R.id.ll_week_item) {
                            // Blank cells and logged-out users are ignored.
                            if (!checkLogin() || StringUtils.isNullOrEmpty(item.day)) return@setOnClickListener2
                            selectedDate = item.day

                            helper.setBackgroundRes(
                                R.id.ll_week_item, R.drawable.home_date_choose
                            )
                            // The detail panel changes before the list is redrawn, so selectorDay
                            // and the panel already match the new selection.
                            showDayInfo(item)

                            // 通知戒指读取该日数据
                            if (!item.isRindHomeData && DateUtils.getMillisBetween(
                                    "$currentDate 00:00:00", item.day + " 00:00:00"
                                ) > 0
                            ) {
                                // The ring is asked for this day only when the day has not been
                                // read yet and DateUtils.getMillisBetween from today's midnight to
                                // the day's midnight is positive.
                                RingDeviceManager.getInstance()
                                    ?.readHealthData(activity as AppCompatActivity, item.day)
                            }
                            // The second header view shows when the tapped cell is in the first
                            // month row, or in the last month row before its final seven cells.
                            parentBinding.tvSecond.visibility = if ((r == monthLocalDateList.size - 1 && position < datas.size - 7) || r == 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            // Selection is reset by position in this month's cell list. The read
                            // flag is set on index j of both lists; the day is matched through
                            // dataCacheList, so the lists must be index-aligned.
                            for (i in 0 until datas.size) {
                                datas[i].isSelect = i == position
                                for (j in 0 until dataCacheList.size) {
                                    if (item.day == dataCacheList[j].day) {
                                        weekMeasureInfoList[j].isRindHomeData = true
                                        dataCacheList[j].isRindHomeData = true
                                    }
                                }
                            }

                            // A full rebind rebuilds every month's cell list, and
                            // setupMonthWeekRows recomputes isSelect from selectedDate, which also
                            // clears the highlight in the other months.
                            monthWeekAdapter.notifyDataSetChanged()
                            parentBinding.tvThird.text =
                                DateUtils.getMonthString(datas[position].day) + getString(R.string.month) + DateUtils.getDayOfMonthString(
                                    datas[position].day
                                ) + getString(R.string.day)
                        }
                    }
                }
            })
        rvWeek.adapter = weekRowAdapter
    }

    /**
     * The seven-day strip binds weekMeasureInfoList directly, so any change to that list shows
     * after notifyDataSetChanged.
     */
    private fun initWeekDayAdapter() { // 一周每天数据展示
        weekDayAdapter =
            GenericAdapter(weekMeasureInfoList, object : GenericAdapter.ViewBinder<WeekMeasureInfo> {
                override fun getItemType(position: Int): Int {
                    return R.layout.item_home_week_day
                }

                @SuppressLint("NewApi", "ResourceType")
                override fun bind(
                    helper: BaseViewHolder,
                    list: List<WeekMeasureInfo>,
                    position: Int,
                ) {
                    val item = list[position]
                    val llItem = helper.getView(R.id.ll_week_item) as LinearLayout
                    val layoutParams = llItem.layoutParams
                    // Row height depends on the style: 54dp for style 2 and 78dp for the others.
                    layoutParams.height = DensityUtils.dpToPx(
                        activity, (if (selectDateStyle == 2) 54F else 78F)
                    )
                    helper.setText2(
                        R.id.tvWeekDay,
                        if (currentDate == list[position].day) getString(R.string.today)
                        else DateUtils.getDayOfMonthString(list[position].day),
                    )

                    // The heart is hidden in style 2; otherwise its drawable follows check and
                    // style 1.
                    helper.setVisibility2(
                        R.id.iv_heart,
                        if (selectDateStyle == 2) View.GONE
                        else View.VISIBLE,
                    )
                    helper.setImageRes(
                        R.id.iv_heart,
                        if (item.check) {
                            if (selectDateStyle == 1) {
                                R.drawable.home_week_finish_day_icon_s
                            } else {
                                R.drawable.home_week_day_icon_s
                            }
                        } else {
                            if (selectDateStyle == 1) {
                                R.drawable.home_week_finish_day_icon_n
                            } else {
                                R.drawable.home_week_day_icon_n
                            }
                        },
                    )

                    // Only the selected day gets a highlight background, and style 2 uses the
                    // variant without an icon.
                    helper.setBackgroundRes(
                        R.id.ll_week_item, if (item.isSelect) {
                            if (selectDateStyle == 2) {
                                R.drawable.home_date_not_show_icon
                            } else {
                                R.drawable.home_date_choose
                            }
                        } else {
                            R.drawable.bg_transparent
                        }
                    )

                    helper.setOnClickListener2(R.id.ll_week_item) {
                        // Tapping the day that is already selected does nothing.
                        if (!checkLogin() || item.isSelect) return@setOnClickListener2
                        selectedDate = item.day
                        // The second header view shows only outside the last seven days. With 28
                        // entries, positions 0 to 20 show it.
                        parentBinding.tvSecond.visibility = if (position < weekMeasureInfoList.size - 7) View.VISIBLE else View.GONE
                        showDayInfo(item)

                        // 通知戒指读取该日数据
                        if (!item.isRindHomeData && DateUtils.getMillisBetween(
                                "$currentDate 00:00:00", item.day + " 00:00:00"
                            ) > 0
                        ) {
                            // The same rule as in the month grid: ask the ring only for unread
                            // days that give a positive getMillisBetween from today.
                            RingDeviceManager.getInstance()
                                ?.readHealthData(activity as AppCompatActivity, item.day)
                        }
                        // Selection moves to the tapped position. The read flag is copied into
                        // dataCacheList at the same index, which relies on the two lists being
                        // aligned.
                        for (i in weekMeasureInfoList.indices) {
                            weekMeasureInfoList[i].isSelect = i == position
                            if (item.day == weekMeasureInfoList[i].day) {
                                weekMeasureInfoList[i].isRindHomeData = true
                                dataCacheList[i].isRindHomeData = true
                            }
                        }

                        weekDayAdapter?.notifyDataSetChanged()
                        parentBinding.tvThird.text =
                            DateUtils.getMonthString(weekMeasureInfoList[position].day) + getString(R.string.month) + DateUtils.getDayOfMonthString(
                                weekMeasureInfoList[position].day
                            ) + getString(R.string.day)
                    }
                }
            })
        binding.weekRecycler.adapter = weekDayAdapter
    }

    /**
     * Weekday header labels for the month view, built from the current week's dates through
     * DateUtils.getWeekdayName.
     */
    private fun initWeekDayHeartAdapter() {
        weekDayHeartAdapter =
            GenericAdapter(weekDates, object : GenericAdapter.ViewBinder<LocalDate> {
                override fun getItemType(position: Int): Int {
                    return R.layout.item_week_layout;
                }

                @SuppressLint("NewApi", "ResourceType")
                override fun bind(
                    helper: BaseViewHolder,
                    list: List<LocalDate>,
                    position: Int,
                ) {
                    helper.setText2(R.id.tvWeek, DateUtils.getWeekdayName(activity, list[position]));
                }
            });
        binding.monthDateRecycler.adapter = weekDayHeartAdapter;
    }

    /**
     * Week data is always requested; blood data only when isLoggedIn() is true.
     */
    private fun loadData(start: String, end: String) {
        viewModel.loadWeekHeart(memberInfo.shareUserId, start, end)
        if (isLoggedIn()) {
            viewModel.loadBloodData(memberInfo.shareUserId)
        }
    }

    private fun handlebloodDataResult(response: JsonResponse) {
        LogUtils.logError("lina", "----jsonResponse---->${response.data}")
        // Any blood result stops the pull-to-refresh spinner, even when getData returns null and
        // nothing else changes.
        binding.refreshLayout.isRefreshing = false
        val vitalSignInfo: VitalBloodInfo? = response.getData(VitalBloodInfo::class.java)
        vitalSignInfo?.let {
            // A bloodEnum of 0 or less takes the else branch: a default bar, a hidden status icon,
            // and marker and arrow at 0dp and 18dp.
            if (vitalSignInfo.bloodEnum > 0) {
                binding.bloodValueBinding.bloodDescText.text = vitalSignInfo.bloodDesc
                binding.bloodValueBinding.bloodAdviceText.text = vitalSignInfo.bloodAdvice
                binding.bloodValueBinding.bloodStatusIcon.visibility = View.VISIBLE
                // Each value picks a bar image, a status icon, text gravity, and marker and arrow
                // x offsets in dp: 2 gives 217/234, 3 gives 263/281, and any other positive value
                // gives 143/161.
                when (vitalSignInfo.bloodEnum) {
                    2 -> {
                        binding.bloodValueBinding.bloodBarImage.setImageResource(R.drawable.home_qixue_value3)
                        binding.bloodValueBinding.bloodStatusIcon.setImageResource(R.drawable.icon_blood_good)
                        binding.bloodValueBinding.bloodIndicatorMarker.x =
                            DensityUtils.dpToPx(activity, 217f).toFloat()
                        binding.bloodValueBinding.bloodLevelText.gravity = Gravity.RIGHT
                        binding.bloodValueBinding.bloodIndicatorArrow.x =
                            DensityUtils.dpToPx(activity, 234f).toFloat()
                    }

                    3 -> {
                        binding.bloodValueBinding.bloodBarImage.setImageResource(R.drawable.home_qixue_value)
                        binding.bloodValueBinding.bloodStatusIcon.setImageResource(R.drawable.icon_blood_very_good)
                        binding.bloodValueBinding.bloodIndicatorMarker.x =
                            DensityUtils.dpToPx(activity, 263f).toFloat()
                        binding.bloodValueBinding.bloodLevelText.gravity = Gravity.RIGHT
                        binding.bloodValueBinding.bloodIndicatorArrow.x =
                            DensityUtils.dpToPx(activity, 281f).toFloat()
                    }

                    else -> {
                        binding.bloodValueBinding.bloodBarImage.setImageResource(R.drawable.home_qixue_value2)
                        binding.bloodValueBinding.bloodStatusIcon.setImageResource(R.drawable.icon_blood_bad)
                        binding.bloodValueBinding.bloodIndicatorMarker.x =
                            DensityUtils.dpToPx(activity, 143f).toFloat()
                        binding.bloodValueBinding.bloodLevelText.gravity = Gravity.CENTER
                        binding.bloodValueBinding.bloodIndicatorArrow.x =
                            DensityUtils.dpToPx(activity, 161f).toFloat()
                    }
                }
            } else {
                binding.bloodValueBinding.bloodBarImage.setImageResource(R.drawable.home_qixue_defualt_value)
                binding.bloodValueBinding.bloodDescText.text = vitalSignInfo.bloodDesc
                binding.bloodValueBinding.bloodAdviceText.text = vitalSignInfo.bloodAdvice
                binding.bloodValueBinding.bloodStatusIcon.visibility = View.GONE
                binding.bloodValueBinding.bloodIndicatorMarker.x =
                    DensityUtils.dpToPx(activity, 0f).toFloat()
                binding.bloodValueBinding.bloodLevelText.gravity = Gravity.LEFT
                binding.bloodValueBinding.bloodIndicatorArrow.x =
                    DensityUtils.dpToPx(activity, 18f).toFloat()
            }
        }
    }

    private fun handleWeekHeartResult(data: List<WeekMeasureInfo>) {
        binding.refreshLayout.isRefreshing = false
        LogUtils.logError("lina", "---本周7天血氧心率----->${GsonUtils.toJson(data)}")

        // An empty or null result leaves the lists, the finish icon and the adapter unchanged.
        if (!data.isNullOrEmpty()) {
            binding.finishIcon.visibility = View.VISIBLE

            // 更新数据
            for (i in data.indices) {
                for (j in weekMeasureInfoList.indices) {
                    if (data[i].day == weekMeasureInfoList[j].day) {
                        // A returned entry replaces the local one in both lists as the same
                        // object, so later flag changes affect both lists. Days not in the result
                        // keep their old entry.
                        weekMeasureInfoList[j] = data[i]
                        dataCacheList[j] = data[i]

                        // If the selected day was refreshed, it is reselected, marked as read and
                        // shown again, because the replacement object carries the server's flags.
                        if (weekMeasureInfoList[j].day == selectedDate) {
                            // The header title is rewritten only while this fragment is visible;
                            // onHiddenChanged sets it again when the fragment is shown.
                            if (isVisible) {
                                parentBinding.tvThird.text =
                                    DateUtils.getMonthString(weekMeasureInfoList[j].day) + getString(
                                        R.string.month
                                    ) + DateUtils.getDayOfMonthString(weekMeasureInfoList[j].day) + getString(
                                        R.string.day
                                    )
                            }
                            weekMeasureInfoList[j].isSelect = true
                            weekMeasureInfoList[j].isRindHomeData = true
                            dataCacheList[j].isRindHomeData = true
                            showDayInfo(weekMeasureInfoList[j])
                        }
                    }
                }
            }
            weekDayAdapter?.notifyDataSetChanged()
        }
    }

    private fun handleMonthHeartResult(data: List<WeekMeasureInfo>) {
        LogUtils.logError("lina", "---近4周血氧心率----->${GsonUtils.toJson(data)}")
        binding.refreshLayout.isRefreshing = false
        // An empty result keeps the current cache.
        if (data.isNullOrEmpty()) return
        // The cache is replaced with the server list as a whole, so its length and order now
        // follow the response.
        dataCacheList.clear()
        dataCacheList.addAll(data)
        monthWeekAdapter.notifyDataSetChanged()

        // 当前选中日期的数据不刷新
        for (i in dataCacheList.indices) {
            // Copies the results into the strip by index, leaving the selected day's entry alone
            // so its selection and read flags stay. The week strip shows these copies at its next
            // rebind; nothing here notifies weekDayAdapter.
            if (dataCacheList[i].day != selectedDate) {
                weekMeasureInfoList[i] = dataCacheList[i]
            }
        }
    }

    /**
     * 请求出错时停止刷新状态。
     */
    private fun handleWarning(e: Throwable) {
        // Only the spinner is stopped; the error itself is neither shown nor logged.
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * 下拉刷新：重新加载当前选中日期的数据。
     */
    private fun onRefresh() {
        // Both bounds are selectedDate, so the request covers one day; handleWeekHeartResult then
        // updates just that entry.
        isRefreshNet = true
        loadData(selectedDate, selectedDate)
    }

    /**
     * 显示指定日期的信息。
     *
     * @param item 表示一周内某一天的测量信息对象，不能为空。
     *
     * 根据提供的测量信息更新提示信息、心率、血压、睡眠、饮水、步数、卡路里以及体温相关视图。
     */
    private fun showDayInfo(item: WeekMeasureInfo) {
        // The status line is shown only when today is selected.
        binding.dataStatusText.visibility =
            if (item.day == currentDate) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Decides between "updated" and "may be delayed". With a band: any missing heart, sleep,
        // steps, calories or temperature gives "delayed". Otherwise a coaster that is valid, or
        // absent because getInstance() is null, needs drinkWater > 0, while a coaster reported as
        // not valid gives "updated". Without a band: "updated" needs a valid coaster, drinkWater >
        // 0 and steps > 0.
        if (RingDeviceManager.getInstance()?.hasValidBand() == true) {
            if (StringUtils.isNullOrEmpty(item.heart) ||
                item.sleep <= 0 ||
                item.steps <= 0 ||
                item.totalCalorie <= 0 ||
                StringUtils.isNullOrEmpty(item.temperatureDiff)
            ) {
                binding.dataStatusText.text = getString(R.string.data_may_be_delayed)
            } else {
                // `!= false` also accepts a null CoasterManager, and the inner `== true` then
                // fails, so a missing manager gives "delayed".
                if (CoasterManager.getInstance()?.hasValidCoaster() != false) {
                    if (CoasterManager.getInstance()?.hasValidCoaster() == true && item.drinkWater > 0) {
                        binding.dataStatusText.text = getString(R.string.data_updated)
                    } else {
                        binding.dataStatusText.text = getString(R.string.data_may_be_delayed)
                    }
                } else {
                    binding.dataStatusText.text = getString(R.string.data_updated)
                }
            }
        } else {
            if (CoasterManager.getInstance()?.hasValidCoaster() == true && item.drinkWater > 0 && item.steps > 0) {
                binding.dataStatusText.text = getString(R.string.data_updated)
            } else {
                binding.dataStatusText.text = getString(R.string.data_may_be_delayed)
            }
        }
        // 当前选中的日期
        selectorDay = item.day

        // 当前选中心率
        selectordHeart = item.heart

        // 当前选择舒张压
        selectordDiff = item.bpDiff
        // These fields keep the shown day's values: selectorDay is read by the rl_blood click, and
        // drinkWater is public to other classes.
        drinkWater = item.drinkWater

        binding.measureResultBinding.heartRateText.text =
            if (!StringUtils.isNullOrEmpty(item.heart)) item.heart else getString(R.string.no_data)
        binding.measureResultBinding.bpDiffText.text =
            if (!StringUtils.isNullOrEmpty(item.bpDiff)) item.bpDiff else getString(R.string.no_data)
        // Sleep is split into hours and minutes: 450 shows 7 and 30. A value of zero or less shows
        // "--" in both fields and hides the status badge.
        binding.healthReportBinding.sleepHoursText.text =
            if (item.sleep > 0) (item.sleep / 60).toString() else "--"
        binding.healthReportBinding.sleepMinutesText.text =
            if (item.sleep > 0) (item.sleep % 60).toString() else "--"
        binding.healthReportBinding.sleepStatusText.visibility =
            if (item.sleep > 0) View.VISIBLE else View.GONE
        binding.healthReportBinding.sleepStatusText.text =
            getString(if (item.sleepStats == 2) R.string.sufficient else R.string.insufficient)
        binding.healthReportBinding.sleepStatusText.setTextColor(
            resources.getColor(
                if (item.sleepStats == 2) R.color.color_2EB384 else R.color.color_F28E36, null
            )
        )
        binding.healthReportBinding.sleepStatusText.setBackgroundResource(
            if (item.sleepStats == 2) R.drawable.bg_e1faf1_radius_r10
            else R.drawable.bg_fff2e6_radius_r10
        )
        binding.healthReportBinding.drinkWaterText.text =
            if (item.drinkWater > 0) item.drinkWater.toString() else "--"
        // The unit shows the target only when there is intake; for example 800 and a target of
        // 2000 show "800" and "/2000ml".
        binding.healthReportBinding.drinkWaterUnitText.text =
            if (item.drinkWater > 0) "/" + item.drinkWaterTarget + "ml" else "ml"
        // The target is saved under "water_target" every time a day is shown, so the last day
        // shown sets the saved value.
        cache.putInt2("water_target", item.drinkWaterTarget)
        binding.healthReportBinding.drinkWaterProgress.visibility =
            if (item.drinkWater > 0 && (CoasterManager.getInstance()
                    ?.hasValidCoaster() == true)
            ) View.VISIBLE
            else View.GONE
        // The completion ratio becomes a percentage, so 0.65 gives progress 65; the bar is visible
        // only with intake and a valid coaster.
        binding.healthReportBinding.drinkWaterProgress.progress =
            (item.drinkWaterCompletion * 100).toInt()
        binding.healthReportBinding.stepsText.text =
            if (item.steps > 0) item.steps.toString() else "--"
        binding.healthReportBinding.stepActivityText.visibility =
            if (item.steps > 0) View.VISIBLE else View.GONE
        binding.healthReportBinding.stepActivityText.text =
            CommonUtils.applyActivityLevelStyle(
                activity, item.stepActivity, binding.healthReportBinding.stepActivityText
            )
        binding.healthReportBinding.calorieText.text =
            if (item.totalCalorie > 0) item.totalCalorie.toString() else "--"
        binding.healthReportBinding.calorieActivityText.visibility =
            if (item.totalCalorie > 0) View.VISIBLE else View.GONE
        binding.healthReportBinding.calorieActivityText.text =
            CommonUtils.applyActivityLevelStyle(
                activity, item.calorieActivity, binding.healthReportBinding.calorieActivityText
            )
        // Built only when there are calories, for example step calories 120 and exercise calories
        // 80, joined with "+" and the kilocalorie suffix.
        binding.healthReportBinding.calorieDetailText.text = if (item.totalCalorie > 0) getString(R.string.step_number) + item.stepCalorie + getString(
            R.string.kilocalorie
        ) + "+" + getString(R.string.exercise_session) + item.playCalorie + getString(R.string.kilocalorie)
            else ""
        // A sex value of 2 picks the corpus-luteum title and female icon; any other value gets the
        // temperature-trend title and male icon.
        binding.healthReportBinding.temperatureTitleText.text =
            getString(if (item.sex == 2) R.string.corpus_luteum_detection else R.string.temperature_trend)
        binding.healthReportBinding.temperatureIcon.setImageResource(if (item.sex == 2) R.drawable.icon_home_female_temp else R.drawable.icon_home_male_temp)
        binding.healthReportBinding.temperatureValueText.text =
            if (!StringUtils.isNullOrEmpty(item.temperatureDiff)) {
                if ((item.temperatureDiff.toDouble()) > 0) {
                    "+" + item.temperatureDiff
                } else if (item.temperatureDiff == "0") {
                    "0.0"
                } else {
                    item.temperatureDiff
                }
            } else {
                "--"
            }
        binding.healthReportBinding.temperatureValueLayout.visibility =
            if (!StringUtils.isNullOrEmpty(item.temperatureDiff)) View.VISIBLE else View.GONE
    }

    /**
     * 处理登录状态的变化。
     *
     * @param loginEvent 登录状态变化事件。
     */
    @Subscribe
    fun onLoginStatusChange(loginEvent: LoginEvent) {
        // EventBus calls this for each posted LoginEvent. On login, the selected day and the
        // recent span are reloaded, and blood data follows through loadData now that isLoggedIn()
        // holds.
        if (loginEvent.isLogin) {
            loadData(selectedDate, selectedDate)
            if (!monthWeekDates.isEmpty()) {
                viewModel.loadMonthHeart(
                    memberInfo.shareUserId,
                    monthWeekDates[0].toString(),
                    monthWeekDates[monthWeekDates.size - 1].toString()
                )
            }
        } else {
            // On logout, the current week is reloaded without blood data, both device managers
            // disconnect, the blood card shows the add-ring hint, and the parent header and report
            // sections are hidden.
            viewModel.loadWeekHeart(memberInfo.shareUserId, startDay, endDay)
            RingDeviceManager.getInstance()?.disconnect();
            CoasterManager.getInstance()?.disconnect();
            binding.bloodValueBinding.bloodDescText.text = getString(R.string.go_to_add_ring_hint)
            binding.bloodValueBinding.bloodAdviceText.text =
                getString(R.string.go_to_add_ring_hint_content)
            parentBinding.ivSecond.visibility = View.GONE
            parentBinding.rlLayout.visibility = View.GONE
            binding.measureResultBinding.healthReportLayout.visibility = View.GONE
        }
    }

    /**
     * 在Fragment隐藏状态改变时被调用。
     *
     * @param hidden 标识Fragment是否被隐藏。true表示隐藏，false表示显示。
     *
     * 当Fragment变为显示状态时，根据当前选择的日期更新标题栏文字。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        IotLog.d("aaaa", "HomeOtherFramgent.onHiddenChanged called: $hidden, $isVisible")
        IotLog.d(
            "aaaa",
            "HomeOtherFramgent.onHiddenChanged called: currentSelectDate=$selectedDate, currentDate=$currentDate"
        )
        // tvThird is part of parentBinding, not this fragment's layout, so the title is rebuilt
        // from selectedDate each time the fragment is shown again.
        if (!hidden) {
            parentBinding.tvThird.text =
                DateUtils.getMonthString(selectedDate) + getString(R.string.month) + DateUtils.getDayOfMonthString(
                    selectedDate
                ) + getString(R.string.day)
        }
    }
}
