/*
 * Encrypts or decrypts a buffer with AES in CTR mode and authenticates it with a tag built from
 * three keyed MACs. compute_cmac_ runs a CBC-MAC over a step-marked first block followed by the
 * data, using gf128_double_ to derive the final-block mask. eddy_aes_authcrypt_eax computes that
 * MAC for the header (step 1), the nonce (step 0) and the ciphertext (step 2), uses the nonce MAC
 * as the CTR counter block, and XORs the three MACs to form the tag.
 */
package com.valnora.v3.mtb06.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-EAX style authenticated encryption: mode 1 encrypts and writes the tag,
 * mode 2 decrypts and checks the tag.
 */
public class CipherWrapper {

	private final static int BIT128_XOR_OUTKEY = 0x87;
	private final static int AES_BLOCK_LEN = 16;

	private final static int KEY_LENGTH_BYTES = 16;


	// Doubling in GF(2^128), used to derive the CMAC subkey
	static void gf128_double_(byte[] x) {
		// t is 0x87 when the top bit of x[0] is set (the negation gives all ones) and 0 otherwise;
		// that constant is folded into the last byte.
		int t = BIT128_XOR_OUTKEY & ((-((x[0] >> 7) & 1)));
		int i;
		// Going from the last byte to the first lets each byte take the carry (the old top bit) of
		// the byte after it, shifting all 16 bytes left by one bit; x[0]=0x80 with the rest zero
		// gives all zeros except x[15]=0x87.
		for (i = AES_BLOCK_LEN - 1; i >= 0; i--) {
			byte b = x[i];
			x[i] = (byte) (t ^ b << 1);
			t = (b >> 7) & 1;
		}
	}

	static int compute_cmac_(SecretKeySpec aesKey, byte[] data, int datalen, byte step, byte[] result)
			throws Exception {
		byte[] working_buf = new byte[AES_BLOCK_LEN];
		byte[] mycrypt_iv = new byte[AES_BLOCK_LEN];
		byte[] temp_buf = new byte[AES_BLOCK_LEN];
		int totalLen;

		int tmp_destlen = 16;
		int i;

		for (i = 0; i < AES_BLOCK_LEN; i++)
			working_buf[i] = 0;
		// The first block fed to the MAC is zero except for its last byte, the step value, which
		// keeps the header, nonce and data MACs distinct.
		working_buf[15] = step;

		for (i = 0; i < AES_BLOCK_LEN; i++)
			mycrypt_iv[i] = 0;

		for (i = 0; i < AES_BLOCK_LEN; i++)
			temp_buf[i] = 0;

		int flag = 0;
		int offset = 0;
		totalLen = datalen + tmp_destlen;
		Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");// 创建密码器
		cipher.init(Cipher.ENCRYPT_MODE, aesKey);// 初始化
		temp_buf = cipher.doFinal(mycrypt_iv);
		gf128_double_(temp_buf);

		// When the data does not end on a block boundary, the mask is doubled once more and 0x80
		// is placed just after the last data byte; for datalen 5, byte 5 of the mask gets 0x80.
		flag = totalLen & 15;
		if (flag != 0) {
			gf128_double_(temp_buf);
			temp_buf[flag] ^= 128;
		}

		final Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(mycrypt_iv));
		byte[] final_result = new byte[AES_BLOCK_LEN];

		// set while no block has been fed yet
		flag = 1;

		// Every block except the last goes through CBC: first the step block, then each full data
		// block while more than 16 bytes remain; for datalen 16, only the step block is fed here.
		while (totalLen > 16) {

			c.update(working_buf, 0, AES_BLOCK_LEN, final_result, 0);
			if (flag != 0) {
				flag = 0;
			}

			totalLen -= AES_BLOCK_LEN;
			if (totalLen > 16) {
				System.arraycopy(data, offset, working_buf, 0, AES_BLOCK_LEN);
				offset += AES_BLOCK_LEN;
			}
		}
		// The last block, up to 16 bytes, is XORed into the mask; with datalen 0 the loop never
		// ran, so the step block itself is that last block.
		if (totalLen > 0) {
			if ((flag == 0)) {
				System.arraycopy(data, offset, working_buf, 0, totalLen);
			}
			for (offset = 0; offset < totalLen; offset++) {
				temp_buf[offset] ^= working_buf[offset];
			}
		}
		c.update(temp_buf, 0, AES_BLOCK_LEN, result, 0);

		return 0;
	}


	public static boolean eddy_aes_authcrypt_eax
			(int eddy_crypt_mode, byte[] pKey,
			 byte[] iv, int iv_len, byte[] header,
			 int header_len, int length, byte[] src,
			 byte[] dst, byte[] auth, int auth_len) {
		boolean authcode_valid = false;
		byte[] buf_omac_header = new byte[AES_BLOCK_LEN];
		byte[] buf_omac_iv = new byte[AES_BLOCK_LEN];
		byte[] buf_omac_custom = new byte[AES_BLOCK_LEN];
		byte[] ivave = new byte[AES_BLOCK_LEN]; // CTR initial counter block

		// Any key other than 16 bytes returns false before anything is written.
		if (16 != pKey.length) {
			return false;
		}
		SecretKeySpec aesKey = new SecretKeySpec(pKey, "AES");
		try {
			compute_cmac_(aesKey, header, header_len, (byte) 1, buf_omac_header);
			compute_cmac_(aesKey, iv, iv_len, (byte) 0, buf_omac_iv);


			if (eddy_crypt_mode == 2) {
				// In decrypt mode the data MAC is taken over src, the ciphertext, before
				// decrypting; the loop ORs every byte difference, so the result is zero only if
				// all auth_len bytes match.
				compute_cmac_(aesKey, src, length, (byte) 2, buf_omac_custom);

				int tag_check_result = 0;
				for (int i = 0, tmp_auth_len = 0; tmp_auth_len < auth_len; tmp_auth_len++, i++) {
					buf_omac_custom[i] ^= buf_omac_header[i];
					buf_omac_custom[i] ^= buf_omac_iv[i];
					tag_check_result |= (auth[tmp_auth_len] ^ buf_omac_custom[i]);
				}
				authcode_valid = (tag_check_result == 0);
			}

			// The nonce MAC serves as the CTR initial counter, so encryption and decryption
			// produce the same keystream.
			System.arraycopy(buf_omac_iv, 0, ivave, 0, AES_BLOCK_LEN);

			final Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
			// The mode is passed straight to init, so 1 and 2 mean Cipher.ENCRYPT_MODE and
			// DECRYPT_MODE; dst must hold at least src.length bytes.
			c.init(eddy_crypt_mode, aesKey, new IvParameterSpec(ivave));
			byte[] data = c.doFinal(src);
			System.arraycopy(data, 0, dst, 0, data.length);

			if (Cipher.ENCRYPT_MODE == eddy_crypt_mode) {
				int i;
				compute_cmac_(aesKey, dst, length, (byte) 2, buf_omac_custom);
				for (i = 0; i < auth_len; i++) {
					auth[i] = (byte) ((buf_omac_header[i] ^ buf_omac_iv[i]) ^ buf_omac_custom[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Encrypt mode, a failed check and a caught exception all return false.
		return authcode_valid;
	}

	public static byte[] data_encrypt(byte[] pKey, byte[] plaintext, byte[] data) {
		byte aucTagResult_R[] = new byte[2];
		byte[] aucHeader = new byte[AES_BLOCK_LEN];
		byte[] encryptionresult = new byte[data.length];
		// The second argument serves as the nonce, the header is 16 zero bytes with length 0, and
		// the 2-byte tag stays local, so only the ciphertext is returned.
		eddy_aes_authcrypt_eax(1, pKey, plaintext, plaintext.length, aucHeader, 0, data.length, data, encryptionresult, aucTagResult_R, 2);
		return encryptionresult;
	}

	public static byte[] data_decrypt(byte[] pKey, byte[] plaintext, byte[] data) {
		byte aucTagResult_R[] = new byte[2];
		byte[] aucHeader = new byte[AES_BLOCK_LEN];
		byte[] decryptionresult = new byte[data.length];

		eddy_aes_authcrypt_eax(2,pKey,plaintext,plaintext.length,aucHeader,0,data.length,data,decryptionresult,aucTagResult_R,2);

		return decryptionresult;
	}

}
