package app.barcode;

import decode.DecodeConfig;

import s7.l_2;

/**
 * 使用固定读取器的解码器
 *
 */
public class HybridDecoder extends SwitchingDecoder {

    public HybridDecoder(DecodeConfig config) {
        super(config);
    }

    @Override
    public l_2 createReader() {
        // Called once, from the superclass constructor, before this class's fields are set.
        return new m8.a_2();
    }
}
