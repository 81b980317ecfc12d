/*
 * Shared display options for Universal Image Loader; both sets cache in memory and on disk, and
 * each is a separate static instance.
 */
package com.elnelia.common.uil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderOptions {

	/** 用户头像 */
	public static DisplayImageOptions userImgOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	/** 普通图片 */
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
}
