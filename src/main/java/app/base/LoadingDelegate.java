/*
 * Gives a binding delegate one loading dialog and a toast helper. LoadingDialogFactory builds the
 * dialog with the constructor's context on the first getDialog call, and showLoading,
 * showLoadingDefault and dismissLoading all reach that one instance.
 */
package app.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralnolio.common.arch.ArchBindingDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.dialog.LoadingDialog;

import app.util.ToastUtils;

public abstract class LoadingDelegate<T extends ViewDataBinding> extends ArchBindingDelegate<T> {
    public final Lazy dialog;

    public LoadingDelegate(Context context, LifecycleOwner owner) {
        super(context, owner);
        dialog = LazyKt.lazy(new LoadingDialogFactory(context));
    }

    public final LoadingDialog getDialog() {
        return (LoadingDialog) dialog.getValue();
    }

    public final void dismissLoading() {
        // Returns early when the dialog is not showing, and any exception from dismiss is
        // swallowed, so closing never throws to the caller.
        if (!getDialog().isShowing()) return;
        try {
            getDialog().dismiss();
        } catch (Exception ignored) {
        }
    }

    public static void showLoadingDefault(LoadingDelegate loadingDelegate, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
        }
        // Bit 0 of the mask means the text was omitted, so showLoading gets null and keeps the
        // current message.
        if ((i & 1) != 0) {
            str = null;
        }
        loadingDelegate.showLoading(str);
    }


    public final void showLoading(String text) {
        // When the dialog is already showing nothing happens, so new text is not applied until the
        // next show.
        if (!getDialog().isShowing()) {
            if (text != null) {
                getDialog().setMessage(text);
            }
            getDialog().show();
        }
    }

    public final void showToast(String msg) {
        ToastUtils.show(msg);
    }
}
