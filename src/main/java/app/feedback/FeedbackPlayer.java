/*
 * Gives scan feedback by playing a short beep from a raw sound resource and vibrating for 200 ms,
 * each only when its enabled flag is set. The constructor calls init, which lazily builds the
 * MediaPlayer through createPlayer and fetches the system Vibrator. close releases the player, and
 * onError runs close and then init, so a failed player is replaced by a fresh one. The stateful
 * methods are synchronized on the instance, so playback, release and rebuilding never interleave.
 */
package app.feedback;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.io.Closeable;

import com.king.camera.scan.util.LogUtils;
import app.scan.ids.CameraScanSoundIds;

public final class FeedbackPlayer implements MediaPlayer.OnErrorListener, Closeable {
    public final Context context;
    public MediaPlayer player;
    public Vibrator vibrator;

    public boolean beepEnabled;
    public boolean vibrateEnabled;

    public FeedbackPlayer(Context context) {
        this.context = context;
        this.player = null;
        init();
    }

    public final synchronized void init() {
        if (player == null) {
            player = createPlayer(context);
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Returns a prepared, non-looping player, or null after releasing it if opening or preparing
     * the resource throws; callers must null-check the result.
     */
    public final MediaPlayer createPlayer(Context context) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(CameraScanSoundIds.camera_scan_beep);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
        mediaPlayer.release();
        return null;
    }

    @Override
    public synchronized void close() {
        try {
            if (player != null) {
                this.player.release();
                this.player = null;
            }
        } catch (Exception ex) {
            LogUtils.w(ex);
        }
    }

    @Override
    public synchronized boolean onError(MediaPlayer player, int what, int extra) {
        close();
        init();
        // Returning true tells MediaPlayer the error was handled, so no completion callback
        // follows.
        return true;
    }

    public synchronized void playFeedback() {
        if (beepEnabled) {
            if (player != null) {
                player.start();
            }
        }
        // Beep and vibration are independent; vibrateEnabled has no setter here and is set through
        // the public field.
        if (vibrateEnabled && vibrator.hasVibrator()) {
            long millisecond = 200L;
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(millisecond, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(millisecond);
            }
        }
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }
}
