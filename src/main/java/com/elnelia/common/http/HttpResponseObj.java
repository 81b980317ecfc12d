package com.elnelia.common.http;

import com.elnelia.commonbase.BaseModel;

/**
 * Callback for single-object requests. T is the "data" object parsed.
 */
public interface HttpResponseObj<T> {
	/**
	 * 请求成功回调
	 * @param baseModel 父类型
	 * @param t 类实例
	 */
	public void onSuccess(BaseModel baseModel,T t);
	/**
	 * 请求失败回调
	 * @param errCode 错误代码
	 * @param errMsg 错误信息
	 */
	public void onFailure(int errCode, String errMsg);
}
