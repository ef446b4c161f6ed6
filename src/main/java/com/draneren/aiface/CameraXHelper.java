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

import java.util.concurrent.Executors;

import k7.a_2;

import u.p_2;

public class CameraXHelper {
    private a_2<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Blocks on the provider future. Errors are only printed, and the future is kept when get
     * fails.
     */
    public void closeCamera() {
        if (cameraProviderFuture != null) {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.m();
                cameraProviderFuture = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Without the permission, this only requests it and returns, so the caller must call it again
     * after the permission is granted.
     */
    public void openCamera(AppCompatActivity context, PreviewView previewView, Observer<Image> frameConsumer) {
        if (b1.a_2.a(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 请求摄像头权限
            context.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    0);
            return;
        }
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.a(() -> {
            Preview preview = new Preview.Builder().c();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .i(1)
                    .n(new Size(480, 640))
                    .h(30)
                    .c();
            // Each openCamera call creates a new pool of 2 threads.
            analysis.setAnalyzer(Executors.newFixedThreadPool(2), img -> {
                frameConsumer.onChanged(img.N());
                // The frame is closed as soon as the consumer returns, so the consumer must finish
                // reading it before returning.
                img.close();

            });
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.m();
                cameraProvider.e(context,
                        p_2.b, preview, analysis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, b1.a_2.g(context));
    }
}
