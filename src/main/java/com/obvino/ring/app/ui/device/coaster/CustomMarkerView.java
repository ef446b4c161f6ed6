/*
 * Chart marker for a bar chart that shows the drink breakdown of the highlighted bar.
 * refreshContent turns the entry's x value into an index into the details list, then writes the
 * total, one amount per drink kind (water, tea, milk, coffee, other) and the last update time,
 * hiding each row whose amount is 0. getOffset then places the marker centred horizontally over
 * the highlighted point and entirely above it.
 */
package com.obvino.ring.app.ui.device.coaster;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.DetailList;

import com.github.mikephil.charting.highlight.Highlight;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.github.mikephil.charting.utils.MPPointF;

import app.util.DateUtil;

/**
 * 自定义MarkerView类
 */
public final class CustomMarkerView extends MarkerView {
    public RelativeLayout waterLayout; // 水布局
    public TextView waterText; // 水数值
    public RelativeLayout teaLayout; // 茶布局
    public TextView teaText; // 茶数值
    public RelativeLayout coffeeLayout; // 咖啡布局
    public TextView coffeeText; // 咖啡数值
    public RelativeLayout milkLayout; // 牛奶布局
    public TextView milkText; // 牛奶数值
    public RelativeLayout otherLayout; // 其他饮品布局
    public TextView otherText; // 其他饮品数值
    public TextView waterTotalText; // 水总量
    public TextView lastUpdateText; // 最后更新时间
    public LinearLayout rootLayout; // 根布局
    public BarChart barChart;
    public List<DetailList> details;

    /**
     * The list is kept by reference. Index i must hold the details for the entry whose getX()
     * truncates to i. Views are looked up once, and any may be null if the layout lacks that id,
     * so every use below checks for null.
     */
    public CustomMarkerView(Context context, List<DetailList> list, BarChart barChart) {
        // MarkerView inflates custom_marker_layout here, so the findViewById calls below search
        // inside that layout.
        super(context, R.layout.custom_marker_layout);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(barChart, "barChart");

        this.details = list;
        this.barChart = barChart;
        waterLayout = findViewById(R.id.rlWater);
        waterText = findViewById(R.id.tvWater);
        teaLayout = findViewById(R.id.rlTea);
        teaText = findViewById(R.id.tvTea);
        coffeeLayout = findViewById(R.id.rlCoffee);
        coffeeText = findViewById(R.id.tvCoffee);
        milkLayout = findViewById(R.id.rlMilk);
        milkText = findViewById(R.id.tvMilk);
        otherLayout = findViewById(R.id.rlOther);
        otherText = findViewById(R.id.tvOther);
        waterTotalText = findViewById(R.id.tvWaterTotal);
        lastUpdateText = findViewById(R.id.tvLastUpdateTime);
        rootLayout = findViewById(R.id.ll_root);
    }

    /**
     * Fills the marker for entry e. An entry whose getY() truncates to 0 hides the whole marker and
     * skips filling. Otherwise the root is shown and the rows are refreshed. super.refreshContent runs on every
     * path, after the views are updated.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Y values below 1 hide the marker, e.g. 0.9 truncates to 0, while 1.2 shows it; a null
        // entry takes the else branch, where the root becomes visible but nothing is filled and
        // the previous text stays.
        if (e != null && (int) e.getY() == 0) {
            LinearLayout rootLayout = this.rootLayout;
            if (rootLayout != null) {
                rootLayout.setVisibility(View.GONE);
            }
        } else {
            LinearLayout rootLayout = this.rootLayout;
            if (rootLayout != null) {
                rootLayout.setVisibility(View.VISIBLE);
            }
            Float value = e != null ? e.getX() : null;
            if (value != null) {
                // The x value is truncated to an index, so an entry at x = 2.0 or x = 2.7 reads
                // details.get(2).
                int d = (int) value.floatValue();
                // A null list or null element leaves every view as it was.
                DetailList detailList = details != null ? details.get(d) : null;
                if (detailList != null) {
                    TextView waterTotalText = this.waterTotalText;
                    if (waterTotalText != null) {
                        // Shows the water_intake text, a space, the total and "ml", e.g. a total
                        // of 350 ends in " 350ml".
                        waterTotalText.setText(getResources().getString(R.string.water_intake) + " " + (detailList.getTotalWeight()) + "ml");
                    }
                    RelativeLayout waterLayout = this.waterLayout;
                    if (waterLayout != null) {
                        // Each drink kind repeats the same three steps: row layout and value text
                        // are hidden when the amount is 0, and the text is set to amount plus "ml"
                        // either way, e.g. tea 0 hides the tea row while water 250 shows "250ml".
                        waterLayout.setVisibility(detailList.getWater() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView waterText = this.waterText;
                    if (waterText != null) {
                        waterText.setVisibility(detailList.getWater() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView waterAmountText = this.waterText;
                    if (waterAmountText != null) {
                        waterAmountText.setText(detailList.getWater() + "ml");
                    }
                    RelativeLayout teaLayout = this.teaLayout;
                    if (teaLayout != null) {
                        teaLayout.setVisibility(detailList.getTea() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView teaText = this.teaText;
                    if (teaText != null) {
                        teaText.setVisibility(detailList.getTea() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView teaAmountText = this.teaText;
                    if (teaAmountText != null) {
                        teaAmountText.setText(detailList.getTea() + "ml");
                    }
                    RelativeLayout milkLayout = this.milkLayout;
                    if (milkLayout != null) {
                        milkLayout.setVisibility(detailList.getMilk() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView milkText = this.milkText;
                    if (milkText != null) {
                        milkText.setVisibility(detailList.getMilk() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView milkAmountText = this.milkText;
                    if (milkAmountText != null) {
                        milkAmountText.setText(detailList.getMilk() + "ml");
                    }
                    RelativeLayout coffeeLayout = this.coffeeLayout;
                    if (coffeeLayout != null) {
                        coffeeLayout.setVisibility(detailList.getCoffee() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView coffeeText = this.coffeeText;
                    if (coffeeText != null) {
                        coffeeText.setVisibility(detailList.getCoffee() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView coffeeAmountText = this.coffeeText;
                    if (coffeeAmountText != null) {
                        coffeeAmountText.setText(detailList.getCoffee() + "ml");
                    }
                    RelativeLayout otherLayout = this.otherLayout;
                    if (otherLayout != null) {
                        otherLayout.setVisibility(detailList.getOther() == 0 ? View.GONE: View.VISIBLE);
                    }
                    TextView otherText = this.otherText;
                    if (otherText != null) {
                        otherText.setVisibility(detailList.getOther() == 0 ? View.GONE : View.VISIBLE);
                    }
                    TextView otherAmountText = this.otherText;
                    if (otherAmountText != null) {
                        otherAmountText.setText(detailList.getOther() + "ml");
                    }
                    TextView lastUpdateText = this.lastUpdateText;
                    if (lastUpdateText != null) {
                        // The last update time is formatted by DateUtil.formatDeadline; the output
                        // format is decided there.
                        lastUpdateText.setText(DateUtil.formatDeadline(detailList.getLastUpdateTime()));
                    }
                }
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The x offset -(width / 2) uses integer division, so a 201 px wide marker shifts 100 px
        // left; the y offset -height lifts its bottom edge to the point, e.g. height 120 gives
        // -120.
        MPPointF offset = MPPointF.getInstance(-(getWidth() / 2), -getHeight());
        Intrinsics.checkNotNullExpressionValue(offset, "getInstance(-(width / 2)…oat(), -height.toFloat())");
        return offset;
    }
}
