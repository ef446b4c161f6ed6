/*
 * Generic callback receiving one item together with its index.
 */
package listener;

public interface ItemCallback<T> {

    void onItem(T t, int index);

}
