/*
 * Holds the timestamps, sizes and flags recorded while a playback starts up, as a mutable bean
 * with no logic of its own. Every value is a public field with a matching getter and setter, so
 * callers can write it either directly or through the accessor. Nothing here validates, orders or
 * synchronizes those writes. Numeric fields stay at 0 and the two booleans at false until
 * something assigns them.
 */
package com.cv.media.m.player.metric;

public class StartUpPlayInfo {

    /**
     * Any int is accepted. No entrance values are defined or checked in this class.
     */
    public int mPlayEntrance;

    /**
     * The long fields from here on are independent slots. No field is derived from another, so any
     * duration, such as an end value minus its start value, has to be computed by whoever reads
     * them.
     */
    public long mFirstClickPlayTime;
    public long mGetPlaySourceTime;
    public long mGetPlaySourceEndTime;
    public long mStartPlayTime;
    public long mStartTimePlayMagnet;
    public long mEndTimePlayMagnet;
    public long mRequestIndexFileTime;
    public long mRequestIndexFileEndTime;
    public long mPreloadStartTime;

    /**
     * Like every long here, this keeps the Java default of 0 until it is assigned. A reader
     * therefore cannot tell a stage that was never reached from one explicitly set to 0.
     */
    public long mPreloadEndTime;
    public long mProxiedLinkTime;
    public long mRequestM3U8Time;   // 请求m3u8
    /**
     * This is a single value, not a start/end pair like the surrounding request stages, so it is
     * read as-is instead of subtracted.
     */
    public long mConvertStandardM3u8TotalTime;
    public long mRequestM3U8EndTime;  // m3u8请求结束

    public long mRequestFirstDataTime;  // 请求第一个ts
    public long mGetFirstBlockTime;
    /**
     * A size rather than a time, even though it sits among the time fields and shares their long
     * type.
     */
    public long mFirstBlockSize;

    /**
     * A single stored value with no paired start or end field.
     */
    public long mTotalEnginTime;
    public long mPushFirstDataTime; // push 第一包数据
    public long mRequestFirstDataEndTime;

    public long mEndPlayTime;

    /**
     * The explicit false matches the Java default. A new instance reads false until
     * setPrepared(true) runs.
     */
    public boolean isPrepared = false;
    public boolean isFirstBlockCached = false;

    /**
     * An untyped int; no set of allowed values is defined or checked in this class.
     */
    public int mCachedType;

    public int getPlayEntrance() {
        return mPlayEntrance;
    }

    public void setPlayEntrance(int playEntrance) {
        mPlayEntrance = playEntrance;
    }

    public long getFirstClickPlayTime() {
        return mFirstClickPlayTime;
    }

    public void setFirstClickPlayTime(long firstClickPlayTime) {
        mFirstClickPlayTime = firstClickPlayTime;
    }

    public long getGetPlaySourceTime() {
        return mGetPlaySourceTime;
    }

    public void setGetPlaySourceTime(long getPlaySourceTime) {
        mGetPlaySourceTime = getPlaySourceTime;
    }

    public long getGetPlaySourceEndTime() {
        return mGetPlaySourceEndTime;
    }

    public void setGetPlaySourceEndTime(long getPlaySourceEndTime) {
        mGetPlaySourceEndTime = getPlaySourceEndTime;
    }

    public long getStartPlayTime() {
        return mStartPlayTime;
    }

    public void setStartPlayTime(long startPlayTime) {
        mStartPlayTime = startPlayTime;
    }

    public long getStartTimePlayMagnet() {
        return mStartTimePlayMagnet;
    }

    public void setStartTimePlayMagnet(long startTimePlayMagnet) {
        mStartTimePlayMagnet = startTimePlayMagnet;
    }

    public long getEndTimePlayMagnet() {
        return mEndTimePlayMagnet;
    }

    public void setEndTimePlayMagnet(long endTimePlayMagnet) {
        mEndTimePlayMagnet = endTimePlayMagnet;
    }

    public long getRequestIndexFileTime() {
        return mRequestIndexFileTime;
    }

    public void setRequestIndexFileTime(long requestIndexFileTime) {
        mRequestIndexFileTime = requestIndexFileTime;
    }

    public long getRequestIndexFileEndTime() {
        return mRequestIndexFileEndTime;
    }

    public void setRequestIndexFileEndTime(long requestIndexFileEndTime) {
        mRequestIndexFileEndTime = requestIndexFileEndTime;
    }

    public long getPreloadStartTime() {
        return mPreloadStartTime;
    }

    public void setPreloadStartTime(long preloadStartTime) {
        mPreloadStartTime = preloadStartTime;
    }

    public long getPreloadEndTime() {
        return mPreloadEndTime;
    }

    public void setPreloadEndTime(long preloadEndTime) {
        mPreloadEndTime = preloadEndTime;
    }

    public long getProxiedLinkTime() {
        return mProxiedLinkTime;
    }

    public void setProxiedLinkTime(long proxiedLinkTime) {
        mProxiedLinkTime = proxiedLinkTime;
    }

    public long getRequestM3U8Time() {
        return mRequestM3U8Time;
    }

    public void setRequestM3U8Time(long requestM3U8Time) {
        mRequestM3U8Time = requestM3U8Time;
    }

    public long getConvertStandardM3u8TotalTime() {
        return mConvertStandardM3u8TotalTime;
    }

    public void setConvertStandardM3u8TotalTime(long convertStandardM3u8TotalTime) {
        mConvertStandardM3u8TotalTime = convertStandardM3u8TotalTime;
    }

    public long getRequestM3U8EndTime() {
        return mRequestM3U8EndTime;
    }

    public void setRequestM3U8EndTime(long requestM3U8EndTime) {
        mRequestM3U8EndTime = requestM3U8EndTime;
    }

    public long getRequestFirstDataTime() {
        return mRequestFirstDataTime;
    }

    public void setRequestFirstDataTime(long requestFirstDataTime) {
        mRequestFirstDataTime = requestFirstDataTime;
    }

    public long getGetFirstBlockTime() {
        return mGetFirstBlockTime;
    }

    public void setGetFirstBlockTime(long getFirstBlockTime) {
        mGetFirstBlockTime = getFirstBlockTime;
    }

    /**
     * Reads the block size. The similarly named getGetFirstBlockTime reads the block time, and
     * only the doubled "Get" prefix tells the two apart.
     */
    public long getFirstBlockSize() {
        return mFirstBlockSize;
    }

    public void setFirstBlockSize(long firstBlockSize) {
        mFirstBlockSize = firstBlockSize;
    }

    public long getTotalEnginTime() {
        return mTotalEnginTime;
    }

    public void setTotalEnginTime(long totalEnginTime) {
        mTotalEnginTime = totalEnginTime;
    }

    public long getPushFirstDataTime() {
        return mPushFirstDataTime;
    }

    public void setPushFirstDataTime(long pushFirstDataTime) {
        mPushFirstDataTime = pushFirstDataTime;
    }

    public long getRequestFirstDataEndTime() {
        return mRequestFirstDataEndTime;
    }

    public void setRequestFirstDataEndTime(long requestFirstDataEndTime) {
        mRequestFirstDataEndTime = requestFirstDataEndTime;
    }

    public long getEndPlayTime() {
        return mEndPlayTime;
    }

    public void setEndPlayTime(long endPlayTime) {
        mEndPlayTime = endPlayTime;
    }

    public int getCachedType() {
        return mCachedType;
    }

    public void setCachedType(int cachedType) {
        mCachedType = cachedType;
    }

    /**
     * The boolean field and this method share the name isPrepared. Java tells them apart by call
     * syntax, so obj.isPrepared reads the field and obj.isPrepared() calls this.
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public boolean isFirstBlockCached() {
        return isFirstBlockCached;
    }

    /**
     * Like every setter in this class, this overwrites the field with no check, so a later call
     * replaces an earlier one.
     */
    public void setFirstBlockCached(boolean firstBlockCached) {
        isFirstBlockCached = firstBlockCached;
    }

}
