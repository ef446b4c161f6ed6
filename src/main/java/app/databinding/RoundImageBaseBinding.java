package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.widget.RoundImage;

public abstract class RoundImageBaseBinding extends ViewDataBinding {
    public final Button btnMoreGame;
    public final RoundImage mainGameCover;
    public final LinearLayout mainGameLayout;
    public final RecyclerView listOne;

    /**
     * Takes the four views already cast from the subclass's slot array. mainGameCover is a RoundImage,
     * so that slot must hold one or the subclass's cast throws.
     */
    public RoundImageBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnMoreGame
            , RoundImage mainGameCover
            , LinearLayout mainGameLayout
            , RecyclerView listOne
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnMoreGame = btnMoreGame;
        this.mainGameCover = mainGameCover;
        this.mainGameLayout = mainGameLayout;
        this.listOne = listOne;
    }

}
