/*
 * Static file helpers that read a whole file into bytes or text through a 4096-byte buffer,
 * overwrite or append bytes, and delete a path. Read failures propagate as IOException, while
 * write reports failure by returning false.
 */
package com.ralnolio.common.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class IoUtil {

    private IoUtil() {

    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     * @return true表示删除成功，或者不存在
     */
    private static boolean delete(String path) {
        File file = new File(path);
        // A missing file counts as deleted; otherwise the result is whether File.delete succeeded.
        return !file.exists() || file.delete();
    }

    /**
     * 读取文件内容
     *
     * @param path 文件路径
     * @return 文件内容
     * @throws IOException 读取错误
     */
    public static byte[] readAllBytes(String path) throws IOException {
        byte[] bb = new byte[4096];
        int rd;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             BufferedInputStream in = new BufferedInputStream(new FileInputStream(path))) {
            // read returns -1 only at end of file; each chunk copies just the rd bytes actually
            // read.
            while ((rd = in.read(bb)) != -1) {
                bos.write(bb, 0, rd);
            }
            return bos.toByteArray();
        }
    }

    /**
     * 读取文件内容
     *
     * @param path 文件路径
     * @return 文件内容
     * @throws IOException 读取错误
     */
    public static String readAllText(String path) throws IOException {
        byte[] bb = new byte[4096];
        int rd;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             BufferedInputStream in = new BufferedInputStream(new FileInputStream(path))) {
            while ((rd = in.read(bb)) != -1) {
                bos.write(bb, 0, rd);
            }
            // Decodes with the platform default charset.
            return bos.toString();
        }
    }

    /**
     * 写入数据到文件
     *
     * @param path   文件路径
     * @param data   数据
     * @param append 是否追加
     * @return 是否成功
     */
    public static boolean write(String path, byte[] data, boolean append) {
        // With append false an existing file is truncated; try-with-resources closes the stream
        // even when write throws, and any exception, such as a missing parent directory, yields
        // false.
        try (FileOutputStream fsream = new FileOutputStream(path, append)) {
            fsream.write(data);
            fsream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
