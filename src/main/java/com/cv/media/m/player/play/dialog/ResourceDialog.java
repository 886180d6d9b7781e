/*
 * Shows a centered dialog where the user picks an audio language, then a resolution, then one
 * cloud play source from the media play sources passed to the constructor. initData reads the
 * default language and resolution from the arguments and calls updateSourceList. That method
 * groups the sources on an io thread into a language list, an original-audio list, resolutions per
 * language, and cloud sources keyed "language_resolution". On the main thread it then fills the
 * three adapters and preselects the defaults. Language clicks refresh the resolutions and sources,
 * and resolution clicks refresh the sources. A source click goes to the PlaySourceAction and
 * closes the dialog, and each choice is reported to tracking with the action's PlayInfo.
 */
package com.cv.media.m.player.play.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.MediaRez;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.m.player.play.listener.PlaySourceAction;
import com.cv.media.m.player.play.widget.VerticalSpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceDialog extends DialogFragment {

    /**
     * Serves both as the log tag and as the fragment tag that show() uses to find and replace an
     * earlier instance.
     */
    private static final String TAG = ResourceDialog.class.getSimpleName();
    private View mRootView;
    private RecyclerView mAudioRecyclerview;
    private LinearLayoutManager mAudioLangLinearLayoutManager;
    private RecyclerView mResolutionRecyclerview;
    private LinearLayoutManager mResolutionLinearLayoutManager;
    private RecyclerView mResourceRecyclerview;
    private ProgressBar mProgressBar;

    private PlaySourceAdapter mPlaySourceAdapter;
    private AudioResolutionAdapter mAudioResolutionAdapter;
    private AudioLangAdapter mAudioLangAdapter;

    /**
     * 记录默认的 音频语言和分辨率
     */
    public static final String EVENT_AUDIO_LANGUAGE_KEY = "audio_language_key";
    /**
     * Bundle key for the preferred resolution; initData reads it and updateSourceList matches it
     * case-insensitively only among the preferred language's resolutions.
     */
    public static final String EVENT_RESOLUTION_KEY = "resolution_key";
    /**
     * Both defaults may be null when no arguments or keys were given, in which case the matching
     * steps in updateSourceList are skipped and index 0 is used.
     */
    private String defaultAudioLang;
    private String defaultResolution;

    /**
     * 数据源(原始音频语言索引)
     */
    List<String> mVideoLangList;
    /**
     * Languages that have at least one source with getAudioOrig() equal to 1, in first-seen order;
     * handed to the language adapter together with mVideoLangList.
     */
    private List<String> mAudioOrigList;

    /**
     * Cloud sources keyed by audio name, "_" and resolution name (for example "EN_720P"); sources
     * from several entries sharing a key are merged into one list, and a value can be null when
     * the first entry for the key had no clouds.
     */
    Map<String, List<CloudPlaySource>> mCloudPlaySourceDoMap;
    /**
     * Set only by the constructor; with the no-arg constructor it is null, so initData loads
     * nothing and the progress bar stays visible until updateSourceList is called directly.
     */
    private final List<MediaPlaySource> mMediaPlaySourceDoList;
    /**
     * Maps each audio name to its distinct non-empty resolution names in the order first seen.
     */
    private Map<String, List<String>> mResolutionUnderVideoMap;
    /**
     * Caller-supplied callback set through setOnItemClickAciton; it receives source clicks and
     * dismiss events and supplies the PlayInfo used for tracking, and each use checks it for null
     * first.
     */
    private PlaySourceAction mItemClickAction;
    /**
     * Both indexes are written on the io thread and read on the main thread; they keep their
     * earlier value, 0 at first, when no default matches.
     */
    private int defaultResolutionIndex;
    private int defaultAudioLanIndex;
    private final List<String> PLAY_SOURCE_LIST;

    /**
     * Removes any dialog already shown under TAG in the same transaction, so only one instance is
     * visible. The bundle becomes the arguments that carry the default language and resolution,
     * and the returned instance lets the caller attach the click action.
     */
    public static ResourceDialog show(
            @NonNull FragmentManager fm, Bundle bundle, final List<MediaPlaySource> mediaPlaySourceDoList) {

        Fragment pre = fm.findFragmentByTag(TAG);

        FragmentTransaction ft = fm.beginTransaction();
        if (pre != null) {
            ft.remove(pre);
        }

        ResourceDialog fragment = new ResourceDialog(mediaPlaySourceDoList);
        fragment.setArguments(bundle);
        fragment.show(ft, TAG);
        return fragment;
    }

    /**
     * Delegates with a null source list, so only data passed later through updateSourceList will
     * be shown.
     */
    public ResourceDialog() {
        this(null);
    }

    public ResourceDialog(final List<MediaPlaySource> mediaPlaySourceDoList) {
        this.mMediaPlaySourceDoList = mediaPlaySourceDoList;
        String[] arrays = new String[] {
            "EN",
            "ES",
            "PT",
            "ZH",
            "CN",
            "DE",
            "FR",
            "IT",
            "JP",
            "JA",
            "KR",
            "KO",
            "TH",
            "FI",
            "TL",
            "AF",
            "ZU",
            "OTHER"
        };
        // Arrays.asList wraps the array as a fixed-size list, so add or remove on PLAY_SOURCE_LIST
        // would throw.
        PLAY_SOURCE_LIST = Arrays.asList(arrays);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is dropped.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * Size is applied in onStart because the window attributes must be set after the dialog
     * exists; if the dimension lookup throws, a fixed 900 by 600 pixel size is used instead.
     */
    @Override public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = getDialog()
                .getWindow().getAttributes();
        try {
            lp.width = getDimenPx(R.dimen.c_ui_sm_706);
            lp.height = getDimenPx(R.dimen.c_ui_sm_456);
        } catch (Exception e) {
            lp.width = 900;
            lp.height = 600;
        }
        getDialog().getWindow().setAttributes(lp);
    }

    private @Px int getDimenPx(@DimenRes int resId) {
        // getDimensionPixelSize rounds to whole pixels; getContext() must be non-null, so this is
        // only valid while attached.
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the adapters that initListner attaches listeners to, and
        // initData starts loading whose result fills those adapters.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // A transparent window background lets the layout's own background and shape show without
        // a default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
        initListner();
        initData();

        return mRootView;
    }

    private int getLayoutId() {
        return R.layout.m_player_layout_resource_dialog;
    }

    /**
     * Builds horizontal language and resolution lists and a vertical source list spaced by
     * c_ui_space_22. Change animations are turned off so that selection updates redraw items
     * without a fade. The cast assumes each list still uses the default SimpleItemAnimator.
     */
    private void initView() {
        mAudioRecyclerview = mRootView.findViewById(R.id.audio_recyclerview);
        mAudioLangLinearLayoutManager = new LinearLayoutManager(getContext());
        mAudioLangLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mAudioRecyclerview.setLayoutManager(mAudioLangLinearLayoutManager);
        mAudioLangAdapter = new AudioLangAdapter(getContext());
        mAudioRecyclerview.setAdapter(mAudioLangAdapter);
        ((SimpleItemAnimator) mAudioRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        mResolutionLinearLayoutManager = new LinearLayoutManager(getContext());
        mResolutionLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mResolutionRecyclerview = mRootView.findViewById(R.id.resolution_recyclerview);
        mResolutionRecyclerview.setLayoutManager(mResolutionLinearLayoutManager);
        mAudioResolutionAdapter = new AudioResolutionAdapter(getContext());
        mResolutionRecyclerview.setAdapter(mAudioResolutionAdapter);
        ((SimpleItemAnimator) mResolutionRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);

        int pxValue = getResources().getDimensionPixelSize(R.dimen.c_ui_space_22);
        LinearLayoutManager resourceLinearLayoutManager = new LinearLayoutManager(getContext());
        VerticalSpaceItemDecoration resourceItemDecoration = new VerticalSpaceItemDecoration(pxValue);
        mResourceRecyclerview = mRootView.findViewById(R.id.resource_recyclerview);
        mResourceRecyclerview.setLayoutManager(resourceLinearLayoutManager);
        mResourceRecyclerview.addItemDecoration(resourceItemDecoration);
        mPlaySourceAdapter = new PlaySourceAdapter(getContext());
        mResourceRecyclerview.setAdapter(mPlaySourceAdapter);
        ((SimpleItemAnimator) mResourceRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mResourceRecyclerview.scrollToPosition(0);

        mProgressBar = mRootView.findViewById(R.id.progressBar);
        // The progress bar stays visible until updateSourceList delivers a result or an error.
        showProgressBar();

        // Initial focus goes to the language row; setDefaultFocus later moves it to the default
        // item.
        mAudioRecyclerview.requestFocus();
    }

    private void initListner() {
        mAudioLangAdapter.setOnItemFocusListener(new AudioLangAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(View view, int position, boolean hasFocus) {
                // Scrolling the focused item to offset 0 keeps it at the leading edge of the row
                // while the focus moves along it.
                if (hasFocus) {
                    if (mAudioLangLinearLayoutManager != null) {
                        mAudioLangLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        mAudioLangAdapter.setOnItemClickLitener(new AudioLangAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String pos) {
                // pos is the clicked audio name, not an index; the resolution row is replaced
                // first so that getCurrentSelectItem below reads from the new language's list.
                List<String> resolutions = mResolutionUnderVideoMap.get(pos);
                updateResolutionList(resolutions);

                // Builds the same "language_resolution" key used by updateSourceList, for example
                // "ES" and "1080P" give "ES_1080P"; a key with no entry passes null to the source
                // adapter.
                String entryKey = pos + "_" + mAudioResolutionAdapter.getCurrentSelectItem();
                if (!TextUtils.isEmpty(entryKey)) {
                    List<CloudPlaySource> cloudPlaySourceDos = mCloudPlaySourceDoMap.get(entryKey);
                    updatePlaySourceList(cloudPlaySourceDos);
                }
                if (!TextUtils.isEmpty(pos)) {
                    // Tracking values are lower-cased, so "EN" is reported as "en".
                    reportVideoControl("resources", "audio", pos.toLowerCase());
                }
            }
        });

        mAudioResolutionAdapter.setOnItemFocusListener(new AudioResolutionAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocus(View view, int position, boolean hasFocus) {
                if (hasFocus) {
                    if (mResolutionLinearLayoutManager != null) {
                        mResolutionLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });

        mAudioResolutionAdapter.setOnItemClickLitener(new AudioResolutionAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, String pos) {
                // Pairs the clicked resolution with the language currently selected in the
                // language row to look up that combination's sources.
                String entryKey = mAudioLangAdapter.getCurrentSelectItem() + "_" + pos;
                if (!TextUtils.isEmpty(entryKey)) {
                    List<CloudPlaySource> cloudPlaySourceDos = mCloudPlaySourceDoMap.get(entryKey);
                    updatePlaySourceList(cloudPlaySourceDos);
                }
                if (!TextUtils.isEmpty(pos)) {
                    reportVideoControl("resources", "resolution", pos.toLowerCase());
                }
            }
        });

        mPlaySourceAdapter.setOnItemClickListener(new PlaySourceAdapter.OnPlayItemClickListener() {
            @Override
            public void onPlayItemClick(final CloudPlaySource cloudPlaySource) {
                // Clicks do nothing and the dialog stays open when no action is set. The finally
                // block closes the dialog even when accept throws, and tracking is skipped in that
                // case because it comes after accept.
                if (null != mItemClickAction) {
                    try {
                        mItemClickAction.accept(mAudioLangAdapter.getCurrentSelectItem(), cloudPlaySource);
                        reportVideoControl("resources", "videoResource", cloudPlaySource.getResName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        dismiss();
                    }
                }
            }
        });
    }

    @SuppressLint("AutoDispose")
    private void initData() {
        // Defaults must be read before updateSourceList runs, because its background work matches
        // against them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            defaultAudioLang = bundle.getString(EVENT_AUDIO_LANGUAGE_KEY);
            defaultResolution = bundle.getString(EVENT_RESOLUTION_KEY);
        }
        if (mMediaPlaySourceDoList != null && mMediaPlaySourceDoList.size() > 0) {
            updateSourceList(mMediaPlaySourceDoList);
        }
    }

    @SuppressLint("AutoDispose")
    public void updateSourceList(final List<MediaPlaySource> mediaPlaySourceDoList) {
        // Can also be called from outside to load or replace the data. Observable.just(1) only
        // triggers the work on an io thread, and everything is built in local collections and
        // assigned to the fields in one step at the end. A null or empty list emits false, which
        // leaves the current views and progress bar unchanged.
        Observable.just(1).subscribeOn(Schedulers.io()).flatMap(new Function<Integer, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Integer integer) throws Exception {
                if (mediaPlaySourceDoList != null && mediaPlaySourceDoList.size() > 0) {
                    List<String> videoLangList = new ArrayList<>();
                    List<String> audioOrigList = new ArrayList<>();
                    Map<String, List<CloudPlaySource>> cloudPlaySourceDoMap = new HashMap<>();
                    Map<String, List<String>> resolutionUnderVideoMap = new HashMap<>();
                    for (MediaPlaySource playSourceDo : mediaPlaySourceDoList) {
                        // Entries without an audio name are logged and skipped, so they add no
                        // language, resolution or sources.
                        if (TextUtils.isEmpty(playSourceDo.getAudioName())) {
                            Logger.e(TAG, "audio lang not exist in play source do.");
                            continue;
                        }
                        // contains() keeps each language once while preserving first-seen order,
                        // which is the order shown in the row.
                        if (!videoLangList.contains(playSourceDo.getAudioName())) {
                            videoLangList.add(playSourceDo.getAudioName());
                        }
                        if (playSourceDo.getAudioOrig() == 1) {
                            if (!audioOrigList.contains(playSourceDo.getAudioName())) {
                                audioOrigList.add(playSourceDo.getAudioName());
                            }
                        }
                        List<MediaRez> mediaRezList = playSourceDo.getRezList();
                        if (mediaRezList != null && mediaRezList.size() > 0) {
                            for (MediaRez mediaRez : mediaRezList) {
                                String resolution = mediaRez.getName();
                                if (!TextUtils.isEmpty(resolution)) {
                                    // Empty resolution names are left out of the resolution list
                                    // but still produce a key below.
                                    if (!resolutionUnderVideoMap.containsKey(playSourceDo.getAudioName())) {
                                        List<String> resolutions = new ArrayList<>();
                                        resolutions.add(resolution);
                                        resolutionUnderVideoMap.put(playSourceDo.getAudioName(), resolutions);
                                    } else {
                                        List<String> resolutions = resolutionUnderVideoMap.get(playSourceDo.getAudioName());
                                        if (resolutions == null) {
                                            resolutions = new ArrayList<>();
                                            resolutions.add(resolution);
                                            resolutionUnderVideoMap.put(playSourceDo.getAudioName(), resolutions);
                                        } else {
                                            if (!resolutions.contains(resolution)) {
                                                resolutions.add(resolution);
                                            }
                                        }
                                    }
                                }
                                String key = playSourceDo.getAudioName() + "_" + resolution;
                                // The first entry for a key is copied into a new ArrayList so
                                // later addAll calls merge sources without changing the model's
                                // own list.
                                if (cloudPlaySourceDoMap.get(key) == null) {
                                    cloudPlaySourceDoMap.put(key, mediaRez.getClouds() == null
                                            ? null : new ArrayList<>(mediaRez.getClouds()));
                                } else {
                                    cloudPlaySourceDoMap.get(key).addAll(mediaRez.getClouds());
                                }
                            }
                        }
                    }

                    // Matching is case-insensitive, so a default of "en" selects "EN"; the first
                    // match wins.
                    if (!TextUtils.isEmpty(defaultAudioLang) && videoLangList.size() > 0) {
                        for (int i = 0; i < videoLangList.size(); i++) {
                            if (defaultAudioLang.equalsIgnoreCase(videoLangList.get(i))) {
                                defaultAudioLanIndex = i;
                                break;
                            }
                        }
                    }

                    // The default resolution is searched only within the default language's
                    // resolutions, and the bounds check guards an index left from an earlier,
                    // longer list.
                    if (!TextUtils.isEmpty(defaultResolution) && resolutionUnderVideoMap.size() > 0) {
                        if (defaultAudioLanIndex < videoLangList.size()) {
                            List<String> resolutions = resolutionUnderVideoMap.get(videoLangList.get(defaultAudioLanIndex));
                            if (resolutions != null && resolutions.size() > 0) {
                                for (int i = 0; i < resolutions.size(); i++) {
                                    if (defaultResolution.equalsIgnoreCase(resolutions.get(i))) {
                                        defaultResolutionIndex = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    mVideoLangList = videoLangList;
                    mAudioOrigList = audioOrigList;
                    mCloudPlaySourceDoMap = cloudPlaySourceDoMap;
                    mResolutionUnderVideoMap = resolutionUnderVideoMap;
                    return Observable.just(true);
                } else {
                    return Observable.just(false);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean o) throws Exception {
                // Runs on the main thread; it skips all view updates when no usable source list
                // was given.
                if (o == true) {
                    String selectPlaySourceKey = "";
                    if (mAudioLangAdapter != null) {
                        mAudioLangAdapter.updateDataList(mVideoLangList, mAudioOrigList);
                        mAudioLangAdapter.setSelection(defaultAudioLanIndex);
                        setDefaultFocus(defaultAudioLanIndex);
                        // Starts the lookup key with the default language, for example "EN_", and
                        // the selected resolution is appended below.
                        selectPlaySourceKey += mVideoLangList.get(defaultAudioLanIndex) + "_";
                    }
                    if (mAudioResolutionAdapter != null && mResolutionUnderVideoMap != null) {
                        mAudioResolutionAdapter
                                .updateDataList(mResolutionUnderVideoMap.get(mVideoLangList.get(defaultAudioLanIndex)));
                        mAudioResolutionAdapter.setSelection(defaultResolutionIndex);

                        // The resolution is read back from the adapter after setSelection, so the
                        // key matches what the row actually shows.
                        selectPlaySourceKey = selectPlaySourceKey + mAudioResolutionAdapter.getCurrentSelectItem();
                    }
                    List<CloudPlaySource> playSourceDoList = mCloudPlaySourceDoMap.get(selectPlaySourceKey);
                    // The source list is only replaced when the default combination has sources;
                    // otherwise the adapter keeps its earlier contents.
                    if (mPlaySourceAdapter != null && !TextUtils.isEmpty(selectPlaySourceKey)
                            && playSourceDoList != null && playSourceDoList.size() > 0) {
                        mPlaySourceAdapter.updateDataList(playSourceDoList);
                    }
                    mResourceRecyclerview.scrollToPosition(0);
                    hideProgressBar();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors also hide the progress bar, so the dialog does not keep spinning.
                hideProgressBar();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Waits 300 ms so that the language row has laid out its items before focus is moved. If the
     * item at position has no view holder yet, only the row itself gains focus. The Handler uses
     * the calling thread's looper, which is the main thread when called from updateSourceList.
     */
    public void setDefaultFocus(final int position) {
        if (mAudioRecyclerview == null)
            return;

        // 延迟设置焦点，等待列表渲染完成。
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = mAudioRecyclerview.findViewHolderForAdapterPosition(position);
                mAudioRecyclerview.requestFocusFromTouch();
                if (null != holder) {
                    holder.itemView.requestFocus();
                }
            }
        }, 300);

    }

    /**
     * Notifies the action on every dismissal, whether after a source click, a back press or any
     * other close.
     */
    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mItemClickAction != null) {
            mItemClickAction.onResDialogDismiss();
        }
    }

    /**
     * Both helpers ignore calls made before initView has created the adapters.
     */
    private void updatePlaySourceList(List<CloudPlaySource> playSourceDoList) {
        if (mPlaySourceAdapter != null) {
            mPlaySourceAdapter.updateDataList(playSourceDoList);
        }
    }

    private void updateResolutionList(List<String> resolutions) {
        if (mAudioResolutionAdapter != null) {
            mAudioResolutionAdapter.updateDataList(resolutions);
        }
    }

    public void showProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Can be set before or after show(), since the field is only read when a click, dismiss or
     * tracking event happens.
     */
    public void setOnItemClickAciton(PlaySourceAction aciton) {
        mItemClickAction = aciton;
    }

    /**
     * Does nothing without an action or PlayInfo. Otherwise it sends the playback identifiers with
     * the "videoPlayback" page and the three control values, for example ("resources", "audio",
     * "en"). Tracking failures are logged and swallowed, so the user's choice still takes effect.
     */
    private void reportVideoControl(String controlType, String controlName, String controlAttribute) {
        if (mItemClickAction == null) {
            return;
        }
        PlayInfo playInfo = mItemClickAction.getPlayInfo();
        if (playInfo == null) {
            return;
        }
        try {
            MfcTracking mfcTracking = TrackingService.get(MfcTracking.class);
            mfcTracking.track_0504(playInfo.getTtid(), playInfo.getSeason(), playInfo.getEpisode(),
                    playInfo.getTitle(), playInfo.getVideoType(), "videoPlayback",
                    controlType, controlName, controlAttribute);
        } catch (Exception ee) {
            Logger.e(TAG, "report video control menu view failed!!!");
            ee.printStackTrace();
        }
    }
}
