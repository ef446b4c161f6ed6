/*
 * Shows a centered consent dialog whose text joins three string resources, with four clickable,
 * coloured links that open the user agreement or privacy policy in AgreementWebViewActivity. The
 * OK and Cancel buttons report to an optional PrivacyListener and then dismiss the dialog. The
 * two-argument constructor does all the setup: it sets the layout, window size, button listeners
 * and spanned text, in that order.
 */
package app.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.guide.AgreementWebViewActivity;

public final class PrivacyAgreementDialog extends BaseDialog implements View.OnClickListener {


    /**
     * May be null; onClick checks it before each callback.
     */
    public PrivacyListener listener;

    /**
     * Only applies the BaseDialog setup; no layout, listener or text is set by this constructor.
     */
    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    public PrivacyAgreementDialog(Context context, PrivacyListener listener) {
        this(context);
        this.setContentView(R.layout.bind_device_dialog_privacy_agreement);
        this.listener = listener;
        Context context1 = this.getContext();
        Window window = this.getWindow();
        if (null != window){
            // Gravity 17 is Gravity.CENTER, which centres the window on both axes.
            window.setGravity(17);
        }
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = null != window?window.getAttributes():null;
        if (null != layoutParams) {
            // -1 is MATCH_PARENT for the width, and the height below is -2, WRAP_CONTENT, so the
            // dialog spans the screen width and fits its content height.
            layoutParams.width = -1;
        }
        if (null != layoutParams) {
            layoutParams.height = -2;
        }
        if (null != window) {
            window.setAttributes(layoutParams);
        }

        // Uses the layout's own content id, not android.R.id.content, and casts the result to
        // TextView.
        View contentView = this.findViewById(R.id.content);
        TextView contentTextView = (TextView)contentView;

        ((TextView) findViewById(R.id.btnOk)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btnCancel)).setOnClickListener(this);
        
        // Runs last, after the buttons are wired, using the dialog's own context for the string
        // lookups.
        setupAgreementText(context1, contentTextView);
    }

    // 设置关于协议弹框文本
    public final void setupAgreementText(Context context, TextView contentTextView) {

        // The link positions below are counted from the end of each string, so string1 and string2
        // must each be at least 23 characters long, or setSpan is given a negative start.
        String string1 = context.getString(R.string.dialog_bind_device);
        String string2 = context.getString(R.string.dialog_bind_device1);
        String string3 = context.getString(R.string.dialog_bind_device2);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(string1);
        // Covers the 11 characters that end 12 from the end of string1; for example a 50-character
        // string1 gives range 27 to 38. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at
        // either edge is not absorbed.
        spanBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AgreementWebViewActivity.start(PrivacyAgreementDialog.this.getContext(), "https://agreement.example/#/userAgreement", PrivacyAgreementDialog.this.getContext().getResources().getString(R.string.user_agreement));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overrides the default link styling without calling super, which removes
                        // the underline and leaves the colour to the ForegroundColorSpan on the
                        // same range.
                        ds.setUnderlineText(false);
                    }
                },
                string1.length() - 23,
                string1.length() - 12,
                33
        );
        spanBuilder.setSpan(
                new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.color_B48E68, null)),
                string1.length() - 23,
                string1.length() - 12,
                33
        );
        // Covers the last 11 characters of string1; for a 50-character string this is 39 to 50,
        // leaving one character between the two links.
        spanBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AgreementWebViewActivity.start(PrivacyAgreementDialog.this.getContext(), "https://agreement.example/#/privacyAgreement", PrivacyAgreementDialog.this.getContext().getResources().getString(R.string.privacy_policy));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                string1.length() - 11,
                string1.length(),
                33
        );
        spanBuilder.setSpan(
                new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.color_B48E68, null)),
                string1.length() - 11,
                string1.length(),
                33
        );
        // append returns the same builder, so appendedBuilder is spanBuilder and its length now
        // includes string2.
        SpannableStringBuilder appendedBuilder = spanBuilder.append(string2);

        // Offsets now count from the end of string1 plus string2; for example 50 plus 40
        // characters gives 67 to 78 and then 79 to 90, so these links sit at the tail of string2.
        spanBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        new ForegroundColorSpan(PrivacyAgreementDialog.this.getContext().getResources().getColor(R.color.color_B48E68, null));
                        AgreementWebViewActivity.start(PrivacyAgreementDialog.this.getContext(), "https://agreement.example/#/userAgreement", PrivacyAgreementDialog.this.getContext().getResources().getString(R.string.user_agreement));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                appendedBuilder.length() - 23,
                appendedBuilder.length() - 12,
                33
        );
        spanBuilder.setSpan(
                new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.color_B48E68, null)),
                appendedBuilder.length() - 23,
                appendedBuilder.length() - 12,
                33
        );
        spanBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        new ForegroundColorSpan(PrivacyAgreementDialog.this.getContext().getResources().getColor(R.color.color_B48E68, null));
                        AgreementWebViewActivity.start(PrivacyAgreementDialog.this.getContext(), "https://agreement.example/#/privacyAgreement", PrivacyAgreementDialog.this.getContext().getResources().getString(R.string.privacy_policy));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                appendedBuilder.length() - 11,
                appendedBuilder.length(),
                33
        );
        spanBuilder.setSpan(
                new ForegroundColorSpan(this.getContext().getResources().getColor(R.color.color_B48E68, null)),
                appendedBuilder.length() - 11,
                appendedBuilder.length(),
                33
        );
        // string3 is appended after all spans are placed, so it carries no link.
        spanBuilder.append(string3);

        if (null != contentTextView) {
            // LinkMovementMethod is required for the ClickableSpans to receive taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (null != contentTextView) {
            contentTextView.setText(spanBuilder);
        }
    }

    // 点击
    @Override
    public void onClick(View view) {
        // OK calls onConfirm and Cancel calls onCancel, then both dismiss; any other view, or a
        // null view, returns early and the dialog stays open.
        if (null != view && R.id.btnOk == view.getId()) {
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        } else {
            boolean isCancel = null != view && R.id.btnCancel == view.getId();

            if (!isCancel) {
                return;
            }

            if (this.listener != null) {
                this.listener.onCancel();
            }
        }
        this.dismiss();
    }

    // 按钮点击
    public interface PrivacyListener {
        /**
         * Called after the Cancel tap, just before the dialog dismisses itself.
         */
        void onCancel();

        void onConfirm();
    }
}
