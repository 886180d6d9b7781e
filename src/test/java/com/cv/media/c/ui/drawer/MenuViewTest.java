/*
 * Drives the side menu in a Robolectric activity: menu() builds a screen with one focusable
 * content view, points the shared MenuViewNavigator at this test's admin flag and a recorder of
 * navigated page ids, attaches the menu with home as the shown page, and lets the main looper run
 * for 300 ms before reading the menu back. The first test moves focus into and out of the menu and
 * checks widths, the content's padding and shift, and up/down focus order. The second checks which
 * clicks navigate, the admin entry, the unread indicator and the item labels.
 */
package com.cv.media.c.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cv.media.aar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The side menu: joined to a screen, opens while it holds the focus, and navigates on a click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class MenuViewTest {

    /**
     * Page ids the navigator's listener reports, in click order; only clicks that navigate add to
     * it.
     */
    private final List<Integer> navigated = new ArrayList<>();
    private View content;

    private MenuView menu(boolean admin) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        content = new View(activity);
        content.setFocusable(true);
        activity.setContentView(content);
        // The navigator is one shared instance, so each build replaces the callable and listener
        // an earlier test left; the callable's answer decides whether the admin entry is visible.
        MenuViewNavigator.getInstance().setCallable(() -> admin);
        MenuViewNavigator.getInstance().setListener(navigated::add);
        MenuViewNavigator.in(activity, MenuView.MENU_HOME, false);
        idle();
        return MenuViewNavigator.getMenuView(activity);
    }

    /**
     * Advances the paused main looper's clock by 300 ms and runs every task due in that span, so
     * focus-driven width and translation changes have finished before the assertions read them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void theMenuOpensWhileFocusedOnTheSelectedItemAndClosesAfter() {
        MenuView menu = menu(false);
        assertEquals(MenuView.Menu_Closed_Width, content.getPaddingLeft());
        assertEquals(MenuView.Menu_Closed_Width, menu.getLayoutParams().width);
        assertTrue(menu.getMenuView(MenuView.MENU_HOME).isSelected());
        assertEquals(View.GONE, menu.findViewById(R.id.c_ui_menu_admin).getVisibility());

        // Focus is asked for the settings item, yet the next check finds it on home, the item
        // selected when the menu was attached.
        menu.getMenuView(MenuView.MENU_SETTING).requestFocus();
        idle();
        assertTrue(menu.getMenuView(MenuView.MENU_HOME).hasFocus());
        assertEquals(MenuView.Menu_Opened_Width, menu.getLayoutParams().width);
        // Opening shifts the content right by the width difference; the 0.5 tolerance allows for
        // float rounding of the translation.
        assertEquals(MenuView.Menu_Difference_Width, content.getTranslationX(), 0.5f);
        assertSame(menu.getMenuView(MenuView.MENU_SEARCH),
                menu.focusSearch(menu.getMenuView(MenuView.MENU_HOME), View.FOCUS_UP));
        assertSame(menu.getMenuView(MenuView.MENU_CLOUD),
                menu.focusSearch(menu.getMenuView(MenuView.MENU_HOME), View.FOCUS_DOWN));

        content.requestFocus();
        idle();
        assertEquals(MenuView.Menu_Closed_Width, menu.getLayoutParams().width);
        assertEquals(0f, content.getTranslationX(), 0.5f);
    }

    @Test
    public void aClickNavigatesUnlessItsPageIsShowing() {
        MenuView menu = menu(true);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.c_ui_menu_admin).getVisibility());
        // Home is the page passed in as showing, so its click reports nothing, while search and
        // setting each report their id once.
        menu.getMenuView(MenuView.MENU_HOME).performClick();
        menu.getMenuView(MenuView.MENU_SEARCH).performClick();
        menu.getMenuView(MenuView.MENU_SETTING).performClick();
        assertEquals(List.of(MenuView.MENU_SEARCH, MenuView.MENU_SETTING), navigated);
        menu.setUnRedMessage(2);
        assertEquals(View.VISIBLE, menu.getMenuView(MenuView.MENU_MESSAGE).findViewById(R.id.indicator).getVisibility());
        assertFalse(menu.getMenuView(MenuView.MENU_SEARCH).getTextView().getText().toString().isEmpty());
    }
}
