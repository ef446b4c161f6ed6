/*
 * Lists the months given to setMonths as centred text cells and tracks one picked cell. The pick
 * is held both in selectedPosition and in each MonthInfo's selected flag. select rewrites all the
 * flags so that at most one is set, then redraws. setMonths and setCurrentText re-pick the cell
 * whose date equals currentText, or none when no date matches, and a tap picks the tapped cell.
 */
package month;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.mode.MonthInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The twelve months of one year as cells to pick from. currentText is the month being viewed
 * (the text of the date label, which equals a MonthInfo's date); the cell for it starts out
 * picked. rangeText is the month whose data is loaded; its cell is drawn bold.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

    private static final int SELECTED_COLOR = Color.parseColor("#FCCDA2");

    private final List<MonthInfo> months = new ArrayList<>();
    /**
     * -1 means no cell is picked; indexOfDate returns it when currentText matches no month.
     */
    private int selectedPosition = -1;
    private String currentText = "";
    private String rangeText = "";

    public void setMonths(List<MonthInfo> list) {
        months.clear();
        months.addAll(list);
        // Re-picks by date after the list is replaced, so the pick follows currentText rather than
        // the old position.
        select(indexOfDate(currentText));
    }

    public String getCurrentText() {
        return currentText;
    }

    public void setCurrentText(String text) {
        // null is stored as "", so currentText is never null.
        currentText = text == null ? "" : text;
        select(indexOfDate(currentText));
    }

    public void setRangeText(String text) {
        rangeText = text == null ? "" : text;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Any value is accepted: one outside 0..size-1 is kept as selectedPosition but clears
        // every flag.
        select(position);
    }

    private int indexOfDate(String date) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getDate().equals(date)) {
                return i;
            }
        }
        return -1;
    }

    private void select(int position) {
        selectedPosition = position;
        // E.g. position 2 of 12 sets only the third month's flag, and -1 clears them all.
        for (int i = 0; i < months.size(); i++) {
            months.get(i).setSelected(i == position);
        }
        // The whole list is redrawn, since both the old and the new picked cell change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // 12dp of vertical padding in pixels: e.g. at density 2.0 that is 24, truncated to int.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.BLACK);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        MonthInfo info = months.get(position);
        holder.text.setText(info.getMonth().trim());
        holder.text.setBackgroundColor(info.isSelected() ? SELECTED_COLOR : Color.TRANSPARENT);
        holder.text.setTypeface(null, info.getDate().equals(rangeText) ? Typeface.BOLD : Typeface.NORMAL);
        // The position is read at tap time, so the cell picks where it is now. A holder that is no
        // longer bound gives NO_POSITION (-1), which clears the pick.
        holder.text.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView text;

        MonthHolder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}
