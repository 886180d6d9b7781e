/*
 * Resolves a GitHub file page URL to the download URL of the Git LFS object it points to.
 * parseFilePath splits the page URL into user, repository and file path. calculateVideoUrl fetches
 * the raw file, which it expects to be an LFS pointer, and takes the object id from its oid line.
 * It then asks the repository's LFS objects endpoint for JSON and reads _links.download.href from
 * the answer. Empty results return null, and network failures surface as IOException.
 */
package com.cv.media.m.player.play;

import com.cv.media.lib.log.Logger;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.apache.commons.lang3.tuple.Triple;

public class GithubData {
    private static final String TAG = GithubData.class.getSimpleName();
    private final static String HTTPS_HOST = "https://github.com/";
    private final static String DEFAULT_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64; rv:10.0) Gecko/20150101 Firefox/44.0 (Chrome)";

    /**
     * Only the https form of the host is accepted, matched case-insensitively, so http links
     * return false.
     */
    public static boolean isSupportUrl(final String githubUrl) {
        if ((!StringUtils.isEmpty(githubUrl)) && (StringUtils.startsWithIgnoreCase(githubUrl, HTTPS_HOST))) {
            return true;
        }

        return false;
    }

    public static String calculateVideoUrl(final String githubUrl) throws IOException {
        return calculateVideoUrl(githubUrl, DEFAULT_USER_AGENT);
    }

    /**
     * userAgent is sent only on the raw-file request, and a null value skips the header.
     */
    public static String calculateVideoUrl(final String githubUrl, final String userAgent) throws IOException {
        if (githubUrl == null) {
            return null;
        }

        Triple<String, String, String> userRepoPath = parseFilePath(githubUrl);
        if (userRepoPath == null) {
            return null;
        }

        String userName = userRepoPath.getLeft();
        String repoName = userRepoPath.getMiddle();
        String filePath = userRepoPath.getRight();

        String oidMetaUrl = "https://raw.githubusercontent.com/" + userName + "/" + repoName + "/" + filePath;

        URL oidUrl = URI.create(oidMetaUrl).toURL();
        URLConnection oidUrlConn = oidUrl.openConnection();
        if (userAgent != null) {
            oidUrlConn.setRequestProperty("User-Agent", userAgent);
        }
        InputStream oidMetaStream = oidUrlConn.getInputStream();
        String oidInfoStr = IOUtils.toString(oidMetaStream);
        if (oidInfoStr == null) {
            Logger.e(TAG, "Can't get content from server: %s", filePath);
            return null;
        }

        // close stream
        IOUtils.closeQuietly(oidMetaStream);

        // Matches a line such as "oid sha256:abc…". Group 1 is everything after the colon up to
        // the end of that line, which is the hash without its algorithm prefix.
        Pattern oidPatt = Pattern.compile("oid \\w*:(.*)");
        Matcher oidMatcher = oidPatt.matcher(oidInfoStr);
        String oid = null;
        if (oidMatcher.find()) {
            oid = oidMatcher.group(1);
        }

        if (oid == null) {
            Logger.e(TAG, "Can't parse oid from info content: %s", filePath);
            return null;
        }

        String downloadMetaFormat = "https://github.com/%s/%s.git/info/lfs/objects/%s";
        String downloadMetaUrl = String.format(downloadMetaFormat, userName, repoName, oid);

        URL downloadMeta = URI.create(downloadMetaUrl).toURL();
        URLConnection downMetaConn = downloadMeta.openConnection();
        // The git-lfs JSON media type is requested so that the body can be parsed as JSON below.
        downMetaConn.setRequestProperty("Accept", "application/vnd.git-lfs+json");
        InputStream downMetaStream = downMetaConn.getInputStream();
        String downMetaStr = IOUtils.toString(downMetaStream);
        IOUtils.closeQuietly(downMetaStream);

        if (downMetaStr == null) {
            Logger.e(TAG, "Can't get down meta from server: %s", filePath);
            return null;
        }

        JsonParser jsonParser = new JsonParser();
        JsonElement downMetaJson = jsonParser.parse(downMetaStr);

        // A missing member makes this chain throw an unchecked exception instead of returning
        // null.
        String downUrl =
                downMetaJson.getAsJsonObject().getAsJsonObject("_links").getAsJsonObject("download").get("href")
                        .getAsString();

        return downUrl;
    }

    /**
     * Strips the https host prefix and any query string. The first segment becomes the user, the
     * second the repository, and everything after the third segment the file path; the third
     * segment itself is dropped. Returns null unless all three parts are found, so user/repo/v.mp4
     * fails because nothing follows a third slash.
     */
    private static Triple<String, String, String> parseFilePath(final String path) {
        if (path == null) {
            return null;
        }

        String workUrl = path;

        if (workUrl.startsWith(HTTPS_HOST)) {
            workUrl = workUrl.substring(HTTPS_HOST.length());
        }

        if (StringUtils.isEmpty(workUrl)) {
            return null;
        }

        // Query parameters are dropped so they cannot end up in the file path.
        int paramPos = workUrl.indexOf("?");
        if (paramPos > 0) {
            workUrl = workUrl.substring(0, paramPos);
        }

        String userName = null;
        String repoName = null;
        String filePath = null;

        int userEndPos = workUrl.indexOf("/");
        if (userEndPos > 0) {
            userName = workUrl.substring(0, userEndPos);
            if (workUrl.length() >= userEndPos + 1) {
                workUrl = workUrl.substring(userEndPos + 1);
            }
        }

        if (workUrl != null) {
            int repoEndPos = workUrl.indexOf("/");
            if (repoEndPos > 0) {
                repoName = workUrl.substring(0, repoEndPos);
                if (workUrl.length() >= repoEndPos + 1) {
                    workUrl = workUrl.substring(repoEndPos + 1);
                }
            }
        }

        if (workUrl != null) {
            int pathEndPos = workUrl.indexOf("/");
            if (pathEndPos > 0) {
                filePath = workUrl.substring(pathEndPos + 1);
            }
        }

        if (userName == null || repoName == null || filePath == null) {
            Logger.d(TAG, "Can not parse user/repo/path from path: %s", path);
            return null;
        }

        Triple<String, String, String> triple = new ImmutableTriple(userName, repoName, filePath);

        return triple;
    }

}
