package com.cv.media.m.player.play.dialog;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

class NetworkStatusDialogFragmentClosure1x2x1 implements Consumer<NetworkStatusDialogFragment.TestResult> {
    final ObservableEmitter emitter;
    final NetworkStatusDialogFragmentClosure1x2 outer;

    NetworkStatusDialogFragmentClosure1x2x1(final NetworkStatusDialogFragmentClosure1x2 outer, final ObservableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public void accept(NetworkStatusDialogFragment.TestResult result) throws Exception {
        outer.closure.onNext(this.emitter, result);
        emitter.onComplete();
    }
}
