/*
 * Sets the active network on the shadow ConnectivityManager, builds a NetworkView in a real
 * activity, and reads which drawable resource the view's image was created from. After the first
 * state, each change is announced with a CONNECTIVITY_ACTION broadcast, and the main looper is
 * idled so the receiver has run before the icon is read. The three states in order are Wi-Fi, no
 * network and Ethernet.
 */
package com.cv.media.m.meta.vod.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.provider.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The network icon of the VOD screens follows the network state the lib's NetworkManager reads
 * and broadcasts: Wi-Fi, no network, wired.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkViewTest {

    /**
     * A connected, available NetworkInfo of the given type with subtype 0; only the type differs
     * between the Wi-Fi and Ethernet cases.
     */
    private static NetworkInfo connected(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    /**
     * getCreatedFromResId gives the resource id the drawable was loaded from, so comparing it with
     * R.drawable ids tells which icon is set.
     */
    private static int icon(NetworkView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theIconFollowsTheNetworkState() {
        Application app = RuntimeEnvironment.getApplication();
        // Done before the view is built, so anything that takes its context from ContextProvider
        // finds the application.
        ContextProvider.init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkView view = new NetworkView(activity);
        activity.setContentView(view);
        assertEquals(R.drawable.mfc_wifi_icon, icon(view));

        // A null active network is the no-connection state; the broadcast that follows is what
        // prompts the view to read the state again.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.mfc_nointernet_icon, icon(view));

        shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_ETHERNET));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.mfc_net_icon, icon(view));
    }
}
