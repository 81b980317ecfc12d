// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley.toolbox;

import android.content.Context;

import tp.android.volley.RequestQueue;

public class Volley {
    /**
     * 创建一个基于HttpURLConnection的请求队列
     */
    public static RequestQueue newRequestQueue(Context context) {
        // The context goes unused here; Volley builds its queue's disk cache from it.
        return new RequestQueue(new BasicNetwork());
    }
}
