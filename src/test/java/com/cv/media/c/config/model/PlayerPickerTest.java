/*
 * Builds a JSON list of eight player pickers, parses it with JsonUtils, and replays the player's
 * first-match selection over it for several device descriptions. Each picker is open to the
 * running app version through ten versions later and to SDK 21 to 30, and its own extra fields
 * narrow that. The open picker 1 comes last, so any device inside those bounds that no earlier
 * picker claims falls through to it.
 */
package com.cv.media.c.config.model;

import static org.junit.Assert.assertEquals;

import com.cv.media.c.config.utils.JsonUtils;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The player type chosen from the server's player-picker list (read as WebConfigManager reads it):
 * the first picker that fits the device, the app version and the video's format, as the player asks.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPickerTest {
    /**
     * -1 is not the playerType of any picker in the list, so it can only mean that nothing
     * matched.
     */
    private static final int NONE = -1;

    /** The player's choice (BasePlayPresenter): the first picker that fits, else its default. */
    private static int choose(List<PlayerPicker> pickers, String brand, String model, String hardware, String device,
                              String cpu, int sdk, String format) {
        // The loop returns on the first match, so order decides: a broad picker placed earlier
        // would hide every narrower one after it.
        for (PlayerPicker picker : pickers) {
            if (picker.isMatch(brand, model, hardware, device, cpu, sdk, format)) {
                return picker.getPlayerType();
            }
        }
        return NONE;
    }

    private static String picker(int playerType, String fields) {
        int version = AppUtils.getVersionCode();
        // Extra fields are appended after the defaults and repeat their keys; the assertions rely
        // on the later value taking effect, so picker 4 gets sdkMin 29 and picker 5 gets a
        // minVersion one above the running app.
        return "{\"playerType\":" + playerType + ",\"minVersion\":" + version + ",\"maxVersion\":" + (version + 10)
                + ",\"sdkMin\":21,\"sdkMax\":30" + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    @Test
    public void theFirstPickerThatFitsDeviceAppAndFormatChoosesThePlayer() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        int version = AppUtils.getVersionCode();
        String json = "[" + String.join(",",
                picker(2, "\"productModel\":\"H96 Pro,T95\""),
                picker(3, "\"cpuManufacturer\":\"Rockchip\""),
                picker(4, "\"sdkMin\":29"),
                picker(5, "\"minVersion\":" + (version + 1)),
                picker(6, "\"productBrand\":\"amlogic,allwinner\",\"productModel\":\"x96 max,x96 mini\","
                        + "\"hardware\":\"AMLOGIC\",\"device\":\"P281\",\"cpuManufacturer\":\"amlogic\",\"format\":\"mkv,avi\""),
                picker(7, "\"hardware\":\"mstar\""),
                picker(8, "\"device\":\"q201\""),
                picker(1, "")) + "]";
        List<PlayerPicker> pickers = JsonUtils.parseJsonToList(json, new TypeToken<List<PlayerPicker>>() {
        }.getType());
        // Eight objects show that every picker, including the one with no extra fields, parsed
        // from the built text.
        assertEquals(8, pickers.size());

        // Every name here differs in letter case from picker 6's JSON ("p281" vs "P281"), and each
        // comma list needs only one entry to fit, so matching ignores case and takes any listed
        // value.
        assertEquals("every field of picker 6 lists this device", 6,
                choose(pickers, "Amlogic", "X96 Max", "amlogic", "p281", "Amlogic", 28, "mkv"));
        assertEquals("a format picker 6 does not list", 1,
                choose(pickers, "Amlogic", "X96 Max", "amlogic", "p281", "Amlogic", 28, "m3u8"));
        // An empty model is not in picker 6's list; hardware "amlogic" and device "p281" also miss
        // pickers 7 and 8, so only the open picker 1 is left.
        assertEquals("a device that does not tell its model", 1,
                choose(pickers, "Amlogic", "", "amlogic", "p281", "Amlogic", 28, "mkv"));
        // SDK 31 is above the sdkMax of 30 that every picker carries, so even picker 1 rejects the
        // device.
        assertEquals("an Android newer than every picker", NONE,
                choose(pickers, "Amlogic", "X96 Max", "amlogic", "p281", "Amlogic", 31, "mkv"));
        // "T95" is the second entry of picker 2's model list; brand "Other" is accepted because
        // picker 2 sets no brand.
        assertEquals(2, choose(pickers, "Other", "T95", "", "", "", 28, "mkv"));
        // Lowercase "rockchip" fits picker 3's "Rockchip", and picker 2 is passed over because
        // "Box" is not in its model list.
        assertEquals(3, choose(pickers, "Other", "Box", "", "", "rockchip", 28, "mkv"));
        // SDK 29 reaches picker 4's raised sdkMin; at 28 the same device would fall through to
        // picker 1.
        assertEquals(4, choose(pickers, "Other", "Box", "", "", "", 29, "mkv"));
    }
}
