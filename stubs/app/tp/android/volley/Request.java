// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley;

/**
 * 请求的基类: 方法(0 GET, 1 POST), 地址, 标签, 重试策略和取消标记
 */
public abstract class Request<T> {
    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private Object mTag;
    /**
     * This stays null until setRetryPolicy is called, unlike Volley, whose constructor installs a
     * DefaultRetryPolicy; BasicNetwork needs a policy here before it can run the request.
     */
    private RetryPolicy mRetryPolicy;
    private volatile boolean mCanceled;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * 请求体, 为null时不发送
     */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * 在工作线程解析原始响应
     */
    protected abstract T parseNetworkResponse(NetworkResponse response);

    /**
     * 在主线程传递解析结果
     */
    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
