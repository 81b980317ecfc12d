/*
 * Application start-up: runs the common setup, marks the app as the vote type, then gives
 * Universal Image Loader its default configuration. That configuration must be in place before any
 * image is displayed.
 */
package com.quavero.sp;

import com.elnelia.commonbase.MyCommonApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends MyCommonApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setAppType(HttpManager.TYPE_VOTE);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
