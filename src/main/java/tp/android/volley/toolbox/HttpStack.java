package tp.android.volley.toolbox;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

import tp.android.volley.AuthFailureError;
import tp.android.volley.Request;

/**
 * Http请求的执行接口
 */
public interface HttpStack {
    /**
     * 执行请求,返回HttpResponse
     *
     * @param request           请求
     * @param additionalHeaders 请求时候需要设置的额外请求头
     * @return 响应结果
     * @throws java.io.IOException
     * @throws AuthFailureError   认证失败
     */
    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
