/*
 * Binds a list of VodDataInfo to poster cards that carry a title and fixed-size text labels built
 * from each item's tags. convertTags reduces the tags to at most one per ETagPosition and filters
 * admin-only tags. It may also add a bottom-right showLinked command tag, but addLabelView skips
 * command tags, so only text tags become views. onBindViewHolder removes the labels from the
 * previous bind and creates new ones on every bind. The holder keeps the resulting
 * position-to-view map.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VodTypeRecycleAdapter extends RecyclerView.Adapter<VodTypeRecycleAdapter.VodTypeViewHolder> {

    public final static int SIZE_200_300 = 1;
    /**
     * Command content for the linked indicator. convertTags adds a tag with this content itself
     * when BR is free.
     */
    public static final String TAG_CMD_SHOW_LINKED = "showLinked";
    public static final String TAG_ACL_ADMIN_MODE = "adminMode";
    private List<VodDataInfo> vodData;
    private LayoutInflater mInflater;
    private Context mContext;
    public int itemType = 0;
    private boolean isPlayList = false;
    /**
     * These are raw pixel sizes given to every label's layout params, so labels do not scale with
     * screen density.
     */
    private static final int TEXT_WIDTH = 96;
    private static final int TEXT_HEIGHT = 44;

    public VodTypeRecycleAdapter(Context context, ArrayList<VodDataInfo> vodData, int type) {
        this.mContext = context;
        this.vodData = vodData;
        this.itemType = type;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        isPlayList = false;
        if (this.vodData != null && this.vodData.size() > 0) {
            // Only the first item decides isPlayList, and an empty or null list leaves it false.
            isPlayList = vodData.get(0).getVideoType() == EVideoType.PLAYLIST;
        }
    }

    /**
     * Swaps in the new list, treating null as empty, and redraws all rows.
     */
    public void changData(ArrayList<VodDataInfo> videoList) {
        setVideos(videoList);
        notifyDataSetChanged();
    }

    private void setVideos(ArrayList<VodDataInfo> videoList) {
        if (videoList != null) {
            this.vodData = videoList;
        } else {
            this.vodData = new ArrayList<VodDataInfo>();
        }
        isPlayList = false;
        if (vodData.size() > 0) {
            isPlayList = vodData.get(0).getVideoType() == EVideoType.PLAYLIST;
        }
    }

    @Override
    @NonNull
    public VodTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View mView = mInflater.inflate(R.layout.mv_type_details_item_200_300_3, viewGroup, false);
        VodTypeViewHolder viewHolder = new VodTypeViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VodTypeViewHolder viewHolder, int position) {
        VodDataInfo data = vodData.get(position);
        // show poster
        String picUrl = data.getPoster();
        // A load is requested unless the poster view's tag already equals the poster URL.
        if (viewHolder.poster.getTag() == null
            || !viewHolder.poster.getTag().equals(picUrl)) {
            ImageLoaderHelper.displayImage(mContext, data.getPoster(),
                viewHolder.poster, ImageLoaderHelper.PicOptions.W2_H3);
        }
        /// set video name.
        if (null == viewHolder.videoNamePl || viewHolder.videoNamePl.getVisibility() != View.VISIBLE) {
            // The title goes to videoName unless videoNamePl is set and visible.
            viewHolder.videoName.setText(data.getTitle());
        }

        /// 每次绑定时按当前数据重新创建标签视图.
        if (viewHolder.labelViews != null) { /// 先移除上次添加的标签视图.
            // Old labels are removed before new ones are added, so a recycled holder never stacks
            // the previous item's labels in videoTag.
            for (LabelView labelView : viewHolder.labelViews.values()) {
                viewHolder.videoTag.removeView(labelView);
            }
            viewHolder.labelViews = null;
        }
        Map<ETagPosition, LabelView> labels = addLabelView(data, viewHolder.videoTag);
        // An empty result is not stored, and labelViews stays null until an item has at least one
        // text tag.
        if (labels.size() > 0) {
            viewHolder.labelViews = labels;
        }
    }

    @Override
    public int getItemCount() {
        if (vodData == null) {
            return 0;
        }
        return vodData.size();
    }

    /**
     * The views come from mv_type_details_item_200_300_3. labelViews is filled by
     * onBindViewHolder.
     */
    class VodTypeViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mainContent;
        public ImageView poster;
        public TextView videoName;
        public TextView videoNamePl;
        public FrameLayout videoTag;

        public Map<ETagPosition, LabelView> labelViews; /// 保存labelView和position的对应关系.

        public VodTypeViewHolder(View itemView) {
            super(itemView);
            mainContent = (FrameLayout) itemView.findViewById(R.id.frame_awards);
            poster = (ImageView) itemView
                .findViewById(R.id.video_poster);
            videoName = (TextView) itemView.findViewById(R.id.video_name);
            videoTag = (FrameLayout) itemView.findViewById(R.id.video_tag);
        }
    }

    /**
     * 创建标签视图,填充内容,并添加到父容器中.
     *
     * @param videoData   视频对象,包含标签的source
     * @param flTagParent 父容器
     */
    private Map<ETagPosition, LabelView> addLabelView(VodDataInfo videoData, FrameLayout flTagParent) {

        // Null and TAG_CMD entries are skipped, so the synthetic BR showLinked tag never gets a
        // view. The result can have fewer keys than convertTags returned.
        Map<ETagPosition, LabelView> labels = new HashMap<>();

        HashMap<ETagPosition, Tag> tagHashMap = convertTags(videoData.getTags());
        Map.Entry<ETagPosition, Tag> item = null;
        Iterator<Map.Entry<ETagPosition, Tag>> iter = tagHashMap.entrySet().iterator();
        /// 写入数据.
        while (iter.hasNext()) {
            item = iter.next();
            /// 根据 content 的类型创建视图对象.
            if (null == item.getValue() || item.getValue().getType() == ETagType.TAG_CMD) {/// 如果是空标签或命令标签则忽略.
                continue;
            }
            LabelView labelView = convertTag2LabelView(videoData, item.getValue());
            flTagParent.addView(labelView);
            labels.put(item.getKey(), labelView);
        }
        return labels;
    }

    /**
     * Rewrites existing views from the current tags. Command tags are skipped, and a position with
     * no tag gets null, which setLabelViewContent ignores.
     */
    private void setLabelView(VodDataInfo videoData, Map<ETagPosition, LabelView> labels) {

        HashMap<ETagPosition, Tag> tagHashMap = convertTags(videoData.getTags());
        Map.Entry<ETagPosition, LabelView> item = null;
        Iterator<Map.Entry<ETagPosition, LabelView>> iter = labels.entrySet().iterator();

        /// 修改label 内容和颜色.
        Tag tag;
        /// 写入数据.
        while (iter.hasNext()) {
            item = iter.next();
            tag = tagHashMap.get(item.getKey());
            /// 根据 content 的类型创建视图对象.
            if (null != tag && tag.getType() == ETagType.TAG_CMD) {/// 如果是命令标签则忽略.
                continue;
            }
            setLabelViewContent(videoData, item.getValue(), tag);
        }
    }


    @NonNull
    private LabelView convertTag2LabelView(VodDataInfo videoData, Tag tag) {

        // A null root drops XML layout params. The fixed TEXT_WIDTH by TEXT_HEIGHT params below
        // replace them.
        LabelView labelView = (LabelView) mInflater.inflate(R.layout.layout_video_tag_text, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(TEXT_WIDTH, TEXT_HEIGHT);
        // A null tag or null position gets TOP|LEFT.
        layoutParams.gravity = tagPosition2Gravity(tag != null ? tag.getPosition() : null);
        labelView.setLayoutParams(layoutParams);

        setLabelViewContent(videoData, labelView, tag);
        return labelView;
    }


    /**
     * Sets only text and color. A null tag or null type leaves the view unchanged.
     */
    private void setLabelViewContent(VodDataInfo videoData, LabelView labelView, Tag tag) {
        if (tag == null || tag.getType() == null) {
            return;
        }

        switch (tag.getType()) {

            case TAG_TXT:
            /// 固定文字标签
            labelView.setText(tag.getContent());
            break;
            case TAG_CMD:
            /// 命令标签.
            if (TAG_CMD_SHOW_LINKED.equals(tag.getContent())) {
                /// 显示关联.
                if (videoData.isLinked()) {
                    // Linked items show "Y" in green. Others show "N" in the detail_point color.
                    labelView.setText("Y");
                    labelView.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                } else {
                    labelView.setText("N");
                    labelView.setTextColor(ContextCompat.getColor(mContext, R.color.detail_point));
                }
            }
            break;
        }
    }

    /**
     * Maps the nine grid positions to FrameLayout gravity. Null and unlisted positions fall back
     * to TOP|LEFT.
     */
    private int tagPosition2Gravity(ETagPosition position) {
        if (null == position) {
            return Gravity.TOP | Gravity.LEFT;
        }
        switch (position) {
            case TL:
                return Gravity.TOP | Gravity.LEFT;

            case TM:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            case TR:
                return Gravity.TOP | Gravity.RIGHT;

            case ML:
                return Gravity.CENTER_VERTICAL | Gravity.LEFT;

            case MM:
                return Gravity.CENTER;

            case MR:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;

            case BL:
                return Gravity.BOTTOM | Gravity.LEFT;

            case BM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            case BR:
                return Gravity.BOTTOM | Gravity.RIGHT;

            default:
                return Gravity.TOP | Gravity.LEFT;

        }
    }

    /**
     * Keeps one tag per position, the one with the lowest seq. For example, BR with seq 4 then seq
     * 2 leaves seq 2, and ties keep the first tag. Admin-only tags are dropped unless admin mode
     * is on. With no showLinked tag present and BR free, a BR command tag with seq 10 is added if
     * the first item's type allows it.
     */
    private HashMap<ETagPosition, Tag> convertTags(List<Tag> tags) {
        /// 检查tag,设置link tag
        boolean showShowLinkedTag = false;
        /// 按position 保存tag
        HashMap<ETagPosition, Tag> tmpTags = new HashMap<>();
        for (Tag t : tags) {

            // A showLinked command tag is noted before the admin filter runs, so even a dropped
            // admin-only one suppresses the synthetic tag.
            if (t.getType() == ETagType.TAG_CMD) {

                /// 是否已有显示关联的标签.
                if (!showShowLinkedTag && TAG_CMD_SHOW_LINKED.equals(t.getContent())) {
                    showShowLinkedTag = true;
                }
            }

            /// 管理员模式
            if (TAG_ACL_ADMIN_MODE.equals(t.getAcl())) {
                /// 如果不是管理员模式就忽略此标签.
                if (!checkIsAdminMode()) {
                    continue;
                }
            }

            // An equal or higher seq is skipped, so the stored tag stays unless the new one has a
            // strictly lower seq.
            Tag tag = tmpTags.get(t.getPosition());
            if (tag != null) { /// 已在的tag
                /// 比较 哪个优先级大,用哪个.
                if (t.getSeq() >= tag.getSeq()) {
                    continue;
                }
            }
            tmpTags.put(t.getPosition(), t);
        }

        if (!showShowLinkedTag) {
            if (!tmpTags.containsKey(ETagPosition.BR)) { /// BR 位置没有被占用
                /// 设置连接标签.
                if (canLinkedPlaylist()) {
                    Tag tagDo = new Tag();
                    tagDo.setContent(TAG_CMD_SHOW_LINKED);
                    tagDo.setPosition(ETagPosition.BR);
                    tagDo.setSeq(10);
                    tagDo.setType(ETagType.TAG_CMD);
                    tmpTags.put(ETagPosition.BR, tagDo);
                }
            }
        }
        return tmpTags;
    }

    /**
     * The account service is looked up through ARouter for each admin-only tag during every bind.
     */
    private boolean checkIsAdminMode() {
        IAccountSerivce accountService = ARouter.getInstance().navigation(IAccountSerivce.class);
        return accountService.isAdminEnable();
    }

    /**
     * Depends on the list's first item, not on the item being bound. An empty or null list returns
     * false.
     */
    private boolean canLinkedPlaylist() {
        if (vodData == null || vodData.size() < 1) {
            return false;
        }

        /// 根据第一个视频的类型判断是否显示.
        return needShowLinked(vodData.get(0).getVideoType());
    }

    /**
     * PLAYLIST, SEARCH_LIST, PERSON, UNKNOWN and VIDOE_TYPE_END give false. Any other type gives
     * true.
     */
    private boolean needShowLinked(EVideoType type) {
        boolean needShow;
        switch (type) {
            case PLAYLIST:
            case SEARCH_LIST:
            case PERSON:
            case UNKNOWN:
            case VIDOE_TYPE_END:
                needShow = false;
                break;

            default:
                needShow = true;
        }
        return needShow;
    }
}
