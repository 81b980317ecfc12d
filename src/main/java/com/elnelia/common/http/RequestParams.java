/*
 * Collects the text and file parameters of one request in two thread-safe maps. The getters hand
 * out the live maps, so a caller's changes show up in every later encoding.
 */
package com.elnelia.common.http;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络请求参数: 文本参数与文件参数
 */
public class RequestParams {
	private ConcurrentHashMap<String, String> urlParams = new ConcurrentHashMap<String, String>();
	private ConcurrentHashMap<String, FileWrapper> fileParams = new ConcurrentHashMap<String, FileWrapper>();

	public void put(String key, String value) {
		// A null key or value is dropped silently, which also keeps ConcurrentHashMap from
		// throwing; a repeated key replaces the earlier value.
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, InputStream inputStream, String fileName) {
		// Only key and stream are checked, so fileName may be null.
		if (key != null && inputStream != null) {
			fileParams.put(key, new FileWrapper(inputStream, fileName));
		}
	}

	public ConcurrentHashMap<String, String> getUrlParamsMap() {
		return urlParams;
	}

	public ConcurrentHashMap<String, FileWrapper> getFileParamsMap() {
		return fileParams;
	}

	public static class FileWrapper {
		public InputStream inputStream;
		public String fileName;

		public FileWrapper(InputStream inputStream, String fileName) {
			this.inputStream = inputStream;
			this.fileName = fileName;
		}
	}
}
