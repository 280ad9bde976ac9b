/*
 * Decrypts Base64 RSA ciphertext with a Base64 PKCS#8 private key using RSA/ECB/PKCS1Padding. It
 * decrypts in 128-byte blocks and joins the plaintext pieces into a String in the platform default
 * charset.
 */
package app.license;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import android.util.Base64;

public class RsaUtils {

    /**
     * rsa解密
     */
    public static String decryptRsa(String cryptograph, String key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {

        byte[] encryptByteData = Base64.decode(cryptograph, Base64.DEFAULT);
        byte[] sKeyByte = Base64.decode(key, Base64.DEFAULT);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( sKeyByte );
        PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);
        cipher.init(Cipher.DECRYPT_MODE, priKey);

        byte[] descryptBysev = null;
        // Key and cipher setup failures propagate as the declared exceptions, while any exception
        // inside the block loop is caught here and sets the output to null.
        try {
            int inputLenead = encryptByteData.length;
            ByteArrayOutputStream bysStream = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cacheByteData;
            int i = 0;
            // 对数据分段解密
            while (inputLenead - offSet > 0) {
                if (inputLenead - offSet > 128) {
                    cacheByteData = cipher.doFinal(encryptByteData, offSet, 128);
                } else {
                    cacheByteData = cipher.doFinal(encryptByteData, offSet, inputLenead - offSet);
                }

                bysStream.write(cacheByteData, 0, cacheByteData.length);
                i++;
                offSet = i * 128;
            }

            descryptBysev = bysStream.toByteArray();
            bysStream.close();
        } catch (Exception e1) {
            descryptBysev = null;
        }
        return new String(descryptBysev);

    }

}
