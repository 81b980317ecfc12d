/*
 * Computes MD5 hex digests and builds the request token. createToken sorts the parameter names,
 * wraps their name-value text in hashes of the AppKey key, then hashes the result twice.
 */
package com.elnelia.common.util;

import android.content.Context;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MD5Util {

	/** 16进制的数字转换 **/
	protected static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 根据一个String生成一个MD5摘要的十六进制串。
	 * 
	 * @param s
	 *            需要处理的字串
	 * @return 返回MD5后的字串，输入为null或失败时返回null
	 */
	public static String getMD5Sring(String s) {
		String ret = null;

		if (s == null)
			return ret;

		MessageDigest mMessageDigest;
		try {
			mMessageDigest = MessageDigest.getInstance("MD5");

		} catch (Exception e) {
			e.printStackTrace();
			return ret;
		}
		mMessageDigest.update(s.getBytes());

		byte[] b = mMessageDigest.digest();
		StringBuffer sb = new StringBuffer(b.length * 2);
		char c0;
		char c1;
		for (int i = 0; i < b.length; i++) {
			// Masking before shifting keeps the index in 0..15 even for negative bytes: -85 (0xAB)
			// gives 10 then 11, so "ab"; a non-null result is always 32 lowercase chars.
			c0 = hexDigits[(b[i] & 0xf0) >> 4];
			c1 = hexDigits[b[i] & 0xf];
			sb.append(c0);
			sb.append(c1);
		}

		return sb.toString();
	}

	public static String createToken(Context context,ConcurrentHashMap<String, String> map) {

		List<String> strList = new ArrayList<String>();
		String[] tempStr = map.keySet().toArray(new String[] {});
		for (int i = 0; i < tempStr.length; i++) {
			strList.add(tempStr[i]);
		}
		// Sorting is what makes the token repeatable, since ConcurrentHashMap iterates in no fixed
		// order; e.g. {_t=5, _app=x} adds "_appx_t5".
		Collections.sort(strList);
		StringBuilder sb = new StringBuilder();
		String appKey = new AppKey(context).getAppKey();
		sb.append(getMD5Sring(appKey));
		for (int i = 0, size = strList.size(); i < size; i++) {
			sb.append(strList.get(i) + map.get(strList.get(i)));
		}
		sb.append(getMD5Sring(appKey));
		// The result is MD5(MD5(H + body + H) + H), where H is the MD5 of the key.
		return getMD5Sring(getMD5Sring(sb.toString()) + getMD5Sring(appKey));
	}

}
