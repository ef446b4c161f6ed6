/*
 * Supplies the zero-argument function that LoadingDelegate hands to a lazy holder. Each invoke
 * builds a new LoadingDialog on the captured context, so the holder decides how often it runs.
 */
package app.base;

import android.content.Context;

import app.dialog.LoadingDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LoadingDialogFactory extends Lambda<LoadingDialog> implements Function0<LoadingDialog> {
    private final Context context;

    public LoadingDialogFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final LoadingDialog invoke() {
        return new LoadingDialog(context);
    }
}
