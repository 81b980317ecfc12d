/*
 * Callback for raw text requests, invoked directly without a Handler.
 */
package com.elnelia.common.http;

public interface HttpResponseText {
	public void onSuccess(int ret, String msg, String responseString);

	public void onFailure(int errCode, String errMsg);
}
