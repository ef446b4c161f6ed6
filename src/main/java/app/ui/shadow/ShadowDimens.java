package app.ui.shadow;

import app.lifecycle.DensityUtil;

/**
 * The pixel values are fixed when the class loads. Pairs with equal dp values stay separate
 * fields.
 */
public class ShadowDimens {

    public final static int offsetSmall = DensityUtil.dpToPx(5.0F);
    public final static int offsetLarge = DensityUtil.dpToPx(7.0F);

    public final static int radiusSmall = DensityUtil.dpToPx(5.0F);
    public final static int radiusMedium = DensityUtil.dpToPx(5.0F);

    public final static int marginSmall = DensityUtil.dpToPx(3.0F);
    public final static int marginTiny = DensityUtil.dpToPx(3.0F);
}
