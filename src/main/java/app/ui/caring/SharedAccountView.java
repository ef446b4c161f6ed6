/*
 * Drives a pull-to-refresh list of SolsaTorInfo accounts through a RefreshListBinding. initBinding
 * inflates the layout, and initWidget installs a ClassicsHeader. bindSolsaTor then builds a
 * BindingAdapter over the caller's list and attaches it with a vertical layout manager. The caller
 * owns that list: it edits the list in place, calls notifyAdapter, then calls showList or
 * showEmpty to choose what is visible. bindSolsaTor must run before notifyAdapter, which otherwise
 * throws because the adapter is unset.
 */
package app.ui.caring;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.ralnolio.common.arch.ArchBindingDelegate;

import app.databinding.AccountItemBinding;
import app.databinding.RefreshListBinding;

import app.util.StringUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import ui.binding.BindingAdapter;

import java.util.List;

public final class SharedAccountView extends ArchBindingDelegate<RefreshListBinding> {
    public final AppCompatActivity activity;

    public BindingAdapter<SolsaTorInfo, AccountItemBinding> accountAdapter;

    public SharedAccountView(AppCompatActivity activity, LifecycleOwner owner) {
        super(activity, owner);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(owner, "owner");
        this.activity = activity;
    }

    /**
     * Gives static access to the base delegate's context, which the item binder inside
     * bindSolsaTor uses.
     */
    public static final Context getHostContext(SharedAccountView view) {
        return view.context;
    }


    @Override
    public RefreshListBinding initBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent and not attached, so the root view is placed by whoever takes
        // it.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.activity_shared_account_management, null, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(inflater, R.layo\u2026_management, null, false)");
        return (RefreshListBinding) dataBinding;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        ((RefreshListBinding) this.binding).refreshLayout.setRefreshHeader(new ClassicsHeader(this.context));
    }

    public final void setRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        ((RefreshListBinding) this.binding).refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * Ends the refresh, hides the list with View.GONE (8) and fills the two info texts. The
     * visibility of the texts is not changed here.
     */
    public final void showEmpty(String mainInfo, String subInfo) {
        Intrinsics.checkNotNullParameter(mainInfo, "mainInfo");
        Intrinsics.checkNotNullParameter(subInfo, "subInfo");
        ((RefreshListBinding) this.binding).refreshLayout.finishRefresh();
        ((RefreshListBinding) this.binding).recyclerView.setVisibility(8);
        ((RefreshListBinding) this.binding).mainInfoText.setText(mainInfo);
        ((RefreshListBinding) this.binding).subInfoText.setText(subInfo);
    }

    public final void finishRefresh() {
        ((RefreshListBinding) this.binding).refreshLayout.finishRefresh();
    }

    /**
     * Shows the list with View.VISIBLE (0) and ends the refresh; the info texts keep whatever
     * showEmpty last set.
     */
    public final void showList() {
        ((RefreshListBinding) this.binding).recyclerView.setVisibility(0);
        ((RefreshListBinding) this.binding).refreshLayout.finishRefresh();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void notifyAdapter() {
        // accountAdapter is set only in bindSolsaTor, so that must run before this.
        RecyclerView.Adapter adapter = this.accountAdapter;
        if (adapter == null) {
            // This call throws UninitializedPropertyAccessException, so the null assignment after
            // it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("accountAdapter");
            adapter = null;
        }
        adapter.notifyDataSetChanged();
    }


    public final void bindSolsaTor(List<SolsaTorInfo> list, Function1<? super SolsaTorInfo, Unit> itemClickListener) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.accountAdapter = new BindingAdapter<>(list, LayoutIdProvider.INSTANCE, new Function3() {
            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                invoke((AccountItemBinding) p1, (List) p2, ((Number) p3).intValue());
                return Unit.INSTANCE;
            }

            // Binds one row. The name shows the remark name unless it is null or empty, in which
            // case the nickname is shown; for example, an empty remark name with nickname N
            // displays N.
            public final void invoke(AccountItemBinding itemView, List<SolsaTorInfo> data, final int position) {
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                Intrinsics.checkNotNullParameter(data, "data");
                final SolsaTorInfo item = data.get(position);
                itemView.nameText.setText(StringUtils.isNullOrEmpty(item.getRemarkName()) ? item.getNickName() : item.getRemarkName());
                LinearLayout linearLayout = itemView.itemLayout;
                final Function1 listener = itemClickListener;
                // A fresh listener is set on each bind and captures that position's item, so a
                // recycled row reports the item it was bound to last.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(listener, item, v);
                    }
                });
                // Glide shows mine_head_default while the portrait loads, and shows it again if
                // the load fails.
                RequestBuilder<Drawable> requestBuilder = Glide.with(getHostContext(SharedAccountView.this)).load(item.getPortraitUrl()).placeholder(R.drawable.mine_head_default);
                requestBuilder.error(R.drawable.mine_head_default).into(itemView.avatarImage);

            }

            // The clicked View is unused; only the item is passed to the caller's listener.
            private void onItemClick(Function1 itemClickListener, SolsaTorInfo item, View it) {
                Intrinsics.checkNotNullParameter(itemClickListener, "$itemClickListener");
                Intrinsics.checkNotNullParameter(item, "$item");
                itemClickListener.invoke(item);
            }
        });
        ((RefreshListBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        // The layout manager set just above is vertical (1) and not reversed.
        RecyclerView recyclerView = ((RefreshListBinding) this.binding).recyclerView;
        BindingAdapter<SolsaTorInfo, AccountItemBinding> adapter = this.accountAdapter;
        // The field was assigned above, so this guard does not trigger here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountAdapter");
            adapter = null;
        }

        recyclerView.setAdapter(adapter);
    }


}
