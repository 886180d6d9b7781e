/*
 * Recognises page URLs on one fixed host over http or https and resolves such a page to a direct
 * media link. calculateVideoUrl downloads the page, cuts out the first video element, then returns
 * the first i- or v-subdomain link inside it, or null when any step finds nothing.
 */
package com.cv.media.m.player.play;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public class EroshareData {

    /**
     * True only for a non-empty URL that starts with either scheme of the host, compared
     * case-insensitively.
     */
    public static boolean isSupportUrl(final String eroUrl) {
        if ((!StringUtils.isEmpty(eroUrl))
                && (StringUtils.startsWithIgnoreCase(eroUrl, "http://eroshare.com/")
                        || StringUtils.startsWithIgnoreCase(eroUrl, "https://eroshare.com/"))) {
            return true;
        }
        return false;
    }

    public static String calculateVideoUrl(final String eroUrl, final String quality, final boolean fallback)
            throws IOException {
        String mediaUrl = null;

        final URL url = URI.create(eroUrl).toURL();
        final String infoStr = IOUtils.toString(url.openConnection().getInputStream());
        if (infoStr == null) {
            return null;
        }

        // DOTALL lets the lazy match span line breaks, so group 1 runs from the first video tag up
        // to its closing tag.
        final Pattern postBodyPatt = Pattern.compile("(<video id=.*?)<\\/video>", Pattern.DOTALL);
        final Matcher postBodyMatcher = postBodyPatt.matcher(infoStr);
        if (!postBodyMatcher.find()) {
            return null;
        }

        final String postBodyArea = postBodyMatcher.group(1);
        if (postBodyArea == null) {
            return null;
        }

        // The link stops at the next double quote, so only the quoted attribute value is captured.
        final Pattern dataPatt = Pattern.compile("(https?://(?:i|v)\\.eroshare\\.com/[^\"]+)");
        final Matcher dataMatcher = dataPatt.matcher(postBodyArea);
        if (!dataMatcher.find()) {
            return null;
        }

        final String linkUrl = dataMatcher.group(1);
        mediaUrl = linkUrl;

        return mediaUrl;
    }
}
