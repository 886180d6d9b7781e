/*
 * Compound view holding an episode list and an auto-play switch for the player. setVideoInfos
 * installs a fresh adapter that highlights and scrolls to the current episode. Picking a row hides
 * the whole view and reports the index to the listener. Focus changes are tracked so that setFocus
 * can return focus to the switch or to the remembered row when the view is shown again.
 */
package com.cv.media.m.player.play.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.c.ui.view.SlideSwitch;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.play.listener.PureOnVideoSelectedListener;

import java.util.List;

public class PlayerVideoSelectView extends LinearLayout implements View.OnFocusChangeListener {
    private final static String TAG = PlayerVideoSelectView.class.getSimpleName();

    /**
     * -1 means no row is remembered; it is set by setVideoInfos and by a click while a listener is
     * registered.
     */
    private int focusIndex = -1;
    private View rootView;
    private ListView mVideoListView;
    private SlideSwitch mAutoPlaySwitch;
    private Context context;
    private PureOnVideoSelectedListener onVideoSelectedListener;

    /**
     * Updated only when a child gains focus, so it keeps the last focused child after focus leaves
     * the view.
     */
    private View lastFocus;

    public PlayerVideoSelectView(Context context) {
        this(context, null);
    }

    public PlayerVideoSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerVideoSelectView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Inflating with this as parent attaches the layout and returns this, so rootView is the
        // view itself.
        rootView = View.inflate(context, R.layout.m_player_layout_video_list, this);

        mAutoPlaySwitch = rootView.findViewById(R.id.pure_play_video_auto_play_switch);
        mVideoListView = rootView.findViewById(R.id.pure_player_video_list);
        mVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The view is hidden before the listener is told; focusIndex moves to the clicked
                // row only when a listener exists.
                rootView.setVisibility(GONE);
                if (onVideoSelectedListener != null) {
                    onVideoSelectedListener.onSelected(position);
                    focusIndex = position;
                }
                Logger.i(TAG, "Selected new videos[%d]", position);
            }
        });

        mAutoPlaySwitch.setOnFocusChangeListener(this);
        mVideoListView.setOnFocusChangeListener(this);

        mAutoPlaySwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click flips the switch state, and a listener registered through
                // setOnCheckedChangeListener reacts to that change.
                mAutoPlaySwitch.setState(!mAutoPlaySwitch.getState());
            }
        });
    }

    public void setFocus() {
        // The switch gets focus back first if it was focused last; otherwise focus goes to the
        // list row.
        if (lastFocus != null && lastFocus == mAutoPlaySwitch) {
            lastFocus.requestFocus();
            return;
        }

        if (focusIndex >= 0) {
            mVideoListView.requestFocus();
            // getChildAt counts only the rows currently laid out, so the bound check avoids asking
            // for a child beyond them.
            if (focusIndex < mVideoListView.getChildCount()) {
                mVideoListView.getChildAt(focusIndex).requestFocus();
            }
        }
    }

    public void setVideoInfos(List<PlayInfo> infos, int currentIndex) {
        PlayerVideoListAdapter adapter = new PlayerVideoListAdapter(context, infos, currentIndex);
        mVideoListView.setAdapter(adapter);
        // Scrolls the current episode into place 20 pixels below the top edge of the list.
        mVideoListView.setSelectionFromTop(currentIndex, 20);
        focusIndex = currentIndex;
    }

    public void setOnVideoSelectedListener(PureOnVideoSelectedListener onVideoSelectedListener) {
        this.onVideoSelectedListener = onVideoSelectedListener;
    }

    public void setOnCheckedChangeListener(SlideSwitch.SlideListener listener) {
        // A null listener is ignored and any listener set earlier stays in place.
        if (listener != null) {
            mAutoPlaySwitch.setSlideListener(listener);
        }
    }

    public void setIsAutoPlay(boolean isAutoPlay) {
        mAutoPlaySwitch.setState(isAutoPlay);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Losing focus leaves lastFocus unchanged, so it records the most recent child that gained
        // focus.
        if (hasFocus) {
            lastFocus = v;
        }
    }
}
