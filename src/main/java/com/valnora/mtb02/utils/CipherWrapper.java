/*
 * Implements AES-128 authenticated encryption in an EAX-like layout. cmac computes a one-key CBC
 * MAC over a 16-byte tag block followed by the input, and uses gf128Double to derive its
 * final-block subkey. eddy_aes_authcrypt_eax combines three such MACs with AES-CTR: the header MAC
 * (tag byte 0) is also the CTR starting counter, and the XOR of the three MACs forms the
 * authentication tag. data_encrypt and data_decrypt wrap it with a 16-byte zero nonce that is read
 * for zero bytes, and a 2-byte tag.
 */
package com.valnora.mtb02.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherWrapper {
    /**
     * Key size, block size and MAC size all use this one value, and keys of any other length are
     * rejected.
     */
    private static final int KEY_LENGTH_BYTES = 16;

    // Doubles a 128-bit block in GF(2^128), as used for CMAC subkey derivation
    static void gf128Double( byte[] previous )
    {
        // mask is 0x87 when the top bit of byte 0 is set, else 0. The array shifts left one bit,
        // each byte taking its right neighbour's top bit as carry, and the 0x87 lands in byte 15;
        // for example 80 00..00 becomes 00..00 87.
        int mask = -((previous[0] >> 7)&1);
        int i;
        mask &= 0x87;
        for( i = 15; i >= 0; i--)
        {
            byte current = previous[i];
            previous[i] = (byte) (mask ^ (current << 1));
            mask = ((current >> 7) & 1);
        }
    }

    /**
     * length counts input bytes only, so input must hold at least that many. The tag block goes in
     * front as block 0, output receives the 16-byte MAC, and the return value is always 0.
     */
    static int cmac(SecretKeySpec key, byte[] input, int length, byte block0_byte, byte[] output) throws Exception {
        byte[] block0 = new byte[KEY_LENGTH_BYTES];
        byte[] iv = new byte[KEY_LENGTH_BYTES];
        byte[] k2 = new byte[KEY_LENGTH_BYTES];
        int i ;
        //>> set up block 0 IV
        for ( i = 0; i < KEY_LENGTH_BYTES; i++ ) {
            block0[i] = 0;
        }
        // block0, the first block MACed, is fifteen zeros followed by block0_byte, which keeps the
        // nonce, header and data MACs apart.
        block0[KEY_LENGTH_BYTES - 1] = block0_byte;
        for ( i = 0; i < KEY_LENGTH_BYTES; i++ ) {
            iv[i] = 0;
        }
        //>> set up CMAC K2
        for ( i = 0; i < KEY_LENGTH_BYTES; i++ ) {
            k2[i] = 0;
        }
        // The total now includes the tag block, so 20 input bytes give 36.
        length += 16;
        Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, key );
        // Encrypting the zero block gives L, and one doubling yields K1, which is used when the
        // total is a multiple of 16.
        byte[] cmacK2Enc = c.doFinal( k2 );
        k2 = cmacK2Enc;	//< k1 not required
        gf128Double(k2);
        // A partial last block takes a second doubling (K2) with the 10* padding folded in as 0x80
        // just past the data; with a total of 36, lastB_len is 4 and byte 4 gets 0x80.
        int lastB_len = length & (0xf);
        if (lastB_len!=0){
            gf128Double(k2);
            k2[lastB_len] = (byte) (k2[lastB_len]^(0x80));
        }
        //>> end of subkey generation
        c = Cipher.getInstance("AES/CBC/NoPadding" );
        c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv) );
        byte[] tempXorS = new byte[KEY_LENGTH_BYTES];
        int enc_offset = 0;
        boolean first = true;
        // CBC state carries across update calls, so each pass encrypts the pending block and then
        // loads the next full input block. The loop ends with 1 to 16 bytes left; with 36 that is
        // the tag block, then input 0..15, then 4 bytes remain.
        while(length > KEY_LENGTH_BYTES ) {
            c.update(block0, 0, KEY_LENGTH_BYTES, tempXorS, 0 );
            if (first) {
                first = false;
            }
            length -= KEY_LENGTH_BYTES;
            if (length > KEY_LENGTH_BYTES) {
                System.arraycopy(input, enc_offset, block0, 0, KEY_LENGTH_BYTES);
                enc_offset += KEY_LENGTH_BYTES;
            }
        }


        // With empty input the loop never runs, and the tag block itself is the last block.
        // Otherwise the remaining input bytes are copied in and XORed into the subkey.
        if (length > 0){
            if (!first) {
                System.arraycopy(input, enc_offset, block0, 0, length);
            }
            for (i=0;i<length;i++){
                k2[i] = (byte) (k2[i]^block0[i]);
            }

        }
        // Encrypting subkey XOR last block on the carried CBC chain yields the MAC.
        c.update(k2, 0, KEY_LENGTH_BYTES, output, 0 );
        return 0;
    }

    /**
     * Returns true only when decrypting and the first TagLen bytes of digest equal A^B^C.
     * Encryption returns false even after writing output and digest.
     */
    public static boolean eddy_aes_authcrypt_eax(final int mode, final byte[] KeyArray, final byte[] Header, final int HeaderLen, final byte[] Nonce,
                                                 final int NonceOffset, final int NonceLen, final byte[] input, byte[] output, final byte[] digest,
                                                 final int TagLen){
        byte[]	AuthTagA;
        byte[]	AuthTagB;
        byte[]	AuthTagC;
        //	Cipher context
        Cipher aesCtx = null;

        byte[]	counterBlock;

        boolean bProcessComplete;

        //	check key size
        if ( KeyArray.length != KEY_LENGTH_BYTES )
            return false;
        //	setup
        aesCtx	=	null;
        AuthTagA	=	null;
        AuthTagB	=	null;
        AuthTagC	=	null;
        counterBlock	=	null;
        bProcessComplete	=	false;	//	assume we do NOT complete
        SecretKeySpec spec = new SecretKeySpec(KeyArray, "AES");
        try {
            AuthTagA = new byte[KEY_LENGTH_BYTES];
            AuthTagB = new byte[KEY_LENGTH_BYTES];
            AuthTagC = new byte[KEY_LENGTH_BYTES];
            int i;
            // The nonce is MACed over NonceOffset bytes and the input over NonceLen bytes, so
            // callers pass lengths in these slots.
            cmac(spec, Nonce, NonceOffset, (byte) 1, AuthTagA);
            cmac(spec, Header, HeaderLen, (byte) 0, AuthTagB);
            if ( mode == Cipher.DECRYPT_MODE ){
                //	pre-compute tag
                cmac(spec, input, NonceLen, (byte) 2, AuthTagC);
                int NotSame = 0;
                for (i=0;i<TagLen;i++) {
                    AuthTagC[i] = (byte) (AuthTagC[i] ^ AuthTagA[i]);
                    AuthTagC[i] = (byte) (AuthTagC[i] ^ AuthTagB[i]);
                    AuthTagC[i] = (byte) (AuthTagC[i] ^ digest[i]);
                    NotSame |=AuthTagC[i];
                }

                // NotSame stays zero only if every compared byte matched digest.
                bProcessComplete = (NotSame==0);
            }
        }
        catch ( Exception ex ) {
            ex.printStackTrace();
            return false;
        }
        try {
            //	do processing
            counterBlock = new byte[KEY_LENGTH_BYTES];
            // CTR is symmetric, so this counter's keystream both encrypts and decrypts, and output
            // must hold input.length bytes.
            System.arraycopy(AuthTagB, 0, counterBlock, 0, KEY_LENGTH_BYTES);

            aesCtx = Cipher.getInstance("AES/CTR/NoPadding");
            aesCtx.init(mode, spec, new IvParameterSpec(counterBlock));

            byte[] result = aesCtx.doFinal(input);
            System.arraycopy(result, 0, output, 0, result.length);
            if ( mode == Cipher.ENCRYPT_MODE ) {
                // The tag is taken over the ciphertext just written.
                cmac(spec, output, NonceLen, (byte) 2, AuthTagC);
                for (int i = 0; i < TagLen; i++) {
                    digest[i] = (byte) ( AuthTagA[i]^ AuthTagB[i]^ AuthTagC[i]  );
                }
            }
        }
        catch ( Exception ex ) {
            // Failures here are printed, and the earlier result is still returned.
            ex.printStackTrace();
        }

        //	return processing complete status
        return bProcessComplete;
    }

    /**
     * Uses a zero nonce and a 2-byte tag, and returns only the ciphertext.
     */
    public static byte[] data_encrypt(byte[] key,byte[] mhad, byte[] data){
        byte[] mic = new byte[2];
        byte[] iv = new byte[16];

        byte[] output =  new byte[data.length];
        eddy_aes_authcrypt_eax(Cipher.ENCRYPT_MODE,key,mhad,mhad.length,
                iv,0,data.length,data,output,mic,2);
        return output;
    }
    /**
     * The expected tag is two zero bytes, and the CTR output is returned regardless of the tag
     * check.
     */
    public static byte[] data_decrypt(byte[] key,byte[] mhad, byte[] data){


        byte[] mic = new byte[2];
        byte[] iv = new byte[16];

        byte[] output =  new byte[data.length];
        eddy_aes_authcrypt_eax(Cipher.DECRYPT_MODE,key,mhad,mhad.length,
                iv,0,data.length,data,output,mic,2);
        return output;
    }
}
