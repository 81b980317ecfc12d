// Stand-in for the swipe-back library (see README, stubs/): the app only ever turns the gesture
// off, so no gesture is implemented.
package tp.lib.swipebacklayout;

import android.support.v4.app.FragmentActivity;

public class SwipeBackActivity extends FragmentActivity {
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = new SwipeBackLayout();
        }
        return mSwipeBackLayout;
    }
}
