/*
 * Base view model for one profile list of items of type D. The constructor records the current
 * sub-account and asks the subclass for a LiveData of local data for it;
 * reloadDataIfAccountChanged swaps that LiveData when the sub-account changes. Subclasses supply
 * paging, single delete and delete-all, while this class keeps the paging flag, the
 * adapter-refresh flag and LiveData for the right menu and delete mode.
 */
package com.cv.media.m.profile.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.profile.ProfileParamManager;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;

import java.util.List;

public abstract class ProfileAlbumViewModel<D> extends BaseViewModel {


    public ProfileAlbumViewModel(@NonNull Application application) {
        super(application);
        mLastLoadSubAccount = ProfileParamManager.getInstance().getSubAccountId();
        isNeedNotifyWholeAdapter = true;

        // observeLocalData runs here, before the subclass's own field initializers, so an override
        // cannot rely on them.
        mProfileDataList = observeLocalData(mLastLoadSubAccount);
    }

    private boolean isLastLoadFromLocal = false;

    private MutableLiveData<Boolean> mShowRightMenu = new MutableLiveData<>();

    private MutableLiveData<Boolean> mInDeleteMode = new MutableLiveData<>(false);

    private MutableLiveData<Boolean> isNotDataEmpty = new MutableLiveData<>(false);

    private boolean isNeedNotifyWholeAdapter;
    private boolean hasNextPageData = true;

    private long mLastLoadSubAccount;


    public MutableLiveData<Boolean> getShowRightMenu() {


        return mShowRightMenu;
    }

    public void setRightMenuStatus(boolean show) {
        // Posts only on a change or when no value is set yet; postValue is asynchronous, so two
        // quick calls can both see the old value and both post.
        if (mShowRightMenu.getValue() == null || mShowRightMenu.getValue() != show) {
            mShowRightMenu.postValue(show);
        }
    }

    public boolean isLastLoadFromLocal() {
        return isLastLoadFromLocal;
    }


    public MutableLiveData<Boolean> getInDeleteMode() {
        return mInDeleteMode;
    }

    public void setDeleteMode(boolean delete) {
        // The current value starts false and only non-null booleans are ever posted; an unchanged
        // value is not posted again.
        if (mInDeleteMode.getValue() != delete) {
            mInDeleteMode.postValue(delete);
        }
    }

    protected abstract LiveData<List<D>> observeLocalData(long subAccountId);



    private LiveData<List<D>> mProfileDataList;

    public LiveData<List<D>> getProfileDataList(){
        return mProfileDataList;
    }


    public MutableLiveData<Boolean> isNotDataEmpty() {
        return isNotDataEmpty;
    }

    public boolean isNeedNotifyWholeAdapter() {
        return isNeedNotifyWholeAdapter;
    }

    public void setNeedNotifyWholeAdapter(boolean needNotify) {
        isNeedNotifyWholeAdapter = needNotify;
    }

    public boolean hasNextPageData() {
        return hasNextPageData;
    }

    public void setHasNextPageData(boolean has) {
        this.hasNextPageData = has;
    }

    public void openRightMenu() {
        setRightMenuStatus(true);
    }

    public void deleteItem(D data) {
        {
            // Cleared before the delete; loadPageData in the favorite and history subclasses sets
            // it back to true.
            setNeedNotifyWholeAdapter(false);
            deleteFromDataRepository(data);
        }
    }

    public abstract void deleteFromDataRepository(D data);

    public abstract void loadPageData(boolean isFirstPage);

    public abstract void deleteAllItem();


    public boolean reloadDataIfAccountChanged() {
        // Compares the sub-account saved at construction or at the last reload with the current
        // one from ProfileParamManager.
        if (mLastLoadSubAccount != ProfileParamManager.getInstance().getSubAccountId()){
            mLastLoadSubAccount = ProfileParamManager.getInstance().getSubAccountId();
            // A new LiveData replaces the old one, so observers must re-attach through
            // getProfileDataList when this returns true; anything still holding the previous
            // instance keeps watching it.
            mProfileDataList = observeLocalData(mLastLoadSubAccount);
            return true;
        } else {
            return false;
        }

    }
}
