/*
 * A Leanback Presenter for the similar-titles row. It inflates one card per BaseMeta item, loads
 * the poster with Glide and sets the title. Clicks on the card layout go to the host's listener
 * with setOnItemClickListener. Focus on the card toggles the title's selected state. The Context
 * kept in onCreateViewHolder supplies the Glide request for every bind.
 */
package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.ui.Constants;

public class SimilarPresenter extends Presenter {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Kept for the Glide requests in bind, so onCreateViewHolder must run before any bind.
        mContext = parent.getContext();
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.m_meta_layout_vod_more_like_this, parent, false);
        return new SimilarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        final SimilarViewHolder similarViewHolder = (SimilarViewHolder) viewHolder;

        // The item must be a BaseMeta. Glide shows the vertical placeholder until the poster at
        // getPoster() loads into the image view.
        Glide.with(mContext).load(((BaseMeta)item).getPoster()).placeholder(Constants.PLACEHOLDER_VERTICAL.get()).into(similarViewHolder.similarVideoPoster);
        similarViewHolder.similarVideoName.setText(((BaseMeta)item).getTitle());

        // The listener is on the card layout, not on the holder's root view. It forwards that
        // layout view and reads the field at click time.
        similarViewHolder.similarVideoRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });

        // The title is selected only while the card is focused. A TextView uses its selected state
        // to run a marquee when its layout turns one on.
        similarViewHolder.similarVideoRL.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    similarViewHolder.similarVideoName.setSelected(true);
                } else {
                    similarViewHolder.similarVideoName.setSelected(false);
                }
            }
        });
    }

    /**
     * Nothing is released; the next bind replaces the listeners and the image.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {}

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Static holder that caches the card layout, poster and title views, looked up once when the
     * row is inflated.
     */
    public static class SimilarViewHolder extends Presenter.ViewHolder {

        public RelativeLayout similarVideoRL;
        public ImageView similarVideoPoster;
        public TextView similarVideoName;

        public SimilarViewHolder(View view) {
            super(view);
            similarVideoRL = view.findViewById(R.id.m_meta_similar_video_rl);
            similarVideoPoster = view.findViewById(R.id.m_meta_similar_video_poster);
            similarVideoName = view.findViewById(R.id.m_meta_similar_video_name);
        }
    }
}
