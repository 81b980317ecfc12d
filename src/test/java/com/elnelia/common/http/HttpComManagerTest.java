/*
 * Exercises HttpComManager end to end against a VoteBackend and a small local HTTP server whose
 * reply body each test sets. Every callback appends to results: the delivered value, or "code
 * message" on failure. await runs the main looper until the first entry arrives. The manager is a
 * shared singleton, so setUp points it at the application context and tearDown restores the
 * timeout one test lowers.
 */
package com.elnelia.common.http;

import static com.quavero.sp.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnelia.commonbase.BaseModel;
import com.quavero.sp.model.MainList;
import com.sun.net.httpserver.HttpServer;

import backend.VoteBackend;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The envelope, error and cancel rules of HttpComManager, over the network. */
@RunWith(RobolectricTestRunner.class)
public class HttpComManagerTest {
    private static final String WAP = "https://api.vote.example/wap.php?m=Wap&c=Index&a=";
    private final HttpComManager manager = HttpComManager.getInstance();
    private final List<Object> results = new ArrayList<>();
    private VoteBackend backend;
    private HttpServer local;
    /**
     * Written by the test thread and read by the server thread, hence volatile; the body "sleep"
     * makes the handler wait 1.5 s before answering.
     */
    private volatile String localBody;

    @Before
    public void setUp() throws Exception {
        manager.setContext(RuntimeEnvironment.getApplication());
        backend = VoteBackend.start();
        // Port 0 asks for any free port; localUrl reads back the one chosen.
        local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", exchange -> {
            byte[] body = localBody.getBytes(StandardCharsets.UTF_8);
            if (localBody.equals("sleep")) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // A length of -1 tells HttpServer there is no body, which is how the empty-body case
            // is sent; 0 would mean chunked.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        local.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        local.stop(0);
        // Restores the singleton's timeout so the next test does not inherit 200 ms.
        manager.TIME_OUT = 10000;
    }

    private String localUrl() {
        return "http://127.0.0.1:" + local.getAddress().getPort() + "/";
    }

    /**
     * One callback shape for any model type: success adds the object, failure adds "code message",
     * so one equals check covers both outcomes.
     */
    private <T> HttpResponse<T> model() {
        return new HttpResponse<T>() {
            public void onSuccess(T t) {
                results.add(t);
            }

            public void onFailure(int errCode, String errMsg) {
                results.add(errCode + " " + errMsg);
            }
        };
    }

    /**
     * Returns only the first result, so tests that make several requests clear results between
     * them.
     */
    private Object await() throws Exception {
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    private RequestParams params(String key, String value) {
        RequestParams params = new RequestParams();
        params.put(key, value);
        return params;
    }

    /**
     * A nonzero ret from the server reaches onFailure with ret as the code and the server's msg as
     * the text.
     */
    @Test
    public void serverRetPassesOnWithItsMessage() throws Exception {
        manager.post(BaseModel.class, WAP + "no_such", params("did", "d1"), this.<BaseModel>model());
        assertEquals("1 参数错误: no_such", await());
    }

    @Test
    public void badBodiesGiveTheirOwnCodes() throws Exception {
        // Each body fails at a different stage: not JSON at all, empty, and data that is a string
        // where a list is expected.
        String[][] cases = {{"not json", "-10005 JSON格式不符"}, {"", "-10001 response is nothing"},
                {"{\"ret\":0,\"msg\":\"\",\"data\":\"x\"}", "-10004 JSON解析异常"}};
        for (String[] c : cases) {
            // Cleared every round because await returns the first entry.
            results.clear();
            localBody = c[0];
            manager.get(MainList.class, localUrl(), new RequestParams(), new HttpResponseArr<MainList>() {
                public void onSuccess(BaseModel baseModel, List<MainList> list) {
                    results.add(list);
                }

                public void onFailure(int errCode, String errMsg) {
                    results.add(errCode + " " + errMsg);
                }
            });
            assertEquals(c[1], await());
        }
    }

    @Test
    public void listObjectAndTextFormsDeliverData() throws Exception {
        // The list form passes the parsed rows and the envelope together; index 1 is the second
        // row.
        manager.post(MainList.class, WAP + "app_index", params("app_id", "3"), new HttpResponseArr<MainList>() {
            public void onSuccess(BaseModel baseModel, List<MainList> list) {
                results.add(list.get(1).getCategory_name() + " " + baseModel.getRet());
            }

            public void onFailure(int errCode, String errMsg) {
            }
        });
        assertEquals("最美摄影 0", await());

        results.clear();
        // The object form decodes data into a single JSONObject.
        manager.get(JSONObject.class, WAP + "user_info", params("did", "d7"), new HttpResponseObj<JSONObject>() {
            public void onSuccess(BaseModel baseModel, JSONObject user) {
                results.add(user.getString("did"));
            }

            public void onFailure(int errCode, String errMsg) {
            }
        });
        assertEquals("d7", await());

        results.clear();
        // The text form skips model parsing and hands back the whole body, whose data array here
        // has three rows.
        manager.get(WAP + "app_index", params("app_id", "3"), new HttpResponseText() {
            public void onSuccess(int ret, String msg, String responseString) {
                results.add(JSON.parseObject(responseString).getJSONArray("data").size());
            }

            public void onFailure(int errCode, String errMsg) {
            }
        });
        assertEquals(3, await());
    }

    @Test
    public void refusedAndTimedOutRequestsFail() throws Exception {
        // With the backend stopped, the connection is refused, which maps to ERR_CODE_NET.
        backend.stop();
        manager.post(BaseModel.class, WAP + "app_index", params("app_id", "3"), this.<BaseModel>model());
        assertEquals(BaseHttpComManager.ERR_CODE_NET + " 网络出错", await());

        results.clear();
        // 200 ms is far below the 1.5 s the sleep body waits, so the request times out.
        manager.TIME_OUT = 200;
        localBody = "sleep";
        manager.get(BaseModel.class, localUrl(), new RequestParams(), this.<BaseModel>model());
        assertEquals(BaseHttpComManager.ERR_CODE_TIMEOUT + " 网络连接超时", await());
    }

    @Test
    public void cancelledRequestGetsNoCallback() throws Exception {
        // Requests are tagged with the context set when they are made, so cancelling this activity
        // must drop the first request but not the second.
        Activity cancelled = Robolectric.buildActivity(Activity.class).get();
        manager.setContext(cancelled);
        manager.post(BaseModel.class, WAP + "no_such", params("did", "d1"), this.<BaseModel>model());
        manager.cancelReq(cancelled);
        manager.setContext(RuntimeEnvironment.getApplication());
        manager.post(BaseModel.class, WAP + "no_such2", params("did", "d1"), this.<BaseModel>model());
        // Getting no_such2 as the very first result shows the cancelled request never answered
        // before it.
        assertEquals("1 参数错误: no_such2", await());
        // The pause gives a late answer to the cancelled request time to arrive before the count
        // is checked.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(1, results.size());
    }

    @Test
    public void encryptedParamsDecodeBack() {
        RequestParams params = params("name", "投票");
        params.put("photo", new ByteArrayInputStream(new byte[1]), "a.png");
        // encryptParams folds all text params into one encrypted "data" value, hiding their names,
        // and passes file params through unchanged.
        RequestParams encrypted = manager.encryptParams(params);
        String data = encrypted.getUrlParamsMap().get("data");
        assertFalse(data.contains("name"));
        assertEquals("a.png", encrypted.getFileParamsMap().get("photo").fileName);
        // decodeResponse turns the value back into the JSON of the original map; input it cannot
        // decode gives an empty string.
        assertEquals(params.getUrlParamsMap(), JSON.parseObject(manager.decodeResponse(data.getBytes())));
        assertTrue(manager.decodeResponse("bad".getBytes()).isEmpty());
    }
}
