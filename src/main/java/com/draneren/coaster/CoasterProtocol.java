/*
 * Builds and checks the coaster's BLE frames, which are laid out as a 0x55 header, a type code, a
 * payload length byte, the payload, a checksum byte and a 0xAA end byte. Each static builder
 * writes that layout into a fresh fixed-size buffer for one command or reply. On the receiving
 * side, checkData validates an incoming frame and getType then reads its type code so the frame
 * can be dispatched.
 */
package com.draneren.coaster;

import com.draneren.library_bt.util.BleUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * describe： BLE Protocol
 */
public class CoasterProtocol {

    public static final String SERVICE_UUID = "86530001-43e6-47b7-9cb0-5fc21d4ae340";
    public static final String WRITE_UUID = "86530004-43e6-47b7-9cb0-5fc21d4ae340";
    public static final String NOTIFY_UUID = "86530003-43e6-47b7-9cb0-5fc21d4ae340";

    public static final byte HEADER = (byte) 0x55;

    public static final byte END = (byte) 0xAA;

    /**
     * START_OFFSET is the index of the type byte. END_OFFSET counts back from the end to the
     * checksum byte. Both are also passed to BleUtil.checkSum.
     */
    public static final int START_OFFSET = 1;
    public static final int END_OFFSET = 2;
    public static final int PAYLOAD_OFFSET = 3;

    /**
     * There is no null or bounds check here, so call this only after checkData passes. The byte is
     * sign-extended, which leaves every Type code unchanged because all of them are below 0x80.
     */
    public static int getType(byte[] value) {
        return value[START_OFFSET];
    }

    public static boolean checkData(byte[] value) {
        boolean check = false;
        // Five bytes is the smallest frame: header, type, a zero length byte, checksum and end.
        if (value != null && value.length >= 5) {
            final int len = value.length;
            if (value[0] == HEADER && value[len - 1] == END) {
                // The byte just before END must equal the checksum that BleUtil computes with the
                // same offsets the builders use.
                check = value[len - END_OFFSET] == BleUtil.checkSum(value, START_OFFSET, END_OFFSET);
            }
        }
        return check;
    }

    public static byte[] infoCmd() {
        ByteBuffer cmd = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.INFO_CMD);
        // A length byte of zero means no payload, which is why this frame fits in five bytes.
        cmd.put((byte) 0);
        // The checksum is taken from the backing array while its last two slots are still zero,
        // that is, before the checksum and end bytes are written.
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * CMD_SETMODE(0x40)：设置测量模式
     */
    public static byte[] setModeCmd(int mode) {
        ByteBuffer cmd = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.SET_MODE);
        cmd.put((byte) 1);
        // Only the low eight bits of mode are sent, so a mode of 257 goes out as 1.
        cmd.put((byte) mode);
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * CMD_SETMODEVALUE(0x42)：设置模式参数
     */
    public static byte[] setModeValueCmd(int type, int value) {
        ByteBuffer cmd = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.SET_MODE_VALUE);
        // Two payload bytes follow, the parameter type and its value, each cut to eight bits,
        // which gives seven bytes in all.
        cmd.put((byte) 2);
        cmd.put((byte) type);
        cmd.put((byte) value);
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * CMD_READDATA(0x30)：读取数据
     */
    public static byte[] readDataCmd() {
        ByteBuffer cmd = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.READ_DATA_CMD);
        cmd.put((byte) 0);
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * CMD_CLEARDATA(0x34)：清数据
     */
    public static byte[] clearDataCmd() {
        ByteBuffer cmd = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.CLEAR_DATA_CMD);
        cmd.put((byte) 0);
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * CMD_DATAUPDATE(0x36)：数据更新应答
     */
    public static byte[] dataUpdateRep() {
        ByteBuffer cmd = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.DATA_UPDATE_REP);
        cmd.put((byte) 0);
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * CMD_MODESWITCH(0x38)：模式切换应答
     */
    public static byte[] modeSwitchRep() {
        ByteBuffer cmd = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN);
        cmd.put(HEADER);
        cmd.put(Type.MODE_SWITCH_REP);
        cmd.put((byte) 0);
        cmd.put(BleUtil.checkSum(cmd.array(), START_OFFSET, END_OFFSET));
        cmd.put(END);
        return cmd.array();
    }

    /**
     * Codes come in pairs, and for the commands above the reply code is one higher than the
     * command code.
     */
    public interface Type {

        /* 设备信息 */
        byte INFO_CMD = 0X20;
        byte INFO_REP = 0X21;

        byte SET_MODE = 0X40;
        byte SET_MODE_REP = 0X41;
        byte SET_MODE_VALUE = 0x42;
        byte SET_MODE_VALUE_REP = 0x43;

        //清数据
        byte CLEAR_DATA_CMD = 0x34;
        byte CLEAR_DATA_REP = 0x35;

        //读取数据
        byte READ_DATA_CMD = 0x30;
        byte READ_DATA_REP = 0x31;
        byte READ_DATA_END = 0x32;

        /**
         * Here the pairing runs the other way: dataUpdateRep and modeSwitchRep send the lower code
         * of each pair, 0x36 and 0x38.
         */
        byte DATA_UPDATE = 0x37;
        byte DATA_UPDATE_REP = 0x36;

        byte MODE_SWITCH = 0x39;
        byte MODE_SWITCH_REP = 0x38;
    }
}
