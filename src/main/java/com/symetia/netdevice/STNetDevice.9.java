package com.symetia.netdevice;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Device wrapper that turns each operation into a JSON command {"KEY": name, "PARAM": {...}} and
 * sends it through RMNetSDK.NAPIJsonCommand. Every public call first checks mDeviceHandle and
 * returns a failure value without calling the SDK when it is 0.
 */
public class STNetDevice implements STNetDeviceCallback {

    /**
     * 连接设备返回的设备Handle(C-层使用的地址空间)
     */
    protected long mDeviceHandle;
    private long mSendFileToDevHandle = 0;
    private STNetDeviceInfo mDeviceInfo;


    /**
     * Requests the channel enable and live status selected by statusBit. The raw response is
     * wrapped in STResponseData.
     */
    public STResponseData getCHNEnableAndLiveStatusInfo(int statusBit){
        // With no connection this returns status 1 and an empty body. No request is built.
        if (0 == mDeviceHandle) return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("DEVSTATUSBIT", statusBit);
        keyMap.put("KEY", "GETDEVSTATUSINFO");        //命令协议
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // 8 KB (8192 bytes) response buffer. responseLen passes the capacity in and gets the
        // written length back.
        byte[] responseByte = new byte[1024 * 8];
        WrapLong responseLen = new WrapLong(1024 * 8);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        if (0 == lReturn) {
            // The handle the SDK returns is stored in mSendFileToDevHandle, overwriting any
            // earlier value, and only when the call succeeds.
            mSendFileToDevHandle = pulRet.longValue();
        }
        Log.d("SDK-STNetDevice", "getCHNEnableAndLiveStatusInfo return = " + lReturn + "pulRet = " + pulRet);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /****
    * 一 控制第三方摄像头通道
    * chn 通道号
    * oper 控制类型
    * taskID 参考值
    *
    * 二 返回 （0成功，1失败）
     ***/
    public int controlAHDCameraChannel(int channel, STAHDOprType operatype,int taskID){
        if (0 == mDeviceHandle) return 1;


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLAHDCHN");
        // Timeout in milliseconds, so 5000 is 5 seconds.
        paramMap.put("TIMEOUT",5000);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE","DEVEMM");
        transKey.put("OPERATION","CTRLAHDCHN");
        // An empty session string is always sent.
        transKey.put("SESSION","");
        transParam.put("CHANNEL",channel);
        transParam.put("OPER",operatype.getValue());
        transParam.put("TASKID",taskID);
        transKey.put("PARAMETER",transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(1024 * 8);
        byte[] responseByte = new byte[1024 * 8];

        // The byte array doubles as input here: the inner DEVEMM request is copied into the start
        // of responseByte before the call. If its encoded length were over 8192 bytes nothing
        // would be copied and the command would go out with an all-zero buffer.
        if(res.getBytes().length <= responseLen.value)
        {
            for(int i=0;i<res.getBytes().length;i++)
            {
                responseByte[i] = res.getBytes()[i];
            }
        }


        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return (int)lReturn;
    }

    public int setCameraParamInfo(String setStr){
        if (0 == mDeviceHandle) return 1;

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SETCONFIG");        //命令协议
        paramMap.put("HDEV", mDeviceHandle);
        // TYPE 2 is passed unchanged to SETCONFIG, the same as in setDevParamInfo.
        paramMap.put("TYPE", 2);
        paramMap.put("SETDATA", setStr);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(1024 * 8);
        byte[] responseByte = new byte[1024 * 8];

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return (int)lReturn;
    }

    /**
     * 获取设备配置信息
     * getStr: 要获取的项目名称
     */
    public STResponseData getDevParamInfo(String getStr){

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("PARAMTYPE", 0);
        paramMap.put("COMMONGETSTR", getStr);
        keyMap.put("KEY", "GETCONFIG");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // Configuration replies can be large, so this uses a 200 KB buffer (204800 bytes) rather
        // than 8 KB.
        byte[] responseStr = new byte[1024 * 200];
        WrapLong responseLen = new WrapLong(1024 * 200);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        STResponseData responseData = STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
        return responseData;
    }

    /**
     * setStr 要设置的json字符串
     * return：
     * 成功：0
     * 失败：非0
     */
    public int setDevParamInfo(String setStr){

        if (0 == mDeviceHandle) return 1;

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SETCONFIG");        //命令协议
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("TYPE", 2);
        paramMap.put("SETDATA", setStr);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(1024 * 8);
        byte[] responseByte = new byte[1024 * 8];

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        // As in sendCustomN9M, a status of 7 means the device's own result is in pulRet and is
        // returned instead of 7.
        if (lReturn == 7L){

            return pulRet.intValue();
        }else {

            return (int)lReturn;
        }
    }

    /**
     * 获取默认配置信息
     * getStr:item name
     */
    public STResponseData getDevDefaultParamInfo(String getStr){

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("COMMONGETSTR", getStr);
        keyMap.put("KEY", "GETDEFAULTPARAM");        //命令协议
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[1024 * 200];
        WrapLong responseLen = new WrapLong(1024 * 200);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        STResponseData responseData = STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
        return responseData;
    }

    /**
     * 锁车解锁车接口
     * return：
     * 成功：0
     * 失败：非0
     */
    public int setCarLockState(boolean bLock){
        if (0 == mDeviceHandle) return 1;


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "UNLOCKEDVEHICLE");        //命令协议
        paramMap.put("HDEV", mDeviceHandle);
        // The boolean is sent as 1 for lock and 0 for unlock.
        paramMap.put("LOCK", bLock ? 1 : 0);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(1024 * 8);
        byte[] responseByte = new byte[1024 * 8];

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return (int)lReturn;
    }

    /**
     * 发送设备控制命令
     * return：
     * 成功：0
     * 失败：非0
     */
    public int SetControlDevCmd(STNetCtrlCmdType cmd){
        if (0 == mDeviceHandle) return 1;

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SETCONTROLDEVCMD");        //协议
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CMDTYPE", cmd.getValue());          //命令类型
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[1024 * 8];       //保存返回值

        WrapLong responseLen = new WrapLong(1024 * 8);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "SetControlDevCmd return = " + lReturn + "pulRet = " + pulRet);
        return (int)lReturn;
    }

    /**
     * name: setGeneralDevCtrl
     * desc: 视频通道控制设置
     */
    public int setGeneralDevCtrl(ChnSigInfo[] chnSigInfo){
        if (0L == mDeviceHandle) return 6;

        Map<String, Object> pam = new HashMap<>();
        ArrayList<HashMap<String, Integer>> list= new ArrayList<>();

        // A null array throws a NullPointerException here. An empty array sends an empty CHNSIG
        // list.
        for (ChnSigInfo c : chnSigInfo){
            HashMap<String, Integer> obj = new HashMap<>();
            obj.put("CHN", c.chn);
            obj.put("SIG", c.sig);
            list.add(obj);
        }

        pam.put("CHNSIG", list);
        pam.put("CTRL", 1);//CTRL固定为1

        Map<String, Object> data= new HashMap<>();
        data.put("PARAMETER",pam);
        // The channel list is serialized separately with JSONObject, and the whole PARAMETER
        // object is then embedded as a string inside the Gson-encoded command. It is not sent as a
        // nested object.
        JSONObject obj = new JSONObject(data);

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CHNSIG", obj.toString());
        keyMap.put("KEY", "SETGENERALDEVCTRL");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[1024 * 8];
        WrapLong responseLen = new WrapLong(1024 * 8);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        return (int)lReturn;
    }

    /**
     * name: getGeneralDevCtrl
     * desc: 获取视频通道音视频流的控制状态
     */
    public STResponseData getGeneralDevCtrl(){
        if (0L == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("KEY", "GETGENERALDEVCTRL");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[1024 * 8];
        WrapLong responseLen = new WrapLong(1024 * 8);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        STResponseData responseData = STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);

        return responseData;
    }

    public STResponseData proxyMsg(HashMap<String, Object> paramMap, byte[] expandStr){
        if (0L == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        keyMap.put("KEY", "DISPATHERPROXYMSG");
        // This writes HDEV into the caller's map, so the map passed in is changed after the call
        // returns.
        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(expandStr.length);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(1024 * 200);
        byte[] responseByte = new byte[1024 * 200];

        // Same input-through-response-buffer pattern: expandStr is copied into the front of the
        // 200 KB buffer, and pulRet carries its length in. A payload over 204800 bytes is not
        // copied, but pulRet still reports its full length.
        if(expandStr.length <= responseLen.value)
        {
            for(int i=0;i<expandStr.length;i++)
            {
                responseByte[i] = expandStr[i];
            }
        }


        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        // Unlike the getters above, errorcode is not passed into the result.
        STResponseData responseData = STResponseData.composeResStr(lReturn, responseByte, responseLen);

        return responseData;
    }

    // 以GBK编码写入字符串，并以0结尾
    private void putGbkString(ByteBuffer buf, String str)
    {
        byte[] bs = null;
        try {
            bs = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            bs = new byte[0];
        }
        buf.put(bs);
        buf.put((byte) 0);
    }

    public long getmDeviceHandle() {
        return mDeviceHandle;
    }

    public STNetDeviceInfo getmDeviceInfo() {
        return mDeviceInfo;
    }

    public void setmDeviceInfo(STNetDeviceInfo mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }

    /**
     * Messages from the device are ignored by this base class.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int nLen, int ptrtUser) {
    }


    private boolean isOpenPlayBack;

    public boolean isOpenPlayBack() {
        return isOpenPlayBack;
    }

    public void setOpenPlayBack(boolean openPlayBack) {
        isOpenPlayBack = openPlayBack;
    }

    /****
     * 远程控制记录仪按键
     *
     * mButtonType 按键类型
     * strPoliceID 为空时使用"1"
     * **/
    public int remoteControlButton(int mButtonType,String strPoliceID)
    {
        if (0 == mDeviceHandle) return -1;

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY","SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME","REMOTECTRLBUTTON");
        paramMap.put("TIMEOUT",5000);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE","DEVEMM");
        transKey.put("OPERATION","REMOTECTRLBUTTON");
        transKey.put("SESSION","");

        transParam.put("BT",mButtonType);
        // A null or empty ID is replaced by "1", so PID is always present.
        if (strPoliceID == null || strPoliceID.length() == 0){
            transParam.put("PID",String.valueOf("1"));
        }else{
            transParam.put("PID",strPoliceID);
        }
        transKey.put("PARAMETER",transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(1024 * 8);
        byte[] responseByte = new byte[1024 * 8];

        if(res.getBytes().length <= responseLen.value)
        {
            for(int i=0;i<res.getBytes().length;i++)
            {
                responseByte[i] = res.getBytes()[i];
            }
        }

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "remoteControlButton return = " + lReturn);

        return (int)lReturn;
    }

    /**
     * 获取日志等级配置
     */
    public STResponseData getLogLevelConfig(){

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();

        keyMap.put("KEY", "GETLOGCFG");
        paramMap.put("HDEV", mDeviceHandle);
        Gson gson = new Gson();
        keyMap.put("PARAM", paramMap);
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte= new byte[1024 * 8];
        WrapLong responseLen = new WrapLong(1024 * 8);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d("SDK-STNetDevice", "getLogLevelConfig return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * 设置日志等级配置
     */
    public int setLogLevelConfig(List<LogLevelInfo> logLevelInfos){
        if (0 == mDeviceHandle) return 1;

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();

        keyMap.put("KEY", "SETLOGCFG");
        paramMap.put("HDEV", mDeviceHandle);
        Gson gson = new Gson();
        keyMap.put("PARAM", paramMap);

        // The list is serialized by Gson using the fields of LogLevelInfo.
        paramMap.put("SETCFG",logLevelInfos);
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte= new byte[1024 * 8];
        WrapLong responseLen = new WrapLong(1024 * 8);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        // This log line uses the getter's tag text.
        STLogUtils.d("SDK-STNetDevice", "getLogLevelConfig return = " + lReturn + "pulRet = " + pulRet);
        // On success the device error code is returned, which is 0 when nothing went wrong. An SDK
        // failure is returned negated (e.g. status 3 becomes -3) so it cannot be mixed up with a
        // positive device error code.
        if (lReturn == 0)
            return errorcode.intValue();
        else
            return (int)lReturn*-1;
    }

    /**
     * Passes customN9mStr through unchanged as CUSTOM, with a 200 KB response buffer.
     */
    public STResponseData sendCustomN9M(String customN9mStr){
        if (0 == mDeviceHandle) return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CUSTOM", customN9mStr);
        keyMap.put("KEY", "SENDCUSTOMCOMMAND");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[1024 * 200];
        WrapLong responseLen = new WrapLong(1024 * 200);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // Status 7 means the SDK put the real result in pulRet, so that value replaces the status.
        // Status 5 is mapped to 9999 so callers can tell it apart from ordinary codes.
        if (lReturn == 7L){
            lReturn = pulRet.value;
        }else if (lReturn == 5L){
            lReturn = 9999L;
        }

        return STResponseData.composeResStr(lReturn, responseStr, responseLen);
    }


}
