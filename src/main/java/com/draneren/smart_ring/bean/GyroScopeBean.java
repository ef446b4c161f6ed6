/*
 * Parses a gyroscope reply: after a 4-byte header, a signed mode byte and three little-endian
 * 32-bit axes, 17 bytes in all.
 */
package com.draneren.smart_ring.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GyroScopeBean {
    public int mode;
    public int x;
    public int y;
    public int z;

    public static GyroScopeBean fromArray(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(4);
        GyroScopeBean data = new GyroScopeBean();
        data.mode = buffer.get();
        data.x = buffer.getInt();
        data.y = buffer.getInt();
        data.z = buffer.getInt();
        return data;
    }

    @Override
    public String toString() {
        // Renders the fields as a JSON object string, e.g. {"mode":1,"x":2,"y":3,"z":4}.
        return "{" +
                "\"mode\":" + mode +
                ",\"x\":" + x +
                ",\"y\":" + y +
                ",\"z\":" + z +
                '}';
    }
}
