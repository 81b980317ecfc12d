/*
 * Builds the order tab the same way as the mine tab: bar, progress layout and web view. The order
 * page loads only once the order request succeeds. Views are stored in fields before getOrder
 * runs, since its callbacks use them, and a recreated view repeats the request.
 */
package com.quavero.sp.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elnelia.common.http.HttpResponse;
import com.elnelia.common.util.ToastUtil;
import com.quavero.sp.ElneLiaManager;
import com.quavero.sp.ElneLiaUrl;
import com.quavero.sp.R;
import com.quavero.sp.base.ElneLiaBaseFragment;
import com.quavero.sp.model.OrderModel;

import tp.lib.comnavigationbar.ComNavigationBar;
import tp.lib.progressLayout.ProgressLayout;

public class ElneLiaOrderFragment extends ElneLiaBaseFragment {

    private ProgressLayout mProgressLayout;
    private WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.layout_web, container, false);
        mProgressLayout = (ProgressLayout) content.findViewById(R.id.progress);
        ((ComNavigationBar) content.findViewById(R.id.nav_bar)).setTitle("订单");
        mWebView = (WebView) content.findViewById(R.id.webview);
        getOrder();
        return content;
    }

    /**
     * Loads the order list, then shows the order page; both callbacks remove the progress view.
     */
    private void getOrder() {
        // The progress view is shown first, so the tab stays covered until one of the callbacks
        // removes it.
        mProgressLayout.initContainView();
        ElneLiaManager.getInstance().getOrder(new HttpResponse<OrderModel>() {
            @Override
            public void onSuccess(OrderModel model) {
                mProgressLayout.destoryProgressView();
                // Success only triggers loading the fixed order page; the OrderModel itself is not
                // shown.
                mWebView.loadUrl(ElneLiaUrl.order_index);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the web view stays empty and the message goes to a toast, which needs
                // a context registered with ToastUtil.
                mProgressLayout.destoryProgressView();
                ToastUtil.show(msg);
            }
        });
    }
}
