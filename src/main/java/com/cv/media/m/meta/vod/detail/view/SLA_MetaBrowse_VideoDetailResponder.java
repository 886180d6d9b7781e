/*
 * Wraps another video detail responder so that each detail result is reported as an SLA end event
 * before being passed on. Every callback first calls one package-private tracking method, which
 * combines a prebuilt static join point with this instance into a JoinPoint and hands it to the
 * GlobalAOPPoints aspect. It then forwards the same arguments to the wrapped responder. Error
 * callbacks pick one of four tracking methods by matching the message against localized strings.
 * The static join points are created once in the class initializer, so they exist before any
 * callback can run.
 */
package com.cv.media.m.meta.vod.detail.view;

import android.content.Context;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.tracking.GlobalAOPPoints;
import com.cv.media.c.tracking.SLA_MetaBrowse;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.m.meta.vod.detail.VideoDetailResponder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SLA_MetaBrowse_VideoDetailResponder
        implements VideoDetailResponder {


    /**
     * Receives every callback after tracking; it is not null-checked, so a null value only fails
     * after the SLA event has already fired.
     */
    VideoDetailResponder original;

    // Static join points handed to the SLA tracking aspect, one per tracked method
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;

    static {
        // Must run before any tracking method, since Factory.makeJP is given the ajc$tjp fields
        // and they stay null until this call sets them.
        ajc$preClinit();
    }

    public SLA_MetaBrowse_VideoDetailResponder(VideoDetailResponder original){
        this.original = original;
    }

    @Override
    public void onResponseSingle(MediaMeta MediaMeta) {

        // Single and multi results both end the SLA with reason vodDetailSuccess; only the static
        // join point used differs.
        onResponseSingle_SLA();

        this.original.onResponseSingle(MediaMeta);
    }

    @Override
    public void onResponseMulti(MediaMeta MediaMeta) {

        this.onResponseMulti_SLA();

        this.original.onResponseMulti(MediaMeta);
    }

    @Override
    public void onResponseSimilar(ResponseDataList<BaseMeta> videoBaseDOResponseDataList) {

        // Unlike the other tracking methods, the one called here declares no reason in its
        // annotation.
        this.onResponseSimilar_SLA();

        this.original.onResponseSimilar(videoBaseDOResponseDataList);
    }

    @Override
    public void onResponseError(Throwable t, String errMsg){

        // errMsg must be non-null because equals is called on it, and matching is exact against
        // the strings for the current locale. A message equal to vod_detail_fetch_error goes to
        // onError_fetchError, while any other text, such as a raw exception message, is counted as
        // netException.
        Context context = ContextProvider.getContext();
        if (errMsg.equals(context.getString(R.string.vod_detail_no_info))) {
            this.onError_NoInfo();
        } else if (errMsg.equals(context.getString(R.string.vod_detail_invalid_type))) {
            this.onError_invalidType();
        } else if (errMsg.equals(context.getString(R.string.vod_detail_fetch_error))) {
            this.onError_fetchError();
        } else {
            this.onError_netException();
        }

        // Forwarding comes after the branch, so the wrapped responder gets the error whichever
        // reason was tracked.
        this.original.onResponseError(t, errMsg);
    }

    /**
     * The four error methods differ only in the reason given in the annotation and in which static
     * join point, ajc$tjp_0 to ajc$tjp_3, they wrap.
     */
    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end",
            reason = "noInfo")
    void onError_NoInfo(){
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end",
            reason = "invalidType")
    void onError_invalidType(){
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end",
            reason = "fetchError")
    void onError_fetchError(){
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end",
            reason = "netException")
    void onError_netException(){
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end")
    void onResponseSimilar_SLA(){
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end",
            reason = "vodDetailSuccess")
    void onResponseMulti_SLA(){
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_end",
            reason = "vodDetailSuccess")
    void onResponseSingle_SLA(){
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        GlobalAOPPoints.aspectOf().whenSlaEventTrigger(point);
    }

    /**
     * Builds one method-execution static part per tracking method, each with a signature holding
     * the method name, the declaring class, no parameters and a void return. Each index must stay
     * paired with the method that passes it to makeJP, or events are tied to the wrong method
     * signature.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SLA_MetaBrowse_VideoDetailResponder.java",
                SLA_MetaBrowse_VideoDetailResponder.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onError_NoInfo",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 59);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onError_invalidType",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 63);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onError_fetchError",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 67);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onError_netException",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 71);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onResponseSimilar_SLA",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 75);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onResponseMulti_SLA",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 79);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "onResponseSingle_SLA",
                "com.cv.media.m.meta.vod.detail.view.SLA_MetaBrowse_VideoDetailResponder", "", "", "", "void"), 83);
    }
}
