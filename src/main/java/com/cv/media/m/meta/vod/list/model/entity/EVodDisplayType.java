package com.cv.media.m.meta.vod.list.model.entity;

/**
 * Constants rely on declaration order. Reordering changes every ordinal().
 */
public enum EVodDisplayType {
    TYPE_LIST_V1,//默认海报列表类型
    TYPE_LIST_V2,//剧照列表类型
    TYPE_LIST_V3,//竖版海报列表类型（展示小视频）
    TYPE_LIST_V4,//竖版海报列表类型（不展示小视频）
    TYPE_LIST_TOPIC//专题类型（不展示小视频）
}
