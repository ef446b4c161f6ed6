/*
 * Pools tasks that convert a value-space x/y to pixels and center the view port on that point.
 * obtain takes an instance from the pool and overwrites all five fields, so leftover state from an
 * earlier use does not carry over. run recycles the instance when it finishes, so a caller must
 * not run or change it afterwards.
 */
package anim;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveTask extends BaseMoveTask {

    public static ObjectPool<MoveTask> POOL;

    static {
        // Two instances to start with; the prototype with null fields only serves instantiate when
        // the pool grows.
        POOL = ObjectPool.create(2, new MoveTask(null, 0, 0, null, null));
        POOL.setReplenishPercentage(0.5f);
    }

    public static MoveTask obtain(ViewPortHandler parent, float x, float y, Transformer transform, View view) {
        MoveTask task = POOL.get();
        task.parent = parent;
        task.x = x;
        task.y = y;
        task.transform = transform;
        task.view = view;
        return task;
    }

    public static void recycle(MoveTask t) {
        POOL.recycle(t);
    }

    public MoveTask(ViewPortHandler parent, float x, float y, Transformer transform, View view) {
        super(parent, x, y, transform, view);
    }

    @Override
    public ObjectPool.Poolable instantiate() {
        return new MoveTask(parent, x, y, transform, view);
    }

    @Override
    public void run() {
        point[0] = x;
        point[1] = y;
        transform.pointValuesToPixel(point);
        parent.centerViewPort(point, view);
        recycle(this);
    }
}
