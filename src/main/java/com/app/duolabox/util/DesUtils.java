/*
 * Encrypts a UTF-8 string with DES, using the password's UTF-8 bytes as key material, and returns
 * the ciphertext as text from the util Base64 class. encryptDes returns null when either argument
 * is null or any step throws.
 */
package com.app.duolabox.util;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

    private static final Charset charset = Charset.forName("UTF-8");

    public static String encryptDes(String data, String password) {
        if (data != null && password != null) {
            try {
                return toBase64(desEncrypt(data.getBytes(charset), password.getBytes(charset)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * DES算法_加密
     *
     * @param datasource 待加密的byte数组
     * @return 经过DES加密的byte数组
     */
    public static byte[] desEncrypt(byte[] datasource, byte[] password) throws Exception {
        SecureRandom random = new SecureRandom();
        //指定DES算法规则
        DESKeySpec desKeySpec = new DESKeySpec(password);
        //创建密匙工厂,指定密钥规则
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        //通过密匙工厂,按照DES密钥生成规则,产生密匙
        SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
        // The bare "DES" name leaves mode and padding to the provider's defaults.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
        //开始加密,并返回加密后的byte数组
        return cipher.doFinal(datasource);
    }

    /**
     * 将byte数组编码为Base64字符串
     */
    public static String toBase64(byte[] strBase64) throws Exception {
        return Base64.encode(strBase64);
    }
}
