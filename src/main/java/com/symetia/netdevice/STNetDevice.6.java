package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRequestCtrlEventType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;

/**
 * Each export or upgrade kind draws its SSRC task id from its own base below (1000, 2000, …
 * 29000), so ids from different kinds fall in separate ranges for as long as each range stays
 * under the next base. stopTask sends the current value of the matching field as the SSRC, so a
 * field must hold the id of the task being stopped.
 */
public class STNetDevice implements STNetDeviceCallback {

    protected long mDeviceHandle;

    private int alarmLogTaskID = 1000;
    private int userLogTaskID = 2000;
    private int exportConfigTaskID = 3000;
    private int blackBoxTaskID = 5000;
    private int dialLogTaskID = 6000;
    private int exportImageTaskID = 7000;
    private int exportMetalDataTaskID = 9000;
    /**
     * This is the only counter advanced in this class: sendCommonUpgradeCommond and upgradeRwatch
     * send its value and then add one, so consecutive upgrades get 10000, 10001 and so on.
     * getUpgradeProcess reads it without advancing it.
     */
    private int upgradeTaskID = 10000;

    private int exportEvidenceDataTaskID = 22000;
    private int exportFaceDatabaseTaskID = 23000;
    private int exportC34TaskID = 24000;
    private int exportMotionSensorTaskID = 25000;

    private int exportDubaiCardPlatePictureID = 26000;

    /**
     * 导出温度面板配置文件
     */
    private int exportTemperaturePanelConfig = 27000;

    /**
     * 1062用户自定义日志下载
     */
    private int userLog1062TaskID = 29000;

    /**
     * 升级P2文件
     */
    public STResponseData upgradeP2File(STNetDevUpgradeFileType versionType, STNetDevUpgradeFileType.STNetDeviceP2Type p2Type) {

        // With no device handle, the method returns error code 1 with an empty payload and never
        // calls the SDK. Every sender in this class applies the same guard.
        if (0 == this.mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");

        // The P2 SSRC is not taken from a counter. It is the sum of the two enum values, so
        // getP2UpgradeProcess builds the same sum for the same pair and queries the same task. Two
        // different pairs with equal sums would share an SSRC.
        transParam.put("SSRC", (versionType.getValue() + p2Type.getValue()));

        transParam.put("REQUESTTYPE", 0);
        // REQUESTTYPE 0 together with CMD 1 starts a task. stopTask sends REQUESTTYPE 1 for the
        // same SSRC to stop it.
        transParam.put("CMD", 1);//启动升级

        // UPEVENTTYPE carries one bit per upgrade kind. P2 uses 1024 and P2TOF uses 2048. Any
        // other versionType falls back to 4, the plain version upgrade.
        if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_P2.getValue()) {
            transParam.put("UPEVENTTYPE", 1024);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_P2TOF.getValue()) {
            transParam.put("UPEVENTTYPE", 2048);
        } else {
            transParam.put("UPEVENTTYPE", 4);//升级版本
        }

        transParam.put("STORAGE", 0);
        transParam.put("P2", p2Type.getValue());

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // responseLen serves as both input and output: it goes in as the 8 KB buffer capacity and
        // is passed to composeResStr as the response length after the call.
        WrapLong responseLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];

        // The request JSON travels to the SDK in the same buffer that later receives the response.
        // It is copied only when its encoded length fits in 8 KB. A longer request leaves the
        // buffer all zeros and is still sent. getBytes() uses the platform default charset.
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 查询P2升级进度
     */
    public STResponseData getP2UpgradeProcess(STNetDevUpgradeFileType versionType, STNetDevUpgradeFileType.STNetDeviceP2Type p2Type) {

        if (0 == this.mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLEVENTSTATUS");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "CTRLEVENTSTATUS");
        transKey.put("SESSION", "");

        transParam.put("SSRC", (versionType.getValue() + p2Type.getValue()));

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }


    /**
     * doorPositionBit is sent unchanged as PTMASK. Its value is a bit mask of panel positions.
     * sendCommonUpgradeCommond adds PTM 4 for this upgrade kind. The result is only the error code
     * of the response.
     */
    public int upgradeMultiCenwenPanel(int doorPositionBit) {

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("PTMASK", doorPositionBit);

        return sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL, paramMap).getError();
    }

    /**
     * @param channelMaskOfHostDevice 主机升级通道掩码，升级通道时有效
     * @param SLAVMaskOfSalve         从机升级掩码，每个element是一个掩码值，index分别对应从机1，2，3
     */
    public int upgradeMultiChanneledSLAV(int channelMaskOfHostDevice, int[] SLAVMaskOfSalve) {

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        HashMap<String, Object> slavParamMap = new HashMap<String, Object>();
        paramMap.put("ACOUSTOUI", slavParamMap);

        slavParamMap.put("CHNMASK", channelMaskOfHostDevice);
        slavParamMap.put("ACOUSTOMASK", SLAVMaskOfSalve);

        return sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_SLALARM, paramMap).getError();
    }

    public STResponseData upgradeMultiExtrabox(int channelMaskOfHostDevice, int[] positionMask) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        HashMap<String, Object> deviceParamMap = new HashMap<String, Object>();
        paramMap.put("ACOUSTOUI", deviceParamMap);

        deviceParamMap.put("CHNMASK", channelMaskOfHostDevice);
        deviceParamMap.put("ACOUSTOMASK", positionMask);

        // This call goes through the request-control-event path with the UPGRADE_EXTRA_BOX event
        // value rather than the upgrade-type bit table, using the same ACOUSTOUI layout as the
        // SLAV upgrade.
        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_EXTRA_BOX.getValue(), paramMap, new int[1]);
    }

    /**
     * The method writes SSRC, REQUESTTYPE, CMD, UPEVENTTYPE and STORAGE into the caller's
     * transParam map itself. Any caller entries under those keys are overwritten, and the map is
     * changed after the call returns. The SSRC counter advances only after the handle check, so a
     * call with no handle uses no id.
     */
    private STResponseData sendCommonUpgradeCommond(STNetDevUpgradeFileType versionType, HashMap<String, Object> transParam) {

        if (0 == this.mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");

        transParam.put("SSRC", upgradeTaskID);
        upgradeTaskID++;
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//启动升级

        // Each branch maps one upgrade type to a single-bit UPEVENTTYPE value. Types that are not
        // listed, including P2, fall back to 4. A new upgrade type needs its own branch here, or
        // it is sent as a version upgrade.
        if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC.getValue()) {
            transParam.put("UPEVENTTYPE", 16);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_CP4.getValue()) {
            transParam.put("UPEVENTTYPE", 32);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_4G.getValue()) {
            transParam.put("UPEVENTTYPE", 64);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_GDS.getValue()) {
            transParam.put("UPEVENTTYPE", 256);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_OBD.getValue()) {
            transParam.put("UPEVENTTYPE", 4096);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_RWATCH.getValue()) {
            transParam.put("UPEVENTTYPE", 8192);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_PRINTER.getValue()) {
            transParam.put("UPEVENTTYPE", 32768);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_DSM_PARAM.getValue()) {
            transParam.put("UPEVENTTYPE", 65536);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_SERVER_PARAM.getValue()) {
            transParam.put("UPEVENTTYPE", 131072);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC_PARAM.getValue()) {
            transParam.put("UPEVENTTYPE", 262144);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_CANBOX.getValue()) {
            transParam.put("UPEVENTTYPE", 524288);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_SLALARM.getValue()) {
            transParam.put("UPEVENTTYPE", 1048576);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_GPS.getValue()) {
            transParam.put("UPEVENTTYPE", 8388608);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_CONTROL_BOX.getValue()) {
            transParam.put("UPEVENTTYPE", 134217728);
        } else if (versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL.getValue()) {
            // The temperature panel is the only kind that also sends PTM. Its mask comes from the
            // caller as PTMASK.
            transParam.put("UPEVENTTYPE", 268435456);
            transParam.put("PTM", 4);
        } else {
            transParam.put("UPEVENTTYPE", 4);//升级版本
        }

        transParam.put("STORAGE", 0);

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

    }

    /**
     * This upgrade sends no extra parameters beyond those set in sendCommonUpgradeCommond.
     */
    public STResponseData upgradeFile(STNetDevUpgradeFileType versionType) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        return sendCommonUpgradeCommond(versionType, paramMap);
    }

    /**
     * This builds the same request as sendCommonUpgradeCommond for the RWATCH bit 8192, and also
     * adds an RWUI block. channel is sent as CHNMASK, so it is treated as a mask rather than an
     * index.
     */
    public STResponseData upgradeRwatch(int devType, int channel) {
        if (0 == this.mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        HashMap<String, Object> rwatchParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");

        transParam.put("SSRC", upgradeTaskID);
        upgradeTaskID++;
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//启动升级

        transParam.put("UPEVENTTYPE", 8192);

        rwatchParam.put("CHNMASK", channel);
        rwatchParam.put("DT", devType);
        transParam.put("RWUI", rwatchParam);

        transParam.put("STORAGE", 0);

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

    }

    /**
     * The SSRC sent here is the current counter value. Since each start advances the counter after
     * use, this value is one above the id of the most recent start.
     */
    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType versionType) {
        if (0 == this.mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLEVENTSTATUS");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "CTRLEVENTSTATUS");
        transKey.put("SESSION", "");

        transParam.put("SSRC", upgradeTaskID);

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    // 停止导出任务
    public int stopTask(STNetDevExportFileType type) {

        if (0 == this.mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        // Stopping waits up to 30000 ms, while the other requests wait 5000 ms.
        paramMap.put("TIMEOUT", 30000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");

        int taskID = 0;
        int taskType = type.getValue();

        // Only the types listed here can be stopped. Each one reuses the current value of its own
        // task id field, so stopping a kind before its field holds the running task's id targets a
        // different SSRC.
        if (taskType == STNetDevExportFileType.ALARM.getValue()) {
            taskID = alarmLogTaskID;
        } else if (taskType == STNetDevExportFileType.BLACKBOX.getValue()) {
            taskID = blackBoxTaskID;
        } else if (taskType == STNetDevExportFileType.CONFIG.getValue()) {
            taskID = exportConfigTaskID;
        } else if (taskType == STNetDevExportFileType.IMAGE.getValue()) {
            taskID = exportImageTaskID;
        } else if (taskType == STNetDevExportFileType.USER.getValue()) {
            taskID = userLogTaskID;
        } else if (taskType == STNetDevExportFileType.USER_1062_CUSTOM.getValue()) {
            taskID = userLog1062TaskID;
        } else if (taskType == STNetDevExportFileType.MEATDATA.getValue()) {
            taskID = exportMetalDataTaskID;
        } else if (taskType == STNetDevExportFileType.ROUTERLOG.getValue()) {
            taskID = dialLogTaskID;
        } else if (taskType == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue()) {
            taskID = exportEvidenceDataTaskID;
        } else if (taskType == STNetDevExportFileType.FACE_DATABASE.getValue()) {
            taskID = exportFaceDatabaseTaskID;
        } else if (taskType == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue()) {
            taskID = exportC34TaskID;
        } else if (taskType == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue()) {
            taskID = exportMotionSensorTaskID;
        } else if (taskType == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue()) {
            taskID = exportDubaiCardPlatePictureID;
        } else if (taskType == STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG.getValue()) {
            taskID = exportTemperaturePanelConfig;
        } else {
            return -1;
        }

        transParam.put("SSRC", taskID);
        transParam.put("REQUESTTYPE", 1);
        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);


        return (int) lReturn;
    }
}
