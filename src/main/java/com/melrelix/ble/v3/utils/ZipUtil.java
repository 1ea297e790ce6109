/*
 * Reads entries out of a firmware ZIP and checks that package before use. readZipFile opens the
 * archive and returns the first entry whose name contains a given suffix, and the other methods
 * build on it. verifyZip needs .json, .bin and .dat entries, checks the .bin hash stored in .dat,
 * and then checks an ECDSA P-256 signature over the SHA-256 of the .json. getDfuOtaType and
 * getDfuTargets read the "ota-type" field of the .json, and verifyZipByDfuType requires that field
 * to match before it verifies the signature.
 */
package com.melrelix.ble.v3.utils;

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

public class ZipUtil
{
    /**
     * Hex public key used by the one-argument verifyZip and by verifyZipByDfuType.
     */
    private final static String publicKey = "2540323b0af8865ba295c04112e6dfbf52d0037c35ca8d24500d6fcd0806ae7dafbc9797afed1b9cfa653aca79bae3b297bf6111606e12c4bdc1258c66c04698";

    /**
     * @param zipFilePath zip文件路径
     * @param content     以json、bin、dat结尾
     *
     * @return 第一个名称包含content的条目的输入流，未找到时为null
     */

    public static InputStream readZipFile (String zipFilePath, String content)
    {
        try
        {

            File file = new File (zipFilePath);
            Log.e ("isExists", "file isExists=" + file.exists ());
            // Each call opens the archive again, so every stream it returns comes from its own
            // ZipFile.
            ZipFile f = new ZipFile (file);
            Enumeration<? extends ZipEntry> entries = f.entries ();
            while (entries.hasMoreElements ())
            {
                ZipEntry next = entries.nextElement ();
                String name = next.getName ();
                // contains, not endsWith, so a name with the text anywhere matches; when several
                // names match, enumeration order decides which one is returned.
                if (name.contains (content))
                {
                    return f.getInputStream (next);
                }

            }
        } catch (Exception e)
        {
            e.printStackTrace ();
        }
        return null;
    }

    /**
     验证ZIP文件的签名。

     @param filePath  ZIP文件路径
     @param pubKey    hex格式公钥

     @return 验证是否成功

     */
    private static boolean verifyZip (String filePath, String pubKey)
    {
        InputStream jsonInputStream = readZipFile (filePath, ".json");
        InputStream binInputStream = readZipFile (filePath, ".bin");
        InputStream datInputStream = readZipFile (filePath, ".dat");
        // A package without any of the three entries, or one that cannot be opened, fails
        // verification instead of throwing.
        if (jsonInputStream != null && binInputStream != null && datInputStream != null)
        {
            Ecdsa ecdsa = Ecdsa.from (Curve.SECP_256_R1);
            try
            {
                byte[] dataByte = convertInputStreamToByteArray (datInputStream);

                String datHexStr = HexUtil.encodeHexString (dataByte);

                // The .dat entry layout is bytes 0-63 for the signature and bytes 64-95 for the
                // SHA-256 of the .bin entry. A .dat shorter than 96 bytes fails verification.
                if (datHexStr.length () < 192)
                    return false;
                String signature = datHexStr.substring (0, 128); // 64bytes签名
                String sha256BinValue = datHexStr.substring (128, 192);
                // 校验bin摘要
                if (!sha256BinValue.equals (DigestUtils.sha256Hex (binInputStream)))
                    return false;
                // json 计算摘要
                String sha256Hex = DigestUtils.sha256Hex (jsonInputStream);
                // The signature covers the 32-byte digest of the .json, not the .json bytes
                // themselves; the .bin is bound only through its hash inside .dat.
                byte[] doDigest = com.melrelix.ble.v3.ecdsa.NumberUtil.hexStrToBytes (sha256Hex);
                // 校验
                return ecdsa.verify (HexUtil.decode (pubKey), doDigest, signature);

            } catch (IOException e)
            {
                e.printStackTrace ();
                return false;
            }

        } else
            return false;
    }



    public static boolean verifyZip (String filePath)
    {
        return verifyZip (filePath, publicKey);
    }


    /**
     * 根据DFU OTA类型验证ZIP文件。
     *
     * @param filePath        ZIP文件的路径
     * @param dfuOtaType 要验证的DFU OTA类型
     *
     * @return 如果类型匹配（忽略大小写）并且ZIP文件验证成功，则为true，否则为false
     */
    public static boolean verifyZipByDfuType (String filePath, String dfuOtaType)
    {

        // 从文件中获取完整的OTA类型
        String fileDfuOtaType = getDfuOtaType (filePath);

        // 检查fileDfuOtaType或dfuOtaType是否为空，或者两者是否不相同
        if (TextUtils.isEmpty (fileDfuOtaType) || TextUtils.isEmpty (dfuOtaType) || !fileDfuOtaType.equalsIgnoreCase (dfuOtaType))
        {
            // Fails without reading the signature when either type is empty or the two differ, for
            // example "NRF52_01" against "nrf52_02"; "NRF52_01" against "nrf52_01" passes this
            // check.
            return false;
        }

        // 如果类型匹配，则继续进行ZIP验证
        return verifyZip (filePath, publicKey);
    }

    /**
     * 从ota-type的末两位获取DFU目标数
     */
    public static int getDfuTargets (String filePath)
    {
        InputStream jsonInputStream = readZipFile (filePath, ".json");
        if (jsonInputStream == null)
            return 0;
        try
        {
            byte[] dataByte = convertInputStreamToByteArray (jsonInputStream);
            String dfuOtaType = new JSONObject (new String (dataByte)).optString ("ota-type");
            if (TextUtils.isEmpty (dfuOtaType))
                return 0;

            // The last two characters give the target count, e.g. an ota-type ending in "02"
            // yields 2. Non-digit endings make parseInt throw, and a one-character value makes
            // substring throw; neither exception is caught here.
            return Integer.parseInt (dfuOtaType.substring (dfuOtaType.length () - 2));
        } catch (IOException e)
        {
            e.printStackTrace ();
            return 0;
        } catch (JSONException e)
        {
            e.printStackTrace ();
            return 0;
        }

    }

    /**
     * 获取ota-type
     */
    public static String getDfuOtaType (String filePath)
    {
        InputStream jsonInputStream = readZipFile (filePath, ".json");
        if (jsonInputStream == null)
            return "";
        try
        {
            byte[] dataByte = convertInputStreamToByteArray (jsonInputStream);
            // optString returns "" when the key is absent, so callers get "" for a missing entry,
            // a read error, bad JSON or no ota-type field.
            return new JSONObject (new String (dataByte)).optString ("ota-type");
        } catch (IOException e)
        {
            e.printStackTrace ();
            return "";
        } catch (JSONException e)
        {
            e.printStackTrace ();
            return "";
        }

    }

    /**
     * InputStream转byte[]
     */
    public static byte[] convertInputStreamToByteArray (InputStream inputStream) throws IOException
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream ();
        byte[] buffer = new byte[1024];
        int count = -1;

        // Reads in 1024-byte chunks until end of stream, copying only the count actually read each
        // time.
        while ((count = inputStream.read (buffer)) != -1)
        {
            outputStream.write (buffer, 0, count);
        }

        return outputStream.toByteArray ();
    }
}
