/*
 * Shows a bottom-anchored agreement prompt whose text embeds two tappable links that open the user
 * agreement and the privacy policy in AgreementWebViewActivity. It reports agree or decline to an
 * AgreementListener. onCreate inflates the layout, sizes the window, wires the OK and cancel
 * buttons, and then calls bindAgreementText to build the linked text. The listener is set
 * separately through setListener and may be absent.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.ui.guide.AgreementWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyAgreementDialog2 extends BaseDialog implements View.OnClickListener {
    public AgreementListener listener;

    public interface AgreementListener {
        void onDecline();

        void onAgree();
    }

    public PrivacyAgreementDialog2(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Builds the text as the intro (str1), then the user-agreement label joined to the "and"
     * string (str2), then the privacy label (str3). Both link ranges are computed from the lengths
     * of str1 and str2.
     */
    public final void bindAgreementText(Context context, TextView textView) {
        final String str1 = context.getString(R.string.login_privacy_policy_content);
        Intrinsics.checkNotNullExpressionValue(str1, "context.getString(R.stri\u2026n_privacy_policy_content)");
        final String str2 = context.getString(R.string.login_user_agreement) + context.getString(R.string.and);
        final String str3 = context.getString(R.string.login_privacy_policy);
        Intrinsics.checkNotNullExpressionValue(str3, "context.getString(R.string.login_privacy_policy)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str1);
        new StyleSpan(1);
        // str2 must be appended before the first spans are set, because setSpan rejects a range
        // that runs past the current text length.
        spannableStringBuilder.append(str2);
        // The five characters after each intro part form a clickable, bold, underlined link
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Opens the user-agreement page, titled with the user_agreement string.
                AgreementWebViewActivity.start(getContext(), "https://app.example/i37Page/#/userAgreement", getContext().getResources().getString(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // Only the link's default underline is turned off here; the colour, bold and
                // underline are applied as separate spans over the same range.
                textPaint.setUnderlineText(false);
            }
        }, str1.length() + 1, str1.length() + 6, 33);
        // Example: with a 20-character intro, the first link covers offsets 21 to 25 (the end, 26,
        // is exclusive), skipping offset 20. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the later
        // append of str3 does not stretch these spans.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)), str1.length() + 1, str1.length() + 6, 33);
        // StyleSpan(1) is Typeface.BOLD.
        spannableStringBuilder.setSpan(new StyleSpan(1), str1.length() + 1, str1.length() + 6, 33);
        spannableStringBuilder.setSpan(new UnderlineSpan(), str1.length() + 1, str1.length() + 6, 33);
        spannableStringBuilder.append(str3);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Opens the privacy-policy page, titled with the privacy_policy string.
                AgreementWebViewActivity.start(getContext(), "https://app.example/i37Page/#/privacyAgreement", getContext().getResources().getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                textPaint.setUnderlineText(false);
            }
        }, str1.length() + str2.length() + 1, str1.length() + str2.length() + 6, 33);
        // The second link starts one character past the end of str2. With lengths 20 and 12 it
        // covers offsets 33 to 37, which falls inside str3, appended just above.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.black)), str1.length() + str2.length() + 1, str1.length() + str2.length() + 6, 33);
        spannableStringBuilder.setSpan(new StyleSpan(1), str1.length() + str2.length() + 1, str1.length() + str2.length() + 6, 33);
        spannableStringBuilder.setSpan(new UnderlineSpan(), str1.length() + str2.length() + 1, str1.length() + str2.length() + 6, 33);
        if (textView != null) {
            // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
            // display but do nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (textView != null) {
            textView.setText(spannableStringBuilder);
        }
    }

    /**
     * Needed for the agree and decline callbacks; without a listener the buttons only dismiss.
     */
    public final void setListener(AgreementListener mListener) {
        Intrinsics.checkNotNullParameter(mListener, "mListener");
        this.listener = mListener;
    }

    @Override
    public void onClick(View view) {
        boolean isOk = false;
        // A null view is tolerated. OK reports agree and cancel reports decline, and both then
        // dismiss; a null view or any other id returns without dismissing.
        if (view != null && R.id.btnOk == view.getId()) {
            isOk = true;
        }
        if (isOk) {
            AgreementListener agreementListener = this.listener;
            if (agreementListener != null) {
                agreementListener.onAgree();
            }
        } else if (view == null || R.id.btnCancel != view.getId()) {
            return;
        } else {
            AgreementListener agreementListener2 = this.listener;
            if (agreementListener2 != null) {
                agreementListener2.onDecline();
            }
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window;
        WindowManager.LayoutParams params;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_agreement);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.context");
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(80);
        }
        if (!(window2 == null || (window = window2) == null)) {
            window.setWindowAnimations(R.style.main_menu_animStyle);
        }
        // Outside taps do not dismiss this prompt, unlike the other bottom dialogs here.
        setCanceledOnTouchOutside(false);
        if (window2 != null) {
            params = window2.getAttributes();
        } else {
            params = null;
        }
        if (params != null) {
            params.width = -1;
        }
        if (params != null) {
            params.height = -2;
        }
        if (window2 != null) {
            window2.setAttributes(params);
        }
        View findViewById = findViewById(R.id.tvPrivacy);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tvPrivacy)");
        TextView textView = (TextView) findViewById;
        ((TextView) findViewById(R.id.btnOk)).setOnClickListener(this);
        ((TextView) findViewById(R.id.btnCancel)).setOnClickListener(this);
        // Runs last, once the content view exists and the text view has been found.
        bindAgreementText(context, textView);
    }
}
