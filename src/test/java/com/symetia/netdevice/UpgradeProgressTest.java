/*
 * Checks that getUpgradeProcess asks about the same task that upgradeFile started: the SSRC in the
 * CTRLEVENTSTATUS request must equal the one in the REQUESTCTRLEVENT request that began an IPC
 * upgrade.
 */
package com.symetia.netdevice;

import static org.junit.Assert.assertEquals;

import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.stubs.ShadowRMNetSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeProgressTest {

    @Test
    public void progressNamesTheUpgradeThatWasStarted() throws Exception {
        ShadowRMNetSDK.reset();
        STNetDevice device = new STNetDevice();
        STNetDeviceInfo info = new STNetDeviceInfo();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "127.0.0.1";
        // Ignores device messages; this test needs only a live handle.
        STNetDeviceCallback callback = (msgType, data, nLen, ptrtUser) -> { };
        device.loginServer(info, callback);

        device.upgradeFile(STNetDevUpgradeFileType.UPGRADE_IPC);
        JSONObject start = ShadowRMNetSDK.lastRequest("REQUESTCTRLEVENT").getJSONObject("PARAMETER");
        device.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_IPC);
        JSONObject progress = ShadowRMNetSDK.lastRequest("CTRLEVENTSTATUS").getJSONObject("PARAMETER");

        // A mismatch would mean the progress query names a different task than the upgrade that
        // was started.
        assertEquals(start.getInt("SSRC"), progress.getInt("SSRC"));
        device.logoutDevice(callback);
    }
}
