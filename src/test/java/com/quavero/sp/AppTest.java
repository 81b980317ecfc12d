/*
 * Drives the whole app under Robolectric the way a user would, with a VoteBackend started before
 * and stopped after each test. waitFor, texts and launch are shared helpers, also used by the
 * library tests. waitFor pumps the main looper while network threads work, and texts reads what is
 * on screen. launch goes from the launcher to a loaded home list.
 */
package com.quavero.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavero.sp.ui.main.ElneLiaDetailActivity;
import com.quavero.sp.ui.project.ElneLiaIssueFragment;

import backend.VoteBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tp.lib.comnavigationbar.ComNavigationBar;

/** The app, tapped through as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private VoteBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = VoteBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails the test after 10 s; each round runs posted main-thread work, then sleeps 10 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Every text shown under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons are TextViews too, so tab and bar labels count; a hidden view's own text is
        // skipped, but its children are still visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            // A ListView is read through its adapter, building each row with getView, so rows
            // count even if never laid out. The else keeps its laid-out children from being
            // counted a second time.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static MainActivity launch() throws InterruptedException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavero.sp");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Five seconds covers the launcher's image sequence, after which it must have finished and
        // named the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // More than two rows means the home list has loaded.
        waitFor(() -> listView(main).getAdapter().getCount() > 2);
        return main;
    }

    static ListView listView(MainActivity main) {
        return main.findViewById(R.id.listview);
    }

    @Test
    public void launchShowsImagesThenMainAndCountsOpen() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavero.sp");
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        ImageView image = launcher.findViewById(R.id.luanch_img);
        // At 3.5 s the fourth launch image is showing and the launcher is still open; one second
        // later it has finished and started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(R.drawable.luanch_img_4, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(!launcher.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Launching reports exactly one open of the vote app type to the backend.
        waitFor(() -> backend.opens(HttpManager.TYPE_VOTE) == 1);
    }

    @Test
    public void homeListShowsCategoriesAndReloads() throws Exception {
        MainActivity main = launch();
        // The nav title, the refresh button and the three categories, in layout order.
        assertEquals(List.of("首页", "刷新", "校园之星", "最美摄影", "好声音"),
                texts(main.findViewById(R.id.realtabcontent)));

        // With the backend down, refresh puts a progress bar on top of the progress layout. The
        // network error toast then removes it, and the list keeps its 5 rows.
        backend.stop();
        ComNavigationBar bar = main.findViewById(R.id.nav_bar);
        bar.getRightTxtBtn().performClick();
        ViewGroup progress = main.findViewById(R.id.progress);
        assertTrue(progress.getChildAt(progress.getChildCount() - 1) instanceof ProgressBar);
        waitFor(() -> "网络出错".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!(progress.getChildAt(progress.getChildCount() - 1) instanceof ProgressBar));
        assertEquals(5, listView(main).getAdapter().getCount());
    }

    @Test
    public void rowOpensDetailPage() throws Exception {
        MainActivity main = launch();
        // The click at position 2 starts a detail screen whose intent carries that row's title and
        // page.
        shadowOf(listView(main)).performItemClick(2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ElneLiaDetailActivity detail = Robolectric.buildActivity(ElneLiaDetailActivity.class, intent).setup().get();
        assertTrue(texts(detail.findViewById(R.id.nav_bar)).contains("最美摄影"));
        WebView web = detail.findViewById(R.id.webview);
        assertEquals("http://www.poll-site.example/wap.php?m=Wap&c=Index&a=vote&cid=2",
                shadowOf(web).getLastLoadedUrl());
        ComNavigationBar bar = detail.findViewById(R.id.nav_bar);
        // The left bar button closes the detail screen.
        bar.getLeftImgBtn().performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void tabsShowOrdersAndMineWithHighlight() throws Exception {
        MainActivity main = launch();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab_tag_main");
        Button order = main.findViewById(R.id.tab_all_course);
        Button mine = main.findViewById(R.id.tab_mine);
        Button first = main.findViewById(R.id.tab_home);

        // Each tab is checked by waiting for its web page, which loads only after that tab's
        // request succeeds.
        order.performClick();
        WebView orderWeb = main.getSupportFragmentManager().findFragmentByTag("tab_tag_allcourse")
                .getView().findViewById(R.id.webview);
        waitFor(() -> ElneLiaUrl.order_index.equals(shadowOf(orderWeb).getLastLoadedUrl()));
        // The selected tab has text color 0xFF18B4ED and its _pre icon; the other tabs have
        // 0xFF999999 and their _nor icon.
        assertEquals(0xFF18B4ED, order.getCurrentTextColor());
        assertEquals(0xFF999999, first.getCurrentTextColor());
        assertEquals(R.drawable.tab_btn_order_pre, shadowOf(order.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(R.drawable.tab_btn_home_nor, shadowOf(first.getCompoundDrawables()[1]).getCreatedFromResId());

        mine.performClick();
        WebView mineWeb = main.getSupportFragmentManager().findFragmentByTag("tab_tag_mine")
                .getView().findViewById(R.id.webview);
        waitFor(() -> ElneLiaUrl.mine_index.equals(shadowOf(mineWeb).getLastLoadedUrl()));
        assertEquals(0xFF18B4ED, mine.getCurrentTextColor());
        assertEquals(0xFF999999, order.getCurrentTextColor());

        first.performClick();
        // Going back to the first tab creates a new home fragment instead of reusing the old one.
        assertNotSame(home, main.getSupportFragmentManager().findFragmentByTag("tab_tag_main"));
        assertEquals(0xFF18B4ED, first.getCurrentTextColor());
    }

    @Test
    public void secondBackPressExits() throws Exception {
        MainActivity main = launch();
        // The first back press only shows a toast; the second one finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void issuePageShowsItsLayout() {
        // onCreateView is called directly, with no container and no saved state.
        View issue = new ElneLiaIssueFragment().onCreateView(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        assertEquals(List.of("问题"), texts(issue));
    }
}
