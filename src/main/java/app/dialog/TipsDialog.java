/*
 * Non-cancelable message dialog with a title, an optional sub-hint, an optional message, and
 * confirm and cancel buttons. The base constructor inflates the layout and wires both buttons. The
 * longer constructors then fill in the texts, and the static factories also attach the listener. A
 * tap on either button calls the listener and then dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvino.ring.app.R;

import app.util.StringUtils;

public class TipsDialog extends BaseDialog implements View.OnClickListener {

    public TextView tvTitle;
    public TextView tvSubHint;
    public TextView tvMessage;
    public Button btnConfirm;
    public Button btnCancel;

    public TipsListener listener;

    public interface TipsListener {
        public void onConfirm();

        public void onCancel();
    }

    /**
     * Single-button form: the cancel button is hidden, so only onConfirm can be reached.
     */
    public static TipsDialog createSimple(Context context, final String title, final String message, String confirmText, TipsListener listener) {
        final TipsDialog dlg = new TipsDialog(context, title, message, confirmText);
        dlg.setListener(listener);
        return dlg;
    }

    /**
     * Two-button form with confirm and cancel texts. The sub-hint is never set here, so it keeps
     * whatever the layout defines.
     */
    public static TipsDialog createWithSubHint(Context context, final String title, final String message, String confirmText, String cancelText, TipsListener listener) {
        final TipsDialog dlg = new TipsDialog(context, title, message, confirmText, cancelText);
        dlg.setListener(listener);
        return dlg;
    }

    /**
     * Sets every text, including the sub-hint.
     */
    public static TipsDialog createFull(Context context, final String title, final String subHint, final String message, String confirmText, String cancelText, TipsListener listener) {
        final TipsDialog dlg = new TipsDialog(context, title, subHint, message, confirmText, cancelText);
        dlg.setListener(listener);
        return dlg;
    }

    public TipsDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_tips);
        this.setCancelable(false);

        tvTitle = (TextView) this.findViewById(R.id.title);
        tvMessage = (TextView) this.findViewById(R.id.message);
        tvSubHint = (TextView) this.findViewById(R.id.tv_sub_hint);


        btnConfirm = (Button) this.findViewById(R.id.yes);
        btnCancel = (Button) this.findViewById(R.id.no);

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Passes 0.8 to setWidthRatio from BaseDialog.
        this.setWidthRatio(0.8);
    }

    public TipsDialog(Context context, final String title, final String message, String confirmText) {
        this(context);
        this.setTitle(title);
        this.setMessage(message);
        this.setConfirmText(confirmText);
        // Hidden after the shared constructor has wired it, so this form only ever shows the
        // confirm button.
        this.btnCancel.setVisibility(View.GONE);
    }

    public TipsDialog(Context context, final String title, final String message, String confirmText, String cancelText) {
        this(context);
        this.setTitle(title);
        this.setMessage(message);
        this.setConfirmText(confirmText);
        this.setCancelText(cancelText);
    }

    public TipsDialog(Context context, final String title, final String subHint, final String message, String confirmText, String cancelText) {
        this(context);
        this.setTitle(title);
        this.setSubHint(subHint);
        this.setMessage(message);
        this.setConfirmText(confirmText);
        this.setCancelText(cancelText);
    }

    /**
     * The title view stays visible even for an empty title, unlike the sub-hint and message.
     */
    public void setTitle(final String title) {
        tvTitle.setText(title);
    }

    public void setSubHint(final String subHint) {
        tvSubHint.setText(subHint);
        // A null or empty sub-hint hides the view, so an unused line takes no space; setMessage
        // follows the same rule.
        tvSubHint.setVisibility(StringUtils.isNullOrEmpty(subHint) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(final String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(StringUtils.isNullOrEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(final String text) {
        btnConfirm.setText(text);
    }

    public void setCancelText(final String text) {
        btnCancel.setText(text);
    }

    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A listener must be set before either button is tapped, because it is called without a
        // null check.
        if(R.id.yes == v.getId()) {
            this.listener.onConfirm();
        } else if(R.id.no == v.getId()) {
            this.listener.onCancel();
        } else {
            // Clicks from any other view return early and leave the dialog open.
            return;
        }

        // Dismissal happens after the listener callback has returned.
        this.dismiss();
    }
}
