/*
 * Holds one string constant for each ViewCallback method of ListGridView, each equal to that
 * method's name, so those callbacks can be referred to by name.
 */
package com.cv.media.m.home.homesub.list;

public final class ListGridView_ViewCallBack{ 

	public static final String notifyClickCategory="notifyClickCategory";

	public static final String notifyClickShowConnect="notifyClickShowConnect";

	public static final String notifyClickShowAll="notifyClickShowAll";

	public static final String notifyClickItem="notifyClickItem";

	public static final String notifyClickFilterBtn="notifyClickFilterBtn";

	public static final String notifyConfirmFilter="notifyConfirmFilter";

	public static final String notifyCancelFilter="notifyCancelFilter";

}
