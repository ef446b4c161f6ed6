/*
 * Popup marker for a blood pressure chart. When a point is highlighted, refreshContent sets the
 * window's height to the point's drawn y position and fills the status and date/time texts from
 * the record attached to the entry. It then hands over to the base MarkerView, and getOffset
 * places the marker centred above the point.
 */
package com.obvino.ring.app.ui.home.chart;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.BloodStatistcsInfo;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

import app.util.DateUtils;
import app.util.DensityUtils;

/*
 * 图表点击弹框
 */
public class CustomMarkerView extends MarkerView {

    public TextView statusText;//状态
    public TextView timeText;//时间
    public RelativeLayout windowLayout;
    public Context context;

    public CustomMarkerView(Context context) {
        super(context, R.layout.marker_view_layout);
        this.context = context;
        statusText = (TextView) findViewById(R.id.tv_statue);
        timeText = (TextView) findViewById(R.id.tv_time);
        windowLayout = (RelativeLayout) findViewById (R.id.rl_window);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 按高亮点调整弹框高度
        windowLayout.getLayoutParams().height = (int) highlight.getDrawY();
        // Every entry shown with this marker must carry a BloodStatistcsInfo as its data, or this
        // cast throws.
        setValue((BloodStatistcsInfo) e.getData());
        // The base call measures and lays out the view, so the new height and texts must be set
        // before it.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return super.getOffsetForDrawingAtPoint(posX, posY);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width (width >> 1) and up by the full height, so the bottom
        // centre sits on the point. For example, a 200x120 px view gets the offset (-100, -120).
        return new MPPointF(-(getWidth() >> 1), -getHeight() - DensityUtils.dpToPx(getContext(), 0.0F));
    }

    public void setValue(BloodStatistcsInfo bloodStatistcsInfo) {
        statusText.setText(bloodStatistcsInfo.getSbpStatus());
        // Builds month, month label, day, day label, a space, then hour:minute, all taken from the
        // same record date.
        timeText.setText( DateUtils.getMonthString (bloodStatistcsInfo.getRecordDate () )+context.getString (R.string.month) + DateUtils.getDayOfMonthString( bloodStatistcsInfo.getRecordDate ())+ context.getString (R.string.day )+ " " +DateUtils.getHourMinute( bloodStatistcsInfo.getRecordDate()));
    }

}
