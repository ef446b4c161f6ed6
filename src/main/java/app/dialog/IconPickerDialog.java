/*
 * Shows a bottom-anchored list of three home-screen icon choices and reports the tapped index to
 * an OnIconSelectListener. The two-argument constructor inflates the layout, sizes the window and
 * finds the close button and RecyclerView. It then fills the icons list and calls setupAdapter,
 * which binds a GenericAdapter over that same list. Selection state lives in the HomeShowIcon
 * objects: the adapter's bind reads it, and the item click handler rewrites it before refreshing
 * the adapter.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewHolder;
import app.ui.base.GenericAdapter;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.HomeShowIcon;
import com.obvino.ring.app.ui.device.BindDeviceActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IconPickerDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Assigned only by setupAdapter; the item click handler reads it back to refresh the list.
     */
    public GenericAdapter<HomeShowIcon> adapter;
    public ImageView closeButton;
    /**
     * Backing list shared with the adapter; its order defines the indices passed to the listener.
     */
    public final List<HomeShowIcon> icons = new ArrayList<>();
    public OnIconSelectListener listener;
    public RecyclerView iconList;

    /**
     * Receives the position of the tapped row: 0 for loving heart, 1 for schedule completion, 2
     * for no graphics.
     */
    public interface OnIconSelectListener {
        void onSelected(int i);
    }

    public IconPickerDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Does all view setup here rather than in onCreate, so findViewById works right after
     * setContentView in this constructor and the views exist before the dialog is shown.
     */
    public IconPickerDialog(Context context, OnIconSelectListener listener) {
        this(context);
        WindowManager.LayoutParams lp;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        setContentView(R.layout.dialog_home_date_show_icon);

        Window window = getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM; the window then spans the full width and wraps its height.
            window.setGravity(80);
        }
        if (window != null) {
            lp = window.getAttributes();
        } else {
            lp = null;
        }
        if (lp != null) {
            lp.width = -1;
        }
        if (lp != null) {
            lp.height = -2;
        }
        if (window != null) {
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);

        View findViewById = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById<ImageView>(R.id.iv_close)");
        ImageView imageView = (ImageView) findViewById;
        closeButton = imageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            imageView = null;
        }
        imageView.setOnClickListener(this);

        View findViewById2 = findViewById(R.id.rv_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById<RecyclerView>(R.id.rv_icon)");
        RecyclerView recyclerView = (RecyclerView) findViewById2;
        iconList = recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvIconList");
            recyclerView = null;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        String string = context.getString(R.string.loving_heart);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.loving_heart)");
        // All three entries start unselected, so no row shows the check mark until one is tapped.
        icons.add(new HomeShowIcon(R.drawable.icon_home_loving_heart, string, false));

        String string2 = context.getString(R.string.schedule_completion_degree);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026hedule_completion_degree)");
        icons.add(new HomeShowIcon(R.drawable.icon_home_wancheng, string2, false));

        String string3 = context.getString(R.string.do_not_show_graphics);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.do_not_show_graphics)");
        icons.add(new HomeShowIcon(R.drawable.icon_home_no, string3, false));

        setupAdapter();
    }

    /**
     * Must run after iconList is assigned and icons is filled, since it reads both; calling it
     * again replaces the adapter with a fresh one over the same list.
     */
    public final void setupAdapter() {
        this.adapter = new GenericAdapter<>(this.icons, new GenericAdapter.ViewBinder<HomeShowIcon>() {
            // Dismisses first and reports the index to the listener even when that icon is already
            // selected. Only a change of choice rewrites the flags and refreshes the list, which
            // matters if the same dialog instance is shown again.
            public static final void onItemClick(IconPickerDialog dialog, int index, List items, View view) {
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                OnIconSelectListener onIconSelectListener = dialog.listener;
                if (onIconSelectListener != null) {
                    onIconSelectListener.onSelected(index);
                }
                if (((HomeShowIcon) items.get(index)).isSelect()) {
                    return;
                }
                // Mark only the clicked icon as selected
                int size = dialog.icons.size();
                // Example: tapping index 2 when index 0 was selected leaves the flags as false,
                // false, true.
                for (int i = 0; i < size; i++) {
                    if (i == index) {
                        ((HomeShowIcon) dialog.icons.get(index)).setSelect(true);
                    } else {
                        ((HomeShowIcon) dialog.icons.get(i)).setSelect(false);
                    }
                }
                RecyclerView.Adapter recyclerAdapter = dialog.adapter;
                if (recyclerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    recyclerAdapter = null;
                }
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public int getItemType(int viewType) {
                // Every row uses the same item layout, whatever view type is requested.
                return R.layout.item_home_date_show_icon;
            }

            @Override
            public void bind(BaseViewHolder holder, List<HomeShowIcon> items, int position) {
                int i;
                int i2;
                if (holder != null && items != null) {
                    holder.setText2(R.id.tv_show_content, items.get(position).getContent());
                    holder.setImageRes(R.id.iv_show_icon, items.get(position).getIcon());
                    // A selected row gets the highlighted background and a visible check view (0
                    // is VISIBLE). Every other row gets the grey border, and its check view is
                    // GONE (8).
                    if (items.get(position).isSelect()) {
                        i = R.drawable.bg_fccda2_radius_r28;
                    } else {
                        i = R.drawable.bg_dddddd_border_radius_r28;
                    }
                    holder.setBackgroundRes(R.id.rl_itemView, i);
                    if (items.get(position).isSelect()) {
                        i2 = 0;
                    } else {
                        i2 = 8;
                    }
                    holder.setVisibility2(R.id.rv_select, i2);
                    View view = holder.itemView;
                    final IconPickerDialog iconPickerDialog = IconPickerDialog.this;
                    // The listener is reattached on every bind and captures that bind's position,
                    // so a recycled row view reports its current position.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            onItemClick(iconPickerDialog, position, items, view);
                        }
                    });
                }
            }
        });
        RecyclerView recyclerView = this.iconList;
        GenericAdapter<HomeShowIcon> genericAdapter = null;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvIconList");
            recyclerView = null;
        }
        GenericAdapter<HomeShowIcon> genericAdapter2 = this.adapter;
        if (genericAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        } else {
            genericAdapter = genericAdapter2;
        }
        recyclerView.setAdapter(genericAdapter);
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            // The close button set up in the constructor lands here and just dismisses.
            case R.id.iv_close:
                dismiss();
                return;
            case R.id.rv_icon:
                dismiss();
                BindDeviceActivity.Companion companion = BindDeviceActivity.companion;
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                companion.start(context, 1);
                return;
            default:
                return;
        }
    }
}
