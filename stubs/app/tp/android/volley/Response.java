// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley;

/**
 * 响应的回调接口
 */
public class Response<T> {
    /**
     * 请求成功的回调
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * 请求失败的回调
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
