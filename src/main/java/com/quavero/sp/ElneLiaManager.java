/*
 * Lazily created singleton with one method per screen request. Each method builds an empty
 * parameter set and posts it to a fixed endpoint through HttpManager, which adds the shared
 * parameters. It passes along the model class and the listener that receives the typed result.
 */
package com.quavero.sp;

import com.elnelia.common.http.HttpResponse;
import com.elnelia.common.http.RequestParams;
import com.elnelia.commonbase.BaseManager;
import com.quavero.sp.model.MainModel;
import com.quavero.sp.model.MineModel;
import com.quavero.sp.model.OrderModel;

public class ElneLiaManager extends BaseManager {
    private static ElneLiaManager mElneLiaManager;

    /**
     * Created on the first call and reused afterwards; the private constructor makes this the only
     * way to get it.
     */
    public static ElneLiaManager getInstance() {
        if (mElneLiaManager == null) {
            mElneLiaManager = new ElneLiaManager();
        }
        return mElneLiaManager;
    }

    private ElneLiaManager() {
    }

    /**
     * Loads the home page data
     */
    public void getMainIndex(HttpResponse<MainModel> responseListener) {
        // Starts empty; app_id and did are added by HttpManager before sending.
        RequestParams params = new RequestParams();
        String url = "https://api.vote.example/wap.php?m=Wap&c=Index&a=app_index";
        HttpManager.getInstance().post(MainModel.class, url,
                params, responseListener);
    }

    /**
     * Loads the order list
     */
    public void getOrder(HttpResponse<OrderModel> responseListener) {
        RequestParams params = new RequestParams();
        String url = "https://api.vote.example/wap.php?m=Wap&c=Index&a=order_list";
        HttpManager.getInstance().post(OrderModel.class, url,
                params, responseListener);
    }

    /**
     * Loads the user info
     */
    public void getMineIndex(HttpResponse<MineModel> responseListener) {
        RequestParams params = new RequestParams();
        String url = "https://api.vote.example/wap.php?m=Wap&c=Index&a=user_info";
        HttpManager.getInstance().post(MineModel.class, url,
                params, responseListener);
    }


}
