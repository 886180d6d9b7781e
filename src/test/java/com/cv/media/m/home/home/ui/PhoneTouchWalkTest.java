/*
 * Walks the app on a phone-sized Robolectric screen using real touch events, from the splash
 * screen through sign-in, the home tabs, a detail page and the side menu's screens. Each step
 * hands a view to touch or swipe. These find the middle of the view's visible part with
 * middleOnTheScreen, send the events to the window's root, and check which view took them. Started
 * screens come off Robolectric's queue of started intents through next(). So every start must be
 * taken, in order, before the next touch that starts another screen. Home stays open beneath later
 * screens, so its side menu can be touched again.
 */
package com.cv.media.m.home.home.ui;

import static com.cv.media.m.player.play.ui.PlaybackTest.idleFor;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cv.media.aar.R;
import com.cv.media.m.home.splash.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;


/**
 * The app on a phone of 360 by 740 dp, walked by touch from its first screen: sign-in, the home's tabs,
 * a poster to its detail page and a button there, then the side menu's search, profile and settings with
 * a tab and a dialog. Each control touched must have a size, show on the screen and take the touch itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w360dp-h740dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneTouchWalkTest {

    /** The start HomeStartTest makes: ARouter at this test's Application, nobody signed in. */
    @Before
    public void pointARouterAtThisApp() throws Exception {
        // A throwaway HomeStartTest instance runs its own setup, so both tests start from the same
        // state.
        new HomeStartTest().pointARouterAtThisApp();
    }

    @Test
    public void touchesFromTheFirstScreenReachTheTabsTheDetailAndTheSideMenusScreens() {
        // The splash screen is not kept; the screen it starts is taken from the queue by next().
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity login = next();
        touch(login.findViewById(R.id.et_account));
        // The touch before this gives the field focus, so the key events sent to the decor view
        // reach it.
        type(login, "360740");
        touch(login.findViewById(R.id.et_password));
        type(login, "secret");
        touch(login.findViewById(R.id.btn_login));

        HomeActivity home = (HomeActivity) next();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        waitFor(() -> { // the tabs come after the first page's first drawn content, as a device draws its frames
            home.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            // Three fragments stand for the three tabs, and a poster means the first page has
            // content to touch.
            return fragment.homeFrgAdapter.getFragments().size() == 3 && home.findViewById(R.id.c_ui_item_iv_poster) != null;
        });
        touch(fragment.vHomeBinding.vColumns.getItemView(2)); // My List, the third tab, mostly past the edge
        waitFor(() -> fragment.vHomeBinding.vpPost.getCurrentItem() == 2);
        touch(fragment.vHomeBinding.vColumns.getItemView(0));
        waitFor(() -> fragment.vHomeBinding.vpPost.getCurrentItem() == 0);
        // findViewById returns the first poster in the tree, the one the walk opens.
        touch(home.findViewById(R.id.c_ui_item_iv_poster));

        Activity detail = next();
        waitFor(() -> detail.findViewById(R.id.b_details_favorite).getWidth() > 0);
        swipe(detail.findViewById(R.id.m_meta_details_btn), -250); // the row of buttons, past Play
        touch(detail.findViewById(R.id.b_details_favorite)); // the profile's favourites show it below

        // Detail is never finished, so this touch goes to home's window, which is still laid out
        // underneath.
        touch(home.findViewById(R.id.c_ui_menu_search));
        Activity search = next();
        waitFor(() -> search.findViewById(R.id.video_poster) != null);
        touch(search.findViewById(R.id.video_poster));
        // This only takes the screen the search result started off the queue, so the profile step
        // gets its own screen.
        next();

        touch(home.findViewById(R.id.c_ui_menu_user));
        Activity profile = next();
        touch(shown(profile, profile.getString(R.string.profile_user_favorites)));
        // Passes only once the list under the favourites tab has loaded and shows that title.
        waitFor(() -> shown(profile, "Harbour Lights") != null);

        touch(home.findViewById(R.id.c_ui_menu_setting));
        Activity settings = next();
        waitFor(() -> shown(settings, "EN") != null);
        touch(shown(settings, settings.getString(R.string.setting_audio_language)));
        touch(shownInDialog("Spanish"));
        // The code shown on the row changes from EN to ES once Spanish is chosen in the dialog.
        waitFor(() -> shown(settings, "ES") != null);
    }

    /** The next screen the app starts, created and shown as the device does (past one that only hands on and finishes). */
    private static Activity next() {
        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each start is seen only
        // once.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, started[0]).setup().get();
            idleFor(500);
            // A screen that finishes during setup only passed control on, so the walk takes
            // whatever it started instead.
            return activity.isFinishing() ? next() : activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger on the middle of what shows of the view: it must have a size, lie on the screen, and it or the parent that takes its clicks must take the touch. */
    private static void touch(View view) {
        // Touch mode makes focus behave as on a finger device, which is what lets a touched text
        // field take focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        float[] at = middleOnTheScreen(view);
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        // The coordinates are in window space, which is what the root view expects.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        View target = root;
        Object touchTarget;
        // mFirstTouchTarget is the child a ViewGroup handed the DOWN to. Following it down ends at
        // the deepest view that took the touch. It also stops at a group that kept the touch for
        // itself, because that group's target is null.
        while (target instanceof ViewGroup && (touchTarget = ReflectionHelpers.getField(target, "mFirstTouchTarget")) != null) {
            target = ReflectionHelpers.getField(touchTarget, "child");
        }
        // For a poster image that is not clickable inside a clickable card, the card must be the
        // one that took the DOWN.
        assertSame(name(view) + " takes the touch", clickable(view), target);
        // Sent 50 ms after the DOWN, the UP completes a tap rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        idleFor(500);
    }

    /** A finger drawn sideways across the view, held at the end so that it does not fling. */
    private static void swipe(View view, int dx) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        float[] at = middleOnTheScreen(view);
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        // dx is in dp; at xhdpi the density is 2, so -250 moves the finger 500 px left.
        float end = at[0] + dx * view.getResources().getDisplayMetrics().density;
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart, each a tenth of the way, make a steady drag past the touch
            // slop.
            root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, at[0] + (end - at[0]) * i / 10, at[1], 0));
        }
        // Holding at the end for 480 ms leaves the velocity near zero when the finger lifts.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_MOVE, end, at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 520, MotionEvent.ACTION_UP, end, at[1], 0));
        idleFor(500);
    }

    /**
     * Returns the centre of the view's visible part in window coordinates, so a half-clipped view
     * is touched where it actually shows.
     */
    private static float[] middleOnTheScreen(View view) {
        assertTrue(name(view) + " is shown", view.isShown());
        assertTrue(name(view) + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        Rect shown = new Rect();
        Point global = new Point();
        // getGlobalVisibleRect returns false when the view is clipped away entirely.
        assertTrue(name(view) + " shows", view.getGlobalVisibleRect(shown, global));
        int[] inWindow = new int[2];
        view.getLocationInWindow(inWindow);
        shown.offset(inWindow[0] - global.x, inWindow[1] - global.y); // in its window, where the window's root takes the touch
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        // Adding the window's screen position checks the point against the real display, which
        // here is 720 by 1480 px.
        assertTrue(name(view) + " lies on the screen: " + shown, window[0] + shown.centerX() >= 0 && window[0] + shown.centerX() < screen.widthPixels
                && window[1] + shown.centerY() >= 0 && window[1] + shown.centerY() < screen.heightPixels);
        return new float[]{shown.centerX(), shown.centerY()};
    }

    /**
     * Builds the label used in assertion messages: class, resource id if any, and text for text
     * views.
     */
    private static String name(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = " #" + view.getId(); // an id made in code
        }
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
    }

    /** The view that takes a click for this one: itself or its nearest clickable parent. */
    private static View clickable(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static void type(Activity activity, String text) {
        // The virtual keyboard map turns each character into the key down and up events a soft
        // keyboard would send.
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            activity.getWindow().getDecorView().dispatchKeyEvent(e);
        }
    }

    private static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView shownInDialog(String text) {
        TextView found = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Compares the text rather than testing for null, so a failure names the missing option.
        assertEquals(text, found == null ? null : found.getText().toString());
        return found;
    }

    private static TextView find(View view, String text) {
        // Hidden subtrees are skipped, so only text actually on screen matches. The search is
        // depth-first and the first match in child order wins.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
