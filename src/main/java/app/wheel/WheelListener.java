package app.wheel;

/**
 * On wheel item selected listener.
 */
public interface WheelListener {
	/**
	 * Receives the position of the newly selected item.
	 */
	void onItemSelected(int index);
}
