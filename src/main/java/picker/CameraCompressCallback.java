/*
 * Passes Luban compression results for camera captures back to the picker's key-value callback. On
 * success it reports the source key with the compressed file's absolute path; on error it reports
 * null as the value. onStart does nothing.
 */
package picker;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import top.zibin.luban.OnNewCompressListener;

import java.io.File;

public class CameraCompressCallback implements OnNewCompressListener {
    public final OnKeyValueResultCallbackListener listener;

    public CameraCompressCallback(OnKeyValueResultCallbackListener call) {
        listener = call;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String source, Throwable e) {
        // With no listener, results are dropped silently.
        if (listener != null) {
            listener.onCallback(source, null);
        }
    }

    @Override
    public void onSuccess(String source, File file) {
        if (listener != null) {
            listener.onCallback(source, file.getAbsolutePath());
        }
    }
}
