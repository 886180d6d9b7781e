/*
 * Shows a special-topic playlist with a title, a description, a backdrop, a horizontal row of
 * videos and a favorites button. startActivity packs the arguments into intent extras. configUI
 * then reads them back and builds the screen in a fixed order: intent, views, listeners, data,
 * highlight. The video list is requested once on open, and the first non-empty response fills the
 * adapter. After the first layout, focus goes to the first item or to the favorite button.
 * Favorite state is read through DetailHelper on an IO thread, and the button label is updated on
 * the main thread.
 */
package com.cv.media.m.meta.vod.list.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.PlaylistVideos;
import com.cv.media.c.meta.model.ResponseData;
import com.cv.media.c.meta.model.VideoList;
import com.cv.media.c.meta.utils.TransformUtils;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.metric.manager.MetricManager;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.recyclerview.LinearLayoutManagerTV;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.vod.app.MetaDataUtils;
import com.cv.media.m.meta.vod.aroute.MetaManagerService;
import com.cv.media.m.meta.vod.detail.DetailHelper;
import com.cv.media.m.meta.vod.list.model.entity.VodDataInfo;
import com.cv.media.m.meta.vod.list.model.entity.VodTypeInfo;
import com.cv.media.m.meta.vod.list.ui.adapter.VodTypeRecycleAdapter;
import com.cv.media.m.meta.vod.list.widget.InsetDecoration;
import com.cv.media.m.meta.vod.recycle.FocusRecyclerViewTV;
import com.cv.media.m.meta.vod.utils.UiUtils;
import com.cv.media.m.meta.vod.view.MetaRecyclerViewTV;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialTopicActivity extends BaseActivity {

    private static final String TAG = SpecialTopicActivity.class.getSimpleName();
    /**
     * Set after the first layout that has children, so the initial focus step runs once per
     * activity.
     */
    private boolean mVodListFirstLoaded = false;

    /**
     * Keys shared by startActivity and initIntent; a value changed on one side must change on the
     * other.
     */
    private static final class EXTRA_KEY {
        static final String TYPE = "TYPE";
        static final String ID = "ID";
        static final String NAME = "Name";
        static final String DESCRIPTION = "Description";
        static final String BACKDROP = "BackDrop";
        static final String IS_AWARD_INVISIBLE = "isAwardInvisible";
    }

    private ImageView stBgIv;
    private TextView tvTitle;
    private TextView tvDescription;
    private Button btFavorite;
    private FocusRecyclerViewTV stDetailGv;
    private String mVideoType;
    private long mStId;
    private String mName;
    private String mDescription;
    private String mBackDrop;
    private boolean isAwardInvisible;
    /**
     * Page number and page size sent with the list request.
     */
    private int pageIndex = 1;
    private static final int PAGE_SIZE = 50;
    /**
     * Starts as the adapter's list; onResponse may replace it with the response list and push that
     * to the adapter. The click handler indexes it by position, so it must match what the adapter
     * shows.
     */
    private List<VodDataInfo> vodData = new ArrayList<VodDataInfo>();
    private VodTypeRecycleAdapter vodTypeAdapter;
    FocusHighLightView mFocusHighLightView;
    /**
     * Static Album written by initAlbum on every launch and every initIntent. Each call creates a
     * new object, so mAlbum keeps the instance taken in initIntent even if another launch rebuilds
     * the static one.
     */
    private static Album album;
    private Album mAlbum;

    private Animation mFocusedAnimationForHighLight;

    public static void startActivity(Context context, String videoType, long videoId,
                                     String title, String description, String backdrop, boolean isAwardInvisible) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY.TYPE, videoType);
        bundle.putLong(EXTRA_KEY.ID, videoId);
        bundle.putString(EXTRA_KEY.NAME, title);
        bundle.putString(EXTRA_KEY.DESCRIPTION, description);
        bundle.putString(EXTRA_KEY.BACKDROP, backdrop);
        bundle.putBoolean(EXTRA_KEY.IS_AWARD_INVISIBLE, isAwardInvisible);
        // Builds the static album before launching; initIntent rebuilds it from the extras anyway.
        initAlbum(videoType, videoId, title, description, backdrop, isAwardInvisible);
        Intent intent = new Intent(context, SpecialTopicActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies type, ID, title and backdrop into a new Album; the description and award flag
     * parameters are not set on it.
     */
    private static void initAlbum(String videoType, long videoId, String title,
                                  String description, String backdrop, boolean isAwardInvisible) {
        album = new Album();
        album.setVideoType(videoType);
        album.setMetaId(videoId);
        album.setTitle(title);
        album.setBackDrop(backdrop);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_special_topic;
    }

    @Override
    public void configUI(View view) {
        // Views must be found before setListener uses stDetailGv and btFavorite. The adapter is
        // created in setListener before initData starts the request whose response calls
        // changData.
        initIntent();
        findViewById();
        setListener();
        initData();
        setHighLight();
    }

    protected void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mVideoType = intent.getStringExtra(EXTRA_KEY.TYPE);
            // A missing ID extra defaults to 0, and that 0 then goes into the album and the list
            // request.
            mStId = intent.getLongExtra(EXTRA_KEY.ID, 0);
            mName = intent.getStringExtra(EXTRA_KEY.NAME);
            mDescription = intent.getStringExtra(EXTRA_KEY.DESCRIPTION);
            mBackDrop = intent.getStringExtra(EXTRA_KEY.BACKDROP);
            isAwardInvisible = intent.getBooleanExtra(EXTRA_KEY.IS_AWARD_INVISIBLE, false);
        }
        // Runs even without an intent, in which case the fields stay null, 0 or false.
        initAlbum(mVideoType, mStId, mName, mDescription, mBackDrop, isAwardInvisible);
        mAlbum = album;
        Logger.i(TAG, "stId：" + mStId + ",name : " + mName
                + ",description :" + mDescription + ",backdrop : " + mBackDrop + "");
    }

    protected void setHighLight() {
        final int PADDING = getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_3);
        // One breathing animation instance is shared by every highlighted item.
        mFocusedAnimationForHighLight = AnimationUtils.loadAnimation(this, R.anim.list_breathing);
        mFocusHighLightView = new FocusHighLightView(this) {
            @Override
            public View beforeHighLight(View old, View target) {
                // List containers and the favorite button get the transparent background and
                // return null rather than the target.
                if (target instanceof AbsListView
                        || target instanceof RecyclerView
                        || target instanceof ListView) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return null;
                } else if (null != target && target.getId() == R.id.bt_favorites) {
                    mFocusHighLightView.setBackground(null);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                    return null;
                } else if (target instanceof LinearLayout
                        || (target instanceof FrameLayout && target.getId() == -1)) {
                    mFocusHighLightView.setInsets(PADDING);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal);
                    mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                } else {
                    mFocusHighLightView.setInsets(PADDING);
                    mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal);
                    mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                }
                return target;
            }

            @Override
            public void afterHighLight(View target) {

            }
        };
        mFocusHighLightView.in(this);
    }

    protected void setListener() {
        LinearLayoutManagerTV linearLayoutManager = new LinearLayoutManagerTV(this) {

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);

                // Waits for the first layout with at least one child. The post runs the focus
                // request after the current layout pass completes.
                if (stDetailGv.getChildCount() > 0 && !mVodListFirstLoaded) {
                    mVodListFirstLoaded = true;
                    stDetailGv.post(() -> {
                        View view = stDetailGv.getLayoutManager().findViewByPosition(0);
                        // If position 0 has no view yet, focus falls back to the favorite button.
                        // In both cases the button is made focusable only at this point.
                        if (view != null) {
                            view.requestFocus();
                            btFavorite.setFocusable(true);
                            btFavorite.setFocusableInTouchMode(true);
                        } else {
                            btFavorite.setFocusable(true);
                            btFavorite.setFocusableInTouchMode(true);
                            btFavorite.requestFocus();
                        }
                    });
                }
            }
        };

        stDetailGv.setSelectedItemAtCentered(true);
        stDetailGv.setScrollVelocityFactor(19000);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setMyRecyclerView(stDetailGv);
        stDetailGv.setLayoutManager(linearLayoutManager);
        // Adds a right-side gap of c_ui_sm_16 after each item.
        stDetailGv.addItemDecoration(new InsetDecoration(new Rect(0, 0,
                UiUtils.getDimensionPixelSize(this, R.dimen.c_ui_sm_16), 0)));
        // The cast holds because vodData is created as an ArrayList.
        vodTypeAdapter = new VodTypeRecycleAdapter(this, (ArrayList<VodDataInfo>) vodData, 1);
        stDetailGv.setAdapter(vodTypeAdapter);
        stDetailGv.setOnItemListener(new MetaRecyclerViewTV.OnItemListener() {
            @Override
            public void onItemSelected(MetaRecyclerViewTV parent, View itemView, int position) {
                itemView.setSelected(true);
            }

            @Override
            public void onItemPreSelected(MetaRecyclerViewTV parent, View itemView, int position) {
                itemView.setSelected(false);
            }

            @Override
            public void onReviseFocusFollow(MetaRecyclerViewTV parent, View itemView, int position) {
            }
        });
        stDetailGv.setOnItemClickListener((parent, itemView, position) -> {

            // The position indexes vodData directly, so the list must be the one the adapter
            // displays.
            VodDataInfo vodDataInfo = vodData.get(position);
            long videoId = vodDataInfo.getVideoID();
            vodDataInfo.getVideoType();
            // Records a play action tagged with the topic ID as a string before the detail route
            // opens.
            MetricManager.getInstance().savePlayAction("SpecialTopic", String.valueOf(mStId));
            ARouter.getInstance()
                    .build("/vod/detail")
                    .withLong("VIDEO_ID", videoId)
                    .navigation(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        setFavoriteButton();
    }

    private void setFavoriteButton() {
        // The initial label is requested first; the click listener is attached right after,
        // without waiting for that query.
        initFavorite();

        btFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFavorite();
            }
        });
    }

    /**
     * Re-queries the stored state at click time instead of trusting the label: true removes the
     * favorite, false adds it. The write runs on a background thread while the label and toast
     * update at once, without waiting for it.
     */
    private void onClickFavorite() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Integer integer) throws Exception {
                        Album album1 = DetailHelper.queryAlbumById(mAlbum.getMetaId());

                        // A missing album, or inFavorite other than 1, counts as not in favorites.
                        return album1 != null && album1.getInFavorite() == 1;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            DetailHelper.removeFavorite(mAlbum);
                        }
                    });
                    btFavorite.setText(R.string.vod_detail_btn_not_in_favorite);
                    ToastUtils.showToast(SpecialTopicActivity.this, getString(R.string.vod_detail_removed_from_favorite), R.drawable.meta_toast_smile);
                } else {
                    ThreadUtils.execute(new Runnable() {
                        @Override
                        public void run() {
                            DetailHelper.addFavorite(mAlbum);
                        }
                    });
                    btFavorite.setText(R.string.vod_detail_btn_in_favorite);
                    ToastUtils.showToast(SpecialTopicActivity.this, getString(R.string.vod_detail_added_to_favorite), R.drawable.meta_toast_smile);
                }
            }
        }, throwable -> Logger.e(TAG, "favorite query failed"));
    }

    /**
     * Sets the button label from the stored favorite state, querying on an IO thread and updating
     * on the main thread.
     */
    private void initFavorite() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Integer integer) throws Exception {
                        Album album1 = DetailHelper.queryAlbumById(mAlbum.getMetaId());

                        return album1 != null && album1.getInFavorite() == 1;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    btFavorite.setText(R.string.vod_detail_btn_in_favorite);
                } else {
                    btFavorite.setText(R.string.vod_detail_btn_not_in_favorite);
                }
            }
        });
    }

    /**
     * Any exception while setting texts, loading the backdrop or starting the request is logged
     * and swallowed.
     */
    protected void initData() {
        try {
            tvTitle.setText(mName);
            tvDescription.setText(mDescription);
            ImageLoaderHelper.displayImage(this, mBackDrop, stBgIv, R.drawable.video_details_bg, ImageLoaderHelper.PicOptions.Screen);
            getDataFromServer();
        } catch (Exception e) {
            Logger.e(TAG, "initData exception");
        }
    }

    private void getDataFromServer() {
        // The progress dialog is closed in both the success and the error consumer.
        showProgressDialog();
        MetaManagerService.getInstance().getVideoList3(mStId, pageIndex, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseData<VideoList>>() {
                               @Override
                               public void accept(ResponseData<VideoList> dataList) throws Exception {
                                   // Converts the raw response into the single-playlist shape
                                   // using a TypeToken for the generic type.
                                   ResponseDataSingle<PlaylistVideos> results
                                           = (ResponseDataSingle<PlaylistVideos>) TransformUtils.to(dataList,
                                           new TypeToken<ResponseDataSingle<PlaylistVideos>>() {
                                           }.getType());

                                   closeProgressDialog();
                                   onResponse(results);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable retrofitError) throws Exception {
                                closeProgressDialog();
                            }
                        });
    }

    /**
     * A null conversion is only logged. Data is applied only while vodData is empty, so a later
     * response does not replace a filled list, and exceptions here are swallowed.
     */
    private void onResponse(ResponseDataSingle<PlaylistVideos> responseDataList) {
        try {
            VodTypeInfo response = MetaDataUtils.convertToVodTypeInfo(responseDataList);
            if (response == null) {
                Logger.v(TAG, "获取数据失败！dataCallBack...pageIndex=" + pageIndex);
            } else if (vodData.size() == 0) {
                vodData = response.getData();
                vodTypeAdapter.changData((ArrayList<VodDataInfo>) vodData);
            }
        } catch (Exception e) {

        }
    }

    protected void showProgressDialog() {
        ProgressManager.showProgressDialog(this);
    }

    protected void closeProgressDialog() {
        ProgressManager.closeProgressDialog(this);
    }

    /**
     * IDs come from layout_special_topic; this must run before setListener and initData touch
     * these views.
     */
    protected void findViewById() {
        tvTitle = findViewById(R.id.tv_series_title);
        tvDescription = findViewById(R.id.st_description);
        btFavorite = findViewById(R.id.bt_favorites);
        stDetailGv = findViewById(R.id.st_detail);
        stBgIv = findViewById(R.id.st_bg);
    }
}
