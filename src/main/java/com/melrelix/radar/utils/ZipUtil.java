/*
 * Checks a firmware zip's signature and reads a count from its manifest. verifyZipSignature pulls
 * the .json manifest, .bin image and .dat entry through readZipFile, which reopens the archive on
 * each call; the .dat bytes, as hex, hold a 128-digit signature then a 64-digit SHA-256 of the
 * image. The image hash must match first, then ECDSA on P-256 checks the signature over the
 * manifest's SHA-256 with the given public key. verifyZip supplies a fixed key, and getDfuTargets
 * parses the manifest's ota-type.
 */
package com.melrelix.radar.utils;

import android.text.TextUtils;
import android.util.Log;

import com.melrelix.ble.v3.ecdsa.Curve;
import com.melrelix.ble.v3.ecdsa.Ecdsa;
import com.melrelix.ble.v3.ecdsa.HexUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ZipUtil {

    /**
     * 验签校验Zip包
     *
     * @param path Zip包路径
     * @return 是否通过签名校验
     */
    public static boolean verifyZipSignature(String path, String ownPublicKey) {
        // A missing entry or an archive that cannot be opened fails verification, since
        // readZipFile returns null then.
        InputStream manifestStream = readZipFile(path, ".json");
        InputStream imgStream = readZipFile(path, ".bin");
        InputStream secureStream = readZipFile(path, ".dat");
        if (manifestStream == null || imgStream == null || secureStream == null)
            return false;
        Ecdsa ecdsa = Ecdsa.from(Curve.SECP_256_R1);
        String signature, signatureHashData;
        try {
            String secureInfo = HexUtil.encodeHexString(IOUtils.toByteArray(secureStream));
            // Fewer than 192 hex digits (96 bytes) cannot hold both signature and hash, and the
            // substrings below would throw.
            if (secureInfo.length() < 192)
                return false;
            signature = secureInfo.substring(0, 128);
            signatureHashData = secureInfo.substring(128, 128 + 64);
            String bin_SHA_256 = DigestUtils.sha256Hex(imgStream);
            if (!signatureHashData.equals(bin_SHA_256))
                return false;
            // 用自己的公钥将签名进行加解密验签
            byte[] hexStrToBytes = com.melrelix.ble.v3.ecdsa.NumberUtil.hexStrToBytes(DigestUtils.sha256Hex(manifestStream));
            // The manifest digest is turned back into 32 raw bytes before verifying; an
            // IOException on any stream falls through to false.
            return ecdsa.verify(HexUtil.decode(ownPublicKey), hexStrToBytes, signature);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 固件包适配的目标设备数量
     */
    public static int getDfuTargets(String filePath) {
        InputStream jsonIn = readZipFile(filePath, ".json");
        if (jsonIn == null) return 0;
        try {
            byte[] bytes = IOUtils.toByteArray(jsonIn);
            JSONObject jsonObject = new JSONObject(new String(bytes));
            String otaType = jsonObject.optString("ota-type");
            if (TextUtils.isEmpty(otaType)) return 0;
            // The last two characters are the count, so a value ending in "03" gives 3; a value
            // shorter than two characters or not ending in digits throws, which is not caught
            // here.
            return Integer.parseInt(otaType.substring(otaType.length() - 2));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 读取zip包中的文件流
     *
     * @param path      Zip包路径
     * @param extension 文件后缀名
     * @return 文件流, null表示读取失败
     */
    public static InputStream readZipFile(String path, String extension) {
        try {
            File file = new File(path);
            Log.e("isExists", "file isExists=" + file.exists());
            ZipFile zipFile = new ZipFile(file);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String name = zipEntry.getName();
                // The extension may match anywhere in the name and the first hit in archive order
                // wins, so "a.bin.old" also matches ".bin"; open or read failures are logged and
                // give null.
                if (name.contains(extension)) {
                    return zipFile.getInputStream(zipEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Verifies against a fixed public key held as a hex string.
     */
    public static boolean verifyZip(String zipPath) {
        return verifyZipSignature(zipPath,
                "2540323b0af8865ba295c04112e6dfbf52d0037c35ca8d24500d6fcd0806ae7dafbc9797afed1b9cfa653aca79bae3b297bf6111606e12c4bdc1258c66c04698");
    }
}
