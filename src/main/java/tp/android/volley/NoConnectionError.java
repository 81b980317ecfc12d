/*
 * NetworkError subtype that marks a missing connection; both constructors only pass through to
 * super.
 */
package tp.android.volley;

/**
 * 没有连接的异常标记
 */
public class NoConnectionError extends NetworkError {

    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
