/*
 * Shows game groups as rows, each with a name, a More label and a nested list that a new
 * SubGameAdapter fills with at most the group's first two games. A tap on a game is passed through
 * from the inner adapter, and both that tap and a tap on More go to one GroupClickListener.
 * setData swaps the rows in place and redraws them.
 */
package app.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.R;
import app.res.Layouts;

import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListParent;

import common.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GroupViewHolder> {

    public Context context;
    public List<SMGameListParent> groups;

    public GroupClickListener listener;

    public GameListAdapter(Context context, List<SMGameListParent> groups,  GroupClickListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(Layouts.item_sm_sdk_game_list_type, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        final SMGameListParent group = groups.get(position);

        holder.group = group;

        // The More label text is chosen from the current language on each bind, so a language
        // change shows only once the rows are rebound.
        holder.moreText.setText(LanguageManager.getInstance().isChinese() ? "更多" : "More");
        holder.nameText.setText(groups.get(position).getName());
        // A fresh layout manager and inner adapter are made on every bind, so a reused row never
        // keeps the previous group's games.
        holder.gameList.setLayoutManager(new LinearLayoutManager(this.context));

        // at most two games are shown per group
        List<SMGameInfo> gameInfos = new ArrayList<>();
        // With more than two games, subList gives a view of the first two that is backed by the
        // group's own list, not a copy. For example, five games show indexes 0 and 1. A null game
        // list reaches the last branch and is passed on as null, which SubGameAdapter counts as
        // zero rows.
        if (group.getGameList() != null && group.getGameList().size() > 2) {
            gameInfos = group.getGameList().subList(0, 2);
        } else if (groups == null){
            gameInfos = new ArrayList<>();
        } else {
            gameInfos = group.getGameList();
        }
        SubGameAdapter subGameAdapter = new SubGameAdapter(this.context, gameInfos, new SubGameAdapter.GameClickListener() {
            @Override
            public void onGameClick(SMGameInfo gameInfo) {
                if (listener != null) {
                    listener.onGameClick(gameInfo);
                }
            }
        });
        // The inner list does not take part in nested scrolling, so drags go to the outer list.
        holder.gameList.setHasFixedSize(true);
        holder.gameList.setNestedScrollingEnabled(false);
        holder.gameList.setAdapter(subGameAdapter);

        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // More reports the whole group captured for this row, not just its games.
                    listener.onMoreClick(group);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView moreText;
        public final TextView nameText;
        public final RecyclerView gameList;

        public SMGameListParent group;

        public GroupViewHolder(View root) {
            super(root);
            this.rootView = root;
            this.moreText = itemView.findViewById(R.id.tv_more);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.gameList = itemView.findViewById(R.id.rv_item_list);
        }

        @Override
        public String toString() {
            return "ViewHolder{mView=" + this.rootView + ", itemId=" + this.nameText + ", itemName=" + this.gameList + "}";
        }
    }

    /**
     * Clears and refills the list object the adapter already holds (or a new list if it holds
     * none), so any other holder of that list sees the change. Then all rows are redrawn.
     */
    public void setData(List<SMGameListParent> groups) {
        if (this.groups != null) {
            this.groups.clear();
        } else {
            this.groups = new ArrayList<>();
        }
        // A null argument throws here. If the very list already held is passed in, it is emptied
        // first, so nothing is added back.
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public interface GroupClickListener {

        void onMoreClick(SMGameListParent group);

        void onGameClick(SMGameInfo gameInfo);

    }
}
