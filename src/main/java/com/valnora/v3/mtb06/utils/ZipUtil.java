/*
 * Reads entries from a ZIP update package by name fragment and checks the package. The .dat entry
 * holds a 64-byte signature followed by the SHA-256 of the .bin entry. The .bin hash must match
 * that value, and the signature is then checked against the .json entry's SHA-256 using the
 * embedded SECP-256-R1 public key. getDfuTargets reads the .json entry on its own and returns a
 * number from its "ota-type" field. Each lookup opens the archive again.
 */
package com.valnora.v3.mtb06.utils;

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

/**
 * 读取并校验 ZIP 升级包
 *
 */
public class ZipUtil {

    /**
     * 读取 ZIP 包中名称包含 fileName 的文件的 InputStream
     *
     * @param filePath[in] ZIP 包的绝对路径
     * @param fileName[in] 文件名片段
     * @return fileName 文件的输入流
     */
    public static InputStream readZipFile(String filePath, String fileName/*.json  .bin  .dat*/) {
        try {
            File zipFile = new File(filePath);
            Log.e("isExists", "file isExists=" + zipFile.exists());
            ZipFile zip = new ZipFile(zipFile);
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Matching is by substring and the first hit in entry order wins, so "a.json.bak"
                // also matches ".json".
                if (entry.getName().contains(fileName)) {
                    return zip.getInputStream(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means the archive could not be opened or no entry name matched; callers check for
        // it.
        return null;
    }

    private static final String publicKey = "2540323b0af8865ba295c04112e6dfbf52d0037c35ca8d24500d6fcd0806ae7dafbc9797afed1b9cfa653aca79bae3b297bf6111606e12c4bdc1258c66c04698";

    private static boolean verifyZip(String filePath, String publickey) {
        InputStream jsonInputStream = null, binInputStream = null, datInputStream = null;
        jsonInputStream = readZipFile(filePath, ".json");
        binInputStream = readZipFile(filePath, ".bin");
        datInputStream = readZipFile(filePath, ".dat");

        if (jsonInputStream == null || binInputStream == null || datInputStream == null) {
            return false;
        }

        Ecdsa ecdsa = Ecdsa.from(Curve.SECP_256_R1);

        try {
            String dataString = HexUtil.encodeHexString(IOUtils.toByteArray(datInputStream));

            // Hex gives two characters per byte, so 192 characters is 96 bytes: a 64-byte
            // signature (128 chars) then a 32-byte bin hash (64 chars).
            if (dataString.length() < 192) {
                return false;
            }
            String sign256 = dataString.substring(0, 128);//sign
            String binsha256 = dataString.substring(128, 192);
            if (!binsha256.equals(DigestUtils.sha256Hex(binInputStream))) {
                return false;
            }

            // The message passed to verify is the 32 raw bytes of the .json entry's SHA-256, not
            // the JSON text.
            byte[] jsonData = com.melrelix.ble.v3.ecdsa.NumberUtil.hexStrToBytes(DigestUtils.sha256Hex(jsonInputStream));

            return ecdsa.verify(HexUtil.decode(publickey), jsonData, sign256);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Public entry point, using the embedded key.
     */
    public static boolean verifyZip(String filePath) {
        return verifyZip(filePath, publicKey);

    }

    public static int getDfuTargets(String filePath) {
        InputStream jsonInputStream = readZipFile(filePath, ".json");
        if (null == jsonInputStream) {
            return 0;
        }
        try {
            byte[] jsonByte = IOUtils.toByteArray(jsonInputStream);
            String jsonString = new String(jsonByte);
            JSONObject jsonObject = new JSONObject(jsonString);

            // optString returns an empty string when the key is absent, so a missing "ota-type"
            // yields 0.
            String temp = jsonObject.optString("ota-type");
            if (TextUtils.isEmpty(temp)) {
                return 0;
            } else {
                // Only the last two characters are parsed. For example, "ota03" gives 3.
                return Integer.parseInt(temp.substring(temp.length() - 2));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
