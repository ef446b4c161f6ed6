/*
 * Declares what a refresh layout needs from its content: its views, whether dragging and loading
 * more are allowed, motion and scroll handling, scroll animators, and wiring to a RefreshKernel.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface RefreshContent {
    boolean canLoadMore();

    ValueAnimator.AnimatorUpdateListener createScrollAnimator(int i);

    View getScrollableView();

    View getView();

    boolean isDragEnabled();

    void onMotionEvent(MotionEvent motionEvent);

    void scrollContent(int i, int i2, int i3);

    void setEnableScroll(boolean z);

    void setupComponents(RefreshKernel refreshKernel, View view, View view2);

    void setupScrollListener(ScrollBoundaryDecider onScrollListener);
}
