/*
 * Converts a three-plane camera Image into an OpenCV BGR Mat by packing its planes into one byte
 * array laid out for a single-channel Mat.
 */
package com.draneren.aiface;

import android.media.Image;

import java.nio.ByteBuffer;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import org.opencv.core.CvType;

public class JavaOpenCVTool {
    /**
     * Returns null for a null image. The Mat has height plus half the height in rows, so a 640 ×
     * 480 frame gives 720 rows of 640 bytes, 460800 in all, which the packed planes fill from the
     * start.
     */
    public static Mat YUV2BGR(Image image) {
        Mat src = null;
        if (image != null) {
            ByteBuffer bufferY = image.getPlanes()[0].getBuffer();
            ByteBuffer bufferU = image.getPlanes()[1].getBuffer();
            ByteBuffer bufferV = image.getPlanes()[2].getBuffer();
            int lengthY = bufferY.remaining();
            int lengthU = bufferU.remaining();
            int lengthV = bufferV.remaining();
            byte[] bytes = new byte[lengthY + lengthU + lengthV];
            bufferY.get(bytes, 0, lengthY);
            bufferV.get(bytes, lengthY, lengthV); // V plane before U plane, giving the NV21 (VU) layout
            bufferU.get(bytes, lengthY + lengthV, lengthU);

            src = new Mat(image.getHeight() + image.getHeight() / 2, image.getWidth(), CvType.CV_8UC1);
            src.put(0, 0, bytes);
            // 93: YUV (NV21) to BGR
            Imgproc.cvtColor(src, src, 93, 3);
        }
        return src;
    }
}
