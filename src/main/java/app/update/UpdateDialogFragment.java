/*
 * Shows a non-cancelable dialog that downloads an APK from a given URL into the app's cache
 * directory, shows percent progress, and on success opens the system package installer.
 * newInstance stores the URL in the arguments. onCreate reads it back and sets the target file to
 * the app name plus .apk. onCreateView inflates the progress views and starts a DownloadTask. The
 * task downloads over HTTP in the background and reports through onProgressUpdate and
 * onPostExecute, which use the views assigned in onCreateView, so the task must start only after
 * those views are set. On failure the title shows a failure message and the dialog becomes
 * cancelable so the user can leave it.
 */
package app.update;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.obvino.ring.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.StorageUtils;

public class UpdateDialogFragment extends DialogFragment {

    public TextView titleView;
    public ProgressBar progressBar;
    public TextView progressText;

    public String url;
    public String appName = "";
    public File apkFile = null;
    public DownloadTask downloadTask;

    public static UpdateDialogFragment newInstance(String url) {

        UpdateDialogFragment frag = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        frag.setArguments(args);
        // Not cancelable, so the user cannot dismiss the dialog during the download; onPostExecute
        // makes it cancelable again only on failure.
        frag.setCancelable(false);
        return frag;
    }

    /**
     * Builds a view intent for the downloaded file through FileProvider, because the installer
     * runs in another process and needs a content URI with a temporary read grant; apkFile must
     * already hold the complete download.
     */
    public void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 声明需要的临时权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 第二个参数为FileProvider的authorities
        Uri fileUri = FileProvider.getUriForFile(getActivity(), "com.obvino.ring.app.FileProvider", apkFile);
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // 执行动作
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        url = getArguments().getString("url");
        appName = getString(R.string.app_name);
        // Each run reuses the same name, so it overwrites any earlier download in the cache
        // directory.
        apkFile = new File(StorageUtils.getCacheDirPath(getActivity()), appName + ".apk");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        getDialog().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View v = inflater.inflate(com.obvino.ring.app.R.layout.dialog_update, container, false);
        titleView = (TextView) v.findViewById(com.obvino.ring.app.R.id.tv_title);
        progressBar = (ProgressBar) v.findViewById(com.obvino.ring.app.R.id.progress_bar);
        progressText = (TextView) v.findViewById(com.obvino.ring.app.R.id.tv_progress);
        downloadTask = new DownloadTask();
        downloadTask.execute();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sets the width to three quarters of the screen, for example 810 px on a 1080 px wide
            // display, with the height fitting the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.75),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public class DownloadTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        public Integer doInBackground(Void... params) {
            long total = 0;
            HttpURLConnection urlConnection = null;
            InputStream stream = null;
            FileOutputStream fout = null;
            try {
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
                URL downUrl = new URL(url);
                urlConnection = (HttpURLConnection) downUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoOutput(false);
                urlConnection.setConnectTimeout(1000 * 10);
                urlConnection.setReadTimeout(1000 * 10);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("Charset", "UTF-8");
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect();
                // Content length is -1 when the server does not send one.
                int lengthOfFile = urlConnection.getContentLength();
                int percent = 0;
                int lastPercent = 0;
                stream = urlConnection.getInputStream();
                fout = new FileOutputStream(apkFile);
                byte bytes[] = new byte[10240];
                int readBytes = 0;
                while ((readBytes = stream.read(bytes)) != -1) {
                    total += readBytes;
                    fout.write(bytes, 0, readBytes);
                    // Progress is computed in long so that total * 100 does not overflow; for
                    // example, 1,250,000 of 5,000,000 bytes gives 25. A zero length makes this
                    // division throw, and the catch turns that into the failure result.
                    percent = (int) ((total * 100) / lengthOfFile);
                    // Only a changed percentage is published, so the UI gets at most about one
                    // update per percent rather than one per 10 KB buffer.
                    if (percent != lastPercent) {
                        publishProgress(percent);
                    }
                    lastPercent = percent;
                }
            } catch (Exception e) {
                // Any failure, including a 10 second connect or read timeout, ends in -1; null is
                // the success result.
                return -1;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Integer res) {
            // A non-null result means the download failed.
            if (res != null) {
                titleView.setText("下载失败!");
                setCancelable(true);
                return;
            }
            installApk();
            try {
                // dismiss can throw IllegalStateException if the fragment's state was already
                // saved, for example when the activity went to the background during the download.
                dismiss();
            }catch (IllegalStateException e){
                // ... 可以认为这里什么也不用做，不影响升级功能
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
            progressText.setText(new StringBuilder().append(progress[0])
                    .append("%").toString());
        }
    }
}
