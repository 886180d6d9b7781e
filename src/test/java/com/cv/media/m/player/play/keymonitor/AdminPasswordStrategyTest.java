/*
 * Writes the "ui_admin_flag" preference as text, takes the AdminPasswordStrategy singleton, types
 * the digits 5 1 8 8 as key-down events, and checks isAdminMode. The first case uses "false" and
 * the second "true". destroy is called between the two cases and again in tearDown, so the flag is
 * rewritten before the next getInstance and no state carries into later tests.
 */
package com.cv.media.m.player.play.keymonitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The admin key sequence is open only to accounts whose server preference "ui_admin_flag" is set;
 * the server's preferences are stored as text.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminPasswordStrategyTest {

    @After
    public void tearDown() {
        AdminPasswordStrategy.getInstance().destroy();
    }

    /**
     * Only ACTION_DOWN events are sent, each with a null view, since onKey is called directly
     * rather than through a window.
     */
    private static void type(AdminPasswordStrategy strategy, int... keyCodes) {
        for (int keyCode : keyCodes) {
            strategy.onKey(null, keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        }
    }

    @Test
    public void theServersTextFlagOpensTheAdminKeySequence() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // The string "false", not a boolean, because the server's preferences are stored as text.
        CommonPreference.getInstance().putString("ui_admin_flag", "false");
        AdminPasswordStrategy strategy = AdminPasswordStrategy.getInstance();
        type(strategy, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_8);
        assertFalse(strategy.isAdminMode());
        strategy.destroy();

        CommonPreference.getInstance().putString("ui_admin_flag", "true");
        strategy = AdminPasswordStrategy.getInstance();
        type(strategy, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_8);
        assertTrue(strategy.isAdminMode());
    }
}
