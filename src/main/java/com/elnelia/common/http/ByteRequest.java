/*
 * Sends a Volley request and hands the reply to the listener as raw response bytes, with no
 * parsing. encode form-encodes the text parameters of a RequestParams. For method 0 they are
 * joined to the URL once, in the constructor. For method 1, getBody encodes them again on every
 * call. File parameters are never sent by this class.
 */
package com.elnelia.common.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import tp.android.volley.NetworkResponse;
import tp.android.volley.Request;
import tp.android.volley.Response;

/**
 * 返回原始字节的请求: GET 的参数拼在地址后, POST 的参数作为 UTF-8 表单发送
 */
public class ByteRequest extends Request<byte[]> {
	private final Response.Listener<byte[]> mListener;
	private final RequestParams mParams;

	public ByteRequest(int method, RequestParams params, String url,
			Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
		// The ternary calls encode only for method 0, so params must be non-null there; every
		// other method keeps url exactly as given.
		super(method, method == 0 ? appendParams(url, encode(params)) : url, errorListener);
		mListener = listener;
		mParams = params;
	}

	private static String appendParams(String url, String params) {
		if (params.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + params;
	}

	private static String encode(RequestParams params) {
		StringBuilder sb = new StringBuilder();
		try {
			// Pairs follow the map's iteration order, not insertion order; URLEncoder turns a
			// space into "+" and "&" into "%26".
			for (Map.Entry<String, String> entry : params.getUrlParamsMap().entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	@Override
	public byte[] getBody() {
		// Any method other than 1 sends no body, and encode is never reached, so a null mParams
		// only fails for method 1.
		if (getMethod() != 1) {
			return null;
		}
		return encode(mParams).getBytes(StandardCharsets.UTF_8);
	}

	@Override
	protected byte[] parseNetworkResponse(NetworkResponse response) {
		return response.data;
	}

	@Override
	protected void deliverResponse(byte[] response) {
		mListener.onResponse(response);
	}
}
