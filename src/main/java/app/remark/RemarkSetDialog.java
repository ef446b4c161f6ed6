/*
 * Drives a remark picker screen built on LoadingDelegate. bindRemarks shows the given strings as
 * pill buttons in a flexbox list, and the last button opens custom input instead of becoming the
 * selection. selectedIndex holds the chosen item, and callers read it back through
 * getSelectedIndex. setToolbar styles the top bar and status bar white, setSaveListener wires the
 * save button, and showInputDialog opens a text entry dialog.
 */
package app.remark;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.LoadingDelegate;
import app.databinding.BaseRemarkBinding;
import app.databinding.SuperButtonLayoutBinding;
import app.dialog.RemarkDialogHelper;

import com.allen.library.SuperButton;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvino.ring.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ui.binding.BindingAdapter;

import java.util.List;

import app.util.StatusBarUtils;
import app.util.WindowUtils;

import kotlin.Unit;

public final class RemarkSetDialog extends LoadingDelegate<BaseRemarkBinding> {
    public final AppCompatActivity activity;
    public BindingAdapter<String, SuperButtonLayoutBinding> remarkAdapter;
    /**
     * Starts at 0, so the first item is drawn as selected until a tap changes it, unless that item
     * is also the last one.
     */
    public int selectedIndex;

    public RemarkSetDialog(AppCompatActivity activity, LifecycleOwner owner) {
        super(activity, owner);
        this.activity = activity;
    }

    @Override
    public BaseRemarkBinding initBinding(LayoutInflater inflater) {
        // Inflated with no parent, so the layout root's own layout params are not applied at
        // inflation.
        ViewDataBinding ddb = DataBindingUtil.inflate(inflater, R.layout.activity_share_set_remark, null, false);
        return (BaseRemarkBinding) ddb;
    }

    public final void bindRemarks(List<String> list, Function1<? super Integer, Unit> itemListener) {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activity, 0, 1);
        binding.remarkList.setLayoutManager(manager);
        // Each call builds a new adapter over the given list and stores it in remarkAdapter, which
        // the click handler redraws; selectedIndex is not reset.
        remarkAdapter = new BindingAdapter<>(
                list,
                RemarkItemLayoutProvider.INSTANCE,
                new RemarkItemBinder(itemListener));
        binding.remarkList.setAdapter(remarkAdapter);
    }

    private final class RemarkItemBinder extends kotlin.jvm.internal.Lambda implements Function3 {
        private final Function1<Integer, Unit> itemListener;

        @SuppressWarnings("unchecked")
        public RemarkItemBinder(Function1<? super Integer, Unit> itemListener) {
            super(3);
            // The wildcard type is narrowed by an unchecked cast so invoke can pass a plain
            // Integer position.
            this.itemListener = (Function1<Integer, Unit>) itemListener;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object itemView, Object data, Object position) {
            invoke((SuperButtonLayoutBinding) itemView, (List<String>) data, ((Number) position).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(SuperButtonLayoutBinding itemView, List<String> data, int position) {
            String item = data.get(position);
            final SuperButton sb = itemView.superButton;
            sb.setText(item);
            // Tapping an ordinary item selects it and redraws every row so the old highlight
            // clears. The listener gets the position on every tap, the last item included.
            sb.setOnClickListener(v -> {
                // the last item opens custom input and is never selected
                if (position != data.size() - 1) {
                    selectedIndex = position;
                    remarkAdapter.notifyDataSetChanged();
                }
                itemListener.invoke(position);
            });
            // The last-item style is checked first, so it wins even when selectedIndex points at
            // that item. For example, with four items and index 1 chosen, item 3 gets the custom
            // style, item 1 the dark selected gradient, and items 0 and 2 plain black text.
            if (position == data.size() - 1) {
                sb.setTextColor(context.getColor(R.color.color_D6853D));
                sb.setEndColor(context.getColor(R.color.color_f4f3ef));
                sb.setStartColor(context.getColor(R.color.color_f4f3ef));
            } else if (getSelectedIndex() == position) {
                sb.setTextColor(context.getColor(R.color.color_D6853D));
                sb.setEndColor(context.getColor(R.color.color_2A1700));
                sb.setStartColor(context.getColor(R.color.color_523000));
            } else {
                sb.setTextColor(context.getColor(R.color.black));
                sb.setEndColor(context.getColor(R.color.color_f4f3ef));
                sb.setStartColor(context.getColor(R.color.color_f4f3ef));
            }
            sb.setShapeCornersRadius(180);
            sb.setUseShape();
        }
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSaveListener(View.OnClickListener listener) {
        binding.joinButton.setOnClickListener(listener);
    }

    public final void setToolbar(String title, View.OnClickListener listener) {
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first; otherwise they stay empty and the icon is not drawn.
        Drawable drawable = context.getResources().getDrawable(R.drawable.toolbar_back_img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.toolbarBinding.titleText.setText(title);
        binding.toolbarBinding.backButton.setVisibility(View.VISIBLE);
        binding.toolbarBinding.backButton.setCompoundDrawables(drawable, null, null, null);
        binding.toolbarBinding.backButton.setOnClickListener(listener);
        binding.toolbarBinding.toolbarLayout.setBackgroundResource(R.color.white);
        // White status bar plus light mode, so the status icons are dark against the white
        // toolbar.
        StatusBarUtils.setStatusBarColor(activity, context.getResources().getColor(R.color.white, null));
        WindowUtils.setStatusBarLightMode(activity.getWindow());
    }

    public final void showInputDialog(Function1<? super String, Unit> listener) {
        // Opens the input dialog with empty starting text and an empty fragment tag, handing the
        // listener to RemarkDialogHelper unchanged.
        new RemarkDialogHelper().createRemarkDialog("", listener).show(activity.getSupportFragmentManager(), "");
    }
}
