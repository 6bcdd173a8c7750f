package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Builds JSON commands for the device handle and sends each through RMNetSDK.NAPIJsonCommand,
 * wrapping the return code, reply bytes, reply length and error code in an STResponseData.
 */
public class STNetDevice implements STNetDeviceCallback {

    protected long mDeviceHandle;

    /**
     * Seed for the SSRC task number sent with backup requests; it is incremented before use, never
     * reset, and shared by both backupRecordFile overloads.
     */
    private int exportRecordTaskID = 8000;

    ////////////////////////////////////////////////////////////////////////////////////////////////


    public STResponseData requestFaultReportData() {

        // A zero handle means no device is attached; the call returns code 1 with an empty body
        // and never reaches the SDK.
        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "GETYUNWEIINFO");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("TYPE", 0);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        // The length is passed in as the buffer capacity and presumably overwritten with the reply
        // length; it must match responseByte's size, here 204800 bytes.
        WrapLong responseLen = new WrapLong(1024L*200);
        byte[] responseByte = new byte[(int)1024*200];

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }


    /**
     * Same GETYUNWEIINFO query as requestFaultReportData but with TYPE 0x2 and an 8192-byte reply
     * buffer instead of 204800.
     */
    public STResponseData requestFaultReportDataHistory() {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "GETYUNWEIINFO");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("TYPE", 0x2);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(1024L*8);
        byte[] responseByte = new byte[(int)1024*8];

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Sends a DEVVERIFY request through SENDTODEVICE with a 5000 timeout; the start and end times
     * go into the inner packet as VRST and VRET.
     */
    public STResponseData getYunweiCheckInfoWithStartTime(String startTime, String endTime) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "DEVVERIFY");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        ////////////////////////////////////////////////////////////////////////////////////////////

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "DEVVERIFY");
        transKey.put("SESSION", "");
        transParam.put("VRST", startTime);
        transParam.put("VRET", endTime);
        transKey.put("PARAMETER", transParam);

        // 转化Json
        String res = gson.toJson(transKey);

        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(1024L*8);
        byte[] responseByte = new byte[(int)1024*8];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Sends GETHWCONFIGTABLE through SENDTODEVICE with an empty PARAMETER object.
     */
    public STResponseData getHWConfigTableInfo() {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "GETHWCONFIGTABLE");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        ////////////////////////////////////////////////////////////////////////////////////////////

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "GETHWCONFIGTABLE");
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);

        // 转化Json
        String res = gson.toJson(transKey);

        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(1024L*8);
        byte[] responseByte = new byte[(int)1024*8];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /// 硬件接口控制
    public STResponseData controlHWConfigTableInfo(STNetDevHWCtrlType controlType, String username, String oldpassword, String newpassword) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造NetDev的JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLHWCONFIGTABLE");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        /// 2.构造HWConfigTable JSON包
        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "CTRLHWCONFIGTABLE");
        transKey.put("SESSION", "");

        /// 根据controlType组装消息包
        transParam.put("CMDTYPE", controlType.getValue());

        HashMap<String, Object> usrinfoMap = new HashMap<String, Object>();
        usrinfoMap.put("ADMIN", username);
        usrinfoMap.put("OLDPWD", oldpassword);
        usrinfoMap.put("NEWPWD", newpassword);
        transParam.put("USRINFO",usrinfoMap); /// 密码配置

        transKey.put("PARAMETER", transParam);

        /// 转化Json
        String res = gson.toJson(transKey);

        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(1024L*8);
        byte[] responseByte = new byte[(int)1024*8];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        // retStr is decoded from the reply but not used; the returned data is built from the raw
        // buffer.
        String retStr = null;
        try {
            // This assumes the SDK left responseLen within 0..8192; a larger value makes the
            // String constructor throw.
            retStr = new String(responseByte, 0, responseLen.intValue(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Uses SEARCHFILESIZE and passes the stream type enum value as is, unlike the overload below,
     * which maps it to bit values.
     */
    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType streamType, String stTime, String endTime, long channelBit) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("STARTTIME", stTime);
        paramMap.put("ENDTIME", endTime);
        paramMap.put("CHANNEL", channelBit);
        paramMap.put("STREAMTYPE", streamType.getValue());
        paramMap.put("FILETYPE", dataType.getValue());

        keyMap.put("KEY", "SEARCHFILESIZE");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        byte[] responseByte = new byte[8*1024];
        WrapLong responseLen = new WrapLong(8L*1024);

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        // No separator precedes "pulRet = ", so the two values run together in the log line.
        STLogUtils.d("SDK-STNetDevice", "getFileTotalSize return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Uses SEARCHFILESIZENEW and adds the storage type as RESTRAGE.
     */
    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType streamType, String stTime, String endTime, STNetDevDiskType diskType, long channelBit) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("STARTTIME", stTime);
        paramMap.put("ENDTIME", endTime);
        paramMap.put("CHANNEL", channelBit);
        // Stream bits: SUB 1, MAIN 2, IMAGE 4, and any other type 3.
        int streamBit = 3;  /// 1: sub 2: main 4: image, 其余为3
        if (streamType == STEnumType.STStreamType.SUB) {
            streamBit = 1;
        }
        else if (streamType == STEnumType.STStreamType.MAIN) {
            streamBit = 2;
        }
        else if (streamType == STEnumType.STStreamType.IMAGE) {
            streamBit = 4;
        }

        paramMap.put("RESTRAGE", diskType.getValue());
        paramMap.put("FILETYPE", dataType.getValue());
        // Black box searches always send stream type 0, whatever streamType is.
        paramMap.put("STREAMTYPE", dataType==STEnumType.STFileDataType.BLACKBOX ? 0 : streamBit);

        keyMap.put("KEY", "SEARCHFILESIZENEW");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        byte[] responseByte = new byte[8*1024];
        WrapLong responseLen = new WrapLong(8L*1024);

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "getFileTotalSize return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Starts a device-side export through REQUESTCTRLEVENT with a 5000 timeout; DOWNEVENTTYPE,
     * NEWDOWNEVENTTYPE and FORMAT depend on recordType, and the black box branch sends no FORMAT.
     */
    public STResponseData backupRecordFile(STNetDevBackupType recordType, String stTime, String endTime, long channelBit, STEnumType.STStreamType streamType) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 5000);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        ////////////////////////////////////////////////////////////////////////////////////////////

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");

        // Each backup request takes a fresh SSRC by pre-incrementing, so the first request in this
        // instance sends 8001; the counter is per instance and not synchronized, so concurrent
        // calls can send the same value.
        exportRecordTaskID++;
        transParam.put("SSRC", exportRecordTaskID);
        transParam.put("REQUESTTYPE", 0x0);
        transParam.put("CMD", 0x0);
        transParam.put("STORAGE", 0x0);
        transParam.put("STIME", stTime);
        transParam.put("ETIME", endTime);

        if (recordType.getValue() == STNetDevBackupType.BLACKBOX.getValue()) {    ///< 黑匣子回放
            transParam.put("DOWNEVENTTYPE", 0x1e);
            transParam.put("NEWDOWNEVENTTYPE", 0x10);
        }
        else if (recordType.getValue() == STNetDevBackupType.RECORDFILE.getValue()) {  ///< 视频回放
            transParam.put("DOWNEVENTTYPE", 0x0001);
            transParam.put("NEWDOWNEVENTTYPE", 0x0001);
            transParam.put("FORMAT", 0x0);
        }
        else if (recordType.getValue() == STNetDevBackupType.AVI.getValue()) {     ///< 视频回放
            transParam.put("DOWNEVENTTYPE", 0x0001);
            transParam.put("NEWDOWNEVENTTYPE", 0x0001);
            transParam.put("FORMAT", 0x1);
        }
        else if (recordType.getValue() == STNetDevBackupType.MP4.getValue()) {     ///< 视频回放
            transParam.put("DOWNEVENTTYPE", 0x0001);
            transParam.put("NEWDOWNEVENTTYPE", 0x0001);
            transParam.put("FORMAT", 0x2);
        }
        else if (recordType.getValue() == STNetDevBackupType.FTP.getValue()) {     ///< FTP
            transParam.put("DOWNEVENTTYPE", 0x1000000);
            transParam.put("NEWDOWNEVENTTYPE", 0x0001);
            transParam.put("FORMAT", 0x1);
        }
        else {    ///< 未知
            transParam.put("DOWNEVENTTYPE", 0x1f);
            transParam.put("NEWDOWNEVENTTYPE", 0x0001);
            transParam.put("FORMAT", 0x0);
        }

        transParam.put("CHANNEL", channelBit);
        transParam.put("RECORDTYPE", 0x3);
        // This overload maps MAIN to 0, SUB to 1 and every other type to 2, and sends it as
        // STREAMTYPE; the overload below uses other values under NEWSTREAMTYPE.
        int tempStream = 0;
        if (streamType.getValue() == STEnumType.STStreamType.MAIN.getValue()) {
            tempStream = 0;
        }
        else if (streamType.getValue() == STEnumType.STStreamType.SUB.getValue()) {
            tempStream = 1;
        }
        else {
            tempStream = 2;
        }
        transParam.put("STREAMTYPE", tempStream);
        transKey.put("PARAMETER", transParam);

        /// 转化Json
        String res = gson.toJson(transKey);


        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(1024L*8);
        byte[] responseByte = new byte[(int)1024*8];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Newer export request with a 10000 timeout, explicit storage and a caller-chosen RECORDTYPE.
     */
    public STResponseData backupRecordFile(STNetDevBackupType dataType, String stTime, String endTime, long channelBit, STEnumType.STStreamType streamType, STNetDevDiskType diskType, STNetRecordVideoType recordVideoType) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        paramMap.put("TIMEOUT", 10000);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        ////////////////////////////////////////////////////////////////////////////////////////////

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();

        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");

        exportRecordTaskID++;
        transParam.put("SSRC", exportRecordTaskID);
        transParam.put("REQUESTTYPE", 0x0);
        transParam.put("CMD", 0x0);
        transParam.put("STORAGE", 0x0);
        transParam.put("STIME", stTime);
        transParam.put("ETIME", endTime);


        // Black box backups send no FORMAT; every other type sends DOWNEVENTTYPE 0x4000 and
        // NEWDOWNEVENTTYPE 0x0006 with a format of 1 for AVI, 2 for MP4 and 0 otherwise.
        if (dataType.getValue() == STNetDevBackupType.BLACKBOX.getValue()) {    ///< 黑匣子回放
            transParam.put("DOWNEVENTTYPE", 0x1C1E);
            transParam.put("NEWDOWNEVENTTYPE", 0x0010);       ///<  黑盒子备份类型
        }
        else {
            transParam.put("DOWNEVENTTYPE", 0x4000);
            transParam.put("NEWDOWNEVENTTYPE", 0x0006);
            if (dataType.getValue() == STNetDevBackupType.AVI.getValue()) {     ///< 视频回放
                transParam.put("FORMAT", 0x1);
            }
            else if (dataType.getValue() == STNetDevBackupType.MP4.getValue()) {     ///< 视频回放
                transParam.put("FORMAT", 0x2);
            }
            else {    ///< 未知
                transParam.put("FORMAT", 0x0);
            }
        }


        // Storage maps HDD to 1, SDCARD to 2 and PROTECT_STORAGE to 4; any other disk type omits
        // RESTRAGE from the packet.
        if (diskType.getValue() == STNetDevDiskType.HDD.getValue()) {
            transParam.put("RESTRAGE", 0x1);
        }
        else if (diskType.getValue() == STNetDevDiskType.SDCARD.getValue()) {
            transParam.put("RESTRAGE", 0x2);
        }
        else if (diskType.getValue() == STNetDevDiskType.PROTECT_STORAGE.getValue()) {
            transParam.put("RESTRAGE", 0x4);
        }

        transParam.put("CHANNEL", channelBit);
        transParam.put("RECORDTYPE", recordVideoType.getValue());
        // Stream values: SUBANDMAIN 3, MAIN 2, IMAGE 4; everything else, including SUB, defaults
        // to 1.
        int tempStream = 1;
        if (streamType.getValue() == STEnumType.STStreamType.SUBANDMAIN.getValue()) {
            tempStream = 3;   ///<复合流	 3
        }
        else if (streamType.getValue() == STEnumType.STStreamType.MAIN.getValue()) {
            tempStream = 2;   ///< 主码流  2
        }
        else if (streamType.getValue() == STEnumType.STStreamType.IMAGE.getValue()) {
            tempStream = 4;   ///< 图片流  4
        }

        transParam.put("NEWSTREAMTYPE", tempStream);
        transKey.put("PARAMETER", transParam);

        /// 转化Json
        String res = gson.toJson(transKey);


        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(1024L*8);
        byte[] responseByte = new byte[(int)1024*8];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }
}
