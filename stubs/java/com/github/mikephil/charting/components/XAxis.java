// Stand-in for com.github.mikephil.charting.components.XAxis of MPAndroidChart (not served by Maven Central).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/**
 * Keeps only position, label rotation and edge-clipping settings, defaulting to TOP and a 4 dp y
 * offset.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    private float mLabelRotationAngle = 0f;
    private boolean mAvoidFirstLastClipping = false;

    public XAxis() {
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
