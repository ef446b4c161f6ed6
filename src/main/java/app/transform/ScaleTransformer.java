package app.transform;

import android.view.View;

public class ScaleTransformer extends BasePageTransformer {
    public float minScale;

    public ScaleTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Integer division, so the pivot lands on whole pixels.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) {
                // Scale runs linearly from minScale at -1 to 1 at 0. For example, -0.5 with
                // minScale 0.8 gives 0.9.
                float scaleFactor = (1 + position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the right edge at -1, so the shrinking
                // page stays against its neighbour.
                page.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
            } else {
                float scaleFactor = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the left edge at 1.
                page.setPivotX(pageWidth * ((1 - position) * 0.5f));
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }
    }
}
