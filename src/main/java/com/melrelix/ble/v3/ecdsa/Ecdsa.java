package com.melrelix.ble.v3.ecdsa;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

/**
 * ECDSA signature check of the OTA packages: the public key is the raw point x || y, the signed
 * value is a SHA-256 digest given as bytes, and the signature is r || s as hex text.
 */
public class Ecdsa {

    private final Curve curve;

    private Ecdsa(Curve curve) {
        this.curve = curve;
    }

    public static Ecdsa from(Curve curve) {
        return new Ecdsa(curve);
    }

    /**
     * True only when signature is a valid signature of digest under publicKey; any malformed
     * input gives false.
     */
    public boolean verify(byte[] publicKey, byte[] digest, String signature) {
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(curve.getName()));
            ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
            // The key is x then y of equal length; a 64-byte secp256r1 key splits at 32.
            int half = publicKey.length / 2;
            // Signum 1 reads each half as unsigned, so a first byte of 0x80 or more stays
            // positive.
            ECPoint point = new ECPoint(new BigInteger(1, Arrays.copyOfRange(publicKey, 0, half)),
                    new BigInteger(1, Arrays.copyOfRange(publicKey, half, publicKey.length)));
            PublicKey key = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));

            // Odd-length or non-hex text throws IllegalArgumentException, which gives false below.
            byte[] rs = HexUtil.decode(signature);
            // The digest is already SHA-256, so it is verified as is (no second hash).
            Signature verifier = Signature.getInstance("NONEwithECDSA");
            verifier.initVerify(key);
            verifier.update(digest);
            return verifier.verify(toDer(rs));
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    /**
     * r || s to the DER SEQUENCE { INTEGER r, INTEGER s } that java.security expects.
     */
    private static byte[] toDer(byte[] rs) {
        // r and s are the two equal halves, 32 bytes each for secp256r1.
        int half = rs.length / 2;
        // toByteArray drops leading zeros and adds a 0x00 when the top bit is set, which is the
        // minimal DER INTEGER; r may be 32 or 33 bytes.
        byte[] r = new BigInteger(1, Arrays.copyOfRange(rs, 0, half)).toByteArray();
        byte[] s = new BigInteger(1, Arrays.copyOfRange(rs, half, rs.length)).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        // Short-form length: at most 4 + 33 + 33 = 70, below 128.
        out.write(4 + r.length + s.length);
        out.write(0x02);
        out.write(r.length);
        out.write(r, 0, r.length);
        out.write(0x02);
        out.write(s.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }
}
