/*
 * Presenter for rows whose label is String.valueOf(item). The row matching checkItemValue,
 * compared ignoring case, is drawn white and other rows white60; a focused row uses the focus
 * colour. The context is captured in onCreateViewHolder and the colour code uses it, so binding
 * depends on a view having been created first.
 */
package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.cv.media.aar.R;

/**
 * Keeps the currently checked label and the context from the last created view; both are shared by
 * all rows.
 */
public class CacheEpisodePresenter extends Presenter {

    /**
     * Null or empty means no row is highlighted. Otherwise it is compared with
     * String.valueOf(item) ignoring case, so "ab" matches an item whose label is "AB".
     */
    private String checkItemValue;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_meta_item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        EpisodeViewHolder mViewHolder = (EpisodeViewHolder) viewHolder;
        mViewHolder.episodeName.setText(String.valueOf(item));
        // The listener is replaced on every bind so that it holds the current item. On focus loss
        // it reads checkItemValue as it is at that moment, so a change made since the bind still
        // takes effect.
        mViewHolder.episodeName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.c_ui_focus_color));
                } else {
                    if (!TextUtils.isEmpty(checkItemValue) && checkItemValue.equalsIgnoreCase(String.valueOf(item))) {
                        mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white60));
                    }
                }
            }
        });

        // Sets the colour at bind time. Calling setCheckItemValue alone does not recolour rows
        // already bound until they are rebound or lose focus.
        if (!TextUtils.isEmpty(checkItemValue) && checkItemValue.equalsIgnoreCase(String.valueOf(item))) {
            mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white60));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public void setCheckItemValue(String value) {
        this.checkItemValue = value;
    }

    class EpisodeViewHolder extends ViewHolder {
        public TextView episodeName;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            episodeName = (TextView) itemView.findViewById(R.id.m_meta_episode_item_name);
        }
    }

}
