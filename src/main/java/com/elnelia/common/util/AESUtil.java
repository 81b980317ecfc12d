/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode, turning ciphertext to and from Base64
 * without line breaks. Both directions build a fresh cipher from the same derived key and vector.
 * Text therefore only decrypts where the same EnKey is derived.
 */
package com.elnelia.common.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC 加解密, 密钥取自 EnKey 的 MD5: 前16位为密钥, 后16位为向量
 */
public class AESUtil {

	private static Cipher getCipher(Context context, int mode) throws Exception {
		String md5 = MD5Util.getMD5Sring(new EnKey(context).getEnKey());
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The MD5 hex string is 32 characters: characters 0–15 become the 16-byte AES-128 key and
		// characters 16–31 the 16-byte vector, both as ASCII bytes.
		cipher.init(mode, new SecretKeySpec(md5.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(md5.substring(16).getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}

	/**
	 * 加密, 返回 Base64 文本
	 */
	public static String CBCEncrypt(Context context, String content) throws Exception {
		byte[] encrypted = getCipher(context, Cipher.ENCRYPT_MODE).doFinal(content.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/**
	 * 解密 Base64 文本
	 */
	public static String CBCDecrypt(Context context, byte[] content) throws Exception {
		// Malformed Base64 or a padding mismatch reaches the caller as an exception.
		byte[] decrypted = getCipher(context, Cipher.DECRYPT_MODE).doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(decrypted, StandardCharsets.UTF_8);
	}
}
