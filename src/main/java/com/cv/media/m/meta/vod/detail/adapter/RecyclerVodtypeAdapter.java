/*
 * Adapts a list of BaseMeta items into poster cards for a RecyclerView, each with a poster image,
 * a title and up to nine corner, edge or centre tags laid out on a three-by-three grid. Binding
 * first hides every tag view, then collapses the item's tags to at most one per position where
 * possible, and may add a "showLinked" command tag at BR that shows Y or N. Each tag is drawn as
 * an image or as text, and the top-middle and bottom-middle tags get a vertical margin chosen by
 * what is visible in their row. Focus-navigation ids set through the setters are applied to each
 * card when it is created.
 */
package com.cv.media.m.meta.vod.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.ETagPosition;
import com.cv.media.c.server.model.ETagType;
import com.cv.media.c.server.model.Tag;
import com.cv.media.c.ui.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerVodtypeAdapter extends RecyclerView.Adapter<RecyclerVodtypeAdapter.VodtypeViewHolder> {

    /**
     * Selection bookkeeping for callers; -1 means nothing selected. Nothing in the binding path
     * reads these values.
     */
    public int lastSelected = -1;
    public int currSelected = -1;
    public int scrollOffset = 0;

    /**
     * Chooses the card layout in onCreateViewHolder; both the value 1 and the default currently
     * inflate the same layout.
     */
    public int mItemType = 0;

    private Context mContext;
    private List<BaseMeta> mVodDatas;
    private LayoutInflater mInflater;
    /**
     * Per-position flags, set to true when a tag is bound at that grid position.
     * correctViewMarginToNearCenter reads them to decide whether a middle tag has a neighbour in
     * its row. These fields belong to the adapter, not to a holder, and nothing here sets them
     * back to false.
     */
    private boolean video_item_tl = false;
    private boolean video_item_tm = false;
    private boolean video_item_tr = false;
    private boolean video_item_ml = false;
    private boolean video_item_mm = false;
    private boolean video_item_mr = false;
    private boolean video_item_lb = false;
    private boolean video_item_bm = false;
    private boolean video_item_br = false;

    /**
     * Focus targets for every card; -1 means unset, and setNextFocusId only applies ids greater
     * than zero.
     */
    @IdRes
    private int nextFocusLeftId = -1;
    @IdRes
    private int nextFocusUpId = -1;
    @IdRes
    private int nextFocusRigthId = -1;
    @IdRes
    private int nextFocusDownId = -1;

    /**
     * The adapter holds the caller's list itself, so changes to that list need a notify call
     * before they show.
     */
    public RecyclerVodtypeAdapter(Context context, List<BaseMeta> datas, int itemType) {
        this.mContext = context;
        this.mVodDatas = datas;
        this.mInflater = LayoutInflater.from(context);
        mItemType = itemType;
    }

    @Override
    public VodtypeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = null;
        switch (mItemType) {
            case 1:
                view = mInflater.inflate(R.layout.m_meta_details_item_200_300_2, parent, false);
                break;
            default:
                view = mInflater.inflate(R.layout.m_meta_details_item_200_300_2, parent, false);
                break;
        }
        // Focus ids are copied onto the view only here, at creation. Setters called after holders
        // exist reach only cards inflated later, not recycled ones.
        setNextFocusId(view);
        VodtypeViewHolder viewHolder = new VodtypeViewHolder(view);
        return viewHolder;
    }

    public interface onRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(VodtypeViewHolder holder, int position) {
        BaseMeta metaDO = mVodDatas.get(position);

        // Tags are reset and reapplied on every bind because holders are recycled and may still
        // show another item's tags.
        setMsgByPosition(metaDO, holder);

        ImageLoaderHelper.displayImage(mContext, metaDO.getPoster(),
                holder.poster, ImageLoaderHelper.PicOptions.W2_H3);
        holder.videoName.setText(metaDO.getTitle());
    }

    @Override
    public int getItemCount() {
        return mVodDatas.size();
    }

    /**
     * Looks up every view once per inflated card, so onBindViewHolder only sets content and
     * visibility.
     */
    class VodtypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView  videoName;

        public LinearLayout video_lin_tm;
        public LinearLayout video_lin_bm;

        public ImageView video_item_tl_img;
        public TextView  video_item_tl_text;
        public ImageView video_item_tm_img;
        public TextView  video_item_tm_text;
        public ImageView video_item_tr_img;
        public TextView  video_item_tr_text;

        public ImageView video_item_ml_img;
        public TextView  video_item_ml_text;
        public ImageView video_item_mm_img;
        public TextView  video_item_mm_text;
        public ImageView video_item_mr_img;
        public TextView  video_item_mr_text;

        public ImageView video_item_bl_img;
        public TextView  video_item_bl_text;
        public ImageView video_item_bm_img;
        public TextView  video_item_bm_text;
        public ImageView video_item_br_img;
        public TextView  video_item_br_text;


        public VodtypeViewHolder(View view) {
            super(view);
            tagsFindId(view);
        }

        /**
         * Ids missing from the inflated layout leave the matching field null; hideTagViews
         * tolerates that, but later calls on the corner text and image fields do not check for
         * null.
         */
        private void tagsFindId(View convert) {
            poster = convert.findViewById(R.id.video_poster);
            videoName = (TextView) convert.findViewById(R.id.video_name);

            video_lin_bm = (LinearLayout) convert.findViewById(R.id.video_lin_bm);
            video_lin_tm = (LinearLayout) convert.findViewById(R.id.video_lin_tm);

            video_item_tl_img = convert.findViewById(R.id.video_item_tl_img);
            video_item_tl_text = (TextView) convert.findViewById(R.id.video_item_tl_text);
            video_item_tm_img = convert.findViewById(R.id.video_item_tm_img);
            video_item_tm_text = (TextView) convert.findViewById(R.id.video_item_tm_text);
            video_item_tr_img = convert.findViewById(R.id.video_item_tr_img);
            video_item_tr_text = (TextView) convert.findViewById(R.id.video_item_tr_text);

            video_item_ml_img = convert.findViewById(R.id.video_item_ml_img);
            video_item_ml_text = (TextView) convert.findViewById(R.id.video_item_ml_text);
            video_item_mm_img = convert.findViewById(R.id.video_item_mm_img);
            video_item_mm_text = (TextView) convert.findViewById(R.id.video_item_mm_text);
            video_item_mr_img = convert.findViewById(R.id.video_item_mr_img);
            video_item_mr_text = (TextView) convert.findViewById(R.id.video_item_mr_text);

            video_item_bl_img = convert.findViewById(R.id.video_item_bl_img);
            video_item_bl_text = (TextView) convert.findViewById(R.id.video_item_bl_text);
            video_item_bm_img = convert.findViewById(R.id.video_item_bm_img);
            video_item_bm_text = (TextView) convert.findViewById(R.id.video_item_bm_text);
            video_item_br_img = convert.findViewById(R.id.video_item_br_img);
            video_item_br_text = (TextView) convert.findViewById(R.id.video_item_br_text);
        }
    }

    /**
     * Swaps in a new list (null becomes an empty list) and redraws every row.
     */
    public void changData(ArrayList<BaseMeta> datas) {
        setVideos(datas);
        notifyDataSetChanged();
    }

    private void setVideos(ArrayList<BaseMeta> datas) {
        if (datas != null)
            this.mVodDatas = datas;
        else
            this.mVodDatas = new ArrayList<>();
    }

    /**
     * Moves the old current selection into lastSelected, then stores the new one. Callers must
     * notify the adapter themselves.
     */
    public void setSelected(int selectedItem) {
        this.lastSelected = currSelected;
        this.currSelected = selectedItem;
    }

    /**
     * Hides all eighteen tag views, then binds each remaining tag to the image and text pair for
     * its position. The order of the tags matters, because the TM and BM margin step only sees
     * corner tags that were made visible earlier in the list.
     */
    private void setMsgByPosition(BaseMeta metaDO, VodtypeViewHolder holder) {

        hideTagViews(holder.video_item_tl_img, holder.video_item_tl_text, holder.video_item_tm_img, holder.video_item_tm_text,
                holder.video_item_tr_img, holder.video_item_tr_text, holder.video_item_ml_img, holder.video_item_ml_text,
                holder.video_item_mm_img, holder.video_item_mm_text, holder.video_item_mr_img, holder.video_item_mr_text,
                holder.video_item_bl_img, holder.video_item_bl_text, holder.video_item_bm_img, holder.video_item_bm_text,
                holder.video_item_br_img, holder.video_item_br_text);
        List<Tag> tags = checkSamePosition(metaDO.getTags());
        for (Tag Tag : tags) {
            switch (Tag.getPosition()) {
                case TL:
                    // Each case first marks its position flag, then fills the view pair. TM and BM
                    // then adjust their margin right away, using whatever is visible in their row
                    // at that moment.
                    video_item_tl = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_tl_img, holder.video_item_tl_text);
                    break;
                case TM:
                    video_item_tm = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_tm_img, holder.video_item_tm_text);
                    correctViewMarginToNearCenter(video_item_tm, video_item_tl, video_item_tr, true, holder);
                    break;
                case TR:
                    video_item_tr = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_tr_img, holder.video_item_tr_text);
                    break;
                case ML:
                    video_item_ml = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_ml_img, holder.video_item_ml_text);
                    break;
                case MM:
                    video_item_mm = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_mm_img, holder.video_item_mm_text);
                    break;
                case MR:
                    video_item_mr = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_mr_img, holder.video_item_mr_text);
                    break;
                case BL:
                    // BL sets the flag named video_item_lb, and that flag is the left neighbour
                    // passed for BM.
                    video_item_lb = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_bl_img, holder.video_item_bl_text);
                    break;
                case BM:
                    video_item_bm = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_bm_img, holder.video_item_bm_text);
                    correctViewMarginToNearCenter(video_item_bm, video_item_lb, video_item_br, false, holder);
                    break;
                case BR:
                    video_item_br = true;
                    setImgOrTextByType(metaDO, Tag, holder.video_item_br_img, holder.video_item_br_text);
                    break;
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden tags take no space in their LinearLayout rows.
     */
    private void hideTagViews(View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A tag is kept if no kept tag shares its position, or if its seq is lower than a kept tag at
     * that position; the earlier tag stays in the list too. Example: TL seq 5 then TL seq 3 keeps
     * both, and 3 is bound last, so it shows. TL seq 3 then TL seq 5 keeps only seq 3.
     */
    private List<Tag> checkSamePosition(List<Tag> tags) {
        boolean hasLinked = false;
        List<Tag> unRepeatTagList = new ArrayList<>();
        for (Tag tag : tags) {
            Tag temp = null;
            boolean flag = true;
            // Records whether the item already carries a linked-status tag, so the default one
            // below is not added twice.
            if ("showLinked".equals(tag.getContent())) {
                hasLinked = true;
            }
            for (Tag newTag : unRepeatTagList) {
                if (newTag.getPosition() == tag.getPosition()) {
                    flag = false;
                    if (tag.getSeq() < newTag.getSeq()) {
                        temp = tag;
                    }
                }
            }
            if (temp != null || flag) {
                unRepeatTagList.add(tag);
            }
        }

        // For eligible list types, adds a default linked-status command tag at BR with seq 10. It
        // is appended after the filtering, so it can share BR with an existing tag and, as the
        // last entry, is the one shown.
        if (checkLinkedPlaylist() && !hasLinked) {
            Tag Tag = new Tag();
            Tag.setContent("showLinked");
            Tag.setPosition(ETagPosition.BR);
            Tag.setSeq(10);
            Tag.setType(ETagType.TAG_CMD);
            unRepeatTagList.add(Tag);
        }
        return unRepeatTagList;
    }

    // The linked marker is shown for every meta type except lists, persons and unknown types
    private boolean checkLinkedPlaylist() {
        // Only the first item's type decides, and that choice applies to every row; a null or
        // empty list gives false.
        if (mVodDatas != null && mVodDatas.size() > 0) {
            switch (mVodDatas.get(0).getMetaType()) {
                case PLAYLIST:
                case SEARCH_LIST:
                case PERSON:
                case UNKNOWN:
                case VIDOE_TYPE_END:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Only the view matching the tag type is made visible. TAG_IMG loads the content string into
     * the image view, TAG_TXT shows it as text, and TAG_CMD acts only on "showLinked". Any other
     * type or command leaves both views hidden.
     */
    private void setImgOrTextByType(BaseMeta metaDO, Tag tag, ImageView imageView, TextView textView) {
        ETagType tagType = tag.getType();
        switch (tagType) {
            case TAG_IMG:
                imageView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.displayImage(mContext, tag.getContent(), imageView
                        , 0, "");
                break;
            case TAG_TXT:
                textView.setVisibility(View.VISIBLE);
                textView.setText(tag.getContent());
                break;
            case TAG_CMD:
                if ("showLinked".equals(tag.getContent())) {
                    textView.setVisibility(View.VISIBLE);
                    // A linked value of 1 shows a green "Y"; any other value shows "N" in the
                    // detail_point colour.
                    if (metaDO.getLinked() == 1) {
                        textView.setText("Y");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                    } else {
                        textView.setText("N");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.detail_point));
                    }
                }
                break;
        }
    }

    // 修正top和bottom的margin，使其最接近center
    private void correctViewMarginToNearCenter(boolean self, boolean left, boolean right, boolean directionTop,
                                               VodtypeViewHolder holder) {
        // Nothing changes unless this middle tag was bound and at least one neighbour flag in its
        // row is set.
        if (!self || !(left || right)) {
            return;
        }

        LinearLayout.LayoutParams lp = null;
        int magin = 0;
        if (directionTop) {
            // The margin goes on the image if it is visible, otherwise on the text. The new
            // LayoutParams keep the view's width and height, and setMargins replaces all four
            // margins.
            magin = getMargin(true, holder);
            if (holder.video_item_tm_img != null && holder.video_item_tm_img.getVisibility() == View.VISIBLE) {
                lp = new LinearLayout.LayoutParams(holder.video_item_tm_img.getLayoutParams());
                // The margin is never below 35. Example: a visible TL text gives 50, so the margin
                // is 50; with no visible corner, getMargin returns 0, so the margin becomes 35.
                lp.setMargins(0, magin > 35 ? magin : 35, 0, 0);
                holder.video_item_tm_img.setLayoutParams(lp);
            } else if (holder.video_item_tm_text != null && holder.video_item_tm_text.getVisibility() == View.VISIBLE) {
                lp = new LinearLayout.LayoutParams(holder.video_item_tm_text.getLayoutParams());
                lp.setMargins(0, magin > 35 ? magin : 35, 0, 0);
                holder.video_item_tm_text.setLayoutParams(lp);
            } else {
                lp = new LinearLayout.LayoutParams(holder.video_item_tm_text.getLayoutParams());
                lp.setMargins(0, 0, 0, 0);
                holder.video_item_tm_text.setLayoutParams(lp);
            }
        } else {
            magin = getMargin(false, holder);
            if (holder.video_item_bm_img != null && holder.video_item_bm_img.getVisibility() == View.VISIBLE) {
                lp = new LinearLayout.LayoutParams(holder.video_item_bm_img.getLayoutParams());
                lp.setMargins(0, 0, 0, magin > 35 ? magin : 35);
                holder.video_item_bm_img.setLayoutParams(lp);
            } else if (holder.video_item_bm_text != null && holder.video_item_bm_text.getVisibility() == View.VISIBLE) {
                lp = new LinearLayout.LayoutParams(holder.video_item_bm_text.getLayoutParams());
                lp.setMargins(0, 0, 0, magin > 35 ? magin : 35);
                holder.video_item_bm_text.setLayoutParams(lp);
            } else {
                lp = new LinearLayout.LayoutParams(holder.video_item_bm_text.getLayoutParams());
                lp.setMargins(0, 0, 0, 0);
                holder.video_item_bm_text.setLayoutParams(lp);
            }
        }
    }

    /**
     * Checks text before image, so a visible corner text gives 50 even when the other corner shows
     * an image (75). With no visible corner view in that row it returns 0. Values are raw pixels
     * passed to setMargins.
     */
    private int getMargin(boolean top, VodtypeViewHolder holder) {
        if (top) {
            if (holder.video_item_tl_text.getVisibility() == View.VISIBLE || holder.video_item_tr_text.getVisibility() == View.VISIBLE) {
                return 50;
            } else if (holder.video_item_tl_img.getVisibility() == View.VISIBLE || holder.video_item_tr_img.getVisibility() == View.VISIBLE) {
                return 75;
            }
        } else {
            if (holder.video_item_bl_text.getVisibility() == View.VISIBLE || holder.video_item_br_text.getVisibility() == View.VISIBLE) {
                return 50;
            } else if (holder.video_item_bl_img.getVisibility() == View.VISIBLE || holder.video_item_br_img.getVisibility() == View.VISIBLE) {
                return 75;
            }
        }
        return 0;
    }


    public void setNextFocusLeftId(@IdRes int nextFocusLeftId) {
        this.nextFocusLeftId = nextFocusLeftId;
    }

    public void setNextFocusUpId(@IdRes int nextFocusUpId) {
        this.nextFocusUpId = nextFocusUpId;
    }

    public void setNextFocusRigthId(@IdRes int nextFocusRigthId) {
        this.nextFocusRigthId = nextFocusRigthId;
    }

    public void setNextFocusDownId(@IdRes int nextFocusDownId) {
        this.nextFocusDownId = nextFocusDownId;
    }

    /**
     * Each direction is set only when its id is positive, so the default -1 keeps the layout's own
     * focus rules.
     */
    private void setNextFocusId(View view) {
        if (nextFocusLeftId > 0) {
            view.setNextFocusLeftId(nextFocusLeftId);
        }

        if (nextFocusUpId > 0) {
            view.setNextFocusUpId(nextFocusUpId);
        }

        if (nextFocusRigthId > 0) {
            view.setNextFocusRightId(nextFocusRigthId);
        }

        if (nextFocusDownId > 0) {
            view.setNextFocusDownId(nextFocusDownId);
        }
    }
}
