/*
 * Reads and checks zip packages by entry-name suffix. readZipFile returns a stream for the first
 * entry whose name contains a given text. verifyZip needs .json, .bin and .dat entries. It
 * compares a SHA-256 stored in the .dat bytes with the digest of the .bin entry, then checks a
 * SECP-256-R1 ECDSA signature over the .json digest. getDfuTargets parses the .json entry and
 * reads a number from its ota-type field.
 */
package com.valnora.mtb02.utils;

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
     * Hex-encoded key passed by the public verifyZip overload to the private check.
     */
    private final static String publicKey = "2540323b0af8865ba295c04112e6dfbf52d0037c35ca8d24500d6fcd0806ae7dafbc9797afed1b9cfa653aca79bae3b297bf6111606e12c4bdc1258c66c04698";

    /**
     * Matching is by substring, not suffix, and the first match in entry order wins; null comes
     * back when the file cannot be opened or nothing matches.
     */
    public static InputStream readZipFile(String file, String filetype) {
        InputStream is = null;
        try {
            File f = new File(file);
            Log.e("isExists", "file isExists=" + f.exists());
            ZipFile zipFile = new ZipFile(f);
            for (Enumeration entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().contains(filetype)) {
                    is = zipFile.getInputStream(entry);
                    return is;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean verifyZip(String filePath, String key) {
        InputStream json = readZipFile(filePath, ".json");
        InputStream bin = readZipFile(filePath, ".bin");
        InputStream dat = readZipFile(filePath, ".dat");
        if (json == null || bin == null || dat == null) {
            return false;
        }

        Ecdsa verifyEcdsa = Ecdsa.from(Curve.SECP_256_R1);
        byte[] jsonBytes;

        try {
            String datStr = HexUtil.encodeHexString(IOUtils.toByteArray(dat));
            // Two hex characters per byte, so 192 characters means at least 96 bytes: the first
            // 128 characters become rs, the next 64 a 32-byte digest.
            if (datStr.length() < 192) {
                return false;
            }

            String rs = datStr.substring(0, 128);
            String hashJosn = datStr.substring(128, 192);
            String jsonHex = DigestUtils.sha256Hex(bin);
            if (!hashJosn.equals(jsonHex)) {
                return false;
            }
            // The signature is verified over the raw 32 bytes of the .json SHA-256, not over its
            // hex text.
            jsonBytes = com.melrelix.ble.v3.ecdsa.NumberUtil.hexStrToBytes(DigestUtils.sha256Hex(json));
            return verifyEcdsa.verify(HexUtil.decode(key), jsonBytes, rs);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean verifyZip(String filePath) {
        return verifyZip(filePath, publicKey);
    }

    public static int getDfuTargets(String filePath) {
        InputStream json = readZipFile(filePath, ".json");
        if (json == null) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = IOUtils.toByteArray(json);
            JSONObject jsonObject = new JSONObject(new String(bytes));
            // optString yields an empty string when the key is absent, which leads to returning 0.
            String otaType = jsonObject.optString("ota-type");
            if (TextUtils.isEmpty(otaType)) {
                return 0;
            }
            // Only the last two characters are parsed, e.g. an ota-type ending in "03" yields 3.
            return Integer.parseInt(otaType.substring(otaType.length() - 2));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
