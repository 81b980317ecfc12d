package com.elnelia.common.http;

import com.elnelia.commonbase.BaseModel;

import java.util.List;

/**
 * Callback for list requests. The list is the "data" array parsed into T.
 */
public interface HttpResponseArr<T> {
	/**
	 * 请求成功回调
	 * @param baseModel 父类型
	 * @param list List<T>列表
	 */
	public void onSuccess(BaseModel baseModel, List<T> list);
	/**
	 * 请求失败回调
	 * @param errCode 错误代码
	 * @param errMsg 错误信息
	 */
	public void onFailure(int errCode, String errMsg);
}
