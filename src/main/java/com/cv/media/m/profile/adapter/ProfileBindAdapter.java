/*
 * Static binding adapters for profile rows: total counts, poster images with offline and
 * relative-path handling, season and episode labels, played-time text, menu selection and
 * download-status labels. Format strings come from resources read through the context that
 * ContextProvider returns.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.glide.ImagePathCompletion;
import com.cv.media.lib.common_utils.provider.ContextProvider;

public class ProfileBindAdapter {

    @BindingAdapter("totalCount")
    public static void setTotalCount(TextView textView, int totalCount) {
        // A negative count hides the label but keeps its space, and the text is still set.
        textView.setVisibility(totalCount < 0 ? View.INVISIBLE : View.VISIBLE);
        textView.setText(String.format(getString(R.string.profile_title_total), totalCount));
    }

    @BindingAdapter(value = {"horizontalImage"}, requireAll = false)
    public static void loadHorizontalImage(ImageView view, String url) {
        // The "OFFLINE" marker shows the failure drawable and starts no network load.
        if ("OFFLINE".equals(url)) {
            view.setImageDrawable(Constants.PLACEHOLDER_FAIL_HORIZANTAL.get());
        } else {
            // Paths without an http or https scheme get the image host as a prefix, so "a/b.jpg"
            // becomes HOST_URL + "a/b.jpg". A null url reaches Glide unchanged.
            if (url != null && !(url.startsWith("http://") || url.startsWith("https://"))) {
                url = ImagePathCompletion.HOST_URL + url;
            }

            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get())
                    .into(view);
        }
    }

    @BindingAdapter(value = {"verticalImage"}, requireAll = false)
    public static void loadVerticalImage(ImageView view, String url) {
        // Handled the same way as the horizontal image, but with the vertical placeholders.
        if ("OFFLINE".equals(url)) {
            view.setImageDrawable(Constants.PLACEHOLDER_FAIL.get());
        } else {
            if (url != null && !(url.startsWith("http://") || url.startsWith("https://"))) {
                url = ImagePathCompletion.HOST_URL + url;
            }
            Glide.with(view.getContext())
                    .load(url)
                    .placeholder(Constants.PLACEHOLDER_VERTICAL.get())
                    .into(view);
        }
    }

    @BindingAdapter({"albumSeason", "albumEpisode", "albumVideoType"})
    public static void setSeasonEpisode(TextView textView, long season, long episode, String videoType) {
        // Only SERIES items show the label. Other types, or null, hide it but keep its space.
        if (!"SERIES".equals(videoType)) {
            textView.setVisibility(View.INVISIBLE);
            return;
        }

        textView.setVisibility(View.VISIBLE);

        String seasonStr = String.valueOf(season);
        String episodeStr = String.valueOf(episode);

        // Values below 10 get one leading zero, so season 3 and episode 12 give "03" and "12".
        if (season < 10) {
            seasonStr = "0" + seasonStr;
        }

        if (episode < 10) {
            episodeStr = "0" + episodeStr;
        }

        textView.setText(String.format(getString(R.string.profile_season_episode), seasonStr, episodeStr));
    }

    @BindingAdapter({"albumPlayedTime", "albumTotalTime"})
    public static void setPlayedTime(TextView textView, long playedTime, long totalTime) {
        // Played time is clamped to the total, so 200000 ms out of 120000 ms shows "02:00 / 02:00
        // min".
        if (playedTime > totalTime) {
            playedTime = totalTime;
        }
        textView.setText(
                formatMsToMin(playedTime)
                        + " / "
                        + formatMsToMin(totalTime)
                        + " min");
    }

    private static String formatMsToMin(long ms) {
        long ss = 1000;
        long mi = ss * 60;
        // Splits milliseconds into whole minutes and leftover seconds, each padded to two digits.
        // So 125000 ms gives 2 and 5, shown as "02:05", and minutes above 99 print in full.
        long minute = ms / mi;
        long second = (ms - mi * minute) / ss;
        StringBuffer sb = new StringBuffer();
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);

        return sb.toString();
    }


    private static String getString(int id) {
        Context context = ContextProvider.getContext();
        return context.getString(id);
    }

    @BindingAdapter("menuSelected")
    public static void setMenuSelected(TextView textView, boolean menuSelected) {
        // A selected item also takes focus, while the selected state is set either way.
        if (menuSelected) {
            textView.requestFocus();
        }
        textView.setSelected(menuSelected);
    }

    @BindingAdapter("downloadStatus")
    public static void setDownloadStatus(TextView textView, EnumDownloadStatus status) {

        // Null clears the text.
        if (status == null) {
            textView.setText("");
            return;
        }

        switch (status) {
            case QUEUE:
                textView.setText(R.string.profile_cache_status_queue);
                break;
            case PAUSE:
                textView.setText(R.string.profile_cache_status_pause);
                break;
            case DOWNLOADING:
                textView.setText(R.string.profile_cache_status_downloading);
                break;
            case FAILED:
                textView.setText(R.string.profile_cache_status_failed);
                break;
            // Both finished states share one label. Any value without a case leaves the previous
            // text.
            case FINISHED_INCONSISTENT:
            case FINISHED:
                textView.setText(R.string.profile_cache_status_finished);
                break;
            default:
                break;
        }
    }

}
