// Stand-in for the androidx data-binding runtime (databinding-runtime is not served by Maven Central).
package androidx.databinding;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Asks each registered mapper, and the mappers it depends on, in turn. */
public class MergedDataBinderMapper extends DataBinderMapper {
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper m : mappers) if (m.getClass() == mapper.getClass()) return;
        mappers.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) addMapper(dep);
    }

    /**
     * When every mapper declines, this returns null. The runtime would then load feature-module
     * mappers registered by name and ask again, which this stub cannot do.
     */
    @Override public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
        for (DataBinderMapper m : mappers) { ViewDataBinding b = m.getDataBinder(c, view, layoutId); if (b != null) return b; }
        return null;
    }

    @Override public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {
        for (DataBinderMapper m : mappers) { ViewDataBinding b = m.getDataBinder(c, views, layoutId); if (b != null) return b; }
        return null;
    }

    @Override public int getLayoutId(String tag) {
        for (DataBinderMapper m : mappers) { int id = m.getLayoutId(tag); if (id != 0) return id; }
        return 0;
    }

    @Override public String convertBrIdToString(int id) {
        for (DataBinderMapper m : mappers) { String s = m.convertBrIdToString(id); if (s != null) return s; }
        return null;
    }
}
