/*
 * VolleyError for an error reply from the server, optionally carrying that NetworkResponse.
 */
package tp.android.volley;

/**
 * 收到了服务器的错误响应的异常
 */
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ServerError() {
        super();
    }
}
