/*
 * Shows a one-time guide overlay on an activity: a dimmed layer that cuts out and outlines a
 * target view, places a notice layout with an arrow toward it, and keeps focus on one button
 * inside the notice. showLayerPage checks the page's required fields and a SharedPreferences flag
 * keyed by the guide key, then calls LayerPage.show, which records the flag and builds the layer.
 * Clicking the focus button calls next, which removes the layer and then notifies the Action.
 */
package com.mm.droid.guide.layer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * Description: 蒙层管理者
 */

public class LayerManager {
  
  /**
   * Stores one boolean per guide key, set to true once that guide has been built.
   */
  private static final String SHARED_PREFERENCE_NAME = "layer_guide_show" ;
  private static LayerManager sInstance ;
  public static LayerManager getInstance() {
    if (sInstance == null) {
      sInstance = new LayerManager() ;
    }
    return sInstance ;
  }

  private LayerManager() {
  }

  public void showLayerPage(LayerPage layerPage) {
    // Nothing is shown without an activity, a notice layout and a focus button id; 0 stands for
    // unset.
    if (layerPage.mPageActivity == null || layerPage.mNoticeLayoutId ==0 ||layerPage.mFocusButtonId == 0) {
      return ;
    }

    // An empty key skips this check, and buildLayer skips writing the flag, so such a guide can be
    // shown every time.
    if (!TextUtils.isEmpty(layerPage.mLayerGuideKey)) {
      SharedPreferences sharedPreferences = layerPage.mPageActivity.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
      if (sharedPreferences.getBoolean(layerPage.mLayerGuideKey, false)) {
        return ;
      }
    }
    layerPage.show();
  }

  /**
   * Description: 获取蒙层页面内容
   */
  public static class LayerPage {
    private Activity mPageActivity;
    private int mNoticeLayoutId;
    private boolean mStayThisPage; // 执行操作后是否留在当前页面
    private Action mLayerAction;
    @NonNull
    private String mLayerGuideKey;
    @DrawableRes
    private int mBackgroundId;
    private int mFrameType;
    private int mMainColor;
    private View mHighLightView;
    private int mFocusButtonId;
    private LayerView mLayerView;

    // 记录需要聚焦的按钮
    private View nextButton;
    // 记录当前Activity的根布局
    private FrameLayout mContentLayout;

    // 记录当前引导页面执行的箭头起始,终点的偏移量
    private int mArrowStartOffsetX, mArrowStartOffsetY, mArrowEndOffsetX, mArrowEndOffsetY;
    // 记录引导页的View实例
    private View mNoticeView;
    // 记录引导内容View的位置信息
    private TargetPosition mNoticePosition;
    /**
     * The notice and line settings are not used here; buildLayer forwards them to the ArrawView.
     */
    private int mPositionOffsetX, mPositionOffsetY;
    private TargetPosition mLinePosition;
    private int mLineStyle;



    public LayerPage(Activity pageActivity, View highlightView, int noticeLayoutId, int mainColor, int focusButtonId, boolean stayThisPage, @NonNull String layerGuideKey, int frameType, Action layerAction) {
      mPageActivity = pageActivity;
      mHighLightView = highlightView;
      mNoticeLayoutId = noticeLayoutId;
      mStayThisPage = stayThisPage;
      mLayerGuideKey = layerGuideKey;
      mLayerAction = layerAction;
      mFocusButtonId = focusButtonId;
      mMainColor = mainColor;
      mFrameType = frameType;

      mContentLayout = (FrameLayout)mPageActivity.findViewById(android.R.id.content);
    }

    public void setArrowStartOffset(int startX, int startY) {
      mArrowStartOffsetX = startX;
      mArrowStartOffsetY = startY;
    }

    public void setArrowEndOffset(int endX, int endY) {
      mArrowEndOffsetX = endX;
      mArrowEndOffsetY = endY;
    }

    public void setBackgroundId(@DrawableRes int backgroundId) {
      mBackgroundId = backgroundId;
    }

    public void setNoticePosition(TargetPosition noticePosition,int offsetX,int offsetY) {
      mNoticePosition = noticePosition;
      mPositionOffsetX = offsetX;
      mPositionOffsetY = offsetY;
    }

    public void setLineStyle(int lineStyle) {
      mLineStyle = lineStyle;
    }

    /**
     * 返回引导页Content的View实例对象
     */
    public View getNoticeView() {
      return mNoticeView;
    }

    /**
     * Removes the layer first; with no Action set it stops there, so the activity is not finished
     * even when mStayThisPage is false.
     */
    public void next() {
      removeLayer();
      if (mLayerAction == null) {
        return;
      }
      mLayerAction.showing(false);
      mLayerAction.onNext();
      if (!mStayThisPage) {
        mPageActivity.finish();
      }
    }

    private void removeLayer() {
      mContentLayout.removeView(mLayerView);
      // Drops the focus listener as well, otherwise it would keep pulling focus back to the
      // removed button.
      mContentLayout.getViewTreeObserver().removeOnGlobalFocusChangeListener(mGuideLayoutFocusListener);
      mLayerView = null;
    }

    private void buildLayer() {
      if (mPageActivity == null || mNoticeLayoutId == 0)
        return ;

      if (!TextUtils.isEmpty(mLayerGuideKey)) {
        SharedPreferences sharedPreferences = mPageActivity.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The flag is written when building starts, before the layer is on screen, so a later
        // showLayerPage call with the same key returns early.
        sharedPreferences.edit().putBoolean(mLayerGuideKey, true).apply();
      }
      if (mLayerAction != null) {
        mLayerAction.showing(true);
      }

      mNoticeView = View.inflate(mPageActivity,mNoticeLayoutId,null) ;
      //预测量，获得提示内容的视图的大小尺寸
      mNoticeView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

      // Posted to the target view so the layer is built on the UI thread after pending work, by
      // which point the target normally has its size and screen position.
      mHighLightView.post(() -> {
        HighLightView highLightView = new HighLightView(mPageActivity, mFrameType, mMainColor) ;
        highLightView.setTargetView(mHighLightView);

        mLayerView = new LayerView(mPageActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) ;
        mLayerView.setLayoutParams(layoutParams);

        // ArrawView gets the notice view, the target and the color plus all offsets; after create
        // it supplies the rect in which NoticeView is laid out.
        ArrawView arrawView = new ArrawView(mPageActivity,mNoticeView,mHighLightView,mMainColor);
        arrawView.setArrowStartOffset(mArrowStartOffsetX,mArrowStartOffsetY);
        arrawView.setArrowEndOffset(mArrowEndOffsetX,mArrowEndOffsetY);
        arrawView.setNoticePosition(mNoticePosition, mPositionOffsetX, mPositionOffsetY);
        arrawView.setLineStyle(mLineStyle);
        arrawView.create();

        NoticeView noticeView = new NoticeView(mPageActivity) ;
        noticeView.addView(mNoticeView);
        noticeView.setRect(arrawView.getNoticeRect());

        // Child order sets drawing order: the outline first, then the notice, with the arrow on
        // top.
        mLayerView.addView(highLightView);
        mLayerView.addView(noticeView);
        mLayerView.addView(arrawView);

        // 设置背景
        if (mBackgroundId > 0) {
          mLayerView.setBackgroundResource(mBackgroundId);
        }

        // 将本蒙层添加到页面上
        mContentLayout.addView(mLayerView);

        // Without this button in the notice, none of the click, key or focus handlers below are
        // set up.
        nextButton = mNoticeView.findViewById(mFocusButtonId);
        if (nextButton != null) {
          nextButton.requestFocus() ;
          nextButton.setOnClickListener(v -> next());
          nextButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
              // Enter and D-pad centre fall through to the normal click handling; every other key
              // is consumed, so D-pad moves cannot shift focus away from the button.
              switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                  return false;
                default:
                  return true;
              }
            }
          });
          mContentLayout.getViewTreeObserver().addOnGlobalFocusChangeListener(mGuideLayoutFocusListener);
        }
      });
    }

    /**
     * Whenever focus lands anywhere but the focus button, focus is requested back on the next UI
     * loop; posting avoids changing focus inside the focus-change callback.
     */
    ViewTreeObserver.OnGlobalFocusChangeListener mGuideLayoutFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener(){

      @Override
      public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (nextButton != null && newFocus != nextButton) {
          nextButton.post(new Runnable() {
            @Override
            public void run() {
              nextButton.requestFocus();
            }
          });
        }
      }
    };

    /**
     * Builds without the showLayerPage checks, so calling it directly bypasses the already-shown
     * flag.
     */
    public void show() {
      buildLayer();
    }
  }
}
