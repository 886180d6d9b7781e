/*
 * Scans SRT text for timing lines and gathers the text lines after each one, using Time.parse for
 * both times.
 */
package com.cv.media.c.subtitle.format;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.TreeMap;

/** Reads SRT text into captions keyed by their index. */
public class SrtParser {
    public static TreeMap<Integer, Caption> parse(Reader in) throws IOException {
        TreeMap<Integer, Caption> captions = new TreeMap<>();
        BufferedReader r = new BufferedReader(in);
        String line;
        while ((line = r.readLine()) != null) {
            line = line.replace("\uFEFF", "").trim();
            // Counter lines and blank lines have no arrow and are skipped; the counter number is
            // never read.
            if (!line.contains("-->")) continue;
            String[] t = line.split("-->");
            Caption c = new Caption();
            c.start = Time.parse(t[0]);
            // Keeps only the first token after the arrow, so "00:00:02,500 X1:10" gives just the
            // end time.
            c.end = Time.parse(t[1].trim().split("\\s")[0]);
            c.beginPos = c.start;
            c.endPos = c.end;
            StringBuilder text = new StringBuilder();
            // Text ends at a blank line or at end of input; each line is trimmed and the lines are
            // joined with <br/>.
            while ((line = r.readLine()) != null && !line.trim().isEmpty()) {
                if (text.length() > 0) text.append("<br/>");
                text.append(line.trim());
            }
            c.content = text.toString();
            // Keys are 0, 1, 2 in order of appearance, taken from the map's size rather than from
            // the file's counters.
            captions.put(captions.size(), c);
        }
        return captions;
    }
}
