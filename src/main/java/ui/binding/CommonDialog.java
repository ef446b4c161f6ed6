/*
 * Dialog fragment built from a layout id and an optional bind callback. Builder fills a Params
 * object, and build checks the layout id and hands that same Params to a new dialog. onCreateView
 * inflates the layout with data binding and passes the binding to the listener; onStart then
 * styles the window from Params (corner radius, dim, size, gravity, animations, cancelable).
 * Params live only in a field, so a dialog recreated by the system finds them null and dismisses
 * itself.
 */
package ui.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

public class CommonDialog<Binding extends ViewDataBinding> extends DialogFragment {

    /**
     * Fluent builder; each setter writes into the one Params object that build hands to the
     * dialog, so setters called after build still change that dialog.
     */
    public static class Builder<Binding extends ViewDataBinding> {

        public final Params<Binding> params;

        public static <Binding extends ViewDataBinding> Builder<Binding> create(int layoutId) {
            return new Builder<>(layoutId);
        }

        public Builder(int layoutId) {
            this.params = new Params<>();
            Params.setLayoutId(params, layoutId);
        }

        public Builder<Binding> setListener(OnBindListener<Binding> listener) {
            Params.setListener(this.params, listener);
            return this;
        }

        public Builder<Binding> setCancelable(boolean cancelable) {
            Params.setCancelable(this.params, cancelable);
            return this;
        }

        public DialogFragment build() {
            // A layout id of zero or less is rejected with a NullPointerException carrying this
            // message.
            if (Params.getLayoutId(params) <= 0) {
                throw new NullPointerException("The dialog without layout!");
            }
            CommonDialog dialog = new CommonDialog();
            // Params go only into a field, not into fragment arguments, so a recreated instance
            // has none.
            CommonDialog.applyParams(dialog, params);
            return dialog;
        }
    }

    public static class Params<Binding extends ViewDataBinding> {

        /**
         * For width, height, cornerRadius and windowAnimations, zero means unset, and
         * applyWindowStyle then uses a default or skips the setting; width and height are in dp.
         */
        public int layoutId = 0;
        public int width = 0;
        public int height = 0;
        public int gravity = Gravity.CENTER;
        /**
         * Used as pixels when positive, unlike width and height; only the 6 dp default is
         * converted.
         */
        public int cornerRadius = 0;
        public int windowAnimations = 0;
        public float dimAmount = 0.5F;
        public boolean cancelable = true;

        public OnBindListener<Binding> listener;

        public Params() {
        }

        public static int getLayoutId(Params params) {
            return params.layoutId;
        }

        public static int setLayoutId(Params params, int layoutId) {
            return params.layoutId = layoutId;
        }

        public static OnBindListener getListener(Params params) {
            return params.listener;
        }

        public static OnBindListener setListener(Params params, OnBindListener listener) {
            return params.listener = listener;
        }

        public static int getCornerRadius(Params params) {
            return params.cornerRadius;
        }

        public static float getDimAmount(Params params) {
            return params.dimAmount;
        }

        public static int getWidth(Params params) {
            return params.width;
        }

        public static int getHeight(Params params) {
            return params.height;
        }

        public static int getGravity(Params params) {
            return params.gravity;
        }

        public static int getWindowAnimations(Params params) {
            return params.windowAnimations;
        }

        public static boolean isCancelable(Params params) {
            return params.cancelable;
        }

        public static boolean setCancelable(Params params, boolean cancelable) {
            return params.cancelable = cancelable;
        }
    }

    public static void applyParams(CommonDialog dialog, Params params) {
        dialog.setParams(params);
    }

    public interface OnBindListener<Binding extends ViewDataBinding> {
        void onBind(DialogFragment dialog, Binding binding);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds dp times density; e.g. 6 dp at density 2.75 gives 16.5, rounded to 17 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    public Params<Binding> params;

    public final void setParams(Params<Binding> params) {
        this.params = params;
    }

    public final void applyWindowStyle() {
        // Styling needs params, a context and a window; if any is missing, the method returns
        // without changing anything.
        if (params == null || getContext() == null || getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();

        // set corner radius
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        // Replaces the window's default background; when cornerRadius is not positive, the radius
        // is 6 dp.
        background.setCornerRadius(Params.getCornerRadius(params) > 0 ? Params.getCornerRadius(params) : dpToPx(getContext(), 6));
        background.setStroke(0, Color.TRANSPARENT);
        window.setBackgroundDrawable(background);

        // dim the background and size the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(Params.getDimAmount(params));
        int w = Params.getWidth(params) > 0 ?
                dpToPx(getContext(), Params.getWidth(params)) : (int) (getScreenWidth(getContext()) * 0.8);
        int h = Params.getHeight(params) > 0 ?
                dpToPx(getContext(), Params.getHeight(params)) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(w, h);

        // set gravity and animation style
        window.setGravity(Params.getGravity(params));
        // Only a positive style id is applied, so 0 keeps the window's default animations.
        if (Params.getWindowAnimations(params) > 0) {
            window.setWindowAnimations(Params.getWindowAnimations(params));
        }

        // cancelable
        setCancelable(Params.isCancelable(params));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (params == null) {
            // Params are not kept across recreation, so the dialog cannot be rebuilt.
            dismissAllowingStateLoss();
            return;
        }
        // Styling runs here rather than in onCreateView because the dialog's window exists by
        // onStart.
        applyWindowStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without params or a layout, the dialog has no content view.
        if (params != null && Params.getLayoutId(params) > 0) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater,
                    Params.getLayoutId(params), container, false);
            if (Params.getListener(params) != null) {
                // The listener receives the binding before the view is attached, and runs again
                // each time the view is recreated.
                Params.getListener(params).onBind(this, binding);
            }
            return binding.getRoot();
        }
        return null;
    }

    @Override
    public void dismiss() {
        // With no fragment manager the call only logs a warning and leaves the dialog as it is;
        // dismissAllowingStateLoss below does the same.
        if (getFragmentManager() == null) {
            Log.w("CommonDialog", "dismiss: " + this + " not associated with a fragment manager.");
        } else {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() == null) {
            Log.w("CommonDialog", "dismissAllowingStateLoss: " + this + " not associated with a fragment manager.");
        } else {
            super.dismissAllowingStateLoss();
        }
    }
}
