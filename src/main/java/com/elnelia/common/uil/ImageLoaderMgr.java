/*
 * Wraps Universal Image Loader behind a lazily created single instance. Each display or load call
 * first turns a relative path into a full URL on the image server, then hands it to the shared
 * ImageLoader with head-image options, default options or a listener.
 */
package com.elnelia.common.uil;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnelia.common.util.StringUtils;

public class ImageLoaderMgr {

	private static ImageLoaderMgr mLoaderMgr;

	private ImageLoaderMgr() {

	}

	public static ImageLoaderMgr getInstance() {
		if (mLoaderMgr == null) {
			mLoaderMgr = new ImageLoaderMgr();
		}
		return mLoaderMgr;
	}

	/**
	 * 用户头像
	 * 
	 * @param uri
	 *            相对路径会补全图片服务器地址
	 * @param imageAware
	 *            {@link ImageView}
	 */
	public void displayHeadImg(String uri, ImageView imageAware) {
		// Null or empty paths pass through untouched, and anything starting with http, including
		// https, counts as absolute; nothing is inserted between host and path, so "/a.jpg" joins
		// cleanly while "a.jpg" would run into the host name.
		if (!StringUtils.isEmpty(uri) && !uri.startsWith("http")) {
			uri = "http://images.example" + uri;
		}
		ImageLoader.getInstance().displayImage(uri, imageAware,
				ImageLoaderOptions.userImgOptions);
	}

	public void displayNormalImg(String uri, ImageView imageAware) {
		if (!StringUtils.isEmpty(uri) && !uri.startsWith("http")) {
			uri = "http://images.example" + uri;
		}
		ImageLoader.getInstance().displayImage(uri, imageAware,
				ImageLoaderOptions.defaultOptions);
	}

	public void loadImage(String uri, ImageLoadingListener imageLoadingListener) {
		if (!StringUtils.isEmpty(uri) && !uri.startsWith("http")) {
			uri = "http://images.example" + uri;
		}
		ImageLoader.getInstance().loadImage(uri, imageLoadingListener);
	}

	public void clear() {
		ImageLoader.getInstance().clearDiskCache();
		ImageLoader.getInstance().clearMemoryCache();
	}
}
