/*
 * Modal two-button prompt with an optional hint line. Because it is not cancelable, back presses
 * and outside taps do not close it, so it ends through connect or cancel. Each button dismisses
 * the dialog and then calls the matching listener method.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvino.ring.app.R;

import app.util.StringUtils;

public class ConnectRingDialog extends BaseDialog implements View.OnClickListener {

    public Button btnConnect;
    public Button btnCancel;
    public TextView tvHint;

    public ConnectRingListener listener;

    public interface ConnectRingListener {
        public void onConnect();

        public void onCancel();
    }

    public ConnectRingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_connect_ring);
        this.setCancelable(false);

        tvHint = (TextView) this.findViewById(R.id.tv_text_hint);

        btnConnect = (Button) this.findViewById(R.id.btnConnect);
        btnConnect.setOnClickListener(this);

        btnCancel = (Button) this.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

    }

    public ConnectRingDialog(Context context, ConnectRingListener listener) {
        this(context);
        this.listener = listener;
        setListener(listener);
    }

    /**
     * The hint view is hidden when hintText is null or empty.
     */
    public ConnectRingDialog(Context context, String hintText, ConnectRingListener listener) {
        this(context);
        setHintText(hintText);
        this.listener = listener;
        setListener(listener);
    }

    /**
     * Returns this so the call can be chained.
     */
    public ConnectRingDialog setListener(ConnectRingListener listener) {
        this.listener = listener;
        return this;
    }

    public void setHintText(final String text) {
        tvHint.setText(text);
        tvHint.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConnect:
                // In both branches the dialog is dismissed before the listener method runs.
                this.dismiss();
                listener.onConnect();
                break;
            case R.id.btnCancel:
                this.dismiss();
                listener.onCancel();
                break;
        }
    }
}
