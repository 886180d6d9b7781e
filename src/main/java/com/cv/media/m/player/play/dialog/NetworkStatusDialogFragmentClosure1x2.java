package com.cv.media.m.player.play.dialog;

import io.reactivex.ObservableOnSubscribe;

/** The meta-server test of {@link NetworkStatusDialogFragmentClosure}, holding its closure for the result consumer. */
abstract class NetworkStatusDialogFragmentClosure1x2 implements ObservableOnSubscribe<NetworkStatusDialogFragment.TestResult> {
    final NetworkStatusDialogFragmentClosure closure;

    NetworkStatusDialogFragmentClosure1x2(final NetworkStatusDialogFragmentClosure closure) {
        this.closure = closure;
    }
}
