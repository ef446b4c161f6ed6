package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.base.BaseApplication;

/**
 * 吐司类
 */
public class ToastUtils {


    public static Toast toast;

    public static Context getContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    public static void show(String message) {
        if(StringUtils.isNullOrEmpty(message)) return;
        // On a thread with no Looper, the toast is shown from the main thread.
        if (Looper.myLooper() == null) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(message, Toast.LENGTH_LONG));
        } else {
            showToast(message, Toast.LENGTH_LONG);
        }
    }

    public static void showToast(String text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Cancels the previous toast so only the latest message stays on screen.
        if (toast != null) toast.cancel();
        // Uses the application context, so the static toast keeps no Activity.
        toast = Toast.makeText(getContext(), "", duration);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View toastLayout = layoutInflater.inflate(R.layout.black_bg_toast, null);
        TextView tvText = (TextView) toastLayout.findViewById(R.id.tvToastText);
        tvText.setText(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(text);
        // The custom black layout replaces the plain text view (after setText, which throws on a
        // toast that already has a custom view).
        toast.setView(toastLayout);
        toast.show();
    }
}
