/*
 * Holds one parsed reply: the ret and msg envelope, plus either a list or a single object decoded
 * from the data field, whichever the caller chose to fill.
 */
package com.elnelia.common.http;

import com.elnelia.commonbase.BaseModel;

import java.util.List;

/**
 * 解析后的返回结果: ret/msg 与 data 解析出的列表或对象
 */
public class RequestModel<T> {
	private BaseModel mBaseModel;
	private List<T> mList;
	private T model;

	public BaseModel getmBaseModel() {
		return mBaseModel;
	}

	public void setmBaseModel(BaseModel mBaseModel) {
		this.mBaseModel = mBaseModel;
	}

	public List<T> getmList() {
		return mList;
	}

	public void setmList(List<T> mList) {
		this.mList = mList;
	}

	public T getModel() {
		return model;
	}

	public void setModel(T model) {
		this.model = model;
	}
}
