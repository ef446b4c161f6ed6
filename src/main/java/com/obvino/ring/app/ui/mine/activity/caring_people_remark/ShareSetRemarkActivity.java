/*
 * Screen that names a newly added caring person. The presenter owns the views and the label list,
 * and the view model sends the remark and reports back through LiveData. bindView fills the
 * labels, and a tap on the last one lets the user add a label of their own. Saving checks that a
 * real label is selected, shows loading and sends the user id from the intent together with that
 * label. The result closes the screen after telling the share lists to reload, or shows the
 * server's tip.
 */
package com.obvino.ring.app.ui.mine.activity.caring_people_remark;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvino.ring.app.R;
import com.obvino.ring.app.helper.BusWrapper;
import com.obvino.ring.app.mode.BooleanResultInfo;
import com.obvino.ring.app.mode.event.ShareMemberUpdateEvent;
import com.ralnolio.common.arch.ArchActivity;

import java.util.ArrayList;
import java.util.List;

import app.remark.RemarkSetDialog;
import app.remark.RemarkViewModel;
import app.ui.base.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 设置备注
 * Last step of adding a caring person: pick a remark for the scanned user (or type one through the
 * last label), then "join" receives their sharing under that remark
 * (/app/dataSharing/receiveOthers). On success the lists are told to reload and the screen closes.
 */
public final class ShareSetRemarkActivity extends ArchActivity {

    /**
     * Holds start, the entry point other screens use to open this one with the sharer's user id.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Builds and holds the screen's views, its selection index and its adapter; the methods here
     * read and change them through it.
     */
    public RemarkSetDialog presenter;
    public RemarkViewModel viewModel;
    /**
     * Remark labels; the last one opens the custom input and is never the selection itself.
     */
    public final List<String> remarks = new ArrayList<>();

    public final long getSharerUserId() {
        // Falls back to -1 when the intent carries no id; that value is still sent to updateRemark
        // as is.
        return getIntent().getLongExtra("userId", -1L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter = new RemarkSetDialog(activity, this);
        viewModel = BaseViewModel.createViewModel(this, RemarkViewModel.class);
        // The content view comes from the presenter instead of a layout id.
        setContentView(presenter.getRootView());
    }

    @Override
    public void bindView() {
        presenter.setToolbar(getString(R.string.set_remark_title), view -> finish());
        // Cleared first so that a second bindView does not add the labels twice.
        remarks.clear();
        remarks.add(getString(R.string.remark_father));
        remarks.add(getString(R.string.remark_mother));
        remarks.add(getString(R.string.remark_grandpa));
        remarks.add(getString(R.string.remark_grandma));
        remarks.add(getString(R.string.remark_spouse));
        remarks.add(getString(R.string.remark_child));
        remarks.add(getString(R.string.remark_custom));
        presenter.bindRemarks(remarks, position -> {
            onRemarkItemClick(position);
            return Unit.INSTANCE;
        });
    }

    /**
     * The last label asks for a remark of one's own; it is added before that label and selected.
     */
    public final void onRemarkItemClick(int position) {
        // Other labels change nothing here; their selection is kept by the presenter and read when
        // saving.
        if (position != remarks.size() - 1) {
            return;
        }
        presenter.showInputDialog(remark -> {
            Intrinsics.checkNotNullParameter(remark, "remark");
            // Inserted before the custom label so that label stays last; with the seven defaults,
            // the new remark goes to index 6 and the custom label moves to 7.
            remarks.add(remarks.size() - 1, remark);
            // Selects the new remark, which now sits at size minus 2; the adapter is then
            // refreshed to show both the new row and the selection.
            presenter.selectedIndex = remarks.size() - 2;
            presenter.remarkAdapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void bindListener() {
        presenter.setSaveListener(view -> {
            int index = presenter.getSelectedIndex();
            // The custom-input label is not a remark.
            if (index < 0 || index >= remarks.size() - 1) {
                presenter.showToast(getString(R.string.please_input_remarks));
                return;
            }
            // The loading dialog stays up until a result or an error arrives; both observers
            // dismiss it.
            presenter.showLoading(null);
            viewModel.updateRemark(getSharerUserId(), remarks.get(index));
        });
        // Both observers are bound to this activity's lifecycle, so they stop when the screen is
        // destroyed.
        viewModel.getResult().observe(this, this::onRemarkResult);
        viewModel.getLoadError().observe(this, error -> {
            presenter.dismissLoading();
            // Uses the error's own message, or a generic one when the error has none.
            presenter.showToast(error.getMessage() != null ? error.getMessage() : getString(R.string.get_data_error));
        });
    }

    /**
     * A refusal (sign false) shows the server's tip and stays; success reloads the lists and closes.
     */
    public final void onRemarkResult(BooleanResultInfo result) {
        presenter.dismissLoading();
        // A null result is handled like a refusal but shows the generic message, since it has no
        // tip.
        if (result == null || !result.getSign()) {
            presenter.showToast(result != null ? result.getTip() : getString(R.string.get_data_error));
            return;
        }
        // Posted before finish so the share lists reload while this screen closes.
        BusWrapper.postEvent(new ShareMemberUpdateEvent());
        finish();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(AppCompatActivity activity, long userId) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, ShareSetRemarkActivity.class);
            intent.putExtra("userId", userId);
            // NEW_TASK is added to the intent, so the activity is started with that flag whatever
            // the caller's context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }
}
