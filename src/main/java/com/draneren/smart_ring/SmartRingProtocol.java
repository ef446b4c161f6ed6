/*
 * Builds and checks the byte frames exchanged with the ring over BLE. Each command method fills a
 * little-endian ByteBuffer with HEADER, a Type code, a 2-byte payload length, the payload, a
 * checksum and END, then returns the backing array. Buffer sizes are always 6 plus the payload
 * size, so the final put lands on the last byte. Incoming frames go through checkData before
 * getType reads their type byte. The UUID constants are the service, notify and write
 * characteristics that SphygmomanometerDevice passes to its BLE configuration.
 */
package com.draneren.smart_ring;

import android.text.TextUtils;

import com.draneren.library_bt.util.BleUtil;
import com.ralnolio.common.util.HexUtil;
import com.ralnolio.common.util.IotLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class SmartRingProtocol {

    private static final String TAG = "SmartRingProtocol";
    /**
     * 包头
     */
    public static final byte HEADER = 0x55;
    /**
     * 包尾
     */
    public static final byte END = (byte) 0xAA;
    /**
     * 从该位置开始算起的位置为数据部分的起始位
     */
    public static final int DATA_START_OFFSET = 1;

    /**
     * Header（1）, Type（1）, Length（2）, 共占用 4 个字节
     */
    public static final int PAYLOAD_OFFSET = 4;

    /**
     * 从该位置开始算起为数据部分的结束位
     */
    private static final int DATA_END_OFFSET = 2;
    /**
     * 读
     */
    public static final String NOTIFY_UUID = "0000FFF1-0000-1000-8000-00805F9B34FB";
    /**
     * 写
     */
    public static final String WRITE_UUID = "0000FFF2-0000-1000-8000-00805F9B34FB";

    /**
     * Groups the notify (FFF1) and write (FFF2) characteristics above; all three are 128-bit forms
     * built on the standard Bluetooth base UUID.
     */
    public static final String SERVICE_UUID  = "0000FFF0-0000-1000-8000-00805F9B34FB";

    /**
     * Type
     */
    public interface Type{
        /**
         * 错误类型
         */
        byte ERROR = (byte) 0x01;
        /**
         * 获取数据请求
         */
        byte INFO_REQ = 0x40;
        /**
         * Every response code here is its request code plus one, e.g. INFO_REQ 0x40 is answered
         * with 0x41.
         */
        byte INFO_RESP = 0x41;
        /**
         * 设置配置信息请求
         */
        byte CONFIG_REQ = 0x20;
        byte CONFIG_RESP = 0x21;
        /**
         * 获取配置信息请求
         */
        byte GET_CONFIG_REQ = 0x22;
        byte GET_CONFIG_RESP = 0x23;

        /**
         * 读取数据请求
         */
        byte READ_DATA_REQ = 0x42;
        byte READ_DATA_RESP = 0x43;
        /**
         * Breaks the plus-one pairing: no request built in this class uses 0x45.
         */
        byte READ_DATA_END = 0x45;

        /**
         * 清除数据请求
         */
        byte CLEAR_DATA_REQ = 0x46;
        byte CLEAN_DATA_RESP = 0x47;

        /**
         * 佩戴检测
         */
        byte WEAR_CHECK_REQ = 0x48;
        byte WEAR_CHECK_RESP = 0x49;

        /**
         * ota
         */
        byte OTA_MODE_REQ = (byte) 0x90;
        /**
         * Values above 0x7F need the byte cast; getType returns them as negative ints, e.g. 0x91
         * becomes -111.
         */
        byte OTA_MODE_RESP = (byte) 0x91;

        /**
         * 实时 血压
         */
        byte RT_BMP_REQ = 0x60;
        byte RT_BMP_RESP = 0x61;
        /**
         * 实时 血氧
         */
        byte RT_SPO2_REQ = 0x62;
        byte RT_SPO2_RESP = 0x63;
        /**
         * 实时 体温
         */
        byte RT_TEMPERATURE_REQ = 0x64;
        byte RT_TEMPERATURE_RESP = 0x65;

        /**
         * 实时 计步
         */
        byte RT_COUNTING_REQ = 0x68;
        byte RT_COUNTING_RESP = 0x69;

        /**
         * 实时 HRV
         */
        byte RT_HRV_REQ = 0x70;
        byte RT_HRV_RESP = 0x71;

        /**
         * 实时 陀螺仪
         */
        byte RT_GYROSCOPE_REQ = 0x72;
        byte RT_GYROSCOPE_RESP = 0x73;

        /**
         * 设置蓝牙名称
         */
        byte SET_NAME_REQ = 0x50;
        byte SET_NAME_RESP = 0x51;

    }

    /**
     * Data Type
     */
    public interface DataType{
        /**
         * 血压
         */
        byte BMP = (byte) 0x01;
        /**
         * 血氧
         */
        byte SPO2 = (byte) 0x02;
        /**
         * 体温
         */
        byte TEMPERATURE = (byte) 0x03;
        /**
         * 睡眠
         */
        byte SLEEPING = (byte) 0x04;
        /**
         * 计步
         */
        byte STEP_COUNTING = (byte) 0x05;
        /**
         * HRV
         */
        byte HRV = (byte) 0x06;
    }

    /**
     * 数据校验
     * 包头：Header（1）, Type（1）, Length（2）, Payload（0 到 N）, check（1）, 包尾：End（1），共占用 6 + N 个字节
     * 校验范围：长度从Type开始，到Payload结束
     * @param data
     * @return
     */
    public static boolean checkData(byte[] data){
        // Passes only a non-null frame of at least 5 bytes that starts with HEADER, ends with END
        // and has the BleUtil.checkSum result in the byte before END.
        boolean valid = false;
        if(data!= null){
            if (data.length >= 5 ){
                if((data[0] == HEADER) && (data[data.length-1] == END)){
                    // Called with the same (1, 2) arguments the builders use, so a frame is
                    // accepted only if it matches how this class computes the checksum; the Length
                    // field itself is never compared with the array size.
                    byte value = BleUtil.checkSum(data, 1, 2);
                    if (data[data.length-2] == value){
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * 设置配置信息
     * @param type
     * @return
     */
    public static byte[] setConfig(byte type){

        // Fixed block whose byte count sets both the Length field and the buffer size below.
        byte[] device = HexUtil.hexStringToBytes("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");

        Map<Byte, String> map = new HashMap<>( 4);
        map.put(DataType.BMP, "000000fffffffff000000000000000800000000000000800000000000000000000000000");
        map.put(DataType.SPO2, "000000fffffffff000000000000000800000000000000800000000000000000000000000");
        map.put(DataType.TEMPERATURE, "fffffffffffffffffffff000000000000000000000000000000000000000000000000fff");
        map.put(DataType.SLEEPING, "fffffffffffffffffffffffffff000000000000000000000000000000000000fffffffff");

        // Only the four types in the map have a pattern; any other type byte makes map.get return
        // null.
        byte[] typeValue = HexUtil.hexStringToBytes(map.get(type));

        // Layout is header, type, 2-byte length, type byte, pattern, checksum, end, so the buffer
        // fits exactly only when the pattern has as many bytes as device.
        ByteBuffer send = ByteBuffer.allocate(1 + 5 + device.length + 1).order(ByteOrder.LITTLE_ENDIAN);
        send.put((byte) HEADER);
        send.put((byte) Type.CONFIG_REQ);
        // Length counts the type byte plus the pattern, i.e. device.length + 1.
        send.putShort((short) (device.length + 1));
        send.put((byte) type);
        send.put(typeValue);
        // Computed after the payload is in place and before the checksum slot is written, while
        // the last two bytes of the array are still zero.
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put((byte) END);
        return send.array();
    }

    /**
     * 获取配置信息
     * @param type
     * @return
     */
    public static byte[] getConfig(byte type){
        // 7 bytes = 6 frame bytes + a 1-byte payload holding the requested data type.
        ByteBuffer send = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.GET_CONFIG_REQ);
        send.putShort((short) 1);
        send.put(type);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 获取头部信息
     * @param timestamp 当前时间戳（ms）
     * @return
     */
    public static byte[] getInfoCmd(long timestamp) {
        // Integer division drops milliseconds, e.g. 5,500 ms becomes 5 s; the seconds are then
        // truncated to a 4-byte int.
        long seconds = timestamp / 1000;
        IotLog.e(TAG, "getInfoCmd: "+ timestamp +", " + seconds);


        // 10 bytes = 6 frame bytes + the 4-byte seconds value.
        ByteBuffer send = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.INFO_REQ);
        send.putShort((short) 4);
        send.putInt((int) seconds);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 获取数据
     * @param start 开始时间
     * @param end   结束时间
     * @return
     */
    public static byte[] readDataCmd(int start, int end) {


        // 14 bytes = 6 frame bytes + two 4-byte little-endian ints, start then end.
        ByteBuffer send = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.READ_DATA_REQ);
        send.putShort((short) 8);
        send.putInt(start);
        send.putInt(end);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 设置蓝牙名称
     * @param name
     * @return
     */
    public static byte[] setNameCmd(String name) {

        // Rejects null, empty and names over 20 chars; the limit counts chars, so a name with
        // multi-byte characters can still encode to more than 20 bytes.
        if (TextUtils.isEmpty(name) || name.length() > 20){
            throw new IllegalArgumentException("蓝牙名称长度必须小于 20");
        }

        // Buffer size and Length both count the encoded bytes written by getBytes().
        byte[] nameBytes = name.getBytes();
        ByteBuffer send = ByteBuffer.allocate(nameBytes.length + 6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.SET_NAME_REQ);
        send.putShort((short) nameBytes.length);
        send.put(nameBytes);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 清除数据
     * @return
     */
    public static byte[] cleanDataCmd() {
        // Zero-payload frame: 6 bytes with Length 0, so the checksum follows the length field
        // directly.
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.CLEAR_DATA_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 实时血压监测开启
     * @return
     */
    public static byte[] realtimeBMPCmd() {
        // The realtime start commands and getWearCheck all build this same 6-byte empty frame and
        // differ only in the Type byte.
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.RT_BMP_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 实时血氧检测开启
     * @return
     */
    public static byte[] realtimeSpoCmd() {
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.RT_SPO2_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 实时温度检测开启
     * @return
     */
    public static byte[] realtimeTemperatureCmd() {
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.RT_TEMPERATURE_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 实时计步检测开启
     * @return
     */
    public static byte[] realtimeStepCountingCmd() {
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.RT_COUNTING_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 实时HRV检测开启
     * @return
     */
    public static byte[] realtimeHRVCmd() {
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.RT_HRV_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 实时陀螺仪检测开启
     * @param accOn
     * @param gyroOn
     * @return
     */
    public static byte[] realtimeGyroScopeCmd(boolean accOn, boolean gyroOn) {
        // 12 bytes = 6 frame bytes + a 6-byte payload, which matches the Length of 8 - 2 written
        // below.
        ByteBuffer send = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.RT_GYROSCOPE_REQ);
        send.putShort((short) (8 - 2));

        // Each flag is sent as one byte, 1 for on and 0 for off.
        send.put((byte) (accOn ? 1 : 0));
        send.put((byte) (gyroOn ? 1 : 0));

        // Fixed trailing payload: bytes 4 and 2, then 50 as a little-endian short (0x32, 0x00).
        send.put((byte) 4);
        send.put((byte) 2);
        send.putShort((short) 50);


        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 获取佩戴检测
     * @return
     */
    public static byte[] getWearCheck() {
        ByteBuffer send = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN);
        send.put(HEADER);
        send.put(Type.WEAR_CHECK_REQ);
        send.putShort((short) 0);
        byte checkSum = BleUtil.checkSum(send.array(), 1, 2);
        send.put(checkSum);
        send.put(END);
        return send.array();
    }

    /**
     * 读取数据包中的 Type 字段
     * @param data
     * @return
     */
    public static int getType(byte[] data) {
        // Reads the byte after HEADER and sign-extends it; comparing the result with a Type byte
        // constant still matches because that constant is widened the same way. Needs an array of
        // at least two bytes.
        return (int) data[DATA_START_OFFSET];
    }

}
