package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;

/**
 * Presenter for SeasonMeta rows showing the localised season label and the number. The season
 * equal to checkSeasonNo is white, others are white60, and a focused row uses the focus colour. A
 * click on the label is passed to the listener.
 */
public class CacheSeasonPresenter extends Presenter {
    /**
     * The default is 0, so a season numbered 0 is highlighted until setCurCheckSeasonNo is called.
     */
    private int checkSeasonNo = 0;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_meta_vod_cache_season_item, parent, false);
        return new SeasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        SeasonViewHolder mViewHolder = (SeasonViewHolder) viewHolder;
        // The number is captured here so the focus listener compares against this row's season,
        // not a later one.
        int value = ((SeasonMeta) item).getSeasonNo();
        // For example, season 2 shows as the season label string, a space, and "2".
        mViewHolder.seasonName.setText(mContext.getString(R.string.m_meta_title_season) + " " + ((SeasonMeta) item).getSeasonNo());
        mViewHolder.seasonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });
        mViewHolder.seasonName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.c_ui_focus_color));
                } else {
                    // This reads checkSeasonNo when focus is lost, so it uses the value as it is
                    // at that time rather than at bind time.
                    if (checkSeasonNo == value) {
                        mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white60));
                    }
                }
            }
        });

        // Sets the starting colour for this bind, applying the same rule the focus listener uses.
        if (checkSeasonNo == value) {
            mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mViewHolder.seasonName.setTextColor(mContext.getResources().getColor(R.color.white60));
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public static class SeasonViewHolder extends ViewHolder {
        public TextView seasonName;

        public SeasonViewHolder(View view) {
            super(view);
            seasonName = (TextView) view.findViewById(R.id.m_meta_season_item_name);
        }
    }

    /**
     * Only stores the number; rows already bound are recoloured only when they are rebound or lose
     * focus.
     */
    public void setCurCheckSeasonNo(int seasonNo) {
        checkSeasonNo = seasonNo;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
