/*
 * Runs the account-cancellation screen. It asks the view model for the "LogoffCauseType" reason
 * list, shows the reasons as a single-choice list, and submits the chosen value after a
 * confirmation dialog. Results come back from MineViewModel's LiveData through ReasonListCallback
 * and SubmitResultCallback into the handel methods here. The chosen value is kept in
 * selectedReason, which CancelConfirmListener reads. The reasons list is the same object the
 * adapter displays. When a submit result arrives, the screen clears the stored login data and
 * returns to MainActivity's home tab.
 */
package com.obvino.ring.app.ui.mine.activity;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.CancelAccountReason;
import com.obvino.ring.app.mode.CancelReason;
import com.obvino.ring.app.mode.event.LoginEvent;
import com.obvino.ring.app.mode.event.TabbarEvent;
import com.obvino.ring.app.net.bean.JsonResponse;
import com.obvino.ring.app.ui.base.BaseActivity;
import com.obvino.ring.app.ui.main.MainActivity;

import app.dialog.TipsDialog;

import app.databinding.EditBaseBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewModel;
import app.ui.base.GenericAdapter;

import mine.MineViewModel;

import app.util.LogUtils;
import app.util.SpHelper;
import app.util.StringUtils;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 注销账户
 */
public final class CancelAccountActivity extends BaseActivity<EditBaseBinding> {
    /**
     * Backing list handed to reasonAdapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same object.
     */
    public List<CancelReason> reasons = new ArrayList<>();
    public GenericAdapter<CancelReason> reasonAdapter;
    public MineViewModel viewModel;
    /**
     * Value of the tapped reason. It stays empty until the user picks one, and the button's click
     * handler blocks submission while it is empty.
     */
    public String selectedReason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void initViews() {
        // The observers below need the view model to exist, so it is created first.
        viewModel = (MineViewModel) BaseViewModel.createViewModel(this, MineViewModel.class);
        LiveData<JsonResponse> reasonListData = viewModel.getReasonListData();
        if (reasonListData != null) {
            reasonListData.observe(this,  new ReasonListCallback(this));
        }
        LiveData<JsonResponse> submitResultData = viewModel.getSubmitReasonData();
        if (submitResultData != null) {
            submitResultData.observe(this, new SubmitResultCallback(this));
        }
        // The request is sent only after both observers are attached, so the reply reaches
        // handelReasonListResult.
        viewModel.requestReasonList("LogoffCauseType");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListeners() {
        binding.button.setOnClickListener(view -> {
            final String input = binding.editText.getText().toString();
            // Validation stops at the first failure, so at most one toast is shown per click.
            if (StringUtils.isNullOrEmpty(selectedReason)) {
                ToastUtils.show(getString(R.string.select_cancel_reason));
                return;
            }
            // reason "4" is the free-text one and needs the input filled in
            if ("4".equals(selectedReason)) {
                if (StringUtils.isNullOrEmpty(input)) {
                    ToastUtils.show(getString(R.string.cancel_other_reason));
                    return;
                }
            }
            // Submission waits for confirmation. The text is captured now, while the selected
            // reason is read later, when the user confirms.
            TipsDialog.createWithSubHint(CancelAccountActivity.this,getString(R.string.tips),
                    getString(R.string.cancel_account_verify),
                    getString(R.string.confirm),
                    getString(R.string.cancel),new CancelConfirmListener(this, input)).show();
        });
    }

    @Override
    public void initLoginFlow() {
        initToolbar("", getString(R.string.cancel_account), "",true);
        setToolbarColor(R.color.color_F8F8F8);
        // Sets up the list's layout before initReasonAdapter attaches the adapter.
        binding.listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        initReasonAdapter();
    }


    public final void initReasonAdapter() {
        // Every row uses one layout. The item's isSelect flag picks the background and the tick
        // icon.
        reasonAdapter = new GenericAdapter<>(reasons, new GenericAdapter.ViewBinder<CancelReason>() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_cancel_reason;
            }

            @Override
            public void bind(BaseViewHolder holder, List<CancelReason> models, int position) {
                final CancelReason item = models.get(position);
                if (holder != null) {
                    holder.setText(R.id.tv_reason, item.getText());
                }
                if (holder != null) {
                    holder.setBackgroundRes(R.id.rl_item, item.isSelect() ? R.drawable.bg_80fccda2_radius_r6 : R.drawable.bg_f0f0f0_border_radius_r6);
                }
                if (holder != null) {
                    holder.setImageRes(R.id.iv_select, item.isSelect() ? R.drawable.icon_choose_s : R.drawable.icon_choose_n);
                }
                if (holder!= null) {
                    holder.setOnClickListener(R.id.rl_item, v -> {
                        // Tapping the row that is already selected does nothing, so a choice can't
                        // be undone by a second tap.
                        if (item.isSelect()) return;
                        binding.button.setTextColor(getResources().getColor(R.color.color_FEEAB4,null));
                        binding.button.setBackgroundResource(R.drawable.bg_523000_2a1700_gradient_radius_r22);

                        // The text field is shown only for value "4" and hidden for every other
                        // reason.
                        binding.editText.setVisibility("4".equals(item.getValue()) ? View.VISIBLE : View.GONE);
                        selectedReason = item.getValue();
                        // Enforces single choice. The tapped row's flag flips to true, because of
                        // the early return above, and all others are set to false.
                        for (int i = 0, length = models.size(); i < length; i++) {
                            final CancelReason reason = models.get(i);
                            if (i == position) {
                                reason.setSelect(!models.get(position).isSelect());
                            } else {
                                reason.setSelect(false);
                            }
                        }
                        // Redraws the whole list so the row that lost its selection is restyled
                        // too.
                        reasonAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
        binding.listView.setAdapter(reasonAdapter);
    }

    public final String getSelectedReason() {
        return selectedReason;
    }

    public final void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
    }

    public final GenericAdapter<CancelReason> getReasonAdapter() {
        return reasonAdapter;
    }

    public final void setReasonAdapter(GenericAdapter<CancelReason> reasonAdapter) {
        this.reasonAdapter = reasonAdapter;
    }

    public final MineViewModel getViewModel() {
        return viewModel;
    }

    public final void setViewModel(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Handles each emission of the reason-list LiveData. It depends on reasonAdapter already
     * having been created by initReasonAdapter.
     */
    public final void handelReasonListResult(JsonResponse json) {
        LogUtils.logError("dev", "----CancelAccountReason----->" + json.data);
        // Clearing first means a repeated response replaces the list instead of adding duplicates.
        reasons.clear();
        final CancelAccountReason resp = json.getData(CancelAccountReason.class);
        reasons.addAll(resp.getList());
        reasonAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on each emission of the submit LiveData, whatever the response holds.
     */
    public final void handelSubmitReasonResult(JsonResponse json) {
        ToastUtils.show(getString(R.string.submit_cancel_account_hint));
        // Removes the stored token, user id and cached user info, so the app treats the user as
        // logged out, then announces this with LoginEvent(false).
        prefs.remove2("token");
        prefs.remove2("userId");
        SpHelper.getInstance().putObject("user_info", null);
        EventBus.getDefault().post(new LoginEvent(false));
        // Opens MainActivity and closes this screen, then posts a tab event so the home tab is
        // selected.
        startActivityAndFinish(MainActivity.class,null);
        EventBus.getDefault().post(new TabbarEvent("home"));
    }
}
