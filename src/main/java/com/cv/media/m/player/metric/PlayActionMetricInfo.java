/*
 * Holds the summary of one playback attempt as plain mutable fields with matching getters and
 * setters. It covers the video's identity and type, a success flag with a numeric failure reason,
 * four long durations, and text fields for the abort progress, the audio and the bit rate. Nothing
 * here is checked or derived. Unset fields keep the Java defaults of null, false or zero.
 */
package com.cv.media.m.player.metric;

public class PlayActionMetricInfo {
    private String id;
    private String videoName;
    private String videoType;
    /**
     * The success flag and reasonForFailure are independent fields; setting the result to true
     * does not clear an earlier reason.
     */
    private boolean playBackResult;
    private int reasonForFailure;
    private long totalStartTime;
    private long videoDuration;
    /**
     * playbackDuration and actualPlaybackDuration are set separately, and no relation between them
     * is enforced.
     */
    private long playbackDuration;
    private long actualPlaybackDuration;
    /**
     * Kept as text, so whatever format the caller uses is stored unchanged.
     */
    private String playAbortedProgress;
    private String audioOfResource;
    private String bitRateOfResource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public boolean isPlayBackResult() {
        return playBackResult;
    }

    public void setPlayBackResult(boolean playBackResult) {
        this.playBackResult = playBackResult;
    }

    public int getReasonForFailure() {
        return reasonForFailure;
    }

    public void setReasonForFailure(int reasonForFailure) {
        this.reasonForFailure = reasonForFailure;
    }

    public long getTotalStartTime() {
        return totalStartTime;
    }

    public void setTotalStartTime(long totalStartTime) {
        this.totalStartTime = totalStartTime;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getPlaybackDuration() {
        return playbackDuration;
    }

    public void setPlaybackDuration(long playbackDuration) {
        this.playbackDuration = playbackDuration;
    }

    public long getActualPlaybackDuration() {
        return actualPlaybackDuration;
    }

    public void setActualPlaybackDuration(long actualPlaybackDuration) {
        this.actualPlaybackDuration = actualPlaybackDuration;
    }

    public String getPlayAbortedProgress() {
        return playAbortedProgress;
    }

    public void setPlayAbortedProgress(String playAbortedProgress) {
        this.playAbortedProgress = playAbortedProgress;
    }

    public String getAudioOfResource() {
        return audioOfResource;
    }

    public void setAudioOfResource(String audioOfResource) {
        this.audioOfResource = audioOfResource;
    }

    public String getBitRateOfResource() {
        return bitRateOfResource;
    }

    public void setBitRateOfResource(String bitRateOfResource) {
        this.bitRateOfResource = bitRateOfResource;
    }
}
