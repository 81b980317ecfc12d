/*
 * Static address settings: a request prefix, an image host and a mutable service index.
 */
package com.elnelia.commonbase;

public class BaseUrl {
	public static int curService =1;

	protected static final String baseUrl = "https://api.vote.example/wap.php?m=Wap&c=Index&a=";

	public static final String baseImgUrl= "https://img.vote.example";
}
