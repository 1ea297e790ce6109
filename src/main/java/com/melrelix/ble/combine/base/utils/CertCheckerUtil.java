package com.melrelix.ble.combine.base.utils;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;
import org.bouncycastle.asn1.ASN1Primitive;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

public class CertCheckerUtil {

    /**
     * True for a PEM file whose body, with its dash-bounded lines stripped, decodes to one DER
     * structure, as a key does. Certificate files are rejected first. Every exception yields false.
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
            // fromByteArray throws unless the whole body is one DER structure, so plain text fails.
            if (ASN1Primitive.fromByteArray(pkcs8KeySpec.getEncoded()) != null) {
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
