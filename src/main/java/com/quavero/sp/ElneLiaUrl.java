/*
 * Holds three page addresses as public constants on the same host and path, differing only in the
 * action parameter: app_index, user_info and order_list.
 */
package com.quavero.sp;

import com.elnelia.commonbase.BaseUrl;

public class ElneLiaUrl extends BaseUrl {

    public static final String main_index = "http://www.poll-site.example/wap.php?m=Wap&c=Index&a=app_index";

    public static final String mine_index = "http://www.poll-site.example/wap.php?m=Wap&c=Index&a=user_info";

    public static final String order_index = "http://www.poll-site.example/wap.php?m=Wap&c=Index&a=order_list";

}
