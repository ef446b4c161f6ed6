/*
 * Shows a full-screen, centered dialog listing three blood-pressure categories as tappable rows,
 * with a partly coloured hint above them. The constructor inflates the layout, wires the buttons,
 * builds the hint and fills bloodList, and only then attaches the adapter, so the rows exist
 * before the first bind. Tapping a row records its status code in selectedStatus and marks only
 * that row as selected. Confirm hands that code to the listener and cancel reports a cancel. The
 * listener is optional, and both buttons dismiss the dialog before calling it.
 */
package app.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.BloodSelectInfo;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseViewHolder;
import app.ui.base.GenericAdapter;
import app.util.ToastUtils;

public final class BloodSelectDialog extends BaseDialog implements View.OnClickListener {

    public TextView tvSetBloodHint;
    public Button btnCancel;
    public Button btnOk;

    public RecyclerView rvBloodList;
    /**
     * Holds the rows in display order; after any tap, exactly one entry has its selected flag set.
     */
    public final List<BloodSelectInfo> bloodList = new ArrayList<>();
    public GenericAdapter<BloodSelectInfo> adapter;

    public interface BloodSelectListener {
        void onConfirm(int selectId);

        void onCancel();
    }

    /**
     * Status code of the last tapped row. It stays 0 until a row is tapped, and onClick treats 0
     * as no choice made.
     */
    public int selectedStatus;

    public BloodSelectListener listener;

    public BloodSelectDialog(@NonNull Context context) {
        super(context);
    }

    public BloodSelectDialog(@NonNull Context context, BloodSelectListener listener) {
        this(context);
        this.listener = listener;
        setContentView(R.layout.dialog_blood_select);

        // Window attributes are only touched when getWindow returns a window. Width and height
        // both become MATCH_PARENT, so the dialog window spans the whole screen.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        android.view.WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (window != null) {
            window.setAttributes(params);
        }

        // 点击对话框外部是否可取消
        this.setCanceledOnTouchOutside(true);

        tvSetBloodHint = findViewById(R.id.tv_set_blood_hint);

        btnCancel = findViewById(R.id.no);
        btnCancel.setOnClickListener(this);

        btnOk = findViewById(R.id.yes);
        btnOk.setOnClickListener(this);

        rvBloodList = findViewById(R.id.rv_blood);
        rvBloodList.setLayoutManager(new LinearLayoutManager(context));

        // initHint writes into tvSetBloodHint, so it must run after the lookup above.
        initHint();

        //初始化血压列表内容
        bloodList.add(new BloodSelectInfo(1, context.getString(R.string.blood_normal), false));
        bloodList.add(new BloodSelectInfo(2, context.getString(R.string.prehypertension), false));
        bloodList.add(new BloodSelectInfo(3, context.getString(R.string.hypertension), false));
        // The adapter is built only after the three entries are added. Statuses 1, 2 and 3 are
        // therefore the only values onConfirm can receive.
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new GenericAdapter<>(bloodList, new GenericAdapter.ViewBinder<BloodSelectInfo>() {
            @Override
            public int getItemType(int position) {
                return R.layout.item_set_blood;
            }

            @Override
            public void bind(BaseViewHolder baseViewHolder, List<BloodSelectInfo> bloodSelectInfos, final int position) {
                if (baseViewHolder != null && bloodSelectInfos != null) {
                    baseViewHolder.setText2(R.id.tv_item_blood, bloodSelectInfos.get(position).getBloodStr());
                    // Each row has two text views with the same label, one shown when unselected
                    // and one when selected. The background is swapped by the same flag.
                    baseViewHolder.setVisibility2(R.id.tv_item_blood, bloodSelectInfos.get(position).getSelected() ? View.GONE : View.VISIBLE);

                    baseViewHolder.setText2(R.id.tv_select_item_blood, bloodSelectInfos.get(position).getBloodStr());
                    baseViewHolder.setVisibility2(R.id.tv_select_item_blood, bloodSelectInfos.get(position).getSelected() ? View.VISIBLE : View.GONE);

                    baseViewHolder.setBackgroundRes(R.id.rl_itemView, bloodSelectInfos.get(position).getSelected() ? R.drawable.bg_fccda2_radius_r12 : R.drawable.bg_dddddd_border_radius_r12);
                    baseViewHolder.itemView.setOnClickListener(view -> {
                        // selectedStatus is set before the early return, so tapping the
                        // already-selected row still records its status.
                        selectedStatus = bloodSelectInfos.get(position).getStatue();
                        if (bloodSelectInfos.get(position).getSelected()) {
                            return;
                        }
                        // Walks every row so that only the tapped one stays selected. For example,
                        // tapping position 2 after position 0 clears row 0 and sets row 2.
                        // notifyDataSetChanged then rebinds all rows to swap their text views and
                        // backgrounds.
                        for (int i = 0; i < bloodList.size(); i++) {
                            if (i == position) {
                                bloodList.get(position).setSelected(true);
                            } else {
                                bloodList.get(i).setSelected(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    });
                }
            }
        });

        rvBloodList.setAdapter(adapter);
    }

    public final void initHint() {
        String hint1 = getContext().getString(R.string.blood_dialog_hint1);
        String hint2 = getContext().getString(R.string.blood_dialog_hint2);
        String hint3 = getContext().getString(R.string.blood_dialog_hint3);

        SpannableStringBuilder builder = new SpannableStringBuilder(hint1);
        builder.append(hint2);
        // The colour span covers only hint2. With hint1 of length 5 and hint2 of length 3, it
        // spans indexes 5 to 8. Because the span is exclusive at both ends, hint3 appended
        // afterwards does not take the colour.
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_6D3D11, null)), hint1.length(), builder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(hint3);
        tvSetBloodHint.setMovementMethod(LinkMovementMethod.getInstance());
        tvSetBloodHint.setText(builder);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel dismisses first, then notifies the listener if one was given.
        if (id == R.id.no) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.yes) {
            // Until a row has been tapped, confirm is refused with a toast and the dialog stays
            // open.
            if (selectedStatus == 0) {
                ToastUtils.show(getContext().getString(R.string.select_blood));
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onConfirm(selectedStatus);
            }
        }
    }
}
