package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvino.ring.app.widget.RoundImage;

public abstract class RoundImageBaseBinding extends ViewDataBinding {
    public final Button btnRetry;
    public final RoundImage ivAvatar;
    public final LinearLayout llContent;
    public final RecyclerView rvList;

    /**
     * Takes the four views already cast from the subclass's slot array. ivAvatar is a RoundImage,
     * so that slot must hold one or the subclass's cast throws.
     */
    public RoundImageBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnRetry
            , RoundImage ivAvatar
            , LinearLayout llContent
            , RecyclerView rvList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.ivAvatar = ivAvatar;
        this.llContent = llContent;
        this.rvList = rvList;
    }

}
