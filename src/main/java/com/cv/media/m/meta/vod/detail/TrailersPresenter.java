/*
 * A Leanback Presenter for trailer cards. Each bind loads the Trailer's URL into the poster with
 * Glide, using the horizontal placeholder, and sets the title. When a card gains focus, the poster
 * is hidden, the card's FrameLayout container goes to the optional focus listener with true, and
 * the title is selected. When focus is lost, the listener gets false, the poster is shown again
 * and the title is deselected. Clicks forward the card view to the listener set with
 * setOnItemClickListener.
 */
package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.play.IVodPlayer;
import com.cv.media.c.meta.model.Trailer;
import com.cv.media.c.ui.Constants;
import com.cv.media.lib.log.Logger;

public class TrailersPresenter extends Presenter {

    /**
     * Taken from the parent in onCreateViewHolder and used for the Glide request in every bind.
     */
    private Context mContext;
    /**
     * Optional; the focus callback checks it for null before calling it.
     */
    private OnItemFocusChangeListener mOnItemFocusChangeListener;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.m_meta_layout_video_details_trailer_item, parent, false);
        TrailersViewHolder vh = new TrailersViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // The item must be a Trailer. The poster view shows the horizontal placeholder while the
        // image at getUrl() loads.
        Glide.with(mContext).load(((Trailer)item).getUrl()).placeholder(Constants.PLACEHOLDER_HORIZONTAL.get()).into(((TrailersViewHolder)viewHolder).trailerPoster);
        Logger.i("BaseDetail", "------>trailer url = " + ((Trailer)item).getUrl());
        Logger.i("BaseDetail", "------>trailer title = " + ((Trailer)item).getTitle());
        ((TrailersViewHolder)viewHolder).trailerName.setText(((Trailer)item).getTitle());

        // A new id is generated on every bind, but it is applied only while the container still
        // has its layout id, which is the first bind of this holder. After that the container
        // keeps its id, so bound containers don't share the layout id.
        int newContainerId = View.generateViewId();
        if(((TrailersViewHolder)viewHolder).trailerContainer.getId() == R.id.m_meta_details_trailer_item){
            ((TrailersViewHolder)viewHolder).trailerContainer.setId(newContainerId);
        }

        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });

        // When focus is gained, the poster is hidden before the listener is told. When focus is
        // lost, the listener is told first and the poster is shown after.
        viewHolder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    v.findViewById(R.id.m_meta_details_trailer_poster).setVisibility(View.GONE);
                    // Passes the container view, not the card, so the listener gets the
                    // FrameLayout whose id may have been replaced at bind.
                    if(null != mOnItemFocusChangeListener){
                        mOnItemFocusChangeListener.onItemFocusChange(((TrailersViewHolder)viewHolder).trailerContainer, true);
                    }
                    v.findViewById(R.id.m_meta_details_trailer_name).setSelected(true);
                } else {
                    if(null != mOnItemFocusChangeListener){
                        mOnItemFocusChangeListener.onItemFocusChange(((TrailersViewHolder)viewHolder).trailerContainer, false);
                    }
                    v.findViewById(R.id.m_meta_details_trailer_poster).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.m_meta_details_trailer_name).setSelected(false);
                }
            }
        });
    }

    /**
     * Nothing is released; listeners and the container id stay until the next bind.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {}

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemFocusListener(OnItemFocusChangeListener listener) {
        mOnItemFocusChangeListener = listener;
    }

    public interface OnItemFocusChangeListener {
        void onItemFocusChange(View view, boolean isFocus);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Static holder that finds the title, poster and container views once, when the card is
     * inflated.
     */
    public static class TrailersViewHolder extends ViewHolder {

        public FrameLayout trailerContainer;
        public TextView trailerName;
        public ImageView trailerPoster;
        public IVodPlayer mTrailerVodPlayer;

        public TrailersViewHolder(View view) {
            super(view);

            trailerName = view.findViewById(R.id.m_meta_details_trailer_name);
            trailerPoster = view.findViewById(R.id.m_meta_details_trailer_poster);
            trailerContainer = view.findViewById(R.id.m_meta_details_trailer_item);
        }
    }
}
