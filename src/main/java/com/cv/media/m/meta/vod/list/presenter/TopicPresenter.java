/*
 * Leanback presenter for topic items: each VodDataInfo gets a 2:3 poster, a click handler that
 * forwards to a listener, and corner labels built from its tags. convertTags first cuts the tags
 * to one per position: it drops admin-only tags outside admin mode, keeps the lowest seq, and may
 * add a default bottom-right show-linked command tag. addLabelView then inflates a LabelView for
 * each tag that is not a command. The playlist flag and the linked check look only at the first
 * item handed to the constructor, and the three icons are loaded once at construction.
 */
package com.cv.media.m.meta.vod.list.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.server.model.ETagPosition;
import com.cv.media.c.server.model.ETagType;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.Tag;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.m.meta.vod.list.model.entity.VodDataInfo;
import com.cv.media.m.meta.vod.list.widget.LabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专题适配器进行对应的 UI 相关的逻辑处理 ViewHolder
 */
public class TopicPresenter extends Presenter {
    public static final int SIZE_200_300 = 0x1;
    /**
     * Fixed pixel size of each label's FrameLayout params, 96 by 44.
     */
    private static final int TEXT_WIDTH = 96;
    private static final int TEXT_HEIGHT = 44;

    /** 显示连接小图标的Tag */
    public static final String TAG_CMD_SHOW_LINKED = "showLinked";
    /**
     * admin 模式下才可见的Tag
     */
    public static final String TAG_ACL_ADMIN_MODE = "adminMode";

    public int itemType=0;
    private Context mContext;
    private List<VodDataInfo> vodData;
    private LayoutInflater mInflater;
    private boolean isPlayList = false;

    private Drawable drawableStars;
    private Drawable drawableY;
    private Drawable drawableN;

    private OnItemClickListener mOnItemClickListener;

    public TopicPresenter(Context context, ArrayList<VodDataInfo> data, int itemType) {
        mContext = context;
        this.vodData = data;
        this.itemType=itemType;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the first item decides: the list counts as a playlist when its first entry is
        // PLAYLIST, and null or empty data leaves it false.
        isPlayList = false;
        if (vodData != null && vodData.size() > 0
                && vodData.get(0).getVideoType() == EVideoType.PLAYLIST) {
            isPlayList = true;
        }


        // Must run after mContext is assigned above, since it reads resources through it.
        initDrawable();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {

        // Swaps the constructor's context for the parent's, so later resource and image calls use
        // the hosting view's context; the icons keep the ones loaded at construction.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_meta_special_details_item, parent, false);
        TopicViewHolder viewHolder = new TopicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TopicViewHolder mViewHolder = (TopicViewHolder) viewHolder;
        VodDataInfo vodDataInfo = (VodDataInfo) item;
        ImageLoaderHelper.displayImage(mContext, vodDataInfo.getPoster(), mViewHolder.poster, ImageLoaderHelper.PicOptions.W2_H3);
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before the first click, since the
                // listener is invoked without a null check; it receives the item view, not the
                // data.
                mOnItemClickListener.onItemClick(v);
            }
        });
        String url = vodDataInfo.getPoster();
        // A null poster tag also triggers the load, as does a tag that differs from the URL.
        if (((TopicViewHolder) viewHolder).poster.getTag() == null
                || !mViewHolder.poster.getTag().equals(url)) {
            ImageLoaderHelper.displayImage(mContext, vodDataInfo.getPoster(), mViewHolder.poster, ImageLoaderHelper.PicOptions.W2_H3);
        }
        if (mViewHolder.videoNamePl != null && mViewHolder.videoNamePl.getVisibility() != View.VISIBLE) {
        }

        // Labels from the previous bind are detached from videoTag and the map cleared, so a
        // recycled holder never shows another item's labels.
        if (mViewHolder.labelViews != null) {
            for (LabelView oldLabelView : mViewHolder.labelViews.values()) {
                mViewHolder.videoTag.removeView(oldLabelView);
            }
            mViewHolder.labelViews = null;
        }
        if (mViewHolder.labelViews == null) {
            Map<ETagPosition, LabelView> labelViews = addLabelView(vodDataInfo, mViewHolder.videoTag);
            // The map is kept only when at least one label was added, so an item with no visible
            // tags leaves labelViews null.
            if (labelViews.size() > 0) {
                mViewHolder.labelViews = labelViews;
            }
        } else {
            setLabelView(vodDataInfo, mViewHolder.labelViews);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

    /**
     * Looks up the poster, tag container and frame views once per inflated item; labelViews holds
     * the labels now attached to videoTag, keyed by position.
     */
    class TopicViewHolder extends Presenter.ViewHolder {
        public ImageView poster;
        public TextView videoNamePl;
        public FrameLayout mainContent;
        public FrameLayout videoTag;
        public Map<ETagPosition, LabelView> labelViews;

        public TopicViewHolder(View itemView) {
            super(itemView);
            mainContent = (FrameLayout) itemView.findViewById(R.id.m_meta_special_frame_awards);
            poster = (ImageView) itemView.findViewById(R.id.m_meta_special_video_poster);
            videoTag = (FrameLayout) itemView.findViewById(R.id.m_meta_special_video_tag);
        }
    }

    /**
     * 根据getTags从接口返回的值初始化视频海报上的标签
     */
    private Map<ETagPosition, LabelView> addLabelView(VodDataInfo vodDataInfo, FrameLayout videoTag) {
        Map<ETagPosition, LabelView> result = new HashMap<>();
        HashMap<ETagPosition, Tag> tags = convertTags(vodDataInfo.getTags());
        for (Map.Entry<ETagPosition, Tag> entry : tags.entrySet()) {
            // Command tags get no view; each new LabelView is attached to videoTag and stored
            // under its position.
            if (null != entry.getValue() && entry.getValue().getType() != ETagType.TAG_CMD) {
                LabelView labelView = convertTag2LabelView(vodDataInfo, entry.getValue());
                videoTag.addView(labelView);
                result.put(entry.getKey(), labelView);
            }
        }
        return result;
    }

    /**
     * 根据ETagPosition设置特定视频Item的Tag都一个什么样的显示状态
     */
    private void setLabelView(VodDataInfo vodDataInfo, Map<ETagPosition, LabelView> labelViews) {
        HashMap<ETagPosition, Tag> tags = convertTags(vodDataInfo.getTags());
        // Only positions that already have a view are visited: a position whose tag is missing or
        // is a command keeps its old content, and a new position gets no view.
        for (Map.Entry<ETagPosition, LabelView> entry : labelViews.entrySet()) {
            Tag tag = tags.get(entry.getKey());
            if (null != tag && tag.getType() != ETagType.TAG_CMD) {
                setLabelViewContent(vodDataInfo, entry.getValue(), tag);
            }
        }
    }

    /**
     * 根据Tag创建标签视图
     */
    private LabelView convertTag2LabelView(VodDataInfo vodDataInfo, Tag tag) {
        // Inflated without a parent, so the layout root's params are not applied and explicit
        // FrameLayout params are set next.
        LabelView labelView = (LabelView) mInflater.inflate(R.layout.m_meta_layout_video_rate_tag_text, null);
        FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(TEXT_WIDTH, TEXT_HEIGHT);
        // A null tag places the label at the top left.
        ll.gravity = tagPosition2Gravity(tag != null ? tag.getPosition() : null);
        labelView.setLayoutParams(ll);
        // Rating tags, matched on data type without regard to case, get the star icon on the left
        // plus a small gap before the text.
        if (null != tag && null != tag.getDataType() && tag.getDataType().equalsIgnoreCase("DATA_TYPE_RATING")) {
            labelView.setCompoundDrawables(drawableStars, null, null, null);
            labelView.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_5));
        }

        // update content
        setLabelViewContent(vodDataInfo, labelView, tag);
        return labelView;
    }

    /**
     * 更新标签内容的显示
     */
    private void setLabelViewContent(VodDataInfo vodDataInfo, LabelView labelView, Tag tag) {

        // A null tag or type leaves the label unchanged.
        if (tag == null || tag.getType() == null) {
            return;
        }

        // TAG_TXT sets the text; TAG_CMD reacts only to the show-linked content; any other type
        // leaves the view unchanged.
        switch (tag.getType()) {
            case TAG_TXT:
                labelView.setText(tag.getContent());
                break;

            case TAG_CMD:
                if (TAG_CMD_SHOW_LINKED.equals(tag.getContent())) {
                    // Both branches apply the same padding, icon spacing and transparent
                    // background; only the icon differs, connected or not connected.
                    if (vodDataInfo.isLinked()) {
                        labelView.setPadding(0, 0,
                                mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4),
                                mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4));
                        labelView.setCompoundDrawables(drawableY, null, null, null);
                        labelView.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_0));
                        labelView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));


                    } else {
                        labelView.setPadding(0, 0,
                                mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4),
                                mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4));
                        labelView.setCompoundDrawables(drawableN, null, null, null);
                        labelView.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_0));
                        labelView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 标签位置转换为Gravity
     */
    private int tagPosition2Gravity(ETagPosition position) {
        // Null and any unlisted position both fall back to top left; for example BR maps to RIGHT
        // | BOTTOM.
        if (null == position) {
            return Gravity.LEFT | Gravity.TOP;
        }
        switch (position) {
            case TL:
                return Gravity.LEFT | Gravity.TOP;

            case TM:
                return Gravity.CENTER_HORIZONTAL | Gravity.TOP;

            case TR:
                return Gravity.RIGHT | Gravity.TOP;

            case ML:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;

            case MM:
                return Gravity.CENTER;

            case MR:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            case BL:
                return Gravity.LEFT | Gravity.BOTTOM;

            case BM:
                return Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            case BR:
                return Gravity.RIGHT | Gravity.BOTTOM;

            default:
                return Gravity.LEFT | Gravity.TOP;
        }
    }

    /**
     * 数据转化
     */
    private HashMap<ETagPosition, Tag> convertTags(List<Tag> tags) {
        boolean hasShowLinkedTag = false;

        HashMap<ETagPosition, Tag> result = new HashMap<>();

        // The list is iterated directly, so null tags throw a NullPointerException.
        for(Tag tag : tags) {
            // 记录是否已配置显示连接状态的Tag
            if (tag.getType() == ETagType.TAG_CMD
                    && !hasShowLinkedTag
                    && TAG_CMD_SHOW_LINKED.equals(tag.getContent())) {
                hasShowLinkedTag = true;
            }
            // ACL 处理
            if (TAG_ACL_ADMIN_MODE.equals(tag.getAcl())
                    && !checkIsAdminMode()) {
                continue;
            }
            // 同一位置保留seq较小的TAG
            Tag existsTag = result.get(tag.getPosition());
            if (existsTag != null && tag.getSeq() >= existsTag.getSeq()) {
                continue;
            }
            result.put(tag.getPosition(), tag);
        }

        // 如果没有配置链接Tag, 则添加默认连接状态图标
        if (!hasShowLinkedTag
                && !result.containsKey(ETagPosition.BR)
                && canLinkedPlaylist()) {
            Tag tagDo = new Tag();
            tagDo.setContent(TAG_CMD_SHOW_LINKED);
            tagDo.setPosition(ETagPosition.BR);
            tagDo.setSeq(10);
            tagDo.setType(ETagType.TAG_CMD);
            result.put(ETagPosition.BR, tagDo);
        }
        return result;
    }


    /**
     * 是否是管理者模式
     */
    private boolean checkIsAdminMode() {
        // Fetches the account service through ARouter on every call.
        return ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable();
    }

    /**
     * 是否可以显示链接
     */
    private boolean canLinkedPlaylist() {
        // Depends on the first item alone; null or empty data gives false.
        return vodData != null
                && vodData.size() > 0
                && needShowLinked(vodData.get(0).getVideoType());
    }

    /**
     * 是否要显示连接
     */
    private boolean needShowLinked(EVideoType videoType) {
        // PLAYLIST, SEARCH_LIST, PERSON, UNKNOWN and VIDOE_TYPE_END give false and every other
        // type gives true; a null type throws from the switch.
        switch (videoType) {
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

    /**
     * setCompoundDrawables uses each drawable's own bounds, so each one is bounded to its minimum
     * size here before use.
     */
    private void initDrawable() {
        drawableStars = mContext.getResources().getDrawable(R.drawable.c_ui_rating_star_icon);
        drawableStars.setBounds(0, 0, drawableStars.getMinimumWidth(), drawableStars.getMinimumHeight());
        drawableY = mContext.getResources().getDrawable(R.drawable.c_ui_connected_icon);
        drawableY.setBounds(0, 0, drawableY.getMinimumWidth(), drawableY.getMinimumHeight());
        drawableN = mContext.getResources().getDrawable(R.drawable.c_ui_no_connected_icon);
        drawableN.setBounds(0, 0, drawableN.getMinimumWidth(), drawableN.getMinimumHeight());
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Replaces any previous listener; every bound item view calls through this field, so the
     * change also reaches views already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
