/*
 * Calls the common library the way app code does, under Robolectric, with one fully set-up
 * BaseActivity per test as the context. It covers the request token, decimal rounding, saved
 * settings, dialogs and toasts, image URLs and screen metrics. It also covers the navigation bar,
 * the adapter base, the activity stack and the device id. Static state such as BaseUrl.curService
 * is put back in finally, so later tests see the default.
 */
package com.elnelia.commonbase;

import static com.quavero.sp.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elnelia.commmon.sharedpre.CommonfigSharePre;
import com.elnelia.common.uil.ImageLoaderMgr;
import com.elnelia.common.util.BigDecimalUtil;
import com.elnelia.common.util.DensityUtil;
import com.elnelia.common.util.DialogUtil;
import com.elnelia.common.util.MD5Util;
import com.elnelia.common.util.ProgressDialogUtil;
import com.elnelia.common.util.ScreenUtil;
import com.elnelia.common.util.ToastUtil;
import com.elnelia.common.util.UUIDUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tp.lib.comnavigationbar.ComNavigationBar;

/** The common library, by a caller's calls. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {
    /**
     * Built when the test instance is created, so it is the first activity on the stack in
     * activityStackAndBaseActivity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    @Test
    public void tokenSortsKeysAndFollowsValues() {
        // A known digest pins the output format: lowercase hex, 32 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5Sring("abc"));
        ConcurrentHashMap<String, String> one = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, String> other = new ConcurrentHashMap<>();
        for (String key : Arrays.asList("b", "a", "_t", "did")) {
            one.put(key, key + "1");
        }
        for (String key : Arrays.asList("did", "_t", "a", "b")) {
            other.put(key, key + "1");
        }
        // The same keys and values, added in opposite orders, give the same token, so createToken
        // does not depend on insertion order.
        assertEquals(MD5Util.createToken(activity, one), MD5Util.createToken(activity, other));
        other.put("a", "a2");
        // Changing a single value changes the token.
        assertNotEquals(MD5Util.createToken(activity, one), MD5Util.createToken(activity, other));
        String token = MD5Util.createToken(activity, one);
        // The token also depends on the selected service; curService is static, so finally resets
        // it to 1.
        BaseUrl.curService = 2;
        try {
            assertNotEquals(token, MD5Util.createToken(activity, one));
        } finally {
            BaseUrl.curService = 1;
        }
    }

    @Test
    public void decimalsRoundHalfUpToTwoPlaces() throws Exception {
        assertEquals(0.3f, BigDecimalUtil.add(0.1f, 0.2f), 0f);
        // Half-up to two places: 2.345 gives 2.35, and 1.005 gives 1.01 even though the float is
        // stored slightly below 1.005.
        assertEquals(2.35f, BigDecimalUtil.round(2.345f), 0f);
        assertEquals(1.01f, BigDecimalUtil.round(1.005f), 0f);
        // divide rounds the quotient to the given scale: 2.01 / 2 = 1.005 becomes 1.01, and 1 / 3
        // becomes 0.33.
        assertEquals(1.01, BigDecimalUtil.divide(2.01, 2, 2), 0);
        assertEquals(0.33, BigDecimalUtil.divide(1, 3, 2), 0);
        assertEquals(3.3f, BigDecimalUtil.multiply(1.1f, 3f), 0f);
        assertEquals(1.1f, BigDecimalUtil.subtract(3.3f, 2.2f), 0f);
        try {
            // A negative scale is rejected with the checked IllegalAccessException.
            BigDecimalUtil.divide(1, 3, -1);
            throw new AssertionError("negative scale accepted");
        } catch (IllegalAccessException expected) {
        }
    }

    @Test
    public void settingsDefaultSetAndClear() {
        CommonfigSharePre pre = CommonfigSharePre.getInstance(activity);
        // Defaults are first login true and an empty user id; clear brings both back.
        assertTrue(pre.getIS_FIRST_LOGIN());
        pre.setIS_FIRST_LOGIN(false);
        pre.setUSER_ID("42");
        assertFalse(pre.getIS_FIRST_LOGIN());
        assertEquals("42", pre.getUSER_ID());
        pre.clear();
        assertTrue(pre.getIS_FIRST_LOGIN());
        assertEquals("", pre.getUSER_ID());
    }

    @Test
    public void dialogsAndToasts() {
        boolean[] sure = {false};
        // The short form shows a cancel button; the sure callback runs only once the looper has
        // handled the click.
        DialogUtil.submitDialog(activity, "标题", "内容", () -> sure[0] = true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sure[0]);
        // An empty cancel text hides the negative button, and this dialog cannot be cancelled by
        // the back key.
        DialogUtil.submitDialog(activity, "标题", "内容", "", "好", null);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // Neither ProgressDialogUtil nor ToastUtil is given a context here, so both rely on one
        // registered before the test body runs.
        ProgressDialogUtil.show("加载中");
        assertTrue(ProgressDialogUtil.isShow());
        ProgressDialogUtil.dismiss();
        assertFalse(ProgressDialogUtil.isShow());
        ToastUtil.show("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imagesGetTheImageHost() {
        ImageView head = new ImageView(activity);
        ImageView normal = new ImageView(activity);
        // A path starting with "/" gets the image host prepended, while a full URL is used as
        // given. The loader's key adds a suffix after the URI, so only its start is checked.
        ImageLoaderMgr.getInstance().displayHeadImg("/head.png", head);
        ImageLoaderMgr.getInstance().displayNormalImg("http://other.example/a.png", normal);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(head).startsWith("http://images.example/head.png_"));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(normal).startsWith("http://other.example/a.png_"));
        // A null listener and clear must not throw.
        ImageLoaderMgr.getInstance().loadImage("/b.png", null);
        ImageLoaderMgr.getInstance().clear();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSizeAndDensity() {
        // xhdpi means density 2, so the 360 dp wide screen is 720 px; 10.4 dp becomes 20.8 + 0.5,
        // truncated to 21.
        assertEquals(720, ScreenUtil.getScreenSize(activity).widthPixels);
        assertEquals(21, DensityUtil.dip2px(activity, 10.4f));
    }

    @Test
    public void navigationBarButtons() {
        ComNavigationBar bar = new ComNavigationBar(activity);
        int[] clicks = new int[3];
        bar.setOnLeftClickListener(() -> clicks[0]++);
        // The text form of the right button shows the text button and hides the image button.
        bar.setOnRightClickListener("保存", () -> clicks[1]++);
        bar.setOnRight2ClickListener(android.R.drawable.ic_menu_share, () -> clicks[2]++);
        assertEquals(View.VISIBLE, bar.getRightTxtBtn().getVisibility());
        assertEquals(View.GONE, bar.getRightImgBtn().getVisibility());
        bar.getLeftImgBtn().performClick();
        bar.getRightTxtBtn().performClick();
        bar.getRight2ImgBtn().performClick();
        assertEquals("[1, 1, 1]", Arrays.toString(clicks));
        // Switching to the icon form swaps the two. The new listener also replaces the old one, so
        // one click takes clicks[1] from 1 to 11.
        bar.setOnRightClickListener(android.R.drawable.ic_menu_add, () -> clicks[1] += 10);
        assertEquals(View.GONE, bar.getRightTxtBtn().getVisibility());
        assertEquals(View.VISIBLE, bar.getRightImgBtn().getVisibility());
        bar.getRightImgBtn().performClick();
        assertEquals(11, clicks[1]);
    }

    @Test
    public void adapterSetAddClear() {
        BaseMyAdapter<String> adapter = new BaseMyAdapter<>(activity);
        // setData replaces the data, addData appends to it, and setData(null) leaves the list
        // alone, which ends with c, d.
        adapter.setData(Arrays.asList("a", "b"));
        adapter.setData(Arrays.asList("c"));
        adapter.addData(Arrays.asList("d"));
        adapter.setData(null);
        assertEquals(Arrays.asList("c", "d"), adapter.getDatas());
        assertEquals(2, adapter.getCount());
        adapter.clearData();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void activityStackAndBaseActivity() throws Exception {
        // mActivityList holds every created BaseActivity in creation order.
        MyCommonApplication app = MyCommonApplication.getInstance();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity third = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<BaseActivity> stack = app.mActivityList;
        assertEquals(Arrays.asList(activity, second, third), stack);
        // gotoBottomActivity finishes every activity above the first and removes them from the
        // list.
        app.gotoBottomActivity();
        assertEquals(Arrays.asList(activity), stack);
        assertTrue(second.isFinishing() && third.isFinishing() && !activity.isFinishing());

        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        edit.requestFocus();
        activity.hideKeyboard();
        assertTrue(activity.isAppOnForeground());
        // finishDelay finishes only after its delay, so the looper is run until it has.
        activity.finishDelay(10);
        waitFor(activity::isFinishing);
        // removeActivity takes the finished activity out, leaving the list empty.
        app.removeActivity(activity);
        assertTrue(stack.isEmpty());
        BaseActivity last = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // finishActivity finishes the most recently added activity.
        app.finishActivity();
        assertTrue(last.isFinishing());
    }

    @Test
    public void deviceIdStaysTheSame() {
        // The activity and the application context read the same stored id.
        String id = UUIDUtil.getDeviceUUID(activity).toString();
        assertEquals(id, UUIDUtil.getDeviceUUID(RuntimeEnvironment.getApplication()).toString());
    }
}
