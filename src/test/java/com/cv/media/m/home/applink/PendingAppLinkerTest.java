package com.cv.media.m.home.applink;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App links (through the lib's StreamController) that arrive before the home screen listens wait
 * for it; once it listens they go straight to it, and after it stops they wait again.
 */
public class PendingAppLinkerTest {

    @Test
    public void linksWaitForAListenerAndThenGoStraightToIt() {
        PendingAppLinker linker = new PendingAppLinker();
        AppLinkEvent early = new AppLinkEvent();
        AppLinkEvent live = new AppLinkEvent();
        AppLinkEvent late = new AppLinkEvent();
        List<AppLinkEvent> got = new ArrayList<>();

        // With no listener yet, this event is held.
        linker.handle(early);
        // The first listener gets the held event as soon as it subscribes.
        Disposable home = linker.onAppLinkEvent().subscribe(got::add);
        assertEquals(Arrays.asList(early), got);

        linker.handle(live);
        assertEquals(Arrays.asList(early, live), got);

        home.dispose();
        // With the listener gone, this event is held again; the events already delivered are not
        // kept.
        linker.handle(late);
        assertEquals("nothing goes to a listener that stopped", 2, got.size());

        List<AppLinkEvent> next = new ArrayList<>();
        linker.onAppLinkEvent().subscribe(next::add);
        // The next listener gets only the event held since the last listener stopped.
        assertEquals(Arrays.asList(late), next);
    }
}
