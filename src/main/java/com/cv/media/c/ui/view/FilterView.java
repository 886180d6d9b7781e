/*
 * Builds a TV filter panel with one ListView column per filter title plus a trailing panel holding
 * a clear button, all created anew by initView each time the panel is shown. setData must run
 * before initView; toggleView shows the panel after a 200 ms delay and on hide removes the
 * children and empties the column lists. Column state lives in two title-keyed maps: current
 * positions, reset to 0 on each build and sent to the listener when an item is clicked or clear is
 * pressed, and last positions, which restore each column's selection and scroll on the next build.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.lib.common_utils.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterView extends LinearLayout {

    private static final String TAG = FilterView.class.getSimpleName();

    /**
     * Column order: index i in initView reads the title at i, and that title keys filterDataMap
     * and both position maps.
     */
    private List<String> filterTitles;
    private Map<String, List<FilterData>> filterDataMap;

    /**
     * Insertion-ordered, so the map handed to filterVodList iterates in the column order of the
     * first build.
     */
    private Map<String, Integer> filterPositions = new LinkedHashMap<>();
    /**
     * Kept across hide and rebuild; only clearLastPosition and the clear button reset its values.
     */
    private Map<String, Integer> lastFilterPositions = new HashMap<>();
    /**
     * Filled in column order by initView and emptied by clearVar on hide, so index i matches
     * column i.
     */
    private List<FilterListAdapter> filterListAdapters = new ArrayList<>();
    private List<ListView> listViews = new ArrayList<>();
    private int filterCount = 5;
    /**
     * Last row view chosen in each column, switched back to selected when that column regains
     * focus; sized in setData.
     */
    private View[] oldSelectedView;
    private int titleHeight = 0;
    private FilterViewListener listener;
    private boolean isFiltered = false;

    /**
     * Tag key marking the column lists and the clear button as belonging to this panel.
     */
    public static int KEY_Filter = -2030043136;

    public interface FilterViewListener {
        void onShow();
        void onHide();
        boolean handleCancel();
        void onClearClicked();
        void filterVodList(Map<String, Integer> filterMap);
    }


    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * filterCount comes from the map's size, not the title list, so both are expected to hold the
     * same number of entries.
     */
    public void setData(List<String> filterTitles, Map<String, List<FilterData>> filterDataMap) {
        this.filterTitles = filterTitles;
        this.filterDataMap = filterDataMap;
        filterCount = filterDataMap.size();
        oldSelectedView = new View[filterCount];
    }

    public void setListener(FilterViewListener listener) {
        this.listener = listener;
    }

    public void initView() {
        this.setBackgroundColor(getResources().getColor(R.color.c_ui_select_background_color));
        removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // One extra slot is for the clear panel: on a 1920-pixel-wide screen with 5 filters each
        // column is (1920-75)/6 = 307 pixels wide.
        int filterWidth = (screenWidth-75)/(filterCount+1);
        for(int i=0; i<filterCount; ++i) {
            final int index = i;
            final String title = getFilterTitle(i);
            // Every build starts this column's current position at 0.
            getCurrentPositions().put(title, 0);

            LinearLayout filterView = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.c_ui_layout_filter_item,  null);
            LayoutParams itemLayoutParams = new LayoutParams(filterWidth, this.getHeight());
            filterView.setLayoutParams(itemLayoutParams);

            TextView tvTitle =  (TextView) filterView.findViewById(R.id.tv_filter_title);
            final ListView lvFilterContent =  (ListView) filterView.findViewById(R.id.lv_filter_content);
            lvFilterContent.setTag(KEY_Filter, FilterView.class);
            lvFilterContent.setId(View.generateViewId());
            filterView.setTag(i);
            saveListView(lvFilterContent);

            saveTitleHeight(tvTitle.getHeight());

            tvTitle.setText(title);

            FilterListAdapter adapter =  new FilterListAdapter(getContext(), filterDataMap.get(title));
            lvFilterContent.setAdapter(adapter);
            // Replaces the plain tag with the column index; the tag stored under KEY_Filter stays.
            lvFilterContent.setTag(i);
            saveListViewAdapter(adapter);
            filterView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        Log.i(TAG, "filterView" + index + " hasFocus...");
                    } else {
                        Log.i(TAG, "filterView" + index + " lostFocus...");
                    }
                }
            });

            // D-pad movement onto a row counts as a pending choice: it clears isFiltered, records
            // the row in both position maps and moves the adapter's focus and selection to it.
            lvFilterContent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.i(TAG, "[[[Focus, onItemSelected....,scrollY : " + lvFilterContent.getScrollY());
                    setIsFiltered(false);
                    getCurrentPositions().put(title, i);
                    getLastPositions().put(title, i);
                    FilterListAdapter filterListAdapter = (FilterListAdapter)lvFilterContent.getAdapter();
                    if (filterListAdapter!=null) {
                        filterListAdapter.setFocusPosition(i);
                        filterListAdapter.setCurrentSelection(i);
                    }
                    oldSelectedView[index] = view;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            lvFilterContent.setFocusable(true);
            lvFilterContent.setItemsCanFocus(false);
            lvFilterContent.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    Log.i(TAG, "onFocusChange, viewClass :" + view.getClass());
                    FilterListAdapter filterListAdapter = (FilterListAdapter)lvFilterContent.getAdapter();
                    if (filterListAdapter==null) {
                        return;
                    }

                    // Toggles the remembered row's selected state and swaps the background of the
                    // child at the focus position between the focused and normal selectors, then
                    // redraws every row so getView reapplies the focus-dependent colors.
                    View selectedView = FilterView.this.oldSelectedView[index];
                    if (hasFocus) {
                        Log.i(TAG, "[[[Focus, onFocusChange...ListView" + lvFilterContent.getTag()+ " hasFocus");
                        if (selectedView!=null) {
                            selectedView.setSelected(true);
                            selectedView.invalidate();
                        }
                        View focusItemView = lvFilterContent.getChildAt(filterListAdapter.getFocusPosition());
                        if (focusItemView!=null) {
                            focusItemView.setBackgroundResource(R.drawable.c_ui_bg_filter_item_selector);
                        }
                    }  else {
                        Log.i(TAG, "[[[Focus, onFocusChange...ListView" + lvFilterContent.getTag()+ " lostFocus");
                        if (selectedView!=null) {
                            selectedView.setSelected(false);
                            selectedView.invalidate();
                        }
                        View focusItemView = lvFilterContent.getChildAt(filterListAdapter.getFocusPosition());
                        if (focusItemView!=null) {
                            focusItemView.setBackgroundResource(R.drawable.c_ui_bg_filter_item_selector2);
                        }
                    }

                    filterListAdapter.notifyDataSetChanged();
                }
            });

            lvFilterContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A click commits the choice: the full map of current positions is sent, not
                    // just this column's.
                    setIsFiltered(true);
                    if (getListener()!=null ) {
                        getListener().filterVodList(getCurrentPositions());
                    }
                }
            });

            // Restores the position recorded before the last hide; a title never selected has no
            // entry and keeps the default top position.
            Integer position = getLastPositions().get(title);
            if (position!=null) {
                int itemHeight = getListViewItemHeight(lvFilterContent);
                // The visible area is taken as seven rows. With 50-pixel rows (350 visible),
                // position 3 needs 200, which fits, so it is placed 150 pixels plus the small
                // offset from the top; position 9 needs 500, so it is placed 500 % 350 = 150
                // pixels down.
                if (itemHeight* (position+1) <= getListViewHeight(lvFilterContent)) {
                    Log.i(TAG, "scrollToPosition1");
                    lvFilterContent.setSelectionFromTop(position, itemHeight*position + getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_10));
                } else {
                    Log.i(TAG, "scrollToPosition2");
                    lvFilterContent.setSelectionFromTop(position, itemHeight*(position+1) % getListViewHeight(lvFilterContent));
                }
                ((FilterListAdapter)lvFilterContent.getAdapter()).setCurrentSelection(position);
            }

            addView(filterView);
            AnimationHelper.applyAnimation(getContext(), this, R.anim.c_ui_anim_filter_enter);
        }

        // The trailing panel gets the same width as a column and the tag filterCount, one past the
        // last column index.
        LinearLayout optView = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.c_ui_layout_filter_op_prompt,  null);
        LayoutParams promptLayoutParams = new LayoutParams(filterWidth, this.getHeight());
        optView.setLayoutParams(promptLayoutParams);
        optView.setTag(filterCount);
        final Button btClear = (Button)optView.findViewById(R.id.bt_clear);
        btClear.setTag(KEY_Filter, FilterView.class);
        // Resets both maps, the list selection and the adapter state of every column to the first
        // row, then sends the reset positions so the listener can refresh the list.
        btClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i=0; i<listViews.size(); ++i) {
                    Log.i(TAG, "clear,setListView:" + i + ",onItemSelectedListener:" + getListView(i).getOnItemSelectedListener());
                    getLastPositions().put(getFilterTitle(i), 0);
                    getCurrentPositions().put(getFilterTitle(i), 0);
                    getListView(i).setSelection(0);
                    getAdapter(i).setCurrentSelection(0);
                    getAdapter(i).setFocusPosition(0);
                }
                if (getListener()!=null) {
                    getListener().filterVodList(getCurrentPositions());
                }
            }
        });

        btClear.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    btClear.setTextColor(getResources().getColor(R.color.c_ui_vod_focused_color));
                    btClear.setBackgroundResource(R.drawable.c_ui_mfc_clear_focus_bg);
                } else {
                    int colorId = getResources().getColor(android.R.color.white);
                    btClear.setTextColor(colorId);
                    btClear.setBackgroundResource(R.drawable.c_ui_mfc_clear_bg);
                }
            }
        });

        // Up and down point back to the list itself so focus cannot leave a column vertically;
        // left goes to the previous column, and the clear button's left leads back to the last
        // column.
        for(int i=0; i<listViews.size(); ++i) {
            int pre = i-1;
            int next = i+1;
            ListView lv = listViews.get(i);
            lv.setNextFocusUpId(lv.getId());
            lv.setNextFocusDownId(lv.getId());

            if (pre>=0) {
                lv.setNextFocusLeftId(listViews.get(pre).getId());
            }
            if (next<=listViews.size()-1) {
                lv.setNextFocusRightId(listViews.get(next).getId());
            } else {
                btClear.setNextFocusLeftId(lv.getId());
            }
        }

        addView(optView);
    }

    private boolean needFilterVodList() {
        return false;
    }


    /**
     * Measures row 0 with unspecified size to get one row's height; returns 0 when the list has no
     * adapter. The null parent makes the adapter skip its focus styling.
     */
    private int getListViewItemHeight(ListView listView) {
        int itemHeight = 0;
        ListAdapter adapter = listView.getAdapter();
        if (adapter==null) return itemHeight;
        View itemView = adapter.getView(0, null, null);
        if(itemView!=null) {
            itemView.measure(0, 0);
            itemHeight = itemView.getMeasuredHeight();
        }
        return itemHeight;
    }

    private void setIsFiltered(boolean isFiltered) {
        this.isFiltered = isFiltered;
    }

    private boolean isFiltered() {
        return isFiltered;
    }

    /**
     * Treats seven rows as the visible list height, so it is 0 whenever a row measures 0.
     */
    private int getListViewHeight(ListView listView) {
        int itemHeight = getListViewItemHeight(listView);
        int listViewHeight = itemHeight * 7;
        return listViewHeight;
    }

    private void saveListView(ListView listView) {
        listViews.add(listView);
    }

    private void saveListViewAdapter(FilterListAdapter filterListAdapter) {
        filterListAdapters.add(filterListAdapter);
    }

    private ListView getListView(int index) {
        return listViews.get(index);
    }

    private FilterListAdapter getAdapter(int index) {
        return filterListAdapters.get(index);
    }

    private Map<String, Integer> getLastPositions() {
        return lastFilterPositions;
    }

    private Map<String, Integer> getCurrentPositions() {
        return filterPositions;
    }

    private void saveTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    private int getTitleHeight() {
        return titleHeight;
    }

    private String getFilterTitle(int index) {
        return filterTitles.get(index);
    }

    /**
     * Called on hide so the next initView appends to empty lists and column indices line up again.
     */
    private void clearVar() {
        filterListAdapters.clear();
        listViews.clear();
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret;
        // While shown, BACK is always consumed, key up included: on key down the listener may take
        // it through handleCancel, and otherwise the panel hides. When hidden, BACK goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (this.isShowing()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    ret = listener != null &&
                            listener.handleCancel();
                    if (!ret) {
                        this.toggleView();
                    }
                }
                return true;
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left is consumed while the first column has focus and right while the clear button
            // has it, so focus cannot leave the panel sideways; in other cases these return false
            // without passing the key to children, leaving the move to the framework's focus
            // search and the ids set in initView.
            if (!listViews.isEmpty()) {
                return findFocus() == listViews.get(0);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return (findFocus()!=null && findFocus().getId()==R.id.bt_clear);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Hiding runs at once and notifies onHide last; showing notifies onShow first, then after 200
     * ms makes the panel visible, rebuilds it and focuses the first column if the first title has
     * data, otherwise the clear panel, which initView adds last.
     */
    public void toggleView() {
        if (this.isShowing()) {
            AnimationHelper.applyAnimation(getContext(), this, R.anim.c_ui_anim_filter_exit);
            // Children and column lists are dropped here, so only the position maps carry over to
            // the next build.
            this.setVisibility(View.INVISIBLE);
            this.removeAllViews();
            clearVar();
            if (getListener()!=null ) {
                getListener().onHide();
            }

        } else {
            if (getListener()!=null ) {
                getListener().onShow();
            }
            postDelayed(() -> {
                AnimationHelper.applyAnimation(getContext(), this, R.anim.c_ui_anim_filter_enter);
                this.setVisibility(View.VISIBLE);
                this.initView();
                // Needs at least one title, since the first title is read whenever the data map is
                // set.
                if (filterDataMap!=null && filterDataMap.get(filterTitles.get(0))!=null
                        && filterDataMap.get(filterTitles.get(0)).size()>0) {
                    this.getChildAt(0).requestFocus();
                } else {
                    this.getChildAt(getChildCount()-1).requestFocus();
                }
            }, 200);


            if (getListener()!=null && needFilterVodList()) {
                getListener().filterVodList(getCurrentPositions());
            }
        }
    }

    /**
     * Sets every recorded column back to 0 so the next build restores the top rows; put on an
     * existing key is not a structural change to the HashMap, so iterating its key set meanwhile
     * is allowed.
     */
    public void clearLastPosition() {
        Set<String> keys = getLastPositions().keySet();
        Log.i(TAG, "clearLastPosition...");
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            getLastPositions().put(key, 0);
            Log.i(TAG, "key : " + key);
        }
    }

    private FilterViewListener getListener() {
        return listener;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        super.addFocusables(views, direction);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);

    }



}
