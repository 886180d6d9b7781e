/*
 * Reads metadata out of cloud file names of the form id, underscore, name, underscore, rest, where
 * the id is tt with 6 or 7 digits, or mm or aa with 8 digits, in any letter case. Each method
 * tries the three id forms in the fixed order tt, mm, aa, and the first match wins. parseMetaInfo
 * turns the rest into season, episode, quality and a 3D flag, filling in defaults, and returns
 * them in a map. parseVideoName returns only the name segment. The methods share nothing but the
 * static patterns held in the fields.
 */
package com.cv.media.m.player.cloud;

import android.text.TextUtils;

import com.cv.media.lib.common_utils.utils.PatternUtils;
import com.cv.media.lib.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CloudFileParser {

    private final static String TAG = CloudFileParser.class.getSimpleName();
    /**
     * find() searches anywhere in the string, so an id inside a longer name still matches; the
     * ERROR group is lowercased on return.
     */
    private final static Pattern IMDB_PATTERN = PatternUtils.patt("(?i)(tt\\d{6,7})");
    private final static Pattern MM_PATTERN = PatternUtils.patt("(?i)(mm\\d{8})");
    private final static Pattern AA_PATTERN = PatternUtils.patt("(?i)(aa\\d{8})");

    /**
     * Group 2 is lazy and stops at the first underscore after the id, so the name cannot contain
     * an underscore; group 3 takes everything else. For example, "tt1234567_Show_S01E02_Q1080p"
     * gives "Show" and "S01E02_Q1080p".
     */
    private static Pattern VIDEO_NAME_TT = Pattern.compile("(?i)(tt\\d{6,7})_(.*?)_(.*)");
    private static Pattern VIDEO_NAME_MM = Pattern.compile("(?i)(mm\\d{8})_(.*?)_(.*)");
    private static Pattern VIDEO_NAME_AA = Pattern.compile("(?i)(aa\\d{8})_(.*?)_(.*)");


    /**
     * Returns the first id found in tt, mm, aa order, lowercased, so a name that holds both a tt
     * and an mm id yields the tt id; null input gives null.
     */
    private static String parseMetaId(String fileName) {
        if (fileName == null) {
            return null;
        }

        // imdb id
        Matcher matcher = IMDB_PATTERN.matcher(fileName);
        if (matcher.find()) {
            return matcher.group(1).toLowerCase();
        }

        // mm id
        matcher = MM_PATTERN.matcher(fileName);
        if (matcher.find()) {
            return matcher.group(1).toLowerCase();
        }

        // aa id
        matcher = AA_PATTERN.matcher(fileName);
        if (matcher.find()) {
            return matcher.group(1).toLowerCase();
        }

        // not found meta id
        return null;
    }

    /**
     * Checks the "3d" value that parseMetaInfo stores under "format"; a null format gives false.
     */
    public static boolean is3D(String format) {
        return "3d".equalsIgnoreCase(format);
    }

    /**
     * @return Map
     * ttid: String
     * season: int
     * episode: int
     * quality: String
     * format: String
     * extra: always null
     */
    public static Map<String, Object> parseMetaInfo(String cloudFileName) {

        String ttId = "";
        String video = "";
        String videoExtra = "";

        // A null cloudFileName makes Pattern.matcher throw a NullPointerException, which is caught
        // here so the method returns null.
        try {
            final String fileName = cloudFileName;
            Matcher videoTTM = VIDEO_NAME_TT.matcher(fileName);
            if (videoTTM.find()) {
                // Under "ttid" the id keeps its original case, unlike parseMetaId, which
                // lowercases it.
                ttId = videoTTM.group(1);
                video = videoTTM.group(2);
                videoExtra = videoTTM.group(3);
            } else {
                Matcher videoMMM = VIDEO_NAME_MM.matcher(fileName);
                if (videoMMM.find()) {
                    ttId = videoMMM.group(1);
                    video = videoMMM.group(2);
                    videoExtra = videoMMM.group(3);


                } else {
                    Matcher videoAAM = VIDEO_NAME_AA.matcher(fileName);
                    if (videoAAM.find()) {
                        ttId = videoAAM.group(1);
                        video = videoAAM.group(2);
                        videoExtra = videoAAM.group(3);
                    } else {
                        Logger.e(TAG, "cloud file parse error, not standard file name: %s", cloudFileName);
                        return null;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "parse error: %s", cloudFileName);
            return null;
        }

        if (TextUtils.isEmpty(ttId)) {
            return null;
        }

        // 是否为3D情报
        Matcher matcher3D = Pattern.compile("(?i)_3d").matcher(videoExtra);
        final String format = matcher3D.find() ? "3d" : null;

        String seasonText = null;
        String episodeText = null;

        // Accepts up to three characters of any kind between the season and the episode, so "S1 -
        // E5" gives season "1" and episode "5", and "S01E02" gives "01" and "02". The text up to
        // the end of the match is dropped so the quality search only looks after it.
        Matcher epMatcher = Pattern.compile("(?i)S(\\d{1,2}).{0,3}E(\\d{1,3})").matcher(videoExtra);
        if (epMatcher.find()) {
            seasonText = StringUtils.trimToEmpty(epMatcher.group(1));
            episodeText = StringUtils.trimToEmpty(epMatcher.group(2));
            videoExtra = videoExtra.substring(epMatcher.end());

        } else {
            // The fallback matches the first E or e followed by digits anywhere in the rest; the
            // season stays unset, and its default of 1 is used.
            epMatcher = Pattern.compile("(?i)E(\\d{1,3})").matcher(videoExtra);
            if (epMatcher.find()) {
                episodeText = StringUtils.trimToEmpty(epMatcher.group(1));
                videoExtra = videoExtra.substring(epMatcher.end());
            }
        }

        String qualityText = null;
        // Runs on the trimmed rest, so a _Q marker before the episode marker is ignored; "_Q1080P"
        // gives "1080p".
        Matcher qualityMatcher = Pattern.compile("(?i)_Q([a-zA-Z0-9]+)").matcher(videoExtra);
        if (qualityMatcher.find()) {
            qualityText = qualityMatcher.group(1).toLowerCase();
        }

        int season = 1;

        // A missing or non-numeric value keeps the default 1; "01" parses to 1, and at most two or
        // three digits are captured, so parseInt cannot overflow.
        if (seasonText != null && StringUtils.isNumeric(seasonText)) {
            season = Integer.parseInt(seasonText);
        }

        int ep = 1;
        if (episodeText != null && StringUtils.isNumeric(episodeText)) {
            ep = Integer.parseInt(episodeText);
        }

        String quality = "default";
        if (qualityText != null) {
            quality = qualityText;
        }

        // HashMap accepts null values, so "format" (when the name is not 3D) and "extra" are
        // present keys that map to null.
        Map<String, Object> metaInfo = new HashMap<>();
        metaInfo.put("ttid", ttId);
        metaInfo.put("season", season);
        metaInfo.put("episode", ep);
        metaInfo.put("quality", quality);
        metaInfo.put("format", format);
        metaInfo.put("extra", null);

        return metaInfo;
    }

    /**
     * Uses the same tt, mm, aa order as parseMetaInfo but returns only group 2; a name with no
     * match, or a null name that throws, gives "".
     */
    public static String parseVideoName(String fileName) {
        try {
            Matcher videoTTM = VIDEO_NAME_TT.matcher(fileName);
            if (videoTTM.find()) {
                return videoTTM.group(2);
            } else {
                Matcher videoMMM = VIDEO_NAME_MM.matcher(fileName);
                if (videoMMM.find()) {
                    return videoMMM.group(2);
                } else {
                    Matcher videoAAM = VIDEO_NAME_AA.matcher(fileName);
                    if (videoAAM.find()) {
                        return videoAAM.group(2);
                    } else {
                        return "";
                    }
                }

            }
        } catch (Exception e) {
            return "";
        }
    }
}
