/*
 * Checks that CommonPreference gives a value back through a getter of a different type than the
 * setter that wrote it. Typed int and long values must also read as text, and numeric text must
 * read as an int or a long. Text that does not parse, or a key that was never written, must give
 * the caller's default.
 */
package com.cv.media.lib.storage.mmkv;

import static org.junit.Assert.assertEquals;

import com.cv.media.lib.common_utils.provider.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Values read back as the app's readers ask for them: settings written typed (last player type,
 * data-status times) and server preferences written as text (intervals, switches).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPreferenceTest {

    @Test
    public void valuesReadBackWhateverTypeTheyWereWrittenWith() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        CommonPreference prefs = CommonPreference.getInstance();

        // The value is above Integer.MAX_VALUE, so a read that narrowed it to an int would not
        // return it unchanged.
        long serverTime = 1_700_000_000_123L;
        prefs.putLong("data_status_home", serverTime);
        prefs.putInt("key_last_player_type", 2);
        assertEquals(serverTime, prefs.getLong("data_status_home", 0));
        assertEquals(2, prefs.getInt("key_last_player_type", 0));
        assertEquals("a stored value compares as text with the server's", "2",
                prefs.getString("key_last_player_type", null));

        // The text is padded with spaces, and the test expects the reader to return 120 rather
        // than the default of 60.
        prefs.putString("data_status_interval", " 120 ");
        prefs.putString("buffering_enable", "1");
        prefs.putString("cloud_stream_api_ver", "v6");
        assertEquals(120, prefs.getLong("data_status_interval", 60));
        assertEquals(1, prefs.getInt("buffering_enable", 0));
        assertEquals("text that is no number gives the default", 7, prefs.getInt("cloud_stream_api_ver", 7));
        assertEquals(9, prefs.getLong("never_written", 9));
    }
}
