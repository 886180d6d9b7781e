/*
 * Turns account login and logout events into a stream of Booleans. The constructor uses the
 * account service found through ARouter to register listeners that emit true on login success and
 * false on logout success. Events only reach the observer stored by subscribeActual, so anything
 * that happens before the first subscription is dropped.
 */
package com.cv.media.account.route;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.account.IAccountCallback;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountObservable extends Observable<Boolean> {
  Observer<? super Boolean> observer;
  public AccountObservable() {
    IAccountSerivce serivce =
        ARouter.getInstance().navigation(IAccountSerivce.class);
    serivce.addLoginSuccessListener(new IAccountCallback() {
      @Override
      public void success() {
        if (observer != null)
          observer.onNext(true);
      }

      @Override
      public void failed(Throwable throwable) {}
    });
    serivce.addLogoutSuccessListener(new IAccountCallback() {
      @Override
      public void success() {
        if (observer != null)
          observer.onNext(false);
      }

      @Override
      public void failed(Throwable throwable) {}
    });
  }

  @Override
  protected void subscribeActual(Observer<? super Boolean> observer) {
    // A later subscriber replaces the earlier one, and disposing does not detach the service
    // listeners.
    this.observer = observer;
    observer.onSubscribe(new Disposable() {
      @Override
      public void dispose() {}

      @Override
      public boolean isDisposed() {
        return false;
      }
    });
  }
}
