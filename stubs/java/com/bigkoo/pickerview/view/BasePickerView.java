// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (not served): inflates
// the picker's layout, shows it inside the decor view the app gives (or in a plain dialog when none
// is given) and wires the layout's submit/cancel buttons when it has them.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected View contentView;
    private Dialog dialog;
    private boolean keyBackCancelable = true;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
    }

    /** Inflates the custom layout, or builds a row of wheels named by ids when there is none. */
    protected final void inflate(String[] wheelIds) {
        if (mPickerOptions.layoutRes != 0) {
            ViewGroup parent = mPickerOptions.decorView;
            contentView = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, parent, false);
        } else {
            // Without a layout resource only bare wheels are built, lacking the submit and cancel
            // buttons of the library's default layout, so nothing here calls returnData.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (String name : wheelIds) {
                WheelView wheel = new WheelView(context);
                wheel.setId(idOf(name));
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            contentView = row;
        }
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(contentView);
        }
        View submit = findByName("btnSubmit");
        if (submit != null) {
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
        }
        View cancel = findByName("btnCancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    protected final int idOf(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    protected final <V extends View> V findByName(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 || contentView == null ? null : contentView.findViewById(id);
    }

    protected final void styleWheel(WheelView wheel) {
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        wheel.setDividerType(mPickerOptions.dividerType);
    }

    /** Hands the current selection to the select listener (the submit button). */
    public abstract void returnData();

    /**
     * Only the dialog uses this flag in this stub; in decor-view mode the back key goes unhandled,
     * unlike the library.
     */
    public void setKeyBackCancelable(boolean isCancelable) {
        this.keyBackCancelable = isCancelable;
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
    }

    public void show() {
        show(true);
    }

    /**
     * The withAnim argument is ignored, so no slide-in animation plays; with no decor view a plain
     * Dialog is used, where the library uses the activity's window decor view.
     */
    public void show(boolean withAnim) {
        if (isShowing()) {
            return;
        }
        ViewGroup decor = mPickerOptions.decorView;
        if (decor != null) {
            decor.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(context);
            dialog.setCancelable(keyBackCancelable);
            dialog.setContentView(contentView);
            dialog.show();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return contentView != null && contentView.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
