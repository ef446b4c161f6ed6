package app.touch;

import android.graphics.PointF;
import android.view.View;

import k9.i_2;

import m9.b_2;

/** 判断视图能否继续滚动；设置了 delegate 时交由其判断 */
public class ScrollEdgeChecker implements i_2 {
    public PointF point;

    public boolean enabled = true;
    public i_2 delegate;

    @Override
    public boolean a(View v) {
        // A non-null delegate answers both checks alone; point and enabled are then ignored.
        if (delegate != null) {
            return delegate.a(v);
        }
        return b_2.a(v, point, enabled);
    }

    @Override
    public boolean b(View v) {
        if (delegate != null) {
            return delegate.b(v);
        }
        return b_2.b(v, point);
    }
}
