// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley;

/**
 * 网络异常
 */
public class NetworkError extends VolleyError {
    public NetworkError() {
        super();
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
