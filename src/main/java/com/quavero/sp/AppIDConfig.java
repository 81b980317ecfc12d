/*
 * Value sent as the app_id parameter on every HttpManager request.
 */
package com.quavero.sp;

public class AppIDConfig {

  public static final String APP_ID = "3";
}
