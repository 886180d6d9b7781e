/*
 * Root layout that routes vertical focus moves between a pager, a columns row and an expire view.
 * The setters have to be called before any focus search, since addFocusables uses all three. The
 * focus candidates are rewritten before the search picks from them: moves into the row offer the
 * row's own targets, and moving down out of the row offers the pager's targets. Empty
 * RecyclerViews and the pager itself are filtered out.
 */
package com.cv.media.m.home.home.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.c.ui.drawer.MenuViewNavigator;

import java.util.ArrayList;

public class HomeRootLayout extends RelativeLayout {
    public HomeRootLayout(Context context) {
        super(context);
    }

    public HomeRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    HomeVP vp;
    ColumnsView csv;
    View vExpire;

    public void setVp(HomeVP vp) {
        this.vp = vp;
    }

    public void setCsv(ColumnsView csv) {
        this.csv = csv;
    }

    public void setExpire(View expire) {
        vExpire = expire;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        super.addFocusables(views, direction);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    ArrayList<View> vpFocus = new ArrayList<>();

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
        // Moving down from the expire view when there are columns, or up from the pager, offers
        // only the row's candidates, which is the selected column while the row lacks focus.
        if ((direction == FOCUS_DOWN && vExpire.hasFocus() && (csv.getChildCount() > 0)) || (direction == FOCUS_UP && vp.hasFocus())) {
            views.clear();
            csv.addFocusables(views, direction, focusableMode);
        } else {
            if (csv.hasFocus() && direction == FOCUS_DOWN) {
                // vpFocus is a reused scratch list: filled, filtered, copied into views, then
                // cleared.
                vp.addFocusables(vpFocus, direction, focusableMode);
                removeInvalidTarget(vpFocus);
                if (!vpFocus.isEmpty()) {
                    views.clear();
                    views.addAll(vpFocus);
                    vpFocus.clear();
                    return;
                }
            }
            // The default candidates are filtered too, so empty lists and the pager container are
            // never picked.
            removeInvalidTarget(views);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus entering the layout goes to the row when it has children, otherwise to the menu
        // view; the cast requires an Activity context.
        if (csv.getChildCount() > 0) {
            return csv.requestFocus(direction, previouslyFocusedRect);
        } else {
            View menu = MenuViewNavigator.getMenuView((Activity) getContext());
            return menu != null && menu.requestFocus();
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (direction == FOCUS_DOWN || direction == FOCUS_UP) {
            // Vertical searches use this layout as the root, so they stay inside it and use the
            // candidates rewritten above.
            return FocusFinder.getInstance().findNextFocus(this, focused, direction);
        } else {
            return super.focusSearch(focused, direction);
        }
    }

    private void removeInvalidTarget(ArrayList<View> views) {
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() == 0 || v == vp) {
                // i-- keeps the loop from skipping the element that moves into the removed slot.
                views.remove(i--);
            }
        }
    }

    @Override
    public void onDescendantInvalidated(@NonNull View child, @NonNull View target) {
        super.onDescendantInvalidated(child, target);
    }
}
