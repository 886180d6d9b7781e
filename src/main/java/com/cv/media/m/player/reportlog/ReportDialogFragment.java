/*
 * Shows a modal issue-report dialog where the user picks a reason, then gathers diagnostic files
 * (a logcat capture, crash and ANR traces, device and server-response files, metric logs and a
 * JSON dump of playback state), gzips them and uploads them with the reason. Submission runs as an
 * RxJava chain that does the file work and the upload on io threads and returns to the main thread
 * to switch the dialog between its progress, success and failure views. mCurrentSubmitStatus
 * records which stage is showing and decides whether the submit button uploads or closes the
 * dialog. The caller sets the report and focus listeners after show(); they are plain fields the
 * framework cannot restore. Subscriptions are held in a CompositeDisposable created in onCreate
 * and disposed in onDestroy.
 */
package com.cv.media.m.player.reportlog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.listener.OnFocusEventTypeListener;
import com.cv.media.c.config.diagnostics.DiagnosticsManager;
import com.cv.media.c.subtitle.model.PlaySubtitlesInfo;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.lib.common_utils.encrypt.MD5Checksum;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.storage.DirectoryUtils;
import com.cv.media.lib.common_utils.utils.storage.FileUtils;
import com.cv.media.lib.common_utils.utils.storage.ZipUtils;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.player.listener.ReportInfoListener;
import com.cv.media.m.player.play.manager.PlayDataManager;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class ReportDialogFragment extends DialogFragment {
    public static final String TAG = ReportDialogFragment.class.getSimpleName();

    public  static final int TYPE_REPORT_FEEDBACK_ISSUE = 0;
    public  static final int TYPE_REPORT_PLAYBACK_ISSUE = 1;
    public  static final int TYPE_REPORT_SUBTITLE_ISSUE = 2;

    /**
     * Submit states move from BEFORE_SUBMIT to SUBMITTING on a valid submit, then to COMPLETED or
     * FAILED from the upload result. Only COMPLETED turns the submit button into a close button,
     * so FAILED allows a retry.
     */
    public static final int STATUS_BEFORE_SUBMIT = 0;
    public static final int STATUS_SUBMITTING = 1;
    public static final int STATUS_SUBMIT_COMPLETED = 2;
    public static final int STATUS_SUBMIT_FAILED = 3;
    private int mCurrentSubmitStatus = STATUS_BEFORE_SUBMIT;

    /**
     * Passed with the logcat command to DiagnosticsManager.getFileLogCmd as its run-time argument.
     */
    public static final int LOGCAT_EXECUTE_TIME = 10;
    /**
     * Full value of the progress bar. The timer stops 500 short of it, and only uploadCompleted
     * sets the full value.
     */
    public static final int MAX_PROGRESS = 10000;
    /**
     * The timer in uploadStarted uses this both as its tick period in milliseconds and as the
     * amount added per tick, so progress grows by 40 every 40 ms, about 1000 units per second.
     */
    public static final int PROGRESS_PERIOD = 40;

    /**
     * Created in onCreate, then disposed and set to null in onDestroy. It holds the upload chain,
     * the inner upload subscription and the progress timer.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept in its own field so the timer can dispose itself from its own tick once it reaches its
     * cap.
     */
    private Disposable mTimerDisposable = null;

    /**
     * Value shown by mProgressBar. The timer moves it, and uploadFailed and uploadCompleted reset
     * it.
     */
    private int mCurrentProgress = 0;

    private View mRootView;
    private Button mBtnReportSubmit;
    private Button mBtnReportCancel;
    private LinearLayout mReportIssue;
    private ReportViewPager mViewPager;

    private LinearLayout mLayoutProgress;
    private ProgressBar mProgressBar;
    private ImageView ivReportResult;
    private TextView tvExplain;

    private LinearLayout layoutTab;
    private LinearLayout layoutTabPlayingIssue;
    private RegularTextView tabPlayingIssue;
    private LinearLayout layoutTabSubtitleIssue;
    private RegularTextView tabSubtitleIssue;

    /**
     * Pages of the view pager. getSelectReason and getSelectType index into this list by the
     * pager's current item, so its order must match the adapter's pages.
     */
    private List<Fragment> mFragmentArrays = new ArrayList<>();

    /**
     * Supplies playback and subtitle info for the upload and for the play JSON file. When null,
     * those parts are skipped or sent as null.
     */
    private ReportInfoListener reportInfoListener;
    private OnFocusEventTypeListener onFocusEventTypeListener;

    private boolean isPlayIssue = false;

    public ReportDialogFragment() {
    }

    public ReportDialogFragment(boolean isPlayIssue) {
        this.isPlayIssue = isPlayIssue;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; STYLE_NO_TITLE only removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the dialog starts, after its window exists, to centre the window and
        // apply a fixed size.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow()
                .getAttributes();
        // If either dimension lookup throws, both width and height fall back to 900 by 600 pixels.
        try {
            lp.width = getDimenPx(R.dimen.c_ui_sm_706);
            lp.height = getDimenPx(R.dimen.c_ui_sm_456);
        } catch (Exception e) {
            lp.width = 900;
            lp.height = 600;
        }
        getDialog().getWindow().setAttributes(lp);
    }

    private int getDimenPx(@DimenRes int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.m_player_layout_report_dialog, container, false);
        // A colour of 0 is fully transparent, so the default dialog background does not show
        // behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // initView must run first, because initEvent and initData use the views it looks up.
        initView();
        initEvent();
        initData();
        if (savedInstanceState != null) {
            // Recreated by the system: the report listener and the pager's pages cannot be restored.
            dismiss();
        }
        return mRootView;
    }

    private void initView() {
        mBtnReportSubmit = mRootView.findViewById(R.id.btn_report_submit);
        mBtnReportCancel = mRootView.findViewById(R.id.btn_report_cancel);
        mReportIssue = mRootView.findViewById(R.id.report_issue);
        mViewPager = mRootView.findViewById(R.id.report_container);
        mLayoutProgress = mRootView.findViewById(R.id.layout_progress);
        mProgressBar = mRootView.findViewById(R.id.progress_bar);
        ivReportResult = mRootView.findViewById(R.id.iv_report_result);
        tvExplain = mRootView.findViewById(R.id.tv_explain);

        layoutTab = mRootView.findViewById(R.id.layout_tab);
        layoutTabPlayingIssue = mRootView.findViewById(R.id.layout_tab_playing_issue);
        tabPlayingIssue = mRootView.findViewById(R.id.tab_playing_issue);
        layoutTabSubtitleIssue = mRootView.findViewById(R.id.layout_tab_subtitle_issue);
        tabSubtitleIssue = mRootView.findViewById(R.id.tab_subtitle_issue);

        // The tab strip is hidden, and initData adds only one page.
        layoutTab.setVisibility(View.GONE);
    }

    private void initData() {
        // Only the playing-issue page is added, so the page at index 0 makes getSelectType return
        // TYPE_REPORT_PLAYBACK_ISSUE.
        mFragmentArrays.add(PlayingIssueFragment.newInstance());

        // The child fragment manager is used because the pages are fragments nested inside this
        // dialog fragment.
        ReportViewPagerAdapter pagerAdapter = new ReportViewPagerAdapter(getChildFragmentManager(), mFragmentArrays);
        mViewPager.setAdapter(pagerAdapter);

        // Selection state starts on the playing tab to match page 0.
        layoutTabPlayingIssue.setSelected(true);
        tabPlayingIssue.setSelected(true);
        layoutTabSubtitleIssue.setSelected(false);
        tabSubtitleIssue.setSelected(false);
    }

    private void initEvent() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back only notifies the focus listener. Returning false leaves the key
                // unconsumed, so the dialog's default back handling still runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (onFocusEventTypeListener != null) {
                        onFocusEventTypeListener.onFocusEventType(FocusEventType.REPORT_ISSUE_DIALOG_BACK);
                    }
                }
                return false;
            }
        });

        tabPlayingIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected marks the chosen tab, while activated (set in the focus listeners)
                // marks the focused one, so the two states can be styled apart.
                mViewPager.setCurrentItem(0, true);
                layoutTabPlayingIssue.setSelected(true);
                tabPlayingIssue.setSelected(true);
                layoutTabSubtitleIssue.setSelected(false);
                tabSubtitleIssue.setSelected(false);
            }
        });
        tabPlayingIssue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                layoutTabPlayingIssue.setActivated(hasFocus);
            }
        });

        tabSubtitleIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1, true);
                layoutTabPlayingIssue.setSelected(false);
                tabPlayingIssue.setSelected(false);
                layoutTabSubtitleIssue.setSelected(true);
                tabSubtitleIssue.setSelected(true);
            }
        });
        tabSubtitleIssue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                layoutTabSubtitleIssue.setActivated(hasFocus);
            }
        });

        mBtnReportSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a submit and after a failure, the button starts an upload. After success
                // its text reads OK and it closes the dialog. While submitting it is INVISIBLE, so
                // it cannot be pressed again.
                if (mCurrentSubmitStatus != STATUS_SUBMIT_COMPLETED) {
                    uploadLogFiles();
                } else {
                    if (onFocusEventTypeListener != null) {
                        onFocusEventTypeListener.onFocusEventType(FocusEventType.REPORT_ISSUE_DIALOG_BACK);
                    }
                    dismiss();
                }
            }
        });

        mBtnReportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends the same focus event as back before dismissing, so the host handles
                // both exits alike.
                if (onFocusEventTypeListener != null) {
                    onFocusEventTypeListener.onFocusEventType(FocusEventType.REPORT_ISSUE_DIALOG_BACK);
                }
                dismiss();
            }
        });
    }

    public static ReportDialogFragment show(FragmentManager fm, Bundle bundle, boolean isPlayIssue) {
        // Removing any previous instance under the same tag in the same transaction keeps at most
        // one report dialog attached under TAG.
        Fragment pre = fm.findFragmentByTag(ReportDialogFragment.TAG);
        FragmentTransaction ft = fm.beginTransaction();
        if (pre != null) {
            ft.remove(pre);
        }
        // The bundle becomes the fragment's arguments. The returned instance lets the caller set
        // the listeners, which are not part of those arguments.
        ReportDialogFragment fragment = new ReportDialogFragment(isPlayIssue);
        fragment.setArguments(bundle);
        fragment.show(ft, ReportDialogFragment.TAG);
        return fragment;
    }

    private void uploadLogFiles() {
        String issue = getSelectReason();
        int type = getSelectType();

        Logger.i(TAG, "report submit type: %s", type);

        // A null or empty reason stops here with a toast and leaves the status unchanged. This
        // includes the null that getSelectReason returns for an unknown page.
        if (TextUtils.isEmpty(issue)) {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.report_log_submit_no_reason));
            return;
        }

        mCurrentSubmitStatus = STATUS_SUBMITTING;

        // Collects files on an io thread. Each collector returns null when it has nothing, so the
        // list holds only items that exist and may be empty.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<File>> emitter) throws Exception {
                // Captures logcat output with thread and time columns into a file. It is added
                // only if that file was actually created.
                File file = DiagnosticsManager.getInstance().getFileLogCmd("logcat -v threadtime", LOGCAT_EXECUTE_TIME);
                List<File> list = new ArrayList<>();
                if (file != null && file.exists()) {
                    list.add(file);
                }

                File crash = getObFromCrashDir();
                File anr = getObFromAnrDir();
                File device = getObFromDeviceMessage();
                File service = getObFromServerResponse();
                File metric = getMrtMetricFiles();
                File play = getObFromPlay();
                if (crash != null) {
                    list.add(crash);
                }

                if (anr != null) {
                    list.add(anr);
                }

                if (device != null) {
                    list.add(device);
                }

                if (service != null) {
                    list.add(service);
                }

                if (metric != null) {
                    list.add(metric);
                }

                if (play != null) {
                    list.add(play);
                }

                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<List<File>, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull List<File> files) throws Exception {
                        // Packs every collected file into one gzip at the path DiagnosticsManager
                        // gives. Anything other than an existing regular file becomes an error
                        // that reaches the outer failure consumer.
                        File file = ZipUtils.mutileFilesToGzip(DiagnosticsManager.getInstance().getZipFilePath(), files);
                        if (file != null && file.exists() && file.isFile()){
                            return file;
                        }
                        throw new RuntimeException("file error");
                    }
                }).map(new Function<File, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                        // The listener is read on the io thread once the archive is ready. The
                        // info therefore reflects playback at that moment, not at the button
                        // press.
                        PlayIssueInfo playIssueInfo = null;
                        if (reportInfoListener != null) {
                            playIssueInfo = reportInfoListener.getPlayIssueInfo();
                        }

                        PlaySubtitlesInfo playSubtitlesInfo = null;
                        if (reportInfoListener != null) {
                            playSubtitlesInfo = reportInfoListener.getCurrentSubInfo();
                        }

                        // Returns the upload observable without subscribing to it; the outer
                        // consumer below subscribes to it.
                        return PlayDataManager.getInstance().uploadFeedbackFile(type, issue, file, true, playIssueInfo, playSubtitlesInfo);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ReportDialogFragment.this)))
                .subscribe(new Consumer<Observable<Boolean>>() {
                    @Override
                    public void accept(Observable<Boolean> booleanObservable) throws Exception {
                        // The inner upload is not tied to AutoDispose. It is tracked in
                        // mCompositeDisposable instead, which onDestroy disposes.
                        Disposable uploadDisposable = booleanObservable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        Logger.i(TAG, "upload log success");
                                        uploadCompleted();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Logger.i(TAG, "upload log failed");
                                        uploadFailed();
                                        throwable.printStackTrace();
                                    }
                                });
                        // onDestroy sets the composite to null, so an upload subscribed after that
                        // point is not tracked.
                        if (mCompositeDisposable != null) {
                            mCompositeDisposable.add(uploadDisposable);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from collecting or zipping files land here, and errors from the
                    // upload itself land in the inner consumer. Both show the failure view.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.i(TAG, "upload log failed");
                        uploadFailed();
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
        // Runs after subscribing but still inside the click on the main thread. Results are
        // delivered through the main thread, so the progress view is always set up before
        // uploadCompleted or uploadFailed can run.
        uploadStarted();
    }

    private String getSelectReason() {
        // Reads the reason from whichever page is showing. A page of any other type yields null,
        // which uploadLogFiles treats as no reason.
        int position = mViewPager.getCurrentItem();
        Fragment fragment = mFragmentArrays.get(position);
        if (fragment instanceof PlayingIssueFragment) {
            return ((PlayingIssueFragment) fragment).getSelectReason();
        } else if (fragment instanceof SubtitleIssueFragment) {
            return ((SubtitleIssueFragment) fragment).getSelectReason();
        }
        return null;
    }

    private int getSelectType() {
        // Maps the current page to the type code sent with the upload. -1 means the page is
        // neither known kind.
        int position = mViewPager.getCurrentItem();
        Fragment fragment = mFragmentArrays.get(position);
        if (fragment instanceof PlayingIssueFragment) {
            return TYPE_REPORT_PLAYBACK_ISSUE;
        } else if (fragment instanceof SubtitleIssueFragment) {
            return TYPE_REPORT_SUBTITLE_ISSUE;
        }
        return -1;
    }

    /**
     * Returns the crash log directory itself, not its files, and only when the listing holds at
     * least one entry.
     */
    private File getObFromCrashDir() {
        File crashDir = new File(DirectoryUtils.getCrashLogDir(ContextProvider.getContext()));
        if (crashDir.exists() && crashDir.isDirectory() && crashDir.listFiles().length > 0) {
            return crashDir;
        } else {
            return null;
        }
    }

    private File getObFromAnrDir() {
        // From API 28, ANR traces are separate files in a directory named by a system property.
        // Earlier versions use a single traces file named by another property.
        if (Build.VERSION.SDK_INT >= 28) {
            String anrDirPath = SystemProperties.get("dalvik.vm.stack-trace-dir", "/data/anr");
            File anrDirFile = new File(anrDirPath);
            if (anrDirFile != null && anrDirFile.exists() && anrDirFile.isDirectory()) {
                // The copy is named <mac>_traces_<versionCode>_<yyyyMMddHHmmss>.txt in the public
                // directory, so submits in different seconds make separate files.
                File dstFile = new File(DirectoryUtils.getPublicDir(getContext()),
                        NetworkManager.getInstance().getMac() + "_traces_" + AppUtils.getVersionCode() + "_" +
                                (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".txt");
                // Only entries whose full path starts with the anr_ prefix under /data/anr are
                // taken.
                File[] files = anrDirFile.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname.toString().startsWith("/data/anr/anr_")) {
                            return true;
                        }
                        return false;
                    }
                });

                if (files == null){
                    return null;
                }
                if (files != null && files.length == 0){
                    return null;
                }
                if (files != null && files.length == 1){
                }
                // Sorting by lastModified in descending order puts the newest trace at index 0;
                // with a single file, index 0 is already it. For times 300 and 500, compare(300,
                // 500) returns Long.compare(500, 300) = 1, so the 500 file comes first.
                if (files != null && files.length >= 2) {
                    // newest first
                    Arrays.sort(files, new Comparator<File>() {
                        public int compare(File f1, File f2) {
                            return Long.compare(f2.lastModified(), f1.lastModified());
                        }
                    });
                }

                // Only the newest trace is copied. A failed copy falls through to the final return
                // null.
                try {
                    FileUtils.copy(files[0], dstFile);
                    return dstFile;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Before API 28 the whole traces file is copied as it is, under the same naming
            // scheme.
            String anrFilePath = SystemProperties.get("dalvik.vm.stack-trace-file", "/data/anr/traces.txt");
            File anrFile = new File(anrFilePath);
            File dstFile;
            if (anrFile.exists()) {
                dstFile = new File(DirectoryUtils.getPublicDir(getContext()),
                        NetworkManager.getInstance().getMac() + "_traces_" + AppUtils.getVersionCode() + "_" +
                                (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".txt");
                try {
                    FileUtils.copy(anrFile, dstFile);
                    return dstFile;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private File getObFromDeviceMessage() {
        // DiagnosticsManager's device message file is used only if it exists as a regular file.
        File messageFile = DiagnosticsManager.getInstance().getDeviceMessageFile();
        if (messageFile != null && messageFile.exists() && messageFile.isFile()){
            return messageFile;
        } else {
            return null;
        }
    }

    private File getObFromPlay() {
        // Without a listener there is no playback info to write, so no JSON file is made.
        if(reportInfoListener == null){
            return null;
        }

        String mBasePath = DirectoryUtils.getLogDir(ContextProvider.getContext());
        File baseFile = new File(mBasePath);

        // Creates the log directory when absent. If the file still cannot be opened, FileWriter
        // throws, the exception is caught below, and the method returns null.
        if (!baseFile.exists()) {
            baseFile.mkdir();
        }

        FileWriter fileWritter = null;
        BufferedWriter bufferWritter = null;
        try {
            // The name is appended straight to the base path string, giving
            // <base><mac>_play_<versionCode>_<yyyyMMddHHmmss>.json.
            String fileName = mBasePath + NetworkManager.getInstance().getMac() + "_play_" +
                    AppUtils.getVersionCode() + "_" + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".json";

            // Opens in append mode, so a second write under the same name within the same second
            // adds to the existing file.
            fileWritter = new FileWriter(fileName,true);
            bufferWritter = new BufferedWriter(fileWritter);

            PlayIssueInfo playIssueInfo = reportInfoListener.getPlayIssueInfo();
            Logger.i(TAG, "getObFromPlay fileName: %s", fileName);
            bufferWritter.write(new Gson().toJson(playIssueInfo));

            // The File is returned from inside try, but finally runs before the caller gets it.
            // Closing the buffered writer flushes the JSON, so the file is complete when it is
            // zipped.
            File dstFile = new File(fileName);
            return dstFile;
        } catch(Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "getObFromPlay failed!!!");
        } finally {
            if (bufferWritter != null)
                try {
                    bufferWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fileWritter != null)
                try {
                    fileWritter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return null;
    }

    private String subtitlesCacheDir = "mfc/subs";
    private Observable<File> getObFromSubtitle(int type) {
        if(reportInfoListener == null || type != TYPE_REPORT_SUBTITLE_ISSUE){
            return null;
        }

        String mBasePath = DirectoryUtils.getLogDir(ContextProvider.getContext());
        File baseFile = new File(mBasePath);

        if (!baseFile.exists()) {
            baseFile.mkdir();
        }

        PlaySubtitlesInfo playSubtitlesInfo = reportInfoListener.getCurrentSubInfo();
        String subtitlesUrl = reportInfoListener.onSubtitleUrl();

        Logger.i(TAG, "getObFromSubtitle subtitlesUrl: %s playSubtitlesInfo: %s", subtitlesUrl, playSubtitlesInfo);

        // check
        if(TextUtils.isEmpty(subtitlesUrl) || (!StringUtils.startsWithIgnoreCase(subtitlesUrl, "http")
                && !StringUtils.startsWithIgnoreCase(subtitlesUrl, "https"))){
            Logger.e(TAG, "getObFromSubtitle subtitlesUrl: %s", subtitlesUrl);
            return null;
        }

        MD5Checksum checksum = new MD5Checksum();
        checksum.update(subtitlesUrl + (null != playSubtitlesInfo ? playSubtitlesInfo.getChecksum() : ""));

        String dir = null;
        try {
            dir = getContext().getCacheDir().getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e(TAG, "getCanonicalPath failed!!!");
            return null;
        }

        if (!dir.endsWith("/")){
            dir = dir + "/" + subtitlesCacheDir;
        }else{
            dir = dir + subtitlesCacheDir;
        }

        File subtitlesCacheDirFile = new File(dir);

        if (!subtitlesCacheDirFile.exists()) {
            Logger.e(TAG, "subtitle cache dir file not exist!!!");
            return null;
        }

        String cacheFilePath = dir + File.separator + checksum.getChecksum();
        Logger.i(TAG, "getObFromSubtitle cacheFilePath: %s", cacheFilePath);

        File localFile = new File(cacheFilePath);
        if(!localFile.exists() || !localFile.isFile()){
            Logger.e(TAG, "local subtitle file not exist!!!");
            return null;
        }


        String language = "";
        if (playSubtitlesInfo != null) {
            language = playSubtitlesInfo.getLanguage();
        }
        String fileName = mBasePath + NetworkManager.getInstance().getMac() + "_subtitle_" + language + "_" +
                AppUtils.getVersionCode() + "_" + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".json";

        File dstFile = new File(fileName);

        try {
            FileUtils.copy(localFile, dstFile);
            return Observable.just(dstFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private File getObFromServerResponse() {
        // The server response file is used only if it exists as a regular file.
        File responseFile = DiagnosticsManager.getInstance().getServerResponseFile();
        if (responseFile != null && responseFile.exists() && responseFile.isFile()) {
            return responseFile;
        }
        return null;
    }

    private File getMrtMetricFiles() {
        // Like the crash directory, the metric directory itself is returned, and only when listing
        // it succeeds and finds at least one entry.
        File metricDir = new File(DirectoryUtils.getMetricDir(ContextProvider.getContext()));
        if (metricDir.exists() && metricDir.isDirectory() && metricDir.listFiles() != null && metricDir.listFiles().length >  0) {
            return metricDir;
        } else {
            return null;
        }
    }

    private void uploadFailed() {
        // FAILED keeps the submit handler in upload mode, so pressing submit retries. Cancel
        // reappears so the user can leave instead. The reason picker that uploadStarted hid stays
        // hidden.
        mCurrentSubmitStatus = STATUS_SUBMIT_FAILED;
        ivReportResult.setVisibility(View.VISIBLE);
        ivReportResult.setImageResource(R.drawable.failure_icon);
        mBtnReportCancel.setVisibility(View.VISIBLE);
        tvExplain.setText(getResources().getString(R.string.report_issue_submitted_failed_tips));
        mBtnReportSubmit.setVisibility(View.VISIBLE);
        mBtnReportSubmit.requestFocus();

        mCurrentProgress = 0;
        mProgressBar.setProgress(mCurrentProgress);
        mProgressBar.setVisibility(View.GONE);
    }

    private void uploadCompleted() {
        // The status change makes the submit handler dismiss on its next press.
        mCurrentSubmitStatus = STATUS_SUBMIT_COMPLETED;

        // Jumps the bar to full. If the timer is still running, its next tick sees the cap and
        // disposes itself.
        mCurrentProgress = MAX_PROGRESS;
        mProgressBar.setProgress(mCurrentProgress);

        mProgressBar.setVisibility(View.GONE);

        ivReportResult.setVisibility(View.VISIBLE);
        ivReportResult.setImageResource(R.drawable.successful_icon);

        tvExplain.setText(getResources().getString(R.string.report_issue_submitted_success_tips));
        mBtnReportSubmit.setText(getResources().getString(R.string.report_log_ok));
        mBtnReportSubmit.setVisibility(View.VISIBLE);
        mBtnReportSubmit.requestFocus();
    }

    private void uploadStarted() {
        // Swaps the reason picker for the progress view. Submit becomes INVISIBLE rather than
        // GONE, so it keeps its layout space.
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mReportIssue.setVisibility(View.GONE);
        mBtnReportSubmit.setVisibility(View.INVISIBLE);

        ivReportResult.setVisibility(View.GONE);
        mBtnReportCancel.setVisibility(View.GONE);

        tvExplain.setText(getResources().getString(R.string.report_log_submitting));

        final int perPro = PROGRESS_PERIOD;

        // The first tick comes after 100 ms, then one every 40 ms on the main thread, each adding
        // 40. Starting from 0, tick 238 (about 9.58 s in) brings the bar to 9520. The next tick
        // stops the timer, because 9520 is at least MAX_PROGRESS minus 500, that is 9500.
        mTimerDisposable = Observable.interval(100, PROGRESS_PERIOD, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ReportDialogFragment.this)))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // stop short of full progress until the upload result arrives
                        final int beyond = 500;
                        if(mCurrentProgress >= MAX_PROGRESS - beyond){
                            if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
                                mTimerDisposable.dispose();
                            }
                            return;
                        }

                        mCurrentProgress += perPro;
                        mProgressBar.setProgress(mCurrentProgress);
                    }
                }, new Consumer<Throwable>() {
                    // Timer errors are ignored; only the upload result decides the final view.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        mCompositeDisposable.add(mTimerDisposable);
    }

    public void setReportInfoListener(ReportInfoListener reportInfoListener) {
        // Must be set before a submit for playback and subtitle info to be included. It is not
        // restored if the fragment is recreated.
        this.reportInfoListener = reportInfoListener;
    }

    public void setOnFocusEventTypeListener(OnFocusEventTypeListener onFocusEventTypeListener) {
        this.onFocusEventTypeListener = onFocusEventTypeListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The field is set to null after disposal, and the inner upload consumer checks for null
        // before adding to it.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }
}
