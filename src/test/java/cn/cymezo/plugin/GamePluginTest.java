/*
 * Checks that GamePlugin reports the language, country and OS level of the emulated device, and
 * reads application meta-data by key.
 */
package cn.cymezo.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GamePluginTest {
    @Before
    public void setUp() {
        // Before each test, a started activity becomes the Unity player activity, since the calls
        // under test take no Context argument.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void deviceInfoFollowsTheConfigurationLocaleAndSdkLevel() {
        GamePlugin plugin = GamePlugin.getInstance();
        assertEquals("fr", plugin.GetLanguage());
        assertEquals("CA", plugin.GetCountry());
        // The OS version is expected as the API level in text form.
        assertEquals("35", plugin.GetOSVersion());
    }

    @Test
    public void metaDataGivesTheManifestValueAndNullForAMissingKey() {
        assertEquals("SET_YOUR_WECHAT_APP_ID", GamePlugin.getAndroidMetaData("WX_APP_ID"));
        // A key absent from the manifest is expected to give null, not an empty string.
        assertNull(GamePlugin.getAndroidMetaData("NO_SUCH_KEY"));
    }
}
