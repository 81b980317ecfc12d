/*
 * Runs one Request and returns its NetworkResponse, or throws VolleyError on failure.
 */
package tp.android.volley;

/**
 * 执行网络请求的接口
 */
public interface Network {
    NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
