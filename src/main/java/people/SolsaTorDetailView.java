/*
 * Builds the detail screen for a shared account on a binding inflated from caring_people_detail,
 * using binding and context inherited from LoadingDelegate. The owner fills the screen with
 * bindInfo and then wires its actions. setupRemarkButton opens a remark dialog and passes the
 * entered text to a listener. setupDeleteButton asks for confirmation before invoking its
 * listener. setupToolbar sets the title, the back button and the colours of the toolbar and status
 * bar.
 */
package people;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.RemarkDialogHelper;
import app.dialog.TipsDialog;

import com.bumptech.glide.Glide;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.SolsaTorInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ring.api.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

import app.base.LoadingDelegate;

import app.databinding.AccountInfoBinding;

import app.util.StatusBarUtils;
import app.util.WindowUtils;

import kotlin.Unit;

import app.util.DateUtils;
import app.util.StringUtils;

/**
 * 关爱的人 - 视图
 *
 */
public final class SolsaTorDetailView extends LoadingDelegate<AccountInfoBinding> {

    /**
     * Kept alongside the inherited context because the tips dialog and the status bar helpers need
     * an Activity and its window.
     */
    private final AppCompatActivity activity;

    public SolsaTorDetailView(AppCompatActivity activity, LifecycleOwner owner) {
        super(activity, owner);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.activity = activity;
    }

    @Override
    public AccountInfoBinding initBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent and attach set to false, so the root's layout parameters
        // from a parent are not applied at this point.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.caring_people_detail, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo\u2026ople_detail, null, false)");
        return (AccountInfoBinding) inflate;
    }

    public final void bindInfo(SolsaTorInfo info, boolean hideBindStatus) {
        // The join time uses a year-month-day pattern with Chinese unit characters unless the
        // locale is English, where it reads as full month name, two-digit day and year. The bind
        // status text gets two trailing spaces, and INVISIBLE rather than GONE keeps its space so
        // the layout does not shift.
        Intrinsics.checkNotNullParameter(info, "info");
        ((AccountInfoBinding) binding).accountText.setText(info.getNickName());
        ((AccountInfoBinding) binding).remarksText.setText(info.getRemarkName());
        ((AccountInfoBinding) binding).idText.setText(String.valueOf(info.getShareUserId()));
        ((AccountInfoBinding) binding).joinTimeText.setText(DateUtils.formatTime(info.getAddTime(), !LocaleHelper.isEnglishLocale() ? "yyyy\u5e74MM\u6708dd\u65e5" : "MMMM dd, yyyy"));
        ((AccountInfoBinding) binding).bindStatusText.setText((info.getBindType() ? context.getString(R.string.bound_bing) : context.getString(R.string.unbound_bing)) + "  ");
        ((AccountInfoBinding) binding).bindStatusText.setVisibility(hideBindStatus ? View.INVISIBLE : View.VISIBLE);
        // This overrides the remark set a few lines above. A null or empty remark shows the grey
        // not_set placeholder; any other remark is shown again in black.
        if (StringUtils.isNullOrEmpty(info.getRemarkName())) {
            ((AccountInfoBinding) binding).remarksText.setText(context.getString(R.string.not_set));
            ((AccountInfoBinding) binding).remarksText.setTextColor(context.getColor(R.color.color_999999));
        } else {
            ((AccountInfoBinding) binding).remarksText.setText(info.getRemarkName());
            ((AccountInfoBinding) binding).remarksText.setTextColor(context.getColor(R.color.black));
        }
        // Glide loads the portrait asynchronously into avatarImage. The default head image shows
        // while loading and also when the URL fails to load.
        Glide.with(context)
                .load(info.getPortraitUrl())
                .placeholder(R.drawable.mine_head_default)
                .error(R.drawable.mine_head_default)
                .into(((AccountInfoBinding) binding).avatarImage);
    }

    /**
     * remark is captured when the click listener is set, so the dialog always opens with that
     * value; after a successful update, call this again to show the new one. The dialog is shown
     * with an empty tag.
     */
    public final void setupRemarkButton(FragmentManager fm, final String remark, final Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(remark, "remark");
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((AccountInfoBinding) binding).remarksLayout.setOnClickListener(v -> new RemarkDialogHelper().createRemarkDialog(remark, listener).show(fm, ""));
    }

    /**
     * Cancelling does nothing. listener runs only after the user confirms, so the delete request
     * itself is left to the caller.
     */
    public final void setupDeleteButton(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((AccountInfoBinding) binding).deleteAccountText.setOnClickListener(v -> TipsDialog.createWithSubHint(activity,
                context.getString(R.string.delete_account),
                context.getString(R.string.delete_current_shared_account),
                context.getString(R.string.confirm),
                context.getString(R.string.cancel),
                new TipsDialog.TipsListener() {
                    @Override
                    public void onConfirm() {
                        listener.invoke();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show());
    }

    public final void setupToolbar(String title, View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Compound drawables are drawn only when bounds are set, so the back icon gets its minimum
        // width and height before being attached to the left of backButton.
        Drawable back = context.getResources().getDrawable(R.drawable.toolbar_back_img);
        back.setBounds(0, 0, back.getMinimumWidth(), back.getMinimumHeight());
        ((AccountInfoBinding) binding).toolbarBinding.titleText.setText(title);
        ((AccountInfoBinding) binding).toolbarBinding.backButton.setVisibility(View.VISIBLE);
        ((AccountInfoBinding) binding).toolbarBinding.backButton.setCompoundDrawables(back, null, null, null);
        ((AccountInfoBinding) binding).toolbarBinding.backButton.setOnClickListener(listener);
        ((AccountInfoBinding) binding).toolbarBinding.toolbarLayout.setBackgroundResource(R.color.color_F8F8F8);
        // The status bar takes the same colour as the toolbar background, then WindowUtils makes
        // the window's status bar transparent.
        StatusBarUtils.setStatusBarColor(activity, context.getResources().getColor(R.color.color_F8F8F8, null));
        WindowUtils.setTransparentStatusBar(activity.getWindow());
    }
}
