/*
 * Base state for a pooled runnable move: handler, transformer, target view and an x/y value pair,
 * all set in the constructor.
 */
package anim;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BaseMoveTask extends ObjectPool.Poolable implements Runnable {

    public ViewPortHandler parent;
    public Transformer transform;
    public View view;

    public float x, y;
    /**
     * Scratch buffer that each run reuses for the point being converted, avoiding an allocation
     * per run.
     */
    public float[] point = new float[2];

    public BaseMoveTask(ViewPortHandler parent, float x, float y, Transformer transform, View view) {
        this.parent = parent;
        this.x = x;
        this.y = y;
        this.transform = transform;
        this.view = view;
    }
}
