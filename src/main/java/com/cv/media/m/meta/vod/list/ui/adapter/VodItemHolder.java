package com.cv.media.m.meta.vod.list.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.ETagPosition;
import com.cv.media.m.meta.vod.list.widget.LabelView;

import java.util.Map;

/**
 * The views of one poster item of a VOD list (layout_vod_item_*): poster, name, subtitle
 * status badge and the tag container with its labels.
 */
public class VodItemHolder extends RecyclerView.ViewHolder {
    public ImageView poster;

    public ImageView subConfigTag;

    public TextView name;
    public FrameLayout tagCont;
    public Map<ETagPosition, LabelView> labelViews;

    public VodItemHolder(@NonNull View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.video_poster);
        subConfigTag = itemView.findViewById(R.id.sub_config_tag);
        name = itemView.findViewById(R.id.video_name);
        tagCont = itemView.findViewById(R.id.video_tag);
    }
}
