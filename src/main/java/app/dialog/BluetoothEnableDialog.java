/*
 * Builds a full-width dialog anchored to the bottom of the screen in its constructor and handles
 * clicks on its two views in onClick.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.device.BindDeviceActivity;

/**
 * Prompt at the bottom of the screen shown when no ring is bound yet: its button starts the ring's
 * bind flow (device type 1), the close icon dismisses it.
 */
public class BluetoothEnableDialog extends BaseDialog implements View.OnClickListener {
    public Context context;

    public BluetoothEnableDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_bluetooth_enable);
        // Gravity, width and height are set on the window's attributes and written back with
        // setAttributes, so the window applies them.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_add_ring).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing comes first for both views, so the close icon needs no branch of its own; the
        // saved context then starts the bind screen.
        dismiss();
        if (view.getId() == R.id.btn_add_ring) {
            BindDeviceActivity.companion.start(context, 1);
        }
    }
}
