/*
 * Runs four reachability checks for the network status dialog, each returning an Observable that
 * emits one TestResult and then completes. The first only reads the device's connectivity flag.
 * The second makes a real HTTP request to a public web page. The last two hand off to the host
 * activity when it implements Pingable, and emit UNKNOWN otherwise. The helpers onNext and onError
 * at the bottom route emitter calls so that a throwing subscriber ends the stream with an error
 * instead of escaping into the caller.
 */
package com.cv.media.m.player.play.dialog;

import android.app.Activity;

import com.cv.media.aar.R;
import com.cv.media.c.proxy.utils.NetworkUtil;
import com.cv.media.lib.common_utils.provider.ContextProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*package*/
class NetworkStatusDialogFragmentClosure implements NetworkStatusDialogFragment.NetworkTester {

    /**
     * Read only through instanceof checks against Pingable, so any activity type works; one that
     * is not Pingable gets UNKNOWN from the meta and stream tests.
     */
    final Activity activity;

    NetworkStatusDialogFragmentClosure(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<NetworkStatusDialogFragment.TestResult> testBox2Hub() {
        // Observable.just evaluates its argument when testBox2Hub is called, not on subscribe, so
        // the connectivity reading is taken once and replayed to every later subscriber; a pass
        // carries an empty message.
        return Observable.just(
                NetworkUtil.isConnectingToInternet()
                        ? new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.PASSED, "")
                        : new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.FAILED,
                        ContextProvider.getContext().getString(R.string.pure_video_view_error_text_router_failed))
        );
    }

    @Override
    public Observable<NetworkStatusDialogFragment.TestResult> testBox2Internet() {
        // Each subscription builds its own client and sends one asynchronous request, and
        // whichever callback fires emits exactly one result before completing.
        return Observable.create(new ObservableOnSubscribe<NetworkStatusDialogFragment.TestResult>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<NetworkStatusDialogFragment.TestResult> emitter) throws Exception {
                // Both timeouts are 10 seconds, so an unreachable network reaches onFailure after
                // roughly that long instead of hanging.
                final OkHttpClient client = new OkHttpClient.Builder()
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .build();
                final Request request = new Request.Builder()
                        .addHeader("User-Agent", "stagefright/1.2 (Linux;Android 4.2.2)")
                        .url("http://www.bing.com")
                        .build();
                // enqueue runs the callbacks on the HTTP client's worker thread, so results reach
                // subscribers on that thread unless they switch with observeOn.
                client.newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Timeouts and connection errors are reported as a FAILED item,
                                // not as an Rx error, so the subscriber still sees normal
                                // completion.
                                onNext(emitter, new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.FAILED,
                                        ContextProvider.getContext().getString(R.string.pure_video_view_error_text_connect_internet_failed)));
                                emitter.onComplete();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Any response lands here whatever its HTTP status, so getting a
                                // reply at all counts as passing.
                                onNext(emitter, new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.PASSED, ""));
                                emitter.onComplete();
                                // The body is closed after the result is delivered so the
                                // connection is released, and a failure to close is ignored
                                // because the outcome is already sent.
                                try {
                                    response.body().close();
                                } catch (Exception ex) {
                                }
                            }
                        });
            }
        });
    }

    @Override
    public Observable<NetworkStatusDialogFragment.TestResult> testBox2MetaServer() {
        return Observable.create(new ObservableOnSubscribe<NetworkStatusDialogFragment.TestResult>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<NetworkStatusDialogFragment.TestResult> emitter) throws Exception {
                // Only a Pingable activity can run the real check; its Observable is subscribed
                // here and its single value or error is converted onto this emitter.
                if (activity instanceof NetworkStatusDialogFragment.Pingable) {
                    ((NetworkStatusDialogFragment.Pingable) activity).pingMetaServer()
                            .subscribe(new Consumer<NetworkStatusDialogFragment.TestResult>() {
                                @Override
                                public void accept(NetworkStatusDialogFragment.TestResult result) throws Exception {
                                    onNext(emitter, result);
                                    emitter.onComplete();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A meta-server error is turned into a FAILED item with a
                                    // localized message, so this test completes rather than
                                    // erroring.
                                    final String msg = ContextProvider.getContext()
                                            .getString(R.string.pure_video_view_error_text_connect_meta_server_failed);
                                    onNext(emitter, new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.FAILED, msg));
                                    emitter.onComplete();
                                }
                            });
                } else {
                    // Without Pingable the test cannot run, so UNKNOWN with an empty message is
                    // emitted and the stream completes.
                    onNext(emitter, new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.UNKNOWN, ""));
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<NetworkStatusDialogFragment.TestResult> testBox2StreamServer() {
        return Observable.create(new ObservableOnSubscribe<NetworkStatusDialogFragment.TestResult>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<NetworkStatusDialogFragment.TestResult> emitter) throws Exception {
                if (activity instanceof NetworkStatusDialogFragment.Pingable) {
                    ((NetworkStatusDialogFragment.Pingable) activity).pingStreamServer()
                            .subscribe(new Consumer<NetworkStatusDialogFragment.TestResult>() {
                                @Override
                                public void accept(NetworkStatusDialogFragment.TestResult result) throws Exception {
                                    onNext(emitter, result);
                                    emitter.onComplete();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Unlike the meta-server test, a stream-server failure goes
                                    // out as an Rx error, which ends the stream without any
                                    // TestResult.
                                    onError(emitter, throwable);
                                }
                            });
                } else {
                    onNext(emitter, new NetworkStatusDialogFragment.TestResult(NetworkStatusDialogFragment.TestStatus.UNKNOWN, ""));
                    emitter.onComplete();
                }
            }
        });
    }

    /*package*/
    final void onNext(final ObservableEmitter<NetworkStatusDialogFragment.TestResult> emitter, final NetworkStatusDialogFragment.TestResult result) {
        // If emitter.onNext throws, for example because the downstream consumer throws, the
        // failure is turned into onError; the onComplete that callers make next is then ignored by
        // the already terminated emitter.
        try {
            emitter.onNext(result);
        } catch (final Throwable ignored) {
            onError(emitter, ignored);
        }
    }

    /*package*/
    final void onError(final ObservableEmitter<NetworkStatusDialogFragment.TestResult> emitter, final Throwable t) {
        try {
            // The throwable is wrapped in a new Exception with the same message and itself as
            // cause, and anything emitter.onError throws is swallowed so these helpers never throw
            // into the callback that called them.
            emitter.onError(new Exception(t.getMessage(), t));
        } catch (final Throwable ignored) {

        }
    }
}
