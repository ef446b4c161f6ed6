/*
 * Pixel sizes converted from dp once, when the class is first initialized, so they reflect the
 * density DensityUtils reports at that moment. Several constants share the same dp value.
 */
package app.ui.shadow;

import app.util.DensityUtils;

public class ShadowDimens {

    public final static int offsetSmall = DensityUtils.dpToPx(5.0F);
    public final static int offsetLarge = DensityUtils.dpToPx(7.0F);

    public final static int radiusSmall = DensityUtils.dpToPx(5.0F);
    public final static int radiusMedium = DensityUtils.dpToPx(5.0F);

    public final static int marginSmall = DensityUtils.dpToPx(3.0F);
    public final static int marginTiny = DensityUtils.dpToPx(3.0F);
}
