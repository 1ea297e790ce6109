/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS7 padding via the BouncyCastle
 * provider, using a fixed IV field and a key held as raw bytes. Each encrypt or decrypt call first
 * runs init on the current key bytes, which rebuilds the key and cipher, so a key given to
 * setAesIvKey applies from the next call. Any exception is printed and the call returns null.
 */
package com.melrelix.ble.v3.utils;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AESUtil {
  // 算法名称方式
  private final String KEY_ALGORITHM = "AES";
  // 密钥
  private Key key;

  private byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes();
  private boolean isInited=false;

  // 算法名称/加密模式/数据填充方式
  private final String algorithmStr = "AES/CBC/PKCS7Padding";

  /** 加解密的Cipher对象 **/
  private Cipher cipher;
  // 加密偏移量
  private byte[] ivBytes = new byte[] { 80, 81, 82, 83, 84, 85, 86, 87, 88,
      89, 90, 91, 92, 93, 94, 95 };

  /**
   * set aes key
   * 
   * @param keyBytes 秘钥byte数组
   */
  public void setAesIvKey(byte[] keyBytes) {
    // Copies the array so later edits by the caller do not change the stored key.
    this.keyBytes = new byte[keyBytes.length];
    System.arraycopy(keyBytes, 0, this.keyBytes, 0, this.keyBytes.length);
  }

  /**
   * initialize AES key and encrypt Method
   * 
   * @param keyBytes
   *          16 byte 秘钥
   */
  public void init(byte[] keyBytes) {
    // Zero-pads the key up to the next multiple of 16 bytes, e.g. 10 bytes become 16 and 20 become
    // 32; a length that is already a multiple of 16 is used as is.
    if (keyBytes.length % 16 != 0) {
        int remain = keyBytes.length % 16 != 0 ? 1 : 0;
        byte[] newKey = new byte[(keyBytes.length / 16 + remain) * 16];
        Arrays.fill(newKey, (byte) 0x00);
        System.arraycopy(keyBytes, 0, newKey, 0, keyBytes.length);
        keyBytes = newKey;
    }
    Security.addProvider(new BouncyCastleProvider());
    // 转化成JAVA的密钥格式
    key = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
    try {
      // 初始化cipher
      cipher = Cipher.getInstance(algorithmStr, "BC");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    } catch (NoSuchProviderException e) {
      e.printStackTrace();
    }
  }

  /**
   * AES加密
   * 
   * @param plainBytes
   *          明文
   * @return
   */
  public byte[] encrypt(byte[] plainBytes) {
    byte[] encryptedBytes = null;
	  init(keyBytes);
    System.out.println("IV：" + new String(ivBytes));

    try {
      // Key and IV match those in decrypt, so each call reverses the other; padding fills whole
      // 16-byte blocks, so 5 bytes encrypt to 16 and 16 bytes encrypt to 32.
      cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
      encryptedBytes = cipher.doFinal(plainBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encryptedBytes;
  }

  /**
   * 解密数据
   * 
   * @param encryptedBytes
   *          密文
   * @return
   */
  public byte[] decrypt(byte[] encryptedBytes) {
    byte[] bytes = null;
	  init(keyBytes);
    System.out.println("IV：" + new String(ivBytes));
    try {
      cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivBytes));

      bytes = cipher.doFinal(encryptedBytes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bytes;
  }
}
