/*
 * Performs RSA with PKCS#1 v1.5 padding in ECB mode and handles data longer than one RSA block,
 * after turning Base64 key strings into key objects. encrypt splits the text's bytes into chunks
 * of at most 117 bytes, encrypts each chunk and Base64-encodes the joined ciphertext. decrypt
 * Base64-decodes its input, cuts it into 128-byte blocks and joins the decrypted pieces. Both
 * sizes fit a 1024-bit key.
 */
package com.ralnolio.common.util;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA算法加密解密工具类
 */
public class RSAUtils {

    /**
     * The constructor is private because the class holds only static methods and is never
     * instantiated.
     */
    private RSAUtils(){
    }

    /**
     * 解密方法
     * @param context 待解密的数据
     * @param private_key 私钥
     * @return 解密后的数据
     * @throws Exception 解密过程中的异常信息
     */
    public static String decrypt(String context, String private_key) throws Exception {
        //Base64 解密私钥
        byte[] decodeBase64 = Base64.getDecoder().decode(private_key);
        //创建密钥规范
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decodeBase64);
        //获取rsa算法对象
        KeyFactory factory = KeyFactory.getInstance("RSA");
        //生成私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) factory.generatePrivate(keySpec);
        //创建密码对象
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        //解密数据
        byte[] maxResultDecrypt = getMaxResultDecrypt(context, cipher);
        // Bytes become text with the platform default charset, which is the same charset
        // getBytes() uses on the encrypting side.
        return new String(maxResultDecrypt);
    }

    /**
     * 加密方法
     * @param context 待加密数据
     * @param publicKey 公钥
     * @return 加密后的数据
     * @throws Exception
     */
    public static String encrypt(String context, String publicKey) throws Exception {
        //Base64解码
        byte[] decodeBase64 = Base64.getDecoder().decode(publicKey);
        //获取加密算法
        KeyFactory factory = KeyFactory.getInstance("RSA");
        //获取公钥
        RSAPublicKey rsaPublicKey = (RSAPublicKey) factory
                .generatePublic(new X509EncodedKeySpec(decodeBase64));
        //创建密码对象
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
        //初始化加密类型
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        //数据加密
        byte[] doFinal = getMaxResultEncrypt(context, cipher);
        //将字节数组转为Base64字符串
        return Base64.getEncoder().encodeToString(doFinal);
    }

    /**
     * Each doFinal call ends one block and leaves the cipher ready for the next, so one init
     * serves every block; a 384-byte input gives three 128-byte blocks.
     */
    private static byte[] getMaxResultDecrypt(String context, Cipher cipher) throws Exception, UnsupportedEncodingException {
        byte[] decodeBase642 = Base64.getDecoder().decode(context.getBytes("UTF-8"));
        byte[] result = new byte[] {};
        int length = decodeBase642.length;
        byte[] doFinal = null;
        int m = 0;
        while (true) {
            int x = length - m;
            if (x <= 0) {
                break;
            }
            // A remainder of exactly 128 takes the else branch, which decrypts the same span.
            if (x > 128) {
                doFinal = cipher.doFinal(decodeBase642, m, 128);
                m += 128;
            }else {
                doFinal = cipher.doFinal(decodeBase642, m, length - m);
                m = length;
            }
            //结果数组扩容
            result = Arrays.copyOf(result, result.length + doFinal.length);
            // The array has just grown by the block's size, so the block fills the new tail and
            // the pieces stay in input order.
            System.arraycopy(doFinal, 0, result, result.length - doFinal.length, doFinal.length);
        }
        return result;
    }

    /**
     * Empty text skips the loop and yields an empty array, which encrypt turns into an empty
     * Base64 string.
     */
    private static byte[] getMaxResultEncrypt(String context, Cipher cipher) throws Exception {
        byte[] result = new byte[] {};
        byte[] hello_1024 = context.getBytes();
        int length = hello_1024.length;
        int m = 0;
        while (true) {
            int x = length - m;
            if (x <= 0) {
                break;
            }
            byte[] doFinal = null;
            // 117 is 128 minus the 11 bytes that PKCS#1 v1.5 padding needs; 300 bytes become
            // chunks of 117, 117 and 66, and each chunk gives 128 bytes, so 384 in all.
            if (x > 117) {
                //每次只能加密117个字节
                doFinal = cipher.doFinal(hello_1024, m, 117);
                m += 117;
            }else {
                doFinal = cipher.doFinal(hello_1024, m, length - m);
                m = length;
            }
            //结果数组扩容
            result = Arrays.copyOf(result, result.length + doFinal.length);
            System.arraycopy(doFinal, 0, result, result.length - doFinal.length, doFinal.length);
        }
        return result;
    }

}
