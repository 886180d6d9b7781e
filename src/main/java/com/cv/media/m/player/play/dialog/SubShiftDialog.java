/*
 * Shows a centered, untitled dialog where the user shifts the timing of one subtitle track, picked
 * by a long key into SubtitlesManager. show() replaces any dialog already shown under the same
 * tag. onCreateView inflates the shifter view, and initData fills it with the subtitle's file
 * name, captions and stored time offset. The view reports back in two ways: a callback that passes
 * the new shift in milliseconds to SubtitlesManager, and a controller that forwards player calls
 * to the PlayerSubShiftListener, skipping each call while none is set. The key survives recreation
 * through saved state; the listener does not.
 */
package com.cv.media.m.player.play.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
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
import com.cv.media.c.common.server.Action;
import com.cv.media.c.subtitle.SubtitlesManager;
import com.cv.media.m.player.subtitle.view.PlayerSubShiftView;

public class SubShiftDialog extends DialogFragment {

    public static final String TAG = SubShiftDialog.class.getSimpleName();

    private PlayerSubShiftView mSubShiftView;
    private long mSubKey;

    /**
     * Removing the previous fragment and showing the new one in the same transaction leaves at
     * most one dialog under TAG. show(ft, TAG) adds this fragment and commits that transaction.
     */
    public static SubShiftDialog show (FragmentManager fm, Bundle bundle, long subKey){

        Fragment pre = fm.findFragmentByTag(TAG);
        FragmentTransaction ft = fm.beginTransaction();

        if(pre != null)
            ft.remove(pre);

        SubShiftDialog fragment = new SubShiftDialog(subKey);
        fragment.setArguments(bundle);
        fragment.show(ft, TAG);

        return fragment;
    }

    /**
     * The framework uses this constructor to recreate the fragment; onCreate then restores the key
     * from saved state.
     */
    public SubShiftDialog(){
    }

    public SubShiftDialog(long subKey){
        mSubKey = subKey;
    }

    private static final String STATE_SUB_KEY = "sub_shift_sub_key";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A key set only through the constructor would be lost when the framework rebuilds the
        // fragment with the no-argument constructor.
        outState.putLong(STATE_SUB_KEY, mSubKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null)
            mSubKey = savedInstanceState.getLong(STATE_SUB_KEY, mSubKey);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout's root must be a PlayerSubShiftView, or this cast throws.
        mSubShiftView = (PlayerSubShiftView) inflater.inflate(R.layout.m_player_layout_sub_shifter, container, false);
        // A transparent window background means only the inflated view's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initData();

        return mSubShiftView;
    }

    private void initView(){
    }

    private void initData(){

        // Every lookup goes through SubtitlesManager by mSubKey; the stored offset is narrowed to
        // int milliseconds for the view.
        mSubShiftView.setSubName(SubtitlesManager.getInstance().getCurrentSubtitle(mSubKey).getFilename());
        mSubShiftView.setCaptions(SubtitlesManager.getInstance().getCaptions(mSubKey));
        mSubShiftView.init((int) SubtitlesManager.getInstance().getCurrentSubtitle(mSubKey).getTimeOffset(), new Action<Integer>() {
            @Override
            public void call(Integer shiftMs) {

                // Applies the chosen shift to the subtitle with this dialog's key.
                SubtitlesManager.getInstance().setInitCall(mSubKey, shiftMs);
            }
        }, new PlayerSubShiftView.PlayerSubShiftController(){

            @Override
            public void pause() {
                if(playerSubShiftListener != null)
                    playerSubShiftListener.pause();
            }

            @Override
            public void play() {

                if(playerSubShiftListener != null)
                    playerSubShiftListener.play();
            }

            @Override
            public int getCurrentPosition() {

                // With no listener set, the view sees position 0.
                int position = 0;
                if(playerSubShiftListener != null)
                    position = playerSubShiftListener.getCurrentPosition();

                return position;
            }

            @Override
            public void pauseSubtitle(int timeOffset) {

                if(playerSubShiftListener != null)
                    playerSubShiftListener.pauseSubtitle(timeOffset);
            }

            @Override
            public void playSubtitle() {

                if(playerSubShiftListener != null)
                    playerSubShiftListener.playSubtitle();
            }

            @Override
            public void shiftSubtitle() {

                if(playerSubShiftListener != null)
                    playerSubShiftListener.shiftSubtitle();
            }

            @Override
            public void save(int shiftMs) {

                if(playerSubShiftListener != null)
                    playerSubShiftListener.save(shiftMs);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Sizes come from dimension resources converted to pixels; if the lookup throws, the fixed
        // 900 by 600 pixel size is used.
        try{
            lp.width = getDimenPx(R.dimen.c_ui_sm_700);
            lp.height = getDimenPx(R.dimen.c_ui_sm_450);

        }catch(Exception e){
            lp.width = 900;
            lp.height = 600;
        }
        getDialog().getWindow().setAttributes(lp);
    }


    private int getDimenPx(@DimenRes int id){

        return getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * This field is not saved with instance state, so after recreation every forwarded call is
     * dropped until a listener is set again.
     */
    private PlayerSubShiftListener playerSubShiftListener;

    public void setPlayerSubShiftListener(PlayerSubShiftListener listener){

        this.playerSubShiftListener = listener;
    }


    public interface PlayerSubShiftListener{

        /**
         * 暂停
         */
        void pause();

        /**
         * 播放
         */
        void play();

        /**
         * 获得播放器当前播放位置
         */
        int getCurrentPosition();

        /**
         * 暂停字幕
         */
        void pauseSubtitle(int timeOffset);

        /**
         * 播放字幕
         */
        void playSubtitle();

        /**
         * 视频悬浮字幕prepare
         */
        void shiftSubtitle();

        /**
         * 保存字幕
         */
        void save(int shiftMs);
    }
}
