/*
 * Retrofit declarations for the delegate play-URL service: three endpoint versions, each with one
 * overload that carries a cdn query and one that leaves it out, plus an accessor for network info.
 * Every play-URL method returns a cold Observable of CommonResult, so nothing is sent until
 * CloudDelegateServer subscribes.
 */
package com.cv.media.m.player.play.server;

import com.cv.media.c.common.model.CommonResult;
import com.cv.media.c.common.model.GetFileUrlResultItem;
import com.cv.media.lib.api.NetWorkApi;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CloudDelegateServerApi {

    /**
     * CloudDelegateServer.getHost reads the current valid host through this method.
     */
    @GET("/stub")
    NetWorkApi getNetWorkInfo();

    /**
     * source replaces the {source} path segment, and every other argument becomes a query
     * parameter named by its annotation. Retrofit leaves out query parameters whose value is null,
     * so a null extra or userType is simply not sent.
     */
    @GET("/api/{source}/getPlayUrl/v2")
    Observable<CommonResult<GetFileUrlResultItem>> rxGetPlayUrlV2(
            @Path("source") String source,
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("cdn") String cdn,
            @Query("extra") String extra,
            @Query("userType") String userType);

    /**
     * Identical to the overload above except that cdn is absent. Apart from appVer, all parameters
     * are Strings, so Java chooses between the two only by argument count. A mis-ordered argument
     * in a caller still compiles silently.
     */
    @GET("/api/{source}/getPlayUrl/v2")
    Observable<CommonResult<GetFileUrlResultItem>> rxGetPlayUrlV2(
            @Path("source") String source,
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("extra") String extra,
            @Query("userType") String userType);

    /**
     * Same parameter list as the v2 method with cdn; only the path suffix differs.
     */
    @GET("/api/{source}/getPlayUrl/v3")
    Observable<CommonResult<GetFileUrlResultItem>> rxGetPlayUrlV3(
            @Path("source") String source,
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("cdn") String cdn,
            @Query("extra") String extra,
            @Query("userType") String userType);

    /**
     * v3 without the cdn query.
     */
    @GET("/api/{source}/getPlayUrl/v3")
    Observable<CommonResult<GetFileUrlResultItem>> rxGetPlayUrlV3(
            @Path("source") String source,
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("extra") String extra,
            @Query("userType") String userType);

    /**
     * The v5 endpoint with cdn, the version CloudDelegateServer uses when the preference is
     * absent.
     */
    @GET("/api/{source}/getPlayUrl/v5")
    Observable<CommonResult<GetFileUrlResultItem>> rxGetPlayUrlV5(
            @Path("source") String source,
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("cdn") String cdn,
            @Query("extra") String extra,
            @Query("userType") String userType);

    /**
     * v5 without cdn, chosen when the delegate's cdn is null or blank.
     */
    @GET("/api/{source}/getPlayUrl/v5")
    Observable<CommonResult<GetFileUrlResultItem>> rxGetPlayUrlV5(
            @Path("source") String source,
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("extra") String extra,
            @Query("userType") String userType);
}
