/*
 * Builds the mine tab: a navigation bar, a progress layout and a web view whose page loads only
 * after the user info request succeeds. onCreateView stores the views in fields before starting
 * the request, because the callbacks use them. Each time the view is recreated, the request runs
 * again.
 */
package com.quavero.sp.ui.mine;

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
import com.quavero.sp.model.MineModel;

import tp.lib.comnavigationbar.ComNavigationBar;
import tp.lib.progressLayout.ProgressLayout;

public class ElneLiaMineFragment extends ElneLiaBaseFragment {

    private ProgressLayout mProgressLayout;
    private WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.layout_web, container, false);
        mProgressLayout = (ProgressLayout) content.findViewById(R.id.progress);
        ((ComNavigationBar) content.findViewById(R.id.nav_bar)).setTitle("我的");
        mWebView = (WebView) content.findViewById(R.id.webview);
        getMineIndex();
        return content;
    }

    /**
     * Loads the user info, then shows the mine page; both callbacks remove the progress view.
     */
    private void getMineIndex() {
        // The progress view goes up before the request starts, so it covers the tab while waiting.
        mProgressLayout.initContainView();
        ElneLiaManager.getInstance().getMineIndex(new HttpResponse<MineModel>() {
            @Override
            public void onSuccess(MineModel model) {
                // The returned MineModel is not read; success alone decides that the page loads.
                mProgressLayout.destoryProgressView();
                mWebView.loadUrl(ElneLiaUrl.mine_index);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the page is never loaded, and the message is shown as a toast; that
                // toast appears only if ToastUtil has a registered context.
                mProgressLayout.destoryProgressView();
                ToastUtil.show(msg);
            }
        });
    }
}
