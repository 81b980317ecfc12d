/*
 * Carries the server's ret code and msg text; the tests show ret 0 on success and a nonzero ret
 * passed to failure callbacks.
 */
package com.elnelia.commonbase;

/**
 * 所有返回实体的基类: 服务端的 ret 与 msg
 */
public class BaseModel {
	private int ret;
	private String msg;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
