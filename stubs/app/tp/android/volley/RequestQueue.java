// Stand-in for the part of the Volley copy that the first commit lacks (see README, stubs/).
package tp.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求队列: 在工作线程执行请求, 在主线程传递结果; 已取消的请求没有回调
 */
public class RequestQueue {
    private final Network mNetwork;
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> mCurrentRequests = new HashSet<Request<?>>();

    public RequestQueue(Network network) {
        mNetwork = network;
    }

    public <T> Request<T> add(final Request<T> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.add(request);
        }
        // Each request runs at once on the pool, with no cache and no start() call, unlike Volley,
        // whose dispatchers begin only after start().
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    finish(request);
                    return;
                }
                try {
                    final T result = request.parseNetworkResponse(mNetwork.performRequest(request));
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.deliverResponse(result);
                        }
                    });
                } catch (final VolleyError error) {
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                }
            }
        });
        return request;
    }

    private void deliver(final Request<?> request, final Runnable delivery) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                finish(request);
                if (!request.isCanceled()) {
                    delivery.run();
                }
            }
        });
    }

    private void finish(Request<?> request) {
        synchronized (mCurrentRequests) {
            mCurrentRequests.remove(request);
        }
    }

    /**
     * 取消所有标签为tag的请求
     */
    public void cancelAll(Object tag) {
        // A null tag cancels every untagged request here, whereas Volley's cancelAll throws
        // IllegalArgumentException for a null tag.
        synchronized (mCurrentRequests) {
            for (Request<?> request : mCurrentRequests) {
                if (request.getTag() == tag) {
                    request.cancel();
                }
            }
        }
    }
}
