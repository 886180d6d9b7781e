/*
 * Times how long each activity stays in front and reports it, and separately lists the activity
 * stack as PageInfo entries. onActivityResumed stores the new front activity's elapsedRealtime.
 * When a different activity was in front, it subtracts that one's stored time and passes the
 * duration to reportBrowserEventInternal, which sends it to HotTracking and MfcTracking.
 * getPagePath reads AppManager's activities and each page's tags. Callbacks only arrive once the
 * instance from getInstance is registered with the Application.
 */
package com.cv.media.c.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.cv.media.lib.common_utils.appstat.AppManager;
import com.cv.media.lib.common_utils.obfuscation.KeepClassMember;
import com.cv.media.lib.common_utils.utils.Singleton;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.tracker.TrackingService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageBrowseInfoCollector implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = PageBrowseInfoCollector.class.getSimpleName();
    /**
     * Tag key whose value reportBrowserEventInternal casts to MfcTracking.PlayListStatus; any
     * other type throws there after HotTracking was already called, so only the MfcTracking report
     * is lost.
     */
    public static String KEY_LIST_DATA_STATUS = "KEY_LIST_DATA_STATUS";
    public static String KEY_PAGE_ID = "KEY_PAGE_ID";
    /**
     * Any non-null value under this key on a BaseActivity stops its front time from being reported
     * when another activity resumes.
     */
    public static String KEY_PAGE_IGNORE = "KEY_PAGE_IGNORE";
    /**
     * 从页面路径收集信息中，跳过本页记录
     */
    public static String KEY_PAGE_PATH_SKIP = "KEY_PAGE_PATH_SKIP";
    public static String KEY_PAGE_INFO_IDS = "KEY_PAGE_INFO_IDS";
    public static String KEY_PAGE_INFO_FROM = "KEY_PAGE_INFO_FROM";

    /**
     * Ids for the activity whose simple name is MainActivity, read by getPagePath instead of
     * BaseActivity tags; one map serves every such activity.
     */
    private final Map<String, Object> mCompatKeyTags = new HashMap<>();
    /**
     * Activity 无法统一由基类处理， 所以不兼容的Activity 请调用此方法或者对 PageBrowseInfoCollector copy 一份 tags, 这样会在获取路径的时候
     * 被使用
     */
    public void setTag(String key, Object tag) {
        mCompatKeyTags.put(key, tag);
    }

    private static final Singleton<PageBrowseInfoCollector> mSingleTon = new Singleton<PageBrowseInfoCollector>() {
        @Override
        protected PageBrowseInfoCollector create() {
            return new PageBrowseInfoCollector();
        }
    };

    public static PageBrowseInfoCollector getInstance() {
        return mSingleTon.get();
    }

    /**
     * elapsedRealtime at which each activity was last resumed, 0 from onActivityCreated until
     * then; an entry goes when its activity loses the front or is destroyed while not in front.
     */
    private final HashMap<Activity, Long> activityToVisibleTs = new HashMap<>();
    private final HashMap<Activity, ActivityInfo> activityToLastSeenInfo = new HashMap<>();
    private Activity currentVisibleActivity;

    /**
     * 借助 AppManager 返回页面栈的信息， 路径尽力保证准确，不准此策略放弃
     */
    public synchronized List<PageInfo> getPagePath() {
        // An exception outside the per-page block, such as from AppManager, yields an empty list
        // instead of a partial one.
        try {
            List<Activity> lists = AppManager.INSTANCE.getActivities().getAllActivity();
            PagesInfo pagesInfo = new PagesInfo();

            // index is the position in AppManager's list, not in the result, so skipped pages
            // leave gaps: if entry 1 carries the skip tag, the result holds indexes 0 and 2.
            for (int i = 0; i < lists.size(); i++) {
                Activity activity = lists.get(i);
                PageInfo pageInfo = new PageInfo();
                pageInfo.name = activity.getClass().getSimpleName();
                pageInfo.index = i;
                // Matched by simple class name only; such an activity is never checked for the
                // skip tag and its page tag is not read.
                boolean isCompat = activity.getClass().getSimpleName().equals("MainActivity");
                if (activity instanceof BaseActivity || isCompat) {
                    try {
                        if (!isCompat) {
                            Object skipTag =
                                    ((BaseActivity) activity).getTag(PageBrowseInfoCollector.KEY_PAGE_PATH_SKIP);
                            if (skipTag != null) {
                                continue;
                            }
                        }
                        Collection<String> tag;
                        if (isCompat) {
                            // Unchecked cast: a value that is not a Collection throws here, the
                            // catch below swallows it, and the page is still listed with only name
                            // and index set.
                            tag = (Collection<String>) mCompatKeyTags.get(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS);
                        } else {
                            tag = (Collection<String>) ((BaseActivity) activity).getTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS);
                        }

                        // Elements follow the collection's iteration order; e.g. [12, 3] gives id
                        // 12 and subId 3, [12] gives 12 and an empty subId, and three elements
                        // give empty strings for both.
                        if (tag != null && tag.size() == 1) {
                            pageInfo.id = String.valueOf(tag.toArray()[0]);
                            pageInfo.subId = "";
                        } else if (tag != null && tag.size() == 2) {
                            pageInfo.id = String.valueOf(tag.toArray()[0]);
                            pageInfo.subId = String.valueOf(tag.toArray()[1]);
                        } else {
                            pageInfo.id = "";
                            pageInfo.subId = "";
                        }

                        // A null default keeps a missing page tag null, so the branch below stores
                        // an empty string rather than the text null.
                        String pageTag = isCompat ? null : java.util.Objects.toString(((BaseActivity) activity).getTag(), null);
                        if (pageTag != null) {
                            pageInfo.tag = pageTag;
                        } else {
                            pageInfo.tag = "";
                        }
                        String from = activity.getIntent().getStringExtra(KEY_PAGE_INFO_FROM);
                        pageInfo.from = from == null ? "" : from;
                    } catch (Exception e) {
                    }
                }
                pagesInfo.infos.add(pageInfo);
            }

            return pagesInfo.infos;
        } catch (Exception e) {
        }

        return new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityToVisibleTs.put(activity, 0L);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming the same activity again only refreshes its start time below, so earlier front
        // time is dropped: resumed at 1000 ms and again at 5000 ms, its later report counts from
        // 5000.
        if (currentVisibleActivity != null && currentVisibleActivity != activity) {
            activityToLastSeenInfo.put(activity, ActivityInfo.from(currentVisibleActivity));
            Long ts = activityToVisibleTs.remove(currentVisibleActivity);
            if (currentVisibleActivity instanceof BaseActivity) {
                if (((BaseActivity) currentVisibleActivity).getTag(KEY_PAGE_IGNORE) == null) {
                    // Duration is now minus the stored resume time; e.g. resumed at 10000 ms and
                    // replaced at 13500 ms reports 3500 ms. Activities that are not BaseActivity
                    // are never reported.
                    reportBrowserEventInternal(SystemClock.elapsedRealtime() - ts,
                            currentVisibleActivity);
                }
            }
            activityToLastSeenInfo.remove(currentVisibleActivity);
        }
        activityToVisibleTs.put(activity, SystemClock.elapsedRealtime());
        currentVisibleActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The front activity keeps its entry, so its time is still reported when the next activity
        // resumes.
        if (activity != currentVisibleActivity) {
            activityToVisibleTs.remove(activity);
        }
    }

    /**
     * Snapshots the activity's tags and sends the same id, class simple name and duration to both
     * trackers. Exceptions are printed and swallowed, so if the first call throws, the second is
     * not made.
     */
    private void reportBrowserEventInternal(long duration, Activity activity) {
        try {
            ActivityInfo endBrowsePage = ActivityInfo.from(activity);
            final Object pageId = endBrowsePage.tags.get(KEY_PAGE_ID);
            final String id = pageId == null ? null : String.valueOf(pageId);
            TrackingService.get(HotTracking.class)
                    .track_0401(
                            id,
                            endBrowsePage.clz.getSimpleName(),
                            duration);
            TrackingService.get(MfcTracking.class)
                    .track_0401(
                            id,
                            endBrowsePage.clz.getSimpleName(),
                            (MfcTracking.PlayListStatus) endBrowsePage.tags.get(KEY_LIST_DATA_STATUS)
                            , duration);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Deprecated
    public void reportBrowserEvent(long duration, Activity activity) {
        reportBrowserEventInternal(duration, activity);
    }

    private static class ActivityInfo {
        final Map<String, Object> tags = new HashMap<>();
        Class<? extends Activity> clz;

        static ActivityInfo from(Activity activity) {
            final ActivityInfo activityInfo = new ActivityInfo();
            if (activity instanceof BaseActivity) {
                activityInfo.tags.putAll(((BaseActivity) activity).getTags());
            }
            activityInfo.clz = activity.getClass();
            return activityInfo;
        }

    }
    class PagesInfo implements KeepClassMember {
        final List<PageInfo> infos = new ArrayList<>();
    }

}
