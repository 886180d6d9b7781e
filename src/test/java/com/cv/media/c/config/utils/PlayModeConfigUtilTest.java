/*
 * Drives PlayModeConfigUtil.parsePlayModeConfig with configs written as JSON text: an MPQ switch
 * plus a list of rules, each open to the running app version and to an SDK range around the
 * device's. The test fakes the Build brand, model and device and reads hardware back from
 * HardwareManager. It then edits one rule list step by step: it removes the fitting rule, puts an
 * unknown mode in front, turns the MPQ switch on, and trims the list to rules that cannot fit.
 * After each step it checks the chosen mode, including null for empty and malformed input.
 */
package com.cv.media.c.config.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.hardware.device.HardwareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The play mode that the server's play-mode config (as WebConfigManager hands it over) chooses for
 * this device and app version.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeConfigUtilTest {

    /** A rule open to this app version and SDK, with the given extra fields. */
    private static String rule(String playMode, String fields) {
        int version = AppUtils.getVersionCode();
        int sdk = Build.VERSION.SDK_INT;
        // A null playMode leaves the key out entirely. The SDK range brackets the running SDK by
        // five each way, for example 23 to 33 on SDK 28, so a rule fails on SDK only when the
        // fields override it.
        return "{" + (playMode == null ? "" : "\"playMode\":\"" + playMode + "\",")
                + "\"minVersion\":" + version + ",\"maxVersion\":" + (version + 10)
                + ",\"sdkMin\":" + (sdk - 5) + ",\"sdkMax\":" + (sdk + 5)
                + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    private static String config(boolean mpqOff, List<String> rules) {
        return "{\"mpqTurnOffSwitch\":" + mpqOff + ",\"forcePlayModeConfig\":[" + String.join(",", rules) + "]}";
    }

    @Test
    public void theFirstRuleThatFitsTheDeviceChoosesThePlayMode() {
        ContextProvider.init(RuntimeEnvironment.getApplication());
        // These Build values differ in case from the thisDevice fields below ("Acme" vs "ACME",
        // "x1" vs "X1"), so a fit shows that the comparison ignores case.
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setModel("TVBox X1");
        ShadowBuild.setDevice("x1");
        // Hardware is read back rather than faked, so the rules name whatever the device-info
        // layer reports under Robolectric.
        String hardware = HardwareManager.getInstance().getDeviceInfo().getHardware();
        int version = AppUtils.getVersionCode();
        int sdk = Build.VERSION.SDK_INT;
        String thisDevice = "\"brand\":\"ACME\",\"model\":\"tvbox x1\",\"device\":\"X1\",\"hardware\":\"" + hardware + "\"";

        // The positions matter below: the fitting "mpq_cdn" rule is at index 8 and the open "MPT"
        // rule at index 9.
        List<String> rules = new ArrayList<>(Arrays.asList(
                rule("MPT_CDN", "\"minVersion\":" + (version + 1)),          // a newer app only
                rule("MPQ_FORCE", "\"sdkMin\":" + (sdk + 1) + ",\"sdkMax\":" + (sdk + 9)), // a newer Android only
                rule("MPT_CDN", "\"model\":\"TVBox X2\""),                   // another model
                rule("MPT_CDN", "\"brand\":\"Other\""),
                rule("MPT_CDN", "\"device\":\"x2\""),
                rule("MPT_CDN", "\"hardware\":\"" + hardware + "-other\""),
                rule("MPT_CDN", thisDevice + ",\"cpuInfo\":\"NoSuchCpu\""),  // another CPU
                rule(null, thisDevice),                                      // no mode: not a rule
                rule("mpq_cdn", thisDevice),                                 // fits; names match in any case
                rule("MPT", "")));
        // Indexes 0 to 6 each miss on one field and index 7 has no mode, so index 8 is the first
        // fit; its lowercase name still maps to MPQ_CDN.
        assertEquals(MediaPlayType.MPQ_CDN, PlayModeConfigUtil.parsePlayModeConfig(config(false, rules)));

        // Removing index 8 makes the open MPT rule, now at index 8, the first fit.
        rules.remove(8);
        assertEquals("an open rule fits any device", MediaPlayType.MPT,
                PlayModeConfigUtil.parsePlayModeConfig(config(false, rules)));

        // At index 0 this rule fits before all the others, so the unknown mode name itself decides
        // the result.
        rules.add(0, rule("P2P_SOMETHING", thisDevice));
        assertEquals("a mode it does not know is MPQ", MediaPlayType.MPQ,
                PlayModeConfigUtil.parsePlayModeConfig(config(false, rules)));

        // The same rules with mpqTurnOffSwitch set to true give MPT_FORCE, so the switch is
        // checked before any rule.
        assertEquals("MPQ turned off forces MPT whatever the rules", MediaPlayType.MPT_FORCE,
                PlayModeConfigUtil.parsePlayModeConfig(config(true, rules)));

        // subList(1, 9) drops the P2P rule at 0 and the open MPT rule at 9. What remains is the
        // seven misfits and the mode-less rule, so no rule applies.
        assertNull("no rule fits: the caller keeps its mode",
                PlayModeConfigUtil.parsePlayModeConfig(config(false, rules.subList(1, 9))));
        assertNull(PlayModeConfigUtil.parsePlayModeConfig(""));
        // Truncated JSON yields null instead of an exception.
        assertNull("a broken config changes nothing", PlayModeConfigUtil.parsePlayModeConfig("{\"forcePlayModeConfig\":[{"));
    }
}
