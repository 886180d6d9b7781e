/*
 * Drives the app's start under Robolectric from splash through login to the home activity. It then
 * checks the home's tabs, rows, key navigation, exit dialog and side menu, with each test starting
 * signed out through the @Before method. nextStarted reads the application's started intents one
 * at a time, and each next activity is built by hand from its intent. homeOf waits until the home
 * fragment has three tabs and three page fragments, dispatching pre-draw on each poll so work held
 * for the first frame runs. onTheHomeTab waits for the first page's content and focuses its tab,
 * and texts gathers every TextView text under a view.
 */
package com.cv.media.m.home.home.ui;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static com.cv.media.m.player.play.ui.PlaybackTest.keys;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.account.LoginActivity;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.ui.dialog.ExitDialog;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.m.external.account.AuthManager;
import com.cv.media.m.home.home.ui.view.ColumnsView;
import com.cv.media.m.home.homesub.list.ui.ListGridFragment;
import com.cv.media.m.home.splash.ui.SplashActivity;
import com.cv.media.m.meta.vod.root.MetaRootActivity;
import com.cv.media.m.meta.vod.search.ui.SearchActivity;
import com.cv.media.m.meta.vod.stars.ui.activity.VodStarsActivity;
import com.cv.media.m.profile.activity.ProfileActivity;
import com.cv.media.m.settings.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The start as the launcher runs it: splash, login with a card account, the home with the
 * catalogue's tabs (its pages "Home" and "Movies", then My List), its rows, tabs and side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class HomeStartTest {

    /** ARouter keeps the Application of its first init; each test has a new one. */
    @Before
    public void pointARouterAtThisApp() throws Exception {
        // The field is static, so it is set with a null target; the reflection depends on
        // ARouter's internal launcher class.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // Each test starts signed out; IGNORE drops the logout result.
        AuthManager.getInstance().logout(IGNORE);
    }

    @Test
    public void launcherLogsInWithACardAccountAndHomeShowsTheCataloguesTabsAndRows() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Without a signed-in account the splash starts the login screen.
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("123456");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        Intent toHome = nextStarted();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Login finishes itself once it has started the home.
        assertTrue(login.isFinishing());

        HomeFragment home = openHome(toHome);
        // Three tabs: the two catalogue pages first and the profile title tab last.
        assertEquals(3, home.mData.size());
        assertEquals("Home", home.mData.get(0).title);
        assertEquals("Movies", home.mData.get(1).title);
        assertEquals(login.getString(R.string.profile_user_title), home.mData.get(2).title);
        // Rows load asynchronously, so the test waits for an item's text before checking a row
        // title.
        waitFor(() -> texts(home.getView()).contains("Harbour Lights"));
        assertTrue(texts(home.getView()).contains("Popular Movies"));
    }

    @Test
    public void loggedInSplashGoesStraightHome() {
        signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Signed in before the splash runs, the next started activity is the home, with no login
        // screen in between.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyAccountShowsItsErrorAndStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        TextView error = login.findViewById(R.id.tv_login_error);
        waitFor(() -> error.getText().length() > 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void switchingToTheListTabBuildsItsCategoriesAndGridAndBackReturnsToTheFirstTab() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = homeOf(activity);
        // Focusing a tab is enough to switch the pager; no click is sent.
        View movies = home.vHomeBinding.vColumns.getItemView(1);
        movies.requestFocus();
        waitFor(() -> home.vHomeBinding.vpPost.getCurrentItem() == 1);
        assertTrue(home.homeFrgAdapter.getFragments().get(1) instanceof ListGridFragment);
        waitFor(() -> texts(home.getView()).contains("All Movies") && texts(home.getView()).contains("Iron Orbit"));

        // Back on a later page returns the pager to page 0 and does not finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> home.vHomeBinding.vpPost.getCurrentItem() == 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTabReachedByKeysIsToldOnTheMainThread() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = homeOf(activity);
        onTheHomeTab(home);
        Thread[] told = new Thread[1];
        // Set after focus is on the first tab, so only the tab change from the right key sets
        // told.
        home.vHomeBinding.vColumns.setListener(position -> told[0] = Thread.currentThread());
        keys(activity, KEYCODE_DPAD_RIGHT);
        waitFor(() -> told[0] != null);
        assertSame(Looper.getMainLooper().getThread(), told[0]);
    }

    @Test
    public void eachTabIsFollowedByItsDivider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColumnsView columns = new ColumnsView(activity, null);
        columns.setColumns(Arrays.asList("Home", "Movies", "My List"), title -> {
            TextView tab = new TextView(activity);
            tab.setText(title);
            tab.setLayoutParams(new ViewGroup.LayoutParams(100, 40));
            return tab;
        }, () -> {
            View divider = new View(activity);
            divider.setLayoutParams(new ViewGroup.LayoutParams(1, 40));
            return divider;
        });
        // Three tabs and three dividers interleaved: tab i sits at child 2i and its divider at 2i
        // + 1, including after the last tab.
        assertEquals(6, columns.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertSame(columns.getItemView(i), columns.getChildAt(2 * i));
            assertFalse(columns.getChildAt(2 * i + 1) instanceof TextView);
        }
    }

    @Test
    public void rightAtTheEndOfARowKeepsTheHomePage() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = homeOf(activity);
        onTheHomeTab(home);
        // down to the first row, along to its end
        keys(activity, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT);
        // After four rights along the first row, focus is on the "View more" entry at its end.
        View more = activity.getWindow().getDecorView().findFocus();
        assertTrue(texts(more).contains(activity.getString(R.string.c_ui_view_more)));
        // A further right at the row's end neither switches the pager to the next tab nor moves
        // focus.
        keys(activity, KEYCODE_DPAD_RIGHT);
        assertEquals(0, home.vHomeBinding.vpPost.getCurrentItem());
        assertEquals(more, activity.getWindow().getDecorView().findFocus());
    }

    @Test
    public void starsRowMovesAlongToTheThirdPerson() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = homeOf(activity);
        onTheHomeTab(home);
        keys(activity, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_DOWN); // Popular Movies, Series, the topic, Stars
        // The click on the third person first opens MetaRootActivity, which then has to be built
        // for it to start the stars screen.
        keys(activity, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER);
        Intent root = nextStarted();
        assertEquals(MetaRootActivity.class.getName(), root.getComponent().getClassName());
        Robolectric.buildActivity(MetaRootActivity.class, root).setup();
        Intent star = nextStarted();
        assertEquals(VodStarsActivity.class.getName(), star.getComponent().getClassName());
        // The default -1 makes a missing personId extra fail the check.
        assertEquals(5003, star.getLongExtra("personId", -1));
    }

    @Test
    public void moviesTabSwitchesToAllAndToAnotherCategoryByKeys() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment home = homeOf(activity);
        onTheHomeTab(home);
        keys(activity, KEYCODE_DPAD_RIGHT); // to the Movies tab
        waitFor(() -> texts(home.getView()).contains("Midnight Circuit") && texts(home.getView()).contains("Total 3"));
        // All Movies, Filter, the Connected switch: its list takes the keys
        keys(activity, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
        waitFor(() -> texts(home.getView()).contains("Total 5") && texts(home.getView()).contains("The Last Orchard"));
        // the categories: Documentaries
        keys(activity, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_LEFT, KEYCODE_DPAD_DOWN, KEYCODE_DPAD_CENTER);
        waitFor(() -> texts(home.getView()).contains("Deep Reef") && texts(home.getView()).contains("Total 1"));
        // After a category is picked, the filter description is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvFilterDes).getVisibility());
    }

    @Test
    public void backAtTheHomeAsksBeforeLeavingTheApp() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        onTheHomeTab(homeOf(activity));
        // Back on the home opens an ExitDialog; center on its focused Stay button closes it, and
        // back, right, center picks Exit and finishes the activity.
        keys(activity, KEYCODE_BACK);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog && ShadowDialog.getLatestDialog().isShowing());
        keys(activity, KEYCODE_DPAD_CENTER); // Stay
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        keys(activity, KEYCODE_BACK, KEYCODE_DPAD_RIGHT, KEYCODE_DPAD_CENTER); // Exit
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sideMenuOpensSearchSettingsAndProfile() {
        signIn();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each side-menu entry starts one activity, read back in click order by nextStarted.
        activity.findViewById(R.id.c_ui_menu_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.c_ui_menu_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.c_ui_menu_user).performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A no-op result handler for login and logout, whose outcome the tests check through the UI
     * instead.
     */
    private static final RequestAction IGNORE = new RequestAction() {
        @Override
        public void success() {
        }

        @Override
        public void failed(Throwable throwable) {
        }
    };

    /**
     * Signs in with only the account key, before any activity is built, so the splash and the home
     * see a signed-in account.
     */
    private static void signIn() {
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        AuthManager.getInstance().login(params, IGNORE);
    }

    private static HomeFragment openHome(Intent intent) {
        return homeOf(Robolectric.buildActivity(HomeActivity.class, intent).setup().get());
    }

    private static HomeFragment homeOf(Activity activity) {
        HomeFragment home = (HomeFragment) ((HomeActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.home_fragment_container);
        // the tabs after the first page's first drawn content, as a device draws its frames
        waitFor(() -> {
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            // Both counts are needed: the tab data and the adapter's fragments can reach three at
            // different times.
            return home.mData.size() == 3 && home.homeFrgAdapter.getFragments().size() == 3;
        });
        return home;
    }

    /** The first page shown, with the focus on its tab (where it lands when the page comes before the first frame; else the side menu has it). */
    private static void onTheHomeTab(HomeFragment home) {
        waitFor(() -> texts(home.getView()).contains("Harbour Lights"));
        assertTrue(home.vHomeBinding.vColumns.getItemView(0).requestFocus());
    }

    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait; each call
        // consumes one started activity.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Walks the tree depth-first, so child texts come before later siblings; a view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

}
