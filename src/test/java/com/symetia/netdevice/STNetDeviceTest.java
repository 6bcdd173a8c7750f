/*
 * Tests STNetDevice's login, configuration, snapshot, file-task, PTZ, talk, SMS and custom-command
 * calls, checking both the returned code and the JSON that was sent. Each test starts from
 * ShadowRMNetSDK.reset(), and tearDown logs out with the same callback. Sent data is read back in
 * two shapes: lastCommand(key) holds its arguments under PARAM, and lastRequest(operation) holds
 * them under PARAMETER. A return of 0 means success; 1 is the refusal the tests expect when no
 * login or no started task exists, and in that case the command list must stay unchanged.
 */
package com.symetia.netdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.common.STEnumType;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevExportFileType.STNetDevExportAlarmType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevSMSType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.rmmiddleware.RMNetSDK;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class STNetDeviceTest {

    private final STNetDevice device = new STNetDevice();
    private final STNetDeviceInfo info = new STNetDeviceInfo();
    private final List<STNetDevMsgType> messages = new ArrayList<>();
    /**
     * Records only the message type, so the login tests can assert the online/offline order.
     */
    private final STNetDeviceCallback callback = (msgType, data, nLen, ptrtUser) -> messages.add(msgType);

    @Before
    public void setUp() {
        ShadowRMNetSDK.reset();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "127.0.0.1";
    }

    @After
    public void tearDown() {
        // Runs even after tests that already logged out; a second logout returns 1 and sends
        // nothing, so this is harmless.
        device.logoutDevice(callback);
    }

    private void login() {
        assertEquals(0, device.loginServer(info, callback).getError());
    }

    private static JSONObject param(String key) throws Exception {
        return ShadowRMNetSDK.lastCommand(key).getJSONObject("PARAM");
    }

    private static JSONObject request(String operation) throws Exception {
        return ShadowRMNetSDK.lastRequest(operation).getJSONObject("PARAMETER");
    }

    /**
     * Fails unless the call succeeded, then unwraps the RESPONSE object from the returned JSON
     * text.
     */
    private static JSONObject reply(STResponseData data) throws Exception {
        assertEquals(0, data.getError());
        return new JSONObject(data.getResponseStr()).getJSONObject("RESPONSE");
    }

    @Test
    public void logsInEachWayAndOut() throws Exception {
        // loginDevice must leave a non-zero handle, and logoutDevice must set it back to 0.
        assertEquals(0, device.loginDevice(info, callback).getError());
        assertNotEquals(0, device.getmDeviceHandle());
        assertEquals(0, device.logoutDevice(callback));
        assertEquals(0, device.getmDeviceHandle());

        login();
        assertNotEquals(0, device.getmDeviceHandle());
        assertEquals(0, device.logoutDevice(callback));

        // login with PlatformBaseDeviceInfo sends its own address as DEVIP, not the one in info.
        assertEquals(0, device.login(new PlatformBaseDeviceInfo("127.0.0.2", 9006, "admin", "pw"), callback).getError());
        assertNotEquals(0, device.getmDeviceHandle());
        assertEquals("127.0.0.2", param("LOGIN").getString("DEVIP"));
        // The handle is read before logout because logout zeroes it, yet LOGOUT must still name
        // it.
        long handle = device.getmDeviceHandle();
        assertEquals(0, device.logoutDevice(callback));
        assertEquals(handle, param("LOGOUT").getLong("HDEV"));

        STNetDevMsgType on = STNetDevMsgType.NMSG_DEV_ONLINE;
        STNetDevMsgType off = STNetDevMsgType.NMSG_DEV_OFFLINE;
        // Three login/logout pairs, each raising one online message followed by one offline
        // message.
        assertEquals(Arrays.asList(on, off, on, off, on, off), messages);
    }

    @Test
    public void devInfoFillsTheDeviceInfoAndStatusReturnsTheReply() throws Exception {
        login();

        // getDevInfoEX writes the reply into the same STNetDeviceInfo that was passed at login.
        assertEquals(0, device.getDevInfoEX().getError());
        assertEquals(ShadowRMNetSDK.DEVICE_NAME, info.deviceName);
        assertEquals(ShadowRMNetSDK.CHANNEL_COUNT, info.channelCounts);
        assertEquals(ShadowRMNetSDK.SUB_TYPE, info.deviceSubType);

        JSONObject status = reply(device.GetDevGenralStatusInfo(STQueryStatusType.ALL));
        assertEquals("QUERYDEVGENERALSTATUS", status.getString("OPERATION"));
        // Querying ALL sends no QMASK field at all.
        assertFalse(request("QUERYDEVGENERALSTATUS").has("QMASK"));
    }

    @Test
    public void parametersCarryTheTextGiven() throws Exception {
        login();
        String set = "{\"RECORD\":{\"MODE\":1}}";
        String get = "{\"RECORD\":[\"MODE\"]}";

        assertEquals(0, device.setDevParamInfo(set));
        // The set text goes out unchanged as SETDATA.
        assertEquals(set, param("SETCONFIG").getString("SETDATA"));

        assertEquals(get, reply(device.getDevParamInfo(get)).getString("COMMONGETSTR"));
        assertEquals(get, param("GETCONFIG").getString("COMMONGETSTR"));

        assertEquals(0, device.getMDVRParam(STEnumType.STNetDevParamType.NETWORK).getError());
        // getMDVRParam uses the same GETCONFIG key, carrying the enum's numeric value as
        // PARAMTYPE.
        assertEquals(STEnumType.STNetDevParamType.NETWORK.getValue(), param("GETCONFIG").getInt("PARAMTYPE"));
    }

    @Test
    public void snapshotsSendChannelFileAndType() throws Exception {
        login();

        assertEquals(0, device.netSnapShot(2, "/sdcard/ch2.jpg").getError());
        JSONObject pic = param("REMOTEPIC");
        assertEquals(2, pic.getInt("CHANNEL"));
        assertEquals("/sdcard/ch2.jpg", pic.getString("FILENAME"));
        assertEquals(STEnumType.STRequestCatchPicType.REMOTE_CHANNEL_PICTURE.getValue(), pic.getInt("CMDTYPE"));
        // DEVIP comes from the login info, not from an argument of netSnapShot.
        assertEquals("127.0.0.1", pic.getString("DEVIP"));

        // huanShiSnapShot reuses REMOTEPIC with channel fixed at 0 and the AVM_PICTURE type.
        assertEquals(0, device.huanShiSnapShot("/sdcard/avm.jpg").getError());
        JSONObject avm = param("REMOTEPIC");
        assertEquals(0, avm.getInt("CHANNEL"));
        assertEquals("/sdcard/avm.jpg", avm.getString("FILENAME"));
        assertEquals(STEnumType.STRequestCatchPicType.AVM_PICTURE.getValue(), avm.getInt("CMDTYPE"));
    }

    @Test
    public void exportProgressAndStopNameTheSameTask() throws Exception {
        login();
        STNetDevExportFileType type = STNetDevExportFileType.CONFIG;

        assertEquals(0, device.exportFile(type, STNetDevExportAlarmType.ALL,
                "2024-01-01 00:00:00", "2024-01-02 00:00:00", false, STStorageType.FILE).getError());
        JSONObject start = request("REQUESTCTRLEVENT");
        assertEquals("2024-01-01 00:00:00", start.getString("STIME"));
        // The SSRC chosen at start is the task's identity; the progress reply and the stop request
        // must both reuse it.
        int ssrc = start.getInt("SSRC");

        assertEquals(ssrc, reply(device.getExportFileProcess(type)).getJSONObject("PARAMETER").getInt("SSRC"));
        assertEquals(0, device.stopTask(type));
        assertEquals(ssrc, request("REQUESTCTRLEVENT").getInt("SSRC"));
        // A stop is a REQUESTCTRLEVENT with REQUESTTYPE 1.
        assertEquals(1, request("REQUESTCTRLEVENT").getInt("REQUESTTYPE"));
    }

    @Test
    public void importProgressAndStopNameTheSameTask() throws Exception {
        login();

        assertEquals(0, device.importFile(STNetDevImportFileType.CONFIG).getError());
        int ssrc = request("REQUESTCTRLEVENT").getInt("SSRC");

        // Import progress is queried through CTRLEVENTSTATUS, which carries the same SSRC as the
        // start request.
        assertEquals(0, device.getImportFileProcess().getError());
        assertEquals(ssrc, request("CTRLEVENTSTATUS").getInt("SSRC"));
        assertEquals(0, device.stopTask(STNetDevImportFileType.CONFIG));
        assertEquals(ssrc, request("REQUESTCTRLEVENT").getInt("SSRC"));
        assertEquals(1, request("REQUESTCTRLEVENT").getInt("REQUESTTYPE"));
    }

    @Test
    public void backupProgressAndStopNameTheSameTask() throws Exception {
        login();

        assertEquals(0, device.backupRecordFile(STNetDevBackupType.RECORDFILE, "2024-01-01 00:00:00",
                "2024-01-01 01:00:00", 0x5, STEnumType.STStreamType.MAIN).getError());
        JSONObject start = request("REQUESTCTRLEVENT");
        // The channel mask 0x5 goes out unchanged as CHANNEL.
        assertEquals(0x5, start.getLong("CHANNEL"));
        int ssrc = start.getInt("SSRC");

        assertEquals(0, device.getBackupRecordFileProcess().getError());
        assertEquals(ssrc, request("CTRLEVENTSTATUS").getInt("SSRC"));
        assertEquals(0, device.stopTask(STNetDevBackupType.RECORDFILE));
        assertEquals(ssrc, request("REQUESTCTRLEVENT").getInt("SSRC"));
        assertEquals(1, request("REQUESTCTRLEVENT").getInt("REQUESTTYPE"));
    }

    @Test
    public void upgradesSendTheirEventTypeAndSsrc() throws Exception {
        login();

        assertEquals(0, device.upgradeFile(STNetDevUpgradeFileType.UPGRADE_4G).getError());
        // UPGRADE_4G is pinned to event type 64.
        assertEquals(64, request("REQUESTCTRLEVENT").getInt("UPEVENTTYPE"));

        STNetDevUpgradeFileType.STNetDeviceP2Type p2 = STNetDevUpgradeFileType.STNetDeviceP2Type.P2_SECOND;
        assertEquals(0, device.upgradeP2File(STNetDevUpgradeFileType.UPGRADE_P2TOF, p2).getError());
        JSONObject start = request("REQUESTCTRLEVENT");
        // For P2 upgrades the SSRC is the sum of the upgrade type's value and the P2 value, and P2
        // is also sent on its own.
        assertEquals(STNetDevUpgradeFileType.UPGRADE_P2TOF.getValue() + p2.getValue(), start.getInt("SSRC"));
        assertEquals(2048, start.getInt("UPEVENTTYPE"));
        assertEquals(p2.getValue(), start.getInt("P2"));
    }

    @Test
    public void sendFileKeepsTheCommandHandleForProgressAndStop() throws Exception {
        login();
        // Before any file is sent, progress and stop for task 7 return 1 and send nothing.
        int before = ShadowRMNetSDK.commands().size();
        assertEquals(1, device.getSendFileProcess(7).getError());
        assertEquals(1, device.stopSendFile(7));
        assertEquals(before, ShadowRMNetSDK.commands().size());

        assertEquals(0, device.sendFileToDevice("/sdcard/cfg.bin", STNetDevSendFileType.SendFileType.CONFIG,
                STNetDevSendFileType.SendFileLocationType.LOCAL, 7));
        assertEquals("/sdcard/cfg.bin", param("SENDFILETODEV").getString("FILENAME"));

        assertEquals(0, device.getSendFileProcess(7).getError());
        // Progress names a command handle, HCOM, that is non-zero and differs from the device
        // handle.
        long command = param("GETPROGRESS").getLong("HCOM");
        assertNotEquals(0, command);
        assertNotEquals(device.getmDeviceHandle(), command);
        assertEquals(0, device.stopSendFile(7));
        // Stop must reuse that HCOM and pass the task id given to sendFileToDevice.
        assertEquals(command, param("STOPCOMMAND").getLong("HCOM"));
        assertEquals(7, param("STOPCOMMAND").getInt("TASKID"));
    }

    @Test
    public void tripodHeadSendsThePtzCodeOfItsCommand() throws Exception {
        login();

        // Arguments 1, 5 and 3 become CHANNEL, SPEED and PSP; ZoomDown is pinned to PTZ code 8.
        assertEquals(0, device.controlTripodHead(YuntaiCommand.ZoomDown, 1, 5, 3));
        JSONObject ptz = param("CONTROLPTZ");
        assertEquals(8, ptz.getInt("PTZCMD"));
        assertEquals(1, ptz.getInt("CHANNEL"));
        assertEquals(5, ptz.getInt("SPEED"));
        assertEquals(3, ptz.getInt("PSP"));
    }

    @Test
    public void talkOpensAndClosesAndSmsCarriesTheMessage() throws Exception {
        login();

        // openTalk(true) sets BRECORD 1, uses channel bit 1, and sends no RINGTONE field.
        assertEquals(0, device.openTalk(true));
        JSONObject talk = param("TALKSTART");
        assertEquals(1, talk.getInt("CHNBIT"));
        assertEquals(1, talk.getInt("BRECORD"));
        assertFalse(talk.has("RINGTONE"));
        assertEquals(0, device.closeTalk());
        assertEquals(device.getmDeviceHandle(), param("TALKSTOP").getLong("HDEV"));

        STResponseData sms = device.sendSMSToDevice(3, STNetDevSMSType.STNetSMSType.TEXT,
                STNetDevSMSType.STNetSMSFlagType.ALARM, "Return to depot", 60);
        // The reply echoes the message text under PARAMETER.MSG.
        assertEquals("Return to depot", reply(sms).getJSONObject("PARAMETER").getString("MSG"));
        JSONObject text = request("SMS");
        // The count, flag value and time of 60 are each sent as their own field.
        assertEquals(3, text.getInt("COUNT"));
        assertEquals(STNetDevSMSType.STNetSMSFlagType.ALARM.getValue(), text.getInt("FLAG"));
        assertEquals(60, text.getInt("TIME"));
    }

    @Test
    public void customCommandsPassTheirTextAsCustom() throws Exception {
        login();
        String custom = "{\"MODULE\":\"DEVEMM\",\"OPERATION\":\"GETCUSTOM\"}";

        assertEquals(0, device.sendCustomN9M(custom).getError());
        // The custom text goes out unchanged as CUSTOM.
        assertEquals(custom, param("SENDCUSTOMCOMMAND").getString("CUSTOM"));

        // getAllDeviceVersionInfo builds its own JSON with MODULE, OPERATION and PARAMETER.HDEV
        // set to the current handle, and sends it through the same SENDCUSTOMCOMMAND.
        assertEquals(0, device.getAllDeviceVersionInfo().getError());
        JSONObject inner = new JSONObject(param("SENDCUSTOMCOMMAND").getString("CUSTOM"));
        assertEquals("GETALLDEVVERSIONINFO", inner.getString("OPERATION"));
        assertEquals("DEVEMM", inner.getString("MODULE"));
        assertEquals(device.getmDeviceHandle(), inner.getJSONObject("PARAMETER").getLong("HDEV"));
    }

    @Test
    public void localSearchListsTheLoggedInAddress() throws Exception {
        login();

        // After one login, the search result lists exactly the logged-in address.
        JSONArray found = new JSONArray(RMNetSDK.LocalSearch("3"));
        assertEquals(1, found.length());
        assertEquals("127.0.0.1", found.getString(0));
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
        // setUploadStateInfo signals refusal with -1, unlike the other calls, which return 1.
        assertEquals(-1, device.setUploadStateInfo(true));

        // None of the refused calls may reach the SDK.
        assertTrue(ShadowRMNetSDK.commands().isEmpty());
    }

    @Test
    public void refusedLoginLeavesNoHandleAndASecondLogoutReturnsOne() {
        // An empty address for loginServer and a null one for loginDevice both return
        // ERROR_NO_ADDRESS and leave the handle at 0.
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
        // A second logout returns 1 and sends no further command.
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
        // The 11-digit SIM is padded with one leading zero to 12 digits, giving 013812345678.
        assertEquals("013812345678", info.simCardNum);
        // The 808 address is deviceName, then plateColorID as two digits (2 becomes 02), then "+",
        // then the padded SIM.
        assertEquals("粤B1234502+013812345678", info.deviceIP);

        JSONObject login = ShadowRMNetSDK.lastCommand("LOGIN").getJSONObject("PARAM");
        // The 808 link is sent as PROTOCOL 1.
        assertEquals(1, login.getInt("PROTOCOL"));
        JSONArray address = login.getJSONArray("DEVIP");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // DEVIP goes out as an array of byte values ending at 0, so the loop stops at the first 0
        // or at the end of the array.
        for (int i = 0; i < address.length() && address.getInt(i) != 0; i++) {
            bytes.write(address.getInt(i));
        }
        // The bytes decode as GBK back to the composed address, which covers the non-ASCII
        // characters in deviceName.
        assertEquals(info.deviceIP, new String(bytes.toByteArray(), Charset.forName("GBK")));
    }

    @Test
    public void allTimeAlarmExportAndUnstoppableImport() throws Exception {
        login();

        assertEquals(0, device.exportFile(STNetDevExportFileType.ALARM, STNetDevExportAlarmType.ALL,
                "2024-01-01 00:00:00", "2024-01-02 00:00:00", true, STStorageType.FILE).getError());
        JSONObject export = ShadowRMNetSDK.lastRequest("REQUESTCTRLEVENT").getJSONObject("PARAMETER");
        // With the all-time flag set, an ALARM export sends DOWNTYPE 1 and omits STIME, ETIME and
        // DOWNALARM even though times were given.
        assertEquals(1, export.getInt("DOWNTYPE"));
        assertFalse(export.has("STIME"));
        assertFalse(export.has("ETIME"));
        assertFalse(export.has("DOWNALARM"));

        int sent = ShadowRMNetSDK.commands().size();
        // Stopping an EFENCE_FILE import returns -1 and sends nothing.
        assertEquals(-1, device.stopTask(STNetDevImportFileType.EFENCE_FILE));
        assertEquals(sent, ShadowRMNetSDK.commands().size());
    }
}
