/*
 * Base fragment for a paged profile list with a slide-in side menu. initView connects the content
 * list (a grid by default) and the menu list to their adapters, layout managers and a shared
 * spacing decoration. initData requests the first page and subscribes to this fragment's view
 * model and to the activity-scoped ProfileActivityViewModel. An item click deletes the item in
 * delete mode and otherwise goes to onDataClicked. The menu either enters delete mode or asks to
 * delete everything, and the back and left keys act only in the fragment whose profile type
 * matches the activity's selected menu position. Subclasses supply the views, adapter, type and
 * footer rule.
 */
package com.cv.media.m.profile.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cv.media.aar.R;
import com.cv.media.c.profile.bean.ProfileType;
import com.cv.media.c.ui.dialog.NoticeDialog;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.lib.mvx.mvvm.HolderRecyclerAdapter;
import com.cv.media.lib.mvx.mvvm.MVVMBaseFragment;
import com.cv.media.lib.ui.recyclerview.RecyclerViewTV;
import com.cv.media.m.profile.BR;
import com.cv.media.m.profile.adapter.ProfileAlbumAdapter;
import com.cv.media.m.profile.adapter.ProfileMenuAdapter;
import com.cv.media.m.profile.utils.CommonUtils;
import com.cv.media.m.profile.view.DataFixLayoutManger;
import com.cv.media.m.profile.view.FooterView;
import com.cv.media.m.profile.view.GridDataFixLayoutManger;
import com.cv.media.m.profile.viewmodel.ProfileActivityViewModel;
import com.cv.media.m.profile.viewmodel.ProfileAlbumViewModel;

import java.util.List;

public abstract class ProfileAlbumFragment<D, VM extends ProfileAlbumViewModel<D>, VD extends ViewDataBinding>
        extends MVVMBaseFragment<VM, VD> {
    /**
     * Number of grid columns; the footer also spans this many columns so it fills its own row.
     */
    private static final int LINE_ITEM_SIZE = 5;
    private LinearLayoutManager mMenuLayoutManager;
    private DataFixLayoutManger mProfileLayoutManager;
    private GridLayoutManager mGridLayoutManager;

    private ProfileMenuAdapter mMenuAdapter;
    private RecyclerView.ItemDecoration mVerticalMargin;
    protected ProfileActivityViewModel mActivityViewModel;

    @Override
    protected void initView() {
        // Scoped to the host activity, so every profile fragment of that activity shares this
        // instance; the cast requires the context to be a FragmentActivity.
        mActivityViewModel = new ViewModelProvider((FragmentActivity)getContext()).get(
                ProfileActivityViewModel.class);

        mProfileLayoutManager = new DataFixLayoutManger(getContext());
        mProfileLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMenuLayoutManager = new LinearLayoutManager(getContext());
        mMenuLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // One decoration is shared by both lists and adds c_ui_sm_5 above and below each item, so
        // two neighbouring items end up twice that distance apart.
        mVerticalMargin = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(0,
                        UiUtils.getDimensionPixelSize(getContext(),
                                R.dimen.c_ui_sm_5),
                        0,
                        UiUtils.getDimensionPixelSize(getContext(),
                                R.dimen.c_ui_sm_5));
            }
        };

        mMenuAdapter = new ProfileMenuAdapter(getContext());
        // getAdapter is created lazily by the subclass, so this call and the later listener setup
        // in initListener reach the same adapter instance.
        profileRecyclerList().setAdapter(getAdapter());
        profileRecyclerList().setLayoutManager(getProfileLayoutManager());
        profileRecyclerList().addItemDecoration(mVerticalMargin);
        ((SimpleItemAnimator) profileRecyclerList().getItemAnimator())
                .setSupportsChangeAnimations(false);

        menuRecyclerList().setAdapter(mMenuAdapter);
        menuRecyclerList().setLayoutManager(mMenuLayoutManager);
        menuRecyclerList().addItemDecoration(mVerticalMargin);
        // The menu contents come from CommonUtils.getProfileMenu; only keys 0 and 1 are handled in
        // the menu click listener below.
        mMenuAdapter.updateList(CommonUtils.getProfileMenu());
    }

    @Override
    protected void initData() {
        // True requests the initial page; the paging callback passes false for the following
        // pages.
        mViewModel.loadPageData(true);
        initListener();
    }

    private void initListener() {
        mViewModel.getProfileDataList().observe(this, list -> {
            // Emissions that arrive while the view model's whole-adapter flag is false are ignored
            // here; the delete-all path sets the flag before deleting so that the emptied list
            // reaches the adapter.
            if (mViewModel.isNeedNotifyWholeAdapter()) {
                if(mViewModel.hasNextPageData()){
                    // Load-more completion is reported to the list only while the view model says
                    // another page exists.
                    profileRecyclerList().setOnLoadMoreComplete();
                }

                getAdapter().updateList(list);
                // A null list counts as size 0 for the footer decision.
                checkFooter(list == null ? 0 : list.size());
            }
        });

        mViewModel.getShowRightMenu().observe(this, show -> {
            // The menu state is mirrored into the activity view model, keyed by profile type,
            // before the menu animates.
            mActivityViewModel.setRightMenuShow(getProfileType(), show);
            changeMenu(show);
        });

        mViewModel.getInDeleteMode().observe(this, isDelete -> {
            getAdapter().setDeleteMode(isDelete);
        });

        mActivityViewModel.isBackKeyPressed().observe(this, pressed -> {
            // Every profile fragment observes the same activity LiveData, so this check lets only
            // the fragment whose type ordinal equals the selected menu position react.
            if(pressed && mActivityViewModel.getSelectMenuPos().getValue() == getProfileType().ordinal()){
                // Back closes the menu, leaves delete mode and clears the activity's edit flag for
                // this type.
                mViewModel.setRightMenuStatus(false);
                mViewModel.setDeleteMode(false);
                mActivityViewModel.setInEditMode(getProfileType(), false);
            }
        });

        mActivityViewModel.isLeftKeyPressed().observe(this, pressed -> {
            if(pressed && mActivityViewModel.getSelectMenuPos().getValue() == getProfileType().ordinal()){
                // Left only closes the menu; delete mode stays as it is.
                mViewModel.setRightMenuStatus(false);
                mActivityViewModel.setRightMenuShow(getProfileType(), false);
            }
        });

        getAdapter().setOnItemClickListener(new HolderRecyclerAdapter.OnItemClickListener<D>() {
            @Override
            public void onItemClick(D data, int position) {
                if (mViewModel.getInDeleteMode().getValue()) {
                    // The row is removed from the adapter first so the list updates at once; the
                    // view model is told afterwards.
                    getAdapter().removeItem(position);
                    mViewModel.deleteItem(data);
                } else {
                    onDataClicked(data);
                }
            }

            @Override
            public void onItemLongClick(D data, int position) {
                onItemLongClicked(data);
            }
        });

        profileRecyclerList().setPagingableListener(new RecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems(RecyclerViewTV.OnPagingCompleteListener listener) {
                // The completion listener argument is not used; completion is reported through
                // setOnLoadMoreComplete in the list observer.
                mViewModel.loadPageData(false);
            }

            @Override
            public void onVisibleChange(int lastVisibleItem) {

            }
        });

        mMenuAdapter.setOnItemClickListener(menuItem -> {
            switch (menuItem.key) {
                // enter delete mode
                case 0:
                    // The menu is closed before delete mode is switched on and the activity is
                    // marked as editing.
                    mViewModel.setRightMenuStatus(false);
                    mViewModel.setDeleteMode(true);
                    mActivityViewModel.setInEditMode(getProfileType(), true);
                    break;
                // delete all items
                case 1:
                    mViewModel.setRightMenuStatus(false);
                    // Nothing is deleted here; deletion happens only on the dialog's positive
                    // button.
                    showDeleteAllDialog();
                    break;
                default:
                    break;
            }
        });

        // The delete icon opens the right menu rather than deleting anything.
        profileDeleteIcon().setOnClickListener(v -> {
            mViewModel.openRightMenu();
        });
    }

    /**
     * A new footer is built on each whole-list update when showFooter allows one, and it is
     * removed otherwise.
     */
    private void checkFooter(int size) {
        if (!showFooter(size)) {
            getAdapter().setFooterView(null);
            return;
        }

        FooterView footerView = new FooterView(getContext());
        // Back-to-top sequence: focus moves to the placeholder, the list jumps to position 0 after
        // 50 ms, and after 200 ms the placeholder gives up focus and the list takes it back.
        footerView.setFooterClickListener(() -> {
            profileFocusPlaceHolder().setFocusable(true);
            profileFocusPlaceHolder().requestFocus();
            profileRecyclerList().postDelayed(() -> profileRecyclerList().scrollToPosition(0),
                    50);
            profileRecyclerList().postDelayed(() -> {
                profileFocusPlaceHolder().setFocusable(false);
                profileRecyclerList().requestFocus();
            }, 200);
        });

        getAdapter().setFooterView(footerView);
    }

    /**
     * By default a long press opens the right menu; subclasses may override this.
     */
    protected void onItemLongClicked(D data) {
        mViewModel.setRightMenuStatus(true);
    }

    public abstract void onDataClicked(D data);

    /**
     * Showing the menu fades it in, keeps the end state and focuses it. Hiding it starts the
     * fade-out, then after 50 ms hides the view and returns focus to the content list.
     */
    private void changeMenu(boolean show) {
        if (show) {
            Animation animation =
                    AnimationUtils.loadAnimation(getActivity(), R.anim.c_ui_menu_fade_in);
            animation.setFillAfter(true);
            menuRecyclerList().setVisibility(View.VISIBLE);
            menuRecyclerList().setAnimation(animation);
            menuRecyclerList().requestFocus();
        } else {
            Animation animation =
                    AnimationUtils.loadAnimation(getActivity(), R.anim.c_ui_menu_fade_out);
            menuRecyclerList().setAnimation(animation);
            menuRecyclerList().postDelayed(() -> {
                menuRecyclerList().setVisibility(View.GONE);
                profileRecyclerList().requestFocus();
            }, 50);
        }
    }

    private void showDeleteAllDialog() {
        NoticeDialog.builder(getContext())
                .setTitle(R.string.profile_dialog_common_notice)
                .setMsg(R.string.profile_confirm_delete_all_item)
                .setPositiveButton(R.string.profile_yes,
                        (view -> {
                            // The flag is set before deleteAllItem so that the resulting list
                            // emission passes the observer's check.
                            mViewModel.setNeedNotifyWholeAdapter(true);
                            mViewModel.deleteAllItem();
                        }))
                .setNegativeButton(R.string.profile_cancel, null)
                .show();
    }

    @Override
    protected boolean allowLazy() {
        // Returns true, opting into the base fragment's lazy mode.
        return true;
    }

    @Override
    public int getBindingVariable() {
        // The layout binding exposes the view model under the variable viewModel.
        return BR.viewModel;
    }

    public abstract RecyclerViewTV profileRecyclerList();

    public abstract View profileFocusPlaceHolder();

    public abstract RecyclerViewTV menuRecyclerList();

    public abstract ProfileAlbumAdapter getAdapter();

    public abstract ProfileType getProfileType();

    public abstract ImageView profileDeleteIcon();

    public abstract boolean showFooter(int currentSize);

    /**
     * The return type is LinearLayoutManager because GridLayoutManager extends it. The grid
     * manager is built once and cached, and the linear path uses the DataFixLayoutManger built in
     * initView.
     */
    private LinearLayoutManager getProfileLayoutManager() {
        if (!showAsGridList()) {
            return mProfileLayoutManager;
        }

        if (mGridLayoutManager == null) {
            mGridLayoutManager =
                    new GridDataFixLayoutManger(getContext(), LINE_ITEM_SIZE, profileRecyclerList());
            // Each item takes 1 of the 5 spans, so a row holds 5 items. View type 1 (the footer)
            // takes all 5 spans; for example, 17 items fill rows of 5, 5, 5 and 2, and the footer
            // then goes on a row of its own.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // footer view type spans the whole row
                    if (getAdapter().getItemViewType(position) == 1) {
                        return LINE_ITEM_SIZE;
                    }
                    return 1;
                }
            });
        }
        return mGridLayoutManager;
    }

    /**
     * Subclasses can override this to return false to get a vertical linear list instead of the
     * grid.
     */
    public boolean showAsGridList(){
        return true;
    }

}
