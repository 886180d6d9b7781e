/*
 * Shows the episode picker as a centered dialog built around a PlayerVideoSelectView. show removes
 * any earlier dialog with the same tag in the same transaction. It then builds a new one holding
 * the episode list, the current index and the auto-play flag. When its view is created, the dialog
 * passes those values to the picker, calls setFocus on it, and wires its selection and auto-play
 * switch to the outer listeners. Those listener fields are read only when an event fires, so the
 * setters may be called after show returns.
 */
package com.cv.media.m.player.play.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.listener.OnFocusEventTypeListener;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.ui.view.SlideSwitch;
import com.cv.media.m.player.play.listener.PureOnAutoPlaySwitchListener;
import com.cv.media.m.player.play.listener.PureOnVideoSelectedListener;

import java.util.List;

public class EpisodeDialog extends DialogFragment {
    public static final String TAG = EpisodeDialog.class.getSimpleName();

    private PlayerVideoSelectView mVideoSelectView;
    private PureOnVideoSelectedListener mPureOnVideoSelectedListener;
    private PureOnAutoPlaySwitchListener mPureOnAutoPlaySwitchListener;
    private List<PlayInfo> playInfos;
    private int mPlayInfoIndex;
    private boolean isAutoPlayNext;

    private OnFocusEventTypeListener onFocusEventTypeListener;

    /**
     * Only one instance under TAG stays shown; the bundle becomes the fragment arguments, and
     * callers attach their listeners to the returned dialog.
     */
    public static EpisodeDialog show(
            FragmentManager fm,
            Bundle bundle,
            List<PlayInfo> infos,
            int playInfoIndex,
            boolean isAutoPlayNext) {
        Fragment pre = fm.findFragmentByTag(TAG);

        FragmentTransaction transaction = fm.beginTransaction();

        if (pre != null) {
            transaction.remove(pre);
        }
        EpisodeDialog fragment = new EpisodeDialog(infos, playInfoIndex, isAutoPlayNext);
        fragment.setArguments(bundle);
        fragment.show(transaction, TAG);
        return fragment;
    }

    /**
     * Needed for the framework to recreate the fragment; such an instance has no episode list and
     * closes itself in onCreateView.
     */
    public EpisodeDialog() {
    }

    public EpisodeDialog(List<PlayInfo> infos, int playInfoIndex, boolean isAutoPlayNext) {
        this.playInfos = infos;
        this.mPlayInfoIndex = playInfoIndex;
        this.isAutoPlayNext = isAutoPlayNext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);// 设置dialog的位置
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

        try {
            lp.width = getDimenPx(R.dimen.c_ui_sm_706); // 设置宽度
            lp.height = getDimenPx(R.dimen.c_ui_sm_456); // 设置高度
        } catch (Exception e) {
            lp.width = 900; // 设置宽度
            lp.height = 600; // 设置高度
        }

        getDialog().getWindow().setAttributes(lp);
    }

    private int getDimenPx(@DimenRes int testDimen) {
        return getContext().getResources().getDimensionPixelSize(testDimen);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mVideoSelectView =
                (PlayerVideoSelectView)
                        inflater.inflate(
                                R.layout.m_player_layout_video_selector, container, false);
        // Color 0 makes the window background fully transparent, so only the picker layout is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (savedInstanceState != null && playInfos == null) {
            // Recreated by the system: the episode list and the listeners cannot be restored.
            dismiss();
            return mVideoSelectView;
        }
        // The picker receives its data and focus first; its listeners are wired afterwards, and
        // both steps rely on the view inflated above.
        initView();
        initData();
        initEvent();
        return mVideoSelectView;
    }

    private void initView() {}

    private void initData() {
        // Passes the list and index as held; after recreation these would be null, which is why
        // onCreateView returns early in that case.
        mVideoSelectView.setVideoInfos(this.playInfos, this.mPlayInfoIndex);
        mVideoSelectView.setIsAutoPlay(isAutoPlayNext);
        mVideoSelectView.setFocus();
    }

    public void setPureOnVideoSelectedListener(PureOnVideoSelectedListener listener) {
        this.mPureOnVideoSelectedListener = listener;
    }

    public void setPureOnAutoPlaySwitchListener(PureOnAutoPlaySwitchListener listener) {
        this.mPureOnAutoPlaySwitchListener = listener;
    }

    public void setOnFocusEventTypeListener(OnFocusEventTypeListener onFocusEventTypeListener) {
        this.onFocusEventTypeListener = onFocusEventTypeListener;
    }

    private void initEvent() {
        getDialog()
                .setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(
                                    DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Reports Back for every key event with that code, down and up
                                // alike, then returns false so the dialog still handles Back
                                // itself and closes.
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && onFocusEventTypeListener != null) {
                                    onFocusEventTypeListener.onFocusEventType(
                                            FocusEventType.EPISODE_DIALOG_BACK);
                                }
                                return false;
                            }
                        });

        mVideoSelectView.setOnVideoSelectedListener(
                new PureOnVideoSelectedListener() {
                    @Override
                    public void onSelected(int playInfoIndex) {
                        if (mPureOnVideoSelectedListener != null) {
                            mPureOnVideoSelectedListener.onSelected(playInfoIndex);
                        }
                        // Closes only after forwarding, so the outer listener runs while the
                        // dialog is still shown.
                        EpisodeDialog.this.dismiss();
                    }
                });

        mVideoSelectView.setOnCheckedChangeListener(
                new SlideSwitch.SlideListener() {
                    // Switching on and off map to onSwitch(true) and onSwitch(false), and each is
                    // ignored when no auto-play listener is set.
                    @Override
                    public void open() {
                        if (mPureOnAutoPlaySwitchListener != null) {
                            mPureOnAutoPlaySwitchListener.onSwitch(true);
                        }
                    }

                    @Override
                    public void close() {
                        if (mPureOnAutoPlaySwitchListener != null) {
                            mPureOnAutoPlaySwitchListener.onSwitch(false);
                        }
                    }
                });
    }
}
