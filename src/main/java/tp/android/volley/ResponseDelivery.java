package tp.android.volley;

/**
 * 响应的传送,分为请求成功和失败的传递
 */
public interface ResponseDelivery {
    /**
     * 请求的响应结果传递
     */
    void postResponse(Request<?> request, Response<?> response);

    /**
     * 请求的响应结果传递,传递后执行runnable
     */
    void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    //对于错误的传送
    void postError(Request<?> request, VolleyError error);
}
