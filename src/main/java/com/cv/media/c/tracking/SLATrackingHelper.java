/*
 * Collects timestamps for one flow's named events, plus descriptions of the network requests whose
 * paths belong to its API groups, and sends them as one metric. trackEvent records each event
 * inside ThreadUtils.casLock on mAtomicBoolean and requires the start event first. On the end
 * event it calls end() at once, or leaves that to onEventDone once the last tagged request
 * finishes. onEventCreated tags requests by matching path, and onEventDone appends each finished
 * request's description to its group's list. end() passes work to ThreadUtils.execute, unregisters
 * the helper and builds a MetricData from the timestamps, end reason and encoded description
 * lists.
 */
package com.cv.media.c.tracking;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.cv.media.lib.api.INetWorkEvent;
import com.cv.media.lib.api.INetWorkEventListener;
import com.cv.media.lib.api.NetworkService;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.metric.data.MetricData;
import com.cv.media.lib.metric.manager.MetricManager;
import com.cv.media.lib.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

class SLATrackingHelper implements INetWorkEventListener {

    private Class mSlaClz;
    public String mSlaName;

    public SLATrackingHelper(Class mSlaClz, String mSlaName, List<SLANetWorkEventGroup> relatedApiGroup) {
        this.mSlaClz = mSlaClz;
        this.mSlaName = mSlaName;
        setApiGroup(relatedApiGroup);
        NetworkService.addNetWorkEventListener(this);
    }

    final long cts() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Gives each group an empty synchronized list and maps every path to its group's event name; a
     * path listed in two groups stays with the later one, and a repeated event name gets a fresh
     * list.
     */
    private void setApiGroup(List<SLANetWorkEventGroup> setNetWorkEventDesMap) {
        for (SLANetWorkEventGroup group : setNetWorkEventDesMap) {
            mEventNameToNetworkEventDesMap.put(group.eventName, Collections.<String>synchronizedList(new ArrayList<String>()));
            for (String path : group.relatedPaths) {
                mNetworkPathToEventNameMap.put(path, group.eventName);
            }
        }
    }


    private String reason;

    void end() {
        ThreadUtils.execute(() -> {
            // Unregistering before the snapshot means requests that start afterwards are no longer
            // tagged for this flow.
            SLATrackingManager.getInstance().removeTrack(mSlaClz);
            NetworkService.removeNetWorkEventListener(this);
            MetricData.Builder builder = new MetricData.Builder();
            ThreadUtils.casLock(mAtomicBoolean, () -> {
                builder.put(Collections.unmodifiableMap(mEventNameToTsMap));
                builder.put(SLA.EVENT_END_REASON, reason);
                for (Map.Entry<String, List<String>> or : mEventNameToNetworkEventDesMap.entrySet()) {
                    // Each description is URI-encoded, the list turned into JSON with Gson and
                    // passed through SLAUtils.encode; e.g. a b becomes a%20b. A failing entry is
                    // skipped with a stack trace, and a group with no requests still gets an
                    // encoded empty list.
                    ArrayList<String> contentsEncode = new ArrayList<>();
                    for (String content : or.getValue()) {
                        try {
                            contentsEncode.add(Uri.encode(content));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        builder.put(or.getKey(), SLAUtils.encode(GsonUtil.getGson().toJson(contentsEncode)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (!"SIT".equals("PROD") || AppUtils.getVersionCode() % 1000 >= 31) {
                if (!isDebug()) {
                    try {
                        MetricManager.getInstance().put(MetricManager.MetricKey.SLA, mSlaName, builder.build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    long cost = Long.parseLong(mEventNameToTsMap.get(SLA.EVENT_END)) - Long.parseLong(mEventNameToTsMap.get(SLA.EVENT_START));
                    Log.v(mSlaName, "total cost:" + cost);
                    ToastUtils.showToast(ContextProvider.getContext(), mSlaName + " result: " + cost + " ms");
                }
            }

        });

    }

    // 事件堆栈
    private LinkedHashMap<String, String> mEventNameToTsMap = new LinkedHashMap<>();

    private AtomicBoolean mAtomicBoolean = new AtomicBoolean(false);

    // 网络事件堆栈
    private HashMap<String, List<String>> mEventNameToNetworkEventDesMap = new HashMap<>();
    private HashMap<String, String> mNetworkPathToEventNameMap = new HashMap<>();


    /**
     * Requests of this flow still running, keyed by request tag; onEventCreated writes it outside
     * the lock, and its emptiness decides whether the end event finishes at once.
     */
    private ConcurrentHashMap<Integer, String> mCorrespondingEventTags = new ConcurrentHashMap<>();

    /**
     * The lambda returns true both for a missing start and for an immediate end, so ex[0] tells
     * them apart: a non-start event before start throws, naming the event. A repeated name
     * overwrites its timestamp but keeps its first position in the map's order.
     */
    void trackEvent(final String name, Long ts, String reason) throws Exception {
        final Exception[] ex = new Exception[1];
        if ((Boolean) ThreadUtils.casLock(mAtomicBoolean, (IAction) () -> {
            if (!name.equals(SLA.EVENT_START)) {
                if (!mEventNameToTsMap.containsKey(SLA.EVENT_START)) {
                    ex[0] = new Exception(mSlaName + " track操作: " + name + " 因无起始点");
                    return true;
                }
            }
            if (isDebug()) {
                Log.v(mSlaName, name);
            }

            // A null ts uses cts(); e.g. a ts of 12345 is stored as the string 12345.
            mEventNameToTsMap.put(name, ts == null ? String.valueOf(cts()) : ts.toString());
            if (name.equals(SLA.EVENT_END)) {
                this.reason = reason;
                if (mCorrespondingEventTags.isEmpty()) {
                    return true;
                }
                isEndPending = true;
                return false;
            }
            return false;
        })) {
            if (ex[0] != null) {
                throw ex[0];
            }
            end();
        }
    }


    /**
     * Set once the end event waits on requests; from then on onEventCreated tags no new requests.
     */
    private boolean isEndPending = false;


    @Override
    public void onEventCreated(INetWorkEvent event) {
        // Paths outside every group give null and the request is ignored.
        final String eventName = mNetworkPathToEventNameMap.get(event.getPath());
        if ((Boolean) ThreadUtils.casLock(mAtomicBoolean, (IAction) () -> !isEndPending && eventName != null)) {
            mCorrespondingEventTags.put(event.getTag(), eventName);
        }
    }


    @Override
    synchronized public void onEventDone(INetWorkEvent event) {
        final String eventName;
        if ((eventName = mCorrespondingEventTags.get(event.getTag())) != null) {
            if (isDebug()) {
                Log.v(mSlaName, "apiEvent: " + event.getPath() + " cost:" + event.getTotalCost());
            }
            mEventNameToNetworkEventDesMap.get(eventName).add(event.getDescription());
            mCorrespondingEventTags.remove(event.getTag());
            if ((Boolean) ThreadUtils.casLock(mAtomicBoolean,
                    (IAction) () -> isEndPending && mCorrespondingEventTags.isEmpty())) {
                end();
            }

        }
    }

    private boolean isDebug() {
        return false;
    }
}
