/*
 * Declares the operations components call back into: creating and starting animators, moving the
 * spinner, resetting status and registering content state or a header. Most methods return the
 * kernel, so calls can chain.
 */
package ui.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    ValueAnimator createAnimator(int i);

    RefreshLayout getRefreshLayout();

    RefreshKernel moveSpinner(int i, boolean z);

    RefreshKernel resetStatus();

    RefreshKernel setRefreshContent(RefreshState refreshState);

    RefreshKernel setRefreshHeader(RefreshHeader refreshHeader, int headerInsetStart);

    RefreshKernel startAnimator(Animator rebound, boolean z);
}
