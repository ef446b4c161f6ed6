/*
 * Wraps the caller's array without copying it, so changes to the array show through; a read past
 * its end throws BufferUnderflowException.
 */
package com.draneren.library_bt.bean;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sequential little-endian reader over one reply frame, starting at a given offset (the payload
 * after the frame header). Each get reads on from where the last one stopped; getBuffer hands out
 * the same buffer so a bean parser can read further from the current position.
 */
public class SingleBean {

    private final ByteBuffer buffer;

    private SingleBean(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static SingleBean fromArray(byte[] data, int offset) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer).position(offset);
        return new SingleBean(buffer);
    }

    public byte getByte() {
        return buffer.get();
    }

    public int getInt() {
        return buffer.getInt();
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
