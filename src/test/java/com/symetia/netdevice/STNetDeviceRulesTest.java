package com.symetia.netdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevExportFileType.STNetDevExportAlarmType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.stubs.ShadowRMNetSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

@RunWith(RobolectricTestRunner.class)
public class STNetDeviceRulesTest {

    private final STNetDevice device = new STNetDevice();
    private final STNetDeviceInfo info = new STNetDeviceInfo();
    private final STNetDeviceCallback callback = (msgType, data, nLen, ptrtUser) -> { };

    @Before
    public void setUp() {
        ShadowRMNetSDK.reset();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "127.0.0.1";
    }

    @After
    public void tearDown() {
        device.logoutDevice(callback);
    }

    @Test
    public void everyCallRefusesWithoutALoginAndSendsNothing() throws Exception {
        assertEquals(1, device.getDevInfoEX().getError());
        assertEquals(1, device.setDevParamInfo("{}"));
        assertEquals(1, device.netSnapShot(0, "/sdcard/a.jpg").getError());
        assertEquals(1, device.exportFile(STNetDevExportFileType.CONFIG, STNetDevExportAlarmType.ALL,
                "", "", true, STStorageType.FILE).getError());
        assertEquals(1, device.stopTask(STNetDevBackupType.RECORDFILE));
        assertEquals(1, device.sendFileToDevice("/sdcard/f.bin", STNetDevSendFileType.SendFileType.UPGRADE,
                STNetDevSendFileType.SendFileLocationType.LOCAL, 1));
        assertEquals(1, device.controlTripodHead(YuntaiCommand.Stop, 0, 1, 0));
        assertEquals(1, device.openTalk(false));
        assertEquals(1, device.getAllDeviceVersionInfo().getError());
        assertEquals(-1, device.setUploadStateInfo(true));

        assertTrue(ShadowRMNetSDK.commands().isEmpty());
    }

    @Test
    public void refusedLoginLeavesNoHandleAndASecondLogoutReturnsOne() {
        info.deviceIP = "";
        assertEquals(ShadowRMNetSDK.ERROR_NO_ADDRESS, device.loginServer(info, callback).getError());
        assertEquals(0, device.getmDeviceHandle());
        info.deviceIP = null;
        assertEquals(ShadowRMNetSDK.ERROR_NO_ADDRESS, device.loginDevice(info, callback).getError());
        assertEquals(0, device.getmDeviceHandle());

        info.deviceIP = "127.0.0.1";
        assertEquals(0, device.loginServer(info, callback).getError());
        assertEquals(0, device.logoutDevice(callback));
        int sent = ShadowRMNetSDK.commands().size();
        assertEquals(1, device.logoutDevice(callback));
        assertEquals(sent, ShadowRMNetSDK.commands().size());
    }

    @Test
    public void login808PadsTheSimAndComposesTheAddress() throws Exception {
        info.linkType = STLinkType.LINK_808;
        info.deviceName = "粤B12345";
        info.plateColorID = 2;
        info.simCardNum = "13812345678";
        info.bProxy = true;

        assertEquals(0, device.loginServer(info, callback).getError());
        assertEquals("013812345678", info.simCardNum);
        assertEquals("粤B1234502+013812345678", info.deviceIP);

        JSONObject login = ShadowRMNetSDK.lastCommand("LOGIN").getJSONObject("PARAM");
        assertEquals(1, login.getInt("PROTOCOL"));
        JSONArray address = login.getJSONArray("DEVIP");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < address.length() && address.getInt(i) != 0; i++) {
            bytes.write(address.getInt(i));
        }
        assertEquals(info.deviceIP, new String(bytes.toByteArray(), Charset.forName("GBK")));
    }

    @Test
    public void allTimeAlarmExportAndUnstoppableImport() throws Exception {
        assertEquals(0, device.loginServer(info, callback).getError());

        assertEquals(0, device.exportFile(STNetDevExportFileType.ALARM, STNetDevExportAlarmType.ALL,
                "2024-01-01 00:00:00", "2024-01-02 00:00:00", true, STStorageType.FILE).getError());
        JSONObject export = ShadowRMNetSDK.lastRequest("REQUESTCTRLEVENT").getJSONObject("PARAMETER");
        assertEquals(1, export.getInt("DOWNTYPE"));
        assertFalse(export.has("STIME"));
        assertFalse(export.has("ETIME"));
        assertFalse(export.has("DOWNALARM"));

        int sent = ShadowRMNetSDK.commands().size();
        assertEquals(-1, device.stopTask(STNetDevImportFileType.EFENCE_FILE));
        assertEquals(sent, ShadowRMNetSDK.commands().size());
    }
}
