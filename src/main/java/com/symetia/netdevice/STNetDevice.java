package com.symetia.netdevice;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.utils.HttpUtils;
import com.symetia.rmmiddleware.RMNetSDK;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 网络设备控制
 */

public class STNetDevice implements STNetDeviceCallback
{
    private final static String TAG = "SDK-STNetDevice";

    //------------------
    // 设备操作句柄
    //------------------
    protected long mDeviceHandle;

    private long mSendFileToDevHandle;

    private STNetDeviceInfo mDeviceInfo;
    private RmBaseDeviceInfo rmBaseDeviceInfo;
    private boolean isOpenPlayBack;
    private int alarmLogTaskID = 1000;          // 报警日志任务ID号
    private int userLogTaskID = 2000;           // 用户日志任务ID号

    private int exportConfigTaskID = 3000;      // 导出配置任务ID号
    private int importConfigTaskID = 4000;      // 倒入配置任务ID号
    private int blackBoxTaskID = 5000;          // 导出身份信息和黑匣子任务ID号
    private int dialLogTaskID = 6000;           // 导出调度日志任务ID号
    private int exportImageTaskID = 7000;       // 导出video图片文件任务ID号
    private int exportRecordTaskID = 8000;      // 导出video录像文件任务ID号
    private int exportMetalDataTaskID = 9000;   // 导出video元数据文件任务ID号
    private int upgradeTaskID = 10000;          // 设备升级任务ID号
    private int upgradeIPCTaskID = 11000;       // 摄像机升级任务ID号
    private int exportPrintBackupFileTaskID = 12000;    // 有人驾驶主机备份打印机参数任务ID号
    private int exportGDSConfigFileTaskID = 13000;      // 有人驾驶主机备份GDS参数任务ID号
    private int exportEFenceFileTaskID = 14000;         // 导出电子围栏入围出围文件任务ID号
    private int exportEvidenceTaskID = 15000;           // 有人驾驶导出取证配置任务ID号
    private int exportPassengerFlowTaskID = 16000;      // 有人驾驶导出自动统计客流配置任务ID号
    private int exportPassengerFlowMDVRTaskID = 17000;  // 导出F-Sense AI乘客流量/乘客数量ID号
    private int exportP2ParamTaskID = 18000;            // 导出1078参数任务ID号
    private int exportGPSSourceTaskID = 19000;          // 导出GPS 卫星配置数据任务ID号
    private int exportFTPTaskID = 20000;          // 导出FTP配置任务ID号
    private int exportCameraConfigTaskID = 21000;          // 导出摄像头配置任务ID号
    private int exportEvidenceDataTaskID = 22000;          // 导出证据链数据任务ID号
    private int exportFaceDatabaseTaskID = 23000;          // 导出人脸库任务ID号
    private int exportC34TaskID = 24000;          // IO摄像机任务ID号
    private int exportMotionSensorTaskID = 25000;          // 怠速配置任务ID号
    private int exportDubaiCardPlatePictureID = 26000;          // 导出迪拜卡牌照图片
    private int exportTemperaturePanelConfig = 27000;          // 导出温度面板配置
    private int exportDSMConfig = 28000;           // 导出疲劳驾驶配置
    private int userLog1062TaskID = 29000;           // 导出1062用户日志ID号

    private static final int RESPONSE_LENGTH = 8192;
    private static final int RESPONSE_LENGTH_LARGE = 200*1024;

    private static final String HTTP_HEADER = "http://";
    private static final String HTTPS_HEADER = "https://";

    //==============================================
    // 功能：登陆设备
    // 参数：@deviceinfo: 设备信息
    //      @callback    : 登陆回调
    // 返回：STResponseData 信令回应包
    //==============================================
    @Deprecated
    public STResponseData loginDevice(STNetDeviceInfo deviceinfo, STNetDeviceCallback callback)
    {
        // 保存对象
        this.mDeviceInfo = deviceinfo;

        // 设备类型
        int devtype = 0;

        // 登陆命令
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // 方案设备登录
        if (deviceinfo.linkType == STLinkType.LINK_N9M) {
            // 代理验证登陆
            if (null != deviceinfo.proxyServerIP && deviceinfo.proxyServerIP.length() > 1) {
                devtype = 3; // 启用P2P验证
                paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
                paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);
                paramMap.put("LOGINOBJECT", deviceinfo.loginObject);
            }
        }
        // MVSP盒子登录
        else if (deviceinfo.linkType == STLinkType.LINK_MVSP) {
            if (null != deviceinfo.proxyServerIP && deviceinfo.proxyServerIP.length() > 1) {
                devtype = 18; // 启用P2P验证
                paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
                paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);
                paramMap.put("CARNAME", deviceinfo.deviceName);
                paramMap.put("PLATECOLORID", deviceinfo.plateColorID);
                paramMap.put("DEVICETYPE", 0);
            }
        }
        // MDVR登录
        else if (deviceinfo.linkType == STLinkType.LINK_MDVR) {
            devtype = 1;
            paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
            paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);
        }
        paramMap.put("DEVTYPE", devtype);
        paramMap.put("DEVIP", deviceinfo.deviceIP);
        paramMap.put("DEVPORT", deviceinfo.deviceMediaPort);
        paramMap.put("USERNAME", deviceinfo.username);
        paramMap.put("PASSWORD", deviceinfo.password);

        paramMap.put("LOGINTYPE", deviceinfo.loginType);    // 登录类型
        paramMap.put("MD5NORMAL", deviceinfo.useMd5Normal? 1:0);

        // 协议选择，-1表示未定义
        if(deviceinfo.serverProtocol != -1)
        {
            paramMap.put("PROTOCOL", deviceinfo.serverProtocol);
        }

        keyMap.put("KEY", "LOGIN");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong handle = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[STNetDevice.RESPONSE_LENGTH];
        WrapLong byteLen = new WrapLong(STNetDevice.RESPONSE_LENGTH);

        // 调用底层SDK接口
        RMNetSDK.registerDevMsgCallback(callback);
        // The callback is registered before the login command so device messages raised during
        // login are delivered. logoutDevice unregisters it.
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, byteLen, errorcode);

        // The handle is kept only on success; a failed login leaves any previous handle in place.
        if (0L == lReturn) {
            mDeviceHandle = handle.longValue();
        }

        STLogUtils.d(TAG, "loginDevice return = " + lReturn + " DevHandle = " + handle);
        return STResponseData.composeResStr(lReturn, responseByte, byteLen);
    }

    private STResponseData realLoginServer(STNetDeviceInfo deviceinfo, STNetDeviceCallback callback)
    {
        // 保存对象
        this.mDeviceInfo = deviceinfo;

        // 设备类型
        int devtype = 0;

        // 登陆命令
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        // 808/1078登录调整
        if (deviceinfo.linkType == STLinkType.LINK_808 || deviceinfo.linkType == STLinkType.LINK_1078) {
            DecimalFormat df = new DecimalFormat("00"); // 两位补零
            String str = df.format(deviceinfo.plateColorID);
            // Zero-pads the SIM number on the left to 12 digits, e.g. "13812345678" (11 digits)
            // becomes "013812345678"; a number of 12 or more digits is kept as is. This runs
            // before deviceIP is rebuilt, so the composed address always uses the padded form.
            if (deviceinfo.simCardNum.length() < 12) {
                StringBuilder stringBuilder = new StringBuilder();
                int diffLength = 12 - deviceinfo.simCardNum.length();
                while (stringBuilder.length() < diffLength) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(deviceinfo.simCardNum);
                deviceinfo.simCardNum = stringBuilder.toString();
            }
            // For 808/1078 the device address is composed rather than taken from the caller:
            // device name, two-digit plate colour, "+", padded SIM. For example, plate colour 2
            // gives "...02+013812345678". This overwrites deviceinfo.deviceIP on the caller's
            // object, so a second login with the same object receives the already-composed value.
            deviceinfo.deviceIP = deviceinfo.deviceName + str + "+" + deviceinfo.simCardNum;
            STLogUtils.d(TAG, "deviceIP = " + deviceinfo.deviceIP);
        }

        // 方案设备登录
        if (deviceinfo.linkType == STLinkType.LINK_N9M || deviceinfo.linkType == STLinkType.LINK_808) {
            // 代理验证登陆
            if (null != deviceinfo.proxyServerIP && deviceinfo.proxyServerIP.length() > 1) {
                paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
                paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);
                // Within this branch a proxy login gets DEVTYPE 3 for N9M and 2 for 808. Without a
                // proxy address of at least two characters, DEVTYPE stays 0 and no
                // TRANSIP/TRANSPORT is sent.
                devtype = STLinkType.LINK_N9M == deviceinfo.linkType ? 3 : 2;
            }
        }
        // MVSP盒子登录
        else if (deviceinfo.linkType == STLinkType.LINK_MVSP) {
            devtype = 18; // 启用P2P验证
            paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
            paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);

            // The car name is sent as the raw bytes of a 64-byte buffer, not as a JSON string, so
            // Gson serialises it as a 64-element number array padded with zeros. The native side
            // expects this fixed width.
            ByteBuffer outBuffer = ByteBuffer.allocate(64);
            putGbkString(outBuffer, deviceinfo.deviceName);
            paramMap.put("CARNAME", outBuffer.array());

            paramMap.put("PLATECOLORID", deviceinfo.plateColorID);
            paramMap.put("DEVICETYPE", 0);
        }
        // 1078登录
        else if (deviceinfo.linkType == STLinkType.LINK_1078) {
            devtype = 11;
            paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
            paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);

            ByteBuffer outBuffer = ByteBuffer.allocate(64);
            putGbkString(outBuffer, deviceinfo.deviceName);
            paramMap.put("CARNAME", outBuffer.array());

            paramMap.put("PLATECOLORID", deviceinfo.plateColorID);
        }
        // MDVR登录
        else if (deviceinfo.linkType == STLinkType.LINK_MDVR) {
            devtype = 1;
            paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
            paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);
        }

        // 设备类型
        paramMap.put("DEVTYPE", devtype);

        // 设备ip
        if (deviceinfo.linkType == STLinkType.LINK_808 || deviceinfo.linkType == STLinkType.LINK_1078) {
            // For 808/1078 the composed address is sent as a fixed 126-byte GBK array, like
            // CARNAME; other link types send DEVIP as a plain string.
            ByteBuffer outBuffer = ByteBuffer.allocate(126);
            putGbkString(outBuffer, deviceinfo.deviceIP);
            paramMap.put("DEVIP", outBuffer.array());
        }
        else {
            paramMap.put("DEVIP", deviceinfo.deviceIP);
        }

        // 协议选择，未定义时按是否代理决定
        if(deviceinfo.serverProtocol == -1)
        {
            // A serverProtocol of -1 means unset; it is then derived from bProxy (1 = proxied, 0 =
            // direct). Any other value is passed through unchanged.
            paramMap.put("PROTOCOL", deviceinfo.bProxy ? 1 : 0);
        }
        else
        {
            paramMap.put("PROTOCOL", deviceinfo.serverProtocol);
        }

        paramMap.put("DEVPORT", deviceinfo.deviceMediaPort);
        paramMap.put("USERNAME", deviceinfo.username);
        paramMap.put("PASSWORD", deviceinfo.password);
        paramMap.put("PLAYDEVID", deviceinfo.playDevID);

        paramMap.put("MD5NORMAL", deviceinfo.useMd5Normal? 1:0);

        // 有S17ACCESSSESSION时随登录参数传入
        if ((deviceinfo.serverProtocol == 1 || deviceinfo.bProxy) && !TextUtils.isEmpty(deviceinfo.s17AccessSession)) {
            paramMap.put("S17ACCESSSESSION", deviceinfo.s17AccessSession);
        }

        keyMap.put("KEY", "LOGIN");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong handle = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong byteLen = new WrapLong(RESPONSE_LENGTH);

        // 调用底层SDK接口
        RMNetSDK.registerDevMsgCallback(callback);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, byteLen, errorcode);

        // The handle is stored whatever the return code, unlike loginDevice, which stores it only
        // on 0. On failure this takes whatever the native call left in handle, which starts at 0.
        mDeviceHandle = handle.value;

        return STResponseData.composeResStr(lReturn, responseByte, byteLen);
    }

    @Deprecated
    public STResponseData loginServer(STNetDeviceInfo deviceinfo, STNetDeviceCallback callback)
    {
        if(deviceinfo.isLoadBalance) // 负载均衡
        {
            return loadBalance(deviceinfo, callback);
        }
        else
        {
            return realLoginServer(deviceinfo, callback);
        }
    }

    /**
     * 向负载服务查询媒体服务地址后登录
     *
     * @param deviceinfo
     * @return
     */
    private STResponseData loadBalance(STNetDeviceInfo deviceinfo, STNetDeviceCallback callback)
    {
        // isUseHttp selects plain HTTP; otherwise HTTPS is used.
        String scheme = deviceinfo.isUseHttp? HTTP_HEADER : HTTPS_HEADER;

        String url = scheme + deviceinfo.proxyServerIP + ":" + deviceinfo.proxyServerPort + "/api/v1/loadBalance?";
        // Query values are appended without URL encoding, so deviceIP, protocolType and mediaType
        // must not contain characters such as '&' or spaces.
        url = url + "devId=" + deviceinfo.deviceIP + "&protocolType=" + deviceinfo.protocolType + "&mediaType=" + deviceinfo.mediaType + "&service=media&location=";

        HttpUtils httpUtils = new HttpUtils(url);
        String result = httpUtils.send();
        try
        {
            // A reply that parses but lacks code 200, data, ip or gtPort is not treated as an
            // error: login proceeds with the original proxy address and port. Only a JSON parse
            // failure returns -1.
            JSONObject jsonObject = new JSONObject(result);
            if(jsonObject.has("code") && jsonObject.getInt("code") == 200)
            {
                if(jsonObject.has("data"))
                {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if(dataObj.has("ip") && dataObj.has("gtPort"))
                    {
                        // The balancer's answer replaces the proxy address and port on the
                        // caller's object, and realLoginServer then logs in through them.
                        deviceinfo.proxyServerIP = dataObj.getString("ip");
                        deviceinfo.proxyServerPort = dataObj.getInt("gtPort");
                    }
                }
            }
        }
        catch (JSONException e)
        {
            Log.d("loadBalance", e.getLocalizedMessage());
            httpUtils.disconnect();
            return new STResponseData(-1, "get balance server info failed!");
        }
        httpUtils.disconnect();

        return realLoginServer(deviceinfo, callback);
    }

    public int logoutDevice(STNetDeviceCallback callback)
    {
        // Returns 1 without contacting the device when not logged in. The same guard, returning 1
        // or a response with code 1, precedes every command below.
        if (0 == mDeviceHandle) {
            return 1;
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("KEY", "LOGOUT");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong handle = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong byteLen = new WrapLong(STNetDevice.RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, byteLen, errorcode);
        STLogUtils.i(TAG, "return = " + lReturn);
        // 反注册
        RMNetSDK.unregisterDevMsgCallback(callback);
        mDeviceHandle = 0;

        STLogUtils.d(TAG, "logoutDevice return = 0");
        return (int) lReturn;
    }

    public STResponseData getDevInfoEX()
    {
        if (0 == mDeviceHandle)
        {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("KEY", "GETDEVINFOEX");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        byte[] responseStr = new byte[STNetDevice.RESPONSE_LENGTH];
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(STNetDevice.RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // Converts the whole 8192-byte buffer, including any trailing zero bytes after the reply;
        // responseLen is not used here.
        String json = new String(responseStr);

        // 初始化设备信息
        try
        {
            JSONObject jb = new JSONObject(json);
            JSONObject resp = jb.getJSONObject("RESPONSE");
            STLogUtils.i(TAG, "getDevInfoEX resp = " + resp);

            // The stored device info is updated only when a login has recorded it. A missing key
            // aborts the remaining setters, and the JSON error is only printed.
            if ( null != mDeviceInfo){
                mDeviceInfo.setDeviceName(resp.getString("DEVNAME"));   // 设备名称
                mDeviceInfo.setChannelCounts(resp.getInt("CHANNEL"));   // 通道个数
                mDeviceInfo.setDeviceSubType(resp.getInt("STYPE"));     // 设备子类型
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
    }


    public int setVideoParam(int channel, int[] bright, int[] chorma, int[] contrast, int[] satura)
    {
        if (0 == mDeviceHandle) {
            return 1;
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SETVIDEOPARAM");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CHANNEL", channel);
        paramMap.put("BRIGHT", bright);
        paramMap.put("CHORMA", chorma);
        paramMap.put("CONTRAST", contrast);
        paramMap.put("SATURA", satura);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[STNetDevice.RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(STNetDevice.RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "setVideoParam return = " + lReturn + "pulRet = "+ pulRet);

        return (int) lReturn;
    }

    // 设置JSON命令参数到设备
    public int setDevParam(String jsonStr)
    {
        if (0 == mDeviceHandle) {
            return 1;
        }

        // jsonStr is passed to the SDK unchanged, so the caller must include HDEV and KEY;
        // mDeviceHandle is checked but not inserted.
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[STNetDevice.RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(STNetDevice.RESPONSE_LENGTH);

        // 调用SDK接口
        long lReturn = RMNetSDK.NAPIJsonCommand(jsonStr, pulRet, responseByte, responseLen, errorcode);

        STLogUtils.d(TAG, "setDevParam return = " + lReturn + "pulRet = "+ pulRet);

        return (int) lReturn;
    }

    // 获取设备网络参数
    public STResponseData getMDVRParam(STEnumType.STNetDevParamType type)
    {
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("PARAMTYPE", type.getValue()); // 参数类型

        keyMap.put("KEY", "GETCONFIG");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // Configuration replies can be large, so this uses the 200 KB buffer instead of the 8 KB
        // default.
        byte[] responseStr = new byte[RESPONSE_LENGTH_LARGE];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);

        // 调用底层SDK接口
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
    }

    //==============================================
    // 功能：捕获远程摄像头
    // 参数：@channel	: 摄像头通道号
    //==============================================
    public STResponseData netSnapShot(int channel, String filePath){
        // Subtype 0 is passed for a plain channel capture.
        return netSnapShot(channel, filePath, STEnumType.STRequestCatchPicType.REMOTE_CHANNEL_PICTURE, 0);
    }

    // 环视截图
    public STResponseData huanShiSnapShot(String filePath)
    {
        // Surround-view (AVM) captures always use channel 0.
        return netSnapShot(0, filePath, STEnumType.STRequestCatchPicType.AVM_PICTURE, 0);
    }

    // 环视截图，指定子类型
    public STResponseData huanShiSnapShot(int subType, String filePath)
    {
        return netSnapShot(0, filePath, STEnumType.STRequestCatchPicType.AVM_PICTURE, subType);
    }

}
