/*
 * Presenter for episode rows that fills in the episode number, release date, title, and subtitle
 * and audio language lists joined with " · ". It accepts a VideoMeta directly or, when
 * DetailHelper.isAdminEnable() is true, a SubtitlesMeta whose wrapped VideoMeta is used. An
 * unrecognised item or a null VideoMeta blanks the row. A click on the row container is passed to
 * the listener.
 */
package com.cv.media.m.meta.vod.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.m.meta.vod.utils.MetaUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DetailEpisodeContentPresenter extends Presenter {
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public DetailEpisodeContentPresenter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_meta_layout_vod_tve_episode_videos, parent, false);
        return new EpisodeContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        EpisodeContentViewHolder episodeContentVH = (EpisodeContentViewHolder) viewHolder;

        VideoMeta mVideoMeta;
        // The SubtitlesMeta path is taken only while the admin check is true. Otherwise a
        // SubtitlesMeta is handled only if it is also a VideoMeta, and is blanked if not.
        if (DetailHelper.isAdminEnable() && item instanceof SubtitlesMeta) {
            mVideoMeta = ((SubtitlesMeta) item).getVideoMeta();
        } else if (item instanceof VideoMeta) {
            mVideoMeta = (VideoMeta) item;
        } else {
            // This returns before the listeners are set, so a blanked row keeps whatever listeners
            // a recycled view had from an earlier bind.
            setEmptyEpisode(episodeContentVH);
            return;
        }
        // getVideoMeta may give null; setEpisodeInfo blanks the row in that case.
        setEpisodeInfo(episodeContentVH, mVideoMeta);

        episodeContentVH.episodeContentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v);
            }
        });
        // The empty focus listener replaces any listener left on a recycled view.
        episodeContentVH.episodeContentParent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * All five text fields are overwritten on every call, so a recycled row never shows stale
     * text.
     */
    private void setEpisodeInfo(EpisodeContentViewHolder viewHolder, VideoMeta mVideoMeta) {
        if (null == mVideoMeta) {
            setEmptyEpisode(viewHolder);
            return;
        }
        viewHolder.episodeNum.setText(MetaUtils.decimalFormat(mVideoMeta.getEpisode()));
        viewHolder.episodeContentReleaseDate.setText(mVideoMeta.getReleaseDate());
        viewHolder.episodeContentName.setText(mVideoMeta.getTitle());
        viewHolder.language.setText(format(mVideoMeta.getSubtitleList()));
        viewHolder.audio.setText(format(mVideoMeta.getAudioLanguageList()));
    }

    /**
     * A null holder is ignored; otherwise every text field is set to "".
     */
    private void setEmptyEpisode(EpisodeContentViewHolder viewHolder) {
        if (null != viewHolder) {
            viewHolder.episodeNum.setText("");
            viewHolder.episodeContentReleaseDate.setText("");
            viewHolder.episodeContentName.setText("");

            viewHolder.language.setText("");
            viewHolder.audio.setText("");
        }
    }

    /**
     * Returns "" for a null or empty list; otherwise it joins the entries with " · ", so
     * ["en","fr"] gives "en · fr".
     */
    private String format(List<String> strList) {
        if (null == strList || strList.size() == 0) {
            return "";
        }
        return StringUtils.join(strList.toArray(), " · ");
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Caches the row's child views, found once when the view is created.
     */
    class EpisodeContentViewHolder extends ViewHolder {
        private TextView episodeNum;
        public RelativeLayout episodeContentParent;
        public TextView episodeContentName;
        public TextView language;
        public TextView audio;
        public TextView episodeContentReleaseDate;

        public EpisodeContentViewHolder(View view) {
            super(view);
            episodeContentParent = (RelativeLayout) view.findViewById(R.id.m_meta_video_content_rl);
            episodeNum = (TextView) view.findViewById(R.id.m_meta_tv_content_episode_num);
            episodeContentReleaseDate = (TextView) view.findViewById(R.id.m_meta_release_date);
            episodeContentName = (TextView) view.findViewById(R.id.m_meta_video_name);
            language = (TextView) view.findViewById(R.id.m_meta_tv_content_language);
            audio = (TextView) view.findViewById(R.id.m_meta_tv_content_audio);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
