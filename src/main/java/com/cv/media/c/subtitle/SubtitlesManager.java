/*
 * Keeps subtitle state per player key in a map of Sub objects that callers build with Builder and
 * register with bindSubText. loadSubtitles or setSubLanguage fetches the file list from
 * SubApiServer on an IO thread, and selectAndRead downloads and parses the chosen SRT, applying
 * every result on the main thread. A fresh reading token per read lets only the newest one land.
 * Once startSubService runs, a main-thread ticker every 200 ms finds the caption at the player
 * position minus the offset and passes it to the text listener only when it changes. The feedback
 * methods post forms to the same server.
 */
package com.cv.media.c.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;

import com.cv.media.c.subtitle.format.Caption;
import com.cv.media.c.subtitle.format.SrtParser;
import com.cv.media.c.subtitle.listener.OnChooseLocalSubListener;
import com.cv.media.c.subtitle.listener.OnLoadSubListener;
import com.cv.media.c.subtitle.listener.OnSubCallback;
import com.cv.media.c.subtitle.listener.OnSubQualityFeedback;
import com.cv.media.c.subtitle.listener.OnSubTextListener;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.c.subtitle.model.PlaySubtitlesStatusInfo;
import com.cv.media.c.subtitle.model.SubtitlesParam;
import com.cv.media.c.subtitle.server.SubApiServer;
import com.cv.media.lib.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subtitles of the playing titles, one Sub per key: finds the files of the title's language on
 * the subtitle server, reads the chosen SRT (or a local file), and while started shows the caption
 * at the player position plus the time offset through the OnSubTextListener.
 */
public class SubtitlesManager {
    private static final String TAG = "SubtitlesManager";
    /**
     * This is the state after a successful read; any failure replaces it with the error message,
     * or "error" when the message is null.
     */
    public static final String STATUS_INITIAL = "Initial";
    /**
     * Font sizes by dialog position; setSubFontSize clamps the position, so 5 picks index 2 (44)
     * and -1 picks 28.
     */
    private static final int[] TEXT_SIZES = {28, 36, 44};
    /**
     * Colours by dialog position, clamped the same way as TEXT_SIZES.
     */
    private static final int[] TEXT_COLORS = {Color.YELLOW, Color.WHITE, Color.GRAY};
    private static final SubtitlesManager INSTANCE = new SubtitlesManager();

    /**
     * One Sub per player key; bindSubText replaces an entry, and unbindSubText removes it and
     * stops its ticker.
     */
    private final Map<Long, Sub> subs = new HashMap<>();
    /**
     * Main-looper handler: the ticker runs here, so tick reads Sub state on the same thread where
     * the reactive results are applied.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SubtitlesManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fills one Sub; create returns that same instance every time, so two create calls give one
     * shared Sub.
     */
    public static class Builder {
        private final Sub sub = new Sub();

        public Builder with(Context context) {
            sub.context = context;
            return this;
        }

        public Builder setSubParam(SubtitlesParam param) {
            sub.param = param;
            return this;
        }

        public Builder setSubTextListener(OnSubTextListener l) {
            sub.textListener = l;
            return this;
        }

        public Builder setLoadSubListener(OnLoadSubListener l) {
            sub.loadListener = l;
            return this;
        }

        public Builder setSubCallback(OnSubCallback c) {
            sub.callback = c;
            return this;
        }

        public Sub create() {
            return sub;
        }
    }

    /**
     * Per-key state. An index of -1 means no subtitle is selected; captions, offsetMs and shown
     * describe what the ticker displays.
     */
    public static class Sub {
        Context context;
        SubtitlesParam param;
        OnSubTextListener textListener;
        OnLoadSubListener loadListener;
        OnSubCallback callback;
        final ArrayList<PlaySubtitlesInfo> list = new ArrayList<>();
        int index = -1;
        TreeMap<Integer, Caption> captions = new TreeMap<>();
        final PlaySubtitlesStatusInfo status = new PlaySubtitlesStatusInfo();
        /**
         * Chosen when the Sub is built: the saved subtitle language, else the system language,
         * since withDefault is true.
         */
        String language = SubtitleSettingsManager.getInstance().getSubtitleLangString(true);
        String state = STATUS_INITIAL;
        long offsetMs;
        boolean started;
        boolean paused;
        int pausedAt;
        long startTime;
        Caption shown;
        Runnable ticker;
        /**
         * Token of the newest read; a finishing read whose token is no longer here is discarded,
         * so a slow older download can't overwrite a newer choice.
         */
        Object reading;

        /**
         * Subtitles start switched on; setSubSwitch turns them off.
         */
        Sub() {
            status.setSubtitleOn(true);
        }
    }

    private Sub sub(long key) {
        return subs.get(key);
    }

    /**
     * Unbinding first stops the previous Sub's ticker for this key, which would otherwise keep
     * reposting itself.
     */
    public void bindSubText(long key, Sub sub) {
        unbindSubText(key);
        subs.put(key, sub);
    }

    /**
     * Removing the pending callback ends the ticker loop, because the ticker reposts itself only
     * from inside run.
     */
    public void unbindSubText(long key) {
        Sub s = subs.remove(key);
        if (s != null && s.ticker != null) handler.removeCallbacks(s.ticker);
    }

    public Object getSub(long key) {
        return sub(key);
    }

    public String getSubtitltStatus(long key) {
        Sub s = sub(key);
        return s == null ? "" : s.state;
    }

    /** Looks up the title's subtitles in the current language and reads the first. */
    public void loadSubtitles(long key) {
        // The list request runs on an IO thread; the first entry is read, and an empty list goes
        // through selectAndRead(-1) to the failure path.
        final Sub s = sub(key);
        if (s == null) return;
        Observable.fromCallable(() -> SubApiServer.getInstance().getSubtitlesList(s.param, s.language))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    s.list.clear();
                    s.list.addAll(list);
                    selectAndRead(s, list.isEmpty() ? -1 : 0);
                }, e -> failed(s, e));
    }

    /**
     * Logs the error, records its message as the state that statSwitch shows, and tells the load
     * listener.
     */
    private void failed(Sub s, Throwable e) {
        Logger.e(TAG, "subtitle load failed: " + e.getMessage());
        s.state = e.getMessage() == null ? "error" : e.getMessage();
        if (s.loadListener != null) s.loadListener.onLoadSubFail();
    }

    private void selectAndRead(final Sub s, int index) {
        // The new token is set before the range check, so even a failed selection cancels a read
        // still in flight.
        final Object reading = s.reading = new Object();
        s.index = index;
        // When the index is out of range, including -1 from an empty list, the captions and status
        // info are cleared and the load fails with "no subtitles".
        if (index < 0 || index >= s.list.size()) {
            s.captions = new TreeMap<>();
            s.status.setSubtitlesInfo(null);
            failed(s, new IllegalStateException("no subtitles"));
            return;
        }
        final PlaySubtitlesInfo info = s.list.get(index);
        // The offset comes from the entry's stored offset, which setSubTime keeps updated, so
        // returning to a file restores its shift.
        s.offsetMs = info.getTimeOffset();
        s.status.setSubtitlesInfo(info);
        Observable.fromCallable(() -> {
            // When the list entry has no URL, the server is asked for one by id before the text is
            // downloaded and parsed.
            String url = TextUtils.isEmpty(info.getUrl()) ? SubApiServer.getInstance().getSubtitlesUrl(info.getId()) : info.getUrl();
            return SrtParser.parse(new StringReader(SubApiServer.getInstance().getSubtitlesText(url)));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                    // Results of a superseded read are dropped, both on success and on error.
                    if (s.reading == reading) loaded(s, c);
                }, e -> {
                    if (s.reading == reading) failed(s, e);
                });
    }

    /**
     * Installs the captions, resets the state and clears the shown text, so the next tick shows
     * the new file's caption; the callback learns the selected id and language before the load
     * listener hears of success.
     */
    private void loaded(Sub s, TreeMap<Integer, Caption> captions) {
        s.captions = captions;
        s.state = STATUS_INITIAL;
        clearShown(s);
        if (s.callback != null && s.index >= 0) s.callback.onSubtitleSelected(s.list.get(s.index).getId(), s.language);
        if (s.loadListener != null) s.loadListener.onLoadSubSucess();
    }

    public void startSubService(long key) {
        final Sub s = sub(key);
        // A second start does nothing, so each Sub has at most one ticker loop.
        if (s == null || s.started) return;
        s.started = true;
        // startTime is the base of the duration feedback; updateSubStartTime resets it.
        s.startTime = System.currentTimeMillis();
        s.ticker = new Runnable() {
            @Override
            public void run() {
                tick(s);
                // Reposts itself every 200 ms until unbindSubText removes it.
                handler.postDelayed(this, 200);
            }
        };
        handler.post(s.ticker);
    }

    /** The caption at a player position (ms), taking the offset into account; null between captions. */
    public Caption captionAt(long key, long positionMs) {
        Sub s = sub(key);
        return s == null ? null : captionAt(s, positionMs);
    }

    private static Caption captionAt(Sub s, long positionMs) {
        // Shifts the position by the offset: position 10000 ms with offset 500 gives t = 9500,
        // which matches a caption from 9000 to 10000 (the end is exclusive).
        long t = positionMs - s.offsetMs;
        // Scans in key order and stops at the first caption starting after t, so it relies on the
        // keys ordering the captions by start time.
        for (Caption c : s.captions.values()) {
            if (c.start.getMilliseconds() <= t && t < c.end.getMilliseconds()) return c;
            if (c.start.getMilliseconds() > t) break;
        }
        return null;
    }

    private void tick(Sub s) {
        // Without both listeners the tick does nothing at all.
        if (s.textListener == null || s.callback == null) return;
        if (s.paused || !s.status.isSubtitleOn() || !s.callback.isInPlaybackState()) {
            // Switching subtitles off clears the text once; a pause or a player that is not
            // playing leaves the last caption on screen.
            if (!s.status.isSubtitleOn() && s.shown != null) {
                s.shown = null;
                s.textListener.onSubText(Html.fromHtml(""));
            }
            return;
        }
        Caption c = captionAt(s, s.callback.getCurrentPlayPosition());
        // Reference comparison: the listener is called only when the caption changes, including to
        // null between captions, and not on every tick.
        if (c != s.shown) {
            s.shown = c;
            s.textListener.onSubText(Html.fromHtml(c == null ? "" : c.content));
        }
    }

    private static void clearShown(Sub s) {
        // Setting shown to null makes the next tick send whatever caption is current again, for
        // example after an offset change.
        if (s.shown != null && s.textListener != null) s.textListener.onSubText(Html.fromHtml(""));
        s.shown = null;
    }

    public PlaySubtitlesInfo getCurrentSubtitle(long key) {
        Sub s = sub(key);
        return s == null || s.index < 0 || s.index >= s.list.size() ? null : s.list.get(s.index);
    }

    public PlaySubtitlesInfo getSelectedSubInfo(long key) {
        return getCurrentSubtitle(key);
    }

    public ArrayList<PlaySubtitlesInfo> getSubtitlesInfoList(long key) {
        Sub s = sub(key);
        return s == null ? new ArrayList<>() : new ArrayList<>(s.list);
    }

    public int getSubtitlesIndex(long key) {
        Sub s = sub(key);
        return s == null ? -1 : s.index;
    }

    public PlaySubtitlesStatusInfo getPlaySubtitlesStatusInfo(long key) {
        Sub s = sub(key);
        return s == null ? null : s.status;
    }

    public void updatePlaySubtitlesStatusInfo(long key) {
        Sub s = sub(key);
        if (s == null) return;
        // Refreshes the status object from the current selection and language.
        s.status.setSubtitlesInfo(getCurrentSubtitle(key));
        s.status.setLanguage(s.language);
    }

    /** After the current subtitle was set as default: it alone is the priority one. */
    public void resetSubtitlePriority(long key) {
        Sub s = sub(key);
        if (s == null) return;
        // Only the selected entry keeps priority; with index -1 every entry loses it.
        for (int i = 0; i < s.list.size(); i++) s.list.get(i).setPriority(i == s.index);
    }

    public Observable<ArrayList<PlaySubtitlesInfo>> getSubtitlesList(long key) {
        final Sub s = sub(key);
        // There is no subscribeOn here, so the caller picks the thread of the request. The list is
        // replaced, but nothing is selected or read.
        return Observable.fromCallable(() -> SubApiServer.getInstance().getSubtitlesList(s.param, s.language))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    s.list.clear();
                    s.list.addAll(list);
                });
    }

    /** Shows the subtitle statistics line; true when there is a subtitle to report on. */
    public boolean statSwitch(long key) {
        Sub s = sub(key);
        if (s == null || s.textListener == null) return false;
        PlaySubtitlesInfo info = getCurrentSubtitle(key);
        // Example line: "a.srt [en] offset 500ms, 320 captions"; with no selection, the state text
        // (such as the last error) is shown instead.
        s.textListener.onSubTextStat(new SpannableString(info == null ? s.state
                : info.getFilename() + " [" + info.getLanguage() + "] offset " + s.offsetMs + "ms, " + s.captions.size() + " captions"));
        return info != null;
    }

    public void updateSubStartTime(long key) {
        Sub s = sub(key);
        if (s != null) s.startTime = System.currentTimeMillis();
    }

    public int getTimeOffset(long key) {
        Sub s = sub(key);
        return s == null ? 0 : (int) s.offsetMs;
    }

    public void setSubSwitch(long key, boolean on) {
        Sub s = sub(key);
        if (s != null) s.status.setSubtitleOn(on);
    }

    public void setSwitch(long key, boolean on) {
        setSubSwitch(key, on);
    }

    public boolean isAdminSubtitleOn(long key) {
        Sub s = sub(key);
        return s != null && s.status.isSubtitleOn();
    }

    public void setLanguageChoose(long key, String code) {
        Sub s = sub(key);
        if (s != null) s.language = code;
    }

    public void setSubLanguage(long key, String text, String code, Observer<ArrayList<PlaySubtitlesInfo>> observer) {
        final Sub s = sub(key);
        if (s == null) return;
        // The language is stored before the fetch so that the list is requested in the new
        // language; reading of the first result starts before the observer receives the list.
        s.language = code;
        s.status.setLanguage(code);
        getSubtitlesList(key).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> selectAndRead(s, list.isEmpty() ? -1 : 0))
                .subscribe(observer);
    }

    public void setSubItemSelected(long key, PlaySubtitlesInfo info, int position) {
        Sub s = sub(key);
        // The info argument is not used; the position alone selects, and the same position is read
        // again.
        if (s != null) selectAndRead(s, position);
    }

    public void setSubListItemSelected(long key, int position) {
        Sub s = sub(key);
        // Reselecting the current index is skipped.
        if (s != null && position != s.index) selectAndRead(s, position);
    }

    public void setSubListOnFocus(long key) {
    }

    public boolean setOnSubSelected(long key, int newIndex, int oldIndex) {
        Sub s = sub(key);
        // Rejects an unchanged or out-of-range index with false, before any read starts.
        if (s == null || newIndex == oldIndex || newIndex < 0 || newIndex >= s.list.size()) return false;
        selectAndRead(s, newIndex);
        return true;
    }

    /** Sets the time offset in seconds (the subtitle dialog's ±0.5 s steps). */
    public void setSubTime(long key, double seconds) {
        Sub s = sub(key);
        if (s == null) return;
        // Converts seconds to rounded milliseconds: 1.5 gives 1500 and -0.5 gives -500.
        s.offsetMs = Math.round(seconds * 1000);
        PlaySubtitlesInfo info = getCurrentSubtitle(key);
        // The offset is stored on the entry too, so selectAndRead picks it up when this file is
        // chosen again.
        if (info != null) info.setTimeOffset(s.offsetMs);
        clearShown(s);
    }

    public void setSubFontSize(long key, int position) {
        Sub s = sub(key);
        if (s == null) return;
        s.status.setDefaultTextSize(position);
        if (s.textListener != null) s.textListener.onSubTextSize(TEXT_SIZES[Math.max(0, Math.min(position, TEXT_SIZES.length - 1))]);
    }

    public void setSubFontColor(long key, int position) {
        Sub s = sub(key);
        if (s == null) return;
        s.status.setDefaultTextColor(position);
        if (s.textListener != null) s.textListener.onSubTextColor(TEXT_COLORS[Math.max(0, Math.min(position, TEXT_COLORS.length - 1))]);
    }

    public void pauseSubtitle(long key, int position) {
        Sub s = sub(key);
        if (s == null) return;
        s.paused = true;
        s.pausedAt = position;
    }

    public void playSubtitle(long key) {
        Sub s = sub(key);
        if (s != null) s.paused = false;
    }

    public void shiftSubtitle(long key) {
        Sub s = sub(key);
        if (s != null) clearShown(s);
    }

    public TreeMap<Integer, Caption> getCaptions(long key) {
        Sub s = sub(key);
        // Returns the Sub's own map, not a copy, or an empty map when the key is unbound.
        return s == null ? new TreeMap<>() : s.captions;
    }

    /** The subtitle shift view's offset (ms). */
    public void setInitCall(long key, Integer shiftMs) {
        Sub s = sub(key);
        if (s == null || shiftMs == null) return;
        // Converts milliseconds back to seconds for setSubTime: 1200 gives 1.2, which ends as 1200
        // ms.
        setSubTime(key, shiftMs / 1000.0);
    }

    public void chooseLocalSubtitles(long key, final File file, final String charset, final OnChooseLocalSubListener listener) {
        final Sub s = sub(key);
        if (s == null) return;
        // A local file supersedes any server read still in flight.
        final Object reading = s.reading = new Object();
        Observable.fromCallable(() -> {
            // Decoded with the given charset name; try-with-resources closes the file whether
            // parsing succeeds or throws.
            try (InputStreamReader r = new InputStreamReader(new FileInputStream(file), charset)) {
                return SrtParser.parse(r);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(c -> {
            if (s.reading != reading) return;
            PlaySubtitlesInfo info = new PlaySubtitlesInfo();
            // The local file is appended as a new entry with a "local:" id and selected as the
            // last index, with no offset.
            info.setId("local:" + file.getAbsolutePath());
            info.setFilename(file.getName());
            info.setLanguage(s.language);
            info.setSource("local");
            s.list.add(info);
            s.index = s.list.size() - 1;
            s.offsetMs = 0;
            s.status.setSubtitlesInfo(info);
            loaded(s, c);
            if (listener != null) listener.success();
        }, e -> {
            // On failure only the listener is told; the state and the selection stay as they were.
            if (listener != null) listener.failed(e);
        });
    }

    public Observable<Boolean> subTitleFeedback(String subId, String uid, String mac, String size) {
        // Nothing is sent until the observable is subscribed, and no scheduler is set, so the
        // caller chooses the thread.
        return Observable.fromCallable(() -> {
            Map<String, String> form = new HashMap<>();
            form.put("type", "default");
            form.put("subId", subId);
            form.put("uid", uid);
            form.put("mac", mac);
            form.put("size", size);
            return SubApiServer.getInstance().feedback(form);
        });
    }

    public void sendSubtitlesQualityFeedback(long key, String subId, int points, OnSubQualityFeedback listener) {
        Map<String, String> form = new HashMap<>();
        form.put("type", "quality");
        form.put("subId", subId);
        form.put("points", String.valueOf(points));
        Observable.fromCallable(() -> SubApiServer.getInstance().feedback(form))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    if (listener == null) return;
                    // A false answer from the server reaches the listener as a failure.
                    if (ok) listener.success();
                    else listener.failed(new IllegalStateException("feedback refused"));
                }, e -> {
                    if (listener != null) listener.failed(e);
                });
    }

    public void sendSubtitlesDurationFeedback(long key) {
        Sub s = sub(key);
        PlaySubtitlesInfo info = getCurrentSubtitle(key);
        if (s == null || info == null) return;
        Map<String, String> form = new HashMap<>();
        form.put("type", "duration");
        form.put("subId", info.getId());
        // The duration is the time in ms since startSubService or the last updateSubStartTime.
        form.put("duration", String.valueOf(System.currentTimeMillis() - s.startTime));
        // Sent in the background; errors are only logged.
        Observable.fromCallable(() -> SubApiServer.getInstance().feedback(form))
                .subscribeOn(Schedulers.io()).subscribe(ok -> {
                }, e -> Logger.e(TAG, "duration feedback failed: " + e.getMessage()));
    }

    public static Observable<Boolean> afferentTimeOffset(String subId, String uid, String mac, Integer offsetMs) {
        // Static and cold like subTitleFeedback; the offset is sent as its decimal string.
        return Observable.fromCallable(() -> {
            Map<String, String> form = new HashMap<>();
            form.put("type", "offset");
            form.put("subId", subId);
            form.put("uid", uid);
            form.put("mac", mac);
            form.put("offset", String.valueOf(offsetMs));
            return SubApiServer.getInstance().feedback(form);
        });
    }
}
