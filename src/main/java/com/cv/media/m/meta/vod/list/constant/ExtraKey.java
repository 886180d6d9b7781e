/*
 * String keys and values that callers put in extras to control the 3D badge and a locally added
 * top item.
 */
package com.cv.media.m.meta.vod.list.constant;

public class ExtraKey {
    //是否显示3D标识
    public static final String EXTRA_SHOW3D_KEY = "show3D";
    public static final String EXTRA_SHOW3D_VALUE_YES = "1";
    public static final String EXTRA_TOP_ITEM_KEY = "topItem"; // 调用方用此key标记本地是否要加置顶item
}
