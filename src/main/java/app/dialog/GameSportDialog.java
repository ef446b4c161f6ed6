/*
 * Shows a centered, full-width dialog summarizing a play session held in a PlayGameStatisticBean.
 * onCreate inflates the layout, sizes the window and then calls bindStatistics. That method totals
 * the session's play intervals and calories into two text views and wires the OK button to
 * dismiss. The bean is supplied at construction and is read only once the dialog is created.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.draneren.smart_ring.game.bean.PlayGameStatisticBean;
import com.draneren.smart_ring.game.bean.PlayGameStatisticBean.PlayDetailBean;
import com.obvino.ring.app.R;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import app.util.DateUtils;

public final class GameSportDialog extends BaseDialog {
    public PlayGameStatisticBean statistic;

    public GameSportDialog(Context context, PlayGameStatisticBean statisticBean) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(statisticBean, "playGameStatisticBean");
        statistic = statisticBean;
    }

    /**
     * Static helper that the OK button's listener delegates to; it only dismisses the given
     * dialog, and the Kotlin null check throws if that dialog is null.
     */
    public static final void dismissOnClick(GameSportDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout.
     */
    public final void bindStatistics() {
        TextView tvTotalTime = (TextView) findViewById(R.id.tvTotalTime);
        TextView tvTotalHeat = (TextView) findViewById(R.id.tvTotalHeat);
        GameSportDialog gameSportDialog = this;
        ((TextView) findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismissOnClick(gameSportDialog, view);
            }
        });
        PlayGameStatisticBean playGameStatisticBean = this.statistic;
        if (playGameStatisticBean != null) {
            long totalTime = 0;
            // Only positive play intervals count towards the total time
            Iterator<PlayDetailBean> iterator = playGameStatisticBean.detailsData.iterator();
            while (iterator.hasNext()) {
                PlayDetailBean detail = iterator.next();
                // Example: intervals 100 to 400 and 500 to 450 give 300 and -50, so only 300 is
                // added to the total.
                if (detail.endTime - detail.startTime > 0) {
                    totalTime += detail.endTime - detail.startTime;
                }
            }
            tvTotalTime.setText(DateUtils.formatDuration(getContext(), totalTime));
            // The calorie total is cast to int, which drops any fractional part, and the localized
            // unit string is appended directly after the number.
            int cal = (int) playGameStatisticBean.getTotalCalories();
            tvTotalHeat.setText(cal + getContext().getString(R.string.kilocalorie));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_game_sport);
        Window window = getWindow();
        if (window != null) {
            // 17 is Gravity.CENTER; the width of -1 and height of -2 below are MATCH_PARENT and
            // WRAP_CONTENT.
            window.setGravity(17);
        }
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = -1;
        }
        if (params != null) {
            params.height = -2;
        }
        if (window != null) {
            window.setAttributes(params);
        }
        bindStatistics();
    }
}
