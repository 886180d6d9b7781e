/*
 * Shows a grid of video entries in a RecyclerView, each with a poster or backdrop image, a title,
 * optional text labels and an optional subtitle-status icon. Callers pass lists to setData or
 * appendData. These are copied into the adapter's own list and trigger a full rebind. The view
 * type comes from one style field, so every cell shares one layout: onCreateViewHolder picks the
 * layout from it, and onBindViewHolder picks the image field and placeholder from the type stored
 * on the holder. Labels come from the item's tags, filtered by admin mode and reduced to one per
 * position, and are reused and diffed across rebinds. Poster clicks go to an optional listener
 * with the holder's current adapter position.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.ETagPosition;
import com.cv.media.c.server.model.ETagType;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.Tag;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.listgrid.ItemStyle;
import com.cv.media.c.ui.listgrid.RightVerticalAdapter;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.meta.vod.list.widget.LabelView;
import com.cv.media.m.meta.vod.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The element type is generic, but onBindViewHolder casts every element to BaseMeta, so only
 * BaseMeta instances can be stored without a ClassCastException at bind time.
 */
public class VodListAdapter<T> extends RightVerticalAdapter<T, VodListAdapter.ItemHolder> {

    private static final String TAG = "VodList";
    /**
     * Style reported for every position by getItemViewType; it stays PORTRAIT until setRightStyle
     * is called.
     */
    ItemStyle itemStyle = ItemStyle.PORTRAIT;
    private static final String TAG_CMD_SHOW_LINKED = "showLinked";
    private static final String TAG_ACL_ADMIN_MODE = "adminMode";
    /**
     * Star icon placed before rating labels; it is built once in the constructor with its bounds
     * already set.
     */
    private Drawable drawableStars;

    private Activity mActivity;
    /**
     * Adapter-owned copy of the items; later changes to a caller's list are not seen until setData
     * or appendData is called again.
     */
    private final ArrayList<T> dataSrc = new ArrayList<>();
    ItemListener mItemListener;

    @Override
    public void setData(List<T> data) {
        // Clearing before adding replaces the whole content; an empty input leaves the grid empty
        // and still triggers a full rebind.
        dataSrc.clear();
        dataSrc.addAll(data);
        notifyDataSetChanged();
    }

    public void appendData(List<T> data) {
        // New items go after the existing ones, and every cell is rebound, not just the added
        // range.
        dataSrc.addAll(data);
        notifyDataSetChanged();
    }

    public VodListAdapter(Activity activity) {
        mActivity = activity;
        // Must run here so drawableStars exists before any label is created during binding.
        initDrawable();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than LANDSCAPE, including PORTRAIT, gets the normal layout.
        int layoutId = R.layout.layout_vod_item_normal_169_284;
        if (viewType == ItemStyle.LANDSCAPE.getValue()) {
            layoutId = R.layout.layout_vod_item_package_291_164;
        }
        // Inflating with the parent but attachToRoot false keeps the layout's own params while
        // RecyclerView attaches the view itself; viewType is kept on the holder for binding.
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        // A position past the end of the list leaves the cell showing whatever it last displayed.
        if (position >= dataSrc.size()) {
            Logger.i(TAG, "------>onBindViewHolder, data IndexOutOfBondsException");
            return;
        }
        BaseMeta item = (BaseMeta) dataSrc.get(position);
        // A null element also leaves the recycled cell unchanged.
        if (null == item) {
            Logger.i(TAG, "------>onBindViewHolder, data item is null");
            return;
        }

        String url;
        // Portrait cells prefer the poster and landscape cells prefer the backdrop; each getter
        // falls back to the other field when its own is empty.
        if (ItemStyle.PORTRAIT.getValue() == holder.itemType) {
            url = getPosterUrl(item);
        } else {
            url = getBackdropUrl(item);
        }
        if (!TextUtils.isEmpty(url)) {
            // The URL is stored as the poster view's tag, so a rebind with the same URL skips a
            // second Glide request; for example, rebinding a cell after notifyDataSetChanged with
            // an unchanged URL leaves its image alone.
            if (holder.poster.getTag() == null || !holder.poster.getTag().equals(url)) {
                holder.poster.setTag(url);
                Glide.with(mActivity).load(url).placeholder((ItemStyle.PORTRAIT.getValue() == holder.itemType)
                        ? Constants.PLACEHOLDER_VERTICAL.get() : Constants.PLACEHOLDER_HORIZONTAL.get()).into(holder.poster);
            }
        } else {
            // With no URL at all, the placeholder matching the cell orientation is loaded as the
            // image itself.
            Glide.with(mActivity).load((ItemStyle.PORTRAIT.getValue() == holder.itemType)
                    ? Constants.PLACEHOLDER_VERTICAL.get() : Constants.PLACEHOLDER_HORIZONTAL.get()).into(holder.poster);
        }

        holder.name.setText(item.getTitle());

        // A "playlistTitlePosition" entry in the extra map moves and restyles the title; without
        // that key the title keeps whatever layout it already has.
        if (null != item.getExtra() && item.getExtra().containsKey("playlistTitlePosition")) {
            updateVideoNameUi(holder.name, item.getExtra().get("playlistTitlePosition"));
        }

        // Only layouts that contain the subtitle icon view have a non-null subConfigTag.
        if (holder.subConfigTag!= null) {
            if ((Object) item instanceof SubtitlesMeta) {
                holder.subConfigTag.setImageResource(getResourcesId(
                        ((SubtitlesMeta) (Object) item).getSubtitlesStatus()));
            } else {
                // A transparent image clears any icon left by a SubtitlesMeta item previously
                // bound to this recycled holder.
                holder.subConfigTag.setImageResource(R.color.transparent);
            }
        }

        // A holder's first bind builds the label views, and later binds reuse and diff them. An
        // empty result leaves labelViews null, so the next bind takes the build path again.
        if (holder.labelViews == null) {
            Map<ETagPosition, LabelView> labelViews = addLabelView(item, holder.tagCont);
            if (labelViews.size() > 0) {
                holder.labelViews = labelViews;
            }
        } else {
            setLabelView(item, holder.labelViews, holder.tagCont);
        }

        // Listeners are replaced on every bind so they capture this holder. Poster focus marks the
        // title and label container as selected, which drives any selected-state styling in their
        // layouts.
        holder.poster.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.name.setSelected(true);
                    if (null != holder.tagCont) {
                        holder.tagCont.setSelected(true);
                    }
                } else {
                    holder.name.setSelected(false);
                    if (null != holder.tagCont) {
                        holder.tagCont.setSelected(false);
                    }
                }
            }
        });
        holder.poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "------>holder.poster click");
                if (null == mItemListener) {
                    return;
                } else {
                    // The position is read at click time, so it reflects moves since binding;
                    // RecyclerView reports NO_POSITION (-1) when the holder's item has been
                    // removed.
                    mItemListener.onClickPoster(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one adapter shows all its cells in a single
        // style.
        return itemStyle.getValue();
    }

    @Override
    public int getItemCount() {
        return dataSrc.size();
    }

    public void setRightStyle(ItemStyle itemStyle) {
        // Later calls to getItemViewType return the new style, which selects the layout for
        // holders created from then on and the image field used at bind.
        this.itemStyle = itemStyle;
    }

    /**
     * Falls back to the backdrop when the poster is empty; the result can still be empty, which
     * onBindViewHolder treats as "load the placeholder".
     */
    protected String getPosterUrl(BaseMeta item) {
        if (!TextUtils.isEmpty(item.getPoster())) {
            return item.getPoster();
        }
        return item.getBackdrop();
    }

    /**
     * Same as getPosterUrl with the preference reversed.
     */
    protected String getBackdropUrl(BaseMeta item) {
        if (!TextUtils.isEmpty(item.getBackdrop())) {
            return item.getBackdrop();
        }
        return item.getPoster();
    }

    public boolean needShowLinked(EVideoType videoType) {
        // Returns false for every video type; the result is passed to convertTags as showLinked,
        // and subclasses can override it.
        switch (videoType) {
            default:
                return false;
        }
    }

    /**
     * Builds label views for a holder's first bind. convertTags filters the tags and keeps one per
     * position, and only TAG_TXT tags become views added to tagCont. The returned map is keyed by
     * position so setLabelView can update those views later. Admin mode is read from the account
     * service obtained through ARouter on every call.
     */
    protected Map<ETagPosition, LabelView> addLabelView(BaseMeta item, FrameLayout tagCont) {
        Map<ETagPosition, LabelView> result = new HashMap<>();
        HashMap<ETagPosition, Tag> tags = convertTags(
                item.getTags(),
                ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable(),
                needShowLinked(item.getMetaType())
        );
        for (Map.Entry<ETagPosition, Tag> entry : tags.entrySet()) {
            if (entry.getValue().getType() == ETagType.TAG_TXT) {
                LabelView labelView = convertTag2LabelView(item, entry.getValue());
                tagCont.addView(labelView);
                result.put(entry.getKey(), labelView);
            }
        }
        return result;
    }

    /**
     * Brings existing label views in line with a new item's tags. Each position that still has a
     * text tag gets its text updated, new positions get fresh views, and positions no longer
     * present are removed from both the map and the container. Example: shown {TL, BR}, new text
     * tags {TL, TM}: TL is updated, TM is added, BR is removed.
     */
    protected void setLabelView(BaseMeta item, Map<ETagPosition, LabelView> labelViews, FrameLayout tagCont) {
        HashMap<ETagPosition, Tag> tags = convertTags(
                item.getTags(),
                ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable(),
                needShowLinked(item.getMetaType())
        );
        Set<ETagPosition> labelKeys = new HashSet<>();
        // A separate copy of the keys, so positions added to labelViews in the loop are never
        // treated as stale, and removals from labelViews below do not disturb this set's
        // iteration.
        labelKeys.addAll(labelViews.keySet());
        for (Map.Entry<ETagPosition, Tag> tagEntry : tags.entrySet()) {
            if (tagEntry.getValue().getType() == ETagType.TAG_TXT) {
                if (!labelViews.containsKey(tagEntry.getKey())) {
                    LabelView labelView = convertTag2LabelView(item, tagEntry.getValue());
                    tagCont.addView(labelView);
                    labelViews.put(tagEntry.getKey(), labelView);
                } else {
                    setLabelViewContent(item, labelViews.get(tagEntry.getKey()), tagEntry.getValue());
                    labelKeys.remove(tagEntry.getKey());
                }
            }
        }
        if (!labelKeys.isEmpty()) {
            Iterator<ETagPosition> iterator = labelKeys.iterator();
            while (iterator.hasNext()) {
                tagCont.removeView(labelViews.remove(iterator.next()));
            }
        }
    }

    /**
     * Keeps at most one tag per position. Tags with acl "adminMode" are dropped unless admin mode
     * is on, and tags with empty content are dropped. Among the rest the lowest seq wins, and a
     * tie keeps the earlier tag. Example: TR seq 3, then TR seq 1, then TR seq 1 keeps the first
     * seq 1 tag. Tags of every type pass through; callers filter for TAG_TXT.
     */
    protected HashMap<ETagPosition, Tag> convertTags(List<Tag> tags, boolean isAdminMode, boolean showLinked) {
        boolean hasShowLinkedTag = false;
        HashMap<ETagPosition, Tag> result = new HashMap<>();
        for (Tag tag : tags) {
            if (TAG_ACL_ADMIN_MODE.equals(tag.getAcl()) && !isAdminMode) {
                continue;
            }
            if (TextUtils.isEmpty(tag.getContent())) {
                continue;
            }
            Tag existsTag = result.get(tag.getPosition());
            // Only a strictly lower seq replaces the tag already held for this position.
            if (existsTag != null && tag.getSeq() >= existsTag.getSeq()) {
                continue;
            }
            result.put(tag.getPosition(), tag);
        }

        return result;
    }

    /**
     * Creates one label view. It is inflated without a parent, so its size, from two dimension
     * resources, and its gravity for the tag position are set here before the caller adds it to
     * the container.
     */
    private LabelView convertTag2LabelView(BaseMeta item, Tag tag) {
        LabelView labelView = (LabelView) LayoutInflater.from(mActivity).inflate(
                R.layout.m_meta_layout_video_rate_tag_text,
                null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_64),
                UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_29));
        layoutParams.gravity = tagPosition2Gravity(tag.getPosition());
        labelView.setLayoutParams(layoutParams);

        // Only tags whose data type equals "DATA_TYPE_RATING", ignoring case, get the star on the
        // left with a small padding.
        if (null != tag && null != tag.getDataType() && tag.getDataType().equalsIgnoreCase("DATA_TYPE_RATING")) {
            labelView.setCompoundDrawables(drawableStars, null, null, null);
            labelView.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_5));
        }
        setLabelViewContent(item, labelView, tag);
        return labelView;
    }

    private void initDrawable() {
        drawableStars = mActivity.getResources().getDrawable(R.drawable.c_ui_rating_star_icon);
        // 这一步必须要做,否则不会显示.
        drawableStars.setBounds(0, 0, drawableStars.getMinimumWidth(), drawableStars.getMinimumHeight());
    }

    private void setLabelViewContent(BaseMeta item, LabelView labelView, Tag tag) {
        // Only text tags change the view; any other type leaves the label as it was.
        switch (tag.getType()) {
            case TAG_TXT:
                labelView.setText(tag.getContent());
                break;
        }
    }

    /**
     * Maps the nine tag positions to FrameLayout gravity; TL and any value not listed both give
     * top-left.
     */
    private int tagPosition2Gravity(ETagPosition position) {
        switch (position) {
            case TM:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case TR:
                return Gravity.TOP | Gravity.RIGHT;
            case ML:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;
            case MM:
                return Gravity.CENTER;
            case MR:
                return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            case BL:
                return Gravity.BOTTOM | Gravity.LEFT;
            case BM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            case BR:
                return Gravity.BOTTOM | Gravity.RIGHT;
            case TL:
            default:
                return Gravity.TOP | Gravity.LEFT;
        }
    }

    /**
     * Picks the subtitle-status icon: 0 gives the none icon, 1 partial, 2 complete, and any other
     * level the same icon as 0.
     */
    protected int getResourcesId(int subLevel) {
        switch (subLevel) {
            case 0:
                return R.drawable.c_ui_icon_admin_subtitles_null;
            case 1:
                return R.drawable.c_ui_icon_admin_subtitles_partial;
            case 2:
                return R.drawable.c_ui_icon_admin_subtitles_ok;

            default:
                return R.drawable.c_ui_icon_admin_subtitles_null;
        }
    }

    /**
     * The string is parsed as an integer and compared with ETagPosition ordinals, so it must hold
     * an ordinal, not an enum name; a number matching no position leaves the title unchanged. Each
     * branch acts only when the title sits in a FrameLayout. It replaces the params with full-size
     * ones and sets the same gravity on both the params and the text, so the text itself is
     * aligned inside the full cell.
     */
    private void updateVideoNameUi(TextView view, String position) {
        if ((null == view) || TextUtils.isEmpty(position)) {
            return;
        }
        // MM centres the title over the whole cell at 33sp; every other position uses 13sp, white,
        // inset from the nearer edges.
        if (ETagPosition.MM.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.CENTER;
                view.setLayoutParams(para);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        33);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.TL.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.TOP | Gravity.LEFT;
                // In every edge-aligned branch, horizontal insets use c_ui_sm_10 and vertical
                // insets use c_ui_sm_7.
                para.leftMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                para.topMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                view.setLayoutParams(para);
                view.setGravity(Gravity.TOP | Gravity.LEFT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.TR.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.TOP | Gravity.RIGHT;
                para.topMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                para.rightMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                view.setLayoutParams(para);
                view.setGravity(Gravity.TOP | Gravity.RIGHT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.BL.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.BOTTOM | Gravity.LEFT;
                para.bottomMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                para.leftMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                view.setLayoutParams(para);
                view.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.BR.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                para.bottomMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                para.rightMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                view.setLayoutParams(para);
                view.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.TM.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                para.topMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                view.setLayoutParams(para);
                view.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.BM.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                para.bottomMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                view.setLayoutParams(para);
                view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.ML.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                para.leftMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                view.setLayoutParams(para);
                view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        } else if (ETagPosition.MR.ordinal() == Integer.valueOf(position)) {
            if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                para.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                para.rightMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                view.setLayoutParams(para);
                view.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        13);
                view.setTextColor(
                        mActivity.getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Holder that remembers the view type it was created for, so binding can choose poster or
     * backdrop without asking the adapter again.
     */
    protected static class ItemHolder extends VodItemHolder {
        public int itemType;

        public ItemHolder(@NonNull View itemView, int _itemType) {
            super(itemView);
            itemType = _itemType;
        }
    }

    /**
     * Receives the adapter position of a clicked poster.
     */
    public interface ItemListener {
        void onClickPoster(int position);
    }

    /**
     * With null, poster clicks only log and report nothing.
     */
    public void setItemListener(ItemListener itemListener) {
        mItemListener = itemListener;
    }

}
