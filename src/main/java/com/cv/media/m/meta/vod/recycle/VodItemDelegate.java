/*
 * Binds a BaseMeta item into a VodItemHolder grid cell. It loads the poster through Glide, sets
 * the title and, for playlists, moves the title to one of nine anchor points. It also shows a
 * subtitle-status icon and overlays small label views built from the item's tags. Tags pass
 * through convertTags, which keeps at most one visible tag per ETagPosition. Label views are
 * created on a holder's first bind and reconciled in place on later binds. The constructor
 * prepares the inflater, activity and three bounded drawables once, and every bind shares them.
 */
package com.cv.media.m.meta.vod.recycle;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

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
import com.cv.media.m.meta.vod.list.ui.adapter.VodItemHolder;
import com.cv.media.m.meta.vod.list.widget.LabelView;
import com.cv.media.m.meta.vod.utils.UiUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This adapter delegate renders a Meta (Movie or TV) item in the list.
 *
 */
public class VodItemDelegate<VH extends VodItemHolder> extends SpanCheckedAdapterDelegate<BaseMeta, BaseMeta, VH> {
    private static final String TAG = VodItemDelegate.class.getSimpleName();

    /**
     * Matched against the content of TAG_CMD tags. A command tag with this content becomes the
     * linked/unlinked icon rather than text.
     */
    public static final String TAG_CMD_SHOW_LINKED = "showLinked";
    /**
     * Compared with a tag's acl. Tags carrying this value are dropped by convertTags unless the
     * account service reports admin mode.
     */
    public static final String TAG_ACL_ADMIN_MODE = "adminMode";

    private LayoutInflater mInflater;
    private Activity mActivity;

    private Drawable drawableStars;
    private Drawable drawableY;
    private Drawable drawableN;

    @LayoutRes
    private int mLayoutResId = -1; // the layout resource id of one grid item;
    private String mPosterPicOption;

    /**
     * The activity supplies the inflater, resources and Glide scope for every bind. initDrawable
     * runs last because it needs mActivity to be set first.
     */
    public VodItemDelegate(Activity activity, @LayoutRes int layoutId, String posterPicOption) {
        this.mActivity = activity;
        this.mInflater = activity.getLayoutInflater();
        this.mLayoutResId = layoutId;
        this.mPosterPicOption = posterPicOption;
        initDrawable();
    }

    /**
     * Answers false for every item, whatever its type or position.
     */
    @Override
    protected boolean isForViewType(@NonNull BaseMeta item, @NonNull List<BaseMeta> items, int position) {
        return false;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(ViewGroup parent) {
        // Inflates with the parent for layout params but attachToRoot false; the recycler attaches
        // the view itself.
        VodItemHolder holder = new VodItemHolder(mInflater.inflate(mLayoutResId, parent, false));
        return (VH) holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseMeta item,
                                    @NonNull VH holder,
                                    int position,
                                    @NonNull List<Object> payloads) {
        // Update poster image only when it's changed.
        String posterUrl = getPosterUrl(item);
        // The poster view's tag caches the URL last requested for this holder. A rebind with the
        // same URL skips Glide, so scrolling or partial refreshes don't flash the placeholder. A
        // null tag means the holder is fresh and always loads.
        if (holder.poster.getTag() == null || !holder.poster.getTag().equals(posterUrl)) {
            holder.poster.setTag(posterUrl);
            Glide.with(mActivity)
                    .load(posterUrl)
                    .placeholder(Constants.PLACEHOLDER_VERTICAL.get())
                    .into(holder.poster);
        }

        holder.name.setText(item.getTitle());
        // update title ui for playlist
        if(null != item.getExtra() && item.getExtra().containsKey("playlistTitlePosition")) {
            // The extra holds an ETagPosition ordinal as a string. The title is only restyled when
            // the key is present; otherwise the layout's own placement stays.
            updateVideoNameUi(holder.name,item.getExtra().get("playlistTitlePosition"));
        }
        // subtitles config tag
        if(null != holder.subConfigTag) {
            // The Object cast lets the instanceof check compile even though the item's static type
            // is BaseMeta. Only SubtitlesMeta items carry a subtitle status.
            if ((Object) item instanceof SubtitlesMeta) {
                SubtitlesMeta meta = (SubtitlesMeta) (Object) item;
                holder.subConfigTag.setImageResource(getResourcesId(meta.getSubtitlesStatus()));
            }else{
                // Make it transparent for favorites/watchlist/watched list
                holder.subConfigTag.setImageResource(R.color.transparent);
            }
        }
        // First bind for this holder: build label views from scratch. If no tag survives
        // filtering, labelViews stays null, so the next bind takes this path again instead of
        // reconciling an empty map.
        if (holder.labelViews == null) {
            Map<ETagPosition, LabelView> labelViews = addLabelView(item, holder.tagCont);
            if (labelViews.size() > 0) {
                holder.labelViews = labelViews;
            }
        } else {
            // Later binds reuse the views already in tagCont, updating, adding or removing them
            // per position so recycled cells don't stack duplicate labels.
            setLabelView(item, holder.labelViews, holder.tagCont);
        }

        // A new listener replaces the previous one on every bind. The title's selected state then
        // follows poster focus for the item currently bound.
        holder.poster.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    holder.name.setSelected(true);
                }else{
                    holder.name.setSelected(false);
                }
            }
        });
    }

    /**
     * Position must be the decimal ordinal of an ETagPosition; a non-numeric string makes
     * Integer.valueOf throw. Each branch applies only when the title sits in a FrameLayout. It
     * fills the parent, aligns gravity and text the same way, and adds c_ui_sm_10 horizontal and
     * c_ui_sm_7 vertical margins on the anchored sides. White text is used throughout, 33sp for
     * the centre and 13sp elsewhere.
     */
    private void updateVideoNameUi(TextView view,String position){
        // position is the ordinal of an ETagPosition
        if(null != view && !TextUtils.isEmpty(position)){
            // Centre placement uses no margins and the larger text size, since the title is the
            // only thing being shown in the middle.
            if(ETagPosition.MM.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.CENTER;
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.TL.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.LEFT | Gravity.TOP;
                    para.leftMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                    para.topMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.LEFT | Gravity.TOP);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.TR.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.RIGHT | Gravity.TOP;
                    para.topMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                    para.rightMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.RIGHT | Gravity.TOP);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.BL.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    para.bottomMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                    para.leftMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.BR.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    para.bottomMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                    para.rightMargin = UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.TM.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    para.topMargin =  UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.BM.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    para.bottomMargin =  UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_7);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.ML.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    para.leftMargin =  UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            } else if(ETagPosition.MR.ordinal() == Integer.valueOf(position)){
                if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    para.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    para.rightMargin =  UiUtils.getDimensionPixelSize(mActivity, R.dimen.c_ui_sm_10);
                    view.setLayoutParams(para);
                    view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    view.setTextColor(mActivity.getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * VodItemHolder use Glide supports viewGroup holder would
     * update poster image only when the image url is changed
     * This getPosterUrl return backdrop if poster url is not exists
     *
     * @param item
     * @return Poster url
     */

    protected String getPosterUrl(BaseMeta item) {
        // Falls back to the backdrop when the poster is null or empty. For example, poster "" and
        // backdrop "b.jpg" yields "b.jpg", which then also becomes the poster view's cache tag.
        if (!TextUtils.isEmpty(item.getPoster())){
            return item.getPoster();
        }
        return item.getBackdrop();
    }

    /**
     * 判断是否需要添加 linked 标签
     *
     * @param videoType
     * @return
     */
    public boolean needShowLinked(EVideoType videoType) {
        // With only a default branch, this returns false for every video type, so convertTags
        // never adds the synthetic linked tag here. It is public and non-final, so a subclass can
        // override it to return true.
        switch (videoType) {
            default:
                return false;
        }
    }

    /**
     * 创建Label view
     *
     * @param item
     * @param tagCont
     * @return
     */
    protected Map<ETagPosition, LabelView> addLabelView(BaseMeta item, FrameLayout tagCont) {
        // Map keys are the filtered tag positions, so each corner or edge holds at most one label
        // view.
        Map<ETagPosition, LabelView> result = new HashMap<>();

        // The account service is looked up through ARouter on each call. Its admin flag decides
        // whether admin-only tags survive convertTags.
        IAccountSerivce accountSerivce = ARouter.getInstance().navigation(IAccountSerivce.class);
        HashMap<ETagPosition, Tag> tags = convertTags(item.getTags(), accountSerivce.isAdminEnable(), needShowLinked(item.getMetaType()));

        for (Map.Entry<ETagPosition, Tag> entry : tags.entrySet()) {
            LabelView labelView = convertTag2LabelView(item, entry.getValue());
            // Views are added to tagCont and recorded in the map in the same step, so setLabelView
            // can later find them by position and remove them from the container.
            tagCont.addView(labelView);
            result.put(entry.getKey(), labelView);
        }
        return result;
    }

    /**
     * 根据item信息，刷新label view
     *
     * @param item
     * @param labelViews
     * @param tagCont
     */
    protected void setLabelView(BaseMeta item, Map<ETagPosition, LabelView> labelViews, FrameLayout tagCont) {
        IAccountSerivce accountSerivce = ARouter.getInstance().navigation(IAccountSerivce.class);
        // Uses the same filtering as addLabelView so that the positions in the result line up with
        // the keys stored on the holder.
        HashMap<ETagPosition, Tag> tags = convertTags(item.getTags(), accountSerivce.isAdminEnable(), needShowLinked(item.getMetaType()));

        // 备份onBindViewHolder中传入的lableView默认设置项
        Set<ETagPosition> labelKeys = new HashSet<>();
        // A separate copy is needed because entries are removed from labelViews below. Whatever
        // keys are left in this set after the loop have no tag this time.
        labelKeys.addAll(labelViews.keySet());

        for (Map.Entry<ETagPosition, Tag> tagEntry : tags.entrySet()) {
            if (!labelViews.containsKey(tagEntry.getKey())) { // onBindViewHolder默认设置没有Label View，动态创建
                LabelView newLabelView = convertTag2LabelView(item, tagEntry.getValue());
                tagCont.addView(newLabelView);
                labelViews.put(tagEntry.getKey(), newLabelView);
            } else { // 更新onBindViewHolder中传入的lableView
                // A reused view keeps the layout params and any star drawable set when it was
                // created; only its content is refreshed here.
                setLabelViewContent(item, labelViews.get(tagEntry.getKey()), tagEntry.getValue());
                labelKeys.remove(tagEntry.getKey());
            }
        }

        if (!labelKeys.isEmpty()) { // 清除多余的labelView
            for (ETagPosition position : labelKeys) // labelKeys 中剩余的是多余的，需要移除
            {
                // Map.remove returns the view, so it leaves both the map and the container in one
                // step. Example: the holder had TL and BR, the new item has only TL, so BR is
                // removed.
                tagCont.removeView(labelViews.remove(position));
            }
        }
    }

    /**
     * 根据管理员权限和Tag属性，筛选出不需要显示的Tag
     *
     * @param tags        原始tags
     * @param isAdminMode 是否是管理员模式
     * @param showLinked  是否显示 linked
     * @return list of tags to be shown.
     */
    protected HashMap<ETagPosition, Tag> convertTags(List<Tag> tags, boolean isAdminMode, boolean showLinked) {
        // The showLinked check runs before the admin and empty-content filters. An explicit
        // showLinked command tag therefore blocks the synthetic one even if that tag itself gets
        // filtered out.
        boolean hasShowLinkedTag = false;
        HashMap<ETagPosition, Tag> result = new HashMap<>();
        // The tags list must be non-null. An empty list gives an empty map, unless the synthetic
        // linked tag is added below.
        for (Tag tag : tags) {
            if (tag.getType() == ETagType.TAG_CMD && !hasShowLinkedTag && TAG_CMD_SHOW_LINKED.equals(tag.getContent())) {
                hasShowLinkedTag = true;
            }

            // 非管理员模式，跳过仅管理员可见的 tag
            if (TAG_ACL_ADMIN_MODE.equals(tag.getAcl()) && !isAdminMode) {
                continue;
            }

            if (TextUtils.isEmpty(tag.getContent())) {
                continue;
            }

            Tag existsTag = result.get(tag.getPosition());
            // The lowest seq wins per position, and on equal seq the earlier tag stays. Example:
            // TL seq 5 then TL seq 2 keeps seq 2; a later TL seq 2 would not replace it.
            if (existsTag == null || tag.getSeq() < existsTag.getSeq()) {
                result.put(tag.getPosition(), tag);
            }
        }

        // The synthetic tag is added only when the caller asks for it, no showLinked command was
        // seen, and no visible tag already holds BR. It is given seq 10 and command type, so
        // setLabelViewContent draws the linked icon.
        if (!hasShowLinkedTag && !result.containsKey(ETagPosition.BR) && showLinked) {
            Tag tag = new Tag();
            tag.setContent(TAG_CMD_SHOW_LINKED);
            tag.setPosition(ETagPosition.BR);
            tag.setSeq(10);
            tag.setType(ETagType.TAG_CMD);
            result.put(ETagPosition.BR, tag);
        }

        return result;
    }

    /**
     * 将tags 对象转换为 labelView
     *
     * @param tag
     * @return
     */
    private LabelView convertTag2LabelView(BaseMeta item, Tag tag) {
        // Inflated without a parent, so the root's XML layout params are discarded. The
        // WRAP_CONTENT params below replace them, with gravity taken from the tag's position.
        LabelView labelView = (LabelView) mInflater.inflate(R.layout.m_meta_layout_video_rate_tag_text, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = tagPosition2Gravity(tag.getPosition());

        labelView.setLayoutParams(layoutParams);

        // Rating tags are matched case-insensitively on their data type and get the star drawable
        // at the start, padded by c_ui_sm_5.
        if (null != tag && null != tag.getDataType() && tag.getDataType().equalsIgnoreCase("DATA_TYPE_RATING")) {
            labelView.setCompoundDrawables(drawableStars, null, null, null);
            labelView.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_5));
        }

        setLabelViewContent(item, labelView, tag);
        return labelView;
    }

    /**
     * tag position 转化为 gravity 的属性
     *
     * @param position
     * @return
     */
    private int tagPosition2Gravity(ETagPosition position) {
        // Maps each ETagPosition to FrameLayout gravity inside tagCont. TL and any value not
        // listed fall to the default top-left.
        switch (position) {
            case TM:
                return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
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
                return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            case BR:
                return Gravity.BOTTOM | Gravity.RIGHT;
            default:
                return Gravity.TOP | Gravity.LEFT;
        }
    }

    private void initDrawable() {
        drawableStars = mActivity.getResources().getDrawable(R.drawable.c_ui_rating_star_icon);
        // setCompoundDrawables uses each drawable's own bounds. Without these setBounds calls the
        // icons would have empty bounds and draw nothing; minimum size is used as the display
        // size.
        drawableStars.setBounds(0, 0, drawableStars.getMinimumWidth(), drawableStars.getMinimumHeight());

        drawableY = mActivity.getResources().getDrawable(R.drawable.c_ui_connected_icon);
        drawableY.setBounds(0, 0, drawableY.getMinimumWidth(), drawableY.getMinimumHeight());

        drawableN = mActivity.getResources().getDrawable(R.drawable.c_ui_no_connected_icon);
        drawableN.setBounds(0, 0, drawableN.getMinimumWidth(), drawableN.getMinimumHeight());
    }

    private void setLabelViewContent(BaseMeta item, LabelView labelView, Tag tag) {

        // TAG_TXT shows the tag content as text. TAG_CMD only acts on showLinked, and every other
        // type leaves the view untouched.
        switch (tag.getType()) {
            case TAG_TXT:
                labelView.setText(tag.getContent());
                break;
            case TAG_CMD:
                if (TAG_CMD_SHOW_LINKED.equals(tag.getContent())) {
                    // A linked value of exactly 1 selects the connected icon; any other value
                    // shows the not-connected icon. Both branches use the same right and bottom
                    // padding and a transparent background, so only the drawable differs.
                    if (item.getLinked() == 1) {
                        labelView.setPadding(0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4), mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4));
                        labelView.setCompoundDrawables(drawableY, null, null, null);
                        labelView.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_0));
                        labelView.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                    } else {
                        labelView.setPadding(0, 0, mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4), mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4));
                        labelView.setCompoundDrawables(drawableN, null, null, null);
                        labelView.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_0));
                        labelView.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a subtitle status to an admin icon: 1 gives partial and 2 gives done. Any other value,
     * for example 0 or 3, falls to the not-started icon.
     */
    protected int getResourcesId(int status){
        switch (status){
                case 1:
                    // partially subtitled
                    return R.drawable.c_ui_icon_admin_subtitles_partial;
                case 2:
                    // subtitling done
                    return R.drawable.c_ui_icon_admin_subtitles_ok;
                default:
                    // not started
                    return R.drawable.c_ui_icon_admin_subtitles_null;
        }
    }

}
