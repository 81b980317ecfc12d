/*
 * Base fragment for this app's tabs, adding nothing to BaseFragment.
 */
package com.quavero.sp.base;

import com.elnelia.commonbase.BaseFragment;

public class ElneLiaBaseFragment extends BaseFragment {
}
