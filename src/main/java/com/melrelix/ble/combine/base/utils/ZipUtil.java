/*
 * Reads and verifies zip packages that contain .json, .bin and .dat entries. Each entry lookup
 * reopens the archive and matches on part of the entry name. The JSON entry's ota-type field gives
 * the package type and a two-digit target number. Verification checks that the .dat entry carries
 * the SHA-256 of the .bin entry and an ECDSA signature over the SHA-256 of the .json entry, tested
 * against the embedded public key on SECP256R1.
 */
package com.melrelix.ble.combine.base.utils;

import android.text.TextUtils;
import android.util.Log;

import org.apache.commons.codec.digest.DigestUtils;
import com.melrelix.ble.v3.ecdsa.Curve;
import com.melrelix.ble.v3.ecdsa.Ecdsa;
import com.melrelix.ble.v3.ecdsa.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验zip包工具类
 */
public class ZipUtil {

    /**
     * Returns the stream of the first entry in archive order whose name contains keyWord, so
     * ".json" also matches a name such as "a.json.old". Returns null when nothing matches or the
     * archive can't be opened. The ZipFile stays open while the returned stream is read.
     */
    public static InputStream readZipFile(String pathName, String keyWord) {
        InputStream in = null;
        try {
            File zipFile = new File(pathName);
            Log.e("isExists", "file isExists=" + zipFile.exists());
            ZipFile zip = new ZipFile(zipFile);
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String zipEntryName = entry.getName();
                if (zipEntryName.contains(keyWord)) {
                    in = zip.getInputStream(entry);
                    return in;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private final static String publicKey = "2540323b0af8865ba295c04112e6dfbf52d0037c35ca8d24500d6fcd0806ae7dafbc9797afed1b9cfa653aca79bae3b297bf6111606e12c4bdc1258c66c04698";

    private static boolean verifyZip(String pathName, String publicKey) {
        InputStream json = readZipFile(pathName, ".json");
        InputStream bin = readZipFile(pathName, ".bin");
        InputStream dat = readZipFile(pathName, ".dat");

        // All three entries must be present; if any one is missing, verification fails.
        if (json == null || bin == null || dat == null) {
            return false;
        }
        //椭圆曲线签名算法
        Ecdsa ecdsa = Ecdsa.from(Curve.SECP_256_R1);
        try {
            String datStr = HexUtil.encodeHexString(convertInputStreamToByteArray(dat));
            // The .dat entry's hex must have at least 192 characters (96 bytes). The first 128
            // characters go to ecdsa.verify as r and the next 64 are s; any bytes after 96 are
            // ignored.
            if (datStr.length() < 192) {
                return false;
            }
            String r = datStr.substring(0, 128);
            String s = datStr.substring(128, 192);

            // s must equal, with case counting, the lowercase SHA-256 hex of the whole .bin entry
            // that DigestUtils produces.
            String hexStr = DigestUtils.sha256Hex(bin);
            if (!s.equals(hexStr)) {
                return false;
            }

            // The signature is checked against the .json digest as raw bytes, and the public key
            // is decoded from hex.
            byte[] sha_byte = com.melrelix.ble.v3.ecdsa.NumberUtil.hexStrToBytes(DigestUtils.sha256Hex(json));

            return ecdsa.verify(HexUtil.decode(publicKey), sha_byte, r);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A read failure is printed and ends here with false.
        return false;
    }

    public static boolean verifyZip(String pathName) {
        return verifyZip(pathName, publicKey);
    }

    public static boolean verifyZipByDfuType(String zipPath, String dfuType) {
        // ota-type comes from the package itself, so a package without the field, or an empty
        // dfuType, never passes; the type comparison ignores case.
        String otaType = getDfuOtaType(zipPath);
        if (TextUtils.isEmpty(otaType) || TextUtils.isEmpty(dfuType)) {
            return false;
        }

        if (otaType.equalsIgnoreCase(dfuType)) {
            return verifyZip(zipPath, publicKey);
        }
        return false;
    }


    public static int getDfuTargets(String pathName) {
        int targets = 0;
        InputStream json = readZipFile(pathName, ".json");
        if (json != null) {
            try {
                byte[] byteArray = convertInputStreamToByteArray(json);
                // The bytes are decoded with the platform default charset.
                JSONObject jsonObjects = new JSONObject(new String(byteArray));
                String otaType = jsonObjects.optString("ota-type");
                if (TextUtils.isEmpty(otaType)) {
                    return targets;
                }
                // The last two characters become the target number; an ota-type ending in "12"
                // gives 12. A one-character value throws StringIndexOutOfBoundsException and a
                // non-numeric ending throws NumberFormatException, and neither is caught. IO and
                // JSON errors are caught and leave 0.
                targets = Integer.parseInt(otaType.substring(otaType.length() - 2));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return targets;
    }

    public static String getDfuOtaType(String pathName) {
        String otaType = "";
        InputStream json = readZipFile(pathName, ".json");
        if (json != null) {
            try {
                byte[] byteArray = convertInputStreamToByteArray(json);
                JSONObject jsonObjects = new JSONObject(new String(byteArray));
                // optString gives "" when the field is absent, so callers see "" both for a
                // missing field and for a missing entry.
                otaType = jsonObjects.optString("ota-type");
                return otaType;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return otaType;
    }

    /**
     * Reads to the end of the stream in 1024-byte chunks and leaves the stream open, so the caller
     * still owns and closes it.
     */
    public static byte[] convertInputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;

        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }

        return byteArrayOutputStream.toByteArray();
    }

}
