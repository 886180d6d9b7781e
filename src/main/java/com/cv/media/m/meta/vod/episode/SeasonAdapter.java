/*
 * Shows one focusable "Season N" label per SeasonMeta in a RecyclerView and reports item clicks
 * and focus gains to listeners set from outside. The list is held by reference, and the last
 * focused position is kept in mCurrentPosition, which callers can read or overwrite.
 */
package com.cv.media.m.meta.vod.episode;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;

import java.util.List;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonMetaViewHolder> {

    private List<SeasonMeta> mSeasonMetaList;
    private OnItemClickListener mItemClickListener;
    private OnItemFocusListener mItemFocusListener;
    private int seasonWidth;
    private int seasonsWidth;

    //当前焦点位置
    private int mCurrentPosition;

    /**
     * Caches the season label view found in each inflated item layout.
     */
    class SeasonMetaViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public SeasonMetaViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.m_meta_season_item);
        }

    }
    public SeasonAdapter(List<SeasonMeta> seasonMetaList) {
        mSeasonMetaList = seasonMetaList;
    }

    @Override
    public SeasonMetaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_meta_layout_season_item,
                parent, false);
        SeasonMetaViewHolder season = new SeasonMetaViewHolder(view);
        return season;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final SeasonMetaViewHolder holder, final int position) {

        // A season number of 3 gives the label "Season 3"; making the label focusable lets it
        // receive focus and so trigger the focus listener below.
        holder.textView.setText("Season " + mSeasonMetaList.get(position).getSeasonNo());
        holder.textView.setFocusable(true);
        //seasons item点击事件
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener must be set before any click, or this call throws; position
                // is the value captured when the row was bound.
                mItemClickListener.onSeasonItemClick(v, position);
            }
        });
        //seasons item焦点事件
        holder.textView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only focus gain is reported, always with hasFocus true; losing focus leaves
                // mCurrentPosition unchanged.
                if (hasFocus) {
                    mItemFocusListener.onSeasonItemFocus(v, position, true);
                    //保存当前的焦点位置
                    mCurrentPosition = position;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSeasonMetaList.size();
    }

    public List<SeasonMeta> getSeasonMetaList() {
        return mSeasonMetaList;
    }

    /**
     * Starts at 0 until an item gains focus or setCurrentPosition is called.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
    }

    public interface OnItemFocusListener {
        void onSeasonItemFocus(View v, int position, boolean hasFocus);
    }

    public void setOnItemFocusListener(OnItemFocusListener listener) {
        mItemFocusListener = listener;
    }

    public interface OnItemClickListener {
        void onSeasonItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
