package com.melrelix.ble.combine.base.utils;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

public class CertCheckerUtil {

    /**
     * True for a PEM file with its dash-bounded lines stripped that base64-decodes. Certificate
     * files are rejected first. Every exception yields false.
     */
    public static boolean isX509PublicKey(String filePath) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }

            if (isCertFile(filePath)) {
                return false;
            }

            InputStream inputStream = new FileInputStream(filePath);
            BufferedReader bis = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bis.readLine()) != null) {
                // 跳过PEM头尾行
                if (line.startsWith("-")) {
                    continue;
                }
                stringBuilder.append(line).append('\r');
            }
            inputStream.close();
            byte[] userCert = Base64.decodeBase64(stringBuilder.toString());
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(userCert);
            // getFormat on a PKCS8EncodedKeySpec is never null, so any decodable body passes.
            if (pkcs8KeySpec.getFormat() != null) {
                result = true;
            }
            return result;
        } catch (Exception e) {
            // NO-OP
        }
        return result;
    }


    /**
     * 是否是证书文件
     */
    public static boolean isCertFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // The try-with-resources closes the stream even when parsing fails.
            try (InputStream in = new FileInputStream(filePath)) {
                cf.generateCertificate(in);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
