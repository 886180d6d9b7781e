/*
 * initData stores the intent's ids in MfcDetailHelper, registers the observers, wires the buttons
 * and rows, and then starts the view model. From then on, each LiveData publication refills an
 * adapter or updates views. The season observer and season clicks share mSeasons and mShownSeason,
 * which the episode row and the cache picker read. Cast clicks resolve through mCastPeople, which
 * is kept in the cast row's order. A focused trailer gets a player fragment in its own container,
 * held in mTrailerFragment and mTrailerPlayer until stopTrailer removes it.
 */
package com.cv.media.m.meta.vod.detail;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.dao.enums.EnumDataType;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.meta.model.MediaMeta;
import com.cv.media.c.meta.model.PersonBase;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.Trailer;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.c.interfaces.service.play.IPlayService;
import com.cv.media.c.interfaces.service.play.IVodPlayCallback;
import com.cv.media.c.interfaces.service.play.IVodPlayer;
import com.cv.media.c.server.model.TrailerInfo;
import com.cv.media.c.server.model.Album;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.BR;
import com.cv.media.m.meta.databinding.MMetaLayoutAwardBinding;
import com.cv.media.m.meta.databinding.MMetaLayoutParentGuideBinding;
import com.cv.media.m.meta.databinding.MMetaLayoutUserReviewBinding;
import com.cv.media.m.meta.databinding.MMetaVodDetailBinding;
import com.cv.media.m.meta.databinding.MMetaVodDetailsRatingDialogBinding;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The title detail screen (m_meta_vod_detail, variable detailMeta): reads the title from the
 * intent (VIDEO_ID, IMDB_ID, DISPLAY_MODE), lets {@link BaseDetailViewModel} load it, and shows
 * what the view model publishes: the title's info, seasons and episodes, cast and similar titles,
 * the play source dialog, toasts. Play, source choice, favourite, watch list, rating and episode
 * clicks go to the view model; a ready play list goes to {@link DetailHelper#startPlayActivity}. The quick-play screen
 * ({@link VodDetailActivityTrans}) plays as soon as the title is loaded.
 */
public class BaseVodDetailActivity extends MVVMBaseActivity<BaseDetailViewModel, ViewDataBinding> {
    private static final String TAG = "BaseDetail";

    private PlaySourceDialog mPlaySourceDialog;
    private Dialog mRatingDialog;
    private ArrayObjectAdapter mSeasonAdapter;
    private ArrayObjectAdapter mEpisodeAdapter;
    private ArrayObjectAdapter mCastAdapter;
    private ArrayObjectAdapter mSimilarAdapter;
    private ArrayObjectAdapter mTrailerAdapter;
    /**
     * Set by previewTrailer and cleared by stopTrailer. Its player arrives later through the play
     * callback, so this can be non-null while mTrailerPlayer is still null.
     */
    private Fragment mTrailerFragment;
    private IVodPlayer mTrailerPlayer;
    /**
     * Same people in the same order as mCastAdapter, so a selected cast row position picks the
     * person whose id opens the star page.
     */
    private final List<PersonBase> mCastPeople = new ArrayList<>();
    private DetailSeasonPresenter mSeasonPresenter;
    /**
     * Never null, because a null season list is stored as an empty one. Its order matches
     * mSeasonAdapter, so a selected season row position indexes into it.
     */
    private List<SeasonMeta> mSeasons = new ArrayList<>();
    /**
     * The season whose episodes the episode row shows. It is set by the season observer and by
     * season clicks, and read by the cache picker.
     */
    private SeasonMeta mShownSeason;

    @Override
    public int getLayoutID() {
        return R.layout.m_meta_vod_detail;
    }

    @Override
    protected int getBindingVariable() {
        return BR.detailMeta;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // -1 when the intent carries no id. In that case the history fetch below is skipped.
        long videoId = intent.getLongExtra("VIDEO_ID", -1);
        String imdbId = intent.getStringExtra("IMDB_ID");
        String displayMode = intent.getStringExtra("DISPLAY_MODE");
        // A missing or empty DISPLAY_MODE becomes "hide3d" before it reaches the view model.
        if (TextUtils.isEmpty(displayMode)) {
            displayMode = "hide3d";
        }
        Logger.i(TAG, "------>initData() videoId = " + videoId + ", imdbId = " + imdbId);

        // The profile and history stored by MfcDetailHelper are reset here, so values kept from an
        // earlier title are not read before this title's own arrive.
        MfcDetailHelper.setVideoId(videoId);
        MfcDetailHelper.setImdbId(imdbId);
        MfcDetailHelper.setProfileInfo(null);
        MfcDetailHelper.setHistoryInfo(null);

        // Observers go in before the views exist. The season and episode observers therefore check
        // the adapters for null.
        observeViewModel();
        if (mBinding instanceof MMetaVodDetailBinding) {
            initViews((MMetaVodDetailBinding) mBinding);
        }

        // The last argument is true only on the quick-play screen, which is a
        // VodDetailActivityTrans.
        mViewModel.initData(videoId, imdbId, displayMode, this instanceof VodDetailActivityTrans);
        if (videoId != -1) {
            mViewModel.fetchHistoryInfo();
        }
    }

    private void observeViewModel() {
        mViewModel.detailMediaMetaLiveData.observe(this, mediaMeta -> {
            // The helper's ids are replaced by those of the title actually published, which may
            // differ from the intent's. The profile fetch follows these new ids.
            MfcDetailHelper.setCurMediaMeta(mediaMeta);
            MfcDetailHelper.setVideoId(mediaMeta.getMetaId());
            MfcDetailHelper.setImdbId(mediaMeta.getImdbId());
            mViewModel.fetchProfileInfo();
            if (mBinding instanceof MMetaVodDetailBinding) {
                showDetail((MMetaVodDetailBinding) mBinding, mediaMeta);
            }
        });
        mViewModel.mSeasonListLiveData.observe(this, seasons -> {
            MfcDetailHelper.setCurSeasonMetaList(seasons);
            // A null list is stored as an empty one, so the size checks in the season click
            // handler and openCachePicker still work.
            mSeasons = seasons != null ? seasons : new ArrayList<>();
            if (mSeasonAdapter != null) {
                mSeasonAdapter.clear();
                mSeasonAdapter.addAll(0, mSeasons);
            }
            // the detail brings the episodes of the season it opens on
            mShownSeason = mViewModel.getLatestSeasonDo();
            // A non-null mEpisodeAdapter means initViews has run, and initViews also creates
            // mSeasonPresenter.
            if (mShownSeason != null && mEpisodeAdapter != null) {
                mSeasonPresenter.setCurCheckSeasonNo(mShownSeason.getSeasonNo());
                mEpisodeAdapter.clear();
                mEpisodeAdapter.addAll(0, DetailHelper.getSortEpisodeList(mShownSeason));
            }
        });
        mViewModel.mEpisodeLiveData.observe(this, state -> {
            // Every publication replaces the whole episode row. A null episode list leaves the row
            // as it was.
            if (mEpisodeAdapter != null && mViewModel.mEpisodeLiveData.getEpisodes() != null) {
                mEpisodeAdapter.clear();
                mEpisodeAdapter.addAll(0, mViewModel.mEpisodeLiveData.getEpisodes());
            }
        });
        mViewModel.profileInfoLiveData.observe(this, profileInfo -> {
            MfcDetailHelper.setProfileInfo(profileInfo);
            Album album = mViewModel.getAlbum();
            if (album != null && profileInfo != null) {
                // The album keeps the favourite state as 1 or 0. A null getHasFavored counts as
                // not favoured, both here and for the button below.
                album.inFavorite = Boolean.TRUE.equals(profileInfo.getHasFavored()) ? 1 : 0;
            }
            showFavorite(profileInfo != null && Boolean.TRUE.equals(profileInfo.getHasFavored()));
        });
        mViewModel.historyInfoLiveData.observe(this, history -> {
            MfcDetailHelper.setHistoryInfo(history);
            showPlayedEpisode(history);
        });
        mViewModel.favStatus.observe(this, this::showFavorite);
        // The published value itself is not used. Every field needed to start the player is read
        // from playInfoLiveData, plus the view model's album.
        mViewModel.playInfoLiveData.observe(this, index -> DetailHelper.startPlayActivity(this,
                mViewModel.playInfoLiveData.getPlayInfoList(),
                mViewModel.playInfoLiveData.getPlayIndex(),
                mViewModel.playInfoLiveData.getDisplayMode(),
                mViewModel.playInfoLiveData.getPlayMetricInfo(),
                mViewModel.playInfoLiveData.getMediaMeta(),
                mViewModel.getAlbum()));
        mViewModel.showPlaySourceDialogInfo.observe(this, show -> {
            try {
                // The dialog is built once and reused. Each publication reloads its sources and
                // resolutions and shows it again.
                if (mPlaySourceDialog == null) {
                    mPlaySourceDialog = new PlaySourceDialog(this);
                }
                mPlaySourceDialog.updatePlaySource(mViewModel.showPlaySourceDialogInfo.getPlaySourceMap());
                mPlaySourceDialog.updateResolutionSource(mViewModel.showPlaySourceDialogInfo.getPlayResolutionMap());
                mPlaySourceDialog.setPlaySource(mViewModel.showPlaySourceDialogInfo.getPlayInfo(),
                        mViewModel.showPlaySourceDialogInfo.getCloudPlaySources(),
                        mViewModel.showPlaySourceDialogInfo.getPlaySourceChooser());
                mPlaySourceDialog.show();
            } catch (Exception e) {
                Logger.e(TAG, "play source dialog: " + e.getMessage());
            }
        });
        mViewModel.errToastString.observe(this, message ->
                ToastUtils.showToast(this, message, R.drawable.c_ui_toast_err));
        mViewModel.smileToastString.observe(this, message ->
                ToastUtils.showToast(this, message, R.drawable.meta_toast_smile));
        mViewModel.finishVodDetail.observe(this, finish -> {
            // Only an explicit TRUE closes the screen; false or null is ignored.
            if (Boolean.TRUE.equals(finish)) {
                finish();
            }
        });
        mViewModel.isLoading().observe(this, isLoading -> {
            if (isLoading) {
                ProgressManager.showProgressDialog(this);
            } else {
                ProgressManager.closeProgressDialog(this);
            }
        });
    }

    private void initViews(MMetaVodDetailBinding binding) {
        binding.bDetailsPlay.setOnClickListener(v -> mViewModel.clickPlayBtn());
        binding.bDetailsRes.setOnClickListener(v -> mViewModel.clickChangeSrc());
        // Favourite and watch-list clicks go through the same clickProfileBtn with a
        // ProfileChecker. setIsCheck writes the album's 1/0 field and updates the button through
        // runOnUiThread. updateUi sets the button directly.
        binding.bDetailsFavorite.setOnClickListener(v ->
                mViewModel.clickProfileBtn(EnumDataType.FAVORITE, new ProfileChecker() {
                    @Override
                    public void onAdd(Album album) {
                        mViewModel.addFavorite(album);
                    }

                    @Override
                    public void onRemove(Album album) {
                        mViewModel.removeFavorite(album);
                    }

                    @Override
                    public void setIsCheck(Album album, boolean isCheck) {
                        album.inFavorite = isCheck ? 1 : 0;
                        runOnUiThread(() -> showFavorite(isCheck));
                    }

                    @Override
                    public boolean hasAdd(Album album) {
                        return album.getInFavorite() == 1;
                    }

                    @Override
                    public void updateUi(boolean show) {
                        showFavorite(show);
                    }
                }));

        // watch list and rating: the buttons after More
        View watchList = binding.getRoot().findViewById(R.id.b_details_watchlist);
        watchList.setOnClickListener(v ->
                mViewModel.clickProfileBtn(EnumDataType.WATCHLIST, new ProfileChecker() {
                    @Override
                    public void onAdd(Album album) {
                        mViewModel.addWatchList(album);
                    }

                    @Override
                    public void onRemove(Album album) {
                        mViewModel.removeWatchList(album);
                    }

                    @Override
                    public void setIsCheck(Album album, boolean isCheck) {
                        album.inWatchlist = isCheck ? 1 : 0;
                        runOnUiThread(() -> watchList.setSelected(isCheck));
                    }

                    @Override
                    public boolean hasAdd(Album album) {
                        return album.inWatchlist == 1;
                    }

                    @Override
                    public void updateUi(boolean show) {
                        watchList.setSelected(show);
                    }
                }));
        // Keeps the album's inWatchlist field (1 or 0) in step with the button. An album that is
        // not made yet is skipped, but the button still follows.
        mViewModel.watchListStatus.observe(this, inWatchList -> {
            if (mViewModel.getAlbum() != null) {
                mViewModel.getAlbum().inWatchlist = inWatchList ? 1 : 0;
            }
            watchList.setSelected(inWatchList);
        });
        binding.getRoot().findViewById(R.id.b_details_ratings).setOnClickListener(v -> showRatingDialog());
        binding.getRoot().findViewById(R.id.b_details_cache).setOnClickListener(v -> openCachePicker());
        // A confirmed rating closes the latest rating dialog. Nothing happens if no dialog has
        // been shown yet.
        mViewModel.ratingStatus.observe(this, rated -> {
            if (rated && mRatingDialog != null) {
                mRatingDialog.dismiss();
            }
        });

        // seasons and the episodes of the chosen one
        mSeasonPresenter = new DetailSeasonPresenter();
        mSeasonPresenter.setOnItemClickListener(view -> {
            // The clicked season is the selected position of the season row. It is checked against
            // mSeasons, which holds the same list as mSeasonAdapter.
            int position = binding.mMetaEpisodeTvSeason.getSelectedPosition();
            if (position >= 0 && position < mSeasons.size()) {
                mShownSeason = mSeasons.get(position);
                mSeasonPresenter.setCurCheckSeasonNo(mShownSeason.getSeasonNo());
                // The view model learns the new season first, then fetches its episodes. Those
                // episodes reach the episode row through mEpisodeLiveData.
                mViewModel.setCurrentSeason(mShownSeason);
                mViewModel.fetchSeasonEpisode(mShownSeason, false);
            }
        });
        mSeasonAdapter = new ArrayObjectAdapter(mSeasonPresenter);
        binding.mMetaEpisodeTvSeason.setAdapter(new ItemBridgeAdapter(mSeasonAdapter));

        DetailEpisodeContentPresenter episodePresenter = new DetailEpisodeContentPresenter();
        episodePresenter.setOnItemClickListener(view -> {
            int position = binding.mMetaEpisodeTvContent.getSelectedPosition();
            // The row position doubles as the episode index passed to clickPlayBtn. For example,
            // the third shown episode plays as index 2 of its season's list.
            if (position >= 0 && position < mEpisodeAdapter.size()) {
                VideoMeta episode = (VideoMeta) mEpisodeAdapter.get(position);
                // the view model plays by the index in the shown episode list
                mViewModel.clickPlayBtn(episode.getSeason(), position);
            }
        });
        mEpisodeAdapter = new ArrayObjectAdapter(episodePresenter);
        binding.mMetaEpisodeTvContent.setAdapter(new ItemBridgeAdapter(mEpisodeAdapter));

        // cast and similar titles
        CastPresenter castPresenter = new CastPresenter(this);
        castPresenter.setOnItemClickListener(view -> {
            int position = binding.mMetaDetailDirectorActorView.getSelectedPosition();
            if (position >= 0 && position < mCastPeople.size()) {
                // Opens the star page for the person at the selected cast position, by that
                // person's id.
                ARouter.getInstance().build("/vod/starts")
                        .withLong("personId", mCastPeople.get(position).getId())
                        .navigation(this);
            }
        });
        mCastAdapter = new ArrayObjectAdapter(castPresenter);
        binding.mMetaDetailDirectorActorView.setAdapter(new ItemBridgeAdapter(mCastAdapter));

        SimilarPresenter similarPresenter = new SimilarPresenter();
        similarPresenter.setOnItemClickListener(view -> {
            int position = binding.mMetaDetailMoreLikeThisView.getSelectedPosition();
            if (position >= 0 && position < mSimilarAdapter.size()) {
                BaseMeta meta = (BaseMeta) mSimilarAdapter.get(position);
                // Opens another detail screen for the similar title, with its two ids as the same
                // VIDEO_ID and IMDB_ID extras this screen reads.
                ARouter.getInstance().build("/vod/detail")
                        .withLong("VIDEO_ID", meta.getMetaId())
                        .withString("IMDB_ID", meta.getMetaId2())
                        .navigation(this);
            }
        });
        mSimilarAdapter = new ArrayObjectAdapter(similarPresenter);
        binding.mMetaDetailMoreLikeThisView.setAdapter(new ItemBridgeAdapter(mSimilarAdapter));

        // trailers: a focused trailer plays inline through the player's IVodPlayer, a click pauses or resumes it
        TrailersPresenter trailersPresenter = new TrailersPresenter();
        trailersPresenter.setOnItemClickListener(view -> {
            // A click only toggles a trailer that already has a player. Before the player callback
            // arrives, clicks do nothing.
            if (mTrailerPlayer != null) {
                if (mTrailerPlayer.isPlaying()) {
                    mTrailerPlayer.pause();
                } else {
                    mTrailerPlayer.resume();
                }
            }
        });
        trailersPresenter.setOnItemFocusListener((container, isFocus) -> {
            // Gaining focus starts the trailer at the selected position in that item's container.
            // Losing focus stops and removes it.
            if (isFocus) {
                int position = binding.mMetaDetailTrailerView.getSelectedPosition();
                if (position >= 0 && position < mTrailerAdapter.size()) {
                    previewTrailer(container, (Trailer) mTrailerAdapter.get(position));
                }
            } else {
                stopTrailer();
            }
        });
        mTrailerAdapter = new ArrayObjectAdapter(trailersPresenter);
        binding.mMetaDetailTrailerView.setAdapter(new ItemBridgeAdapter(mTrailerAdapter));
    }

    private void showLanguages(TextView view, int format, List<String> languages) {
        // Hidden when the list is null or empty. For example, ["English", "French"] fills the
        // format string with "English · French".
        view.setVisibility(languages == null || languages.isEmpty() ? View.GONE : View.VISIBLE);
        view.setText(languages == null ? "" : getString(format, TextUtils.join(" · ", languages)));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mViewModel.fetchHistoryInfo(); // back from the player: where it stopped is the title's history now
    }

    /** The history read after the album was made: Play plays its episode when the shown season holds it, so the album and the Play label name it. */
    private void showPlayedEpisode(HistoryAlbum history) {
        Album album = mViewModel.getAlbum();
        List<VideoMeta> episodes = mViewModel.mEpisodeLiveData.getEpisodes();
        // Nothing is marked until the album, the history, the shown episodes and the detail layout
        // are all present. The history and episode observers may arrive in either order.
        if (album == null || history == null || episodes == null || !(mBinding instanceof MMetaVodDetailBinding)) {
            return;
        }
        for (VideoMeta episode : episodes) {
            // Every shown episode is compared with the history's season and episode numbers. With
            // history at season 2, episode 5, only S2E5 moves the album there and relabels Play.
            // Episodes of another season never match.
            if (episode.getSeason() == history.getSeasonNo() && episode.getEpisode() == history.getEpisodeNo()) {
                album.currentPlaySeason = episode.getSeason();
                album.currentPlayEpisode = episode.getEpisode();
                ((MMetaVodDetailBinding) mBinding).bDetailsPlay.setText(mViewModel.getPlayBtnText());
            }
        }
    }

    private void showDetail(MMetaVodDetailBinding binding, MediaMeta mediaMeta) {
        binding.mMetaTvDetailsName.setText(mediaMeta.getTitle());
        binding.tvDetailsFullName.setText(DetailHelper.getVodFullName(mediaMeta));
        binding.tvDetailsReleaseDate.setText(DetailHelper.getPublishTime(mediaMeta));
        binding.tvDetailsRuntime.setText(DetailHelper.getRuntimeDescription(mediaMeta));
        binding.tvDetailsCertification.setText(DetailHelper.getCertification(mediaMeta.getCertificates()));
        binding.tvDetailsCountry.setText(DetailHelper.getCountries(mediaMeta.getCountries()));
        binding.tvDetailsLanguage.setText(mediaMeta.getLanguage());
        binding.tvDetailsRatings.setText(DetailHelper.getRatingString(mediaMeta.getRating()));
        binding.tvDetailsTt.setText(mediaMeta.getImdbId());
        binding.mMetaDetailsIntroduce.mMetaDetailIntroduceTv.setText(mediaMeta.getPlot());
        // the view model makes the album (the episode to play) right after it publishes the title; the binding shows Play for a playable one, which takes the focus
        binding.bDetailsPlay.post(() -> {
            binding.bDetailsPlay.setText(mViewModel.getPlayBtnText());
            binding.executePendingBindings();
            // The focus moves to Play only when the binding left it visible.
            if (binding.bDetailsPlay.getVisibility() == View.VISIBLE) {
                binding.bDetailsPlay.requestFocus();
            }
        });
        binding.vGenres.setGenres(DetailHelper.getGenres(mediaMeta.getGenres()));
        showLanguages(binding.mMetaMediaAudio, R.string.m_meta_media_audio, mediaMeta.getAudioLanguageList());
        showLanguages(binding.mMetaMediaSubtitle, R.string.m_meta_media_subtitle, mediaMeta.getSubtitleList());
        binding.mMetaEpisodeLayout.setVisibility(mViewModel.isSingle() ? View.GONE : View.VISIBLE);
        // The backdrop is loaded only when the intent did not pass DETAIL_BACKGROUND_URL and the
        // title has one.
        if (!TextUtils.isEmpty(mediaMeta.getBackdrop()) && TextUtils.isEmpty(getIntent().getStringExtra("DETAIL_BACKGROUND_URL"))) {
            Glide.with(this).load(mediaMeta.getBackdrop()).centerCrop().into(binding.mMetaDetailBg);
        }
        if (!TextUtils.isEmpty(mediaMeta.getPoster())) {
            Glide.with(this).load(mediaMeta.getPoster()).into(binding.ivDetailsPoster);
        }

        // Each showDetail call subscribes to these queries anew. Each answer clears and refills
        // its row and hides the row's layout when nothing came.
        mViewModel.queryCast(mediaMeta.getMetaId(), mediaMeta.getImdbId()).observe(this, cast -> {
            mCastAdapter.clear();
            if (cast != null) {
                // Directors come first, then actors. mCastPeople gets the same list so click
                // positions line up.
                List<PersonBase> people = new ArrayList<>();
                if (cast.getDirectors() != null) {
                    people.addAll(cast.getDirectors());
                }
                if (cast.getActors() != null) {
                    people.addAll(cast.getActors());
                }
                mCastAdapter.addAll(0, people);
                mCastPeople.clear();
                mCastPeople.addAll(people);
            }
            binding.mMetaDetailDirectorActorLayout.setVisibility(mCastAdapter.size() > 0 ? View.VISIBLE : View.GONE);
        });
        mViewModel.clickMoreLikeThisBtn().observe(this, metas -> {
            mSimilarAdapter.clear();
            if (metas != null) {
                mSimilarAdapter.addAll(0, metas);
            }
            binding.mMetaSimilarLayout.setVisibility(mSimilarAdapter.size() > 0 ? View.VISIBLE : View.GONE);
        });
        mViewModel.clickTrailerBtn().observe(this, trailers -> {
            mTrailerAdapter.clear();
            if (trailers != null) {
                mTrailerAdapter.addAll(0, trailers);
            }
            binding.mMetaDetailTrailerLayout.setVisibility(mTrailerAdapter.size() > 0 ? View.VISIBLE : View.GONE);
        });
        mViewModel.clickSynopsisBtn().observe(this, synopsis -> binding.metaVodDetailSynopsis.setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                        TextUtils.isEmpty(synopsis) ? new ArrayList<String>() : Collections.singletonList(synopsis))));
        // awards, user reviews and parents guide: each list shows once the title has entries
        mViewModel.clickCriticReviewsBtn().observe(this, awards -> showList(binding.metaVodDetailAward, awards, award -> {
            MMetaLayoutAwardBinding item = MMetaLayoutAwardBinding.inflate(getLayoutInflater());
            item.tvAwardYear.setText(award.getYear());
            // Each award line is its event, its category and won or nominated, separated by two
            // spaces.
            item.tvOneLevelAwardName.setText(award.getEvent() + "  " + award.getCategory() + "  "
                    + getString(award.getWon() == 1 ? R.string.m_meta_award_won : R.string.m_meta_award_nominated));
            return item.getRoot();
        }));
        mViewModel.clickUserReviewBtn().observe(this, reviews -> showList(binding.metaVodDetailUserReviews, reviews, review -> {
            MMetaLayoutUserReviewBinding item = MMetaLayoutUserReviewBinding.inflate(getLayoutInflater());
            item.tvUserReviewAuthor.setText(review.getAuthor());
            item.tvUserReviewRating.setText(String.valueOf(review.getRating()));
            item.tvUserReviewTitle.setText(review.getTitle());
            item.tvUserReviewText.setText(review.getContent());
            return item.getRoot();
        }));
        mViewModel.clickGuideBtn().observe(this, guides -> showList(binding.metaVodDetailParentGuide, guides, guide -> {
            MMetaLayoutParentGuideBinding item = MMetaLayoutParentGuideBinding.inflate(getLayoutInflater());
            item.tvParentGuideTitle.setText(guide.getCategory());
            item.tvParentGuideLevelDesc.setText(guide.getSeverity());
            return item.getRoot();
        }));
    }

    /**
     * The ArrayAdapter is given resource 0 because getView is overridden. Each position builds a
     * fresh item view through itemView without reusing convertView. A null list is shown as an
     * empty one, and the list is hidden when it has no entries.
     */
    private <T> void showList(ListView view, List<T> items, Function<T, View> itemView) {
        List<T> shown = items != null ? items : new ArrayList<>();
        view.setAdapter(new ArrayAdapter<T>(this, 0, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return itemView.apply(getItem(position));
            }
        });
        view.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void previewTrailer(View container, Trailer trailer) {
        // Any running trailer is stopped first, so at most one trailer fragment and player exist
        // at a time.
        stopTrailer();
        MediaMeta mediaMeta = mViewModel.detailMediaMetaLiveData.getValue();
        TrailerInfo trailerInfo = new TrailerInfo();
        // The trailer info takes the title's ids, name and type when the title is loaded.
        // Otherwise it stays empty.
        if (mediaMeta != null) {
            trailerInfo.setTtid(mediaMeta.getMetaId2());
            trailerInfo.setVideoName(mediaMeta.getTitle());
            trailerInfo.setVideType(mediaMeta.getMetaType().name());
        }
        mTrailerFragment = ARouter.getInstance().navigation(IPlayService.class).startTrailerFragment(this,
                trailer.getTitle(), trailerInfo, new IVodPlayCallback() {
                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onCallBack(IVodPlayer iVodPlayer) {
                        if (iVodPlayer == null) return; // the fragment is gone
                        // The player is only kept, and given the trailer's URL, once the fragment
                        // reports it. Click toggles depend on this.
                        mTrailerPlayer = iVodPlayer;
                        iVodPlayer.setTrailerInfo(trailerInfo);
                        iVodPlayer.setUrl(trailer.getUrl());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.e(TAG, "trailer: " + throwable);
                    }
                });
        // The trailer fragment takes the focused item's container. commitAllowingStateLoss lets
        // the transaction run even after the activity's state was saved.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mTrailerFragment).commitAllowingStateLoss();
    }

    private void stopTrailer() {
        if (mTrailerPlayer != null) {
            // The player is stopped and forgotten before its fragment is removed. Either step is
            // skipped when nothing is held.
            mTrailerPlayer.stop();
            mTrailerPlayer = null;
        }
        if (mTrailerFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mTrailerFragment).commitAllowingStateLoss();
            mTrailerFragment = null;
        }
    }

    /** The cache button opens the download picker (VodCacheActivity) on the shown season of a series. */
    private void openCachePicker() {
        MediaMeta meta = mViewModel.detailMediaMetaLiveData.getValue();
        // Nothing opens before the title is loaded, or when the shown season is null or not in the
        // current list. Otherwise the picker gets the season's position in mSeasons.
        if (meta != null && mSeasons.contains(mShownSeason)) {
            VodCacheActivity.startActivity(this, meta.getMetaId(), meta.getImdbId(), meta.getRating(),
                    mViewModel.getDisplayMode(), mSeasons.indexOf(mShownSeason));
        }
    }

    /** The rating dialog: the title, its rating and a bar of ten stars; OK on the bar keeps the user's score. */
    private void showRatingDialog() {
        MediaMeta meta = mViewModel.detailMediaMetaLiveData.getValue();
        if (meta == null) {
            return;
        }
        MMetaVodDetailsRatingDialogBinding rate = MMetaVodDetailsRatingDialogBinding.inflate(getLayoutInflater());
        rate.mMetaRateDialogName.setText(meta.getTitle());
        rate.mMetaRateDialogDetailAlias.setText(DetailHelper.getVodFullName(meta));
        rate.mMetaRateDialogDetailTt.setText(meta.getImdbId());
        rate.tvDetailsRatings.setText(DetailHelper.getRatingString(meta.getRating()));
        rate.tvDetailsVideoRatingBar.setOnRatingBarChangeListener((bar, score, fromUser) ->
                rate.tvDetailsVideoRatingScore.setText(String.valueOf((int) score)));
        rate.tvDetailsVideoRatingBar.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                // Other keys return false, so navigation out of the bar still works.
                return false;
            }
            // Center and enter are consumed on both key down and key up, but the score is sent
            // only on ACTION_UP, once per press.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mViewModel.clickRatingsBtn(meta.getMetaId(), rate.tvDetailsVideoRatingBar.getRating());
            }
            return true;
        });
        // A new dialog is built on each click. mRatingDialog holds the latest one, which the
        // ratingStatus observer dismisses.
        mRatingDialog = new Dialog(this);
        mRatingDialog.setContentView(rate.getRoot());
        mRatingDialog.show();
        rate.tvDetailsVideoRatingBar.requestFocus();
    }

    private void showFavorite(Boolean inFavorite) {
        // Only the detail layout has the favourite button. A null state counts as not selected.
        if (mBinding instanceof MMetaVodDetailBinding) {
            ((MMetaVodDetailBinding) mBinding).bDetailsFavorite.setSelected(Boolean.TRUE.equals(inFavorite));
        }
    }
}
