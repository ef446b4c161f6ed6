/*
 * Shows a bottom-anchored prompt with an icon, title, message and confirm and cancel buttons, and
 * reports the choice to a PermissionListener. The five-argument constructor inflates the layout,
 * finds the views and hooks both buttons to onClick. It then fills the content through setIcon,
 * setTitle and setContent, which can also be called later to change it.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvino.ring.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog extends BaseDialog implements View.OnClickListener {
    public PermissionListener listener;
    public TextView titleView;
    public TextView contentView;
    public ImageView iconView;

    public interface PermissionListener {
        void onNegative();

        void onPositive();
    }

    public PermissionDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * icon is a drawable resource id; title and content may be null or zero-length, which hides
     * the matching text view.
     */
    public PermissionDialog(Context context, int icon, String title, String content, PermissionListener listener2) {
        this(context);
        Window window;
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.dialog_permission);
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(80);
        }
        if (!(window2 == null || (window = window2) == null)) {
            window.setWindowAnimations(R.style.main_menu_animStyle);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setFullScreen();
        this.listener = listener2;
        this.titleView = (TextView) findViewById(R.id.tvTitle);
        this.contentView = (TextView) findViewById(R.id.tvContent);
        this.iconView = (ImageView) findViewById(R.id.ivHeadIcon);
        TextView textView = (TextView) findViewById(R.id.btnSubmit);
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = (TextView) findViewById(R.id.btnCancel);
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        setIcon(icon);
        setTitle(title);
        setContent(content);
    }

    /**
     * TextUtils.isEmpty treats null and zero-length text alike. Either one hides the content view
     * with GONE (8), so no blank gap is left, and any other text shows it.
     */
    public final void setContent(String content) {
        TextView textView = this.contentView;
        if (textView != null) {
            textView.setText(content);
        }
        TextView textView2 = this.contentView;
        if (textView2 != null) {
            textView2.setVisibility(TextUtils.isEmpty(content) ? 8 : 0);
        }
    }

    public final void setIcon(int icon) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setImageResource(icon);
        }
    }

    /**
     * Applies the same show-or-hide rule as setContent, but to the title view.
     */
    public final void setTitle(String title) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(title);
        }
        TextView textView2 = this.titleView;
        if (textView2 != null) {
            textView2.setVisibility(TextUtils.isEmpty(title) ? 8 : 0);
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Confirm maps to onPositive and cancel to onNegative, each skipped if no listener was
        // given. Both then dismiss, while any other id returns with the dialog still open.
        if (R.id.btnSubmit == view.getId()) {
            PermissionListener permissionListener = this.listener;
            if (permissionListener != null) {
                permissionListener.onPositive();
            }
        } else if (R.id.btnCancel != view.getId()) {
            return;
        } else {
            PermissionListener permissionListener2 = this.listener;
            if (permissionListener2 != null) {
                permissionListener2.onNegative();
            }
        }

        dismiss();
    }
}
