// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley;

/**
 * 认证失败异常
 */
public class AuthFailureError extends VolleyError {
}
