package com.mm.droid.guide.layer;

/**
 * Description: 描述View对象的位置
 */

public enum TargetPosition {
    /**
     * Where the notice sits relative to the highlighted view; corner values also give the side it
     * leans toward.
     */
    LEFT_TOP_LEAN_LEFT,  // 左上角偏左
    LEFT_TOP_LEAN_TOP,   // 左上角偏上
    LEFT_BOTTOM_LEAN_LEFT,  // 左下角偏左
    LEFT_BOTTOM_LEAN_BOTTOM,  // 左下角偏下
    RIGHT_TOP_LEAN_RIGHT ,  // 右上角偏右
    RIGHT_TOP_LEAN_TOP,    // 右上角偏上
    RIGHT_BOTTOM_LEAN_RIGHT,  // 右下角偏右
    RIGHT_BOTTOM_LEAN_BOTTOM, // 右下角偏下
    LEFT,    // 左边放置
    RIGHT,   // 右边放置
    TOP,     // 上面边放置
    BOTTOM   // 下面放置
}
