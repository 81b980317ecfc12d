package tp.android.volley.toolbox;

import tp.android.volley.AuthFailureError;

/**
 * 这个类用于处理认证机制,用于账户验证
 */
public interface Authenticator {
    /**
     * 同步获取认证token
     *
     * @return 认证token
     * @throws tp.android.volley.AuthFailureError 认证错误
     */
    String getAuthToken() throws AuthFailureError;

    /**
     * 无效化认证token
     */
    void invalidateAuthToken(String authToken);
}
