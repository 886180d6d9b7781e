/*
 * A kids-styled variant of the VOD list screen. It picks the list fragment to build from the
 * display type and wires in a kids presenter. It loads a background image named in the launching
 * intent, then swaps in a focus highlight whose look depends on the focused view. configUI runs
 * the parent setup first, then binds the kids layout and replaces the inherited highlight view.
 * onKeyDown puts focus back on the list wrapper when nothing holds focus, then passes the key on.
 */
package com.cv.media.m.meta.vod.list.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.drawer.MenuViewNavigator;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.m.meta.databinding.ActivityVodListKidsBinding;
import com.cv.media.m.meta.vod.list.model.entity.EVodDisplayType;
import com.cv.media.m.meta.vod.list.presenter.KidsVodListPresenter;
import com.cv.media.m.meta.vod.list.presenter.VodListPresenter;
import com.cv.media.m.meta.vod.list.ui.fragment.KidsVodList_Fragment;
import com.cv.media.m.meta.vod.list.ui.fragment.KidsVodList_Menu_Fragment;
import com.cv.media.m.meta.vod.list.ui.fragment.VodListFragment;

@Deprecated
public class KidsVodListActivity extends VodListActivity {

    /**
     * Intent extra key whose string value is the background image URL; configUI reads it and hands
     * the same value to the presenter.
     */
    public static final String KEY_BG_KIDS = "KEY_BG_KIDS";
    ActivityVodListKidsBinding mActivityVodListKids;

    @Override
    public int getLayoutID() {
        return R.layout.activity_vod_list_kids;
    }

    /**
     * V1 and V2 get the menu fragment, V3 and V4 the plain kids list fragment; any other type
     * returns null without touching the IDs.
     */
    @Override
    protected VodListFragment createVodListFragment(EVodDisplayType type,
                                                    long playlistId,
                                                    long menuId,
                                                    long defaultSelectedItem) {
        VodListFragment fragment = null;
        switch (type) {
            case TYPE_LIST_V1:
            case TYPE_LIST_V2:
                fragment = new KidsVodList_Menu_Fragment();
                break;
            case TYPE_LIST_V3:
            case TYPE_LIST_V4:
                fragment = new KidsVodList_Fragment();
                break;
            default:
                return null;
        }
        // Reached only after a case set the fragment, so it is non-null here; the three IDs are
        // copied onto its fields before it is returned.
        fragment.mMainPlaylistId = playlistId;
        fragment.mMenuId = menuId;
        fragment.mDefaultSelectedItem = defaultSelectedItem;
        return fragment;
    }

    @Override
    protected VodListPresenter createPresenter() {
        // Builds the presenter from the fragment and home page fields that this class inherits.
        return new KidsVodListPresenter(this, mVodListFragment, mHomePage);
    }

    @Override
    public void configUI(View view) {
        // Parent setup runs first; mVodPresenter and mFocusHighLightView used below are inherited
        // fields.
        super.configUI(view);

        mActivityVodListKids = ActivityVodListKidsBinding.bind(view);
        // bgUrl is null when the extra is missing; it still goes to the URL helper and the
        // presenter, and the placeholder drawable shows until a load succeeds.
        String bgUrl = getIntent().getStringExtra(KEY_BG_KIDS);
        // Guards against a bound layout that lacks the background image view.
        if (null != mActivityVodListKids.ivVodListBg) {
            Glide.with(this)
                    .load(ImageLoaderHelper.getFullUrl(bgUrl, null))
                    .placeholder(R.drawable.mfc_kids_bg)
                    .into(mActivityVodListKids.ivVodListBg);
        }
        if (mVodPresenter instanceof VodListPresenter) {
            ((VodListPresenter) mVodPresenter).setBgUrl(bgUrl);
        }

        // Uniform inset applied only when the left-menu root takes focus.
        final int PADDING = getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_3);
        mFocusHighLightView = new FocusHighLightView(this) {

            @Override
            public View beforeHighLight(View old, View target) {

                // The navigator hook runs on every focus change, before the type checks below; the
                // first matching branch wins.
                MenuViewNavigator.beforeHighLight(KidsVodListActivity.this, old, target);
                //left-menu
                boolean isLeftMenu = target.getId() == R.id.rlRoot_LeftMenu;
                if (isLeftMenu) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setInsets(PADDING, PADDING, PADDING, PADDING);
                } else if (targetIsLeftMenuId(target)) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return null;
                } else if (target instanceof RadioButton) {
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_radiobtn_kid);
                    mFocusHighLightView.setInsets(0, 0, 0, 0);
                } else if (null != target && target.getId() == R.id.bt_clear) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return null;
                } else if (target instanceof AbsListView || target instanceof RecyclerView
                        || target instanceof ListView) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return null;
                } else if (null != target && target.getId() == R.id.video_filter) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return null;
                } else if (null != target && target.getId() == R.id.spinner_show_all_connected) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal_kid);
                } else {

                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal_kid);
                    // Insets are 5% of the size rounded up plus one pixel; a 200x100 view gives
                    // defX = 10 + 1 = 11 and defY = 5 + 1 = 6.
                    int defY = ((int) Math.ceil(target.getHeight() * 0.05f)) + 1;
                    int defX = ((int) Math.ceil(target.getWidth() * 0.05f)) + 1;
                    mFocusHighLightView.setInsets(defX, defY, defX, defY);
                }
                return target;
            }

            @Override
            public void afterHighLight(View target) {

            }
        };
        mFocusHighLightView.in(this);
    }

    /**
     * True only for the eight global menu item IDs; a null target returns false.
     */
    private boolean targetIsLeftMenuId(View target) {
        if (null != target && target.getId() == R.id.c_ui_menu_search) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_home) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_cloud) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_message) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_user) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_pay) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_setting) {
            return true;
        } else if (null != target && target.getId() == R.id.c_ui_menu_help) {
            return true;
        }
        return false;
    }

    /**
     * Empty override skips the parent's background setup; the kids background is loaded in
     * configUI instead.
     */
    @Override
    protected void initBackground() {
        //do nothing
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When no view has focus, the list wrapper gets focus before the parent handles the key,
        // so the key has a target.
        View v = getCurrentFocus();
        if (null == v) {
            mVodListFragment.mVodListWrapper.requestFocus();
        }
        return super.onKeyDown(keyCode, event);
    }
}
