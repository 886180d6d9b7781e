/*
 * Retrofit declaration of the magnet MPQ endpoint. Its reply is wrapped in retrofit2.Response, so
 * callers can read HTTP headers such as Set-Cookie as well as the body.
 */
package com.cv.media.m.player.play.server;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CloudPlayMagnetApi {

    /**
     * The path is fixed; the cloud source travels as the cloudSource query instead of a path
     * segment, and ver is an int.
     */
    @GET("/api/playMagnetMpq/v5/index.mpq")
    Observable<Response<CloudPlayGatewayResponse>> rxGetPlayMagnetMpqV5(
            @Query("appType") String appType,
            @Query("appVer") int appVer,
            @Query("loginType") String loginType,
            @Query("password") String password,
            @Query("cloudSource") String cloudSource,
            @Query("username") String username,
            @Query("token") String token,
            @Query("id") String id,
            @Query("type") String type,
            @Query("flag") String flag,
            @Query("mac") String mac,
            @Query("extra") String extra,
            @Query("userType") String userType,
            @Query("fileKey") String fileKey,
            @Query("ver") int ver
    );
}
