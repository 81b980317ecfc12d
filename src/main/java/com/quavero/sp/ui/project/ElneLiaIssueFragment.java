/*
 * Inflates fragment_issue and returns it without further setup. initView receives the inflated
 * view but does nothing with it, so the screen shows only what the layout defines and loads no
 * data.
 */
package com.quavero.sp.ui.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavero.sp.R;
import com.quavero.sp.base.ElneLiaBaseFragment;

public class ElneLiaIssueFragment extends ElneLiaBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_issue, container, false);
        initView(content);
        return content;
    }

    private void initView(View content) {

    }
}
