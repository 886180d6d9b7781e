/*
 * A Leanback Presenter that turns SeasonMeta items into rows labelled with the localized season
 * title and the season number. The host sets the current season with setCurCheckSeasonNo and the
 * click listener with setOnItemClickListener. At bind time the row whose number equals the current
 * season gets white text and the highlight background. Every other row gets white60 text and the
 * normal background. Bind and unbind are logged under a shared tag.
 */
package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.lib.log.Logger;

public class DetailSeasonPresenter extends Presenter {

    /**
     * Taken from the parent in onCreateViewHolder; bind and the focus callbacks use it for
     * strings, colours and drawables.
     */
    private Context mContext;
    /**
     * The current season number, 0 by default, compared by int equality with each item's season
     * number.
     */
    private int checkSeasonNo = 0;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.m_meta_item_season, parent, false);
        return new SeasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final Object item) {
        Logger.i("BaseVodDetailActivity", "------>onBindViewHolder()");

        final SeasonViewHolder mViewHolder = (SeasonViewHolder) viewHolder;
        // The item must be a SeasonMeta, or the cast throws. For example, season 2 gives the title
        // string followed by " 2".
        final int mSeasonNo = ((SeasonMeta)item).getSeasonNo();
        mViewHolder.seasonName.setText(mContext.getString(R.string.m_meta_title_season) + " " + mSeasonNo);

        // When focused, the label takes the focus colour. When focus is lost, both branches set
        // white60, and the background is left as bind set it.
        mViewHolder.seasonName.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            mViewHolder.seasonName.setTextColor(
                                    mContext.getResources()
                                            .getColor(R.color.c_ui_vod_focused_color));
                        } else    {
                            if(checkSeasonNo == mSeasonNo){
                                mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white60));
                            } else {
                                mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white60));
                            }
                        }
                    }
                });
        // Sets the starting text colour at bind, because the focus listener only reacts to later
        // changes.
        if(checkSeasonNo == mSeasonNo){
            mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white60));
        }
        // Chooses the background with the same comparison. Focus changes never touch it, so the
        // current season keeps its highlight.
        if(checkSeasonNo == mSeasonNo){
            mViewHolder.seasonName.setBackground(mContext.getResources().getDrawable(R.drawable.m_meta_season_item_bg_highlight));
        } else {
            mViewHolder.seasonName.setBackground(mContext.getResources().getDrawable(R.drawable.m_meta_season_item_bg_normal));
        }

        // Forwards the clicked row view. The listener field is read at click time.
        mViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });
    }

    /**
     * Only logs; listeners stay on the view until the next bind replaces them.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        Logger.i("BaseVodDetailActivity", "------>onUnbindViewHolder()");

    }

    public void setCurCheckSeasonNo(int seasonNo){
        checkSeasonNo = seasonNo;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Static holder that caches the label TextView, found once per inflated row.
     */
    public static class SeasonViewHolder extends Presenter.ViewHolder {

        public TextView seasonName;

        public SeasonViewHolder(View view) {
            super(view);
            seasonName =  view.findViewById(R.id.m_meta_season_item_name);
        }
    }
}
