/*
 * Feeds a list of feedback options that mixes title rows and selectable content rows. One layout
 * serves both kinds: per row it shows either the title text or the content text. A check mark is
 * shown for every position listed in checks. Title rows report disabled, so the list does not
 * treat them as clickable.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.FeedBack;

import java.util.ArrayList;
import java.util.List;

public class VodFeedBackAdapter extends BaseAdapter {

    private List<FeedBack> feedBacks;
    private Context context;
    /**
     * Positions, not items, of the rows to mark. The constructor fills it from isChecked.
     * getChecks returns the live list, so edits to it show up on the next getView.
     */
    private List<Integer> checks = new ArrayList<>();

    public VodFeedBackAdapter(Context context) {
        this.context = context;
    }
    public VodFeedBackAdapter(Context context,List<FeedBack> feedBack) {
        this.context = context;
        feedBacks = feedBack;
        // For example, items [title, A checked, B] give checks [1].
        for (int i = 0;i < feedBack.size();i++){
            if (feedBack.get(i).isChecked()){
                checks.add(i);
            }
        }
    }

    @Override
    public int getCount() {
        return feedBacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedBacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        //标题栏不可点击
        return !((FeedBack)getItem(position)).getIsTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();

        FeedBack feedBack = feedBacks.get(position);

        if (convertView == null) {
            // One layout holds both text views; visibility decides which one a row shows.
            convertView = LayoutInflater.from(context).inflate(R.layout.vod_feed_back_title, null);
            viewHolder.textTitleView = (TextView) convertView.findViewById(R.id.feed_back_titleText);
            viewHolder.textContentView = (TextView) convertView.findViewById(R.id.feed_back_contentText);
            viewHolder.textChecked = (ImageView) convertView.findViewById(R.id.feed_back_checked);
        } else {
            // The holder is re-tagged on every call, so a recycled view always carries one.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /*
         * 根据是否是标题,显示不同的样式
         */
        if (feedBack.getIsTitle()) {
            viewHolder.textTitleView.setVisibility(View.VISIBLE);
            viewHolder.textContentView.setVisibility(View.GONE);
            viewHolder.textChecked.setVisibility(View.INVISIBLE);
            viewHolder.textTitleView.setText(feedBack.getItemlabel());
            //标题栏不可点击
            ((RelativeLayout)viewHolder.textTitleView.getParent()).setEnabled(false);
        } else {
            viewHolder.textTitleView.setVisibility(View.GONE);
            viewHolder.textContentView.setVisibility(View.VISIBLE);
            viewHolder.textContentView.setText(feedBack.getItemlabel());
        }

        // Runs for title rows too, so it overrides the INVISIBLE set above. If checks holds [1],
        // position 1 shows the mark whatever its kind.
        if (checks.contains(new Integer(position))){
            viewHolder.textChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textChecked.setVisibility(View.INVISIBLE);
        }

        convertView.setTag(viewHolder);

        return convertView;
    }

    public List<Integer> getChecks() {
        return checks;
    }

    public void setChecks(List<Integer> checks) {
        this.checks = checks;
    }


    /**
     * Caches the row's views, stored as the row view's tag.
     */
    public class ViewHolder {
        private TextView textTitleView;
        private TextView textContentView;
        private ImageView textChecked;

    }
}
