/*
 * Presenter for PersonBase cast entries. It shows the name and loads the photo into the poster
 * with Glide, using the vertical placeholder. When the poster container gains focus, the name view
 * is set selected; when it loses focus, the selection is cleared. A click on the container is
 * passed to the listener. Glide requests use the context given to the constructor, not the parent
 * view's context.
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
import com.cv.media.c.meta.model.PersonBase;
import com.cv.media.c.ui.Constants;

public class CastPresenter extends Presenter {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CastPresenter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_meta_layout_video_details_cast_item, parent, false);
        return new CastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        CastViewHolder mViewHolder = (CastViewHolder) viewHolder;
        mViewHolder.personName.setText(((PersonBase) item).getName());
        // The placeholder is shown in the poster view while the photo request loads.
        Glide.with(mContext).load(((PersonBase) item).getPhoto()).placeholder(Constants.PLACEHOLDER_VERTICAL.get()).into(mViewHolder.personPoster);

        // Both listeners are replaced on every bind, so a recycled view never keeps handlers from
        // an earlier item.
        mViewHolder.personPosterParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });
        // The name's selected state follows the focus of the poster container, not of the name
        // view itself.
        mViewHolder.personPosterParent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mViewHolder.personName.setSelected(true);
                } else {
                    mViewHolder.personName.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Caches the name, poster and poster container views, found once when the view is created.
     */
    public static class CastViewHolder extends ViewHolder {
        public TextView personName;
        public ImageView personPoster;
        public RelativeLayout personPosterParent;

        public CastViewHolder(View view) {
            super(view);
            personName = (TextView) view.findViewById(R.id.m_meta_cast_name);
            personPoster = (ImageView) view.findViewById(R.id.m_meta_cast_poster);
            personPosterParent = (RelativeLayout) view.findViewById(R.id.m_meta_cast_poster_rl);
        }
    }
}
