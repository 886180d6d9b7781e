/*
 * Leanback presenter that draws one VideoMeta per row: the episode value and title, the first
 * release date, and the subtitle and audio language lists joined with " · ". When a row gains
 * focus, the name view is set selected and the offline view is shown; losing focus reverts both.
 * Language and audio views are hidden whenever their text ends up empty. A click on the row root
 * is passed to the listener from setOnItemClickListener, so the listener must be set before rows
 * can be clicked.
 */
package com.cv.media.m.meta.vod.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.VideoMeta;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CacheEpisodeContentPresenter extends Presenter {
    /**
     * This listener is called directly from the row click handler, so it must be set before any
     * row is clicked.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_meta_item_episode_content, parent, false);
        // The focus listener is attached once per created view, not per bind, so it stays on that
        // view across every item recycled into it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view.findViewById(R.id.m_meta_episode_content_item_name).setSelected(true);
                    view.findViewById(R.id.m_meta_episode_content_item_offline).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.m_meta_episode_content_item_name).setSelected(false);
                    view.findViewById(R.id.m_meta_episode_content_item_offline).setVisibility(View.GONE);
                }
            }
        });
        return new EpisodeContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        EpisodeContentViewHolder mViewHolder = (EpisodeContentViewHolder) viewHolder;
        // The row text is the episode value, then ". ", then the title; for example, episode 3
        // titled X shows as "3. X".
        mViewHolder.episodeContentName.setText(((VideoMeta) item).getEpisode() + ". " + ((VideoMeta) item).getTitle());
        mViewHolder.episodeContentReleaseDate.setText(((VideoMeta) item).getFirstReleaseDate());
        // format is run once for this check and again to set the text. When it is empty, the text
        // is cleared and the left, top, right and bottom drawables are removed.
        if (TextUtils.isEmpty(format(((VideoMeta) item).getSubtitleList()))) {
            mViewHolder.episodeContentLanguage.setText("");
            mViewHolder.episodeContentLanguage.setCompoundDrawables(null, null, null, null);

        } else {
            mViewHolder.episodeContentLanguage.setText(format(((VideoMeta) item).getSubtitleList()));
        }
        if (TextUtils.isEmpty(format(((VideoMeta) item).getAudioLanguageList()))) {
            mViewHolder.episodeContentAudio.setText("");
            mViewHolder.episodeContentAudio.setCompoundDrawables(null, null, null, null);
        } else {
            mViewHolder.episodeContentAudio.setText(format(((VideoMeta) item).getAudioLanguageList()));
        }
        // This must run after both texts are written, because visibility is worked out from the
        // text just set.
        updateLanguageAndAudioUI(mViewHolder);
        mViewHolder.episodeContentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the clicked root view, not the bound VideoMeta.
                mOnItemClickListener.onItemClick(v);
            }
        });

    }

    /**
     * Hides the language or audio view when its text is empty and shows it otherwise. Both
     * branches are needed because recycled views keep the visibility from their last bind.
     */
    private void updateLanguageAndAudioUI(EpisodeContentViewHolder mViewHolder) {
        if (TextUtils.isEmpty(mViewHolder.episodeContentLanguage.getText())) {
            mViewHolder.episodeContentLanguage.setVisibility(View.GONE);
        } else {
            mViewHolder.episodeContentLanguage.setVisibility(View.VISIBLE);

        }
        if (TextUtils.isEmpty(mViewHolder.episodeContentAudio.getText())) {
            mViewHolder.episodeContentAudio.setVisibility(View.GONE);
        } else {
            mViewHolder.episodeContentAudio.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * Caches the row's child views, found once when the view is created.
     */
    class EpisodeContentViewHolder extends ViewHolder {
        public View episodeContentRoot;
        public TextView episodeContentName;
        public TextView episodeContentReleaseDate;
        public TextView episodeContentLanguage;
        public TextView episodeContentAudio;
        public TextView episodeContentOffline;



        public EpisodeContentViewHolder(View itemView) {
            super(itemView);
            episodeContentRoot = itemView.findViewById(R.id.m_meta_episode_content_item_root);
            episodeContentName = (TextView) itemView.findViewById(R.id.m_meta_episode_content_item_name);
            episodeContentReleaseDate = (TextView) itemView.findViewById(R.id.m_meta_episode_content_item_release_date);
            episodeContentLanguage = (TextView) itemView.findViewById(R.id.m_meta_episode_content_item_language);
            episodeContentAudio = (TextView) itemView.findViewById(R.id.m_meta_episode_content_item_audio);
            episodeContentOffline = (TextView) itemView.findViewById(R.id.m_meta_episode_content_item_offline);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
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
}
