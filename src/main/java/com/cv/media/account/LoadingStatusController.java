/*
 * Switches a login status panel between loading, error and hidden.
 */
package com.cv.media.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cv.media.account.databinding.LayoutLoginLoadingBinding;

/**
 * The login status panel (layout_login_loading): a loading view while logging in, the error with a
 * retry button when the login failed, nothing once it succeeded or was cancelled.
 */
public class LoadingStatusController extends FrameLayout implements IStatusController {
    private final LayoutLoginLoadingBinding mBinding;

    public LoadingStatusController(Context context) {
        super(context);
        mBinding = LayoutLoginLoadingBinding.inflate(LayoutInflater.from(context), this, true);
        // Starts in the loading state, so the panel shows progress as soon as it is added.
        switchStatus(LoadingStatus.LOADING, "");
    }

    public void setOnclickListener(OnClickListener listener) {
        mBinding.btnRetry.setOnClickListener(listener);
    }

    @Override
    public void switchStatus(LoadingStatus status, String message) {
        // Posted to the view's queue, so it may be called from a background thread; the changes
        // run on the UI thread in call order.
        post(() -> {
            boolean error = status == LoadingStatus.LOADING_ERROR;
            mBinding.layoutLoading.setVisibility(status == LoadingStatus.LOADING ? VISIBLE : GONE);
            mBinding.layoutError.setVisibility(error ? VISIBLE : GONE);
            mBinding.tvError.setVisibility(error ? VISIBLE : GONE);
            mBinding.btnRetry.setVisibility(error ? VISIBLE : GONE);
            // Set for every status, so a later call also replaces or clears the old error text
            // while it is hidden.
            mBinding.tvError.setText(message);
            if (error) {
                // Focus moves to retry so it can be pressed without navigating to it first.
                mBinding.btnRetry.requestFocus();
            }
            // Success and cancel hide the whole panel; loading and error keep it visible.
            setVisibility(status == LoadingStatus.LOADING_SUCCESS || status == LoadingStatus.LOADING_CANCEL
                    ? GONE : VISIBLE);
        });
    }
}
