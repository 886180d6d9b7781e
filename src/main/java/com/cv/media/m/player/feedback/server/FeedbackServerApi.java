/*
 * Declares the one multipart POST to the feedback endpoint. The log type and the extra parameter
 * map go as URL query values, the file goes as the only body part, and the reply is parsed into
 * ResponseStatus.
 */
package com.cv.media.m.player.feedback.server;

import com.cv.media.c.server.response.ResponseStatus;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FeedbackServerApi {
    @Multipart
    @POST("/api/feedback/v1")
    Observable<ResponseStatus> uploadFeedbackFile(@Query("type") int logMode,
                                                                  @Part MultipartBody.Part logFile,
                                                                  @QueryMap HashMap<String, String> params);
}
