// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley;

/**
 * 网络请求的原始响应: 状态码与响应体
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
