/*
 * Binds the front camera to an activity's lifecycle with a preview and an image-analysis stream,
 * and hands each analysed frame to an observer supplied by the caller. openCamera sets up the
 * provider future and the executor, which closeCamera later unbinds and shuts down. closeCamera
 * therefore does nothing until openCamera has passed its permission check.
 */
package com.draneren.aiface;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.Image;
import android.util.Size;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Observer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.camera.core.CameraSelector;

public class CameraXHelper {
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private ExecutorService analysisExecutor;

    /**
     * Waits on the provider future, so it can block the calling thread until the provider is
     * ready. Any exception is printed and leaves the fields as they were.
     */
    public void closeCamera() {
        if (cameraProviderFuture != null) {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.unbindAll();
                if (analysisExecutor != null) {
                    analysisExecutor.shutdown();
                    analysisExecutor = null;
                }
                cameraProviderFuture = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without camera permission it only requests the permission and returns, so the caller must
     * call again once permission is granted. The rest of the setup runs later on the main
     * executor, once the provider is ready.
     */
    public void openCamera(AppCompatActivity context, PreviewView previewView, Observer<Image> frameConsumer) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 请求摄像头权限
            context.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    0);
            return;
        }
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(() -> {
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // Targets 480 × 640 and allows up to 30 queued images.
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(1)
                    .setTargetResolution(new Size(480, 640))
                    .setImageQueueDepth(30)
                    .build();
            // A pool of 2 threads is created when none is open and shut down by closeCamera.
            if (analysisExecutor == null) {
                analysisExecutor = Executors.newFixedThreadPool(2);
            }
            // The image is closed as soon as the consumer returns, so the consumer must finish
            // with it synchronously.
            analysis.setAnalyzer(analysisExecutor, img -> {
                frameConsumer.onChanged(img.getImage());
                img.close();

            });
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                // Unbinding first means a repeated openCamera replaces the earlier preview and
                // analysis instead of adding to them.
                cameraProvider.unbindAll();
                cameraProvider.bindToLifecycle(context,
                        CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, androidx.core.content.ContextCompat.getMainExecutor(context));
    }
}
