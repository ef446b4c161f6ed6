/*
 * Callbacks for a gesture's start, movement and end, with an integer x and a float y.
 */
package listener;

public interface GestureListener {
    void onStart(int direction);

    void onMove(int xPosition, float yPosition, int direction);

    void onEnd(int action);
}
