/*
 * Wraps one ByteBuffer and adds unsigned readers that widen values into a larger type. Methods
 * returning ByteBufferWrapper replace the held buffer with the call's result and return this, so
 * calls chain and each later call works on the replaced buffer. Relative gets and puts advance the
 * shared position by the value's size; indexed ones leave it unchanged.
 */
package com.ralnolio.common.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

/**
 * 原生Buffer包装
 */
public class ByteBufferWrapper {
    private ByteBuffer buffer;

    public ByteBufferWrapper(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static ByteBufferWrapper allocate(int capacity) {
        return new ByteBufferWrapper(ByteBuffer.allocate(capacity));
    }

    public static ByteBufferWrapper wrap(byte[] buffer) {
        // The buffer is backed by the given array, so writes through the wrapper change the array
        // and the other way round.
        return new ByteBufferWrapper(ByteBuffer.wrap(buffer));
    }

    public CharBuffer asCharBuffer() {
        return buffer.asCharBuffer();
    }

    public DoubleBuffer asDoubleBuffer() {
        return buffer.asDoubleBuffer();
    }

    public FloatBuffer asFloatBuffer() {
        return buffer.asFloatBuffer();
    }

    public IntBuffer asIntBuffer() {
        return buffer.asIntBuffer();
    }

    public LongBuffer asLongBuffer() {
        return buffer.asLongBuffer();
    }

    public ByteBufferWrapper asReadOnlyBuffer() {
        // After this swap every put on the wrapper throws ReadOnlyBufferException.
        this.buffer = this.buffer.asReadOnlyBuffer();
        return this;
    }

    public ShortBuffer asShortBuffer() {
        return buffer.asShortBuffer();
    }

    public ByteBufferWrapper compact() {
        // Moves the bytes between position and limit to the start; position becomes that count and
        // limit becomes capacity, ready for more puts.
        this.buffer = this.buffer.compact();
        return this;
    }

    public ByteBufferWrapper duplicate() {
        // The duplicate shares content but has its own position, limit and mark, copied from the
        // current ones, and the wrapper carries on from them.
        this.buffer = this.buffer.duplicate();
        return this;
    }

    public byte get() {
        return this.buffer.get();
    }

    public byte get(int index) {
        return this.buffer.get(index);
    }

    public char getChar() {
        return this.buffer.getChar();
    }

    public char getChar(int address) {
        return this.buffer.getChar(address);
    }

    public double getDouble() {
        return this.buffer.getDouble();
    }

    public double getDouble(int address) {
        return this.buffer.getDouble(address);
    }

    public float getFloat() {
        return this.buffer.getFloat();
    }

    public float getFloat(int address) {
        return this.buffer.getFloat(address);
    }

    public int getInt() {
        return this.buffer.getInt();
    }

    public int getInt(int address) {
        return this.buffer.getInt(address);
    }

    public long getLong() {
        return this.buffer.getLong();
    }

    public long getLong(int address) {
        return this.buffer.getLong(address);
    }

    public int getShort(int address) {
        // Unlike getShort(), the result is masked to 0..65535: in big-endian order the bytes FF FE
        // read as 65534, not -2.
        return this.buffer.getShort(address) & 0xffff;
    }

    public short getShort() {
        return this.buffer.getShort();
    }

    public short getUnsigned() {
        // Masks the byte to 0..255, so byte -1 (0xFF) becomes 255; a short holds that range
        // without sign loss.
        return (short)(this.buffer.get() & 0xff);
    }

    public short getUnsigned(int address) {
        return (short)(this.buffer.get(address) & 0xff);
    }

    public long getUnsignedInt() {
        // Masking with 0xffffffffL keeps the low 32 bits in a long, so an int of -1 becomes
        // 4294967295.
        return this.buffer.getInt() & 0xffffffffL;
    }

    public long getUnsignedInt(int address) {
        return this.buffer.getInt(address) & 0xffffffffL;
    }

    public int getUnsignedShort() {
        return this.buffer.getShort() & 0xffff;
    }

    public boolean isDirect() {
        return this.buffer.isDirect();
    }

    public boolean isReadOnly() {
        return this.buffer.isReadOnly();
    }

    public ByteBufferWrapper order(ByteOrder bo) {
        // Sets the byte order used by every later multi-byte get and put on the held buffer.
        this.buffer = this.buffer.order(bo);
        return this;
    }

    /**
     * Calls position through Buffer, the type that declares it on every runtime, rather than
     * through a ByteBuffer override that some runtimes lack.
     */
    public void position(int newPosition) {
        ((Buffer) this.buffer).position(newPosition);
    }

    public ByteBufferWrapper put(byte b) {
        this.buffer = this.buffer.put(b);
        return this;
    }

    public ByteBufferWrapper put(int index, byte b) {
        this.buffer = this.buffer.put(index, b);
        return this;
    }

    public ByteBufferWrapper putChar(char value) {
        this.buffer = this.buffer.putChar(value);
        return this;
    }

    public ByteBufferWrapper putChar(int index, char value) {
        this.buffer = this.buffer.putChar(index, value);
        return this;
    }

    public ByteBufferWrapper putDouble(double value) {
        this.buffer = this.buffer.putDouble(value);
        return this;
    }

    public ByteBufferWrapper putDouble(int index, double value) {
        this.buffer = this.buffer.putDouble(index, value);
        return this;
    }

    public ByteBufferWrapper putFloat(float value) {
        this.buffer = this.buffer.putFloat(value);
        return this;
    }

    public ByteBufferWrapper putFloat(int index, float value) {
        this.buffer = this.buffer.putFloat(index, value);
        return this;
    }

    public ByteBufferWrapper putInt(int value) {
        this.buffer = this.buffer.putInt(value);
        return this;
    }

    public ByteBufferWrapper putInt(int index, int value) {
        this.buffer = this.buffer.putInt(index, value);
        return this;
    }

    public ByteBufferWrapper putLong(int addr, long l) {
        this.buffer = this.buffer.putLong(addr, l);
        return this;
    }

    public ByteBufferWrapper putLong(long l) {
        this.buffer = this.buffer.putLong(l);
        return this;
    }

    public ByteBufferWrapper putShort(int index, short value) {
        this.buffer = this.buffer.putShort(index, value);
        return this;
    }

    public ByteBufferWrapper putShort(short value) {
        this.buffer = this.buffer.putShort(value);
        return this;
    }

    public ByteBufferWrapper slice() {
        // The slice starts at the current position, with capacity equal to the bytes remaining, so
        // indices on the wrapper count from that point afterwards.
        this.buffer = this.buffer.slice();
        return this;
    }
}
