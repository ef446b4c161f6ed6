package gamecallback;

/**
 * Game SDK: what the H5 game page reports through the JS bridge of SMGameH5Activity.
 */
public interface GameJsCallback {

    /** A round starts (also on a restart). */
    void beginGame();

    /** The player leaves the game. */
    void closeGame();

    void pauseGame();

    void resumeGame();

    /** A round ends, won or lost. */
    void endGame(boolean success);

    /** A key of the page's virtual keyboard was pressed. */
    void jsVirtualKeys(int code);
}
