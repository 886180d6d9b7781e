/*
 * Shows a TV-style episode picker that splits a season's episodes into pages of 25, with a
 * horizontal strip of range titles above a ViewPager of episode lists. A caller first passes the
 * episodes and the total count to setData, which chunks them into a page map and builds one range
 * title per page. show then inflates the views from that state, and hide removes them and clears
 * it. Selecting a title in the strip moves the pager, and paging the pager moves the strip
 * highlight back. Pages with no data yet can trigger the listener's nextPage request, which the
 * caller answers through setEpisodeListAdapter; episode clicks go to onItemClicked.
 */
package com.cv.media.m.meta.vod.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.SeasonMeta;
import com.cv.media.c.meta.model.SubtitlesMeta;
import com.cv.media.c.meta.model.VideoMeta;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.meta.vod.detail.adapter.TextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧集选择菜单
 */
public class EpisodeListMenu extends LinearLayout {

    private static final String TAG = EpisodeListMenu.class.getSimpleName();

    private Context context;
    private LayoutInflater layoutInflater;

    private String videoName;
    private String ttId;

    /**
     * Total number of episodes; it sets the page count, so it can exceed the size of the episodes
     * list and leave later pages without data.
     */
    private int episodeCount;
    private SeasonMeta SeasonMeta;
    private boolean isPlayPage;
    private List<VideoMeta> episodes;
    private List<String> titleList = new ArrayList<>();
    /**
     * One ListView per pager page, in page order, so index n is the list shown on pager page n;
     * filled by initView and emptied by clearVar.
     */
    private List<ListView> episodeListViews = new ArrayList<ListView>();
    private EpisodeListMenuListener listener;//回调函数

    private GridView gvEpisodeTitleList;
    private ViewPager viewPager;

    //显示模式
    public enum ShowMode {
        SHOW_MODE1, SHOW_MODE2
    }

    /**
     * Set by setData from episodeCount and read through getPages when building the strip and the
     * pager.
     */
    private int pages;//页码总数
    /**
     * The strip's visible width is taken as this many title widths when deciding whether to scroll
     * it.
     */
    private final int ITEM_COUNT = 5;//一屏显示的剧集数量
    private final int PAGE_SIZE = 25;/*每页25集为标准*/

    private final int EPISODE_LIST_PAGE_SIZE = 300;

    /**
     * Last selected strip position, compared with the new one to tell whether the selection moved
     * right or left before scrolling the strip.
     */
    private int oldPage = 0;

    /**
     * Episodes per page keyed by 1-based page number and filled by initPageDataMap, so pager page
     * 0 reads key 1.
     */
    private Map<Integer, List<VideoMeta>> pageDataMap;

    public EpisodeListMenu(Context context) {
        super(context);
        init(context);
    }

    public EpisodeListMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EpisodeListMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setListener(EpisodeListMenuListener listener) {
        this.listener = listener;
    }

    private EpisodeListMenuListener getListener() {
        return listener;
    }

    /**
     * Ignored while the menu is visible, so the shown views never go out of step with the data.
     * Otherwise it clears the previous titles, page data and list views, then chunks the given
     * episodes into pages numbered from 1.
     */
    public void setData(String videoName, int episodeCount, String ttId,
                        List<VideoMeta> episodes, SeasonMeta SeasonMeta, boolean isPlayPage) {
        if (isShowing()) {
            return;
        }
        clearVar();
        this.videoName = videoName;
        this.episodeCount = episodeCount;
        this.ttId = ttId;
        this.episodes = episodes;
        this.SeasonMeta = SeasonMeta;
        this.isPlayPage = isPlayPage;
        initPageDataMap(1, episodes);
        // The page count comes from episodeCount, not from episodes.size(): with 60 counted but 25
        // supplied, pages 2 and 3 get titles and empty lists until data arrives. Titles cover full
        // 25-wide ranges, so 60 gives 001-025, 026-050 and 051-075.
        pages = initPages(episodeCount);
        for (int i = 0; i < pages; i++) {
            titleList.add( String.format("%03d-%03d" , (i * PAGE_SIZE + 1),((i + 1) * PAGE_SIZE)) );
        }


    }

    /**
     * Ceiling division by PAGE_SIZE: 50 gives 2, 51 gives 3, 0 gives 0.
     */
    private int initPages(int items) {
        return items % PAGE_SIZE == 0 ? items / PAGE_SIZE : items / PAGE_SIZE + 1;
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing if already visible. The views are rebuilt from the current data on each call,
     * so setData must run first, and again after any hide, because hide clears the titles and page
     * data.
     */
    public void show(ShowMode showMode1) {
        if (isShowing()) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.c_ui_menu_fade_in);
        // Keeps the fade-in's final state after the animation ends.
        animation.setFillAfter(true);
        setAnimation(animation);

        initView(showMode1);
        setVisibility(View.VISIBLE);
        // move focus to the episode pages shortly after showing
        postDelayed(() -> {
            EpisodeListMenu.this.getViewPager().requestFocus();
        }, 500);

        if (getListener() != null) {
            getListener().onShow();
        }
    }

    /**
     * There is no visibility check here, so a call while hidden still clears state and fires
     * onHide. Removing all child views and calling clearVar means the next show needs a fresh
     * setData.
     */
    public void hide() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.c_ui_menu_fade_out);
        setAnimation(animation);

        setVisibility(GONE);
        removeAllViews();
        clearVar();

        if (getListener() != null) {
            getListener().onHide();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the page title grid and the episode pages.
     */
    private void initView(ShowMode showMode) {

        // Drops any earlier content so repeated shows don't stack layouts; the new root becomes
        // the only child when it is added at the end.
        removeAllViews();

        View rootView = getLayoutInflater().inflate(R.layout.m_meta_layout_episode_list_menu, null);
        TextView tvVideoName = (TextView) rootView.findViewById(R.id.tv_video_name);
        LinearLayout llTitleListContainer = (LinearLayout) rootView.findViewById(R.id.ll_title_list_container);
        RelativeLayout rlTitleListContainer = (RelativeLayout) rootView.findViewById(R.id.rl_title_list_container);
        final HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(R.id.hs_episode_title_list);
        final GridView gvEpisodeTitleList = (GridView) rootView.findViewById(R.id.gv_episode_title_list);
        final ViewPager vpEpisodePageList = (ViewPager) rootView.findViewById(R.id.vp_episode_list);

        // Stored in a field so the delayed focus request in show can reach it.
        saveViewPager(vpEpisodePageList);

        tvVideoName.setText(videoName);

        // With a single page the title strip is hidden and navigation stays within the one list.
        if (getPages() <= 1) {
            rlTitleListContainer.setVisibility(GONE);
        } else {
            rlTitleListContainer.setVisibility(VISIBLE);
        }

        //item width for GridView
        final int itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.c_ui_sm_100);
        // The grid gets one column per page and is as wide as all of them, so it forms a single
        // row that scrolls inside the HorizontalScrollView, of which ITEM_COUNT titles count as
        // visible; with itemWidth 100 and 12 pages the grid is 1200 px against a 500 px window.
        final int parentWidth = itemWidth * ITEM_COUNT;
        final int gridViewWidth = itemWidth * getPages();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        gvEpisodeTitleList.setLayoutParams(params);
        gvEpisodeTitleList.setNumColumns(getPages());
        final EpisodeNavigationAdapter gvAdapter = new EpisodeNavigationAdapter(titleList);
        gvEpisodeTitleList.setAdapter(gvAdapter);
        // Clicks on a title do nothing; selection alone drives the pager.
        gvEpisodeTitleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            }
        });


        /** Scroll the title strip and switch the pager page **/
        gvEpisodeTitleList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Keeps the selected title in view, then shows the matching pager page. Moving right,
            // once position is at least ITEM_COUNT and the title's right edge reaches the window's
            // right edge, the strip scrolls so the title is the rightmost visible: with itemWidth
            // 100, position 6 scrolls to 200, showing titles 2 to 6. Moving left, if the title's
            // left edge is at or before the window start, it scrolls so the title is leftmost:
            // position 3 scrolls to 300.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int viewLeft = view.getLeft();
                int viewRight = view.getRight();
                int scrollX = scrollView.getScrollX();
                int scrollY = scrollView.getScrollY();
                int scrollX2 = scrollX + parentWidth;

                Logger.d(TAG, "viewLeft : " + viewLeft + ",viewRight : " + viewRight + ",viewParentWidth : "
                        + parentWidth + ",itemWidth : " + itemWidth + ", scrollX : " + scrollX + ", " + "scrollX2 : " + scrollX2);

                if (oldPage < position) {
                    if (position >= ITEM_COUNT && viewRight >= scrollX + parentWidth) {
                        scrollView.smoothScrollTo(itemWidth * (position + 1 - ITEM_COUNT), scrollY);
                    }
                } else {
                    if (oldPage > position) {/*back to previous page*/
                        if (viewLeft <= scrollX) {
                            scrollView.smoothScrollTo(itemWidth * (position + 1 - 1), scrollY);
                        }
                    }
                }
                //vp link & show
                vpEpisodePageList.setCurrentItem(position);
                // Updated after the scroll decision so the next selection compares against this
                // one.
                oldPage = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // While the strip has focus, BACK closes the menu, UP is swallowed while visible, and LEFT
        // on the first title or RIGHT on the last is swallowed so focus does not leave the strip
        // sideways. Every other key returns false so default handling applies. The action is not
        // checked, so both down and up events reach these cases.
        gvEpisodeTitleList.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Logger.i(TAG, "GridView, onKeyListener, keyCode : " + keyCode);

                EpisodeNavigationAdapter gvAdapter = (EpisodeNavigationAdapter) gvEpisodeTitleList.getAdapter();
                if (gvAdapter == null) {
                    return false;
                }

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK://荧幕界面退出（返回）
                        EpisodeListMenu.this.hide();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (isShowing()) {
                            return true;
                        }
                        return false;
                    case KeyEvent.KEYCODE_DPAD_LEFT://左键，越界判断
                        if (gvAdapter.getSelectedPosition() == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    case KeyEvent.KEYCODE_DPAD_RIGHT://右键，越界判断
                        if (gvAdapter.getSelectedPosition() == gvAdapter.getCount() - 1) {
                            return true;
                        } else {
                            return false;
                        }
                    default:
                        return false;
                }
            }
        });

        this.saveGvEpisodeTitleList(gvEpisodeTitleList);

        // Every page view is built here at once and kept in this list for the pager adapter.
        List<View> viewPageList = new ArrayList<View>();
        for (int i = 0; i < getPages(); i++) {

            View episodePage = getLayoutInflater().inflate(R.layout.m_meta_item_episode_page, null);

            final ListView lvEpisodeList = (ListView) episodePage.findViewById(R.id.lv_episode_list);


            viewPageList.add(episodePage);

            // Page index i reads map key i + 1 because the page map is 1-based. A page with no
            // data gets no adapter, which onPageSelected later treats as the sign that data must
            // be requested.
            List<VideoMeta> episodes = getPageData((i + 1));//摘取已抓好的剧集
            if (episodes != null && episodes.size() != 0) {
                TextAdapter textAdapter = new TextAdapter(context, ttId, episodes, SeasonMeta, isPlayPage);
                lvEpisodeList.setAdapter(textAdapter);
                // The page's episode list is kept in the tag so the click handler can look up the
                // clicked entry by position.
                lvEpisodeList.setTag(episodes);
            }

            // Acts only on non-UP actions; BACK closes the menu. At the first row UP is swallowed
            // whatever the page count, and at the last row DOWN is swallowed, keeping vertical
            // focus inside the list. LEFT and RIGHT are swallowed only when the strip's selected
            // page is the first or last; otherwise they and all other keys return false for
            // default handling.
            lvEpisodeList.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Logger.i(TAG, "ListView, onKeyListener, keyCode : " + keyCode + ", action : " + event.getAction());
                    EpisodeNavigationAdapter adapter = (EpisodeNavigationAdapter) gvEpisodeTitleList.getAdapter();
                    if (adapter == null) return false;

                    final int action = event.getAction();
                    if(KeyEvent.ACTION_UP != action) {
                        int currentPosition = adapter.getSelectedPosition();
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK://荧幕界面退出（返回）
                                EpisodeListMenu.this.hide();
                                return true;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                 if (lvEpisodeList.getSelectedItemPosition() == 0 && getPages()>1) {
                                     return true;
                                 } else if (lvEpisodeList.getSelectedItemPosition() == 0 && getPages()<=1) {
                                     return true;
                                 }

                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if(lvEpisodeList.getSelectedItemPosition() == lvEpisodeList.getCount() - 1 ){
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if(currentPosition == 0){
                                    return true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if(currentPosition == adapter.getCount() - 1) {
                                    return true;
                                }
                                break;
                        }
                    }
                    return false;
                }
            });

            // When the list loses focus and there is more than one page, focus is handed to the
            // title strip; with one page the strip is hidden and nothing is requested.
            lvEpisodeList.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Logger.i(TAG, "ListView focus has changed, hasFocus?" + hasFocus);
                    if (!hasFocus && getPages() > 1){
                        gvEpisodeTitleList.requestFocus();
                    }
                }
            });

            lvEpisodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The tag holds the same list the adapter shows, so position indexes it
                    // directly. A SubtitlesMeta entry is unwrapped to its VideoMeta, and the
                    // listener is called only with a non-null result.
                    VideoMeta tmpVideo = ((List<VideoMeta>) parent.getTag()).get(position);
                    if (tmpVideo instanceof SubtitlesMeta) {
                        tmpVideo = ((SubtitlesMeta) tmpVideo).getVideoMeta();
                    }
                    printEpisodeInfo(tmpVideo);
                    if (EpisodeListMenu.this.getListener() != null && tmpVideo != null) {
                        EpisodeListMenu.this.getListener().onItemClicked(tmpVideo, view);
                    }
                }
            });
            // Added in page order, so each list's index matches its pager position.
            this.saveEpisodeListView(lvEpisodeList);
        }

        EpisodePageAdapter pageAdapter = new EpisodePageAdapter(viewPageList);
        vpEpisodePageList.setAdapter(pageAdapter);
        vpEpisodePageList.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.i(TAG, "ViewPager focus has changed, hasFocus?" + hasFocus);
            }
        });
        vpEpisodePageList.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Logger.i(TAG, "ViewPager, onKeyListener, keyCode : " + keyCode);

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK://荧幕界面退出（返回）
                        EpisodeListMenu.this.hide();
                        return true;

                    default:
                        return false;
                }
            }
        });
        vpEpisodePageList.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Mirrors a pager change into the strip: the adapter highlights the title at this
            // position and the grid selection moves to it.
            @Override
            public void onPageSelected(int position) {
                Logger.i(TAG, "ViewPage page " + position + " has selected!");

                EpisodeNavigationAdapter gvAdapter = (EpisodeNavigationAdapter) gvEpisodeTitleList.getAdapter();
                if (gvAdapter != null) {
                    gvAdapter.setSelectedPosition(position);
                }
                gvEpisodeTitleList.setSelection(position);//sync with ViewPage

                //request next page data
                int pageCount = 12;
                // Only positions at multiples of 12 ask for more data, since 12 pages of 25 hold
                // 300 episodes: position 12 requests pageId 2 and position 24 requests pageId 3,
                // while positions 1 to 11 never request. The request goes out only if that page's
                // list still has no adapter and a listener is set.
                boolean isNextPage = position >0 && position%pageCount == 0;
                if (getEpisodeListView(position).getAdapter() == null) {
                    if (getListener() != null) {
                        if (isNextPage) {
                            final int pageId = position/ pageCount  + 1 ;
                            Logger.i(TAG, "get next page data, pageId : " + pageId);
                            getListener().nextPage(pageId, position, isPlayPage);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vpEpisodePageList.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                Logger.i(TAG, "ViewPager, onKeyListener, keyCode : " + keyCode);

                return false;
            }
        });

        // The layout is attached only after every page and listener is in place.
        this.addView(rootView);
    }

    private void printEpisodeInfo(VideoMeta tmpVideo) {
        Logger.i(TAG, "episode : " + tmpVideo.getEpisode() + ", title :"
                + tmpVideo.getTitle() + ", isLinked : " + tmpVideo.getLinked());
    }

    /**
     * Empties the collections in place rather than replacing them; the strip adapter built by
     * initView stores titleList itself, so its items are emptied too. pages and oldPage keep their
     * values.
     */
    private void clearVar() {
        if (null != titleList) {
            titleList.clear();
        }
        if (null != pageDataMap) {
            pageDataMap.clear();
        }
        if (null != episodeListViews) {
            episodeListViews.clear();
        }
    }

    private void setPages(int pages) {
        this.pages = pages;
    }

    private int getPages() {
        return pages;
    }

    private Map<Integer, List<VideoMeta>> getPageDataMap() {
        return pageDataMap;
    }

    /**
     * Splits episodes0 into pages of PAGE_SIZE counted entries, stores them under keys
     * listPageIndex, listPageIndex + 1 and so on, overwriting any existing keys, and returns the
     * page count computed from the raw list size. Entries numbered 0 or less are kept but not
     * counted, so a page absorbs extra entries: 50 entries with 2 unnumbered in the first 27 give
     * pages of 27 and 23. Since the count ignores that, trailing pages can be empty: 26 entries
     * with one unnumbered give pages of 26 and 0.
     */
    private int initPageDataMap(int listPageIndex, List<VideoMeta> episodes0) {
        int pageInx = 0;
        if (null == pageDataMap) {
            pageDataMap = new HashMap<Integer, List<VideoMeta>>();
        }
        int items = episodes0.size();

        int pages = items % PAGE_SIZE == 0 ? items / PAGE_SIZE : items / PAGE_SIZE + 1;
        for (int i = 0; i < pages; i++) {
            List<VideoMeta> pageEpisodeList = new ArrayList<VideoMeta>();

            for (int j = 0; j < PAGE_SIZE && pageInx < episodes0.size(); j++) {
                VideoMeta episode = episodes0.get(pageInx);
                pageEpisodeList.add(episode);
                pageInx++;

                // entries without an episode number don't count toward the page size
                if (episode instanceof SubtitlesMeta) {
                    // A subtitle entry is judged by its wrapped VideoMeta's episode number, while
                    // the wrapper itself stays in the page list.
                    episode = ((SubtitlesMeta) episode).getVideoMeta();
                    if (episode.getEpisode() <= 0) {
                        // Undoing the increment lets the inner loop take one more entry for this
                        // page.
                        j--;
                    }
                } else {
                    if (episode.getEpisode() <= 0) {
                        j--;
                    }
                }
                Logger.i(TAG, "initPageDataMap" + listPageIndex + ", episode" + j + ":>>" + episode.getEpisode() +
                        ", title :" + episode.getTitle());
            }

            pageDataMap.put(listPageIndex, pageEpisodeList);
            listPageIndex++;
        }
        return pages;
    }

    /**
     * Returns null for a page with no stored data, such as one beyond the supplied episodes;
     * initView and setEpisodeListAdapter both check for that.
     */
    private List<VideoMeta> getPageData(int listPageIndex) {
        return pageDataMap.get(listPageIndex);
    }

    private void saveGvEpisodeTitleList(GridView gridView) {
        gvEpisodeTitleList = gridView;
    }

    private GridView getGvEpisodeTitleList(){
        return gvEpisodeTitleList;
    }

    private void saveViewPager(ViewPager vp) {
        viewPager = vp;
    }

    private ViewPager getViewPager() {
        return viewPager;
    }

    private void saveEpisodeListView(ListView listView) {
        episodeListViews.add(listView);
    }

    /**
     * The index is the 0-based pager position; an index past the built pages throws from List.get.
     */
    public ListView getEpisodeListView(int index) {
        return episodeListViews.get(index);
    }

    /**
     * Fills pages whose data arrives after show, once initView has built the ListViews. The
     * episodes are chunked through initPageDataMap from map key startPosition, and each chunk goes
     * to the ListView at that same index with a new adapter and tag: startPosition 12 with 50
     * numbered episodes stores keys 12 and 13 and fills the lists at indices 12 and 13.
     */
    public void setEpisodeListAdapter(int startPosition, List<VideoMeta> episodes) {
        int pages = initPageDataMap(startPosition, episodes);
        for (int i = 0; i < pages; i++) {
            List<VideoMeta> episodeList = getPageData(startPosition);
            ListView lvEpisodeList = getEpisodeListView(startPosition);
            if (episodeList != null && lvEpisodeList != null) {
                TextAdapter adapter = new TextAdapter(context, ttId, episodeList, SeasonMeta, isPlayPage);
                getEpisodeListView(startPosition).setAdapter(adapter);
                lvEpisodeList.setTag(episodeList);
            } else {
                Logger.e(TAG, "episode list or episode listView is null!");
            }
            startPosition++;
        }
    }

    private LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * Backs the page-range strip and tracks which title is highlighted; the menu sets the
     * highlight from onPageSelected and reads it to decide whether LEFT or RIGHT has reached the
     * strip's end. Selection starts at 0.
     */
    class EpisodeNavigationAdapter extends BaseAdapter {
        private List<String> episodeTitleList;
        private int selectedPosition;
        private int orangeColor, whiteColor;

        class ViewHolder {
            TextView tvTitle;
        }

        public EpisodeNavigationAdapter(List<String> episodeTitleList) {
            this.episodeTitleList = episodeTitleList;
            orangeColor =EpisodeListMenu.this.getContext().getResources().getColor(R.color.orange_hll);
            whiteColor = EpisodeListMenu.this.getContext().getResources().getColor(R.color.episode_list_title_color);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // 通知界面更新
            this.notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public int getCount() {
            return episodeTitleList.size();
        }

        @Override
        public Object getItem(int position) {
            return episodeTitleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row and its holder when one is given, so only the text and color are
         * rebound: the selected title gets the orange color, the rest the normal title color.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (null == convertView) {
                viewHolder = new ViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.m_meta_item_episode_title, null);

                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_episode_list_title);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String title = episodeTitleList.get(position);
            viewHolder.tvTitle.setText(title);

            if (position == selectedPosition) {
                viewHolder.tvTitle.setTextColor(orangeColor);
            } else {
                viewHolder.tvTitle.setTextColor(whiteColor);
            }
            return convertView;
        }
    }

    /**
     * Serves the pre-built page views by position and inflates nothing, so a page removed by
     * destroyItem comes back with its adapter and listeners when instantiated again.
     */
    class EpisodePageAdapter extends PagerAdapter {
        private List<View> viewList;

        public EpisodePageAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = viewList.get(position);
            container.removeView(view);
        }
    }

    /**
     * onShow and onHide follow show and hide, onItemClicked receives the unwrapped episode and its
     * row view, and nextPage receives a 1-based batch number together with the pager position that
     * triggered it.
     */
    public interface EpisodeListMenuListener {
        void onShow();

        void onHide();

        void onItemClicked(VideoMeta episode, View view);

        void nextPage(int page, int selected, boolean isPlayPage);
    }

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

}
