/*
 * Opens the settings screen through its router path and drives its preference rows, then reads the
 * settings service to check what it answers. One test picks an audio language and a resolution
 * with the spinners. The other test reads the service with no choice made and gets the defaults.
 * Before each test both preferences are cleared, so the answers do not depend on a previous test.
 */
package com.cv.media.m.settings;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.settings.ISettingsService;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings screen as the side menu opens it (/settings/p_setting): a choice made there is what
 * SettingService (/settings/s_service) then answers to detail and the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class SettingActivityTest {

    @Before
    public void nothingChosen() {
        // Clearing both keys gives the no-choice state: an empty audio language and the resolution
        // default of 1080P.
        CommonPreference.getInstance().putString(SettingPreferencesManager.KEY_AUDIO_LANGUAGE, null);
        CommonPreference.getInstance().putString(SettingPreferencesManager.KEY_RESOLUTION, null);
    }

    @Test
    public void aChosenAudioLanguageAndResolutionAreWhatTheSettingServiceAnswers() {
        // Under Robolectric the launch is only recorded on the application's shadow, so the
        // started Intent is read back and the activity is built from it.
        ARouter.getInstance().build("/settings/p_setting").navigation(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        // A one-slot array carries the Intent out of the lambda, which can only capture
        // effectively final locals.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the routed Intent keeps whatever the router put into it.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible().get();
        // The rows live in the preference library's RecyclerView inside setting_container.
        RecyclerView list = activity.findViewById(R.id.setting_container).findViewById(androidx.preference.R.id.recycler_view);
        // Row 0 is the audio language and row 1 is the resolution, so the test waits until both
        // are bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View audio = list.findViewHolderForAdapterPosition(0).itemView;
        View resolution = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Audio language", text(audio, R.id.tvTitle));
        assertEquals("Resolution", text(resolution, R.id.tvTitle));
        // With nothing chosen, the resolution row shows the 1080P default.
        assertEquals("1080P", text(resolution, R.id.tvValue));

        ((Spinner) audio.findViewById(R.id.spinner)).setSelection(1); // Spanish
        ((Spinner) resolution.findViewById(R.id.spinner)).setSelection(2); // 720P
        // The service is fetched by interface through ARouter.
        ISettingsService service = ARouter.getInstance().navigation(ISettingsService.class);
        // The spinner choice reaches the service later, so the test polls the service's answer
        // instead of asserting it at once.
        waitFor(() -> "ES".equals(service.getAudioLangString(false)));
        assertEquals("ES", service.getAudioLangString(true));
        assertEquals("720P", service.getResolution());
        // The audio row's value text is refreshed after the choice, so it is also awaited.
        waitFor(() -> "ES".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvValue)));
    }

    @Test
    public void withNoLanguageChosenTheDeviceLanguageIsAnsweredOnlyWhenAsked() {
        ISettingsService service = ARouter.getInstance().navigation(ISettingsService.class);
        // With no language chosen, false gives an empty string and true falls back to the device
        // locale in upper case.
        assertEquals("", service.getAudioLangString(false));
        assertEquals(DeviceUtils.getLocaleString().toUpperCase(), service.getAudioLangString(true));
        assertEquals("1080P", service.getResolution());
    }

    /**
     * Assumes the view with this id is a TextView.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

}
