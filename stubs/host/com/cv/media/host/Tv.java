// Stand-in for the TV the app runs on: Robolectric plays the device. It starts the app from its manifest
// (Robolectric creates the manifest's Application, then this starts the launcher activity) on a TV-sized screen,
// reads remote-control keys from standard input, sends each to the focused window (a popup, a dialog or the activity), and after each prints the
// activity, the focused view, the visible texts and a new toast. Started by ./run, not by the test suite.
//   keys: up down left right ok back menu | text <words> | pause [seconds] | shot <file.png> | quit
package com.cv.media.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-tvdpi", application = TvApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tv {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private android.widget.Toast lastToast;

    public static void main(String[] args) {
        org.junit.runner.Result r = JUnitCore.runClasses(Tv.class);
        r.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        start(main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name));
        settle(1000);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !stack.isEmpty()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 2);
            switch (w[0]) {
                case "quit": return;
                case "pause": settle(w.length > 1 ? (long) (Double.parseDouble(w[1]) * 1000) : 1000); break;
                case "shot": shot(w.length > 1 ? w[1] : "screen.png"); break;
                case "text": type(w.length > 1 ? w[1] : ""); settle(300); break;
                default:
                    int code = code(w[0]);
                    if (code == KeyEvent.KEYCODE_UNKNOWN) { System.out.println("? unknown key: " + w[0]); continue; }
                    key(code);
                    settle(300);
            }
            System.out.println("> " + line);
            print();
        }
    }

    private static int code(String k) {
        switch (k) {
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "ok": return KeyEvent.KEYCODE_DPAD_CENTER;
            case "back": return KeyEvent.KEYCODE_BACK;
            case "menu": return KeyEvent.KEYCODE_MENU;
            default: return k.matches("[0-9]") ? KeyEvent.KEYCODE_0 + (k.charAt(0) - '0') : KeyEvent.KEYCODE_UNKNOWN;
        }
    }

    private void start(Intent intent) {
        ActivityController<? extends Activity> c;
        try {
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The old activity is paused and stopped before the new one is created; on a device its
        // onStop comes only after the new activity has resumed.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(c);
        c.create().start().postCreate(null).resume();
        firstFrame(c.get());
        c.visible().topActivityResumed(true);
    }

    /** Shows the resumed activity's window and lays it out and draws it at once, as a device's first frame comes before the main thread takes work that came in while the activity was set up. */
    public static void firstFrame(Activity a) {
        a.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        ReflectionHelpers.setField(a, "mDecor", a.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(a, "makeVisible");
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getParent(), "doTraversal"); // the window's view root
    }

    /** Sends a key press as the device does: to the activity's newest focusable window (a popup or dialog over it, else its own); an unhandled arrow moves the focus, as the view root does. */
    public static void press(Activity activity, int code) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a key leaves touch mode
        View root = keyWindow(activity);
        boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        int dir = direction(code);
        if (!handled && dir != 0) {
            View focused = root.findFocus();
            View next = focused == null ? root.focusSearch(dir) : focused.focusSearch(dir);
            if (next != null) next.requestFocus(dir);
        }
        (root.isAttachedToWindow() ? root : keyWindow(activity)).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** The activity's windows, oldest first: its own, its dialogs, and the popups over either. */
    private static List<View> windows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Set<Object> tokens = new java.util.HashSet<>();
        tokens.add(((WindowManager.LayoutParams) decor.getLayoutParams()).token);
        List<View> out = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && tokens.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token)) {
                tokens.add(v.getWindowToken());
                out.add(v);
            }
        }
        if (out.isEmpty()) out.add(decor);
        return out;
    }

    private static View keyWindow(Activity activity) {
        View top = null;
        for (View v : windows(activity)) {
            if ((((WindowManager.LayoutParams) v.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) top = v;
        }
        return top != null ? top : activity.getWindow().getDecorView();
    }

    private void key(int code) {
        press(stack.peek().get(), code);
    }

    private static int direction(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            default: return 0;
        }
    }

    private void type(String text) {
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray());
        // Text goes in as key events from the virtual keyboard's key map, sent one by one to the
        // key window, not through an input method as on a device.
        for (KeyEvent e : events) keyWindow(stack.peek().get()).dispatchKeyEvent(e);
    }

    /** Lets the main looper and the app's worker threads run for about the given time, following started and finished activities. */
    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // The main looper's clock moves in 50 ms steps of Robolectric's clock, not in real
            // time as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            follow();
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                List<ResolveInfo> r = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(next, 0);
                if (r.isEmpty()) { System.out.println("! no activity for " + next); continue; }
                // When several activities match, the first one is started; a device shows a
                // chooser instead.
                next.setClassName(RuntimeEnvironment.getApplication(), r.get(0).activityInfo.name);
            }
            start(next);
        }
        ActivityController<? extends Activity> top = stack.peek(); // a finished activity is gone wherever it stands; the one left on top comes back
        boolean topGone = false;
        for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing()) continue;
            if (c == top) { c.pause().stop(); topGone = true; }
            it.remove();
            c.destroy();
        }
        if (topGone && !stack.isEmpty()) stack.peek().restart().resume();
    }

    private void print() {
        if (stack.isEmpty()) { System.out.println("[app closed]"); return; }
        Activity a = stack.peek().get();
        View f = keyWindow(a).findFocus();
        System.out.println("activity: " + a.getClass().getSimpleName());
        System.out.println("focus: " + (f == null ? "none" : describe(f)));
        Set<String> texts = new LinkedHashSet<>();
        for (View w : windows(a)) collect(w, texts);
        System.out.println("texts: " + texts);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            Set<String> t = new LinkedHashSet<>();
            if (toast.getView() != null) collectAll(toast.getView(), t);
            System.out.println("toast: " + (t.isEmpty() ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : t));
        }
        System.out.flush();
    }

    private static String describe(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            id = String.valueOf(v.getId()); // an id set in code
        }
        List<String> t = new ArrayList<>();
        if (v instanceof TextView) t.add(((TextView) v).getText().toString());
        else if (v instanceof ViewGroup) {
            Set<String> s = new LinkedHashSet<>();
            collect(v, s);
            t.addAll(s);
        }
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (t.isEmpty() ? "" : " " + t);
    }

    private static void collectAll(View v, Set<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), out);
    }

    private static void collect(View v, Set<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private void shot(String file) throws Exception {
        View root = keyWindow(stack.peek().get());
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Only the key window is drawn, so with a dialog open the picture shows the dialog without
        // the activity under it, unlike a device screenshot of the whole screen.
        root.draw(new android.graphics.Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: " + file);
    }
}
