package com.cv.media.lib.common_utils.viewmodel;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Base of the app's view models. Added as an observer to the owner's lifecycle, it gets
 * onCreate/onResume/onDestroy; the screen routes BACK and LEFT keys to the intercept methods.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> isLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loading.setValue(isLoading);
        } else {
            loading.postValue(isLoading);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    /**
     * @return true when the view model consumed the BACK key
     */
    public boolean onKeyBackIntercept() {
        return false;
    }

    /**
     * @return true when the view model consumed the DPAD_LEFT key
     */
    public boolean onKeyLeftIntercept() {
        return false;
    }
}
