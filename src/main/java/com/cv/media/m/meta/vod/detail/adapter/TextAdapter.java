/*
 * Adapts a list of episodes into rows for a ListView-style list, showing the episode number and
 * title, an optional release date, a status icon and a subtitle-status icon. Entries that are
 * SubtitlesMeta are unwrapped to their inner VideoMeta for display, and the wrapper is kept only
 * to read the subtitle status. On the play page the status icon and text colours depend only on
 * whether the episode is linked. Elsewhere, a small RxJava chain picks a downloaded, downloading
 * or playable badge through DetailHelper. Rows reuse their views through a ViewHolder stored as
 * the view tag.
 */
package com.cv.media.m.meta.vod.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.m.meta.vod.detail.DetailHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TextAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;
    private List<VideoMeta> mEpisodes;
    private String mTtId;
    private SeasonMeta seasonMetaDO;
    /**
     * Chooses between the linked-only styling used on the play page and the download-state badge
     * used elsewhere.
     */
    private boolean isPlayPage = false;

    public TextAdapter(Context mContext,
                       String mTtId, List<VideoMeta> episodes, SeasonMeta seasonMetaDO, boolean isPlayPage) {
        this.mEpisodes = episodes;
        this.context = mContext;
        this.mTtId = mTtId;
        this.seasonMetaDO = seasonMetaDO;
        this.isPlayPage = isPlayPage;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mEpisodes.size();
    }

    @Override
    public Object getItem(int position) {
        VideoMeta episodeDO = mEpisodes.get(position);
        SubtitlesMeta subVideoMeta = null;
        if (episodeDO instanceof SubtitlesMeta) {
            subVideoMeta = (SubtitlesMeta) episodeDO;
            episodeDO = subVideoMeta.getVideoMeta();
        }
        return episodeDO;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The wrapper is unwrapped here, and subVideoMeta stays non-null only for SubtitlesMeta
        // rows; that later selects the subtitle icon.
        VideoMeta episodeDO = mEpisodes.get(position);
        SubtitlesMeta subVideoMeta = null;
        if (episodeDO instanceof SubtitlesMeta) {
            subVideoMeta = (SubtitlesMeta) episodeDO;
            episodeDO = subVideoMeta.getVideoMeta();
        }
        final VideoMeta finalEpisodeDO = episodeDO;

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A new row is built and its views are looked up once; reused rows get their holder
            // back from the tag set at the end of this method.
            convertView = inflater.inflate(R.layout.m_meta_item_detail_episode_list, null);
            viewHolder.titleText = convertView.findViewById(R.id.details_episode_list_item);
            viewHolder.imageView = convertView.findViewById(R.id.details_episode_list_connected);
            viewHolder.subStatus = convertView.findViewById(R.id.iv_sub_status);
            viewHolder.releaseText = convertView.findViewById(R.id.details_episode_list_releaseDate);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Joins episode and title with a space; episode 3 titled "Pilot" shows as "3 Pilot".
        viewHolder.titleText.setText(finalEpisodeDO.getEpisode() + " " + finalEpisodeDO.getTitle());

        // A null date hides the field with GONE, so it takes no space.
        if (finalEpisodeDO.getReleaseDate() != null) {
            viewHolder.releaseText.setVisibility(View.VISIBLE);
            viewHolder.releaseText.setText(finalEpisodeDO.getReleaseDate());
        } else {
            viewHolder.releaseText.setVisibility(View.GONE);
        }

        if (isPlayPage) {
            // Linked episodes show the marker and use the selector colours; unlinked ones hide the
            // marker with INVISIBLE, keeping its space, and use the grey colours.
            if (isEpisodeConnected(finalEpisodeDO)) {
                viewHolder.imageView.setVisibility(View.VISIBLE);

                viewHolder.titleText.setTextColor(parent.getResources().getColorStateList(
                        R.color.m_meta_item_text_color_selector));
                viewHolder.releaseText.setTextColor(parent.getResources().getColorStateList(
                        R.color.m_meta_item_text_color_selector));
            } else {
                viewHolder.imageView.setVisibility(View.INVISIBLE);
                viewHolder.titleText.setTextColor(parent.getResources().getColorStateList(
                        R.color.gray_episode_list_title_unenable_color));
                viewHolder.releaseText.setTextColor(parent.getResources().getColorStateList(
                        R.color.gray_episode_list_title_unenable_color));
            }
        } else {
            // Because observeOn comes before map, the download lookups in map run on the main
            // thread, and only the initial emission is scheduled on io. The badge is set when the
            // result arrives, after getView has returned.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(@NonNull Integer integer) throws Exception {
                            // Priority order is downloaded, then downloading, then linked; -1
                            // means no badge.
                            if (isItemCached(finalEpisodeDO)) {
                                return R.drawable.video_cached_bg;
                            } else if (isItemCaching(finalEpisodeDO)) {
                                return R.drawable.video_caching_bg;
                            } else if (isEpisodeConnected(finalEpisodeDO)) {
                                return R.drawable.video_cacheable_bg;
                            }
                            return -1;
                        }
                    }).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    setTextViewLeftDrawable(viewHolder.imageView, integer);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On any error the badge is hidden, the same as for -1.
                    setTextViewLeftDrawable(viewHolder.imageView, -1);
                }
            });
        }

        if (subVideoMeta != null) {
            // Status 1 shows the red icon, 2 the green one, and any other value a transparent
            // colour; rows that are not SubtitlesMeta always get transparent.
            viewHolder.subStatus.setImageResource(getResoursId(subVideoMeta.getSubtitlesStatus()));
        } else {
            viewHolder.subStatus.setImageResource(R.color.transparent);
        }

        // The holder is attached on every call, which covers newly inflated rows.
        convertView.setTag(viewHolder);
        return convertView;
    }

    private void setTextViewLeftDrawable(ImageView imageView, int imageId) {
        // Any id that is not positive, such as -1, hides the icon but keeps its space.
        if (imageId > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageId);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    private int getResoursId(int status) {
        switch (status) {
            case 1:
                return R.drawable.red_icon;
            case 2:
                return R.drawable.green_icon;
        }
        return R.color.transparent;
    }

    /**
     * 剧集是否可播片
     */
    protected boolean isEpisodeConnected(VideoMeta itemObject) {
        // An episode counts as playable only when linked equals 1.
        return itemObject.getLinked() == 1;
    }

    static class ViewHolder {
        public TextView titleText;
        public TextView releaseText;
        public ImageView imageView;
        public ImageView subStatus;
    }

    protected boolean isItemCached(VideoMeta item) {
        // Both download checks look up by IMDb id, season and episode through DetailHelper.
        return DetailHelper.isDownloaded(item.getImdbId(), item.getSeason(), item.getEpisode());
    }

    protected boolean isItemCaching(VideoMeta item) {
        return DetailHelper.isDownloading(item.getImdbId(), item.getSeason(), item.getEpisode());
    }
}
