/*
 * A Leanback Presenter that shows each episode item as its String.valueOf text and colours it by
 * focus and by whether it matches the checked value. The host sets the checked value with
 * setCheckItemValue and the click listener with setOnItemClickListener before rows are bound. The
 * Context kept in onCreateViewHolder is reused by every bind and focus callback. An empty or null
 * checked value leaves every row unchecked.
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

public class DetailEpisodePresenter extends Presenter {

    /**
     * Taken from the parent in onCreateViewHolder; the bind and focus code read it to resolve
     * colours, so it must be set before any bind.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Matched against String.valueOf(item) ignoring case, so "E1" matches "e1". A new value shows
     * on rows bound afterwards, and on any row when it loses focus.
     */
    private String checkItemValue;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.m_meta_item_episode, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, final Object item) {
        // The holder is always an EpisodeViewHolder, because onCreateViewHolder builds only that
        // type.
        final EpisodeViewHolder mViewHolder = (EpisodeViewHolder) viewHolder;
        mViewHolder.episodeName.setText(String.valueOf(item));

        // When focused, the row takes the focus colour. When focus is lost, it goes back to white
        // if checked and white60 if not, the same rule bind uses.
        mViewHolder.episodeName.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mViewHolder.episodeName.setTextColor(
                                    mContext.getResources()
                                            .getColor(R.color.c_ui_vod_focused_color));
                        } else {
                            if (!TextUtils.isEmpty(checkItemValue)
                                    && checkItemValue.equalsIgnoreCase(String.valueOf(item))) {
                                mViewHolder.episodeName.setTextColor(
                                        mContext.getResources().getColor(R.color.white));
                            } else         {
                                mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white60));
                            }
                        }
                    }
                });
        // Sets the starting colour at bind time, because the focus listener only runs on later
        // focus changes.
        if(!TextUtils.isEmpty(checkItemValue) && checkItemValue.equalsIgnoreCase(String.valueOf(item))){
            mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mViewHolder.episodeName.setTextColor(mContext.getResources().getColor(R.color.white60));
        }

        // Forwards the clicked row view. The listener field is read at click time, so it has to be
        // set before the first click.
        mViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });
    }

    /**
     * Nothing is released here; the next bind replaces the listeners.
     */
    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}

    public void setCheckItemValue(String value){
        checkItemValue = value;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Finds the name TextView once, when the holder is created, so binds don't search the view
     * tree again.
     */
    class EpisodeViewHolder extends Presenter.ViewHolder {

        public TextView episodeName;

        public EpisodeViewHolder(View view) {
            super(view);
            episodeName =  view.findViewById(R.id.m_meta_episode_item_name);
        }
    }

}
