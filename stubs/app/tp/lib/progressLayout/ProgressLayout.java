// Stand-in for the progress-layout library (see README, stubs/): a layout around the content that
// shows a progress indicator over it.
package tp.lib.progressLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {
    private ProgressBar mProgressView;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在内容上方显示进度条
     */
    public void initContainView() {
        if (mProgressView == null) {
            mProgressView = new ProgressBar(getContext());
            addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * 移除进度条
     */
    public void destoryProgressView() {
        if (mProgressView != null) {
            removeView(mProgressView);
            mProgressView = null;
        }
    }
}
