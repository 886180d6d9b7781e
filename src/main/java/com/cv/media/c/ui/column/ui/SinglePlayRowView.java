/*
 * A row that shows one large play view above a grid of trailer items. The first non-empty setItems
 * hides the grid and builds that play view. While the row has focus, a grid selection change
 * updates the play view's selected item and indicator. It also pushes the position into a stream,
 * which is throttled 500 ms before it reaches the PlayRowListener on the main thread. Play config,
 * fragment and poster settings given before the play view exists are kept in fields and applied
 * when addTitleView creates it.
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

public class SinglePlayRowView extends RowView implements IPlayRowView {

    /**
     * Null until the first non-empty setItems call creates it through addTitleView.
     */
    BasePlayView playView;
    ViewGroup mTitleArea;
    boolean isKids=false;
    PlayRowListener itemSelectedListener;

    FragmentManager mFragmentManager;

    Fragment mPlayFragment;


    /**
     * Carries selected positions from both the grid listener and focus gain into the throttled
     * subscription made in setPlayListener.
     */
    StreamController<Integer> scSelect = new StreamController<>();

    /**
     * Null means no poster request is waiting; it holds a value only while playView does not exist
     * yet.
     */
    Boolean mShowPoster = null;

    IPlayConfig mPlayConfig;

    public SinglePlayRowView(Context context) {
        this(context,null);
    }

    /**
     * isKids is set after the delegated constructor finishes, so it only takes effect later in
     * addTitleView, where it picks SinglePlayView's kids mode and the kids mask.
     */
    public SinglePlayRowView(Context context, boolean kids) {
        this(context,null);
        this.isKids = kids;
    }

    public SinglePlayRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePlayRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs in the constructor and uses mHorizonGridView, so the super constructor must already
        // have set up the grid.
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

    private void setPlayListener(){
        // throttleWithTimeout emits a position only after 500 ms pass with no newer one. For
        // example, positions 1, 2 and 3 pushed 100 ms apart deliver only 3. Focus is checked again
        // at delivery, so a position is dropped if focus left during the wait.
        disposableSelect =  scSelect.stream().throttleWithTimeout(500, TimeUnit.MILLISECONDS, Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if(itemSelectedListener != null && hasFocus()){
                itemSelectedListener.onSelectChange(integer);
            }
        });

        mHorizonGridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener(){
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);

                // Null children and views that are not item cards carry no item, so they are
                // ignored.
                if (child == null || !(child.itemView instanceof BaseItemCardView)) return;
                if(!hasFocus()){
                    return;
                }

                BaseItemCardView itemCardView = (BaseItemCardView) child.itemView;
                if (itemCardView.columnItem == null) {
                    return;
                }
                // Assumes the card's item is a ColumnItem_Trailer.
                setSelectedItem((ColumnItem_Trailer)itemCardView.columnItem);

                playView.setIndicatorSelected(position);
                scSelect.push(position);
            }
        });
    }


    @Override
    protected void onFocusObtain(boolean hasFocus) {
        if(hasFocus){
            if(playView!=null){
                Log.d("PlayRowView","hasFocus : "+ playView.getCurrentIndex());
                // Regaining focus re-sends the current index, so the listener reacts again after
                // the throttle even when the selection did not change.
                scSelect.push(playView.getCurrentIndex());
            }
        }else{
            if(itemSelectedListener!=null)
                itemSelectedListener.onFocusOut();
        }
    }

    Disposable disposableSelect ;

    @Override
    public void setItems(List<? extends ColumnItem> item) {
        setItems(item,false);
    }

    @Override
    public void setItems(List<? extends ColumnItem> item, boolean showMore) {
        // A null or empty list hides the whole row and leaves the play view untouched.
        if(item == null || item.size() == 0){
            setVisibility(View.GONE);
            return;
        }

        mHorizonGridView.setVisibility(View.GONE);

        // Returns early once the play view is attached, so repeated setItems calls reuse the same
        // view.
        addTitleView(true);
        if(playView.getItemData()==null)
            setSelectedItem(((ColumnItem_Trailer)item.get(0)));

        try {
            // If the current index is past the end of the new list, the exception is swallowed and
            // the old selection stays. For example, index 4 with 3 items.
            if(!playView.getItemData().equals(item.get(playView.getCurrentIndex()))){
                setSelectedItem(((ColumnItem_Trailer)item.get(playView.getCurrentIndex())));
            }
        }catch (Exception e){

        }


        playView.setIndicatorNum(item.size());
    }


    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);

        if(playView !=null){
            playView.onVisible(visible);
        }

    }

    private void addTitleView(boolean isOnce){
        // Only an attached play view counts as existing; a missing or detached one is replaced by
        // a new instance.
        if(playView!=null && playView.getParent() !=null){
            return;
        }
        if(isOnce){
            playView = new SinglePlayView(getContext(),isKids);
        }else{
            playView = new MultiPlayView(getContext());
        }

        if(isKids){
            playView.setVideoMaskDrawable(R.drawable.c_ui_mask_kids_banner);
        }else{
            playView.setVideoMaskDrawable(R.drawable.c_ui_mask_main_banner);
        }

        mTitleArea.addView(playView);

        // Applies settings stored by setPlayConfig, setPlayFragment and showVideoPoster before the
        // view existed.
        if(mPlayConfig!=null){
            playView.setPlayConfig(mPlayConfig);
        }

        if(mFragmentManager!=null && mPlayFragment!=null){
            playView.replaceFragment(mFragmentManager,mPlayFragment);

        }

        if(mShowPoster != null){
            playView.showVideoPoster(mShowPoster);
        }
    }

    private void setSelectedItem(ColumnItem_Trailer selectedItem){
        playView.setSelectedItem(selectedItem);
    }


    @Override
    public void setPlayConfig(IPlayConfig playConfig){
        this.mPlayConfig = playConfig;
        if(playView != null){
            playView.setPlayConfig(playConfig);
        }
    }


    @Override
    public void setListener(PlayRowListener listener) {
        this.itemSelectedListener = listener;
    }

    @Override
    public void setPlayFragment(FragmentManager fragmentManager, Fragment fragment) {
        // With a live play view the fragment goes straight in, and any stored pair is dropped.
        if(playView != null){
            playView.replaceFragment(fragmentManager,fragment);
            mFragmentManager = null;
            mPlayFragment = null;
        }else{
            mFragmentManager = fragmentManager;
            mPlayFragment = fragment;
        }

    }

    @Override
    public Fragment getPlayFragment(){
        // Returns null before setItems has created the play view.
        if(playView!=null)
            return playView.getPlayFragment();
        return null;
    }

    @Override
    public void removePlayFragment(FragmentManager fragmentManager){
        if(playView!=null)
            playView.removePlayFragment(fragmentManager);
    }

    @Override
    public void showVideoPoster(boolean display) {
        // Same deferral as setPlayFragment: applied now if possible, otherwise stored for
        // addTitleView.
        if(playView != null){
            playView.showVideoPoster(display);
            mShowPoster = null;
        }else{
            mShowPoster = display;
        }
    }
}
