package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;

/**
 * Builds and sends the JSON requests that start an export of device files and query the
 * progress of backup and export tasks, and holds the task ID counters those requests use.
 */
public class STNetDevice implements STNetDeviceCallback
{
    protected long mDeviceHandle;

    /**
     * Each export type has its own SSRC counter, seeded in its own thousand block, so task IDs of
     * different types don't overlap until one counter runs 1000 past its seed. The counters are
     * per instance and are not synchronized.
     */
    private int alarmLogTaskID = 1000;
    private int userLogTaskID = 2000;
    private int exportConfigTaskID = 3000;

    private int blackBoxTaskID = 5000;
    private int dialLogTaskID = 6000;
    private int exportImageTaskID = 7000;
    /**
     * Read by getBackupRecordFileProcess. No method in this class increments it.
     */
    private int exportRecordTaskID = 8000;
    private int exportMetalDataTaskID = 9000;
    private int exportPrintBackupFileTaskID = 12000;
    private int exportGDSConfigFileTaskID = 13000;
    private int exportEFenceFileTaskID = 14000;
    private int exportEvidenceTaskID = 15000;
    private int exportPassengerFlowTaskID = 16000;
    private int exportPassengerFlowMDVRTaskID = 17000;
    private int exportP2ParamTaskID = 18000;

    private int exportGPSSourceTaskID = 19000;
    private int exportCameraConfigTaskID = 21000;
    private int exportEvidenceDataTaskID = 22000;
    private int exportFaceDatabaseTaskID = 23000;
    private int exportC34TaskID = 24000;
    private int exportMotionSensorTaskID = 25000;
    private int exportDubaiCardPlatePictureID = 26000;
    private int exportTemperaturePanelConfig = 27000;
    private int exportDSMConfig = 28000;
    private int userLog1062TaskID = 29000;

    /**
     * Exports with isConvertTxt fixed to true. This only affects alarm exports, which then send
     * CONVERTFLAG 1.
     */
    public STResponseData exportFile(STNetDevExportFileType fileType, STNetDevExportFileType.STNetDevExportAlarmType alarmType, String stTime, String endTime, boolean isAllTime, STStorageType storageType)
    {
        return this.exportFileConvertTxt(fileType,alarmType,stTime,endTime,isAllTime,storageType,true);
    }

    /**
     * Starts a device-side export of the given file type. Each call increments that type's task
     * counter and sends it as SSRC; the matching progress query reads the counter without changing
     * it. A fileType with no matching branch still sends a request, but with no SSRC or event
     * type.
     */
    public STResponseData exportFileConvertTxt(STNetDevExportFileType fileType, STNetDevExportFileType.STNetDevExportAlarmType alarmType, String stTime, String endTime, boolean isAllTime, STStorageType storageType,boolean isConvertTxt)
    {
        // A zero handle means no device is attached. The method returns result 1 with an empty
        // payload and sends nothing.
        if (0 == mDeviceHandle)
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> map1 = new HashMap<>(); // 第一层
        HashMap<String, Object> map2 = new HashMap<>(); // 第二层

        // The outer command routes the JSON body to the device named by HDEV. The 20000 ms timeout
        // is longer than the 5000 ms used by the status queries.
        map1.put("KEY", "SENDTODEVICE");
        map2.put("HDEV", mDeviceHandle);
        map2.put("KEYNAME", "REQUESTCTRLEVENT");
        map2.put("TIMEOUT", 20000);

        map1.put("PARAM", map2);
        Gson g1 = new Gson();
        String strCMD = g1.toJson(map1);

        HashMap<String, Object> map1gps = new HashMap<>(); // 第一层
        HashMap<String, Object> map2gps = new HashMap<>(); // 第二层

        map1gps.put("MODULE", "DEVEMM");

        map1gps.put("OPERATION", "REQUESTCTRLEVENT");
        map1gps.put("SESSION", "");


        map2gps.put("REQUESTTYPE", 0);
        map2gps.put("CMD", 0);
        map2gps.put("STORAGE", storageType.getValue());

        if (isAllTime)
        {
            // When all time is requested, passenger flow files still use a time-range download,
            // with the start fixed at 20000101000000 (yyyyMMddHHmmss) and the caller's endTime as
            // the end. Every other type sends DOWNTYPE 1 with no STIME or ETIME.
            if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
            {
                map2gps.put("DOWNTYPE", 0);
                String start_time = "20000101000000";
                map2gps.put("STIME", start_time);
                map2gps.put("ETIME", endTime);
            }
            else
            {
                map2gps.put("DOWNTYPE", 1);
            }

        }
        else
        {
            map2gps.put("DOWNTYPE", 0);
            map2gps.put("STIME", stTime);
            map2gps.put("ETIME", endTime);
        }

        if (fileType.getValue() == STNetDevExportFileType.ALARM.getValue())
        {
            alarmLogTaskID++;
            map2gps.put("DOWNEVENTTYPE", 4);
            map2gps.put("NEWDOWNEVENTTYPE", 14);
            // SSRC is the task ID that identifies this export to the device. The counter is
            // incremented before use, so the first alarm export sends 1001. getExportFileProcess
            // later sends the current value to ask for this task's progress.
            map2gps.put("SSRC", alarmLogTaskID);

            // DOWNALARM is sent only for positive alarm type values. Zero or negative values leave
            // the field out of the request.
            if (alarmType.getValue() > 0)
                map2gps.put("DOWNALARM", alarmType.getValue());

            // CONVERTFLAG is set only for alarm exports. exportFile always passes true here.
            if (isConvertTxt)
            {
                map2gps.put("CONVERTFLAG",1);
            }
            else
            {
                map2gps.put("CONVERTFLAG",0);
            }
        }
        else if (fileType.getValue() == STNetDevExportFileType.CONFIG.getValue())
        {
            exportConfigTaskID++;
            map2gps.put("DOWNEVENTTYPE", 32);
            map2gps.put("NEWDOWNEVENTTYPE", 2);
            map2gps.put("SSRC", exportConfigTaskID);

        }
        else if (fileType.getValue() == STNetDevExportFileType.USER.getValue())
        {
            userLogTaskID++;
            map2gps.put("DOWNEVENTTYPE", 64);
            map2gps.put("NEWDOWNEVENTTYPE", 15);
            map2gps.put("SSRC", userLogTaskID);

        }
        else if (fileType.getValue() == STNetDevExportFileType.BLACKBOX.getValue())
        {
            blackBoxTaskID++;
            map2gps.put("DOWNEVENTTYPE", 35870);
            map2gps.put("NEWDOWNEVENTTYPE", 16);
            map2gps.put("SSRC", blackBoxTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.IMAGE.getValue())
        {
            exportImageTaskID++;
            map2gps.put("DOWNEVENTTYPE", 512);
            map2gps.put("NEWDOWNEVENTTYPE", 5);
            map2gps.put("SSRC", exportImageTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.ROUTERLOG.getValue())
        {
            dialLogTaskID++;
            map2gps.put("DOWNEVENTTYPE", 4096);
            map2gps.put("NEWDOWNEVENTTYPE", 16);
            map2gps.put("SSRC", dialLogTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MEATDATA.getValue())
        {
            exportMetalDataTaskID++;
            map2gps.put("DOWNEVENTTYPE", 7198);
            map2gps.put("NEWDOWNEVENTTYPE", 16);
            map2gps.put("SSRC", exportMetalDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PRINTBACKUPFILE.getValue())
        {
            exportPrintBackupFileTaskID++;
            map2gps.put("DOWNEVENTTYPE", 65536);
            map2gps.put("NEWDOWNEVENTTYPE", 7);
            map2gps.put("SSRC", exportPrintBackupFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GDSCONFIG_FILE.getValue())
        {
            exportGDSConfigFileTaskID++;
            map2gps.put("DOWNEVENTTYPE", 131072);
            map2gps.put("NEWDOWNEVENTTYPE", 8);
            map2gps.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GPSSOURCE_FILE.getValue())
        {
            exportGPSSourceTaskID++;
            map2gps.put("DOWNEVENTTYPE", 262144);
            map2gps.put("NEWDOWNEVENTTYPE", 16);
            map2gps.put("SSRC", exportGPSSourceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EFENCE_FILE.getValue())
        {
            exportEFenceFileTaskID++;
            map2gps.put("DOWNEVENTTYPE", 256);
            map2gps.put("NEWDOWNEVENTTYPE", 4);
            map2gps.put("SSRC", exportEFenceFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.HWTABLE_FILE.getValue())
        {
            // HWTABLE_FILE increments and sends the same counter as GDSCONFIG_FILE, so both file
            // types draw from one SSRC sequence starting at 13001. getExportFileProcess queries
            // either of them with that shared value.
            exportGDSConfigFileTaskID++;
            map2gps.put("DOWNEVENTTYPE", 524288);
            map2gps.put("NEWDOWNEVENTTYPE", 9);
            map2gps.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_FILE.getValue())
        {
            exportEvidenceTaskID++;
            map2gps.put("DOWNEVENTTYPE", 1048576);
            map2gps.put("NEWDOWNEVENTTYPE", 10);
            map2gps.put("SSRC", exportEvidenceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE.getValue())
        {
            exportPassengerFlowMDVRTaskID++;
            map2gps.put("DOWNEVENTTYPE", 2097152);
            map2gps.put("NEWDOWNEVENTTYPE", 11);
            map2gps.put("SSRC", exportPassengerFlowMDVRTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
        {
            exportPassengerFlowTaskID++;
            map2gps.put("DOWNEVENTTYPE", 4194304);
            map2gps.put("NEWDOWNEVENTTYPE", 12);
            map2gps.put("SSRC", exportPassengerFlowTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.P2_PARAM.getValue())
        {
            exportP2ParamTaskID++;
            map2gps.put("DOWNEVENTTYPE", 8388608);
            map2gps.put("NEWDOWNEVENTTYPE", 13);
            map2gps.put("SSRC", exportP2ParamTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.C28_CAMERA_CONFIG_FILE.getValue())
        {
            exportCameraConfigTaskID++;
            map2gps.put("DOWNEVENTTYPE", 33554432);
            map2gps.put("NEWDOWNEVENTTYPE", 18);
            map2gps.put("SSRC", exportCameraConfigTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
        {
            exportEvidenceDataTaskID++;
            // Only DOWNEVENTTYPE is sent here, with no NEWDOWNEVENTTYPE.
            map2gps.put("DOWNEVENTTYPE", 44574);
            map2gps.put("SSRC", exportEvidenceDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.FACE_DATABASE.getValue())
        {
            exportFaceDatabaseTaskID++;
            // Only NEWDOWNEVENTTYPE is sent here, with no DOWNEVENTTYPE.
            map2gps.put("NEWDOWNEVENTTYPE", 19);
            map2gps.put("SSRC", exportFaceDatabaseTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue())
        {
            exportC34TaskID++;
            map2gps.put("DOWNEVENTTYPE", 67108864);
            // Only DOWNEVENTTYPE is sent here, with no NEWDOWNEVENTTYPE.
            map2gps.put("SSRC", exportC34TaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
        {
            exportMotionSensorTaskID++;
            map2gps.put("DOWNEVENTTYPE", 134217728);
            map2gps.put("NEWDOWNEVENTTYPE", 20);
            map2gps.put("SSRC", exportMotionSensorTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue())
        {
            exportDubaiCardPlatePictureID++;
            map2gps.put("DOWNEVENTTYPE", 512);
            map2gps.put("NEWDOWNEVENTTYPE", 5);
            map2gps.put("SSRC", exportDubaiCardPlatePictureID);
            // The plate picture export reuses the image event codes (512 and 5) and adds VPT 1. It
            // keeps its own SSRC counter, starting at 26001.
            map2gps.put("VPT", 1);
        }
        else if (fileType.getValue() == STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG.getValue())
        {
            exportTemperaturePanelConfig++;
            map2gps.put("UPEVENTTYPE", 268435456);
            map2gps.put("PTM",1);
            map2gps.put("SSRC", exportTemperaturePanelConfig);
            // The temperature panel request carries UPEVENTTYPE and PTM instead of a download
            // type. It drops DOWNTYPE, and it replaces the CMD 0 set for every other type with CMD
            // 1.
            map2gps.remove("DOWNTYPE");
            map2gps.remove("CMD");
            map2gps.put("CMD",1);
        }
        else if (fileType.getValue() == STNetDevExportFileType.DSM_CONFIG.getValue())
        {
            exportDSMConfig++;
            map2gps.put("DOWNEVENTTYPE", 268435456);
            map2gps.put("NEWDOWNEVENTTYPE", 21);
            map2gps.put("SSRC", exportDSMConfig);
        }
        else if(fileType.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue())
        {
            userLog1062TaskID++;
            map2gps.put("DOWNEVENTTYPE", 64);
            map2gps.put("NEWDOWNEVENTTYPE", 15);
            // Same event codes as the USER branch, plus ELT 1. It uses a separate counter starting
            // at 29001, so its progress query does not collide with USER tasks.
            map2gps.put("ELT",1);
            map2gps.put("SSRC", userLog1062TaskID);
        }

        map1gps.put("PARAMETER", map2gps);

        String res = g1.toJson(map1gps);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // responseLen starts as the buffer capacity, 8192, and must match the size of the response
        // array allocated on the next line.
        WrapLong responseLen = new WrapLong(8192);
        byte[] response = new byte[8192];
        // The request JSON is copied into the 8192-byte buffer that the SDK reads the request from
        // and writes the reply into. The copy happens only when the encoded bytes fit; otherwise
        // the buffer is sent still zeroed.
        if (res.getBytes().length <= responseLen.value)
        {
            for (int i = 0; i < res.getBytes().length; i++)
            {
                response[i] = res.getBytes()[i];
            }
        }

        // The device handle is carried in strCMD, while the request body travels in response,
        // which the SDK call also uses as the buffer for the reply. On return, responseLen holds
        // the reply length that composeResStr reads.
        long lResult = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, response, responseLen, errorcode);
        return STResponseData.composeResStr(lResult, response, responseLen, errorcode);
    }

    /**
     * Queries the progress of the most recent export of fileType, using the SSRC last sent by
     * exportFileConvertTxt. If no export of that type has been started, the counter's seed value
     * is sent instead. Types without a branch here return result 1 without contacting the device.
     */
    public STResponseData getExportFileProcess(STNetDevExportFileType fileType)
    {

        if (0 == mDeviceHandle)
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> map1 = new HashMap<>(); // 第一层
        HashMap<String, Object> map21 = new HashMap<>(); // 第二层

        map1.put("KEY", "SENDTODEVICE");
        map21.put("HDEV", mDeviceHandle);
        map21.put("KEYNAME", "CTRLEVENTSTATUS");
        map21.put("TIMEOUT", 5000);

        map1.put("PARAM", map21);
        Gson g1 = new Gson();
        String strCMD = g1.toJson(map1);


        HashMap<String, Object> map1gps = new HashMap<>(); // 第一层
        HashMap<String, Object> map2gps = new HashMap<>(); // 第二层

        map1gps.put("MODULE", "DEVEMM");

        map1gps.put("OPERATION", "CTRLEVENTSTATUS");
        map1gps.put("SESSION", "");


        if (fileType.getValue() == STNetDevExportFileType.ALARM.getValue())
        {
            map2gps.put("SSRC", alarmLogTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.BLACKBOX.getValue())
        {
            map2gps.put("SSRC", blackBoxTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.CONFIG.getValue())
        {
            map2gps.put("SSRC", exportConfigTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.IMAGE.getValue())
        {
            map2gps.put("SSRC", exportImageTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.USER.getValue())
        {
            map2gps.put("SSRC", userLogTaskID);
        }
        else if(fileType.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue())
        {
            map2gps.put("SSRC", userLog1062TaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.ROUTERLOG.getValue())
        {
            map2gps.put("SSRC", dialLogTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MEATDATA.getValue())
        {
            map2gps.put("SSRC", exportMetalDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PRINTBACKUPFILE.getValue())
        {
            map2gps.put("SSRC", exportPrintBackupFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GDSCONFIG_FILE.getValue())
        {
            map2gps.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.HWTABLE_FILE.getValue())
        {
            // Shares the GDSCONFIG_FILE counter, matching the export side.
            map2gps.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_FILE.getValue())
        {
            map2gps.put("SSRC", exportEvidenceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
        {
            map2gps.put("SSRC", exportPassengerFlowTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE.getValue())
        {
            map2gps.put("SSRC", exportPassengerFlowMDVRTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.P2_PARAM.getValue())
        {
            map2gps.put("SSRC", exportP2ParamTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EFENCE_FILE.getValue())
        {
            map2gps.put("SSRC", exportEFenceFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GPSSOURCE_FILE.getValue())
        {
            map2gps.put("SSRC", exportGPSSourceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
        {
            map2gps.put("SSRC", exportEvidenceDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.FACE_DATABASE.getValue())
        {
            map2gps.put("SSRC", exportFaceDatabaseTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue())
        {
            map2gps.put("SSRC", exportC34TaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
        {
            map2gps.put("SSRC", exportMotionSensorTaskID);
        }
        else if(fileType.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue())
        {
            map2gps.put("SSRC", exportDubaiCardPlatePictureID);
        }
        else
        {
            // Types not listed above, such as camera config, temperature panel and DSM config,
            // fall through to this early return.
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        map1gps.put("PARAMETER", map2gps);

        String res = g1.toJson(map1gps);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] response = new byte[8192];
        if (res.getBytes().length <= responseLen.value)
        {
            for (int i = 0; i < res.getBytes().length; i++)
            {
                response[i] = res.getBytes()[i];
            }
        }

        long lResult = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, response, responseLen, errorcode);
        return STResponseData.composeResStr(lResult, response, responseLen, errorcode);
    }

    /**
     * Queries the progress of the record backup task identified by exportRecordTaskID, using the
     * same CTRLEVENTSTATUS request as getExportFileProcess.
     */
    public STResponseData getBackupRecordFileProcess()
    {

        if (0 == mDeviceHandle)
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> map1 = new HashMap<>(); // 第一层
        HashMap<String, Object> map21 = new HashMap<>(); // 第二层

        map1.put("KEY", "SENDTODEVICE");
        map21.put("HDEV", mDeviceHandle);
        map21.put("KEYNAME", "CTRLEVENTSTATUS");
        map21.put("TIMEOUT", 5000);

        map1.put("PARAM", map21);
        Gson g1 = new Gson();
        String strCMD = g1.toJson(map1);


        HashMap<String, Object> map1gps = new HashMap<>(); // 第一层
        HashMap<String, Object> map2gps = new HashMap<>(); // 第二层

        map1gps.put("MODULE", "DEVEMM");

        map1gps.put("OPERATION", "CTRLEVENTSTATUS");
        map1gps.put("SESSION", "");


        map2gps.put("SSRC", exportRecordTaskID);

        map1gps.put("PARAMETER", map2gps);

        String res = g1.toJson(map1gps);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte []response = new byte[8192];
        if (res.getBytes().length <= responseLen.value)
        {
            for (int i = 0; i < res.getBytes().length; i++)
            {
                response[i] = res.getBytes()[i];
            }
        }

        long lResult = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, response, responseLen, errorcode);
        return STResponseData.composeResStr(lResult, response, responseLen, errorcode);

    }
}
