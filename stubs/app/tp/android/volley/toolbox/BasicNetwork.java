// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import tp.android.volley.Network;
import tp.android.volley.NetworkResponse;
import tp.android.volley.NoConnectionError;
import tp.android.volley.Request;
import tp.android.volley.RetryPolicy;
import tp.android.volley.ServerError;
import tp.android.volley.TimeoutError;
import tp.android.volley.VolleyError;

/**
 * 基于HttpURLConnection执行请求; 超时按重试策略重试, 次数用完后抛出以SocketTimeoutException为cause的TimeoutError
 */
public class BasicNetwork implements Network {

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        while (true) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(retryPolicy.getCurrentTimeout());
                connection.setReadTimeout(retryPolicy.getCurrentTimeout());
                connection.setUseCaches(false);
                byte[] body = request.getBody();
                // Every method but 1 is sent as GET, unlike Volley, which also sends PUT, DELETE
                // and its other Request.Method values.
                if (request.getMethod() == 1) {
                    connection.setRequestMethod("POST");
                }
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                int statusCode = connection.getResponseCode();
                InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                NetworkResponse response = new NetworkResponse(statusCode, readFully(in));
                // Any status of 400 or more throws ServerError at once, whereas Volley retries 401
                // and 403 as AuthFailureError under the retry policy.
                if (statusCode >= 400) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                VolleyError error = new TimeoutError();
                error.initCause(e);
                retryPolicy.retry(error);
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
        }
        return bytes.toByteArray();
    }
}
