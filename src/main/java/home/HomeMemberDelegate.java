/*
 * Shows the members as a horizontal row of tabs with one tab highlighted, and switches the top
 * layout's background depending on whether any member exists. bindMembers builds the adapter,
 * whose bind callback styles each tab from selectedIndex. A tab click reports to the caller's
 * listener, moves selectedIndex and rebinds every tab. setSelectedIndex and refreshAdapter use the
 * adapter, so bindMembers must run before them.
 */
package home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.binding.BindingAdapter;

import com.obvino.ring.app.R;
import com.obvino.ring.app.mode.SolsaTorInfo;
import com.ralnolio.common.arch.ArchBindingDelegate;

import kotlin.Unit;

import app.databinding.ImageButtonBinding;
import app.databinding.SeekBarLayoutBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

import util.ViewUtils;

public final class HomeMemberDelegate extends ArchBindingDelegate<SeekBarLayoutBinding> {
    public BindingAdapter<SolsaTorInfo, ImageButtonBinding> adapter;
    /**
     * Defaults to 0, so the first tab is highlighted until a click or setSelectedIndex changes it.
     */
    public int selectedIndex;

    public HomeMemberDelegate(AppCompatActivity activity, LifecycleOwner owner) {
        super(activity, owner);
    }

    public final SeekBarLayoutBinding getBinding() {
        ViewDataBinding binding = this.binding;
        return (SeekBarLayoutBinding) binding;
    }
 public final int getSelectedIndex() {
        return selectedIndex;
    }


    @Override
    public SeekBarLayoutBinding initBinding(LayoutInflater inflater) {
        // Inflated without a parent, so the root is not attached to any container here.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.fragment_home_new, null, false);
        return (SeekBarLayoutBinding) inflate;
    }

    public final void bindMembers(List<SolsaTorInfo> members, Function2<? super SolsaTorInfo, ? super Integer, Unit> itemClickListener) {
        adapter = new BindingAdapter<>(members, TabLayoutProvider.INSTANCE, new Function3<ImageButtonBinding, List<? extends SolsaTorInfo>, Integer, Unit>() {
            @Override
            public Unit invoke(ImageButtonBinding imageButtonBinding, List<? extends SolsaTorInfo> list, Integer num) {
                // Unboxes the position and forwards to the int overload.
                invoke(imageButtonBinding, list, num.intValue());
                return Unit.INSTANCE;
            }

            public void invoke(ImageButtonBinding viewBinding, List<? extends SolsaTorInfo> data, int number) {
                viewBinding.superBtn.setText(data.get(number).getRemarkName());
                ViewUtils.setDimension(viewBinding.getRoot(), 10);
                // The selected tab gets the warmer two-color gradient and a visible indicator.
                // Other tabs get a lighter gradient with a white center and an invisible
                // indicator, which still keeps its layout space.
                if (selectedIndex == number) {
                    viewBinding.superBtn.setStartColor(context.getResources().getColor(R.color.color_FFF1B3));
                    viewBinding.superBtn.setEndColor(context.getResources().getColor(R.color.color_FDCBAB));
                    viewBinding.superBtn.setAngle(45);
                    viewBinding.ivIndication.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.superBtn.setStartColor(context.getResources().getColor(R.color.color_FFFCC6));
                    viewBinding.superBtn.setCenterColor(context.getColor(R.color.white));
                    viewBinding.superBtn.setEndColor(context.getResources().getColor(R.color.color_FFE7D7));
                    viewBinding.superBtn.setAngle(45);
                    viewBinding.ivIndication.setVisibility(View.INVISIBLE);
                }
                viewBinding.superBtn.applyStyle();
                viewBinding.superBtn.setOnClickListener(view -> {
                    // The listener runs before selectedIndex changes, so calling getSelectedIndex
                    // inside it still returns the previous tab. notifyDataSetChanged then rebinds
                    // all tabs to move the highlight.
                    itemClickListener.invoke(data.get(number), number);
                    selectedIndex = number;
                    adapter.notifyDataSetChanged();
                });
            }
        });
        // Orientation 0 is horizontal, and the layout is not reversed.
        binding.rvList.setLayoutManager(new LinearLayoutManager(context, 0, false));
        binding.rvList.setAdapter(adapter);

        // An empty list uses home_top_bg and a non-empty list uses home_long_top_bg.
        // refreshAdapter repeats this check using the adapter's item count.
        if (members.isEmpty()) {
        binding.llStepLayout.setBackgroundResource(R.drawable.home_top_bg);
        } else {
        binding.llStepLayout.setBackgroundResource(R.drawable.home_long_top_bg);
        }
        }

        public final void setSelectedIndex(int index) {
        // The index is stored without a range check and every tab is rebound. An index outside the
        // list leaves no tab highlighted.
        selectedIndex = index;
        refreshAdapter();
        }

        public final void refreshAdapter() {
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0) {
        binding.llStepLayout.setBackgroundResource(R.drawable.home_top_bg);
        } else {
        binding.llStepLayout.setBackgroundResource(R.drawable.home_long_top_bg);
        }
        }
        }
