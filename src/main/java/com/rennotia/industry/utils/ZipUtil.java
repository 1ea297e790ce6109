/*
 * Checks a firmware update zip before use. readZipFile finds entries, returning a stream for the
 * first entry whose name contains the given suffix, or null on any failure. verifyZipByDfuType
 * reads "ota-type" from the JSON entry and requires it to equal the expected type, ignoring case.
 * verifyZipSignature then requires the .dat entry to start with a 64-byte signature followed by
 * the SHA-256 of the .bin entry. It checks that signature against the SHA-256 of the JSON entry
 * using ECDSA on the P-256 curve. getDfuTargets reads a number from the same "ota-type" value.
 */
package com.rennotia.industry.utils;

import android.text.TextUtils;
import android.util.Log;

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

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ZipUtil {
    public static boolean verifyZipSignature(String path, String pubKey) {
        InputStream jsonInputStream = readZipFile(path, ".json");
        InputStream binInputStream = readZipFile(path, ".bin");
        InputStream datInputStream = readZipFile(path, ".dat");

        // If any of the three entries is missing the check fails at once.
        if (jsonInputStream == null || binInputStream == null || datInputStream == null) {
            return false;
        }

        Ecdsa ecdsa = Ecdsa.from(Curve.SECP_256_R1);

        try {
            String byteArray = HexUtil.encodeHexString(IOUtils.toByteArray(datInputStream));
            // The hex text needs at least 192 characters, i.e. 96 bytes: 128 hex digits of
            // signature, then 64 of hash; anything after that is ignored.
            if (byteArray.length() < 192) {
                return false;
            }
            String signature = byteArray.substring(0, 128);   //签名
            String descriptionHash = byteArray.substring(128, 192);   //固件(bin)的hash

            // The stored hash must match the .bin entry's SHA-256 as hex text, and String.equals
            // compares case-sensitively.
            boolean equals = descriptionHash.equals(DigestUtils.sha256Hex(binInputStream));
            if (!equals) {
                return false;
            }

            byte[] descriptionHashId = com.melrelix.ble.v3.ecdsa.NumberUtil.hexStrToBytes(DigestUtils.sha256Hex(jsonInputStream));
            // The signature covers the hash of the JSON entry; the .bin is tied in only through
            // the hash compared above.
            return ecdsa.verify(HexUtil.decode(pubKey), descriptionHashId, signature);  //校验
        } catch (IOException e) {
            // An IOException while reading the entries ends in false.
            e.printStackTrace();
        }

        return false;
    }

    public static byte[] convertInputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bis = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // Copies in 1024-byte chunks until read returns -1, so the whole remaining stream ends up
        // in memory.
        while (-1 != (n = inputStream.read(buf))) {
            bis.write(buf, 0, n);
        }
        return bis.toByteArray();
    }

    public static String getDfuOtaType(String path) {
        InputStream jsonInputStream = readZipFile(path, ".json");

        if (jsonInputStream == null) {
            return "";
        }

        try {
            byte[] byteArray = convertInputStreamToByteArray(jsonInputStream);

            // optString gives "" when the key is absent; the bytes are decoded with the platform
            // default charset.
            return new JSONObject(new String(byteArray)).optString("ota-type");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static int getDfuTargets(String path) {
        InputStream jsonInputStream = readZipFile(path, ".json");

        if (jsonInputStream == null) {
            return 0;
        }

        try {
            byte[] byteArray = IOUtils.toByteArray(jsonInputStream);

            String otaType = new JSONObject(new String(byteArray)).optString("ota-type");

            if (TextUtils.isEmpty(otaType)) {
                return 0;
            }

            // Only IOException and JSONException are caught, so "ota-type" needs at least two
            // characters and must end in two digits, e.g. a value ending in "03" gives 3;
            // otherwise the exception reaches the caller.
            return Integer.parseInt(otaType.substring(otaType.length() - 2));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static InputStream readZipFile(String zipPath, String suffix) {
        try {
            File file = new File(zipPath);

            Log.e("isExists", "file isExists=" + file.exists());

            ZipFile zipFile = new ZipFile(file);

            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String fileName = entry.getName();

                // A name matches when the suffix appears anywhere in it, so "x.json.bak" also
                // matches ".json", and with several matches the first in entry order wins.
                if (fileName.contains(suffix)) {
                    return zipFile.getInputStream(entry);
                }
            }
        } catch (Exception e) {
            // Any exception, including a missing or unreadable zip, is printed and turns into a
            // null return.
            e.printStackTrace();
        }

        return null;
    }

    public static boolean verifyZip(String patch) {
        return verifyZipByDfuType(patch, "MST01-001-DT00");
    }

    public static boolean verifyZipByDfuType(String patch, String dfuType) {
        String dfuOtaType = getDfuOtaType(patch);

        // An empty or missing ota-type, or an empty expected type, fails before any signature
        // work.
        if (TextUtils.isEmpty(dfuOtaType) || TextUtils.isEmpty(dfuType)) {
            return false;
        }

        if (!dfuOtaType.equalsIgnoreCase(dfuType)) {
            return false;
        }

        // The signature is checked only after the type matches, using the fixed public key given
        // in hex.
        return verifyZipSignature(patch, "2540323b0af8865ba295c04112e6dfbf52d0037c35ca8d24500d6fcd0806ae7dafbc9797afed1b9cfa653aca79bae3b297bf6111606e12c4bdc1258c66c04698");
    }
}
