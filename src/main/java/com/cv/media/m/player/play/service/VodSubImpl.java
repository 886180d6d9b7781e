/*
 * Connects one video player to the shared SubtitlesManager and drives the subtitle dialogs for
 * ordinary viewers and admin users. Every manager call passes mSubKey, so this object and its
 * player share one subtitle binding. The setup order is initSubtitle, then the show... and save
 * methods, then clean. Manager events (text, load results, playback queries) come back through the
 * inner listener classes and are forwarded to the attached VodSubListener, which may be null at
 * any time. Reloads from tryReloadSubtitles pass through a 10-second debounced RxJava pipeline
 * before loadSubtitles runs.
 */
package com.cv.media.m.player.play.service;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.listener.OnFocusEventTypeListener;
import com.cv.media.c.common.server.Action;
import com.cv.media.c.config.model.SubLangDo;
import com.cv.media.c.interfaces.service.settings.IKeyMonitorService;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.c.subtitle.SubtitleSettingsManager;
import com.cv.media.c.subtitle.SubtitlesManager;
import com.cv.media.c.subtitle.listener.OnChooseLocalSubListener;
import com.cv.media.c.subtitle.listener.OnLoadSubListener;
import com.cv.media.c.subtitle.listener.OnSubCallback;
import com.cv.media.c.subtitle.listener.OnSubListItemSelectedListener;
import com.cv.media.c.subtitle.listener.OnSubListOnFocusListener;
import com.cv.media.c.subtitle.listener.OnSubListViewKeyListener;
import com.cv.media.c.subtitle.listener.OnSubQualityFeedback;
import com.cv.media.c.subtitle.listener.OnSubSelectedListener;
import com.cv.media.c.subtitle.listener.OnSubSwitchListener;
import com.cv.media.c.subtitle.listener.OnSubTextListener;
import com.cv.media.c.subtitle.listener.OnSubVotedListener;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.c.subtitle.model.SubtitlesParam;
import com.cv.media.c.subtitle.server.SubApiServer;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.listener.OnSubItemClickListener;
import com.cv.media.m.player.metric.MFCAppMetricCollector;
import com.cv.media.m.player.play.api.SubtitleApi;
import com.cv.media.m.player.play.api.SubtitleApiImpl;
import com.cv.media.m.player.play.dialog.SubShiftDialog;
import com.cv.media.m.player.play.listener.VodSubListener;
import com.cv.media.m.player.subtitle.local.LocalSubDialogFragment;
import com.cv.media.m.player.subtitle.newsub.SubDialogFragment;
import com.cv.media.m.player.subtitle.view.AdminSubtitleDialog;
import com.cv.media.m.player.utils.ExceptionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VodSubImpl {
    private static final String TAG = VodSubImpl.class.getSimpleName();
    // Report issue - video control all MENU_CONTENT_TYPE
    public static final String CONTROL_TYPE_EPISODE = "episode";
    public static final String CONTROL_TYPE_SUBTITLES = "subtitles";
    public static final String CONTROL_TYPE_RESOURCES = "resources";
    public static final String CONTROL_TYPE_REPORTISSUE = "reportIssue";
    /**
     * Creation time in milliseconds, used as this instance's binding key in SubtitlesManager; it
     * is fixed for the object's life, so every bind, query and unbind below refers to the same
     * entry.
     */
    private long mSubKey = System.currentTimeMillis();
    private SubtitlesSubTextListener subtitlesSubTextListener;
    private VodSubListener vodSubListener;
    /**
     * Maps a (subtitle id, offset in ms) pair to an Observable that reports whether the server
     * stored the offset; it stays null until initSubtitle runs, which saveSubtitleTimeOffset
     * checks.
     */
    private Function<Pair<String, Integer>, Observable<Boolean>> subtitleShiftCallback;
    private Disposable disposable = null;
    private SubtitleApi subtitleApi = new SubtitleApiImpl();
    /**
     * Emitter captured when subLoadingObservable is subscribed; it is set only once initSubtitle
     * subscribes, so tryReloadSubtitles relies on initSubtitle having run first.
     */
    private ObservableEmitter<? super Integer> subLoadingSubscriber;
    /**
     * throttleWithTimeout lets a value through only after 10 seconds pass with no newer value, so
     * bursts of reload requests collapse into one load. Example: requests at 0 s, 3 s and 7 s
     * produce a single load at about 17 s.
     */
    private Observable<Integer> subLoadingObservable = Observable
            .create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                    subLoadingSubscriber = emitter;
                }
            }).throttleWithTimeout(10, TimeUnit.SECONDS);
    /**
     * Kept so clean can dismiss the charset picker if it is still open when playback ends.
     */
    private AlertDialog mChooseCharDialog = null;
    /**
     * True between the shift dialog's pause and play callbacks; read by callers through
     * getSubtitleInShifting.
     */
    private boolean mSubtitleInShifting = false;
    private AlertDialog mSetDefaultSubDialog = null;
    /**
     * Language code last picked in the admin dialog; seeded from the current subtitle or the saved
     * settings each time that dialog opens.
     */
    private String defaultLanguage;
    /**
     * Kept after the admin dialog opens so the load listener can hide its loading bar and the
     * set-as-default flow can refresh its list.
     */
    AdminSubtitleDialog adminSubtitleDialog;

    public void setVodSubListener(VodSubListener vodSubListener) {
        this.vodSubListener = vodSubListener;
    }

    /**
     * Binds a subtitle text pipeline for playInfo, then wires the debounced reload stream, then
     * starts a first load if playInfo asks for one. A null playInfo throws inside
     * getSubtitlesParam; the catch logs it, so the binding is skipped but the reload stream is
     * still subscribed.
     */
    public void initSubtitle(PlayInfo playInfo) {
        if ("gtv".equalsIgnoreCase("hot")) {
            return;
        }
        try {
            // Listener and shift callback are created before binding so the manager has them from
            // its first event.
            subtitlesSubTextListener = new SubtitlesSubTextListener();
            subtitleShiftCallback = getSubtitleShiftCallback();
            SubtitlesManager.getInstance().bindSubText(mSubKey,
                    new SubtitlesManager.Builder().with(ContextProvider.getContext())
                            .setSubParam(getSubtitlesParam(playInfo))
                            .setSubTextListener(subtitlesSubTextListener).setLoadSubListener(new LoadSubListener())
                            .setSubCallback(new SubOnSubCallback())
                            .create());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "init subtitles failed!!!");
        }

        // The disposable is kept so clean can stop the debounced reload stream; each value that
        // gets through just triggers loadSubtitles, and the Integer itself is ignored.
        disposable = subLoadingObservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                loadSubtitles();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e(TAG, "load subtitles exception");
                throwable.printStackTrace();
            }
        });

        // An immediate load here bypasses the 10-second debounce, which applies only to
        // tryReloadSubtitles.
        if (playInfo != null && playInfo.isLoadSubtitles()) {
            loadSubtitles();
        }

        onFocusEventTypeListener = new OnFocusEventTypeListener() {
            @Override
            public void onFocusEventType(FocusEventType type) {
                if (vodSubListener != null) {
                    vodSubListener.onFocusEventType(type);
                }
            }
        };
    }

    /**
     * Builds the query for subtitle lookup. Both metaId and ttid take the ttid, season and episode
     * are turned into strings, and the region comes from the country code PlayServer detected.
     */
    private SubtitlesParam getSubtitlesParam(PlayInfo playInfo) {
        SubtitlesParam param = new SubtitlesParam();
        param.setSeason(String.valueOf(playInfo.getSeason()));
        param.setEpisode(String.valueOf(playInfo.getEpisode()));
        param.setMetaId(playInfo.getTtid());
        param.setRegion(PlayServer.getInstance().getDetectedCountryCode());
        param.setTtid(playInfo.getTtid());
        return param;
    }

    public void loadSubtitles() {
        SubtitlesManager.getInstance().loadSubtitles(mSubKey);
    }

    public void startSubtitleService() {
        SubtitlesManager.getInstance().startSubService(mSubKey);
    }

    public boolean statSwitch() {
        return SubtitlesManager.getInstance().statSwitch(mSubKey);
    }

    public void updateSubStat() {
        SubtitlesManager.getInstance().updateSubStartTime(mSubKey);
    }

    public long getSubKey() {
        return mSubKey;
    }

    public boolean getSubtitleInShifting() {
        return mSubtitleInShifting;
    }

    public PlaySubtitlesInfo getCurrentSubtitle() {
        return SubtitlesManager.getInstance().getCurrentSubtitle(mSubKey);
    }

    /**
     * Returns null when no subtitle is current; otherwise asks SubApiServer to turn the current
     * subtitle id into a URL.
     */
    public String getSubtitlesUrl() {
        String url = null;
        PlaySubtitlesInfo info = getCurrentSubtitle();
        if (info != null) {
            String subId = info.getId();
            url = SubApiServer.getInstance().getSubtitlesUrl(subId);
        }
        return url;
    }

    public String getSubtitltStatus() {
        return SubtitlesManager.getInstance().getSubtitltStatus(mSubKey);

    }

    public int getTimeOffset() {
        return SubtitlesManager.getInstance().getTimeOffset(mSubKey);
    }

    /**
     * Queues a reload only when a subtitle binding exists and its status is "Initial" or equals
     * the localized error string, both compared ignoring case. Any other status (for example a
     * loaded one) leaves things as they are.
     */
    public void tryReloadSubtitles() {
        if (SubtitlesManager.getInstance().getSub(mSubKey) != null
                && (SubtitlesManager.getInstance().getSubtitltStatus(mSubKey).equalsIgnoreCase("Initial")
                || SubtitlesManager.getInstance().getSubtitltStatus(mSubKey)
                        .equalsIgnoreCase(ContextProvider.getContext().getString(R.string.pure_play_subtitle_err)))) {
            // The value 1 is a placeholder tick; it goes through the debounce and ends in
            // loadSubtitles.
            subLoadingSubscriber.onNext(1);
        }
    }

    /**
     * Adds the user id and the device MAC to each shift save request; pair.first is the subtitle
     * id and pair.second the offset in milliseconds.
     */
    private Function<Pair<String, Integer>, Observable<Boolean>> getSubtitleShiftCallback() {
        return pair -> SubtitlesManager.afferentTimeOffset(pair.first, PlayServer.getInstance().getUserId(),
                NetworkManager.getInstance().getMac(),
                pair.second);
    }

    /**
     * Saves the current subtitle's time offset to the server and reports the result with a toast.
     * Without a prior initSubtitle it only shows "Coming soon!". With no current subtitle it logs
     * and stops.
     */
    public void saveSubtitleTimeOffset(int milliSeconds) {
        if (subtitleShiftCallback == null) {
            ToastUtils.showToast(ContextProvider.getContext(), "Coming soon!");
            return;
        }
        try {
            PlaySubtitlesInfo info = getCurrentSubtitle();
            if (info != null) {
                // The request runs on the IO scheduler and the result is handled on the main
                // thread, because the result handlers show toasts. A false result and a thrown
                // error give the same failure toast.
                subtitleShiftCallback.apply(new Pair(info.getId(), milliSeconds)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isOK) throws Exception {
                                if (isOK) {
                                    ToastUtils.showToast(ContextProvider.getContext(),
                                            "Subtitle shift bufOffset saved");
                                } else {
                                    Logger.e(TAG, "save subtitle failed [false]");
                                    ToastUtils.showToast(ContextProvider.getContext(),
                                            "Commit subtitle shift bufOffset failed");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                Logger.e(TAG, "save subtitle failed");
                                ToastUtils.showToast(ContextProvider.getContext(),
                                        "Commit subtitle shift bufOffset failed");
                            }
                        });
            } else {
                Logger.e(TAG, "current subtitle not exist");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the local file picker; after a file is picked it asks for a charset and hands file
     * plus charset to the manager. If no listener is attached there is no Activity to host the
     * charset dialog, so the picked file is dropped.
     */
    public void showLocalSubWindow(FragmentManager fragmentManager) {
        LocalSubDialogFragment.show(fragmentManager, new Action<File>() {
            @Override
            public void call(final File file) {
                // The charset picked in the dialog is passed by name to chooseLocalSubtitles,
                // which uses it to read the file.
                final String[] charsetNames = new String[] { "GBK",
                        "ISO-8859-1", "US-ASCII", "UTF-16", "UTF-16BE", "UTF-16LE", "UTF-8", };
                if (vodSubListener != null) {
                    mChooseCharDialog = new AlertDialog.Builder(vodSubListener.provideActivity())
                            .setTitle("Choose Character Set")
                            .setSingleChoiceItems(charsetNames, -1, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    String chosen = charsetNames[which];
                                    ToastUtils.showToast(ContextProvider.getContext(),
                                            String.format("You select[%s], start load...", file.getName()));
                                    SubtitlesManager.getInstance().chooseLocalSubtitles(mSubKey, file, chosen, new ChooseLocalSubListener());
                                }
                            })
                            .create();
                    mChooseCharDialog.show();
                }
            }
        });
    }

    /**
     * Opens the shift dialog only when a binding and a current subtitle both exist, and connects
     * the dialog's controls to the player and the manager.
     */
    public void showSubShiftWindow(FragmentManager fragmentManager) {
        if ((SubtitlesManager.getInstance().getSub(mSubKey) == null) || (SubtitlesManager.getInstance().getCurrentSubtitle(mSubKey) == null)) {
            ToastUtils.showToast(ContextProvider.getContext(), "No subtitle");
            return;
        }
        SubShiftDialog subShiftDialog = SubShiftDialog.show(fragmentManager, new
                Bundle(), mSubKey);
        // Subtitle shift listener
        subShiftDialog.setPlayerSubShiftListener(new SubShiftDialog.PlayerSubShiftListener() {
            @Override
            public void pause() {
                // Set before pausing the player so anything reading getSubtitleInShifting sees
                // shifting already in progress.
                mSubtitleInShifting = true;
                if (vodSubListener != null) {
                    vodSubListener.pause();
                }
            }

            @Override
            public void play() {
                mSubtitleInShifting = false;
                if (vodSubListener != null) {
                    vodSubListener.play();
                }
            }

            @Override
            public int getCurrentPosition() {
                if (vodSubListener != null) {
                    return vodSubListener.getCurrentPlayPosition();
                }
                return 0;
            }

            @Override
            public void pauseSubtitle(int position) {
                SubtitlesManager.getInstance().pauseSubtitle(mSubKey, position);
            }

            @Override
            public void playSubtitle() {
                SubtitlesManager.getInstance().playSubtitle(mSubKey);
            }

            @Override
            public void shiftSubtitle() {
                SubtitlesManager.getInstance().shiftSubtitle(mSubKey);
            }

            // Reuses the server save path, so the dialog's save behaves like
            // saveSubtitleTimeOffset, toasts included.
            @Override
            public void save(int milliSeconds) {
                saveSubtitleTimeOffset(milliSeconds);
            }
        });
    }

    /**
     * Opens the viewer subtitle dialog, seeded with the subtitle list, the selected index and a
     * refreshed status snapshot. Each setting change updates the manager and is logged to
     * tracking.
     */
    public void  showSubViewWindow(FragmentManager fragmentManager) {
        boolean isQualified = SubtitlesManager.getInstance().getSub(mSubKey) != null
                && SubtitlesManager.getInstance().getPlaySubtitlesStatusInfo(mSubKey) != null;
        if (!isQualified) {
            ToastUtils.showToast(ContextProvider.getContext(), "no subtitles");
            return;
        }

        // Refreshing first makes the status put in the bundle below current rather than stale.
        SubtitlesManager.getInstance().updatePlaySubtitlesStatusInfo(mSubKey);
        Bundle bundle = new Bundle();
        bundle.putSerializable("subtitlesInfos", SubtitlesManager.getInstance().getSubtitlesInfoList(mSubKey));
        bundle.putInt("subtitlesIndex", SubtitlesManager.getInstance().getSubtitlesIndex(mSubKey));
        bundle.putSerializable("playSubtitlesStatusInfo",
                SubtitlesManager.getInstance().getPlaySubtitlesStatusInfo(mSubKey));
        SubDialogFragment subDialogFragment = SubDialogFragment.show(fragmentManager, bundle);
        subDialogFragment.setOnFocusEventTypeListener(onFocusEventTypeListener);
        subDialogFragment.onSettingChanged(new SubDialogFragment.SettingChangeListener() {
            @Override
            public void onSubSwitchChanged(boolean checked) {
                SubtitlesManager.getInstance().setSubSwitch(mSubKey, checked);
                reportVideoControl(VodSubImpl.CONTROL_TYPE_SUBTITLES, "subSwitch", checked ? "on" : "off");
            }

            @Override
            public void onLanguageChanged(SubLangDo subLangDo, int position,
                    Observer<ArrayList<PlaySubtitlesInfo>> observer) {
                if (subLangDo == null) {
                    return;
                }
                if (vodSubListener != null) {
                    vodSubListener.hideSubtitleView();
                }
                SubtitlesManager.getInstance().setSubLanguage(mSubKey, subLangDo.getText(), subLangDo.getCode(), observer);
                reportVideoControl(VodSubImpl.CONTROL_TYPE_SUBTITLES, "subLanguage", subLangDo.getText());
            }

            @Override
            public void onSubItemSelected(PlaySubtitlesInfo playSubtitlesInfo, int position) {
                if (vodSubListener != null) {
                    vodSubListener.hideSubtitleView();
                }
                // Tracking is skipped for a null item, but the selection is still passed to the
                // manager.
                SubtitlesManager.getInstance().setSubItemSelected(mSubKey, playSubtitlesInfo, position);
                if (playSubtitlesInfo != null) {
                    reportVideoControl(VodSubImpl.CONTROL_TYPE_SUBTITLES, "subName", playSubtitlesInfo.getFilename());
                }
            }

            @Override
            public void onTimeChanged(double time) {
                SubtitlesManager.getInstance().setSubTime(mSubKey, time);
                reportVideoControl(VodSubImpl.CONTROL_TYPE_SUBTITLES, "subTime", String.valueOf(time));
            }

            // The same position index goes to the player view, the manager and tracking; for
            // tracking it becomes a name, e.g. 1 becomes "middle".
            @Override
            public void onFontSizeChanged(int position) {
                if (vodSubListener != null) {
                    vodSubListener.onSubTextSize(position);
                }
                SubtitlesManager.getInstance().setSubFontSize(mSubKey, position);
                reportVideoControl(VodSubImpl.CONTROL_TYPE_SUBTITLES, "fontSize", getSubFontSizeName(position));
            }

            // One index sets both text color and background color on the player; only the text
            // color name is logged for tracking.
            @Override
            public void onFontColorChanged(int position) {
                if (vodSubListener != null) {
                    vodSubListener.onSubTextColor(position);
                }
                if (vodSubListener != null) {
                    vodSubListener.onSubTextBackgroundColor(position);
                }
                SubtitlesManager.getInstance().setSubFontColor(mSubKey, position);
                reportVideoControl(VodSubImpl.CONTROL_TYPE_SUBTITLES, "fontColor", getSubFontColorName(position));
            }

            // Hands the report flow to the player, sends a SUBTITLES_DIALOG_BACK focus event, then
            // closes the subtitle dialog.
            @Override
            public void onShowReportDialog() {
                if (vodSubListener != null) {
                    vodSubListener.onShowReportDialog();
                }
                if (onFocusEventTypeListener != null) {
                    onFocusEventTypeListener.onFocusEventType(FocusEventType.SUBTITLES_DIALOG_BACK);
                }
                subDialogFragment.dismiss();
            }
        });

        if (vodSubListener != null) {
            vodSubListener.onReportVideoControlMenu();
        }
    }

    /**
     * Asks the user to confirm, then marks the selected subtitle as the default for this video
     * size. A missing selection gives a toast and ends the flow, and no dialog is shown when no
     * listener is attached.
     */
    public void showFeedBackDialog(PlayInfo playInfo) {
        final PlaySubtitlesInfo subInfo = SubtitlesManager.getInstance().getSelectedSubInfo(mSubKey);
        if (subInfo == null) {
            Logger.w(TAG, "no subtitle selected, PlaySubtitlesInfo is null");
            ToastUtils.showToast(ContextProvider.getContext(), "No subtitle is selected, please choose one first.",
                    R.drawable.play_toast_smile);
            return;
        }
        if (vodSubListener != null) {
            mSetDefaultSubDialog = new AlertDialog
                    .Builder(vodSubListener.provideActivity(), R.style.transparent_dialog)
                    .setMessage("Are you sure to set the subtitle as default")
                    .setTitle("Confirm")
                    .setPositiveButton("confirm", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int which) {
                            // The size is read when confirm is tapped, not when the dialog opens,
                            // and is sent to the server as a decimal string.
                            long subSize = vodSubListener.getSize();
                            Observable<Boolean> observable = SubtitlesManager.getInstance().subTitleFeedback(
                                    subInfo.getId(),
                                    PlayServer.getInstance().getUserId(), NetworkManager.getInstance().getMac(),
                                    Long.toString(subSize));
                            observable.subscribeOn(Schedulers.io()).
                                    observeOn(AndroidSchedulers.mainThread()).
                                    subscribe(
                                            new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    // A false result does nothing visible; only true
                                                    // applies the change locally.
                                                    if (aBoolean) {
                                                        ToastUtils.showToast(ContextProvider.getContext(),
                                                                ContextProvider.getContext()
                                                                        .getString(R.string.player_tip_setting),
                                                                R.drawable.play_toast_smile);
                                                        try {
                                                            dialog.dismiss();

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        // Stores the size on the subtitle, re-sorts the
                                                        // manager's priorities, then refreshes the admin
                                                        // list if one is open, so it shows the new order.
                                                        subInfo.setExtra(Long.toString(subSize));
                                                        SubtitlesManager.getInstance()
                                                                .resetSubtitlePriority(mSubKey);
                                                        if (null != adminSubtitleDialog) {
                                                            adminSubtitleDialog.getSubSelectView()
                                                                    .changeSubtitlesInfos(SubtitlesManager.getInstance()
                                                                            .getSubtitlesInfoList(mSubKey));
                                                        }
                                                        // Also records the chosen language for this video,
                                                        // season and episode through the subtitle API.
                                                        reportSubtitlesSetting(playInfo, subInfo.getLanguage());
                                                    }
                                                }
                                            },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    throwable.printStackTrace();
                                                    Logger.e(TAG, "fail to set default");
                                                    String errInfo = String.format("%s[%s]",
                                                            ContextProvider.getContext()
                                                                    .getString(R.string.player_tip_setting_failed),
                                                            ExceptionUtils.getErrorMessage(throwable,
                                                                    ContextProvider.getContext()));
                                                    ToastUtils.showToast(ContextProvider.getContext(), errInfo,
                                                            R.drawable.c_ui_toast_err);
                                                }
                                            });

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .create();
            mSetDefaultSubDialog.show();
        }
    }

    /**
     * Fire-and-forget report; success is ignored and only an error shows a toast with the resolved
     * message.
     */
    private void reportSubtitlesSetting(PlayInfo playInfo, String language) {
        if (null == subtitleApi) {
            return;
        }
        subtitleApi.reportSubtitlesSetting(String.valueOf(playInfo.getVideoId()), playInfo.getSeason(),
                playInfo.getEpisode(), language, new APIDataListener<ResponseStatus>() {
                    @Override
                    public void onSuccess(ResponseStatus data) {
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtils.showToast(ContextProvider.getContext(),
                                "report error:" + ExceptionUtils.getErrorMessage(error,
                                        ContextProvider.getContext()),
                                R.drawable.c_ui_toast_err);
                    }
                });
    }

    /**
     * Shared relay that forwards focus events from the subtitle dialogs to the player while a
     * listener is attached.
     */
    private OnFocusEventTypeListener onFocusEventTypeListener = new OnFocusEventTypeListener() {
        @Override
        public void onFocusEventType(FocusEventType type) {
            if (vodSubListener != null) {
                vodSubListener.onFocusEventType(type);
            }
        }
    };

    /**
     * Opens the admin subtitle dialog with the current list, index, file size, admin switch state
     * and a starting language, then wires each control to the manager. The dialog is kept in
     * adminSubtitleDialog for later updates.
     */
    public void showAdminSubViewWindow(FragmentManager fragmentManager, PlayInfo playInfo) {

        ArrayList<PlaySubtitlesInfo> subtitlesInfos = SubtitlesManager.getInstance().getSubtitlesInfoList(mSubKey);
        int subtitlesIndex = SubtitlesManager.getInstance().getSubtitlesIndex(mSubKey);
        long fileSize = playInfo.getSize();
        boolean isOn = SubtitlesManager.getInstance().isAdminSubtitleOn(mSubKey);
        PlaySubtitlesInfo subInfo = SubtitlesManager.getInstance().getCurrentSubtitle(mSubKey);

        // Uses the current subtitle's language when there is one, otherwise the language from
        // subtitle settings.
        defaultLanguage = subInfo != null? subInfo.getLanguage() :
                SubtitleSettingsManager.getInstance().getSubtitleLangString(true);
        adminSubtitleDialog = AdminSubtitleDialog.show(fragmentManager, new Bundle(),
                subtitlesInfos, subtitlesIndex, fileSize, isOn, defaultLanguage);
        adminSubtitleDialog.setOnSubItemClickListener(new OnSubItemClickListener() {
            @Override
            public void onItemClickListener(View v, SubLangDo subLangDo, int position) {
                if (subLangDo == null) return;
                String subCode = subLangDo.getCode();
                if (vodSubListener != null) {
                    vodSubListener.hideSubtitleView();
                }
                defaultLanguage = subCode;
                // The progress bar is shown before the list request and hidden in both the success
                // and the error handlers.
                adminSubtitleDialog.getSubSelectView().showProcessBar(true);
                if (SubtitlesManager.getInstance().getSub(mSubKey) != null) {
                    // The language is set on the manager before the list is fetched, so the fetch
                    // returns subtitles for the new code.
                    SubtitlesManager.getInstance().setLanguageChoose(mSubKey, subCode);
                    SubtitlesManager.getInstance().getSubtitlesList(mSubKey).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Consumer<ArrayList<PlaySubtitlesInfo>>() {
                                @Override
                                public void accept(ArrayList<PlaySubtitlesInfo> subtitlesInfoArrayList)
                                        throws Exception {
                                    adminSubtitleDialog.getSubSelectView().
                                            showProcessBar(false);
                                    adminSubtitleDialog.getSubSelectView()
                                            .changeSubtitlesInfos(subtitlesInfoArrayList);
                                    // Focus returns to the tapped language button after the list
                                    // is replaced.
                                    adminSubtitleDialog.getSubSelectView()
                                            .setFocusToSelectedBtn(position);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    adminSubtitleDialog.getSubSelectView().
                                            showProcessBar(false);
                                    Logger.e(TAG, "get subtitles list error");
                                    ToastUtils.showToast(ContextProvider.getContext(), throwable.getMessage());
                                }
                            });
                }
            }
        });

        adminSubtitleDialog.setOnSubListItemSelectedListener(new OnSubListItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SubtitlesManager.getInstance().setSubListItemSelected(mSubKey, position);
            }
        });


        adminSubtitleDialog.setOnSubListOnFocusListener(new OnSubListOnFocusListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SubtitlesManager.getInstance().setSubListOnFocus(mSubKey);
                }
            }
        });

        adminSubtitleDialog.setOnSubSelectedListener(new OnSubSelectedListener() {
            @Override
            public void onSelected(int newIndex, int oldIndex) {
                // The loading bar is shown only when the manager accepts the change;
                // LoadSubListener hides it again when the load succeeds or fails.
                if (SubtitlesManager.getInstance().getSub(mSubKey) != null && SubtitlesManager
                        .getInstance().setOnSubSelected(mSubKey, newIndex, oldIndex)) {
                    adminSubtitleDialog.getSubSelectView().showSubtitleLoadingBar(true);
                    if (vodSubListener != null) {
                        vodSubListener.hideSubtitleView();
                    }
                    Logger.i(TAG, "Changed from subtitles[%d] to new subtitles[%d]", oldIndex, newIndex);
                }
            }
        });

        adminSubtitleDialog.setOnSubSwitchListener(new OnSubSwitchListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SubtitlesManager.getInstance().setSwitch(mSubKey, isChecked);
            }
        });

        adminSubtitleDialog.setOnSubVotedListener(new OnSubVotedListener() {
            @Override
            public void onVoted(PlaySubtitlesInfo playSubtitlesInfo, int points) {
                // points is passed through as given; the result is shown by SubQualityFeedback
                // toasts.
                SubtitlesManager.getInstance().sendSubtitlesQualityFeedback(mSubKey, playSubtitlesInfo
                        .getId(), points, new SubQualityFeedback());
            }
        });

        adminSubtitleDialog.setOnSubListViewKeyListener(new OnSubListViewKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down events are handled; ACTION_UP is ignored.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return false;
                }
                // Digit keys 0 to 9 are passed to the key monitor service. Returning false in all
                // cases lets the list still handle the key itself.
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    IKeyMonitorService keyMonitorService = ARouter.getInstance()
                            .navigation(IKeyMonitorService.class);
                    keyMonitorService.onKey(v, keyCode, event);
                }
                return false;
            }
        });
        adminSubtitleDialog.setOnFocusEventTypeListener(onFocusEventTypeListener);
    }

    /**
     * Maps a font size index to its tracking name: 0 "small", 1 "middle", 2 "large"; any other
     * index gives an empty string.
     */
    private String getSubFontSizeName(int position) {
        String subName = "";
        switch (position) {
            case 0:
                subName = "small";
                break;
            case 1:
                subName = "middle";
                break;
            case 2:
                subName = "large";
                break;
            default:
                break;
        }
        return subName;
    }

    /**
     * Maps a color index to its tracking name: 0 "yellow", 1 "white", 2 "gray"; any other index
     * gives an empty string.
     */
    private String getSubFontColorName(int position) {
        String subColorName = "";
        switch (position) {
            case 0:
                subColorName = "yellow";
                break;
            case 1:
                subColorName = "white";
                break;
            case 2:
                subColorName = "gray";
                break;
            default:
                break;
        }
        return subColorName;
    }

    /**
     * Sends one video control event (content type, property, value) with the current title's
     * metadata. It needs both a listener and its PlayInfo, and tracking errors are logged and
     * swallowed.
     */
    private void reportVideoControl(String contentType, String property, String value) {
        if (vodSubListener != null && vodSubListener.getPlayInfo() != null) {
            PlayInfo playInfo = vodSubListener.getPlayInfo();
            try {
                MfcTracking mfcTracking = TrackingService.get(MfcTracking.class);
                mfcTracking.track_0504(playInfo.getTtid(), playInfo.getSeason(), playInfo.getEpisode(),
                        playInfo.getTitle(), playInfo.getVideoType(), "videoPlayback", contentType, property, value);
            } catch (Exception e) {
                Logger.e(TAG, "report video control menu view failed!!!");
                e.printStackTrace();
            }
        }
    }

    /**
     * Tears down the binding: the watch duration feedback is sent while the key is still bound,
     * then it is unbound. Nulling the listener makes later manager callbacks into no-ops, and the
     * debounced stream and any open confirm dialogs are closed.
     */
    public void clean() {
        SubtitlesManager.getInstance().sendSubtitlesDurationFeedback(mSubKey);
        SubtitlesManager.getInstance().unbindSubText(mSubKey);
        vodSubListener = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (mChooseCharDialog != null) {
            mChooseCharDialog.dismiss();
            mChooseCharDialog = null;
        }
        if (mSetDefaultSubDialog != null) {
            mSetDefaultSubDialog.dismiss();
            mSetDefaultSubDialog = null;
        }
    }

    /**
     * Forwards rendered subtitle text and its style changes from the manager to the player
     * listener, dropping them when none is attached.
     */
    public class SubtitlesSubTextListener implements OnSubTextListener {
        @Override
        public void onSubText(Spanned subText) {
            if (vodSubListener != null) {
                vodSubListener.onSubText(subText);
            }
        }

        @Override
        public void onSubTextStat(SpannableString spannable) {
            if (vodSubListener != null) {
                vodSubListener.onSubTextStat(spannable);
            }
        }

        @Override
        public void onSubTextSize(int textSize) {
            if (vodSubListener != null) {
                vodSubListener.onSubTextSize(textSize);
            }
        }

        @Override
        public void onSubTextColor(int textColor) {
            if (vodSubListener != null) {
                vodSubListener.onSubTextColor(textColor);
            }
        }

        @Override
        public void onSubTextBackgroundColor(int textColor) {
            if (vodSubListener != null) {
                vodSubListener.onSubTextBackgroundColor(textColor);
            }
        }
    }

    /**
     * Hides the admin dialog's loading bar only if it is showing, then reports the outcome with
     * this instance's key.
     */
    private class LoadSubListener implements OnLoadSubListener {

        @Override
        public void onLoadSubSucess() {
            if (adminSubtitleDialog != null && adminSubtitleDialog.getSubSelectView() != null
                    && adminSubtitleDialog.getSubSelectView().isSubtitleBarShow()) {
                adminSubtitleDialog.getSubSelectView().showSubtitleLoadingBar(false);
            }
            if (vodSubListener != null) {
                vodSubListener.onLoadSubSucess(mSubKey);
            }
        }

        @Override
        public void onLoadSubFail() {
            if (adminSubtitleDialog != null && adminSubtitleDialog.getSubSelectView() != null
                    && adminSubtitleDialog.getSubSelectView().isSubtitleBarShow()) {
                adminSubtitleDialog.getSubSelectView().showSubtitleLoadingBar(false);
            }
            if (vodSubListener != null) {
                vodSubListener.onLoadSubFail(mSubKey);
            }
        }
    }

    /**
     * Answers the manager's playback questions from the player listener, with 0 or false when none
     * is attached. Admin mode is always reported as off here.
     */
    private class SubOnSubCallback implements OnSubCallback {
        @Override
        public boolean isAdminMode() {
            return false;
        }

        @Override
        public void onSubtitleSelected(String ttid, String subtitleId) {
            //data report，subtitle select metric
            MFCAppMetricCollector.getInstance().onSubtitleSelected(ttid, subtitleId);
        }

        @Override
        public long getSize() {
            if (vodSubListener != null) {
                return vodSubListener.getSize();
            }
            return 0;
        }

        @Override
        public boolean isInPlaybackState() {
            if (vodSubListener != null) {
                return vodSubListener.isInPlaybackState();
            }
            return false;
        }

        @Override
        public int getCurrentPlayPosition() {
            if (vodSubListener != null) {
                return vodSubListener.getCurrentPlayPosition();
            }
            return 0;
        }
    }

    /**
     * After a local file loads, a toast confirms it and null is passed to onSubText.
     */
    public class ChooseLocalSubListener implements OnChooseLocalSubListener {
        @Override
        public void success() {
            ToastUtils.showToast(ContextProvider.getContext(), "Local subtitle loaded");
            if (VodSubImpl.this.vodSubListener != null) {
                VodSubImpl.this.vodSubListener.onSubText(null);
            }
        }

        @Override
        public void failed(Throwable e) {
        }
    }

    /**
     * Static, so it needs no outer instance; it only turns the vote result into a localized toast.
     */
    public static class SubQualityFeedback implements OnSubQualityFeedback {

        @Override
        public void success() {
            String msg = ContextProvider.getContext().getString(R.string.pure_play_feedback_submit);
            ToastUtils.showToast(ContextProvider.getContext(), msg);
        }

        @Override
        public void failed(Throwable e) {
            String msg = ContextProvider.getContext().getString(R.string.pure_play_feedback_error);
            ToastUtils.showToast(ContextProvider.getContext(), msg);
        }
    }
}
