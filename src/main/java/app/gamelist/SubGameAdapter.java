/*
 * Lists games as rows with a name, a title and an image loaded by Glide, and forwards a row tap as
 * its game to one GameClickListener. GameListAdapter builds one of these per group with at most
 * two games. The list passed in is held directly, and setData refills that same object.
 */
package app.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.Drawables;
import com.obvino.ring.app.R;
import app.res.Layouts;

import com.bumptech.glide.Glide;
import com.brinotor.smlibrary.entity.SMGameInfo;

import app.util.DensityUtils;
import common.ScaleTypeListener;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class SubGameAdapter extends RecyclerView.Adapter<SubGameAdapter.SubGameViewHolder> {

    public Context context;
    public List<SMGameInfo> games;

    public GameClickListener listener;
    public boolean compact = false;

    public SubGameAdapter(Context context, List<SMGameInfo> games, GameClickListener listener) {
        this.context = context;
        this.games = games;
        this.listener = listener;
    }

    public SubGameAdapter(Context context, List<SMGameInfo> games, GameClickListener listener, boolean compact) {
        this.context = context;
        this.games = games;
        this.listener = listener;
        this.compact = compact;
    }

    @Override
    public SubGameViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                    Layouts.item_sm_sdk_game_list_type_sub, parent, false);
        return new SubGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubGameViewHolder holder, final int position) {

        // Binding runs only for positions within the held list; getItemCount returns zero when the
        // list is null, so no row is bound then.
        final SMGameInfo game = games.get(position);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Only the last row gets a 24 dp bottom margin. For example, with two games position 1
        // gets it and position 0 is set back to 0, which a recycled holder needs because it may
        // still carry the margin from an earlier last row.
        if (position == games.size() - 1) {
            params.bottomMargin = DensityUtils.dp2px(24f);
        } else {
            params.bottomMargin = 0;
        }

        // Setting the params back makes the changed margin apply on the next layout.
        holder.itemView.setLayoutParams(params);

        holder.game = game;

        holder.nameText.setText(games.get(position).getName());
        holder.titleText.setText(games.get(position).getTitle());


        // Placeholder and error both use default_game, so a row with no loadable image still shows
        // an icon. RESOURCE keeps only the decoded image in the disk cache.
        Glide.with(this.context)
                .load(game.getImageUrl())
                .placeholder(androidx.core.content.ContextCompat.getDrawable(this.context, Drawables.default_game))
                .error(androidx.core.content.ContextCompat.getDrawable(this.context, Drawables.default_game))
                .listener(new ScaleTypeListener(holder.iconView, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.iconView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while the listener is null. The game sent is the one captured
                // at bind time, not a fresh lookup by position.
                if (listener != null) {
                    listener.onGameClick(game);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    public class SubGameViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView nameText;
        public final TextView titleText;
        public final ImageView iconView;

        public SMGameInfo game;

        public SubGameViewHolder(View root) {
            super(root);
            this.rootView = root;
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.titleText = itemView.findViewById(R.id.tv_title);
            this.iconView = itemView.findViewById(R.id.iv_bg);
        }

        @Override
        public String toString() {
            return "ViewHolder{mView=" + this.rootView + ", itemId=" + this.nameText + ", itemName=" + this.iconView + "}";
        }
    }

    /**
     * Clears and refills the held list in place, creating one if none is held, then redraws every row.
     */
    public void setData(List<SMGameInfo> games) {
        // When the held list is a subList view, such as the first two games GameListAdapter passes
        // in, clear also removes those entries from the group's own list. Passing in the held list
        // itself leaves it empty.
        if (this.games != null) {
            this.games.clear();
        } else {
            this.games = new ArrayList<>();
        }
        this.games.addAll(games);
        notifyDataSetChanged();
    }

    public interface GameClickListener {

        void onGameClick(SMGameInfo gameInfo);

    }
}
