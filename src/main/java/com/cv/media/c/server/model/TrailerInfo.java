/*
 * Describes a trailer to play by ttid, season, episode, name and type, and implements Android's
 * Parcelable by hand so it can travel in an Intent or Bundle. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order (string, int, int, string,
 * string), because a Parcel is read back in sequence without field names. Adding a field means
 * changing both together.
 */
package com.cv.media.c.server.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrailerInfo implements Parcelable {
    /**
     * Rebuilds through the implicit no-argument constructor and writes the private fields
     * directly, which the nested class is allowed to reach.
     */
    public static final Creator<TrailerInfo> CREATOR = new Creator<TrailerInfo>() {
        @Override
        public TrailerInfo createFromParcel(Parcel in) {
            TrailerInfo info = new TrailerInfo();
            info.ttid = in.readString();
            info.season = in.readInt();
            info.episode = in.readInt();
            info.videoName = in.readString();
            info.videType = in.readString();
            return info;
        }

        @Override
        public TrailerInfo[] newArray(int size) {
            return new TrailerInfo[size];
        }
    };

    private String ttid;
    private int season;
    private int episode;
    private String videoName;
    private String videType;

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideType() {
        return videType;
    }

    public void setVideType(String videType) {
        this.videType = videType;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ttid);
        dest.writeInt(season);
        dest.writeInt(episode);
        dest.writeString(videoName);
        dest.writeString(videType);
    }
}
