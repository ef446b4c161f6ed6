package gamecallback;

/**
 * Game SDK: the H5 game page asks for the motion sensor stream (code tells the page's sensor
 * channel) and stops it again. The stream goes back to the page through GameDataReporter.
 */
public interface GameSensorCallback {

    void openGSensor(int code);

    void closeGSensor(int code);
}
