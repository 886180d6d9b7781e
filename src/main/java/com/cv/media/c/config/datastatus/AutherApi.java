/*
 * Retrofit contract for the backend's ping, debug command query and report, user preference query,
 * user data status and file upload calls. Every method except uploadFile returns an RxJava
 * Observable that emits a typed response wrapper. uploadFile returns a Call that the caller
 * enqueues with a callback. Shared values such as device and user ids arrive through a QueryMap
 * built by the caller.
 */
package com.cv.media.c.config.datastatus;

import com.cv.media.c.config.model.DebugCmdDo;
import com.cv.media.c.config.model.DebugReportDo;
import com.cv.media.c.config.model.UserDataStatusDo;
import com.cv.media.c.config.model.UserPreferencesDo;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the base URL has.
 */
public interface AutherApi {

    /**
     * 心跳接口
     */
    @GET("/api/ping/v1")
    Observable<ResponseStatus> rxPing(@QueryMap Map<String, String> params);

    /**
     * 调试命令查询接口
     */
    @GET("/api/dbg/cmd/query/v1")
    Observable<ResponseDataList<DebugCmdDo>> rxQueryDebugCmd(@Query("appVer") int appVer);

    /**
     * s is sent as the query parameter "type" next to the map entries; the path must match the
     * server's spelling character for character.
     */
    @GET("/api/user/qureyPreferences/v1")
    Observable<ResponseDataSingle<UserPreferencesDo>> getQueryPreferences(@QueryMap Map<String, String> params, @Query("type") String s);

    /**
     * 请求用户数据状态
     */
    @GET("/api/user/dataStatus/v1")
    Observable<ResponseDataSingle<UserDataStatusDo>> rxUserDataStatus(@QueryMap Map<String, String> params,
                                                                      @Query("accountId") long accountId,
                                                                      @Query("accountType") int accountType,
                                                                      @Query("subAccountId") String subAccountId);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/api/ops/mm/upload/v1")
    Call<ResponseStatus> uploadFile(@Part MultipartBody.Part file,@Query("appVer") int appVer, @Query("region") String region, @Query("language") String language);

    /**
     * 上传调试信息
     */
    @POST("/api/dbg/cmd/report/v1")
    Observable<ResponseDataSingle<ResponseStatus>> rxUploadDebugInfo(@Query("appVer") int appVer ,@Body DebugReportDo debugReportDo);
}
