package tp.android.volley;

/**
 * 重试策略接口
 */
public interface RetryPolicy {
    /**
     * 获取当前设置的请求的超时时间
     */
    int getCurrentTimeout();

    /**
     * 获取当前累计的重试次数
     */
    int getCurrentRetryCount();

    /**
     * 准备下一次重试
     *
     * @param error 本次请求出现的异常
     * @throws VolleyError 如果不能再进行重试
     */
    void retry(VolleyError error) throws VolleyError;
}
