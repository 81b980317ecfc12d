/*
 * Main screen with three bottom tabs. The TabHost only receives empty placeholder views, and the
 * real content of each tab is a fragment that onTabChanged places in realtabcontent. mMapTabInfo
 * maps each tab tag to a MainTabInfoBean with its fragment class and current instance, and
 * mLastTab records the tab shown so the next switch can hide it. The bottom buttons call
 * onTabChanged and setSelectState directly, so the visible fragment and the highlighted button
 * change together.
 */
package com.quavero.sp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.elnelia.common.util.ToastUtil;
import com.elnelia.commonbase.BaseFragment;
import com.quavero.sp.base.ElneLiaBaseActivity;
import com.quavero.sp.ui.main.ElneLiaMainFragment;
import com.quavero.sp.ui.mine.ElneLiaMineFragment;
import com.quavero.sp.ui.order.ElneLiaOrderFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MainActivity extends ElneLiaBaseActivity implements
        View.OnClickListener, TabHost.OnTabChangeListener {
    /**
     * Each tag serves as TabHost tab id, key in mMapTabInfo and fragment-manager tag.
     */
    private static final String TAB_TAG_MAIN = "tab_tag_main";
    private static final String TAB_TAG_ORDER = "tab_tag_allcourse";
    private static final String TAB_TAG_MINE = "tab_tag_mine";
    private TabHost mTabHost;
    private MainTabInfoBean mLastTab;
    private Map<String, MainTabInfoBean> mMapTabInfo;
    private Button mMainBtn;
    private Button mOrderBtn;
    private Button mMineBtn;
    private LinearLayout mBottomTab;
    /**
     * Indexed by child position in bottom_tab, so the order must be home, order, mine and the
     * length must cover every child of that layout.
     */
    private int[] unselectDrawableId={R.drawable.tab_btn_home_nor,R.drawable.tab_btn_order_nor, R.drawable.tab_btn_personal_nor};
    private int[] selectDrawableId={R.drawable.tab_btn_home_pre,R.drawable.tab_btn_order_pre, R.drawable.tab_btn_personal_pre};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {
        // mBottomTab must be found before initTabs, which ends by calling setSelectState on it.
        mBottomTab = (LinearLayout) findViewById(R.id.bottom_tab);
        mMainBtn = (Button) findViewById(R.id.tab_home);
        mOrderBtn = (Button) findViewById(R.id.tab_all_course);
        mMineBtn = (Button) findViewById(R.id.tab_mine);
        initTabs();
        initListener();
    }

    private void initListener() {
        mMainBtn.setOnClickListener(MainActivity.this);
        mOrderBtn.setOnClickListener(MainActivity.this);
        mMineBtn.setOnClickListener(MainActivity.this);
    }

    protected void initTabs() {
        if (mMapTabInfo != null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            Iterator iter = mMapTabInfo.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                BaseFragment fragment = (BaseFragment) entry.getValue();
                transaction.remove(fragment);
            }
            transaction.commit();
        }
        mMapTabInfo = new HashMap<String, MainTabInfoBean>();
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup must run before tabs are added to a TabHost obtained with findViewById.
        mTabHost.setup();
        TabHost.TabSpec spec = mTabHost.newTabSpec(TAB_TAG_MAIN)
                .setIndicator(TAB_TAG_MAIN);
        MainTabInfoBean temp = new MainTabInfoBean(TAB_TAG_MAIN,
                ElneLiaMainFragment.class);
        addTab(spec, temp);
        mMapTabInfo.put(temp.name, temp);

        TabHost.TabSpec spec1 = mTabHost.newTabSpec(TAB_TAG_ORDER)
                .setIndicator(TAB_TAG_ORDER);
        MainTabInfoBean temp1 = new MainTabInfoBean(TAB_TAG_ORDER,
                ElneLiaOrderFragment.class);
        addTab(spec1, temp1);
        mMapTabInfo.put(temp1.name, temp1);

        TabHost.TabSpec spec2 = mTabHost.newTabSpec(TAB_TAG_MINE).setIndicator(
                TAB_TAG_MINE);
        MainTabInfoBean temp2 = new MainTabInfoBean(TAB_TAG_MINE,
                ElneLiaMineFragment.class);
        addTab(spec2, temp2);
        mMapTabInfo.put(temp2.name, temp2);

        // The listener is attached only after all tabs exist; the direct onTabChanged call then
        // creates the home fragment, and index 0 highlights the home button.
        mTabHost.setOnTabChangedListener(this);
        onTabChanged(TAB_TAG_MAIN);
        setSelectState(mBottomTab, 0);
    }

    protected void addTab(TabHost.TabSpec tabSpec, MainTabInfoBean info) {
        // The factory supplies only an empty view; the tab's fragment is managed separately.
        tabSpec.setContent(new TabFragmentFactory(MainActivity.this));
        String tag = tabSpec.getTag();
        /* Check to see if we already have a fragment for this tab, probably
		 * from a previously saved state.
		 */
        info.fragment = getSupportFragmentManager()
                .findFragmentByTag(tag);
        // A fragment found under this tag, as after a restore, is added if needed and the
        // transaction is executed at once, so it is in place before the tab is registered.
        if (info.fragment != null && !info.fragment.isDetached()) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            if (!info.fragment.isAdded()) { // First time: add it!
                transaction.add(info.fragment, info.name);
            }
            transaction.commit();
            getSupportFragmentManager().executePendingTransactions();
        }

        mTabHost.addTab(tabSpec);
    }

    public class TabFragmentFactory implements TabHost.TabContentFactory {
        private final Context context;

        public TabFragmentFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            // Stands in for the tab's content, since the fragments are shown in realtabcontent
            // instead.
            View v = new View(this.context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    /**
     * The child at index gets its selected icon on top, blue text and no background; all other
     * children get the normal icon, gray text and a transparent background. Example: index 1
     * highlights the order button and resets home and mine. Every child must be a Button.
     */
    private void setSelectState(LinearLayout group, int index) {
        Resources res = getResources();
        int size = group.getChildCount();
        for (int i = 0; i < size; i++) {
            if (index == i) {
                Drawable myImage = res.getDrawable(selectDrawableId[i]);
                Button button = (Button) group.getChildAt(i);
                button.setCompoundDrawablesWithIntrinsicBounds(null, myImage,
                        null, null);
                button.setTextColor(0xFF18B4ED);
                button.setTextSize(12);
                button.setBackgroundResource(0);
            } else {
                Drawable myImage = res.getDrawable(unselectDrawableId[i]);
                Button button = (Button) group.getChildAt(i);
                button.setTextSize(12);
                button.setCompoundDrawablesWithIntrinsicBounds(null, myImage,
                        null, null);
                button.setBackgroundColor(Color.TRANSPARENT);
                button.setTextColor(0xFF999999);
            }
        }
    }

    /**
     * cls is instantiated by class name in onTabChanged; fragment is null until the tab is first
     * shown and then holds the current instance.
     */
    public class MainTabInfoBean {
        public String name;
        public Class cls;

        public Fragment fragment;

        public MainTabInfoBean(String name, Class cls) {
            this.name = name;
            this.cls = cls;
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        MainTabInfoBean tabInfoBean = mMapTabInfo.get(tabId);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // The previous tab's fragment is hidden, not removed, before the new one is shown.
        if (mLastTab != null) {
            if (mLastTab.fragment != null && !mLastTab.fragment.isDetached()) {
                transaction.hide(mLastTab.fragment);
            }
        }

        if (tabInfoBean != null) {
            // A freshly instantiated fragment is never added yet, so the first visit always adds
            // it to realtabcontent under the tab's tag.
            if (tabInfoBean.fragment == null) {
                tabInfoBean.fragment = Fragment.instantiate(MainActivity.this,
                        tabInfoBean.cls.getName());
                if (!tabInfoBean.fragment.isAdded()) {
                    transaction.add(R.id.realtabcontent, tabInfoBean.fragment,
                            tabInfoBean.name);
                }
            } else {
                /* Replace the existing fragment with a fresh instance */
                transaction.remove(tabInfoBean.fragment);
                // Every later visit rebuilds the tab: going home, order, home removes the first
                // home instance and adds a new one, losing its state; tapping the current tab
                // rebuilds it the same way.
                tabInfoBean.fragment = Fragment.instantiate(MainActivity.this,
                        tabInfoBean.cls.getName());
                transaction.add(R.id.realtabcontent, tabInfoBean.fragment,
                        tabInfoBean.name);
                transaction.show(tabInfoBean.fragment);
            }
        }

        // An unknown tabId leaves mLastTab null, so the next switch hides nothing.
        mLastTab = tabInfoBean;
        transaction.commit();
        // Runs the commit immediately, so the fragment is attached when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void onClick(View v) {
        // The index given to setSelectState must match the button's position in bottom_tab.
        switch (v.getId()) {
            case R.id.tab_home:
                onTabChanged(TAB_TAG_MAIN);
                setSelectState(mBottomTab, 0);
                break;
            case R.id.tab_all_course:
                onTabChanged(TAB_TAG_ORDER);
                setSelectState(mBottomTab, 1);
                break;
            case R.id.tab_mine:
                onTabChanged(TAB_TAG_MINE);
                setSelectState(mBottomTab, 2);
                break;
        }
    }
    private long firstTime;
    /**
     * secondTime holds the time of the previous press and is 0 until the first one, so the first
     * press always shows the toast.
     */
    private long secondTime;
    private long spaceTime;

    /* A second back press within two seconds exits the app */
    @Override
    public void onBackPressed() {
        firstTime = System.currentTimeMillis();
        spaceTime = firstTime - secondTime;
        secondTime = firstTime;
        // Example: presses at t and t+1500 ms give a gap of 1500, so the app exits; a press more
        // than 2000 ms after the last one shows the toast again and restarts the window from that
        // press.
        if (spaceTime > 2000) {
            ToastUtil.show("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
        } else {
            mMapTabInfo.clear();
            mMapTabInfo = null;
            super.onBackPressed();
            // Requires the application object to be a MyApplication, otherwise this cast throws.
            MyApplication app = (MyApplication) getApplication();
            app.finishActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
