/*
 * Plugs a QRCodeReader into the switching crop decoder, so only QR codes are recognised.
 */
package app.barcode;

import decode.DecodeConfig;

import com.google.zxing.Reader;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 使用固定读取器的解码器
 *
 */
public class HybridDecoder extends SwitchingDecoder {

    public HybridDecoder(DecodeConfig config) {
        super(config);
    }

    @Override
    public Reader createReader() {
        return new QRCodeReader();
    }
}
