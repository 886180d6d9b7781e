/*
 * Base for the trailer player widget. It inflates a shared frame holding the play container,
 * poster, mask and indicator dots, then inflates the subclass layout into the info area and hands
 * it to configUI. Subclasses fill the info area and poster through setSelectedItem and loadImage.
 * The host drives the indicator, poster visibility, image binding on visibility changes and the
 * video fragment placed in the play container.
 */
package com.cv.media.c.ui.column.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.column.ui.IPlayConfig;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BasePlayView extends FrameLayout{

    FrameLayout infoArea;
    FrameLayout playArea;
    IndicatorView indicatorView;

    ColumnSpecificImageView ivPlayPoster;
    ColumnSpecificImageView mVideoMask;

    IPlayConfig mPlayConfig;

    /**
     * Fragment last placed in the play container; removePlayFragment clears it.
     */
    Fragment mPlayVideoView;

    public BasePlayView(@NonNull Context context) {
        this(context,null);
    }

    public BasePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BasePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBasePlayView();
    }

    private void initBasePlayView(){
        inflate(getContext(),R.layout.c_ui_base_play_widget,this);
        setFocusable(false);

        playArea = findViewById(R.id.c_ui_play_view);
        infoArea = findViewById(R.id.c_ui_play_info_area);
        indicatorView = findViewById(R.id.c_ui_play_indicator);
        ivPlayPoster = findViewById(R.id.c_ui_play_poster);
        mVideoMask = findViewById(R.id.c_ui_play_mask);

        // getLayoutId and configUI run inside this constructor, before subclass field
        // initialisers. A subclass field assigned in configUI must therefore have no initialiser,
        // or the initialiser would overwrite it.
        @LayoutRes
        int layoutId = getLayoutId();
        // attachToRoot false returns the inflated view itself, so it can be added to infoArea and
        // bound.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);

        if(view!=null) {
            infoArea.addView(view);
            configUI(view);
        }

    }

    public void replaceFragment(FragmentManager fragmentManager, Fragment f){
        if(fragmentManager == null || f == null){
            Log.e("PlayView","PlayView is null");
            return;
        }
        // Recorded before the transaction runs, because commitAllowingStateLoss only schedules it.
        mPlayVideoView = f;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.c_ui_play_view,f);
        transaction.commitAllowingStateLoss();
    }

    public void removePlayFragment(FragmentManager fragmentManager){
        if(mPlayVideoView!=null){
            FragmentTransaction transaction2 = fragmentManager.beginTransaction();
            transaction2.remove(mPlayVideoView);
            // Removal commits synchronously, so the fragment is gone when this returns.
            // fragmentManager must be non-null whenever a fragment is held.
            transaction2.commitNowAllowingStateLoss();
            mPlayVideoView = null;
        }
    }

    public void showVideoPoster(boolean display){
        ivPlayPoster.setVisibility(display ? VISIBLE: GONE);
    }

    /**
     * Binds poster and mask images when shown and releases them when hidden.
     */
    public void onVisible(boolean visible){
        if(visible){
            ivPlayPoster.bindResource();
            mVideoMask.bindResource();
        }else{
            ivPlayPoster.unBindResource();
            mVideoMask.unBindResource();
        }
    }

    /**
     * Only hands the request to the poster view; the horizontal placeholder fills it until the
     * image arrives.
     */
    protected void loadImage(String url){
        ivPlayPoster.setGlideRequest(Glide.with(getContext())
                .load(url)
                .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get()));
    }


    public void setPlayConfig(IPlayConfig playConfig){
        this.mPlayConfig = playConfig;
    }

    public Fragment getPlayFragment(){
        return this.mPlayVideoView;
    }
    abstract int getLayoutId();

    abstract void configUI(@NonNull View view);

    public abstract void setSelectedItem(final ColumnItem_Trailer selectedItem);

    public abstract ColumnItem_Trailer getItemData();

    public void setVideoMaskDrawable(@DrawableRes int maskRes){
        mVideoMask.setGlideRequest(Glide.with(getContext())
                .load(maskRes));
    }

    public void setIndicatorNum(int num){
        indicatorView.setIndicatorNum(num);
    }

    public int getCurrentIndex(){
        return indicatorView.getCurrentIndex();
    }

    public void setIndicatorSelected(int index){
        indicatorView.setSelectedIndex(index);
    }

    /**
     * Joins ratings with " | ", so ["G","PG"] gives "G | PG". A null or empty list gives an empty
     * string.
     */
    protected CharSequence getGraded(List<String> gradeds){
        if(gradeds == null || gradeds.size() == 0){
            return "";
        }

        final String split = " | ";

        SpannableString spannableString = new SpannableString(StringUtils.join(gradeds.toArray(), split));
        return spannableString;
    }
}
