/*
 * Low-battery dialog listener whose confirm and cancel both do nothing.
 */
package com.obvino.ring.app.ui.device;

import app.dialog.TipsDialog;

public final class LowBatteryDialogCallback implements TipsDialog.TipsListener {

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
