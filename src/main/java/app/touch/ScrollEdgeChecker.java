/*
 * Tells SmartRefreshLayout whether a pull-to-refresh or a load-more gesture may start on a given
 * view.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/** 判断视图能否继续滚动；设置了 delegate 时交由其判断 */
public class ScrollEdgeChecker implements ScrollBoundaryDecider {
    /**
     * Touch position passed to SmartUtil for both checks; it stays null unless a caller sets it.
     */
    public PointF point;

    /**
     * Passed only to the load-more check; the refresh check ignores it.
     */
    public boolean enabled = true;
    public ScrollBoundaryDecider delegate;

    @Override
    public boolean canLoadMore(View v) {
        if (delegate != null) {
            return delegate.canLoadMore(v);
        }
        return SmartUtil.canLoadMore(v, point, enabled);
    }

    @Override
    public boolean canRefresh(View v) {
        if (delegate != null) {
            return delegate.canRefresh(v);
        }
        return SmartUtil.canRefresh(v, point);
    }
}
