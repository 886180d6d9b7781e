/*
 * Retrofit declarations of the web config endpoints. Most of them return the raw response body for
 * the caller to read and parse.
 */
package com.cv.media.c.config.webconfig;

import com.cv.media.c.config.model.SubLangConfig;
import com.cv.media.c.server.response.ResponseDataSingle;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The web config files; their paths follow the app's fallback copies in assets/config.
 */
public interface WebConfigApi {

    /**
     * The stb feedback path is paired with a hot variant below. The firebase and terms paths are
     * split between the two platforms in the same way.
     */
    @GET("/config/stb/feedback/issues.json")
    Observable<ResponseBody> getFeedbackOptions();

    @GET("/config/hot/feedback/issues.json")
    Observable<ResponseBody> getHotFeedbackOptions();

    @GET("/config/stb/playmode.json")
    Observable<ResponseBody> getPlayModeConfig();

    @GET("/config/stb/playerpicker.json")
    Observable<ResponseBody> getPlayerPicker();

    @GET("/config/firebase/firebaseconfig.json")
    Observable<ResponseBody> getMfcFirebaseConfig();

    @GET("/config/hot/firebase/firebaseconfig.json")
    Observable<ResponseBody> getHotFirebaseConfig();

    /**
     * The only call typed as ResponseDataSingle; the others give back an unparsed ResponseBody.
     */
    @GET("/api/config/subLangs/v1")
    Observable<ResponseDataSingle<SubLangConfig>> getSubLangConfig();

    /**
     * {locale} is filled in from the argument; Retrofit URL-encodes it as a path segment by
     * default.
     */
    @GET("/config/terms/{locale}.html")
    Observable<ResponseBody> getMfcCloudTerms(@Path("locale") String locale);

    @GET("/config/hot/terms/{locale}.html")
    Observable<ResponseBody> getHotCloudTerms(@Path("locale") String locale);

    @GET("/config/string/i18n.xml")
    Observable<ResponseBody> getDes();

    /**
     * {lang} names the i18n file, for example "en" requests /config/i18n/en.xml.
     */
    @GET("/config/i18n/{lang}.xml")
    Observable<ResponseBody> getI18n(@Path("lang") String lang);

    @GET("/config/qrcode/index.html")
    Observable<ResponseBody> getQRCodeHtmlPage();

    @GET("/config/login/config.json")
    Observable<ResponseBody> getLoginConfig();

    @GET("/config/avatars/avatars.json")
    Observable<ResponseBody> getAvatars();

    @GET("/config/contact/options.json")
    Observable<ResponseBody> getContactOptions();

    @GET
    Observable<ResponseBody> getContentWithPath(@Url String path);
}
