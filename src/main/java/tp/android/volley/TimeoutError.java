package tp.android.volley;

/**
 * http请求超时异常
 */
public class TimeoutError extends VolleyError {
}
