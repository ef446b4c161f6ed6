/*
 * Wraps the caring-person screen's binding for its activity. init puts up a blank portrait and
 * locks btnSecond, showUserInfo fills the portrait and label and unlocks it, and the two setters
 * hand the clicks of btnFirst and btnSecond to the caller. Call init before any user arrives;
 * calling it again after showUserInfo resets the screen to blank.
 */
package addcaring;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.UserInfo;

import app.base.LoadingDelegate;
import app.databinding.RoundImageLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * View delegate of the "add caring person" screen: the scanned user's portrait and name, a cancel
 * button (btnCancel) and a next button (btnNext) that leads on to the remark.
 */
public final class AddSolsaTorView extends LoadingDelegate<RoundImageLayoutBinding> {
    public final AppCompatActivity activity;

    public AddSolsaTorView(AppCompatActivity activity, LifecycleOwner owner) {
        super(activity, owner);
        // Java makes super run first, so the null check on activity comes after it; a null
        // activity still fails here, before the field is set.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public RoundImageLayoutBinding initBinding(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached for the
        // caller to place.
        return DataBindingUtil.inflate(inflater, R.layout.activity_caring_people_add, null, false);
    }

    /**
     * Blank state shown while the user is loading: default portrait, no name, and no way on to
     * the remark until a user has arrived.
     */
    public final void init() {
        binding.roundImageView.setImageResource(R.drawable.mine_head_default);
        binding.tvLabel.setText("");
        binding.btnSecond.setEnabled(false);
    }

    /**
     * Shows the portrait (default picture when there is none), the nickname and the user id.
     */
    public final void showUserInfo(UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(userInfo, "userInfo");
        // Glide shows the default head while loading and when loading fails; a null portrait URL
        // also ends on it, because no separate fallback is set.
        Glide.with(context).load(userInfo.getPortraitUrl()).placeholder(R.drawable.mine_head_default)
                .error(R.drawable.mine_head_default).into(binding.roundImageView);
        // A null nickname becomes an empty string, so the label never reads "null"; for example,
        // nickname null and id 42 format with ("", 42).
        binding.tvLabel.setText(context.getString(R.string.caring_add_user_label,
                userInfo.getNickName() == null ? "" : userInfo.getNickName(), userInfo.getUserId()));
        binding.btnSecond.setEnabled(true);
    }

    public final void setOnCancelClickListener(View.OnClickListener listener) {
        binding.btnFirst.setOnClickListener(listener);
    }

    public final void setOnRemarkClickListener(View.OnClickListener listener) {
        binding.btnSecond.setOnClickListener(listener);
    }
}
