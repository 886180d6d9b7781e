package com.cv.media.m.settings.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.settings.IKeyMonitorService;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.external.account.AuthManager;
import com.cv.media.m.meta.vod.keymonitor.AdminPasswordStrategy;
import com.cv.media.m.meta.vod.keymonitor.KeyMonitorManager;
import com.cv.media.m.settings.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The remote's number keys through the key monitor service (/settings/s_key_monitor_service), for an
 * account whose server preference "ui_admin_flag" is set: 5-1-8-8 switches the admin password on and
 * asks the account for admin mode, which only the INNER_TEST user group gets; in admin mode the
 * feedback sequence calls back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class KeyMonitorServiceTest {
    private IKeyMonitorService monitor;

    /**
     * Signs in without waiting on the result. It also turns the admin flag on before the password
     * strategy is rebuilt.
     */
    @Before
    public void setUp() {
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        AuthManager.getInstance().login(params, new RequestAction() {
            @Override public void success() { }
            @Override public void failed(Throwable throwable) { }
        });
        CommonPreference.getInstance().putString("ui_admin_flag", "true");
        forgetAdminPassword(); // the next one reads the flag
        monitor = ARouter.getInstance().navigation(IKeyMonitorService.class);
        // ARouter initialises a provider once per process; each test has an application of its own
        monitor.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        monitor.unRegisterFeedback();
        monitor.setStartMonitor(false);
        forgetAdminPassword();
    }

    private static void forgetAdminPassword() {
        KeyMonitorManager.getInstance().unregister(AdminPasswordStrategy.getInstance());
        AdminPasswordStrategy.getInstance().destroy();
    }

    @Test
    public void adminPasswordOnAShownScreenReachesTheAccountGateWhichRefuses() {
        Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        // Keys typed before setStartMonitor(true) are ignored, so this entry has no effect.
        press(screen, 5, 1, 8, 8);
        assertFalse("not monitored until the player starts it", AdminPasswordStrategy.getInstance().isAdminMode());

        monitor.setStartMonitor(true);
        // A wrong digit in the middle does not switch admin mode on. It also does not block the
        // right sequence that follows.
        press(screen, 5, 1, 9, 8, 8);
        assertFalse(AdminPasswordStrategy.getInstance().isAdminMode());
        press(screen, 5, 1, 8, 8);
        assertTrue(AdminPasswordStrategy.getInstance().isAdminMode());
        // Admin mode is on, but the account gate still refuses: the signed-in test account is not
        // granted admin.
        assertFalse(ARouter.getInstance().navigation(IAccountSerivce.class).isAdminEnable());
        assertFalse(DataManager.getInstance().getAdminEnable());
    }

    @Test
    public void feedbackSequenceCallsBackOnlyInAdminMode() {
        AtomicInteger calls = new AtomicInteger();
        // onKey is called directly in this test, without setStartMonitor(true), and still counts
        // the keys.
        monitor.registerFeedback(calls::incrementAndGet);
        // The feedback sequence on its own, before admin mode, calls nothing back.
        type(0, 0, 0, 0);
        assertEquals(0, calls.get());
        type(5, 1, 8, 8, 0, 0, 0, 0);
        assertEquals(1, calls.get());
        monitor.unRegisterFeedback();
        // After unRegisterFeedback, the sequence calls nothing back, even in admin mode.
        type(0, 0, 0, 0);
        assertEquals(1, calls.get());
    }

    /** Keys as a device delivers them: through the window's callback. */
    private static void press(Activity screen, int... digits) {
        for (int digit : digits) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_0 + digit is the key for digits 0
            // to 9. Each press is sent as a down, then an up.
            screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit));
            screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + digit));
        }
    }

    /** Keys as the player's admin subtitle list hands them on (VodSubImpl). */
    private void type(int... digits) {
        for (int digit : digits) {
            // Only a down event is sent, with no view.
            monitor.onKey(null, KeyEvent.KEYCODE_0 + digit, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit));
        }
    }
}
