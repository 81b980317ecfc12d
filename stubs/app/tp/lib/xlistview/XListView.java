// Stand-in for the pull-to-refresh list library (see README, stubs/): the header and footer are
// there, with no pull gesture, since the app turns both off.
package tp.lib.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Builds a zero-height header text and a non-selectable footer text once, at construction; the two
 * setters only show or hide those texts, with no refresh or loading behind them.
 */
public class XListView extends ListView {
    private TextView mHeaderContent;
    private TextView mFooterContent;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        // 下拉刷新的头部, 未下拉时高度为0
        LinearLayout header = new LinearLayout(context);
        mHeaderContent = new TextView(context);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderContent.setText("下拉刷新");
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header);

        LinearLayout footer = new LinearLayout(context);
        mFooterContent = new TextView(context);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setText("查看更多");
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
