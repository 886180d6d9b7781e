/*
 * Keeps the app's remote configuration in memory and offers streams that fetch localized text and
 * pages. The constructor first loads bundled or saved defaults, so every getter has a value before
 * any network call. startMfc or startHot then posts a set of self-repeating Runnables on the
 * inherited handler; each download overwrites a shared field such as the report messages, player
 * pickers, play mode, Firebase config or subtitle languages. The rx* and getConfig* methods each
 * fetch a remote resource and, when that fails, fall back to a bundled asset under LOCAL_CONFIG,
 * then parse it as HTML or as localized XML text. The pass-through methods return raw ResponseBody
 * streams.
 */
package com.cv.media.c.config.webconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.cv.media.c.config.model.FirebaseConfig;
import com.cv.media.c.config.model.PlayerPicker;
import com.cv.media.c.config.model.ReportMsg;
import com.cv.media.c.config.model.SubLangConfig;
import com.cv.media.c.config.model.SubLangDo;
import com.cv.media.c.config.utils.ConfigUtils;
import com.cv.media.c.config.utils.JsonUtils;
import com.cv.media.c.config.utils.PlayModeConfigUtil;
import com.cv.media.c.config.utils.Utils;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.subtitle.SubtitleSettingsManager;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.common_utils.utils.io.IOUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * mHandler and mContext are not declared here; they come from BaseManager, and every periodic
 * action below is scheduled on that handler.
 */
public class WebConfigManager extends BaseManager {
    private static final String TAG = WebConfigManager.class.getSimpleName();

    /**
     * Holds null until startMfc or startHot runs, and after that it names the platform of the most
     * recent start call.
     */
    private Platform platform;
    /**
     * Prefix for every bundled asset path below except the subtitle language file. With Android's
     * "/" separator, a terms page for locale en resolves to config/terms/en.html.
     */
    private static final String LOCAL_CONFIG = "config" + File.separator;

    private static WebConfigManager ourInstance = null;

    /**
     * The MFC and HOT loops both write this one list, so it holds the last non-empty list that
     * either loop or the bundled issues.json produced.
     */
    private List<ReportMsg> reportMsgEntities;
    /**
     * Repeat delay for both report-message loops. The constructor sets it again to the same one
     * day.
     */
    private long mInterval = TimeUnit.DAYS.toMillis(1);
    /**
     * MFC loop for the feedback options. Each run starts one request and queues the next run, so
     * it fires once on start and then once a day while the handler holds it.
     */
    private Runnable mfcReportMsgAction = new Runnable() {
        @Override
        public void run() {
            WebConfigServer.getInstance().getApi()
                    .getFeedbackOptions()
                    .map(new Function<ResponseBody, String>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            // The whole body is read into a String here. If the read throws, the
                            // exception is dropped and null is passed on.
                            try {
                                final String str = responseBody.string();
                                return str;
                            } catch (Exception ignored) {

                            }

                            return null;
                        }
                    })
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    // The body is parsed as a JSON array of ReportMsg.
                                    List<ReportMsg> reportMsgs = JsonUtils.<List<ReportMsg>>parseJsonToList(s, new TypeToken<List<ReportMsg>>() {
                                    }.getType());
                                    // A null or empty parse result leaves the current list in
                                    // place, so a bad reply never wipes the asset defaults.
                                    if (null != reportMsgs && reportMsgs.size() > 0) {
                                        reportMsgEntities = reportMsgs;
                                        Log.d("VodConfig", "------>reportMsgEntities.size() = " + reportMsgEntities.size());
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.d("VodConfig", "------>getMfcFeedbackOptionsAll failed: " + throwable.getMessage());
                                }
                            }
                    );

            // The next run is queued right after the request starts, not after it finishes. One
            // day later it runs whatever the request's outcome was.
            mHandler.postDelayed(mfcReportMsgAction, mInterval);
        }
    };

    /**
     * HOT version of the feedback-options loop. It hits the hot endpoint but writes the same
     * reportMsgEntities field and follows the same keep-if-non-empty rule.
     */
    private Runnable hotReportMsgAction = new Runnable() {
        @Override
        public void run() {
            WebConfigServer.getInstance().getApi()
                    .getHotFeedbackOptions()
                    .map(new Function<ResponseBody, String>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            try {
                                return responseBody.string();
                            } catch (Exception ignored) {

                            }
                            return null;
                        }
                    })
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    List<ReportMsg> reportMsgs = JsonUtils.<List<ReportMsg>>parseJsonToList(s, new TypeToken<List<ReportMsg>>() {
                                    }.getType());
                                    if (null != reportMsgs && reportMsgs.size() > 0) {
                                        reportMsgEntities = reportMsgs;
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Failures are only logged. The list keeps its last good
                                    // value, and the loop still reschedules below.
                                    Logger.e(TAG, "getHotFeedbackOptionsAll failed:" + throwable.getMessage());
                                }
                            }
                    );

            mHandler.postDelayed(hotReportMsgAction, mInterval);
        }
    };

    // 播放方式配置
    private MediaPlayType playType = MediaPlayType.MPQ;
    // 播放模式配置更新定时器
    private long mPlayModeConfigInterval = TimeUnit.DAYS.toMillis(1);
    /**
     * Daily loop that downloads the play-mode config. PlayModeConfigUtil turns it into a
     * MediaPlayType stored in playType.
     */
    private Runnable mPlayModeConfigAction = new Runnable() {
        @Override
        public void run() {
            WebConfigServer.getInstance().getPlayModeConfig()
                    .map(new Function<ResponseBody, String>() {
                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            try {
                                return responseBody.string();
                            } catch (Exception ignored) {

                            }
                            return null;
                        }
                    })
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String pmConfigPlayModeStr) throws Exception {
                                    // An empty body, or one the parser turns into null, leaves
                                    // playType unchanged. Until a valid reply arrives, it stays
                                    // MPQ or whatever setPlayType last set.
                                    if (!TextUtils.isEmpty(pmConfigPlayModeStr)) {
                                        MediaPlayType mediaPlayType = PlayModeConfigUtil.parsePlayModeConfig(pmConfigPlayModeStr);
                                        if (mediaPlayType != null) {
                                            playType = mediaPlayType;
                                            Log.d("VodConfig", "------>playType = " + playType.toString());
                                        }
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.d("VodConfig", "------>getPlayModeConfig failed: " + throwable.getMessage());
                                }
                            }
                    );

            mHandler.postDelayed(mPlayModeConfigAction, mPlayModeConfigInterval);
        }
    };

    /**
     * The player picker list. The constructor fills it from bundled playerpicker.json, and the
     * loop below replaces it whenever a download yields a non-empty list.
     */
    private List<PlayerPicker> playerPickerList;
    private long mPlayerPickerInterval = TimeUnit.DAYS.toMillis(1);
    /**
     * Both startMfc and startHot post this player-picker loop, so it runs on either platform with
     * a one-day period.
     */
    private Runnable mPlayerPickerAction = new Runnable() {
        @Override
        public void run() {
            WebConfigServer.getInstance().getPlayerPicker()
                    .map(new Function<ResponseBody, String>() {
                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            try {
                                return responseBody.string();
                            } catch (Exception ignored) {
                            }
                            return null;
                        }
                    })
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    List<PlayerPicker> list = JsonUtils.<List<PlayerPicker>>parseJsonToList(s, new TypeToken<List<PlayerPicker>>() {
                                    }.getType());
                                    // Same rule as the report messages: a null or empty list from
                                    // the server is ignored, so the assets or earlier download
                                    // stay in use.
                                    if (null != list && list.size() > 0) {
                                        playerPickerList = list;
                                        Log.d("VodConfig", "------>playerPickerList.size() = " + playerPickerList.size());
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.d("VodConfig", "------>getPlayerPicker failed: " + throwable.getMessage());
                                }
                            }
                    );

            mHandler.postDelayed(mPlayerPickerAction, mPlayerPickerInterval);
        }
    };

    /**
     * The parsed Firebase config. It is filled at startup from the saved preference or the bundled
     * JSON, and replaced by each non-empty download.
     */
    private FirebaseConfig firebaseConfig;
    private long mFireConfigInterval = TimeUnit.DAYS.toMillis(1);
    /**
     * MFC loop for the Firebase config. It shares firebaseConfig and the "firebase_config"
     * preference key with the HOT loop, so the last platform started decides the cached value.
     */
    private Runnable mMfcFireConfigConfigAction = new Runnable() {
        @Override
        public void run() {
            WebConfigServer.getInstance().getMfcFirebaseConfig()
                    .map(new Function<ResponseBody, String>() {

                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            try {
                                return responseBody.string();
                            } catch (Exception ignored) {
                            }
                            return null;
                        }
                    })
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String firebaseConfigStr) throws Exception {
                                    if (!TextUtils.isEmpty(firebaseConfigStr)) {
                                        // Gson parses before the string is saved. If the JSON is
                                        // malformed, fromJson throws, putString is skipped and
                                        // RxJava sends the exception to the error consumer.
                                        firebaseConfig = GsonUtil.getGson().fromJson(firebaseConfigStr,FirebaseConfig.class);

                                        // The raw string is saved so that
                                        // initFirebaseConfigFromAssets prefers this download over
                                        // the bundled file on the next start.
                                        CommonPreference.getInstance().putString("firebase_config", firebaseConfigStr);
                                        Log.d("VodConfig", "------>null != firebaseConfigStr");
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.d("VodConfig", "------>getMfcFirebaseConfig failed: " + throwable.getMessage());
                                }
                            }
                    );

            mHandler.postDelayed(mMfcFireConfigConfigAction, mFireConfigInterval);
        }
    };

    /**
     * HOT version of the Firebase loop. It has the same parse-then-save order and the same one-day
     * period, but reads the hot endpoint.
     */
    private Runnable mHotFireConfigConfigAction = new Runnable() {
        @Override
        public void run() {
            WebConfigServer.getInstance().getHotFirebaseConfig()
                    .map(new Function<ResponseBody, String>() {

                        @Override
                        public String apply(@NonNull ResponseBody responseBody) throws Exception {
                            try {
                                return responseBody.string();
                            } catch (Exception ignored) {

                            }
                            return null;
                        }
                    })
                    .subscribe(
                            new Consumer<String>() {
                                @Override
                                public void accept(String firebaseConfigStr) throws Exception {
                                    if (!TextUtils.isEmpty(firebaseConfigStr)) {
                                        firebaseConfig = GsonUtil.getGson().fromJson(firebaseConfigStr,FirebaseConfig.class);
                                        CommonPreference.getInstance().putString("firebase_config", firebaseConfigStr);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Logger.e(TAG, throwable.getMessage());
                                }
                            }
                    );
            mHandler.postDelayed(mHotFireConfigConfigAction, mFireConfigInterval);
        }
    };

    /**
     * 获取字幕自定义配置
     */
    private Runnable rxConfigSubLang = new Runnable() {
        // Fetches the subtitle language config on the io scheduler. Unlike the other actions it
        // does not post itself again, so it runs once per startMfc call; startHot never posts it.
        @Override
        public void run() {
            WebConfigServer.getInstance()
                    .getSubLangConfig()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<ResponseDataSingle<SubLangConfig>>() {
                        @Override
                        public void accept(ResponseDataSingle<SubLangConfig> responseDataSingle) throws Exception {
                            // A reply counts only when it is non-null and reports success.
                            // Anything else is logged as a failure and the cached config stays as
                            // it was.
                            if(responseDataSingle != null && responseDataSingle.isSuccess()){
                                SubLangConfig config = responseDataSingle.getResult();
                                // Only a config with at least one language replaces the
                                // asset-loaded one. An empty or null language list keeps the
                                // previous subLangConfig and configSubLangs.
                                if(config != null && config.getLanguages() != null && config.getLanguages().size()>0){
                                    subLangConfig = config;
                                    List<SubLangDo> subLangDos =  config.getLanguages();
                                    List<String> configSubLangList = new ArrayList<>();
                                    // Collects the non-empty codes in order. For languages with
                                    // codes en, empty, fr, the list becomes [en, fr].
                                    for (SubLangDo subLangDo : subLangDos) {
                                        if(!TextUtils.isEmpty(subLangDo.getCode())){
                                            configSubLangList.add(subLangDo.getCode());
                                        }
                                    }
                                    // The same code list goes to SubtitleSettingsManager and into
                                    // configSubLangs, so both stay in step after a download.
                                    SubtitleSettingsManager.getInstance().setConfigSubLangList(configSubLangList);
                                    configSubLangs = configSubLangList;
                                }else{
                                    Logger.w(TAG, "get sub lang config not exit.");
                                }
                                // Logged whenever the server reports success, even when the
                                // language list was empty and nothing was replaced.
                                Logger.i(TAG, "get sub lang config success.");
                            }else{
                                Logger.e(TAG, "get sub lang config failed.");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.e(TAG, "get sub lang config exception.");
                            throwable.printStackTrace();
                        }
                    });
        }
    };

    // 字幕自定义配置缓存
    private SubLangConfig subLangConfig;

    // getSubLangConfig().getLanguages()的所有code
    private List<String> configSubLangs;



    /**
     * Creates the singleton with the given context on the first call only. Later calls, or calls
     * after getInstance has already built it, keep the first context.
     */
    public static synchronized void init(Context context) {
        if (null == ourInstance) {
            ourInstance = new WebConfigManager(context);
        }
    }

    /**
     * Lazily builds the singleton from the application context when init was never called. The
     * inner null check stops two threads from both building one.
     */
    public static WebConfigManager getInstance() {
        if (null == ourInstance) {
            synchronized (WebConfigManager.class) {
                if (ourInstance == null) {
                    ourInstance = new WebConfigManager(ContextProvider.getApplication());
                }
            }

        }
        return ourInstance;
    }

    /**
     * Runs the blocking asset and preference loads synchronously on the caller's thread, then logs
     * whether that was the main thread. No network request starts until startMfc or startHot.
     */
    private WebConfigManager(Context context) {
        super(context);

        // Resets the three loop periods to one day, the same values the field initializers already
        // gave.
        mInterval = TimeUnit.DAYS.toMillis(1);
        mPlayerPickerInterval = TimeUnit.DAYS.toMillis(1);
        mPlayModeConfigInterval = TimeUnit.DAYS.toMillis(1);

        Logger.d(TAG, "isMainThread: " + Utils.isMainThread());
        // The loaders run in this order, and each one sets only its own field. A missing or empty
        // asset leaves that field null, and the getters return that null until a download
        // succeeds.
        initReportMsgFromAssets();
        initPlayerPickerFromAssets();
        initFirebaseConfigFromAssets();
        initSubLangConfigFromAssets();
    }

    /**
     * Returns null when neither start method has been called.
     */
    public Platform getPlatform() {
        return platform;
    }

    /**
     * Switches to MFC: it records the platform and replaces whatever loops were scheduled with the
     * five MFC ones.
     */
    public void startMfc() {
        Log.d("VodConfig", "------>WebConfigManager.startMfc()");
        platform = Platform.MFC;

        // A null token removes every pending callback and message on the handler. That stops the
        // loops of an earlier startMfc or startHot, so switching platforms never leaves two sets
        // of loops running.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(mfcReportMsgAction);
        mHandler.post(mPlayerPickerAction);
        mHandler.post(mPlayModeConfigAction);
        mHandler.post(mMfcFireConfigConfigAction);
        // The handler runs posts in order, so the subtitle fetch starts after the other four first
        // runs have been dispatched.
        mHandler.post(rxConfigSubLang);
    }

    /**
     * Switches to HOT in the same way as startMfc, but with the hot report and Firebase loops and
     * no subtitle language fetch.
     */
    public void startHot() {
        platform = Platform.HOT;

        // Removes the pending MFC loops, including rxConfigSubLang if it had not run yet, before
        // the HOT loops are posted.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(hotReportMsgAction);
        mHandler.post(mPlayerPickerAction);
        mHandler.post(mPlayModeConfigAction);
        mHandler.post(mHotFireConfigConfigAction);
    }

    /**
     * Seeds reportMsgEntities from the bundled feedback issues JSON so the list is usable before
     * the first download.
     */
    private void initReportMsgFromAssets() {
        String json = ConfigUtils.getJsonFromAssets(LOCAL_CONFIG + "stb/feedback/issues.json", mContext);
        List<ReportMsg> reportMsgs = JsonUtils.<List<ReportMsg>>parseJsonToList(json, new TypeToken<List<ReportMsg>>() {
        }.getType());
        // A missing, empty or unparsable asset leaves the field null rather than an empty list.
        if (null != reportMsgs && reportMsgs.size() > 0) {
            reportMsgEntities = reportMsgs;
        }
    }

    /**
     * Seeds playerPickerList from the bundled player picker JSON. Null or empty results are
     * ignored, as with the downloads.
     */
    private void initPlayerPickerFromAssets() {
        String json = ConfigUtils.getJsonFromAssets(LOCAL_CONFIG + "stb/playerpicker.json", mContext);
        List<PlayerPicker> list = JsonUtils.<List<PlayerPicker>>parseJsonToList(json, new TypeToken<List<PlayerPicker>>() {
        }.getType());
        if (null != list && list.size() > 0) {
            playerPickerList = list;
        }
    }

    /**
     * Loads the Firebase config, preferring the last downloaded copy stored under
     * "firebase_config" and falling back to the bundled firebaseconfig.json.
     */
    private void initFirebaseConfigFromAssets() {
        // An empty default means an absent key reads as empty, and that is what triggers the asset
        // fallback.
        String firebaseConfigStr = CommonPreference.getInstance().getString("firebase_config","");
                if(TextUtils.isEmpty(firebaseConfigStr)){
                    firebaseConfigStr = ConfigUtils.getJsonFromAssets(LOCAL_CONFIG + "firebase/firebaseconfig.json", mContext);
                }

                // If both sources are empty, firebaseConfig stays null. Malformed JSON makes Gson
                // throw here, and that exception leaves the constructor.
                if(!TextUtils.isEmpty(firebaseConfigStr)){
                    firebaseConfig = GsonUtil.getGson().fromJson(firebaseConfigStr, FirebaseConfig.class);
                }

    }


    /**
     * Seeds the subtitle language config from a bundled file. This path does not use the
     * LOCAL_CONFIG prefix.
     */
    private void initSubLangConfigFromAssets(){
        // Reads the bundled sub_langs.json.
        String subLangsJson = ConfigUtils
                .getJsonFromAssets("sublangs/sub_langs.json", mContext);
        if(!TextUtils.isEmpty(subLangsJson)){
            subLangConfig = GsonUtil.getGson().fromJson(subLangsJson, SubLangConfig.class);
            // subLangConfig is assigned even when it has no languages, but configSubLangs and
            // SubtitleSettingsManager are only updated when at least one language is present.
            if(subLangConfig != null && subLangConfig.getLanguages() != null && subLangConfig.getLanguages().size()>0) {
                List<SubLangDo> subLangDos =  subLangConfig.getLanguages();
                List<String> configSubLangList = new ArrayList<>();
                // Same filter as the download path: entries with an empty code are skipped and
                // order is kept.
                for (SubLangDo subLangDo : subLangDos) {
                    if(!TextUtils.isEmpty(subLangDo.getCode())){
                        configSubLangList.add(subLangDo.getCode());
                    }
                }
                SubtitleSettingsManager.getInstance().setConfigSubLangList(configSubLangList);
                configSubLangs = configSubLangList;
            }
        }
    }

    /**
     * Returns the cached config from the assets or the last successful download. It may be null,
     * or may have no languages if the asset had none.
     */
    public SubLangConfig getSubLangConfig(){
        return subLangConfig;
    }


    /**
     * Returns the non-empty language codes, or null if neither the assets nor a download supplied
     * any languages.
     */
    public List<String> getConfigSubLangs() {
        return configSubLangs;
    }

    public FirebaseConfig getFirebaseConfig() {
        return firebaseConfig;
    }

    /**
     * Returns the stored list itself, not a copy, and null when no source produced a non-empty
     * list.
     */
    public List<ReportMsg> getReportMsgEntities() {
        return reportMsgEntities;
    }

    public List<PlayerPicker> getPlayerPickerList() {
        return playerPickerList;
    }

    /**
     * Returns MPQ until a download or setPlayType changes it.
     */
    public MediaPlayType getPlayType() {
        return playType;
    }

    /**
     * A manual override. The next successful play-mode download replaces it, because that loop
     * overwrites playType unconditionally.
     */
    public void setPlayType(MediaPlayType playType) {
        this.playType = playType;
    }

    /**
     * Reads the stream as text with the platform default charset. readLine drops line breaks and
     * the lines are joined with no separator, so "a\nb" becomes "ab".
     */
    public static String getStringFromInputStream(InputStream inputStream) {

        BufferedReader bf = null;
        StringBuilder stringBuilder = new StringBuilder();
        String s;
        InputStreamReader is = null;
        try {
            is = new InputStreamReader(inputStream);
            bf = new BufferedReader(is);
            // Stops at end of stream. An IOException ends the read early, and the text read so far
            // is still returned.
            while ((s = bf.readLine()) != null) {
                stringBuilder.append(s);
            }
        } catch (IOException e) {
            Logger.e(TAG, "Error in getAssetData, because " + e.getMessage().toString());
        } finally {
            // Closes the reader and its buffer. A failure here is printed and the collected text
            // is still returned.
            try {
                is.close();
                bf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the whole stream into memory, decodes it with the default charset and parses it as
     * HTML. Read failures propagate to the caller, and the stream is closed in every case.
     */
    private Spanned loadSpannedFromInputStream(InputStream is) throws Exception {
        ByteArrayOutputStream bos = null;
        String html = "";
        try {
            bos = new ByteArrayOutputStream();
            byte[] data = new byte[2048];
            int count = 0;
            // Copies in chunks of up to 2048 bytes until read returns -1.
            while ((count = is.read(data)) != -1) {
                bos.write(data, 0, count);
            }

            is.close();
            bos.close();
            // Decodes the buffered bytes with the platform default charset.
            html = bos.toString();
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(bos);
        }

        // API 24 and above use the flagged fromHtml with legacy mode; older versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Returns the text of the first lang element found at or after the first group opening tag, or
     * "" when none matches or parsing fails. The stream is always closed in finally.
     */
    private String getDesFromXmlStream(InputStream inputStream, final String group, final String lang) {
        boolean ref = false;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // A null encoding lets the parser detect the charset from the XML itself.
            xpp.setInput(inputStream, null);
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Once a group tag opens the flag stays set, so a lang element after the group's
                // end tag can still match. For group bind and lang en, <bind><en>Hi</en></bind>
                // gives Hi.
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals(group)) {
                    ref = true;
                }
                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals(lang) && ref) {
                    // nextText returns the element's text and expects no child elements. Nested
                    // markup makes it throw, which ends in the catch and returns "".
                    return xpp.nextText();
                }
                eventType = xpp.next();
            }
            // Reached when the document ends without a matching lang element after group.
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return "";
    }

    /**
     * Emits the hot cloud-account terms as styled text. Any error from the request or the first
     * map switches to the bundled terms page for the device locale, and the result is then parsed
     * as HTML.
     */
    public Observable<Spanned> rxGetHotCloudAccountTerms() {
        return WebConfigServer.getInstance().getHotCloudTerms()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }

                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    // The fallback reads config/terms/<locale>.html from the assets. If that file
                    // does not exist, the error passes downstream as a RuntimeException with the
                    // original message.
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {
                        String locale = DeviceUtils.getSupportedLocaleString();
                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "terms/" + locale + ".html");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, Spanned>() {
                    // Parses the remote or bundled stream with loadSpannedFromInputStream, which
                    // closes it. Parse errors reach the subscriber, since they happen after
                    // onErrorResumeNext.
                    @Override
                    public Spanned apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return loadSpannedFromInputStream(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                });
    }


    /**
     * MFC version of the cloud terms stream. It uses the same locale fallback to the bundled HTML
     * page and the same Spanned parsing.
     */
    public Observable<Spanned> rxGetMfcCloudAccountTerms() {
        return WebConfigServer.getInstance().getMfcCloudTerms()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {

                        }

                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {
                        String locale = DeviceUtils.getSupportedLocaleString();
                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "terms/" + locale + ".html");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, Spanned>() {
                    @Override
                    public Spanned apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return loadSpannedFromInputStream(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Emits the localized text under the bind group of the description XML. It uses the remote
     * document, or the bundled i18n.xml when the request fails.
     */
    public Observable<String> rxGetBindDescription() {
        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            // Fallback for any upstream error. If the bundled file cannot be
                            // opened, a RuntimeException ends the stream.
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            // The device locale string names the child element to read, so a
                            // locale with no entry under bind emits "".
                            return getDesFromXmlStream(inputStream, "bind", DeviceUtils.getSupportedLocaleString());
                        } catch (Exception ignored) {

                        }
                        return "";
                    }
                });
    }

    /**
     * Same pipeline as rxGetBindDescription, but it reads the bind2 group.
     */
    public Observable<String> rxGetBind2Description() {

        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return getDesFromXmlStream(inputStream, "bind2", DeviceUtils.getSupportedLocaleString());
                        } catch (Exception ignored) {

                        }
                        return "";
                    }
                });
    }

    /**
     * Looks up one group by key in the description XML. It takes the same path as rxGetString: the
     * remote document, falling back to the bundled i18n.xml, with "" when the key or locale has no
     * entry.
     */
    public Observable<String> getConfigString(String key) {
        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return getDesFromXmlStream(inputStream, key, DeviceUtils.getSupportedLocaleString());
                        } catch (Exception ignored) {

                        }
                        return "";
                    }
                });
    }

    /**
     * Looks up several groups at once and returns a map from key to text. A key with no text for
     * the locale is left out rather than mapped to "".
     */
    public Observable<Map<String, String>> getConfigStrings(List<String> keys) {
        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(@NonNull InputStream inputStream) throws Exception {

                        // A failure while reading the stream returns this empty map instead of an
                        // error.
                        Map<String, String> maps = new HashMap<>();
                        // read the stream once so every key is looked up in the whole document
                        byte[] content;
                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[2048];
                            int count;
                            while ((count = inputStream.read(buffer)) != -1) {
                                bos.write(buffer, 0, count);
                            }
                            // The buffered bytes let each key below parse the full document with a
                            // fresh ByteArrayInputStream, because getDesFromXmlStream closes
                            // whatever stream it gets.
                            content = bos.toByteArray();
                        } catch (Exception e) {
                            return maps;
                        } finally {
                            IOUtils.closeQuietly(inputStream);
                        }
                        // Each key is parsed independently. A duplicate key writes the same entry
                        // twice and ends up as one map entry.
                        for (String key : keys) {
                            try {
                                String result = getDesFromXmlStream(new ByteArrayInputStream(content), key, DeviceUtils.getSupportedLocaleString());
                                // An empty result is treated as not found, so for keys [a, b]
                                // where only a has text, the map is {a=text}.
                                if (!TextUtils.isEmpty(result)) {
                                    maps.put(key, result);
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        return maps;

                    }
                });
    }

    /**
     * Emits the localized text for the account group. It has the same remote-then-bundled fallback
     * and returns "" when there is no entry.
     */
    public Observable<String> rxGetMyAccountDescription() {
        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return getDesFromXmlStream(inputStream, "account", DeviceUtils.getSupportedLocaleString());
                        } catch (Exception ignored) {

                        }
                        return "";
                    }
                });
    }

    /**
     * Fetches the i18n resource for the given language and emits its raw byte stream once, then
     * completes. Unlike the description methods it has no asset fallback, and request errors go
     * straight to the subscriber.
     */
    public Observable<InputStream> rxGetI18N(String lang) {

        return WebConfigServer.getInstance().getI18n(lang).flatMap(new Function<ResponseBody, ObservableSource<InputStream>>() {
            @Override
            public ObservableSource<InputStream> apply(@NonNull final ResponseBody responseBody) throws Exception {

                // Each subscription emits the byte stream of the same body. Nothing here closes
                // it, so the subscriber must read and close the stream.
                return Observable.unsafeCreate(new ObservableSource<InputStream>() {
                    @Override
                    public void subscribe(@NonNull Observer<? super InputStream> observer) {

                        try {
                            // If byteStream throws, the error is sent to the observer and
                            // onComplete is not called.
                            observer.onNext(responseBody.byteStream());
                            observer.onComplete();
                        } catch (Exception e) {
                            observer.onError(e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits the localized text for the recharge group, using the same description pipeline and
     * fallback as the other rx*Description methods.
     */
    public Observable<String> rxGetRechargeDescription() {
        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return getDesFromXmlStream(inputStream, "recharge", DeviceUtils.getSupportedLocaleString());
                        } catch (Exception ignored) {

                        }
                        return "";
                    }
                });
    }

    /**
     * Passes the server observable through unchanged; the subscriber must read and close the
     * ResponseBody.
     */
    public Observable<ResponseBody> getQRCodeHtmlPage() {
        return WebConfigServer.getInstance().getQRCodeHtmlPage();
    }

    /**
     * Raw pass-through of the login config response; parsing and closing the body are up to the
     * caller.
     */
    public Observable<ResponseBody> getLoginConfig() {
        return WebConfigServer.getInstance().getLoginConfig();
    }

    /**
     * Raw pass-through of the avatars response body.
     */
    public Observable<ResponseBody> getAvatars() {
        return WebConfigServer.getInstance().getAvatars();
    }

    /**
     * Raw pass-through of the contact options response body.
     */
    public Observable<ResponseBody> getContactOptions() {
        return WebConfigServer.getInstance().getContactOptions();
    }

    /**
     * Requests an arbitrary path from the config server and returns the body without checking or
     * parsing it.
     */
    public Observable<ResponseBody> getContentWithPath(String path) {
        return WebConfigServer.getInstance().getContentWithPath(path);
    }

    /**
     * Same lookup as getConfigString: the value of one group key for the device locale from the
     * remote or bundled description XML, or "" when nothing matches.
     */
    public Observable<String> rxGetString(final String key) {
        return WebConfigServer.getInstance().getDes()
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(@NonNull ResponseBody responseBody) throws Exception {
                        try {
                            InputStream inputStream = responseBody.byteStream();
                            return inputStream;
                        } catch (Exception ignored) {
                        }
                        return null;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends InputStream>>() {
                    @Override
                    public ObservableSource<? extends InputStream> apply(@NonNull Throwable throwable) throws Exception {

                        try {
                            InputStream inputStream = mContext.getResources().getAssets().open(LOCAL_CONFIG + "string/i18n.xml");
                            return Observable.just(inputStream);
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Function<InputStream, String>() {
                    @Override
                    public String apply(@NonNull InputStream inputStream) throws Exception {
                        try {
                            return getDesFromXmlStream(inputStream, key, DeviceUtils.getSupportedLocaleString());
                        } catch (Exception ignored) {

                        }
                        return "";
                    }
                });
    }
}
