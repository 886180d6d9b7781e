/*
 * Full-screen overlay that shows a notice as text, as an image loaded with Glide, or as a web
 * page, over a black background at 75% alpha. It starts GONE. Each load method makes it visible,
 * shows one content view, hides the others and requests focus. While visible it keeps focus: it
 * takes focus back when focus is lost, limits focus search to itself and consumes all touches. A
 * back-key release calls dismiss, which hides it, blanks the page, clears the image and notifies
 * the CallBack.
 */
package com.cv.media.m.home.home.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.lib.ui.progressview.ProgressManager;

public class NoticeDetailView extends FrameLayout {


    private TextView mTv;
    private ImageView mImageView;
    /**
     * Set to false only when WebView creation fails with a missing-package message. After that
     * getWebView returns null without trying again.
     */
    boolean isSysWebViewVaild = true;
    CallBack cb;


    public NoticeDetailView(Context context) {
        super(context);
        init();
    }

    public NoticeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private View mBgView;

    private void init() {
        mBgView = new View(getContext());
        // Children are stacked background, text, image, and the WebView added last, so later ones
        // draw on top.
        mBgView.setBackgroundColor(getResources().getColor(R.color.home_black));
        mBgView.setAlpha(0.75f);
        addView(mBgView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTv = new TextView(getContext());
        mTv.setTextSize(26);
        mTv.setGravity(Gravity.CENTER);
        mTv.setPadding(UiUtils.getPixel(getContext(), 140), 0, UiUtils.getPixel(getContext(), 140), 0);
        addView(mTv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView = new ImageView(getContext());
        addView(mImageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Descendants such as the WebView get the first chance at focus. The frame itself takes
        // focus otherwise.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusableInTouchMode(true);
        setVisibility(GONE);
    }



    private WebView mWbv;

    /**
     * Creates the WebView once, with the application context, on first need and adds it as the
     * last child. Other throwables leave mWbv null and the flag true, so the next call tries
     * again.
     */
    private WebView getWebView() {
        if (isSysWebViewVaild && mWbv == null) {
            try {
                mWbv = new NoticeWebView(getContext().getApplicationContext());
                mWbv.setWebViewClient(new WebViewClient());
                mWbv.getSettings().setJavaScriptEnabled(true);
                mWbv.getSettings().setDefaultTextEncodingName("UTF-8");
                mWbv.setFocusable(true);
                addView(mWbv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } catch (Throwable e) {
                if (e.getMessage() != null && e.getMessage().contains("MissingWebViewPackageException")) {
                    isSysWebViewVaild = false;
                }
            }
        }
        return mWbv;
    }

    public CallBack getCb() {
        return cb;
    }

    public void setCb(CallBack cb) {
        this.cb = cb;
    }

    public void loadNoticeImage(String url) {
        setVisibility(VISIBLE);
        mImageView.setVisibility(VISIBLE);
        // Checks mWbv directly so that showing an image never creates a WebView just to hide it.
        if (mWbv != null) {
            getWebView().setVisibility(GONE);
        }
        mTv.setVisibility(GONE);
        // The dialog closes on failure or when a non-null drawable arrives. Both listener methods
        // return false, so Glide still delivers the result to mImageView.
        ProgressManager.showProgressDialog(getContext());
        Glide.with(getContext())
                .load(url)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ProgressManager.closeProgressDialog(getContext());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            ProgressManager.closeProgressDialog(getContext());
                        }
                        return false;
                    }
                })
                .into(mImageView);
        requestFocus();
    }

    public void loadNoticeWeb(String url) {
        // Without a WebView the call does nothing, and the overlay keeps its previous state.
        if (getWebView() != null) {
            setVisibility(VISIBLE);
            mTv.setVisibility(GONE);
            mImageView.setVisibility(GONE);
            getWebView().setVisibility(VISIBLE);
            getWebView().clearHistory();
            getWebView().loadUrl(url);
            requestFocus();
        }
    }

    public void loadNoticeText(CharSequence text) {
        setVisibility(VISIBLE);
        mTv.setText(text);
        mTv.setVisibility(VISIBLE);
        if (mWbv != null) {
            getWebView().setVisibility(GONE);
        }
        mImageView.setVisibility(GONE);
        requestFocus();
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onFocusChanged(
            boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        // While visible, a loss of focus posts a new focus request instead of running the default
        // handling. Posting waits until the current focus change has finished.
        if (!gainFocus && this.getVisibility() == View.VISIBLE) {
            post(this::requestFocus);
        } else {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so nothing under the overlay receives it.
        return true;
    }

    @Override
    public View focusSearch(int direction) {
        // The search is rooted at this view, so arrow keys only move among its own descendants.
        return FocusFinder.getInstance().findNextFocus(this, this, direction);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both down and up of BACK are consumed. Only the up action dismisses, so one press
        // dismisses once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Calling getWebView here creates the WebView if none exists yet. Loading about:blank replaces
     * the current page.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (getWebView() != null) {
            getWebView().loadUrl("about:blank");
        }
        Glide.with(getContext()).clear(mImageView);
        if (cb != null) {
            cb.onDismissAndReleaseFocus();
        }
    }

    /**
     * WebView that logs the no-WebView-installed exception from setOverScrollMode and rethrows any
     * other exception.
     */
    private static class NoticeWebView extends WebView {

        public NoticeWebView(Context context) {
            super(context);
        }

        @Override
        public void setOverScrollMode(int overScrollMode) {
            try {
                super.setOverScrollMode(overScrollMode);
            } catch (Exception e) {
                if (e.getMessage() != null && e.getMessage().contains("Failed to load WebView provider: No WebView installed")) {
                    e.printStackTrace();
                } else {
                    throw e;
                }
            }
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // A focused WebView handles BACK the same way and calls dismiss on its parent. The
            // cast holds because getWebView adds it to a NoticeDetailView.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    ((NoticeDetailView) getParent()).dismiss();
                }
                return true;
            }
            return super.onKeyPreIme(keyCode, event);
        }
    }

    /**
     * Called at the end of dismiss so the owner can move focus elsewhere.
     */
    public interface CallBack {
        void onDismissAndReleaseFocus();
    }

}
