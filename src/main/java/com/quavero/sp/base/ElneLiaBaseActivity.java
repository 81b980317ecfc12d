/*
 * Base activity for this app's screens, adding nothing to BaseActivity.
 */
package com.quavero.sp.base;

import com.elnelia.commonbase.BaseActivity;

public class ElneLiaBaseActivity extends BaseActivity {
}
