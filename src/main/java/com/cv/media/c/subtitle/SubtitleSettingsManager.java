package com.cv.media.c.subtitle;

import com.cv.media.lib.storage.mmkv.CommonPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The subtitle languages the web config offers and the user's subtitle language. */
public class SubtitleSettingsManager {
    private static final SubtitleSettingsManager INSTANCE = new SubtitleSettingsManager();
    private final List<String> configSubLangList = new ArrayList<>();

    public static SubtitleSettingsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfigSubLangList(List<String> langs) {
        configSubLangList.clear();
        if (langs != null) configSubLangList.addAll(langs);
    }

    public synchronized List<String> getConfigSubLangList() {
        return new ArrayList<>(configSubLangList);
    }

    /**
     * The subtitle language: the saved choice, else the system language when the config offers it
     * (or when withDefault), else the first offered language.
     */
    public synchronized String getSubtitleLangString(boolean withDefault) {
        String saved = CommonPreference.getInstance().getString("subtitle_language", "");
        if (!saved.isEmpty()) return saved;
        String system = Locale.getDefault().getLanguage();
        if (withDefault || configSubLangList.isEmpty() || configSubLangList.contains(system)) return system;
        return configSubLangList.get(0);
    }
}
