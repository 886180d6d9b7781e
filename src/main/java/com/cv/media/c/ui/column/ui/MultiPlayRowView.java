/*
 * Shows a row of trailer cards with a play view in the title area, built on the first non-empty
 * setItems. When the row has focus, selecting a card updates the play view's item and indicator at
 * once and pushes the position into scSelect. That stream passes on only the last position after
 * 500 ms with no newer one, on the main thread, and only if the row still has focus. Play config,
 * play fragment and poster requests that arrive before the play view exists are held in fields and
 * applied by addTitleView when it creates the view.
 */
package com.cv.media.c.ui.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.leanback.PlayRowListener;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_Trailer;
import com.cv.media.c.ui.column.widget.BasePlayView;
import com.cv.media.c.ui.column.widget.MultiPlayView;
import com.cv.media.c.ui.column.widget.SinglePlayView;
import com.cv.media.lib.common_utils.rxjava.StreamController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MultiPlayRowView extends RowView implements IPlayRowView {

    ViewGroup mTitleArea;
    BasePlayView playView;
    /**
     * Chooses the kids mask drawable and, for a SinglePlayView, is passed to its constructor; it
     * is read only when addTitleView builds the play view.
     */
    boolean isKids = false;
    PlayRowListener itemSelectedListener;
    FragmentManager mFragmentManager;
    Fragment mPlayFragment;
    /**
     * Carries selected positions to the throttled subscription built in setPlayListener, whose
     * handle is disposableSelect.
     */
    StreamController<Integer> scSelect = new StreamController<>();
    /**
     * Pending poster request for a play view not yet created; null means none is waiting.
     */
    Boolean mShowPoster = null;
    Disposable disposableSelect;

    public MultiPlayRowView(Context context) {
        this(context, null);
    }

    public MultiPlayRowView(Context context, boolean isKids) {
        this(context, null);
        // Assigned after the chained constructor has already run setPlayListener, which works
        // because isKids is first read later in addTitleView.
        this.isKids = isKids;
    }

    public MultiPlayRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPlayRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPlayListener();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.c_ui_column_play_view;
    }

    @Override
    protected void configUI(@NonNull View view) {
        super.configUI(view);
        mTitleArea = view.findViewById(R.id.c_ui_play_title_root);
    }

    private void setPlayListener() {
        // Only report the selection once it has settled for 500 ms
        disposableSelect = scSelect.stream().throttleWithTimeout(500, TimeUnit.MILLISECONDS, Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(index -> {
            // Focus is checked again because it may have left the row during the 500 ms wait, in
            // which case the position is dropped.
            if (itemSelectedListener != null && hasFocus()) {
                itemSelectedListener.onSelectChange(index);
            }
        });
        mHorizonGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Ignores cleared selections, cards of other types and selections made while the
                // row is not focused.
                if (child != null && child.itemView instanceof BaseItemCardView && hasFocus()) {
                    BaseItemCardView itemCardView = (BaseItemCardView) child.itemView;
                    if (itemCardView.columnItem == null) {
                        return;
                    }
                    // The play view and indicator follow every selection at once and only the
                    // listener is throttled; moving through positions 1, 2 and 3 less than 500 ms
                    // apart moves the indicator three times but reports only 3, 500 ms after the
                    // last move.
                    setSelectedItem((ColumnItem_Trailer) itemCardView.columnItem);
                    playView.setIndicatorSelected(position);
                    scSelect.push(position);
                }
            }
        });
    }

    @Override
    protected void onFocusObtain(boolean obtain) {
        if (obtain) {
            if (playView != null) {
                Log.d("PlayRowView", "hasFocus : " + playView.getCurrentIndex());
                // Re-sends the current index so the listener hears the selection again when focus
                // returns, subject to the same wait and focus check.
                scSelect.push(playView.getCurrentIndex());
            }
        } else {
            if (itemSelectedListener != null) {
                // Focus loss is reported at once, not through the throttled stream.
                itemSelectedListener.onFocusOut();
            }
        }
    }


    @Override
    public void setItems(List<? extends ColumnItem> _items) {
        setItems(_items, false);
    }

    @Override
    public void setItems(List<? extends ColumnItem> _items, boolean canLoadMore) {
        // A null or empty list hides the row and leaves the play view untouched.
        if (_items == null || _items.size() == 0) {
            setVisibility(GONE);
            return;
        }
        super.setItems(_items, canLoadMore);
        // Creates a MultiPlayView the first time; later calls return early while that view is
        // still attached.
        addTitleView(false);
        // On the first fill the first item is shown; items are cast to ColumnItem_Trailer, so the
        // list must hold that type.
        if (playView.getItemData() == null) {
            setSelectedItem((ColumnItem_Trailer) _items.get(0));
        }
        // Keeps the play view on the item at its current index when the list changes: with 5
        // items, current index 2 and another item shown, items[2] is selected. Any exception here,
        // such as a current index past the end of a shorter list, is ignored and the shown item
        // kept.
        try {
            if (!playView.getItemData().equals(_items.get(playView.getCurrentIndex()))) {
                setSelectedItem((ColumnItem_Trailer) _items.get(playView.getCurrentIndex()));
            }
        } catch (Exception ex) {
        }
        playView.setIndicatorNum(_items.size());
    }


    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        if (playView != null) {
            playView.onVisible(visible);
        }
    }

    /**
     * Builds a SinglePlayView when once is true or a MultiPlayView otherwise, adds it to
     * mTitleArea, then applies any stored config, fragment and poster request so calls made before
     * it existed take effect.
     */
    private void addTitleView(boolean once) {
        if (playView != null && playView.getParent() != null) {
            return;
        }
        if (once) {
            playView = new SinglePlayView(getContext(), isKids);
        } else {
            playView = new MultiPlayView(getContext());
        }
        if (isKids)
            playView.setVideoMaskDrawable(R.drawable.c_ui_mask_kids_banner);
        else {
            playView.setVideoMaskDrawable(R.drawable.c_ui_mask_main_banner);
        }
        mTitleArea.addView(playView);
        if (mPlayConfig != null) {
            playView.setPlayConfig(mPlayConfig);
        }
        if (mFragmentManager != null && mPlayFragment != null) {
            playView.replaceFragment(mFragmentManager, mPlayFragment);
        }
        if (mShowPoster != null) {
            playView.showVideoPoster(mShowPoster);
        }
    }


    private void setSelectedItem(ColumnItem_Trailer item) {

        playView.setSelectedItem(item);
    }

    /**
     * Kept after being applied, so a play view created later also receives it.
     */
    IPlayConfig mPlayConfig;

    @Override
    public void setPlayConfig(IPlayConfig config) {
        mPlayConfig = config;
        if (playView != null) {
            playView.setPlayConfig(config);
        }
    }

    @Override
    public void setListener(PlayRowListener listener) {
        itemSelectedListener = listener;
    }


    @Override
    public void setPlayFragment(FragmentManager fragmentManager, Fragment fragment) {
        // With a play view the fragment goes in now and any pending one is dropped; otherwise both
        // are held for addTitleView.
        if (playView != null) {
            playView.replaceFragment(fragmentManager, fragment);
            mFragmentManager = null;
            mPlayFragment = null;
        } else {
            mFragmentManager = fragmentManager;
            this.mPlayFragment = fragment;
        }
    }

    @Override
    public Fragment getPlayFragment() {
        // Returns null until the play view exists, even when a fragment is pending in
        // mPlayFragment.
        if (playView != null) {
            return playView.getPlayFragment();
        }
        return null;
    }

    @Override
    public void removePlayFragment(FragmentManager fragmentManager) {
        // Without a play view this does nothing, and a pending fragment stays stored.
        if (playView != null) {
            playView.removePlayFragment(fragmentManager);
        }
    }

    @Override
    public void showVideoPoster(boolean show) {
        // With a play view the request is applied now and any pending one cleared; otherwise it is
        // stored for addTitleView.
        if (playView != null) {
            playView.showVideoPoster(show);
            mShowPoster = null;
            return;
        }
        mShowPoster = show;
    }
}
