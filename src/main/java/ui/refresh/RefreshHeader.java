/*
 * Declares the callbacks a refresh header receives from the layout: initialization with a
 * RefreshKernel, moving, releasing, animation start and finish, where finish returns an int. It
 * also exposes the header's view, spinner style and primary colors.
 */
package ui.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends RefreshComponent {
    boolean isSupportHorizontalDrag();

    void onInitialized(RefreshKernel refreshKernel, int i, int i2);

    void onMoving(boolean z, float f, int i, int i2, int i3);

    boolean onNestedFling(int i, float f, boolean z);

    void onReleased(RefreshLayout refreshLayout, int i, int i2);

    void onReleasing(float f, int i, int i2);

    void onStartAnimator(RefreshLayout refreshLayout, int i, int i2);

    int onFinish(RefreshLayout refreshLayout, boolean success);

    SpinnerStyle getSpinnerStyle();

    View getView();

    void setPrimaryColors(int... iArr);
}
