package com.cv.media.m.home;

import com.cv.media.c.interfaces.service.vod.UiCfg;

import java.util.List;
import java.util.Objects;

/**
 * Comparisons of the home's page configurations.
 */
public class UiCfgExtension {

    /**
     * Whether the two lists of page configurations differ (in order, id, title, layout or images).
     */
    public static boolean isDiff(List<UiCfg> old, List<UiCfg> now) {
        if (old == null || now == null) {
            return old != now;
        }
        if (old.size() != now.size()) {
            return true;
        }
        for (int i = 0; i < old.size(); i++) {
            UiCfg a = old.get(i);
            UiCfg b = now.get(i);
            if (!Objects.equals(a.getId(), b.getId())
                    || !Objects.equals(a.getTitle(), b.getTitle())
                    || a.uiKey != b.uiKey
                    || !Objects.equals(a.getBackground(), b.getBackground())
                    || !Objects.equals(a.getLogo(), b.getLogo())
                    || !Objects.equals(a.getLogoHighlight(), b.getLogoHighlight())) {
                return true;
            }
        }
        return false;
    }
}
