// Stand-in for the swipe-back library (see README, stubs/): keeps the two settings the app makes.
package tp.lib.swipebacklayout;

public class SwipeBackLayout {
    private int mEdgeFlag;
    private boolean mEnable = true;

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }
}
