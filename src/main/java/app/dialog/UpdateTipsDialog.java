/*
 * Shows an update prompt with a title built from a version name, optional body text, and Cancel
 * and Update buttons. Each button calls the UpdateListener and then dismisses the dialog. The
 * five-argument constructor runs the base setup first and then applies the values through setters
 * that return this, so the setters can also be chained later. The dialog ignores back presses, and
 * when forceUpdate is true Cancel is hidden, leaving Update as the only button.
 */
package app.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obvino.ring.app.R;

import app.util.StringUtils;

/**
 * 检查更新提示框
 */


public class UpdateTipsDialog extends BaseDialog implements View.OnClickListener {

    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView updateButton;
    public UpdateListener listener;

    public UpdateTipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update_tips);
        // Together with the base class's outside-tap setting, this blocks both back presses and
        // outside taps from closing the dialog.
        setCancelable(false);

        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        cancelButton = findViewById(R.id.btnCancel);
        updateButton = findViewById(R.id.btnUpdate);

        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);

        // Lets any clickable spans in the content text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs after setContentView so the content frame holds the inflated layout; the width
        // becomes 80% of the screen.
        setWidthRatio(0.8);
    }

    public UpdateTipsDialog(final Context context, String title, String content, boolean forceUpdate, UpdateListener listener) {
        this(context);
        setListener(listener);
        setTitleText(title);
        setContent(content);
        setCancelHidden(forceUpdate);
    }

    public UpdateTipsDialog setContent(String content) {
        contentView.setText(content);
        // The text view collapses with GONE when StringUtils.isNullOrEmpty reports true, so an
        // empty body takes no space.
        contentView.setVisibility(StringUtils.isNullOrEmpty(content) ? View.GONE : View.VISIBLE);

        return this;
    }

    public UpdateTipsDialog setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public UpdateTipsDialog setCancelHidden(boolean hidden) {
        // GONE rather than INVISIBLE, so the remaining Update button can take the freed space in
        // the layout.
        cancelButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        return this;
    }

    public UpdateTipsDialog setTitleText(String versionName) {
        // The version name is the format argument of the title resource.
        titleView.setText(getContext().getString(R.string.update_dialog_title,versionName));
        return this;
    }


    @Override
    public void onClick(View v) {
        // Expects a non-null view; ids other than the two buttons return without dismissing.
        int id = v.getId();
        if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.btnUpdate) {
            if (listener != null) {
                listener.onUpdate();
            }
        } else {
            return;
        }
        dismiss();
    }

    public interface UpdateListener {
        void onCancel();

        void onUpdate();
    }
}
