/*
 * Runs a four-stage network check (device to hub, hub to internet, internet to meta server,
 * internet to stream server) inside a dialog, and draws each link's progress and a pass, fail or
 * unknown icon. showDialog creates and shows the fragment, then starts checkNetworkStatus after a
 * one-second timer. checkNetworkStatus chains the four NetworkTester observables with concatMap on
 * background threads and posts every view change through runOnUiThread. A failed outcome starts
 * one on-screen countdown per dialog that reruns the whole check. Closing, by cancel or one second
 * after a passed run, dismisses the fragment and reports isConnected to the callback on the main
 * thread. The static isShow and lastCancelClickTime limit how often the dialog can appear.
 */
package com.cv.media.m.player.play.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Action;
import com.cv.media.lib.common_utils.utils.MACUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.play.widget.VodLoadAnimation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class NetworkStatusDialogFragment extends DialogFragment {
    /**
     * Used as the fragment tag, so showDialog can find and remove an earlier instance, and as the
     * log tag.
     */
    public static final String TAG = NetworkStatusDialogFragment.class.getSimpleName();

    private View rootView;

    /**
     * Each link is drawn as two images. The L1 of the first three links turns detected as that
     * stage begins, and a stage's L2 turns detected when it passes.
     */
    private ImageView imgBoxToHubL1, imgBoxToHubL2;
    private ImageView imgHubToInternetL1, imgHubToInternetL2;
    private ImageView imgInternetToServerL1, imgInternetToServerL2;
    private ImageView imgInternetToStreamServerL1, imgInternetToStreamServerL2;

    /**
     * For each stage, either the status image or the loading animation is visible: the animation
     * while the test runs, and the toResId icon afterwards.
     */
    private ImageView imgBoxToHubStatus;
    private VodLoadAnimation aniBoxToHubLoading;

    private ImageView imgHubToInternetStatus;
    private VodLoadAnimation aniHubToInternetLoading;

    private ImageView imgInternetToServerStatus;
    private VodLoadAnimation aniInternetToServerLoading;

    private ImageView imgInternetToStreamServerStatus;
    private VodLoadAnimation aniInternetToStreamServerLoading;

    /**
     * Shows "......" during a run, then the test_ok text on success, or the MAC digest followed by
     * the failure description.
     */
    private TextView txtTestResult;

    private Button btnCheck, btnCancel;

    /**
     * Set only by newInstance; checkNetworkStatus calls its four methods in order.
     */
    private NetworkTester tester;
    private Action<Boolean> callback;

    /**
     * Stays false until a run reaches the final consumer with PASSED, and is set back to false by
     * the error path; close reports this value.
     */
    private boolean isConnected = false;

    /**
     * Holds the countdown subscription started by retry; resetCheck disposes it.
     */
    private Disposable disposable;

    private Activity activity;

    /**
     * Countdown length in seconds. It grows by 6 each time the countdown fires while below 60, so
     * 30 becomes 36.
     */
    private int retryIntervalSeconds = 30;
    /**
     * Counts retry() calls for this instance and is never reset, so only the first call starts a
     * countdown.
     */
    private int retryCnt = 0;

    /**
     * In the stream-server merge, UNKNOWN counts like PASSED; on screen it shows the unknown icon.
     */
    public enum TestStatus {
        PASSED,
        FAILED,
        UNKNOWN
    }

    /**
     * desc is mutable; the stream-server step may append a second line to it.
     */
    public static class TestResult {
        TestStatus status;

        String desc;

        public TestResult(TestStatus status, String desc) {
            this.status = status;
            this.desc = desc;
        }
    }

    /**
     * checkNetworkStatus feeds each emitted result through concatMap to the next step. An error
     * from any of these observables ends the run in its error consumer.
     */
    public interface NetworkTester {
        Observable<TestResult> testBox2Hub();

        Observable<TestResult> testBox2Internet();

        Observable<TestResult> testBox2MetaServer();

        Observable<TestResult> testBox2StreamServer();
    }

    public interface Pingable {
        Observable<TestResult> pingStreamServer();

        Observable<TestResult> pingMetaServer();
    }

    /**
     * Builds the default tester bound to the given activity, of the kind showDialog takes as its
     * tester argument.
     */
    public static NetworkTester createNetworkTester(final Activity activity) {
        return new NetworkStatusDialogFragmentClosure(activity);
    }

    /**
     * Sets the tester and activity directly on the new instance; showDialog is the caller.
     */
    private static NetworkStatusDialogFragment newInstance(Activity activity, NetworkTester tester) {
        NetworkStatusDialogFragment dialog = new NetworkStatusDialogFragment();
        dialog.tester = tester;
        dialog.activity = activity;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.m_player_network_status_dialog, container, false);

        imgBoxToHubL1 = (ImageView) rootView.findViewById(R.id.box_to_hub_l1);
        imgBoxToHubL2 = (ImageView) rootView.findViewById(R.id.box_to_hub_l2);
        imgHubToInternetL1 = (ImageView) rootView.findViewById(R.id.hub_to_internet_l1);
        imgHubToInternetL2 = (ImageView) rootView.findViewById(R.id.hub_to_internet_l2);
        imgInternetToServerL1 = (ImageView) rootView.findViewById(R.id.internet_to_server_l1);
        imgInternetToServerL2 = (ImageView) rootView.findViewById(R.id.internet_to_server_l2);
        imgInternetToStreamServerL1 = (ImageView) rootView.findViewById(R.id.internet_to_stream_server_l1);
        imgInternetToStreamServerL2 = (ImageView) rootView.findViewById(R.id.internet_to_stream_server_l2);

        imgBoxToHubStatus = (ImageView) rootView.findViewById(R.id.box_to_hub_status);
        imgHubToInternetStatus = (ImageView) rootView.findViewById(R.id.hub_to_internet_status);
        imgInternetToServerStatus = (ImageView) rootView.findViewById(R.id.internet_to_server_status);
        imgInternetToStreamServerStatus = (ImageView) rootView.findViewById(R.id.internet_to_stream_server_status);

        aniBoxToHubLoading = (VodLoadAnimation) rootView.findViewById(R.id.box_to_hub_loading);
        aniHubToInternetLoading = (VodLoadAnimation) rootView.findViewById(R.id.hub_to_internet_loading);
        aniInternetToServerLoading = (VodLoadAnimation) rootView.findViewById(R.id.internet_to_server_loading);
        aniInternetToStreamServerLoading = (VodLoadAnimation) rootView.findViewById(R.id.internet_to_stream_server_loading);

        txtTestResult = (TextView) rootView.findViewById(R.id.test_result);

        btnCheck = (Button) rootView.findViewById(R.id.check);
        btnCancel = (Button) rootView.findViewById(R.id.cancel);

        // resetCheck first drops any pending countdown and its "(n)" label suffix, then a fresh
        // run starts. retryCnt is not reset, so a manual run that fails gets no new countdown once
        // one has started.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetCheck();
                checkNetworkStatus();
            }
        });
        // The static timestamp makes showDialog refuse non-manual pop-ups for the next 15 seconds,
        // across all instances.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastCancelClickTime = System.currentTimeMillis();
                cancel();
            }
        });

        // Input type 0 is InputType.TYPE_NULL.
        btnCheck.setInputType(0);
        btnCancel.setInputType(0);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window exists once super.onStart has run; a dim of 0.6 darkens the screen
        // behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.6f;
        window.setAttributes(windowParams);
    }

    /**
     * Ends any countdown, then closes. The callback gets the current isConnected, so a cancel
     * before any passing run reports false.
     */
    public void cancel() {
        resetCheck();
        close();
    }

    public void setCallback(Action<Boolean> callback) {
        this.callback = callback;
    }

    /**
     * Returns every link to its undetected icon and every stage to the unknown icon with its
     * spinner hidden, and clears the result text. It touches views, so it runs on the UI thread
     * through checkNetworkStatus's first runnable.
     */
    private void resetStatus() {
        imgBoxToHubL1.setImageResource(R.drawable.undetect);
        imgBoxToHubL2.setImageResource(R.drawable.undetect);

        imgHubToInternetL1.setImageResource(R.drawable.undetect);
        imgHubToInternetL2.setImageResource(R.drawable.undetect);

        imgInternetToServerL1.setImageResource(R.drawable.undetect_up);
        imgInternetToServerL2.setImageResource(R.drawable.undetect);

        imgInternetToStreamServerL1.setImageResource(R.drawable.undetect_down);
        imgInternetToStreamServerL2.setImageResource(R.drawable.undetect);

        imgBoxToHubStatus.setVisibility(View.VISIBLE);
        aniBoxToHubLoading.setVisibility(View.GONE);
        imgBoxToHubStatus.setImageResource(R.drawable.unknown);

        imgHubToInternetStatus.setVisibility(View.VISIBLE);
        aniHubToInternetLoading.setVisibility(View.GONE);
        imgHubToInternetStatus.setImageResource(R.drawable.unknown);

        imgInternetToServerStatus.setVisibility(View.VISIBLE);
        aniInternetToServerLoading.setVisibility(View.GONE);
        imgInternetToServerStatus.setImageResource(R.drawable.unknown);

        imgInternetToStreamServerStatus.setVisibility(View.VISIBLE);
        aniInternetToStreamServerLoading.setVisibility(View.GONE);
        imgInternetToStreamServerStatus.setImageResource(R.drawable.unknown);

        txtTestResult.setText("");
    }

    private static long lastCancelClickTime = 0;
    /**
     * Set after a successful show; cleared by onDismiss, by close, and by a failed show.
     */
    public static boolean isShow = false;

    /**
     * Returns null when a dialog is already showing, when the show call throws, or when an
     * automatic (non-manual) request comes within 15 seconds of a cancel. For example, a cancel at
     * time t and an automatic call at t+10s gives null, while a manual call at t+10s still shows.
     */
    @SuppressLint("AutoDispose")
    public static NetworkStatusDialogFragment showDialog(final Activity activity, NetworkTester tester, Action<Boolean> callback, boolean manualMode) {
        if (isShow) {
            // avoid overlapping
            return null;
        }

        // automatic popups stay suppressed for a while after the user cancelled
        if (!manualMode && (System.currentTimeMillis() - lastCancelClickTime < 15 * 1000)) {
            return null;
        }

        // The unlocked test above is a quick exit; this recheck under the class lock ensures that
        // only one caller gets past to show a dialog.
        synchronized (NetworkStatusDialogFragment.class) {
            if (isShow) {
                return null;
            }

            // Any fragment still under TAG is removed in its own committed transaction; a fresh
            // transaction is then begun for show.
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prv = fm.findFragmentByTag(TAG);
            if (prv != null) {
                ft.remove(prv);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();

            ft = fm.beginTransaction();

            final NetworkStatusDialogFragment dialog = newInstance(activity, tester);
            dialog.setCallback(callback);

            try {
                // isShow is set only after show returns without throwing.
                dialog.show(ft, TAG);
                isShow = true;

                // After one second the check starts on an io thread; checkNetworkStatus posts its
                // view work to the UI thread itself.
                dialog.delay(new TestResult(TestStatus.UNKNOWN, "")).observeOn(Schedulers.io()).subscribe(new Consumer<TestResult>() {
                    @Override
                    public void accept(TestResult testResult) throws Exception {
                        dialog.checkNetworkStatus();
                    }
                });
            } catch (Exception e) {
                // A failed show is undone so that isShow does not block later calls.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    isShow = false;
                }

                return null;
            }

            return dialog;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShow = false;
    }

    /**
     * Dismisses at once and clears isShow, so a new showDialog can proceed before the callback
     * runs. The callback is then posted to the main thread with isConnected, and any throwable
     * from it is logged instead of propagated.
     */
    @SuppressLint("AutoDispose")
    private void close() {
        dismissAllowingStateLoss();
        isShow = false;
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        try {
                            if (activity != null && !activity.isFinishing()) {

                            }
                            callCallback(isConnected);
                        } catch (Throwable t) {
                            Logger.e(TAG, t.getMessage());
                        }
                    }
                });
    }

    /**
     * One-second form used between stages and before the close that follows a passed run.
     */
    private Observable<TestResult> delay(TestResult result) {
        return delay(1, result);
    }

    /**
     * Emits the given result once after the timer. Observable.timer runs on RxJava's computation
     * scheduler, so downstream steps continue on that thread.
     */
    private Observable<TestResult> delay(int seconds, final TestResult result) {
        return Observable.timer(seconds, TimeUnit.SECONDS).map(new Function<Long, TestResult>() {
            @Override
            public TestResult apply(@NonNull Long aLong) throws Exception {
                return result;
            }
        });
    }

    /**
     * Can be called with no countdown pending.
     */
    private void resetCheck() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }

        // Strips a countdown suffix, for example "Check(12)" to "Check". A label whose "(" sits at
        // index 0 is left as is, because the test needs an index greater than 0.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = btnCheck.getText().toString();
                if (text.indexOf("(") > 0) {
                    text = text.substring(0, text.indexOf("("));
                    btnCheck.setText(text);
                }
            }
        });
    }

    /**
     * Starts a visible countdown that reruns the whole check when it ends.
     */
    @SuppressLint("AutoDispose")
    private void retry() {
        retryCnt++;

        // The first call makes retryCnt 1 and proceeds. Every later call returns here, including
        // the several calls one failed run can make: each failed stage display and the final
        // consumer.
        if (retryCnt >= 2) {
            return;
        }

        // Ticks every second, with the first tick after one second; seconds belongs to this
        // subscriber and counts the ticks already handled.
        disposable = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            int seconds = 0;

            @Override
            public void accept(Long aLong) throws Exception {
                // With an interval of 30, the ticks for seconds 0 to 29 show (30) down to (1), and
                // the tick with seconds equal to 30 fires the rerun.
                if (seconds == retryIntervalSeconds) {
                    if (retryIntervalSeconds < 60) {
                        retryIntervalSeconds += 6;
                    }
                    // The new run starts first. resetCheck then disposes this very subscription
                    // from inside its callback, which stops further ticks, and removes the "(n)"
                    // suffix.
                    checkNetworkStatus();
                    resetCheck();
                    return;
                }

                // Replaces any earlier suffix instead of appending, so the label reads
                // "Check(30)", then "Check(29)", and so on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String text = btnCheck.getText().toString();
                        if (text.indexOf("(") > 0) {
                            text = text.substring(0, text.indexOf("("));
                        }

                        text += "(" + (retryIntervalSeconds - seconds) + ")";
                        btnCheck.setText(text);
                    }
                });

                seconds++;
            }
        });
    }

    /**
     * Any status not listed falls through to the unknown icon.
     */
    private int toResId(TestStatus status) {
        switch (status) {
            case PASSED:
                return R.drawable.pass;
            case FAILED:
                return R.drawable.fail;
            default:
            case UNKNOWN:
                return R.drawable.unknown;
        }
    }

    /**
     * Runs one full check. Each stage's result flows into the next concatMap, and its view updates
     * are posted to the UI thread in the same order the stages finish.
     */
    @SuppressLint("AutoDispose")
    private void checkNetworkStatus() {
        // Clears the previous run, marks the first link, shows its spinner and disables the check
        // button until the run ends.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    resetStatus();
                    imgBoxToHubL1.setImageResource(R.drawable.detected);
                    imgBoxToHubStatus.setVisibility(View.GONE);
                    aniBoxToHubLoading.setVisibility(View.VISIBLE);
                    txtTestResult.setText("......");
                    btnCheck.setEnabled(false);
                } catch (Exception e) {
                    Logger.e(TAG, "show init status error");
                }
            }
        });

        // The first tester call starts on an io thread; later steps run on whatever thread emits
        // into them.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .concatMap(new Function<Integer, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull Integer integer) throws Exception {
                        return tester.testBox2Hub();
                    }
                }).concatMap(new Function<TestResult, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull final TestResult result) throws Exception {
                        // On a pass, this marks the link and starts the hub-to-internet spinner;
                        // on a failure it calls retry.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    aniBoxToHubLoading.setVisibility(View.GONE);
                                    imgBoxToHubStatus.setVisibility(View.VISIBLE);
                                    imgBoxToHubStatus.setImageResource(toResId(result.status));
                                    if (result.status == TestStatus.PASSED) {
                                        imgBoxToHubL2.setImageResource(R.drawable.detected);
                                        imgHubToInternetL1.setImageResource(R.drawable.detected);
                                        imgHubToInternetStatus.setVisibility(View.GONE);
                                        aniHubToInternetLoading.setVisibility(View.VISIBLE);
                                    } else {
                                        // retry
                                        retry();
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, "show boxToHubStatus error");
                                }
                            }
                        });
                        // A pass waits one second before the next test; a failure is passed on at
                        // once.
                        return result.status == TestStatus.PASSED ? delay(result) : Observable.just(result);
                    }
                }).concatMap(new Function<TestResult, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull TestResult testResult) throws Exception {
                        // The internet test runs only after a passed first stage; otherwise the
                        // earlier result is carried forward unchanged.
                        return testResult.status == TestStatus.PASSED ? tester.testBox2Internet()
                                : Observable.just(testResult);
                    }
                }).concatMap(new Function<TestResult, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull final TestResult result) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    aniHubToInternetLoading.setVisibility(View.GONE);
                                    imgHubToInternetStatus.setVisibility(View.VISIBLE);
                                    imgHubToInternetStatus.setImageResource(toResId(result.status));
                                    if (result.status == TestStatus.PASSED) {
                                        imgHubToInternetL2.setImageResource(R.drawable.detected);
                                        imgInternetToServerL1.setImageResource(R.drawable.detected_up);
                                        imgInternetToServerStatus.setVisibility(View.GONE);
                                        aniInternetToServerLoading.setVisibility(View.VISIBLE);
                                    } else {
                                        // retry
                                        retry();
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, "show hubToInternetStatus error");
                                }
                            }
                        });
                        return result.status == TestStatus.PASSED ? delay(result) : Observable.just(result);
                    }
                }).concatMap(new Function<TestResult, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull TestResult result) throws Exception {
                        // Runs only if the previous step passed, so a first- or second-stage
                        // failure reaches the display below unchanged.
                        return result.status == TestStatus.PASSED ? tester.testBox2MetaServer() : Observable.just(result);
                    }
                }).concatMap(new Function<TestResult, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull final TestResult result) throws Exception {
                        // This step makes no retry call, and the stream-server spinner appears
                        // only when this stage passed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    imgInternetToServerStatus.setVisibility(View.VISIBLE);
                                    aniInternetToServerLoading.setVisibility(View.GONE);
                                    imgInternetToServerStatus.setImageResource(toResId(result.status));
                                    if (result.status == TestStatus.PASSED) {
                                        imgInternetToServerL2.setImageResource(R.drawable.detected);
                                        imgInternetToStreamServerStatus.setVisibility(View.GONE);
                                        aniInternetToStreamServerLoading.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    Logger.e(TAG, "show internetToServerStatus error");
                                }
                            }
                        });
                        // Waits one second whatever the status, so the stream-server test below
                        // always follows it.
                        return delay(result);
                    }
                }).concatMap(new Function<TestResult, ObservableSource<TestResult>>() {
                    @Override
                    public ObservableSource<TestResult> apply(@NonNull final TestResult finalResult) throws Exception {
                        // The stream-server test runs on every path, and its result is merged with
                        // the result carried this far (finalResult).
                        return tester.testBox2StreamServer().map(new Function<TestResult, TestResult>() {
                            @Override
                            public TestResult apply(@NonNull TestResult result) throws Exception {
                                switch (result.status) {
                                    case FAILED: {
                                        // If the earlier result passed or is unknown, the stream
                                        // failure becomes the outcome. If both failed, the earlier
                                        // result gets the stream description appended as a new
                                        // line and stays the outcome.
                                        if (finalResult.status == TestStatus.PASSED || finalResult.status == TestStatus.UNKNOWN) {
                                            return result;
                                        }
                                        finalResult.desc += "\n" + result.desc;
                                        return finalResult;
                                    }
                                    default:
                                    case PASSED:
                                    case UNKNOWN:
                                        // A passed or unknown stream test leaves the earlier
                                        // result as the outcome, so an earlier failure still
                                        // shows.
                                        return finalResult;
                                }
                            }
                        });
                    }
                }).subscribe(new Consumer<TestResult>() {
            @Override
            public void accept(TestResult result) throws Exception {
                // Final step of a run that ended without an error: shows the merged status on the
                // stream-server link and the summary text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            aniInternetToStreamServerLoading.setVisibility(View.GONE);
                            imgInternetToStreamServerStatus.setVisibility(View.VISIBLE);
                            imgInternetToStreamServerStatus.setImageResource(toResId(result.status));
                            // isConnected is set below before the one-second timer fires, so the
                            // close that follows reports true.
                            if (result.status == TestStatus.PASSED) {
                                imgInternetToStreamServerL2.setImageResource(R.drawable.detected);
                                txtTestResult.setText(R.string.test_ok);
                                delay(result)
                                        .subscribe(new Consumer<TestResult>() {
                                            @Override
                                            public void accept(TestResult result) throws Exception {
                                                close();
                                            }
                                        });
                            } else {
                                // A multi-line description moves to its own line, giving
                                // "digest:\nmeta error\nstream error"; a single-line one gives
                                // "digest: error".
                                final String format = StringUtils.contains(result.desc, "\n") ? "%s:\n%s" : "%s: %s";
                                String msg = String.format(Locale.ENGLISH, format, MACUtils.getMacDigest(), result.desc);
                                txtTestResult.setText(msg);
                                // retry
                                retry();
                            }
                            // Runs on both branches, so the check button is usable again after
                            // every completed run.
                            btnCheck.setEnabled(true);
                            isConnected = result.status == TestStatus.PASSED;
                        } catch (Exception e) {
                            Logger.e(TAG, "show internetToServerStatus error");
                        }
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error from a tester observable ends the run here. It shows the MAC digest,
                // the error message and the not-connected text, re-enables the check button, sets
                // isConnected to false and starts a countdown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String msg = "";
                            boolean isBizErr = false;

                            msg = String.format("%s(%s): %s", MACUtils.getMacDigest(), throwable.getMessage(), getString(R.string.network_not_connect));
                            txtTestResult.setText(msg);
                            btnCheck.setEnabled(true);
                            isConnected = false;
                            if (!isBizErr) {
                                retry();
                            } else {
                                close();
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, "show check result error");
                        }
                    }
                });

                // Logged from the thread that delivered the error, separately from the posted view
                // update.
                Logger.e(TAG, "failed in network test[%s]", MACUtils.getEthMac());
            }
        });
    }

    /**
     * Does nothing when no callback was set; reached from close through the main thread.
     */
    private synchronized void callCallback(boolean b) {
        if (callback != null) {
            callback.call(b);
        }
    }

    /**
     * Drops the runnable once the fragment has no activity, and swallows any throwable from
     * posting it. Activity.runOnUiThread runs the task at once when already on the UI thread and
     * queues it otherwise.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity == null) return;

        try {
            activity.runOnUiThread(runnable);
        } catch (Throwable e) {
            ;
        }
    }
}
