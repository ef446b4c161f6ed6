/*
 * Feeds banner entries to a banner view. Each page shows an entry's subtitle and title, loads its
 * image with Glide into a rounded view, and reports a tap as the entry's game to one
 * BannerClickListener. The base adapter holds the list and calls onCreateItemView to build a page
 * and onBindItem to fill it.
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

import banner.BaseBannerAdapter;

import com.bumptech.glide.Glide;
import com.brinotor.smlibrary.entity.SMGameInfo;
import com.brinotor.smlibrary.entity.SMGameListBannerParent;
import com.brinotor.smlibrary.widget.SMRoundedImageView;

import common.ScaleTypeListener;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GameBannerAdapter extends BaseBannerAdapter<SMGameListBannerParent, GameBannerAdapter.BannerViewHolder> {

    public Context context;
    public BannerClickListener listener;

    public GameBannerAdapter(Context context, BannerClickListener listener, List<SMGameListBannerParent> banners) {
        super(banners);

        this.context = context;

        this.listener = listener;

    }

    /**
     * Text, image and click handler are all set on every bind, so a holder bound earlier to
     * another entry keeps none of that entry's content.
     */
    @Override
    public void onBindItem(BannerViewHolder holder, SMGameListBannerParent gameListBannerParent, int position, int subposition) {
        holder.subtitleView.setText(gameListBannerParent.getSubTitle());
        holder.titleView.setText(gameListBannerParent.getTitle());
        // The same default_game drawable shows while loading and on failure, so a missing or
        // broken URL still fills the cover. RESOURCE keeps only the decoded result in the disk
        // cache, not the source data.
        Glide.with(this.context)
                .load(gameListBannerParent.getImageUrl())
                .placeholder(androidx.core.content.ContextCompat.getDrawable(this.context, Drawables.default_game))
                .error(androidx.core.content.ContextCompat.getDrawable(this.context, Drawables.default_game))
                .listener(new ScaleTypeListener(holder.coverImage, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_CROP))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.coverImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the listener is null, taps do nothing. The listener gets the entry's game
                // info, not the banner entry itself.
                if (listener != null) {
                    listener.onGameClick(gameListBannerParent.getGameInfo());
                }
            }
        });
    }

    @Override
    public BannerViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(Layouts.item_sm_sdk_game_list_banner, parent, false);

        // Replaces the params from inflation so each page fills its parent in both directions,
        // whatever the layout file's root declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new BannerViewHolder(view);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final TextView subtitleView;
        public final TextView titleView;
        public final SMRoundedImageView coverImage;

        public BannerViewHolder(View root) {
            super(root);

            this.rootView = root;

            this.subtitleView = itemView.findViewById(R.id.tv_sub_title);

            this.titleView = itemView.findViewById(R.id.tv_title);

            this.coverImage = itemView.findViewById(R.id.iv_bg);

        }

        @Override
        public String toString() {
            return "ViewHolder{mView=" + this.rootView + ", itemId=" + this.titleView + ", itemName=" + this.coverImage + "}";
        }
    }

    /**
     * The adapter reads its listener field at tap time, so replacing or clearing it also affects
     * pages already bound.
     */
    public interface BannerClickListener {

        void onGameClick(SMGameInfo gameInfo);

    }
}
