/*
 * Shows BaseMeta items as focusable poster cards in a Leanback row. onCreateViewHolder inflates
 * the card and keeps its views, onBindViewHolder fills the title, rating and poster and sets the
 * click, and onUnbindViewHolder clears the click. A person gets no rating, and a click passes the
 * bound item to the listener given at construction.
 */
package com.cv.media.m.meta.vod.search.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.leanback.IMyItemClickListener;
import com.cv.media.m.meta.vod.detail.DetailHelper;

/**
 * A poster card of a search result or filmography row (m_search_search_result_video_layout):
 * poster, name and rating (none for a person); a click goes to the listener with the item.
 */
public class ResultVideoPresenter extends Presenter {

    private final IMyItemClickListener mListener;

    /**
     * The listener may be null; clicks are then ignored.
     */
    public ResultVideoPresenter(IMyItemClickListener listener) {
        mListener = listener;
    }

    static class ResultViewHolder extends ViewHolder {
        final ImageView poster;
        final TextView name;
        final TextView star;

        ResultViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.video_poster);
            name = view.findViewById(R.id.video_name);
            star = view.findViewById(R.id.video_star);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_search_search_result_video_layout, parent, false);
        // Makes the card focusable so remote-control focus can land on it.
        view.setFocusable(true);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        BaseMeta meta = (BaseMeta) item;
        holder.name.setText(meta.getTitle());
        // The layout may have no rating view, so it is checked before use; for a person the rating
        // is hidden and emptied, otherwise it is shown with the formatted rating.
        if (holder.star != null) {
            boolean person = meta.getMetaType() == EVideoType.PERSON;
            holder.star.setVisibility(person ? View.GONE : View.VISIBLE);
            holder.star.setText(person ? "" : DetailHelper.getRatingString(meta.getRating()));
        }
        Glide.with(holder.view.getContext())
                .load(meta.getPoster())
                .placeholder(Constants.PLACEHOLDER_VERTICAL.get())
                .into(holder.poster);
        // Cards are recycled, so the click is set on each bind and captures the item bound now.
        holder.view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(item);
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // Clearing the click stops a recycled card from reporting its old item until it is bound
        // again.
        viewHolder.view.setOnClickListener(null);
    }
}
