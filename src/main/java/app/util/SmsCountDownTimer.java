/*
 * Runs a 60-second resend countdown on a TextView, updating it once a second and keeping it
 * unclickable until the timer finishes. Mode 1 shows a bare "Ns" countdown and a "send" label at
 * the end, and any other mode uses string resources and other colours. Nothing runs until the
 * caller invokes start() from CountDownTimer.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvino.ring.app.R;

public class SmsCountDownTimer extends CountDownTimer {

    /**
     * These values are read when each timer is constructed, so changing the statics affects only
     * timers built afterwards.
     */
    public static int TOTAL_MILLIS = 60*1000;
    public static int INTERVAL_MILLIS = 1000;
    public Context context;
    public TextView textView;
    public LinearLayout hintLayout = null;
    public int mode = 0;

    public SmsCountDownTimer( Context context, TextView textView){
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        this.context = context;
        this.textView = textView;

    }

    public SmsCountDownTimer(Context context, TextView textView, int mode){
        super(TOTAL_MILLIS, INTERVAL_MILLIS);
        this.context = context;
        this.textView = textView;
        this.mode = mode;
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        if(mode == 1){
            textView.setText("send");
            textView.setTextColor(context.getResources().getColor(R.color.color_D6853D));
        }else {
            textView.setText(context.getString(R.string.again_verification_code));
            textView.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        if(mode == 1){
            textView.setText(millisUntilFinished / 1000 + "s");
            textView.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
        }else {
            textView.setText(millisUntilFinished / 1000 + context.getString(R.string.verification_code_seconds));
        }
        // The remaining time, truncated to whole seconds, reads 45 about 15 seconds in, so the
        // optional hint appears then and is not hidden again by this class.
        if (hintLayout != null && millisUntilFinished / 1000 == 45) {
            hintLayout.setVisibility(View.VISIBLE);
        }
    }
}
