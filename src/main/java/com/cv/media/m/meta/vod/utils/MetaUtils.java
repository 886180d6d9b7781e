/*
 * Static helpers for the VOD metadata screens. They check whether a view is on screen, format
 * numbers to two digits, split an episode list into pages and label those pages, and build short
 * labels for a play source. All paging code uses the shared episodeSegment (20), so label i from
 * getEpisodeTitle describes the same range that getEpisodePart returns for index i. One static
 * DecimalFormat is shared by decimalFormat and df.
 */
package com.cv.media.m.meta.vod.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.server.model.PlayInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MetaUtils {

    /**
     * Returns what View.getLocalVisibleRect reports, that is, whether any part of c is visible;
     * that call overwrites rect, so its screen-size start value does not reach the result. context
     * must be an Activity, or the cast throws ClassCastException.
     */
    public static boolean getLocalVisibleRect(Context context, View c, int maxHeight) {
        Point p = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(p);
        int screenWidth = p.x;
        int screenHeight = p.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        location[1] = location[1] + MetaUtils.dip2px(context,maxHeight);
        // getLocationInWindow fills location with c's window coordinates, and the y value is
        // stored as c's tag for later readers.
        c.getLocationInWindow(location);
        c.setTag(location[1]);
        if (c.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 1.5 gives
     * 15.5, which becomes 15.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pattern "00" pads to at least two digits without cutting longer numbers: 5 gives "05", 123
     * gives "123".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("00");

    public static String decimalFormat(long num) {
        return decimalFormat.format(num);
    }

    /**
     * Number of episodes per page.
     */
    private static int episodeSegment = 20;

    /**
     * Builds page labels for episodes 1..start. For start 45: it=2 and iy=5, giving "01-20",
     * "21-40", "41-45". For start 40 only the two full pages are returned. For start 0, or any
     * negative value, the list is empty.
     */
    public static List<String> getEpisodeTitle(int start) {
        List<String> episodeTitle = new ArrayList<>();
        int it = start / episodeSegment;
        int iy = start % episodeSegment;
        for (int i = 0; i < it; i++) {
            episodeTitle.add(i, df(episodeSegment * i + 1) + "-" + df(episodeSegment * (i + 1)));
        }
        if (it >= 0 && iy > 0) {
            episodeTitle.add(it, df(episodeSegment * it + 1) + "-" + df(start));
        }
        return episodeTitle;
    }

    /**
     * Returns the episodes in page index, numbered index*20+1 to (index+1)*20; index 1 covers
     * 21-40. A null or empty list gives null, and a list of 20 or fewer is returned as it is,
     * whatever the index. The scan stops at the first episode above the range, so the result is
     * complete only if the list is in ascending episode order.
     */
    public static List<VideoMeta> getEpisodePart(List<VideoMeta> list, int index) {
        if (null == list || list.isEmpty()) {
            return null;
        } else if (list.size() <= episodeSegment) {
            return list;
        } else {
            List<VideoMeta> episodeMetas = new ArrayList<>();
            for (int a = 0; a < list.size(); a++) {
                if (list.get(a).getEpisode() >= index * episodeSegment + 1) {
                    boolean b = rangeInDefined(list.get(a).getEpisode(), index * episodeSegment + 1, (index + 1) * episodeSegment);
                    if (b) {
                        episodeMetas.add(list.get(a));
                    }
                    if (list.get(a).getEpisode() > (index + 1) * episodeSegment) {
                        return episodeMetas;
                    }
                }
            }
            return episodeMetas;
        }
    }

    /**
     * Works like getEpisodePart but reads the episode from each SubtitlesMeta's wrapped VideoMeta.
     * When the list has more than 20 items, entries that are not SubtitlesMeta are skipped;
     * shorter lists are returned unfiltered.
     */
    public static List<VideoMeta> getEpisodePartInAdmin(List<VideoMeta> list, int index) {
        if (null == list || list.isEmpty()) {
            return null;
        } else if (list.size() <= episodeSegment) {
            return list;
        } else {
            List<VideoMeta> episodeMetas = new ArrayList<>();
            for (int a = 0; a < list.size(); a++) {
                if (list.get(a) instanceof SubtitlesMeta && ((SubtitlesMeta) list.get(a)).getVideoMeta().getEpisode() >= index * episodeSegment + 1) {
                    boolean b = rangeInDefined(((SubtitlesMeta) list.get(a)).getVideoMeta().getEpisode(), index * episodeSegment + 1, (index + 1) * episodeSegment);
                    if (b) {
                        episodeMetas.add(list.get(a));
                    }
                    if (((SubtitlesMeta) list.get(a)).getVideoMeta().getEpisode() > (index + 1) * episodeSegment) {
                        return episodeMetas;
                    }
                }
            }
            return episodeMetas;
        }
    }

    /**
     * True exactly when min <= current <= max. With current 25 and range 21-40, max(21,25)=25
     * equals min(25,40)=25, so it is true; with current 45 the two sides are 45 and 40, so it is
     * false. If min > max the result is always false.
     */
    public static boolean rangeInDefined(int current, int min, int max) {
        return Math.max(min, current) == Math.min(current, max);
    }

    private static String df(int num) {
        return decimalFormat.format(num);
    }

    /**
     * Gives " S01 E05" for season 1, episode 5, with a leading space. It returns "" for a null
     * list or an index at or past the end. A negative index reaches get and throws
     * IndexOutOfBoundsException.
     */
    public static String getPlaySourceSE(ArrayList<PlayInfo> playSource,int index) {
        if (null == playSource) {
            return "";
        } else if (playSource.size() < 0) {
            return "";
        } else if (index < playSource.size()) {
            return " S" + decimalFormat(playSource.get(index).getSeason()) + " E" + decimalFormat(playSource.get(index).getEpisode());
        } else {
            return "";
        }
    }

    /**
     * Gives "A+" followed by the audio language at index; the guards are the same as in
     * getPlaySourceSE.
     */
    public static String getPlaySourceAudio(ArrayList<PlayInfo> playSource,int index) {
        if (null == playSource) {
            return "";
        } else if (playSource.size() < 0) {
            return "";
        } else if (index < playSource.size()) {
            return "A+" + playSource.get(index).getAudioLanguage();
        } else {
            return "";
        }
    }

    /**
     * Gives "R+" followed by the resolution at index; the guards are the same as in
     * getPlaySourceSE.
     */
    public static String getPlaySourceRate(ArrayList<PlayInfo> playSource,int index) {
        if (null == playSource) {
            return "";
        } else if (playSource.size() < 0) {
            return "";
        } else if (index < playSource.size()) {
            return "R+" + playSource.get(index).getResolution();
        } else {
            return "";
        }
    }
}
