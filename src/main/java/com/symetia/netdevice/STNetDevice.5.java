package com.symetia.netdevice;

import android.graphics.PointF;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRequestCtrlEventType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every request method below returns status 1 with an empty body and never calls RMNetSDK while
 * mDeviceHandle is 0.
 */
public class STNetDevice implements STNetDeviceCallback {


    protected long mDeviceHandle;
    /**
     * Shared task counter. The first request sends SSRC 4001, the next 4002, and so on.
     * importFile, commonCtrlEventTypeCommond and acceptanceMode each advance it, but upgradeFile
     * does not.
     */
    private int importConfigTaskID = 4000;

    public STResponseData importFile(STNetDevImportFileType fileType) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        // Import requests wait 20000 ms. The acceptance, progress and upgrade requests use 5000
        // ms.
        paramMap.put("TIMEOUT", 20000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");
        // Advances the shared counter that getImportFileProcess later reads back as SSRC.
        importConfigTaskID++;
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id
        transParam.put("REQUESTTYPE", 0);
        // Import uses CMD 1, while commonCtrlEventTypeCommond and acceptanceMode send CMD 2.
        transParam.put("CMD", 1);//CMD 类型，0-请求; 1-查询; 2-请求并查询
        // Each file type maps to one UPEVENTTYPE bit. Any type not listed here falls through to 1,
        // the same value as CONFIG.
        if (fileType.getValue() == STNetDevImportFileType.CONFIG.getValue()) {
            transParam.put("UPEVENTTYPE", 1);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }
        else if (fileType.getValue() == STNetDevImportFileType.GDSCONFIG_FILE.getValue()) {
            transParam.put("UPEVENTTYPE", 128);//GDS配置
        } else if (fileType.getValue() == STNetDevImportFileType.EFENCE_FILE.getValue()) {
            transParam.put("UPEVENTTYPE", 8);//FEN 电子围栏
        } else if (fileType.getValue() == STNetDevImportFileType.HWTABLE_FILE.getValue()) {
            transParam.put("UPEVENTTYPE", 512);//单片机升级
        } else if (fileType.getValue() == STNetDevImportFileType.EVIDENCE_FILE.getValue()) {
            transParam.put("UPEVENTTYPE", 16384);//取证
        } else if (fileType.getValue() == STNetDevImportFileType.DRIVER_RESP_SURE.getValue()) {
            transParam.put("UPEVENTTYPE", 2097152);
        } else if (fileType.getValue() == STNetDevImportFileType.C28_CAMERA_CONFIG_FILE.getValue()) {
            transParam.put("UPEVENTTYPE", 4194304);//C28盲区应急报警摄像头配置文件导入
        } else if (fileType.getValue() == STNetDevImportFileType.C34_CAMERA_CONFIG_FILE.getValue()) {
            transParam.put("UPEVENTTYPE", 16777216);//C34路怒报警摄像头配置文件导入
        }
        else if(fileType.getValue() == STNetDevImportFileType.MOTION_SENSOR_CONFIG_FILE.getValue()){
            transParam.put("UPEVENTTYPE", 33554432);//运动传感器配置文件导入
        }
        else if(fileType.getValue() == STNetDevImportFileType.SCHOOL_BUS_ALARM_MP3_FILE.getValue()){
            transParam.put("UPEVENTTYPE", 67108864);//校车报警mp3上传
        }
        else if(fileType.getValue() == STNetDevImportFileType.TEMPERATURE_PANEL_CONFIG.getValue()){
            // Both temperature panel types share bit 0x10000000, so only PTM tells the device
            // which one is being imported.
            transParam.put("UPEVENTTYPE", 0x10000000);//温度面板配置导入
            transParam.put("PTM", 0);//用于区分mp3/配置文件  0 ：配置文件  2 ：mp3文件
        }
        else if(fileType.getValue() == STNetDevImportFileType.TEMPERATURE_PANEL_AUDIO_FILE.getValue()){
            transParam.put("UPEVENTTYPE", 0x10000000);//温度面板mp3导入
            transParam.put("PTM", 2);//用于区分mp3/配置文件  0 ：配置文件  2 ：mp3文件
        }
        else if(fileType.getValue() == STNetDevImportFileType.AI_MP3_FILE.getValue()){
            transParam.put("UPEVENTTYPE", 0x20000000);
        }
        else if(fileType.getValue() == STNetDevImportFileType.P2_PARAM.getValue()){
            transParam.put("UPEVENTTYPE", 0x40000000);
        }
        else
        {
            transParam.put("UPEVENTTYPE", 1);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }

        // Always 0, so file download and never cloud download.
        transParam.put("STORAGE", 0);//0-文件下载;1-云盘下载
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // responseLen starts as the buffer capacity, 8192, and responseByte is handed to the SDK
        // together with it.
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
        // The request JSON is preloaded into the buffer only if its encoded length fits in 8192
        // bytes. Otherwise the buffer is passed as all zeros. getBytes uses the platform default
        // charset, so the byte count can exceed the character count.
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        // The return code, buffer, length and error code are all handed back through
        // STResponseData.
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    public STResponseData commonCtrlEventTypeCommond(STNetRequestCtrlEventType controlEventType) {
        HashMap<String, Object> paramMap = new HashMap<>();
        return commonCtrlEventTypeCommond(controlEventType.getValue(), paramMap, new int[1]);
    }

    /**
     * When isAllTime is true, DOWNTYPE 1 is sent and startTime and endTime are ignored. Otherwise
     * both times are sent unchanged as STIME and ETIME.
     */
    public STResponseData commonCtrlEventTypeCommondWithTime(STNetRequestCtrlEventType controlEventType, String startTime, String endTime, boolean isAllTime) {
        HashMap<String, Object> paramMap = new HashMap<>();
        if (isAllTime) {
            paramMap.put("DOWNTYPE", 1);
        } else {
            paramMap.put("DOWNTYPE", 0);
            paramMap.put("STIME", startTime);
            paramMap.put("ETIME", endTime);
        }

        return commonCtrlEventTypeCommond(controlEventType.getValue(), paramMap, new int[1]);
    }

    //设置升级车型文件,返回任务id 方便获取进度
    public STResponseData updateDT1OBDCarTypeFileWithId(int carTypeFileId, int[] taskId) {
        HashMap<String, Object> transMap = new HashMap();
        transMap.put("FILEAPPID", carTypeFileId);
        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_CAR_TYPE_FILE_WITH_ID.getValue(), transMap, taskId);
    }


    //升级多联动式运动传感器
    public STResponseData upgradeMultiMotionSensor(int positionBits) {
        HashMap<String, Object> transMap = new HashMap();
        // positionBits is sent unchanged as MSPOS.
        transMap.put("MSPOS", positionBits);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_MOTION_SENSOR.getValue(), transMap, new int[1]);
    }

    //AVM自动校准
    public STResponseData avmAutoCalibrate() {

        HashMap<String, Object> transMap = new HashMap();
        HashMap<String, Object> avmcal = new HashMap();
        // MODE 0 carries no point list. The manual variant sends MODE 1 together with CHLCS.
        avmcal.put("MODE", 0); //自动，不用提交calib list
        transMap.put("AVMCAL", avmcal);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.START_AVM_CALIBRATE.getValue(), transMap, new int[1]);
    }

    //AVM手动校准
    public STResponseData avmManualCalibrate(List<PointF> listPoint) {
        HashMap<String, Object> transMap = new HashMap();
        HashMap<String, Object> avmcal = new HashMap();

        ArrayList<HashMap<String, Object>> chlcsList = new ArrayList<>();

        // Points are grouped eight per channel, and the group count uses integer division. With 20
        // points this gives 2 groups, and the last 4 points are dropped. With fewer than 8 points,
        // CHLCS is sent as an empty list.
        for (int n = 0; n < listPoint.size() / 8; n++) {
            ArrayList<int[]> csList = new ArrayList<>();

            // The n * 8 + m bound never cuts a group short, because the outer loop only runs over
            // complete groups of eight.
            for (int m = 0; m < 8 && n * 8 + m < listPoint.size(); m++) {
                PointF pointF = listPoint.get((n * 8 + m));
                // The float-to-int casts truncate toward zero, so 12.9 is sent as 12 and -0.5 as
                // 0.
                int[] p = {(int) pointF.x, (int) pointF.y};
                csList.add(p);
            }

            HashMap<String, Object> cs = new HashMap();
            cs.put("CS", csList);
            chlcsList.add(cs);
        }

        avmcal.put("MODE", 1); //手动
        // Each CHLCS entry is a map whose single CS key holds up to eight [x, y] integer pairs.
        avmcal.put("CHLCS", chlcsList); //CHLCS其实就下发一个list，里面包含8个值（x, y）；但根据device的做法，先包在cschl中，虽然里面只有数值；
        transMap.put("AVMCAL", avmcal);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.START_AVM_CALIBRATE.getValue(), transMap, new int[1]);
    }

    /**
     * 获取车型列表
     */
    public STResponseData getCarModelList() {
        HashMap<String, Object> transMap = new HashMap();
        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.GET_CAR_MODEL_LIST.getValue(), transMap, new int[1]);
    }
    public STResponseData setCarModel(String model) {
        HashMap<String, Object> transMap = new HashMap();
        // The model string is sent unchanged as VEHICLEMODEL.
        transMap.put("VEHICLEMODEL",model);
        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.SET_CAR_MODEL.getValue(), transMap, new int[1]);
    }

    // controlEventType：对应的命令 ;
    // transParam: 命令要带的参数
    // taskid[0] 返回任务IDs
    //对应指令在  STNetRequestCtrlEventType 这枚举下面 <--> value值就是要传的type!
    private STResponseData commonCtrlEventTypeCommond(int controlEventType, HashMap<String, Object> transParam, int[] taskid) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 20000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");
        // This writes into the caller's map. CMD, CTRLEVENTTYPE, SSRC and REQUESTTYPE overwrite
        // any entries the caller put under those keys.
        transParam.put("CMD", 2);//0-请求; 1-查询; 2-请求并查询
        transParam.put("CTRLEVENTTYPE", controlEventType);//  命令的ID
        // The counter is advanced before it is read, so taskid[0] gets the same id that is sent as
        // SSRC.
        importConfigTaskID++;
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id ;
        // taskid must have at least one element, or this throws. Public callers that discard the
        // id pass new int[1].
        taskid[0] = importConfigTaskID;
        transParam.put("REQUESTTYPE", 0);
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        //下发命令给RMNetSDK
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }
    ///////////////////////////////////////////////////////////////IPC相关设置///////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 进入验收模式
     *
     * @param speed  压缩码率速度
     */

    public STResponseData enterAcceptanceMode(int speed){
        // Entering sends ADP.CMD 0 along with the given speed as SPD.
        return acceptanceMode(0,speed);
    }

    /**
     * 退出验收模式
     *
     */
    public STResponseData quitAcceptanceMode(){
        // Quitting sends ADP.CMD 1, and SPD is always 0.
        return acceptanceMode(1,0);
    }

    /**
     * 验收模式
     * @param cmd    0:进入 1：退出
     * @param  speed  压缩码率速度
     *
     */
    private STResponseData acceptanceMode(int cmd,int speed) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");
        transParam.put("CMD", 2);
        // The control event type is fixed at 2 for both entering and quitting.
        transParam.put("CTRLEVENTTYPE", 2);//0x00000002
        // The counter advances here but the id is not returned, so callers cannot query this task
        // except through the current counter value.
        importConfigTaskID++;
        HashMap<String, Object> additionData = new HashMap<>();
        additionData.put("CMD",cmd);
        additionData.put("SPD",speed);
        transParam.put("ADP", additionData);
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id
        transParam.put("REQUESTTYPE", 0);
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
        if(res.getBytes().length <= responseLen.value) {
            for( int i = 0 ; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 获取导入文件进度
     *
     */
    public STResponseData getImportFileProcess() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        // Progress queries use the CTRLEVENTSTATUS key and operation, not REQUESTCTRLEVENT.
        paramMap.put("KEYNAME", "CTRLEVENTSTATUS");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "CTRLEVENTSTATUS");
        transKey.put("SESSION", "");
        // No counter increment here. The query uses the current counter value, so it tracks
        // whichever request advanced the counter last, not only the latest importFile.
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
        if(res.getBytes().length <= responseLen.value) {
            for( int i = 0 ; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 升级版本文件
     *
     * @param versionType  升级文件版本类型
     */
    public STResponseData upgradeFile(STNetDevUpgradeFileType versionType, int channel) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");
        // The task id is the file type value plus the channel, and the counter is not used.
        // getUpgradeProcess must get the same versionType and channel to query this task. Two type
        // and channel pairs with the same sum share one id.
        transParam.put("SSRC", versionType.getValue() + channel);//与上面结果一致任务id
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//CMD 类型，0-请求; 1-查询; 2-请求并查询
        if(versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC.getValue()){
            // IPC upgrade uses bit 16, CP4 uses bit 32, and every other version type uses 4, the
            // system upgrade bit.
            transParam.put("UPEVENTTYPE", 16);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }else if(versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_CP4.getValue()){
            transParam.put("UPEVENTTYPE", 32);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }else {
            transParam.put("UPEVENTTYPE", 4);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }

        transParam.put("STORAGE",0 );//0-文件下载;1-云盘下载
        // The channel is sent both as INDEX and as part of SSRC.
        transParam.put("INDEX", channel);
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
        if(res.getBytes().length <= responseLen.value) {
            for( int i = 0 ; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 获取升级进度
     *
     * @param versionType  升级文件版本类型
     */
    public STResponseData getUpgradeProcess(STNetDevUpgradeFileType versionType, int channel) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLEVENTSTATUS");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "CTRLEVENTSTATUS");
        transKey.put("SESSION", "");
        // Must match the SSRC formula in upgradeFile, or the status query refers to a different
        // task.
        transParam.put("SSRC", versionType.getValue() + channel);//与上面结果一致任务id
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
        if(res.getBytes().length <= responseLen.value) {
            for( int i = 0 ; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }
    ///////////////////////////////////////////////////////////////IPC相关设置End///////////////////////////////////////////////////////////////////////////////////////////
}
