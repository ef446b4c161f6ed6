/*
 * Mutable, chainable set of shadow parameters whose defaults come from the pixel sizes in
 * ShadowDimens. Each setter stores its value and returns this, and each getter reads the field
 * back. Padding is created lazily by getPadding, defaulting to ShadowDimens.radiusMedium on all
 * four sides.
 */
package app.ui.shadow;

public class ShadowBuilder {
    public int strokeWidth = 1;
    /**
     * These defaults read ShadowDimens, so they are pixel values fixed when that class is first
     * initialized.
     */
    public int radius = ShadowDimens.radiusSmall;
    public int innerMargin = ShadowDimens.offsetSmall;
    public int innerRadius = ShadowDimens.offsetLarge;
    public int startColor = 0x88FFFFFF;
    public int endColor = 0x88000000;
    /**
     * Both offsets start at 0 because they have no initializer.
     */
    public int offsetY;
    public int offsetX;
    public int marginTop = ShadowDimens.marginTiny;
    public int marginBottom = ShadowDimens.marginSmall;
    public boolean enabled = true;

    /**
     * Null until it is set or until getPadding first runs.
     */
    public Padding padding;

    public int getOffsetY() {
        return offsetY;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Never returns null: a missing padding is replaced by a new default and stored, so later
     * calls return that same object and edits to it persist.
     */
    public Padding getPadding() {
        if (padding == null) {
            setPadding(new Padding());
        }
        return padding;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getInnerMargin() {
        return innerMargin;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getInnerRadius() {
        return innerRadius;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ShadowBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ShadowBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public ShadowBuilder setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ShadowBuilder setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public ShadowBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public ShadowBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Accepts null, in which case getPadding replaces it with a default on its next call.
     */
    public ShadowBuilder setPadding(Padding padding) {
        this.padding = padding;
        return this;
    }

    public ShadowBuilder setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ShadowBuilder setInnerMargin(int innerMargin) {
        this.innerMargin = innerMargin;
        return this;
    }

    public ShadowBuilder setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public ShadowBuilder setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public ShadowBuilder setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
        return this;
    }

    /**
     * Per-side insets. The constructors chain from none to one to four arguments, so new
     * Padding(8) sets all four sides to 8.
     */
    public static class Padding {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Padding() {
            this(ShadowDimens.radiusMedium);
        }

        public Padding(int all) {
            this(all, all, all, all);
        }

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

}
