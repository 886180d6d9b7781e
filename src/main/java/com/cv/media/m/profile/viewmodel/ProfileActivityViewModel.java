/*
 * Shared state for a profile screen with four menu positions: the selected position, account ids,
 * an item count string and per-tab flags for edit mode and an open right menu. Positions 1, 2 and
 * 3 map to favorite, watch list and cache, and any other position to history, so the key
 * intercepts read the flags of whichever tab is selected. When those flags show the tab busy, the
 * back or left key is consumed and reported through LiveData instead of going to the base class.
 */
package com.cv.media.m.profile.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.c.profile.bean.ProfileType;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;

public class ProfileActivityViewModel extends BaseViewModel {


    public ProfileActivityViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts true and stays so until a caller sets it otherwise.
     */
    private MutableLiveData<Boolean> showWatchList = new MutableLiveData<>(true);

    /**
     * Starts at 0, which the checks below treat as the history tab.
     */
    private MutableLiveData<Integer> mSelectMenuPos = new MutableLiveData<>(0);

    private MutableLiveData<Long> mSubAccountId = new MutableLiveData<>(0L);
    private MutableLiveData<Long> mAccountId = new MutableLiveData<>(0L);

    /**
     * Edit flags, one per ProfileType; only setInEditMode writes them and only checkInEditModel
     * reads them.
     */
    private boolean isHistoryEdit = false;
    private boolean isFavoriteEdit = false;
    private boolean isWatchListEdit = false;
    private boolean isCacheEdit = false;

    /**
     * Right-menu flags, one per ProfileType, written by setRightMenuShow and read by
     * checkRightMenuShow.
     */
    private boolean isHistoryRightMenuShow = false;
    private boolean isFavoriteRightMenuShow = false;
    private boolean isWatchListRightMenuShow = false;
    private boolean isCacheRightMenuShow = false;


    /**
     * The count is kept as text and starts as "0".
     */
    private MutableLiveData<String> mItemCount = new MutableLiveData<>("0");

    /**
     * Set to true when a key is consumed below; this class never sets them back to false.
     */
    private MutableLiveData<Boolean> isBackKeyPressed = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> isLeftKeyPressed = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> isBackKeyPressed() {
        return isBackKeyPressed;
    }

    public MutableLiveData<Boolean> isLeftKeyPressed() {
        return isLeftKeyPressed;
    }

    public MutableLiveData<Integer> getSelectMenuPos() {
        return mSelectMenuPos;
    }

    public void setSelectMenuPos(int position) {
        mSelectMenuPos.setValue(position);
    }

    /**
     * Same effect as setSelectMenuPos; setValue requires the main thread.
     */
    public void onMenuItemSelected(int position) {
        getSelectMenuPos().setValue(position);
    }


    public MutableLiveData<String> getItemCount() {
        return mItemCount;
    }

    public MutableLiveData<Boolean> showWatchList() {
        return showWatchList;
    }

    public MutableLiveData<Long> getAccountId() {
        return mAccountId;
    }

    public MutableLiveData<Long> getSubAccountId() {
        return mSubAccountId;
    }

    public void setInEditMode(ProfileType profileType, boolean edit) {
        // Types outside the four cases are ignored.
        switch (profileType) {

            case HISTORY:
                isHistoryEdit = edit;
                break;
            case FAVORITE:
                isFavoriteEdit = edit;
                break;
            case WATCHLIST:
                isWatchListEdit = edit;
                break;
            case CACHE:
                isCacheEdit = edit;
                break;
            default:
                break;
        }

    }

    public void setRightMenuShow(ProfileType profileType, boolean show) {
        switch (profileType) {

            case HISTORY:
                isHistoryRightMenuShow = show;
                break;
            case FAVORITE:
                isFavoriteRightMenuShow = show;
                break;
            case WATCHLIST:
                isWatchListRightMenuShow = show;
                break;
            case CACHE:
                isCacheRightMenuShow = show;
                break;
            default:
                break;
        }
    }

    public boolean checkRightMenuShow() {
        // With position 2 the watch-list flag decides; positions 0 and 7 both fall to the history
        // flag.
        switch (mSelectMenuPos.getValue()) {

            case 1:
                return isFavoriteRightMenuShow;
            case 2:
                return isWatchListRightMenuShow;
            case 3:
                return isCacheRightMenuShow;
            default:
                return isHistoryRightMenuShow;
        }
    }

    private boolean checkInEditModel() {

        switch (mSelectMenuPos.getValue()) {

            case 1:
                return isFavoriteEdit;
            case 2:
                return isWatchListEdit;
            case 3:
                return isCacheEdit;
            default:
                return isHistoryEdit;
        }
    }

    @Override
    public boolean onKeyBackIntercept() {

        // Back is consumed while the selected tab has its right menu open or is in edit mode; for
        // example, cache in edit mode at position 3 sets isBackKeyPressed and returns true.
        if (checkRightMenuShow() || checkInEditModel()) {
            isBackKeyPressed().setValue(true);
            return true;
        } else {
            return super.onKeyBackIntercept();
        }
    }

    @Override
    public boolean onKeyLeftIntercept() {
        // Left is consumed only for an open right menu; edit mode alone lets it through.
        if (checkRightMenuShow()) {
            isLeftKeyPressed().setValue(true);
            return true;
        }
        return super.onKeyLeftIntercept();
    }
}
