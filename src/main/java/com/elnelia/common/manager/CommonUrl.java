/*
 * Holds the statistics endpoint that CommonManager.appCount posts its app-open report to.
 */
package com.elnelia.common.manager;

import com.elnelia.commonbase.BaseUrl;

public class CommonUrl extends BaseUrl {

	public static final String app_count = "https://www.vote.example/wap.php?m=Wap&c=Index&a=common/open_statistics.html";

}
