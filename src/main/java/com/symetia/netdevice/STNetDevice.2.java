package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps a logged-in device handle. Each request builds a KEY/PARAM JSON command with Gson and
 * sends it through RMNetSDK.NAPIJsonCommand. Most methods return an STResponseData built from the
 * native return, the reply bytes, the reply length and the error code.
 */
public class STNetDevice implements STNetDeviceCallback {

    protected long mDeviceHandle; //设备登录句柄
    private STNetDeviceInfo mDeviceInfo;
    private RmBaseDeviceInfo rmBaseDeviceInfo;


    /*******************************设备请求相关******************************/
    public STResponseData netSnapShot(int channel, String filePath, STEnumType.STRequestCatchPicType cmdType, int subType) {
        STLogUtils.d("SDK-STNetDevice", "netSnapShot channel = " + channel + "filePath = " + filePath);
        // A handle of 0 means the device is not logged in. An empty response with status 1 is
        // returned without calling the native layer.
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "REMOTEPIC");
        paramMap.put("HDEV", mDeviceHandle);
        // The device IP comes from mDeviceInfo when it is set, and otherwise from
        // rmBaseDeviceInfo. The cast to PlatformBaseDeviceInfo throws ClassCastException if
        // rmBaseDeviceInfo is some other subtype. If both are null, DEVIP is omitted.
        if(mDeviceInfo != null){
        paramMap.put("DEVIP", mDeviceInfo.deviceIP);
        }else if(rmBaseDeviceInfo != null){
            paramMap.put("DEVIP", ((PlatformBaseDeviceInfo)rmBaseDeviceInfo).getDeviceIp());
        }
        paramMap.put("CHANNEL", channel);
        paramMap.put("FILENAME", filePath);
        paramMap.put("CMDTYPE", cmdType.getValue());
        paramMap.put("SUBTYPE", subType);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // The response buffer is 8192 bytes, and responseLen carries that capacity into the native
        // call. The call then reports the actual reply length through it, and composeResStr uses
        // that length to build the result.
        byte[] responseByte = new byte[8192];
        WrapLong responseLen = new WrapLong(8192);
        // NAPIJsonCommand fills pulRet, responseByte, responseLen and errorcode as out-parameters.
        // The WrapLong wrappers exist because Java primitives cannot be passed by reference.
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "netSnapShot return = " + lReturn + "pulRet = " + pulRet);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 下载远程驾驶员照片.
     *
     * @param channel the channel
     * @param filePath the file path
     * @return the remote pic
     */
    public STResponseData getRemoteFace(int channel, String filePath) {
        STLogUtils.d("SDK-STNetDevice", "netSnapShot channel = " + channel + "filePath = " + filePath);
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "INTELLIGENTCONTROL");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CHANNEL", channel);
        paramMap.put("FILENAME", filePath);
        paramMap.put("CMD", 1);
        paramMap.put("ACT", 2);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[8192];
        WrapLong responseLen = new WrapLong(8192);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "netSnapShot return = " + lReturn + "errorcode = " + errorcode);
        // Unlike the other requests, the native return value is negated before it is wrapped, so
        // callers of this method see the opposite sign from netSnapShot for the same native
        // result.
        return STResponseData.composeResStr(lReturn * -1, responseByte, responseLen, errorcode);
    }

    /**
     * 远程抓拍的照片上传到服务器后，该接口由参数列表中的司机信息说明按参数列表中的上传的图片名关联司机信息.
     *
     * @return the int
     */
    public int deriverInfoRegist(String driverName, String driverId, SnapFileInfo[] snapFileInfos) {
        // Returns 1 when there is no login handle. This value cannot be told apart from a device
        // error code of 1 or a native return of -1.
        if (0 == mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "DRIVERINFOREGISTER");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("DNAME", driverName);
        paramMap.put("DID", driverId);
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        // Throws NullPointerException if snapFileInfos or any element is null. An empty array
        // sends FILELIST as "[]".
        for (SnapFileInfo snapFileInfo : snapFileInfos) {
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("PICTIME", snapFileInfo.picTime);
            obj.put("PICUUID", snapFileInfo.picUuid);
            list.add(obj);
        }
        Gson gson = new Gson();
        // FILELIST is sent as a JSON string nested inside the outer JSON, not as an array. This is
        // because the list is serialized first and then serialized again as part of keyMap.
        paramMap.put("FILELIST", gson.toJson(list));

        keyMap.put("PARAM", paramMap);
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[8192];
        WrapLong responseLen = new WrapLong(8192);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "deriverInfoRegist return = " + lReturn + "pulRet = " + pulRet);

        // A zero native return yields errorcode as the result, so 0 means success only if the
        // device also reported a zero error code.
        if (0 == lReturn) {
            return (int) errorcode.intValue();
        }


        // Returns the device error code when the native call returns 0. Any other native return is
        // negated and cast to int, so a native value of -5 becomes 5 here.
        return (int) lReturn * -1;
    }

    /**
     * 设置是否上传GPS信息
     *
     * @param isOpenUpload
     */
    public int setUploadStateInfo(boolean isOpenUpload) {
        STLogUtils.d("SDK-STNetDevice", "setUploadGPSInfo isUpload = " + isOpenUpload);
        // Returns -1 without a login handle, unlike the other requests, which return a response
        // built from status 1.
        if (0 == mDeviceHandle) {
            return -1;
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME","SETUPLOADINFOMASK");
        // TIMEOUT is 5000 for every SENDTODEVICE request in this class.
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        transKey.put("MODULE","EVEM");
        transKey.put("OPERATION","SETUPLOADINFOMASK");
        transKey.put("SESSION","");
        // Every upload flag is set to the same value, so this turns all the listed report types on
        // or off together. There is no way to enable only some of them.
        if(isOpenUpload){
            transParam.put("P", 1);
            transParam.put("ACC", 1);
            transParam.put("SOR", 1);
            transParam.put("S", 1);
            transParam.put("PB", 1);
            transParam.put("OS",1);
            transParam.put("TH", 1);
            transParam.put("X6", 1);
            transParam.put("OBD", 1);
            transParam.put("WATCH", 1);
            transParam.put("LOCKSTA", 1);
            transParam.put("SLALARM", 1);
        }else{
            transParam.put("P", 0);
            transParam.put("ACC", 0);
            transParam.put("SOR", 0);
            transParam.put("S", 0);
            transParam.put("PB", 0);
            transParam.put("OS",0);
            transParam.put("TH", 0);
            transParam.put("X6", 0);
            transParam.put("OBD", 0);
            transParam.put("WATCH", 0);
            transParam.put("LOCKSTA", 0);
            transParam.put("SLALARM", 0);
        }

        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        // The SENDTODEVICE payload (MODULE/OPERATION/SESSION/PARAMETER) travels in the response
        // buffer itself, so it has to be copied in before the native call. If its bytes exceed the
        // buffer it is silently not copied, and the call goes out with an all-zero buffer.
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "setUploadGPSInfo return = " + lReturn);
        return (int)lReturn;
    }

    /**
     * 拉取IO报警状态
     *
     * @return the response data
     */
    public STResponseData getIOStatus() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "GETUPDATEIOSTATUS");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "GETUPDATEIOSTATUS");
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 取设备当前时间，UTC时间戳(GMT+00:00)，此时间不受时区影响
     *
     * @return UTC时间戳
     */
    public STResponseData getDeviceUTCTime() {
        // The reply holds a UTC timestamp, as stated in the method comment.
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "GETCTRLUTC");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "GETCTRLUTC");
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 查询设备信息
     *
     * @return the response data
     */
    public STResponseData GetDevGenralStatusInfo(STQueryStatusType queryStatusType) {
        // ALL is mapped to 0 so the request goes out without a QMASK, rather than sending the ALL
        // enum's own value.
        if (queryStatusType == STQueryStatusType.ALL) {
            return GetDevGenralStatusInfoByBits(0);
        } else {
            return GetDevGenralStatusInfoByBits(queryStatusType.getValue());
        }
    }

    /**
     * Get dev info by bits type
     *
     * @param bits 0 for all
     * @return json response data
     */
    public STResponseData GetDevGenralStatusInfoByBits(int bits) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "QUERYDEVGENERALSTATUS");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "QUERYDEVGENERALSTATUS");
        // A mask of 0 leaves out QMASK entirely, which the method comment documents as requesting
        // all status groups.
        if (bits != 0) {
            transParam.put("QMASK", bits);
        }
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // This request uses a 200 KB response buffer instead of 8192 bytes, because the general
        // status reply can be much larger than the other replies.
        WrapLong responseLen = new WrapLong(200 * 1024);
        byte[] responseByte = new byte[200 * 1024];
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 取版本信息
     *
     * @return the response data
     */
    public STResponseData getDeviceVersionInfo() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "GETDEVVERSIONINFO");

        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 取用户权限能力信息
     *
     * @return the response data
     */
    public STResponseData getUserRight() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "GETUSERRIGHTINFO");
        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 取设备升级软件版本相关信息
     *
     * @return the response data
     */
    public STResponseData getUpgradeFileSwInfo() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "GETVERSINFOBYSW");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "GETVERSINFOBYSW");
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 恢复默认参数.
     *
     * @param restoreType the restore type
     * @param channelBits channel mask, sent only for an IPC restore
     * @return the response data
     */
    public STResponseData requestSetDefault(STRestoreType restoreType, long channelBits) {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SETRESTOREDEFAULT");

        paramMap.put("HDEV", mDeviceHandle);


        // DEV and DEVMASK are sent only for an IPC restore. For every other restore type, only
        // HDEV is sent, and channelBits is ignored.
        if (restoreType.getType() == STRestoreType.IPC.getType()) {
            paramMap.put("DEV", restoreType.getType());
            paramMap.put("DEVMASK", channelBits);
        }

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);


        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        long ret = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(ret, responseByte, responseLen, errorcode);

    }

    /**
     * Gets disk info.
     *
     * @return the disk info
     */
    public STResponseData getDiskInfo() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "GETSTORAGEINFO");

        paramMap.put("HDEV", mDeviceHandle);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 请求获取状态数据
     *
     * @return the status data
     */
    public STResponseData requestStatusData() {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "GETYUNWEIINFO");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("TYPE", 1);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(8192);
        byte[] responseByte = new byte[8192];
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }
}
