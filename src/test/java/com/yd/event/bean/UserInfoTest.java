/*
 * Tests UserInfo together with PreferenceUtil as its store. isValidId accepts real-looking IDs and
 * rejects the zero-only ones shown. getUserId builds an ID from a channel prefix and a hash of the
 * Android ID, then saves it, and a set vuid is returned instead. PreferenceUtil writes to the
 * named shared-preferences file it was initialised with. DeviceInfo and PreferenceUtil are
 * initialised again before each test.
 */
package com.yd.event.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.yd.sdk.utils.DeviceInfo;
import com.yd.sdk.utils.HashUtils;
import com.yd.sdk.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void freshStore() {
        DeviceInfo.setContext(RuntimeEnvironment.getApplication());
        PreferenceUtil.init(RuntimeEnvironment.getApplication(), "");
    }

    @Test
    public void placeholderIdsAreRejectedAndRealIdsKept() {
        assertTrue(UserInfo.isValidId("9774d56d682e549c"));
        assertTrue(UserInfo.isValidId("86-0a1b"));
        assertFalse(UserInfo.isValidId("0000-0000"));
        assertFalse(UserInfo.isValidId("000000"));
    }

    @Test
    public void userIdIsDerivedFromTheChannelPrefixAndTheAndroidIdThenStored() {
        // Setting the Android ID through Robolectric's secure settings makes the derived ID
        // predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String id = new UserInfo("xyweather-official").getUserId();
        // The channel "xyweather-official" contributes the "xyweather_" prefix, followed by the
        // hash of the Android ID and the SUFFIX_AID marker.
        assertEquals("xyweather_" + HashUtils.hash("9774d56d682e549c", "") + UserInfo.SUFFIX_AID, id);
        assertEquals(id, PreferenceUtil.getString(UserInfo.SP_DEVICE_ID, ""));
        // A UserInfo with a different channel still returns the stored ID, so once saved the ID no
        // longer depends on the channel.
        assertEquals(id, new UserInfo("").getUserId());
    }

    @Test
    public void theStoreKeepsToTheFileItIsOpenedWith() {
        PreferenceUtil.init(RuntimeEnvironment.getApplication(), "yd_host");
        PreferenceUtil.getInstance().putString("k", "v");
        assertEquals("v", RuntimeEnvironment.getApplication().getSharedPreferences("yd_host", 0).getString("k", null));
        // name is static and keeps the file name from the last init call.
        assertEquals("yd_host", PreferenceUtil.name);
    }

    @Test
    public void aSetVuidWinsOverTheDerivedId() {
        // setVuid stores the value, so even a new UserInfo returns it, taking precedence over the
        // ID derived from the Android ID.
        UserInfo info = new UserInfo("xyweather-official").setVuid("host-user-7");
        assertEquals("host-user-7", new UserInfo("xyweather-official").getUserId());
        assertEquals("host-user-7", info.getUserId());
    }
}
