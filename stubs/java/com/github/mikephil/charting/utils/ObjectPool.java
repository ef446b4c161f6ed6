// Stand-in for com.github.mikephil.charting.utils.ObjectPool of MPAndroidChart (not served by Maven Central):
// a growable pool of reusable objects that refills itself from a model object.
package com.github.mikephil.charting.utils;

public class ObjectPool<T extends ObjectPool.Poolable> {

    /** An object that can live in a pool; instantiate() makes a fresh one like it. */
    public abstract static class Poolable {
        public static final int NO_OWNER = -1;
        int currentOwnerId = NO_OWNER;

        protected abstract Poolable instantiate();
    }

    private static int ids = 0;

    private int poolId;
    private int desiredCapacity;
    private Object[] objects;
    private int objectsPointer;
    private final T modelObject;
    private float replenishPercentage;

    public static synchronized <T extends Poolable> ObjectPool<T> create(int withCapacity, T object) {
        ObjectPool<T> result = new ObjectPool<>(withCapacity, object);
        result.poolId = ids;
        ids++;
        return result;
    }

    private ObjectPool(int withCapacity, T object) {
        if (withCapacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        this.poolId = 0;
        this.desiredCapacity = withCapacity;
        this.objects = new Object[desiredCapacity];
        this.objectsPointer = 0;
        this.modelObject = object;
        this.replenishPercentage = 1.0f;
        refillPool(replenishPercentage);
    }

    public void setReplenishPercentage(float percentage) {
        float p = percentage;
        if (p > 1) {
            p = 1;
        } else if (p < 0f) {
            p = 0f;
        }
        this.replenishPercentage = p;
    }

    private void refillPool(float percentage) {
        int portionOfCapacity = (int) (desiredCapacity * percentage);
        if (portionOfCapacity < 1) {
            portionOfCapacity = 1;
        } else if (portionOfCapacity > desiredCapacity) {
            portionOfCapacity = desiredCapacity;
        }
        for (int i = 0; i < portionOfCapacity; i++) {
            objects[i] = modelObject.instantiate();
        }
        objectsPointer = portionOfCapacity - 1;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (objectsPointer == -1 && replenishPercentage > 0.0f) {
            refillPool(replenishPercentage);
        }
        // With an empty pool and replenishment at 0, this stub returns a fresh instance.
        // MPAndroidChart's get has no such check, so it reads index -1 and throws.
        if (objectsPointer == -1) {
            return (T) modelObject.instantiate();
        }
        T result = (T) objects[objectsPointer];
        result.currentOwnerId = Poolable.NO_OWNER;
        objectsPointer--;
        return result;
    }

    public synchronized void recycle(T object) {
        if (object.currentOwnerId != Poolable.NO_OWNER) {
            if (object.currentOwnerId == poolId) {
                throw new IllegalArgumentException("The object passed is already stored in this pool!");
            }
            throw new IllegalArgumentException("The object to recycle already belongs to poolId " + object.currentOwnerId
                    + ".  Object cannot belong to two different pool instances simultaneously!");
        }
        objectsPointer++;
        if (objectsPointer >= objects.length) {
            Object[] bigger = new Object[desiredCapacity * 2];
            System.arraycopy(objects, 0, bigger, 0, objects.length);
            objects = bigger;
            desiredCapacity = desiredCapacity * 2;
        }
        object.currentOwnerId = poolId;
        objects[objectsPointer] = object;
    }

    public int getPoolCapacity() {
        return objects.length;
    }

    public int getPoolCount() {
        return objectsPointer + 1;
    }
}
