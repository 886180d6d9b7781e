/*
 * Binds one grid cell layout to a list of items, showing each item's text, an optional left icon
 * and a background chosen by the subclass. getView reuses recycled views through a ViewHolder. On
 * cache pages it works out the item's cache status on the io scheduler and sets the icon on the
 * main thread; on other pages it picks the icon at once from the linked flag. Adapters built with
 * the same SeasonContext share one checked season, and setCheckedSeason redraws every adapter in
 * that context's instances list.
 */
package com.cv.media.m.meta.vod.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.provider.ContextProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDetailsBottomAdapter<T> extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Starts as a copy made by the constructor, but changData later stores the caller's list
     * reference itself.
     */
    protected List<T> mItems;

    /**
     * Holds state shared by every adapter built with the same instance: the checked season number,
     * the adapters to refresh when it changes, and whether cache status icons are shown.
     */
    public static class SeasonContext {
        public int checkedSeason;
        public List<BaseDetailsBottomAdapter> instances = new ArrayList<>();
        public boolean isCachePage;

        public SeasonContext() {
        }
    }

    public BaseDetailsBottomAdapter(Context context, List<T> items,
            BaseDetailsBottomAdapter.SeasonContext seasonContext) {
        this.mItems = new ArrayList<>(items);
        this.seasonContext = seasonContext;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void changData(List<T> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({ "CloudViewHolder", "CheckResult" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;

        if (convertView == null) {
            // Inflated without a parent, so layout params on the item layout's root are not
            // applied; the holder keeps the text view so later binds skip the lookup.
            convertView = this.mInflater.inflate(R.layout.item_details_key_grid, null);
            mHolder = new ViewHolder();
            mHolder.textView = (TextView) convertView.findViewById(R.id.gv_text);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        T item = this.mItems.get(position);
        mHolder.textView.setText(this.getItemText(item));
        // Records which item this recycled view now shows, so a late async result for a previous
        // item can be recognised and dropped.
        mHolder.boundItem = item;
        if (this.seasonContext.isCachePage) {
            // Status codes run in priority order: 1 cached, 2 still caching, 3 linked, 0 none. An
            // item that is both cached and linked gets 1.
            Observable.just(1) //
                    .map(new Function<Integer, Integer>() {
                        @Override
                        public Integer apply(Integer integer) throws Exception {
                            if (isItemCached(item)) {
                                return 1;
                            } else if (isItemCaching(item)) {
                                return 2;
                            } else if (isBackgroundChecked(item)) {
                                return 3;
                            } else {
                                return 0;
                            }
                        }
                    }) //
                    .subscribeOn(Schedulers.io()) //
                    .observeOn(AndroidSchedulers.mainThread()) //
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // Compares by reference with the holder's current item; if the view
                            // was rebound meanwhile, applying this result would put the wrong icon
                            // on the row.
                            if (mHolder.boundItem != item) {
                                return;
                            }
                            if (integer == 1) {
                                // 已下载
                                Drawable drawable = ContextCompat.getDrawable(ContextProvider.getContext(),
                                        R.drawable.video_cached_bg);
                                setTextViewLeftDrawable(mHolder.textView, drawable);
                            } else if (integer == 2) {
                                // 正在下载
                                Drawable drawable = ContextCompat.getDrawable(ContextProvider.getContext(),
                                        R.drawable.video_caching_bg);
                                setTextViewLeftDrawable(mHolder.textView, drawable);
                            } else if (integer == 3) {
                                // 已连接,可下载
                                Drawable drawable = ContextCompat.getDrawable(ContextProvider.getContext(),
                                        R.drawable.video_cacheable_bg);
                                setTextViewLeftDrawable(mHolder.textView, drawable);
                            } else {
                                Drawable d = ContextCompat.getDrawable(ContextProvider.getContext(),
                                        R.drawable.video_connected_bg);
                                quitDisplayTextViewLeftDrawable(mHolder.textView, d);
                            }
                        }
                    });
        } else {
            // Both branches use the same drawable and differ only in whether it gets real bounds,
            // so linked items show the icon and others show none.
            if (isBackgroundChecked(item)) {
                Drawable drawable = ContextCompat.getDrawable(ContextProvider.getContext(),
                        R.drawable.video_connected_bg);
                setTextViewLeftDrawable(mHolder.textView, drawable);
            } else {
                Drawable drawable = ContextCompat.getDrawable(ContextProvider.getContext(),
                        R.drawable.video_connected_bg);
                quitDisplayTextViewLeftDrawable(mHolder.textView, drawable);
            }
        }

        // Runs on every bind, including recycled views, so subclasses must set a background in
        // every case to replace the previous item's background.
        setItemBackground(convertView, item); // 设置item背景的方法

        return convertView;
    }

    /**
     * 设置TextView文字左边的icon
     */
    private void setTextViewLeftDrawable(TextView textview, Drawable drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawables(drawable, null, null, null);
    }

    private void quitDisplayTextViewLeftDrawable(TextView textview, Drawable drawable) {
        // Zero bounds hide the icon while still replacing any icon a recycled view had for an
        // earlier item.
        drawable.setBounds(0, 0, 0, 0);
        textview.setCompoundDrawables(drawable, null, null, null);
    }

    protected abstract int getItemNormalBackground();

    protected abstract String getItemText(T t);

    protected abstract boolean isBackgroundChecked(T t);

    protected abstract boolean isItemCached(T t);

    protected abstract boolean isItemCaching(T t);

    protected abstract int getSeason(T t);

    protected abstract void setItemBackground(View v, T t);

    protected SeasonContext seasonContext;

    /**
     * Stores the season in the shared context and redraws each adapter in instances, which is how
     * a choice made in one grid reaches the others.
     */
    public void setCheckedSeason(int season) {
        seasonContext.checkedSeason = season;
        // Update current and peers
        for (BaseDetailsBottomAdapter adapter : seasonContext.instances) {
            adapter.notifyDataSetChanged();
        }
    }

    class ViewHolder {
        private TextView textView;
        private Object boundItem;

    }
}
