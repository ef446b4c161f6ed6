/*
 * Turns each camera ImageProxy into one byte array (the full Y plane followed by interleaved V and
 * U bytes) and hands it to the subclass decode. Before decoding, the luminance is rotated when the
 * camera reports 90 or 270 degrees. A new buffer is allocated only while busy is false. After a
 * failed decode the buffer goes back to frameQueue and is reused on later frames. After a hit,
 * busy is cleared and the buffer is handed out with the result, so the next frame allocates again.
 */
package app.barcode;

import androidx.camera.core.ImageProxy;

import com.king.camera.scan.analyze.Analyzer;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;

import com.google.zxing.Result;

public abstract class FrameAnalyzer implements Analyzer<Result> {

    /**
     * Pool of frame buffers: a buffer is taken out for each frame and put back only when decoding
     * fails or throws.
     */
    public final Queue<byte[]> frameQueue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean busy = new AtomicBoolean(false);

    @Override
    public void analyze(ImageProxy image, Analyzer.OnAnalyzeListener<Result> callback) {
        if (!busy.get()) {
            int width = image.getWidth();
            int height = image.getHeight();
            // Y takes width*height bytes and each quarter-size chroma plane takes width*height/4,
            // so 640x480 needs 307200 + 153600 = 460800 bytes.
            byte[] buffer = new byte[width * height + width * height / 4 * 2];
            frameQueue.add(buffer);
            busy.set(true);
        }

        // With no free buffer the frame is skipped without calling the listener.
        if (frameQueue.isEmpty()) {
            return;
        }

        byte[] buffer = frameQueue.poll();
        try {
            Result result = null;

            int rotation = image.getImageInfo().getRotationDegrees();
            int rawWidth = image.getWidth();
            int rawHeight = image.getHeight();
            copyYuv(image, buffer);
            // Only the luminance is rotated clockwise: pixel (x, y) moves to row x, column
            // rawHeight-1-y of an image rawHeight wide, and the chroma part of rotatedData stays
            // zero.
            if (rotation == 90 || rotation == 270) {
                byte[] rotatedData = new byte[buffer.length];
                for (int y = 0; y < rawHeight; y++) {
                    for (int x = 0; x < rawWidth; x++) {
                        rotatedData[x * rawHeight + rawHeight - y - 1] = buffer[x + y * rawWidth];
                    }
                }
                // 交换宽高
                result = decode(rotatedData, rawHeight, rawWidth);
            } else {
                result = decode(buffer, rawWidth, rawHeight);
            }

            if (result != null) {
                FrameMetadata frameInfo = new FrameMetadata(rawWidth, rawHeight, rotation);
                // Cleared before the callback because this buffer leaves with the result and must
                // not be reused.
                busy.set(false);
                // 17 is Android's ImageFormat.NV21 constant; the metadata carries the unrotated
                // size plus the rotation.
                callback.onSuccess(new AnalyzeResult<>(buffer, 17, frameInfo, result));
            } else {
                // buffer放回
                frameQueue.add(buffer);
                callback.onFailure(null);
            }
        } catch (Exception e) {
            // buffer放回
            frameQueue.add(buffer);
            callback.onFailure(null);
        }
    }

    /**
     * Receives an upright frame, with width and height already swapped when it was rotated; null
     * means nothing was found.
     */
    public abstract Result decode(byte[] data, int width, int height);

    /**
     * 将图像数据复制到缓存中
     *
     * @param data   图像数据
     * @param buffer 预分配的缓存
     */
    public final void copyYuv(ImageProxy data, byte[] buffer) {
        // Assumes three planes with 4:2:0 chroma: it writes width*height luminance bytes, then
        // height/2 rows of width/2 V,U pairs.
        ImageProxy.PlaneProxy planeY = data.getPlanes()[0];
        ImageProxy.PlaneProxy planeU = data.getPlanes()[1];
        ImageProxy.PlaneProxy planeV = data.getPlanes()[2];
        ByteBuffer bufferY = planeY.getBuffer();
        ByteBuffer bufferU = planeU.getBuffer();
        ByteBuffer bufferV = planeV.getBuffer();
        bufferY.rewind();
        bufferU.rewind();
        bufferV.rewind();
        int maxY = bufferY.remaining();
        int offsetY = 0;
        int lengthYuv = data.getHeight() / 2;
        int stepYuv = data.getWidth() / 2;
        int strideV = planeV.getRowStride();
        int strideU = planeU.getRowStride();
        int byteSpacingV = planeV.getPixelStride();
        int byteSpacingU = planeU.getPixelStride();
        byte[] rowV = new byte[strideV];
        byte[] rowU = new byte[strideU];

        for (int i = 0; i < data.getHeight(); i++) {
            bufferY.get(buffer, offsetY, data.getWidth());
            offsetY += data.getWidth();
            // get moved the position by width; this jumps to the next row start by rowStride,
            // capped at the limit so a last row without padding does not push past the end.
            bufferY.position(Math.min(maxY, bufferY.position() - data.getWidth() + planeY.getRowStride()));
        }

        // VU 交错数据紧接在 Y 数据之后
        int offsetYuv = offsetY;
        for (int j = 0; j < lengthYuv; j++) {
            // Reads one chroma row, or what remains on the final row, into scratch space;
            // pixelStride then picks each sample, e.g. stride 2 takes bytes 0, 2, 4.
            bufferV.get(rowV, 0, Math.min(strideV, bufferV.remaining()));
            bufferU.get(rowU, 0, Math.min(strideU, bufferU.remaining()));
            int offsetV = 0;
            int offsetU = 0;
            for (int i = 0; i < stepYuv; i++) {
                // V before U, giving the VU order of NV21.
                buffer[offsetYuv++] = rowV[offsetV];
                buffer[offsetYuv++] = rowU[offsetU];
                offsetV += byteSpacingV;
                offsetU += byteSpacingU;
            }
        }
    }
}
