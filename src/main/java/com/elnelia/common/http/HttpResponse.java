package com.elnelia.common.http;

/**
 * Callback for TYPE_MODEL requests. onSuccess receives the whole reply body parsed into T.
 */
public interface HttpResponse<T> {
	/**
	 * 请求成功回调
	 * @param t 返回对象
	 */
	public void onSuccess(T t);

	/**
	 * 请求失败回调
	 * @param errCode 错误代码
	 * @param errMsg 错误信息
	 */
	public void onFailure(int errCode, String errMsg);
}
