/*
 * Shows the home list. Creating the view builds the navigation bar and list, then requests the
 * main index and fills the adapter with the returned items. The bar's right text button runs the
 * same request again. Tapping a row opens ElneLiaDetailActivity with that row's jump_url and
 * category name.
 */
package com.quavero.sp.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.elnelia.common.http.HttpResponse;
import com.elnelia.common.util.ToastUtil;
import com.quavero.sp.R;
import com.quavero.sp.ElneLiaManager;
import com.quavero.sp.adapter.MainAdapter;
import com.quavero.sp.base.ElneLiaBaseFragment;
import com.quavero.sp.model.MainModel;

import tp.lib.comnavigationbar.ComNavigationBar;
import tp.lib.progressLayout.ProgressLayout;
import tp.lib.xlistview.XListView;

public class ElneLiaMainFragment extends ElneLiaBaseFragment {

    private ProgressLayout mProgressLayout;
    private ComNavigationBar mBar;
    private XListView mListView;
    private MainAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_main, container, false);
        initView(content);
        // The request starts only after initView, because its callbacks use mProgressLayout and
        // mAdapter.
        getMain();
        return content;
    }

    /**
     * Shows the progress view, then asks ElneLiaManager for the main index; the success and
     * failure callbacks both remove the progress view again.
     */
    private void getMain() {
        mProgressLayout.initContainView();
        ElneLiaManager.getInstance().getMainIndex(new HttpResponse<MainModel>() {
            @Override
            public void onSuccess(MainModel model) {
                mProgressLayout.destoryProgressView();
                // A null or empty list leaves the adapter untouched, so a refresh that returns
                // zero items keeps the rows already shown.
                if (model.getData() != null && model.getData().size() != 0) {
                    mAdapter.setData(model.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //异常,取消进度条,提示错误信息
                mProgressLayout.destoryProgressView();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView(View content) {
        mProgressLayout = (ProgressLayout) content.findViewById(R.id.progress);
        mBar = (ComNavigationBar) content.findViewById(R.id.nav_bar);
        mBar.setTitle("首页");
        // A text listener hides the right image button and shows the text button, so this label
        // works as a manual reload that calls getMain again.
        mBar.setOnRightClickListener("刷新", new ComNavigationBar.onRightClickListener() {
            @Override
            public void onClick() {
                getMain();
            }
        });
        mListView = (XListView) content.findViewById(R.id.listview);
        mListView.setDivider(null);
        // Both pull gestures are off, so the list reloads only through the bar button.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mAdapter = new MainAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        initListener();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //列表带有头部视图,数据下标需减一
                String jump_url = mAdapter.getDatas().get(position - 1).getJump_url();
                // With the header at position 0, a tap at position 3 reads data item 2 for both
                // the url and the title.
                String title = mAdapter.getDatas().get(position - 1).getCategory_name();
                // The detail screen gets the two values under the keys jump_url and title, and
                // must read them with the same keys.
                Intent intent = new Intent(getActivity(), ElneLiaDetailActivity.class);
                intent.putExtra("jump_url", jump_url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

    }


}
