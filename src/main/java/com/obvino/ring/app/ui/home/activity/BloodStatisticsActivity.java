/*
 * Shows one day's blood pressure readings as a line chart drawn over hand-built axis and grid
 * lists. Launcher puts the day string and optional member info into the intent. initLoginFlow
 * reads them, fills the fixed x ticks and y labels, wires the three adapters and creates
 * lineChartHelper. initViews then asks HomeViewModel for that day's data, and each LiveData
 * delivery goes to showBloodStatistics. That method turns the records into chart entries and
 * switches between the chart and the no-data layouts. showBloodStatistics uses lineChartHelper,
 * and initViews uses date, so initLoginFlow must run before both.
 */
package com.obvino.ring.app.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;

import app.chart2.LineChartHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.BloodStatistcsInfo;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.device.BindDeviceActivity;
import com.obvino.ring.app.ui.device.RingDeviceManager;
import com.obvino.ring.app.utils.CommonUtils;
import com.obvino.ring.app.widget.NoScrollLayoutManager;
import com.ralnolio.common.util.IotLog;

import app.databinding.AbstractStatisticsBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import viewmodel.HomeViewModel;

public final class BloodStatisticsActivity extends BaseActivity<AbstractStatisticsBinding> {

    public static final Launcher LAUNCHER = new Launcher();
    public static String KEY_DAY = "day";
    public static String KEY_MEMBER_INFO = "memberInfo";

    /**
     * Holds the labels "6" down to "0". yAxisAdapter and tempAdapter both render this same list,
     * so there is one grid line per label.
     */
    public List<String> yLabels = new ArrayList();
    /**
     * Holds five placeholder ticks at hours 00, 06, 12, 18 and 24 of the day; they carry no
     * readings and only feed the x-axis labels.
     */
    public List<BloodStatistcsInfo> xAxisItems = new ArrayList();
    public GenericAdapter<BloodStatistcsInfo> xAxisAdapter;
    public GenericAdapter<String> yAxisAdapter;
    public GenericAdapter<String> tempAdapter;
    public HomeViewModel homeViewModel;
    public LineChartHelper lineChartHelper;
    public String date = "";
    /**
     * Reused across responses and cleared only when a response has data, so an empty response
     * leaves the old points while the chart is hidden.
     */
    public final List<Entry> entries = new ArrayList<>();
    /**
     * Read from the intent on first access; it is null when no member info was passed.
     */
    public final Lazy<SolsaTorInfo> solsaTorInfo = LazyKt.lazy(() -> (SolsaTorInfo) BloodStatisticsActivity.this.getIntent().getSerializableExtra(KEY_MEMBER_INFO));

    public final SolsaTorInfo getSolsaTorInfo() {
        return (SolsaTorInfo) this.solsaTorInfo.getValue();
    }

    /**
     * Binds xAxisItems into xAxisList. The GridLayoutManager has five columns, so the five ticks
     * share one row.
     */
    public final void initXAxis() {
        List<BloodStatistcsInfo> list = this.xAxisItems;
        this.xAxisAdapter = new GenericAdapter<>(list, new GenericAdapter.ViewBinder<BloodStatistcsInfo>() {

            @Override
            public void bind(BaseViewHolder baseViewHolder, List<BloodStatistcsInfo> list, int position) {
                if (baseViewHolder != null && list != null) {
                    LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_xaxis_item);
                    int i;
                    // Gravity 3 (LEFT) is used for the first tick, 5 (RIGHT) for the last and 17
                    // (CENTER) for the rest, so the end labels sit flush with the chart edges.
                    if (position == 0) {
                        i = 3;
                    } else if (position == BloodStatisticsActivity.this.xAxisItems.size() - 1) {
                        i = 5;
                    } else {
                        i = 17;
                    }
                    linearLayout.setGravity(i);
                    int i2 = 0;
                    // With five ticks, position 1 gets a -10dp left margin and position 3 a -12dp
                    // right margin, pulling the inner labels toward their grid positions.
                    CommonUtils.setViewMargins(linearLayout, position == 1 ? DensityUtils.dpToPx(BloodStatisticsActivity.this, -10.0f) : 0, 0, position == BloodStatisticsActivity.this.xAxisItems.size() - 2 ? DensityUtils.dpToPx(BloodStatisticsActivity.this, -12.0f) : i2, 0);
                    if (!StringUtils.isNullOrEmpty(((BloodStatistcsInfo) list.get(position)).getRecordDate())) {
                        String recordDate = ((BloodStatistcsInfo) list.get(position)).getRecordDate();
                        // The label comes from the text before the first ":". For date + "
                        // 24:00:00" that text ends in "24", so the label is "24:00". For "
                        // 06:00:00" it does not, so DateUtils.getHourMinute formats it. A record
                        // with no ":" or an empty date leaves the text view unset.
                        if (StringsKt.contains((CharSequence) recordDate, (CharSequence) ":", false)) {
                            // the end-of-day point is written as hour 24, which is shown as is
                            baseViewHolder.setText2(R.id.tv_xaxis_value, StringsKt.endsWith((String) StringsKt.split((CharSequence) ((BloodStatistcsInfo) list.get(position)).getRecordDate(), new String[]{":"}, false, 0).get(0), "24", false) ? "24:00" : DateUtils.getHourMinute(((BloodStatistcsInfo) list.get(position)).getRecordDate()));
                        }
                    }
                }
            }

            @Override
            public int getItemType(int layoutResId) {
                return R.layout.item_xaxis_list;
            }
        });
        ((AbstractStatisticsBinding) this.binding).xAxisList.setAdapter(this.xAxisAdapter);
    }

    /**
     * Renders yLabels top to bottom in the non-scrolling yAxisList.
     */
    public final void initYAxis() {
        List<String> list = this.yLabels;
        this.yAxisAdapter = new GenericAdapter<>(list, new GenericAdapter.ViewBinder<String>() {

            @Override
            public void bind(BaseViewHolder baseViewHolder, List<String> list, int position) {
                if (baseViewHolder != null && list != null) {
                    LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_yaxis_item);
                    int i = 3;
                    // The bottom label "0" gets a 3dp bottom margin instead of 15dp, so it lines
                    // up with the chart baseline.
                    if (position == list.size() - 1) {
                        BloodStatisticsActivity bloodStatisticsActivity = BloodStatisticsActivity.this;
                        CommonUtils.setViewMargins(linearLayout, 0, 0, 0, DensityUtils.dpToPx(bloodStatisticsActivity, (float) i));
                    } else {
                        CommonUtils.setViewMargins(linearLayout, 0, 0, 0, DensityUtils.dpToPx(BloodStatisticsActivity.this, 15.0f));
                    }
                    baseViewHolder.setText2(R.id.tv_yaxis_value, list.get(position));
                }
            }

            @Override
            public int getItemType(int layoutResId) {
                return R.layout.item_yaxis_list;
            }
        });
        ((AbstractStatisticsBinding) this.binding).yAxisList.setAdapter(this.yAxisAdapter);
    }

    /**
     * Draws one horizontal guide line per entry of yLabels. The first line is offset 7dp from the
     * top and each later one 30dp.
     */
    public final void initTempAdapter() {
        final List<String> list = this.yLabels;
        this.tempAdapter = new GenericAdapter<>(list, new GenericAdapter.ViewBinder<String>() {

            @Override
            public void bind(BaseViewHolder baseViewHolder, List<String> list, int position) {
                if (baseViewHolder != null && list != null) {
                    CommonUtils.setViewMargins((RelativeLayout) baseViewHolder.getView(R.id.rl_line_item), 0, DensityUtils.dpToPx(BloodStatisticsActivity.this, position == 0 ? 7.0f : 30.0f), 0, 0);
                }
            }

            @Override
            public int getItemType(int layoutResId) {
                return R.layout.item_temp_line;
            }
        });
        ((AbstractStatisticsBinding) this.binding).bloodLineList.setAdapter(this.tempAdapter);
    }

    /**
     * Null or empty data shows the no-data and default layouts and hides the chart (visibility 0
     * is VISIBLE, 8 is GONE). Otherwise it rebuilds entries and reconfigures the chart.
     */
    public final void showBloodStatistics(JsonResponse jsonResponse) {
        List data = jsonResponse.getData(new BloodListType());
        LogUtils.logError("jdoe", "----jsonResponse----->" + jsonResponse.data);
        int i = 0;
        ((AbstractStatisticsBinding) this.binding).noDataBinding.noDataLayout.setVisibility((data == null || data.isEmpty()) ? 0 : 8);
        ((AbstractStatisticsBinding) this.binding).defaultBloodLayout.setVisibility((data == null || data.isEmpty()) ? 0 : 8);
        ((AbstractStatisticsBinding) this.binding).lineChart.setVisibility((data == null || data.isEmpty()) ? 8 : 0);
        ArrayList arrayList = new ArrayList();
        if (data != null && (!data.isEmpty())) {
            this.entries.clear();
            arrayList.addAll(data);
            int size = data.size();
            while (i < size) {
                int i2 = i + 1;
                // Each point's x is its 1-based index and its y is the record's sbp value. The
                // record itself is attached as the entry's data, so three records give x = 1, 2,
                // 3.
                this.entries.add(new BarEntry((float) Integer.valueOf(i2).intValue(), (float) ((BloodStatistcsInfo) data.get(i)).getSbpValue(), arrayList.get(i)));
                i = i2;
            }
            int addLineDataSet = this.lineChartHelper.addLineDataSet(this.entries);
            // Passes the same bounds as the x positions 1..n and the y labels 0..6.
            this.lineChartHelper.setupChart(1.0f, this.entries.size(), 0.0f, 6.0f, new OnChartValueSelectedListener() {

                @Override
                public void onValueSelected(Entry entry, Highlight highlight) {
                    // places the marker next to the selected point
                    ((AbstractStatisticsBinding) BloodStatisticsActivity.this.binding).markerView.setVisibility(0);
                    ((AbstractStatisticsBinding) BloodStatisticsActivity.this.binding).markerView.setX(highlight.getXPx() - 14);
                    ((AbstractStatisticsBinding) BloodStatisticsActivity.this.binding).markerView.setY(highlight.getYPx() + 28);
                }

                // Hides the marker again when a tap selects no point.
                @Override
                public void onNothingSelected() {
                    ((AbstractStatisticsBinding) BloodStatisticsActivity.this.binding).markerView.setVisibility(8);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_statistics;
    }

    @Override
    public void initViews() {
        // The bind-device link appears only when a device manager exists and reports no valid
        // band; a null manager hides it.
        RingDeviceManager deviceManager = RingDeviceManager.Companion.getInstance();
        ((AbstractStatisticsBinding) this.binding).noDataBinding.tvBindDevice.setVisibility((deviceManager != null && !deviceManager.hasValidBand()) ? 0 : 8);
        ViewModel createViewModel = BaseViewModel.createViewModel(this, HomeViewModel.class);
        this.homeViewModel = (HomeViewModel) createViewModel;
        // The observer is attached before loadBloodData, so the response reaches
        // showBloodStatistics. If getBloodData returns null, the load still runs but nothing is
        // displayed.
        LiveData<JsonResponse> bloodData = this.homeViewModel.getBloodData();
        if (bloodData != null) {
            bloodData.observe(this, jsonResponse -> showBloodStatistics(jsonResponse));
        }
        SolsaTorInfo solsaTorInfo2 = getSolsaTorInfo();
        // Without member info the share user id is null; date must already have been set by
        // initLoginFlow.
        this.homeViewModel.loadBloodData(solsaTorInfo2 != null ? Long.valueOf(solsaTorInfo2.getShareUserId()) : null, this.date);
    }

    /**
     * The bind-device link opens BindDeviceActivity with the argument 1.
     */
    @Override
    public void initListeners() {
        ((AbstractStatisticsBinding) this.binding).noDataBinding.tvBindDevice.setOnClickListener(view -> BindDeviceActivity.companion.start(BloodStatisticsActivity.this, 1));
    }

    /**
     * Sets up the toolbar, layout managers, axis data and chart helper that initViews and
     * showBloodStatistics depend on.
     */
    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.today_blood_pressure), "", true);
        setToolbarColor(R.color.color_F8F8F8);
        ((AbstractStatisticsBinding) this.binding).xAxisList.setLayoutManager(new GridLayoutManager((Context) this, 5));
        ((AbstractStatisticsBinding) this.binding).yAxisList.setLayoutManager(new NoScrollLayoutManager(this));
        ((AbstractStatisticsBinding) this.binding).bloodLineList.setLayoutManager(new NoScrollLayoutManager(this));
        Intent intent = getIntent();
        if (intent != null) {
            // String.valueOf turns a missing extra into the text "null". With no intent at all,
            // date stays "".
            this.date = String.valueOf(intent.getStringExtra(KEY_DAY));
        }
        List<BloodStatistcsInfo> list = this.xAxisItems;
        // Each tick's recordDate is date plus a fixed time; the x-axis binder shows only the hour
        // and minute part.
        list.add(new BloodStatistcsInfo(0.0, 0, "", this.date + " 00:00:00", 0, false));
        List<BloodStatistcsInfo> list2 = this.xAxisItems;
        list2.add(new BloodStatistcsInfo(0.0, 0, "", this.date + " 06:00:00", 0, false));
        List<BloodStatistcsInfo> list3 = this.xAxisItems;
        list3.add(new BloodStatistcsInfo(0.0, 0, "", this.date + " 12:00:00", 0, false));
        List<BloodStatistcsInfo> list4 = this.xAxisItems;
        list4.add(new BloodStatistcsInfo(0.0, 0, "", this.date + " 18:00:00", 0, false));
        List<BloodStatistcsInfo> list5 = this.xAxisItems;
        list5.add(new BloodStatistcsInfo(0.0, 0, "", this.date + " 24:00:00", 0, false));
        // Added top-down so position 0 renders as the highest value, "6".
        this.yLabels.add("6");
        this.yLabels.add("5");
        this.yLabels.add("4");
        this.yLabels.add("3");
        this.yLabels.add("2");
        this.yLabels.add("1");
        this.yLabels.add("0");
        initXAxis();
        initYAxis();
        initTempAdapter();
        LineChart lineChart = ((AbstractStatisticsBinding) this.binding).lineChart;
        // It must exist before the first data delivery, because showBloodStatistics calls it
        // without a null check.
        this.lineChartHelper = new LineChartHelper(this, lineChart);
    }

    /**
     * Starts the activity with the extras it reads back under KEY_DAY and KEY_MEMBER_INFO.
     */
    public static final class Launcher {

        /**
         * solsaTorInfo may be null; the activity then loads with no share user id.
         */
        public final void start(Context context, String day, SolsaTorInfo solsaTorInfo) {
            IotLog.d("aaaa", "day=" + day);
            Intent intent = new Intent(context, BloodStatisticsActivity.class);
            Bundle bundle = new Bundle();
            // Stored under the same keys that initLoginFlow and the lazy solsaTorInfo read.
            bundle.putString(BloodStatisticsActivity.KEY_DAY, day);
            bundle.putSerializable(BloodStatisticsActivity.KEY_MEMBER_INFO, solsaTorInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
