/*
 * A numeric id plus two ReportLog lists, one for playback options and one for subtitle options.
 * Both lists are null until filled, and the getters return them directly.
 */
package com.cv.media.c.config.model;

import java.io.Serializable;
import java.util.List;

public class ReportMsg implements Serializable {
    private int id;
    private List<ReportLog> report_options_playback;
    private List<ReportLog> report_options_subtitle;

    public int getId() {
        return id;
    }

    public List<ReportLog> getReport_options_playback() {
        return report_options_playback;
    }

    public List<ReportLog> getReport_options_subtitle() {
        return report_options_subtitle;
    }
}
