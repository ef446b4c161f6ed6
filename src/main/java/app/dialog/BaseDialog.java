/*
 * A Dialog base that uses the TransparentDialog theme, does not close on outside taps, and records
 * the default display's metrics when it is built. Subclasses use those metrics to fill the screen
 * or to size the content to a fraction of the screen width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obvino.ring.app.R;

public class BaseDialog extends Dialog {

    public DisplayMetrics metrics;

    public BaseDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setCanceledOnTouchOutside(false);

        // Metrics are read once in the constructor, so later rotation or display changes are not
        // reflected in getScreenWidth.
        metrics = new DisplayMetrics();
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public void setFullScreen() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width and height of -1 are MATCH_PARENT, so the window spans the whole screen.
        lp.width = -1;
        lp.height = -1;
        onWindowAttributesChanged(lp);
    }

    public void setWidthRatio(double ratio) {
        View contentView = findViewById(android.R.id.content);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        // Scales the width captured at construction; for example ratio 0.8 on 1080 pixels gives
        // 864.
        lp.width = (int) (getScreenWidth() * ratio);
        contentView.setLayoutParams(lp);
    }
}
