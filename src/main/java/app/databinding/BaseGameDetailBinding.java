/*
 * Keeps final, public references to the seven views of a game detail layout, so code can reach
 * them without repeated lookups. A subclass such as GameDetailBinding finds the views and hands
 * them up through the constructor. Nothing here changes them afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseGameDetailBinding extends ViewDataBinding  {

    // views
    public final android.widget.Button startGameButton;
    public final com.obvino.ring.app.utils.TagLayout detailTags;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView briefText;
    public final android.widget.TextView calorieText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView detailsText;

    /**
     * Each view argument is stored in the field of the same name, so callers must follow this
     * parameter order. The four TextViews are told apart only by position, and passing two of them
     * swapped still compiles.
     */
    public BaseGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button startGameButton
        , com.obvino.ring.app.utils.TagLayout detailTags
        , android.widget.ImageView coverImage
        , android.widget.TextView briefText
        , android.widget.TextView calorieText
        , android.widget.TextView nameText
        , android.widget.TextView detailsText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGameButton = startGameButton;
        this.detailTags = detailTags;
        this.coverImage = coverImage;
        this.briefText = briefText;
        this.calorieText = calorieText;
        this.nameText = nameText;
        this.detailsText = detailsText;
    }

}
