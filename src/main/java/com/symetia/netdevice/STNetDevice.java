/*
 * Keeps one device session: loginDevice, loginServer and login fill mDeviceHandle, and
 * logoutDevice clears it. Exports, imports, backups and most upgrades draw SSRC task ids from
 * per-kind counters. The start calls advance a counter and the progress and stop calls reread it,
 * so a query names the latest task of its kind. File sends, parameter file moves, six-axis
 * adjustments and one channel status query share a single command handle slot instead. The
 * transfer progress and stop calls pass that slot back as HCOM. A few local-file and SDK-switch
 * calls send no device handle at all.
 */
package com.symetia.netdevice;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STQueryStatusType;
import com.symetia.common.STResponseData;
import com.symetia.common.STRestoreType;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetCtrlCmdType;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevSMSType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STNetRecordVideoType;
import com.symetia.netdevice.devtype.STNetRequestCtrlEventType;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.netdevice.devtype.STStorageType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.netdevice.utils.HttpUtils;
import com.symetia.rmmiddleware.RMNetSDK;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 网络设备控制
 * <p>Wraps a logged-in device handle. Each request builds a KEY/PARAM JSON command with Gson and
 * sends it through RMNetSDK.NAPIJsonCommand. Most of them also build an inner DEVEMM or STORM
 * request that travels in the byte buffer. Most methods return an STResponseData built from the
 * native return, the reply bytes, the reply length and the error code.</p>
 */
public class STNetDevice implements STNetDeviceCallback
{
    /**
     * Log tag passed to STLogUtils and android.util.Log throughout the class.
     */
    private final static String TAG = "SDK-STNetDevice";

    //------------------
    // 设备操作句柄
    //------------------
    /**
     * 连接设备返回的设备Handle(C-层使用的地址空间)
     * 设备实例句柄，是设备的唯一标识 The device instance handle is the device's unique identifier.
     * Zero means no device. Each device request checks for zero first and returns code 1 without
     * calling the SDK.
     */
    protected long mDeviceHandle; //设备登录句柄

    /**
     * Command handle from the last successful file send, remote upgrade, parameter import or
     * export, six-axis adjustment or channel status query. The progress and stop methods pass it
     * as HCOM, so each such success replaces the one before. It stays zero until one of them
     * succeeds; getSendFileProcess, stopSendFile and stopRemoteUpgrade return code 1 while it is
     * zero.
     */
    private long mSendFileToDevHandle; // 发送文件

    /**
     * Login details kept by loginDevice, realLoginServer and setmDeviceInfo. getDevInfoEX writes
     * the name, channel count and subtype back into it. netSnapShot sends its deviceIP and
     * sendSMSToDevice its deviceID; both fall back to rmBaseDeviceInfo only when this is null.
     */
    private STNetDeviceInfo mDeviceInfo;
    /**
     * 基本设备信息 Basic device information
     */
    private RmBaseDeviceInfo rmBaseDeviceInfo;
    /**
     * Playback flag that is only stored and returned by its two accessors; nothing else in the
     * class reads it.
     */
    private boolean isOpenPlayBack;

    /* 各任务的起始ssrc id */
    /**
     * Each export or upgrade kind draws its SSRC task id from its own base below (1000, 2000, …
     * 29000), so ids from different kinds fall in separate ranges for as long as each range stays
     * under the next base. stopTask sends the current value of the matching field as the SSRC, so a
     * field must hold the id of the task being stopped.
     * The counters are per instance and are not synchronized.
     */
    private int alarmLogTaskID = 1000;          // 报警日志任务ID号
    private int userLogTaskID = 2000;           // 用户日志任务ID号

    private int exportConfigTaskID = 3000;      // 导出配置任务ID号
    /**
     * Shared by importFile, commonCtrlEventTypeCommond and acceptanceMode, each of which advances
     * it before use. getImportFileProcess and stopTask for an import CONFIG therefore address
     * whichever of these started last. For example, an import at 4001 followed by an AVM
     * calibration at 4002 leaves the progress query asking about 4002.
     */
    private int importConfigTaskID = 4000;      // 倒入配置任务ID号
    private int blackBoxTaskID = 5000;          // 导出身份信息和黑匣子任务ID号
    private int dialLogTaskID = 6000;           // 导出调度日志任务ID号
    private int exportImageTaskID = 7000;       // 导出video图片文件任务ID号
    /**
     * Seed for the SSRC task number sent with backup requests; it is incremented before use, never
     * reset, and shared by both backupRecordFile overloads. Read by getBackupRecordFileProcess.
     */
    private int exportRecordTaskID = 8000;      // 导出video录像文件任务ID号
    private int exportMetaDataTaskID = 9000;   // 导出video元数据文件任务ID号
    /**
     * sendCommonUpgradeCommond, upgradeRwatch and restoreTemperturePanelPwd add one and then send
     * its value, so consecutive upgrades get 10001, 10002 and so on. getUpgradeProcess reads it
     * without advancing it, so it names the upgrade that was started last.
     */
    private int upgradeTaskID = 10000;          // 设备升级任务ID号
    private int upgradeIPCTaskID = 11000;       // 摄像机升级任务ID号
    private int exportPrintBackupFileTaskID = 12000;    // 有人驾驶主机备份打印机参数任务ID号
    /**
     * Advanced by both GDS config exports and hardware table exports. The two kinds draw from one
     * sequence, and a progress query for either sends the latest value.
     */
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
    private int exportDubaiCarPlatePictureID = 26000;          // 导出迪拜卡牌照图片
    /**
     * 导出温度面板配置文件
     */
    private int exportTemperaturePanelConfig = 27000;          // 导出温度面板配置
    private int exportDSMConfig = 28000;           // 导出疲劳驾驶配置
    /**
     * 1062用户自定义日志下载
     */
    private int userLog1062TaskID = 29000;           // 导出1062用户日志ID号

    /**
     * Buffer size in bytes for most requests. The same array carries an inner request out and the
     * reply back, so an inner request longer than this is not copied and the buffer goes out
     * zero-filled.
     */
    private static final int RESPONSE_LENGTH = 8192;
    /**
     * 200 × 1024 = 204800 bytes. Used for configuration reads, default parameters, general status,
     * fault reports, custom commands and proxy messages, for both the outgoing payload and the
     * reply.
     */
    private static final int RESPONSE_LENGTH_LARGE = 200*1024;

    /**
     * Scheme prefixes chosen by loadBalance from deviceinfo.isUseHttp; false selects the https
     * prefix.
     */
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
        // DEVTYPE is 3 for N9M with a proxy, 18 for MVSP with a proxy, 1 for MDVR and 0 otherwise.
        // An N9M or MVSP link without a usable proxy therefore logs in as type 0 and sends no
        // proxy fields. A proxy address counts as usable only when it is non-null and longer than
        // one character.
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
                // DEVICETYPE is always 0 on this path, and CARNAME goes out as a plain string.
                // realLoginServer sends CARNAME as a GBK byte buffer instead.
                paramMap.put("DEVICETYPE", 0);
            }
        }
        // MDVR登录
        else if (deviceinfo.linkType == STLinkType.LINK_MDVR) {
            // MDVR sends TRANSIP and TRANSPORT without checking the proxy address, unlike the two
            // branches above.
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
        // MD5NORMAL is sent as 1 or 0 rather than as a JSON boolean.
        paramMap.put("MD5NORMAL", deviceinfo.useMd5Normal? 1:0);

        // 协议选择，-1表示未定义
        if(deviceinfo.serverProtocol != -1)
        {
            // When serverProtocol is -1, no PROTOCOL key is sent here at all. realLoginServer
            // instead derives one from bProxy in that case.
            paramMap.put("PROTOCOL", deviceinfo.serverProtocol);
        }

        keyMap.put("KEY", "LOGIN");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        // The SDK writes the new device handle into this wrapper. byteLen starts at the buffer
        // capacity and errorcode at zero.
        WrapLong handle = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[STNetDevice.RESPONSE_LENGTH];
        WrapLong byteLen = new WrapLong(STNetDevice.RESPONSE_LENGTH);

        // 调用底层SDK接口
        RMNetSDK.registerDevMsgCallback(callback);
        // The callback is registered before the call and is not unregistered here if login fails.
        // logoutDevice is the method that unregisters it.
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, byteLen, errorcode);

        // The handle is kept only on success, so a failed login leaves any earlier handle in
        // place.
        if (0L == lReturn) {
            mDeviceHandle = handle.longValue();
        }

        STLogUtils.d(TAG, "loginDevice return = " + lReturn + " DevHandle = " + handle);
        // The three-argument composeResStr is used, so no error code goes into this result.
        return STResponseData.composeResStr(lReturn, responseByte, byteLen);
    }

    /**
     * Shared login body for loginServer and loadBalance. For 808 and 1078 links it rewrites the
     * caller's STNetDeviceInfo before building LOGIN. It then stores whatever handle the SDK left
     * in the wrapper, whatever the return code.
     */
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
            // Plate colour is formatted to at least two digits: 2 becomes "02" and 12 stays "12".
            DecimalFormat df = new DecimalFormat("00"); // 两位补零
            String plateColor = df.format(deviceinfo.plateColorID);
            // SIM numbers shorter than twelve digits are left-padded with zeros. "1234567" has 7
            // digits, needs 12 − 7 = 5 zeros and becomes "000001234567". Longer numbers are kept
            // as given, and the padded value is written back into deviceinfo.simCardNum.
            if (deviceinfo.simCardNum.length() < 12) {
                StringBuilder stringBuilder = new StringBuilder();
                int diffLength = 12 - deviceinfo.simCardNum.length();
                while (stringBuilder.length() < diffLength) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(deviceinfo.simCardNum);
                deviceinfo.simCardNum = stringBuilder.toString();
            }
            // deviceIP is replaced by the device name, the two-digit plate colour, a plus sign and
            // the padded SIM. A name "ABC" with colour 2 and SIM "1234567" gives
            // "ABC02+000001234567". Because deviceinfo is modified in place, calling this twice
            // prepends the name and colour again.
            deviceinfo.deviceIP = deviceinfo.deviceName + plateColor + "+" + deviceinfo.simCardNum;
            STLogUtils.d(TAG, "deviceIP = " + deviceinfo.deviceIP);
        }

        // 方案设备登录
        if (deviceinfo.linkType == STLinkType.LINK_N9M || deviceinfo.linkType == STLinkType.LINK_808) {
            // 代理验证登陆
            if (null != deviceinfo.proxyServerIP && deviceinfo.proxyServerIP.length() > 1) {
                paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
                paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);
                // N9M with a usable proxy logs in as type 3 and 808 as type 2. Without one, either
                // stays at 0 and no proxy fields are sent.
                devtype = STLinkType.LINK_N9M == deviceinfo.linkType ? 3 : 2;
            }
        }
        // MVSP盒子登录
        else if (deviceinfo.linkType == STLinkType.LINK_MVSP) {
            // MVSP always uses type 18 and sends the proxy fields even when no proxy address is
            // set, unlike the N9M/808 branch.
            devtype = 18; // 启用P2P验证
            paramMap.put("TRANSIP", deviceinfo.proxyServerIP);
            paramMap.put("TRANSPORT", deviceinfo.proxyServerPort);

            // The name goes out as a fixed 64-byte GBK buffer ending in a zero byte. Gson writes a
            // byte array as a JSON array of numbers, so all 64 entries are sent, trailing zeros
            // included. A GBK name longer than 63 bytes makes ByteBuffer.put throw
            // BufferOverflowException.
            ByteBuffer outBuffer = ByteBuffer.allocate(64);
            putGbkString(outBuffer, deviceinfo.deviceName);
            paramMap.put("CARNAME", outBuffer.array());

            paramMap.put("PLATECOLORID", deviceinfo.plateColorID);
            paramMap.put("DEVICETYPE", 0);
        }
        // 1078登录
        else if (deviceinfo.linkType == STLinkType.LINK_1078) {
            // 1078 uses type 11 and, like MVSP, sends the name as a 64-byte GBK buffer, but it
            // sends no DEVICETYPE.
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
            // For 808 and 1078, the rebuilt identifier is sent as a 126-byte GBK buffer, so it
            // must fit in 125 bytes plus the terminator. Other links send deviceIP as a plain
            // string.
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
            // With serverProtocol at -1, the protocol follows bProxy: 1 with a proxy, 0 without.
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
            // The session token is added only when the protocol is 1 or a proxy is in use, and
            // only when it is non-empty; TextUtils.isEmpty treats null as empty.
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

        // Unlike loginDevice and login, the handle is taken even when lReturn is non-zero. The
        // wrapper starts at zero, so if the SDK does not write it, mDeviceHandle becomes zero and
        // later requests return their no-device codes.
        mDeviceHandle = handle.value;

        return STResponseData.composeResStr(lReturn, responseByte, byteLen);
    }

    @Deprecated
    public STResponseData loginServer(STNetDeviceInfo deviceinfo, STNetDeviceCallback callback)
    {
        // Load-balanced logins first ask the balance service for a media server address and then
        // continue with realLoginServer. All other logins go straight to realLoginServer.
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
        String scheme = deviceinfo.isUseHttp? HTTP_HEADER : HTTPS_HEADER;

        // The URL is the proxy address and port plus the loadBalance path. It carries devId from
        // deviceIP, the protocol and media types, a fixed service name and an empty location.
        // Values are concatenated without URL encoding.
        String url = scheme + deviceinfo.proxyServerIP + ":" + deviceinfo.proxyServerPort + "/api/v1/loadBalance?";
        url = url + "devId=" + deviceinfo.deviceIP + "&protocolType=" + deviceinfo.protocolType + "&mediaType=" + deviceinfo.mediaType + "&service=media&location=";

        HttpUtils httpUtils = new HttpUtils(url);
        // HttpUtils.send returns the body as a string; a body that does not parse as JSON lands in
        // the catch below.
        String result = httpUtils.send();
        try
        {
            JSONObject jsonObject = new JSONObject(result);
            // Only a code of 200, with data holding both ip and gtPort, replaces the proxy address
            // and port, and they are written into the caller's deviceinfo. Any other well-formed
            // reply leaves them unchanged, and the login goes ahead with the original proxy.
            if(jsonObject.has("code") && jsonObject.getInt("code") == 200)
            {
                if(jsonObject.has("data"))
                {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    if(dataObj.has("ip") && dataObj.has("gtPort"))
                    {
                        deviceinfo.proxyServerIP = dataObj.getString("ip");
                        deviceinfo.proxyServerPort = dataObj.getInt("gtPort");
                    }
                }
            }
        }
        catch (JSONException e)
        {
            // A JSON parse failure aborts the login: the connection is closed and -1 is returned
            // without calling the SDK.
            Log.d("loadBalance", e.getLocalizedMessage());
            httpUtils.disconnect();
            return new STResponseData(-1, "get balance server info failed!");
        }
        // On every path that reaches the login, the HTTP connection is closed first, so it is not
        // held open during the SDK call.
        httpUtils.disconnect();

        return realLoginServer(deviceinfo, callback);
    }

    /**
     * Sends LOGOUT for the current handle. Then, whatever the result, it unregisters the callback
     * and clears the handle, so every handle-checked method returns its no-device code afterwards.
     * It returns 1 without an SDK call when no device is logged in, and otherwise returns the
     * SDK's code.
     */
    public int logoutDevice(STNetDeviceCallback callback)
    {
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

    /**
     * Fetches extended device info. When mDeviceInfo is set, it copies DEVNAME, CHANNEL and STYPE
     * from the RESPONSE object into it.
     */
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
        // The reply is decoded from the whole buffer with the platform default charset, not just
        // the reported length.
        String json = new String(responseStr);

        // 初始化设备信息
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject resp = jsonObject.getJSONObject("RESPONSE");
            STLogUtils.i(TAG, "getDevInfoEX resp = " + resp);

            // An absent key or malformed reply throws JSONException, which is printed and
            // swallowed. Setters that already ran keep their values, and the raw reply is returned
            // either way. With mDeviceInfo null, as after login(), nothing is updated.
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


    /**
     * Sends SETVIDEOPARAM with the four int arrays written as JSON arrays; chroma goes out under
     * the key CHORMA. Returns the SDK code, or 1 when not logged in.
     */
    public int setVideoParam(int channel, int[] bright, int[] chroma, int[] contrast, int[] saturation)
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
        paramMap.put("CHORMA", chroma);
        paramMap.put("CONTRAST", contrast);
        paramMap.put("SATURA", saturation);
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
        // The caller's string is handed to the SDK unchanged as the whole command. It must already
        // be a complete KEY/PARAM JSON with HDEV inside, because the handle is checked here but
        // never inserted.
        if (0 == mDeviceHandle) {
            return 1;
        }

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
        // PARAMTYPE carries the enum's value. The reply uses the 200 KiB buffer, and the error
        // code goes into the result.
        paramMap.put("PARAMTYPE", type.getValue()); // 参数类型

        keyMap.put("KEY", "GETCONFIG");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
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
        // Plain snapshot of one channel: remote channel picture type with subtype 0.
        return netSnapShot(channel, filePath, STEnumType.STRequestCatchPicType.REMOTE_CHANNEL_PICTURE, 0);
    }

    // 环视截图
    public STResponseData huanShiSnapShot(String filePath)
    {
        // AVM picture on channel 0 with subtype 0; the overload below lets the caller choose the
        // subtype.
        return netSnapShot(0, filePath, STEnumType.STRequestCatchPicType.AVM_PICTURE, 0);
    }

    // 环视截图，指定子类型
    public STResponseData huanShiSnapShot(int subType, String filePath)
    {
        return netSnapShot(0, filePath, STEnumType.STRequestCatchPicType.AVM_PICTURE, subType);
    }



    /*******************************设备请求相关******************************/
    public STResponseData netSnapShot(int channel, String filePath, STEnumType.STRequestCatchPicType cmdType, int subType) {
        STLogUtils.d(TAG, "netSnapShot channel = " + channel + "filePath = " + filePath);
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "REMOTEPIC");
        paramMap.put("HDEV", mDeviceHandle);
        // DEVIP comes from mDeviceInfo when an older login set it, otherwise from
        // rmBaseDeviceInfo. That object must then be a PlatformBaseDeviceInfo, or the cast throws
        // ClassCastException. With neither set, DEVIP is left out of the command.
        if(mDeviceInfo != null){
        paramMap.put("DEVIP", mDeviceInfo.deviceIP);
        }else if(rmBaseDeviceInfo != null){
            paramMap.put("DEVIP", ((PlatformBaseDeviceInfo)rmBaseDeviceInfo).getDeviceIp());
        }
        paramMap.put("CHANNEL", channel);
        paramMap.put("FILENAME", filePath);
        // CMDTYPE and SUBTYPE together select the picture source; FILENAME is the caller's path,
        // passed unchanged.
        paramMap.put("CMDTYPE", cmdType.getValue());
        paramMap.put("SUBTYPE", subType);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "netSnapShot return = " + lReturn + "pulRet = " + pulRet);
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
        STLogUtils.d(TAG, "netSnapShot channel = " + channel + "filePath = " + filePath);
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // The driver photo request goes through INTELLIGENTCONTROL with CMD 1 and ACT 2 on the
        // given channel, with FILENAME set to filePath.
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
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "netSnapShot return = " + lReturn + "errorcode = " + errorcode);
        // The return code is negated before it goes into the result, unlike most methods here. An
        // SDK return of 3 is reported as -3, and success stays 0.
        return STResponseData.composeResStr(lReturn * -1, responseByte, responseLen, errorcode);
    }

    /**
     * 远程抓拍的照片上传到服务器后，该接口由参数列表中的司机信息说明按参数列表中的上传的图片名关联司机信息.
     *
     * @return the int
     */
    public int deriverInfoRegist(String driverName, String driverId, SnapFileInfo[] snapFileInfos) {
        if (0 == mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "DRIVERINFOREGISTER");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("DNAME", driverName);
        paramMap.put("DID", driverId);
        // Each snapshot becomes a {PICTIME, PICUUID} object in input order. An empty array
        // produces an empty list.
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        for (SnapFileInfo snapFileInfo : snapFileInfos) {
            HashMap<String, Object> obj = new HashMap<String, Object>();
            obj.put("PICTIME", snapFileInfo.picTime);
            obj.put("PICUUID", snapFileInfo.picUuid);
            list.add(obj);
        }
        Gson gson = new Gson();
        // FILELIST is serialised to a JSON string first and then placed in the command. It reaches
        // the SDK as an escaped string inside the outer JSON, not as a nested array.
        paramMap.put("FILELIST", gson.toJson(list));

        keyMap.put("PARAM", paramMap);
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "deriverInfoRegist return = " + lReturn + "pulRet = " + pulRet);

        // On SDK success, the device's own code from errorcode is returned.
        if (0 == lReturn) {
            return errorcode.intValue();
        }


        // Otherwise the SDK code is negated: (int) lReturn * -1 casts before negating, so a return
        // of 4 gives -4.
        return (int) lReturn * -1;
    }

    /**
     * 设置是否上传GPS信息
     *
     * @param isOpenUpload
     */
    public int setUploadStateInfo(boolean isOpenUpload) {
        STLogUtils.d(TAG, "setUploadGPSInfo isUpload = " + isOpenUpload);
        // Returns -1 rather than 1 when not logged in.
        if (0 == mDeviceHandle) {
            return -1;
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME","SETUPLOADINFOMASK");
        // TIMEOUT is 5000, as for most SENDTODEVICE requests.
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<String, Object>();
        HashMap<String, Object> transParam = new HashMap<String, Object>();
        // This inner request names the module EVEM, not DEVEMM as the other pass-through requests
        // here do.
        transKey.put("MODULE","EVEM");
        transKey.put("OPERATION","SETUPLOADINFOMASK");
        transKey.put("SESSION","");
        // All twelve report flags take the same value, so uploads are switched on or off together;
        // this method cannot set a single flag.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        // The encoded request is copied to the start of the buffer, and responseLen still holds
        // the full capacity, not the request length. getBytes() without a charset uses the
        // platform default. If the encoded request exceeds the buffer, nothing is copied and the
        // command goes out with an all-zero buffer. The same copy step appears in every
        // SENDTODEVICE request below.
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "setUploadGPSInfo return = " + lReturn);
        // Only the SDK code is returned; whatever the device wrote into the buffer is dropped.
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
        // IO alarm status query. Its PARAMETER is empty, and the status comes back in the same
        // buffer that carried the request.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", mDeviceHandle);
        // GETCTRLUTC takes no parameters. The timestamp comes back in the reply data, independent
        // of the device time zone.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // ALL maps to mask 0, which GetDevGenralStatusInfoByBits treats as no filter. Any other
        // type sends its own value as the mask.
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
        // QMASK is sent only for a non-zero mask; with 0, the device gets an empty PARAMETER and
        // is asked for everything.
        if (bits != 0) {
            transParam.put("QMASK", bits);
        }
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        // General status uses the 200 KiB buffer for both the outgoing request and the reply.
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);
        byte[] responseByte = new byte[RESPONSE_LENGTH_LARGE];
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
        // Direct SDK command rather than a pass-through, so the reply buffer starts empty.
        keyMap.put("KEY", "GETDEVVERSIONINFO");

        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // Same GETUSERRIGHTINFO name as getDevicePlayBackPwd, which sends it instead as a custom
        // DEVEMM request through sendCustomN9M.
        keyMap.put("KEY", "GETUSERRIGHTINFO");
        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // Reads the software version information used for upgrades. The inner PARAMETER is empty.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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


        // Only an IPC restore adds DEV and DEVMASK. For every other restore type the command
        // carries just HDEV, so those types produce identical requests and channelBits is not
        // sent.
        if (restoreType.getType() == STRestoreType.IPC.getType()) {
            paramMap.put("DEV", restoreType.getType());
            paramMap.put("DEVMASK", channelBits);
        }

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);


        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // GETSTORAGEINFO carries only the handle; no disk selector is sent.
        keyMap.put("KEY", "GETSTORAGEINFO");

        paramMap.put("HDEV", mDeviceHandle);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // GETYUNWEIINFO with TYPE 1. requestFaultReportData sends TYPE 0 and
        // requestFaultReportDataHistory sends TYPE 2 on the same key.
        paramMap.put("TYPE", 1);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////


    public STResponseData requestFaultReportData() {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "GETYUNWEIINFO");
        paramMap.put("HDEV", mDeviceHandle);
        // TYPE 0 uses the 200 KiB buffer; the history variant below uses the 8 KiB one.
        paramMap.put("TYPE", 0);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);
        byte[] responseByte = new byte[RESPONSE_LENGTH_LARGE];

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }


    public STResponseData requestFaultReportDataHistory() {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "GETYUNWEIINFO");
        paramMap.put("HDEV", mDeviceHandle);
        // TYPE 2 on the same key as the current fault report, with the normal buffer size.
        paramMap.put("TYPE", 0x2);
        keyMap.put("PARAM", paramMap);

        /// 转化成json
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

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
        // Start and end times go into VRST and VRET unchanged. No format conversion happens here,
        // so callers must pass the form the device expects.
        transParam.put("VRST", startTime);
        transParam.put("VRET", endTime);
        transKey.put("PARAMETER", transParam);

        // 转化Json
        String res = gson.toJson(transKey);

        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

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
        // Hardware configuration table read, with an empty PARAMETER. controlHWConfigTableInfo
        // sends control actions on the same table.
        transKey.put("OPERATION", "GETHWCONFIGTABLE");
        transKey.put("SESSION", "");
        transKey.put("PARAMETER", transParam);

        // 转化Json
        String res = gson.toJson(transKey);

        /// 发送
        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        String retStr = null;
        try {
            retStr = new String(responseByte, 0, responseLen.intValue(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType streamType, String stTime, String endTime, long channelBit) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("STARTTIME", stTime);
        paramMap.put("ENDTIME", endTime);
        // CHANNEL is the caller's channel bit mask and STREAMTYPE the enum's raw value. The
        // extended overload maps the stream type to its own bit values instead.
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
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "getFileTotalSize return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    public STResponseData getFileTotalSize(STEnumType.STFileDataType dataType, STEnumType.STStreamType streamType, String stTime, String endTime, STNetDevDiskType diskType, long channelBit) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("STARTTIME", stTime);
        paramMap.put("ENDTIME", endTime);
        paramMap.put("CHANNEL", channelBit);
        // Stream bits: SUB → 1, MAIN → 2, IMAGE → 4, and anything else → 3, the sum of the sub and
        // main bits.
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

        // RESTRAGE carries the disk type's value, which the shorter overload does not send.
        paramMap.put("RESTRAGE", diskType.getValue());
        paramMap.put("FILETYPE", dataType.getValue());
        // Black box searches ignore the stream choice and send 0.
        paramMap.put("STREAMTYPE", dataType==STEnumType.STFileDataType.BLACKBOX ? 0 : streamBit);

        // Uses SEARCHFILESIZENEW; the shorter overload sends SEARCHFILESIZE without a disk.
        keyMap.put("KEY", "SEARCHFILESIZENEW");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        long lReturn = 1;
        WrapLong pulRet = new WrapLong(0L);
        WrapLong errorcode = new WrapLong(0L);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "getFileTotalSize return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    /**
     * Starts a record backup with a fresh SSRC from exportRecordTaskID. Progress is read with
     * getBackupRecordFileProcess, and the backup is cancelled with stopTask(STNetDevBackupType);
     * both send the counter's current value. This overload waits up to 5000 ms, against 10000 ms
     * for the seven-argument one.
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

        // Incremented before use: the first backup gets 8001 and the next 8002.
        exportRecordTaskID++;
        transParam.put("SSRC", exportRecordTaskID);
        transParam.put("REQUESTTYPE", 0x0);
        transParam.put("CMD", 0x0);
        transParam.put("STORAGE", 0x0);
        transParam.put("STIME", stTime);
        transParam.put("ETIME", endTime);

        // The backup type picks the download event codes and the container FORMAT. BLACKBOX sends
        // no FORMAT key, and types not listed fall to the final branch.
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
        // RECORDTYPE is fixed at 3 here; the longer overload takes it from recordVideoType.
        transParam.put("RECORDTYPE", 0x3);
        // Stream mapping for this request: MAIN → 0, SUB → 1, anything else → 2, under STREAMTYPE.
        // The longer overload uses different numbers under NEWSTREAMTYPE.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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
     * Extended backup that also selects the disk and the recording type. It shares
     * exportRecordTaskID with the shorter overload, so one progress query or stop covers whichever
     * of the two started last.
     */
    public STResponseData backupRecordFile(STNetDevBackupType recordType, String stTime, String endTime, long channelBit, STEnumType.STStreamType streamType, STNetDevDiskType diskType, STNetRecordVideoType recordVideoType) {

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));

        /// 1.构造主JSON包
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        // Waits up to 10000 ms, twice the shorter overload's wait.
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


        // Black box uses its own event codes and sends no FORMAT. Every other type, FTP and
        // RECORDFILE included, shares one pair of codes and differs only in FORMAT: AVI 1, MP4 2,
        // otherwise 0.
        if (recordType.getValue() == STNetDevBackupType.BLACKBOX.getValue()) {    ///< 黑匣子回放
            transParam.put("DOWNEVENTTYPE", 0x1C1E);
            transParam.put("NEWDOWNEVENTTYPE", 0x0010);       ///<  黑盒子备份类型
        }
        else {
            transParam.put("DOWNEVENTTYPE", 0x4000);
            transParam.put("NEWDOWNEVENTTYPE", 0x0006);
            if (recordType.getValue() == STNetDevBackupType.AVI.getValue()) {     ///< 视频回放
                transParam.put("FORMAT", 0x1);
            }
            else if (recordType.getValue() == STNetDevBackupType.MP4.getValue()) {     ///< 视频回放
                transParam.put("FORMAT", 0x2);
            }
            else {    ///< 未知
                transParam.put("FORMAT", 0x0);
            }
        }


        // HDD → 1, SD card → 2, protected storage → 4. Any other disk type sends no RESTRAGE key
        // at all.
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
        // NEWSTREAMTYPE defaults to 1, so SUB and any unlisted type both send 1. SUBANDMAIN → 3,
        // MAIN → 2 and IMAGE → 4.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        /// 透传包先写入缓冲区, 随命令一并下发
        if (res.getBytes().length <= responseLen.value) {
            for(int i = 0; i < res.getBytes().length; ++i) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }


    public STResponseData exportFile(STNetDevExportFileType fileType, STNetDevExportFileType.STNetDevExportAlarmType alarmType, String stTime, String endTime, boolean isAllTime, STStorageType storageType)
    {
        // Same as exportFileConvertTxt with conversion on; the flag changes only alarm log
        // exports.
        return this.exportFileConvertTxt(fileType,alarmType,stTime,endTime,isAllTime,storageType,true);
    }

    /**
     * Starts a device-side export of one file kind. Each kind advances a counter and sends it as
     * SSRC, along with event codes naming the kind. getExportFileProcess and
     * stopTask(STNetDevExportFileType) later send the same counter value. A file type with no
     * branch below is still sent, but with no SSRC, no event codes and no counter change.
     */
    public STResponseData exportFileConvertTxt(STNetDevExportFileType fileType, STNetDevExportFileType.STNetDevExportAlarmType alarmType, String stTime, String endTime, boolean isAllTime, STStorageType storageType,boolean isConvertTxt)
    {
        if (0 == mDeviceHandle)
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>(); // 第一层
        HashMap<String, Object> paramMap = new HashMap<>(); // 第二层

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        // Waits up to 20000 ms, longer than the 5000 ms used by most requests.
        paramMap.put("TIMEOUT", 20000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>(); // 第一层
        HashMap<String, Object> transParam = new HashMap<>(); // 第二层

        transKey.put("MODULE", "DEVEMM");

        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");


        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 0);
        // STORAGE comes from the caller here, whereas importFile always sends 0.
        transParam.put("STORAGE", storageType.getValue());

        // All-time exports normally send DOWNTYPE 1 with no times. Passenger flow is the
        // exception: it keeps DOWNTYPE 0 with a fixed earliest start and the caller's end time, so
        // endTime must be set even when isAllTime is true.
        if (isAllTime)
        {
            if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
            {
                transParam.put("DOWNTYPE", 0);
                transParam.put("STIME", "20000101000000");
                transParam.put("ETIME", endTime);
            }
            else
            {
                transParam.put("DOWNTYPE", 1);
            }

        }
        else
        {
            transParam.put("DOWNTYPE", 0);
            transParam.put("STIME", stTime);
            transParam.put("ETIME", endTime);
        }

        if (fileType.getValue() == STNetDevExportFileType.ALARM.getValue())
        {
            // Each branch increments its counter before sending it: the first alarm export gets
            // 1001, and the first config export 3001.
            alarmLogTaskID++;
            transParam.put("DOWNEVENTTYPE", 4);
            transParam.put("NEWDOWNEVENTTYPE", 14);
            transParam.put("SSRC", alarmLogTaskID);

            // DOWNALARM is added only for a positive alarm type; zero or negative values leave the
            // filter out.
            if (alarmType.getValue() > 0)
                transParam.put("DOWNALARM", alarmType.getValue());

            if (isConvertTxt)
            {
                transParam.put("CONVERTFLAG",1);
            }
            else
            {
                transParam.put("CONVERTFLAG",0);
            }
        }
        else if (fileType.getValue() == STNetDevExportFileType.CONFIG.getValue())
        {
            exportConfigTaskID++;
            transParam.put("DOWNEVENTTYPE", 32);
            transParam.put("NEWDOWNEVENTTYPE", 2);
            transParam.put("SSRC", exportConfigTaskID);

        }
        else if (fileType.getValue() == STNetDevExportFileType.USER.getValue())
        {
            userLogTaskID++;
            transParam.put("DOWNEVENTTYPE", 64);
            transParam.put("NEWDOWNEVENTTYPE", 15);
            transParam.put("SSRC", userLogTaskID);

        }
        else if (fileType.getValue() == STNetDevExportFileType.BLACKBOX.getValue())
        {
            blackBoxTaskID++;
            transParam.put("DOWNEVENTTYPE", 35870);
            transParam.put("NEWDOWNEVENTTYPE", 16);
            transParam.put("SSRC", blackBoxTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.IMAGE.getValue())
        {
            exportImageTaskID++;
            transParam.put("DOWNEVENTTYPE", 512);
            transParam.put("NEWDOWNEVENTTYPE", 5);
            transParam.put("SSRC", exportImageTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.ROUTERLOG.getValue())
        {
            dialLogTaskID++;
            transParam.put("DOWNEVENTTYPE", 4096);
            transParam.put("NEWDOWNEVENTTYPE", 16);
            transParam.put("SSRC", dialLogTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MEATDATA.getValue())
        {
            exportMetaDataTaskID++;
            transParam.put("DOWNEVENTTYPE", 7198);
            transParam.put("NEWDOWNEVENTTYPE", 16);
            transParam.put("SSRC", exportMetaDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PRINTBACKUPFILE.getValue())
        {
            exportPrintBackupFileTaskID++;
            transParam.put("DOWNEVENTTYPE", 65536);
            transParam.put("NEWDOWNEVENTTYPE", 7);
            transParam.put("SSRC", exportPrintBackupFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GDSCONFIG_FILE.getValue())
        {
            exportGDSConfigFileTaskID++;
            transParam.put("DOWNEVENTTYPE", 131072);
            transParam.put("NEWDOWNEVENTTYPE", 8);
            transParam.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GPSSOURCE_FILE.getValue())
        {
            exportGPSSourceTaskID++;
            transParam.put("DOWNEVENTTYPE", 262144);
            transParam.put("NEWDOWNEVENTTYPE", 16);
            transParam.put("SSRC", exportGPSSourceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EFENCE_FILE.getValue())
        {
            exportEFenceFileTaskID++;
            transParam.put("DOWNEVENTTYPE", 256);
            transParam.put("NEWDOWNEVENTTYPE", 4);
            transParam.put("SSRC", exportEFenceFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.HWTABLE_FILE.getValue())
        {
            // Hardware table exports advance and send the GDS config counter. A GDS export at
            // 13001 followed by a hardware table export therefore gives 13002.
            exportGDSConfigFileTaskID++;
            transParam.put("DOWNEVENTTYPE", 524288);
            transParam.put("NEWDOWNEVENTTYPE", 9);
            transParam.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_FILE.getValue())
        {
            exportEvidenceTaskID++;
            transParam.put("DOWNEVENTTYPE", 1048576);
            transParam.put("NEWDOWNEVENTTYPE", 10);
            transParam.put("SSRC", exportEvidenceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE.getValue())
        {
            exportPassengerFlowMDVRTaskID++;
            transParam.put("DOWNEVENTTYPE", 2097152);
            transParam.put("NEWDOWNEVENTTYPE", 11);
            transParam.put("SSRC", exportPassengerFlowMDVRTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
        {
            exportPassengerFlowTaskID++;
            transParam.put("DOWNEVENTTYPE", 4194304);
            transParam.put("NEWDOWNEVENTTYPE", 12);
            transParam.put("SSRC", exportPassengerFlowTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.P2_PARAM.getValue())
        {
            exportP2ParamTaskID++;
            transParam.put("DOWNEVENTTYPE", 8388608);
            transParam.put("NEWDOWNEVENTTYPE", 13);
            transParam.put("SSRC", exportP2ParamTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.C28_CAMERA_CONFIG_FILE.getValue())
        {
            exportCameraConfigTaskID++;
            transParam.put("DOWNEVENTTYPE", 33554432);
            transParam.put("NEWDOWNEVENTTYPE", 18);
            transParam.put("SSRC", exportCameraConfigTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
        {
            // Evidence data sends no NEWDOWNEVENTTYPE, face database sends no DOWNEVENTTYPE, and
            // C34 camera config sends no NEWDOWNEVENTTYPE; the device receives only the keys each
            // branch writes.
            exportEvidenceDataTaskID++;
            transParam.put("DOWNEVENTTYPE", 44574);
            transParam.put("SSRC", exportEvidenceDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.FACE_DATABASE.getValue())
        {
            exportFaceDatabaseTaskID++;
            transParam.put("NEWDOWNEVENTTYPE", 19);
            transParam.put("SSRC", exportFaceDatabaseTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue())
        {
            exportC34TaskID++;
            transParam.put("DOWNEVENTTYPE", 67108864);
            transParam.put("SSRC", exportC34TaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
        {
            exportMotionSensorTaskID++;
            transParam.put("DOWNEVENTTYPE", 134217728);
            transParam.put("NEWDOWNEVENTTYPE", 20);
            transParam.put("SSRC", exportMotionSensorTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue())
        {
            exportDubaiCarPlatePictureID++;
            transParam.put("DOWNEVENTTYPE", 512);
            transParam.put("NEWDOWNEVENTTYPE", 5);
            transParam.put("SSRC", exportDubaiCarPlatePictureID);
            // Dubai plate pictures reuse the image export codes and differ by VPT 1 and their own
            // counter.
            transParam.put("VPT", 1);
        }
        else if (fileType.getValue() == STNetDevExportFileType.TEMPERATURE_PANEL_CONFIG.getValue())
        {
            exportTemperaturePanelConfig++;
            // Temperature panel config is sent as an upload-style event. It carries UPEVENTTYPE
            // and PTM 1 instead of download codes, drops DOWNTYPE, and replaces CMD 0 with 1.
            // STIME and ETIME set above stay when isAllTime is false.
            transParam.put("UPEVENTTYPE", 268435456);
            transParam.put("PTM",1);
            transParam.put("SSRC", exportTemperaturePanelConfig);
            transParam.remove("DOWNTYPE");
            transParam.remove("CMD");
            transParam.put("CMD",1);
        }
        else if (fileType.getValue() == STNetDevExportFileType.DSM_CONFIG.getValue())
        {
            exportDSMConfig++;
            transParam.put("DOWNEVENTTYPE", 268435456);
            transParam.put("NEWDOWNEVENTTYPE", 21);
            transParam.put("SSRC", exportDSMConfig);
        }
        else if(fileType.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue())
        {
            // The 1062 custom log uses the same event codes as the user log and differs by ELT 1
            // and its own counter.
            userLog1062TaskID++;
            transParam.put("DOWNEVENTTYPE", 64);
            transParam.put("NEWDOWNEVENTTYPE", 15);
            transParam.put("ELT",1);
            transParam.put("SSRC", userLog1062TaskID);
        }

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] response = new byte[RESPONSE_LENGTH];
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
     * Asks for the status of the latest export of one kind by sending CTRLEVENTSTATUS with that
     * kind's current counter, so it must follow the matching export. Before any export, the value
     * is the counter's base, such as 1000 for alarms. Kinds with no branch below, among them C28
     * camera config, temperature panel config and DSM config, return code 1 without contacting the
     * device.
     */
    public STResponseData getExportFileProcess(STNetDevExportFileType fileType)
    {

        if (0 == mDeviceHandle)
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>(); // 第一层
        HashMap<String, Object> paramMap = new HashMap<>(); // 第二层

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLEVENTSTATUS");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);


        HashMap<String, Object> transKey = new HashMap<>(); // 第一层
        HashMap<String, Object> transParam = new HashMap<>(); // 第二层

        transKey.put("MODULE", "DEVEMM");

        transKey.put("OPERATION", "CTRLEVENTSTATUS");
        transKey.put("SESSION", "");


        if (fileType.getValue() == STNetDevExportFileType.ALARM.getValue())
        {
            transParam.put("SSRC", alarmLogTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.BLACKBOX.getValue())
        {
            transParam.put("SSRC", blackBoxTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.CONFIG.getValue())
        {
            transParam.put("SSRC", exportConfigTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.IMAGE.getValue())
        {
            transParam.put("SSRC", exportImageTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.USER.getValue())
        {
            transParam.put("SSRC", userLogTaskID);
        }
        else if(fileType.getValue() == STNetDevExportFileType.USER_1062_CUSTOM.getValue())
        {
            transParam.put("SSRC", userLog1062TaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.ROUTERLOG.getValue())
        {
            transParam.put("SSRC", dialLogTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MEATDATA.getValue())
        {
            transParam.put("SSRC", exportMetaDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PRINTBACKUPFILE.getValue())
        {
            transParam.put("SSRC", exportPrintBackupFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GDSCONFIG_FILE.getValue())
        {
            transParam.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.HWTABLE_FILE.getValue())
        {
            // Hardware table progress is read from the GDS config counter, the one its export
            // advanced.
            transParam.put("SSRC", exportGDSConfigFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_FILE.getValue())
        {
            transParam.put("SSRC", exportEvidenceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_FILE.getValue())
        {
            transParam.put("SSRC", exportPassengerFlowTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.PASSENGER_FLOW_MDVR_FILE.getValue())
        {
            transParam.put("SSRC", exportPassengerFlowMDVRTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.P2_PARAM.getValue())
        {
            transParam.put("SSRC", exportP2ParamTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EFENCE_FILE.getValue())
        {
            transParam.put("SSRC", exportEFenceFileTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.GPSSOURCE_FILE.getValue())
        {
            transParam.put("SSRC", exportGPSSourceTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.EVIDENCE_DATA_FILE.getValue())
        {
            transParam.put("SSRC", exportEvidenceDataTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.FACE_DATABASE.getValue())
        {
            transParam.put("SSRC", exportFaceDatabaseTaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.C34_CAMERA_CONFIG_FILE.getValue())
        {
            transParam.put("SSRC", exportC34TaskID);
        }
        else if (fileType.getValue() == STNetDevExportFileType.MOTION_SENSOR_CONFIG_FILE.getValue())
        {
            transParam.put("SSRC", exportMotionSensorTaskID);
        }
        else if(fileType.getValue() == STNetDevExportFileType.DUBAI_CAR_PLATE_PICTURE.getValue())
        {
            transParam.put("SSRC", exportDubaiCarPlatePictureID);
        }
        else
        {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] response = new byte[RESPONSE_LENGTH];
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

    public STResponseData getBackupRecordFileProcess()
    {

        if (0 == mDeviceHandle)
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>(); // 第一层
        HashMap<String, Object> paramMap = new HashMap<>(); // 第二层

        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLEVENTSTATUS");
        paramMap.put("TIMEOUT", 5000);

        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);


        HashMap<String, Object> transKey = new HashMap<>(); // 第一层
        HashMap<String, Object> transParam = new HashMap<>(); // 第二层

        transKey.put("MODULE", "DEVEMM");

        transKey.put("OPERATION", "CTRLEVENTSTATUS");
        transKey.put("SESSION", "");


        // Sends the current exportRecordTaskID, which names the latest backup from either
        // backupRecordFile overload; before any backup it is 8000.
        transParam.put("SSRC", exportRecordTaskID);

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte []response = new byte[RESPONSE_LENGTH];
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
     * Starts an import of one file kind with a fresh SSRC from importConfigTaskID, which
     * getImportFileProcess and stopTask(STNetDevImportFileType) read back. UPEVENTTYPE selects the
     * kind, and types with no branch fall back to 1.
     */
    public STResponseData importFile(STNetDevImportFileType fileType) {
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
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");
        // Incremented before use, so the first import gets 4001 unless a control event or
        // acceptance-mode call has already advanced the shared counter.
        importConfigTaskID++;
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//CMD 类型，0-请求; 1-查询; 2-请求并查询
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

        transParam.put("STORAGE", 0);//0-文件下载;1-云盘下载
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

    public STResponseData commonCtrlEventTypeCommond(STNetRequestCtrlEventType controlEventType) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Control event with no extra parameters. The task id goes into a throwaway array, so only
        // getImportFileProcess, which reads the shared counter, can follow it.
        return commonCtrlEventTypeCommond(controlEventType.getValue(), paramMap, new int[1]);
    }

    public STResponseData commonCtrlEventTypeCommondWithTime(STNetRequestCtrlEventType controlEventType, String startTime, String endTime, boolean isAllTime) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // isAllTime sends DOWNTYPE 1 with no times; otherwise DOWNTYPE 0 goes out with the given
        // start and end.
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
        // Unlike the other wrappers, this one hands the caller's taskId array to the builder, so
        // taskId[0] receives the SSRC. The array needs at least one element, or the write throws
        // ArrayIndexOutOfBoundsException.
        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_CAR_TYPE_FILE_WITH_ID.getValue(), transMap, taskId);
    }


    //升级多联动式运动传感器
    public STResponseData upgradeMultiMotionSensor(int positionBits) {
        HashMap<String, Object> transMap = new HashMap();
        // MSPOS carries positionBits unchanged; the ctrl event code selects the motion sensor
        // upgrade.
        transMap.put("MSPOS", positionBits);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_MOTION_SENSOR.getValue(), transMap, new int[1]);
    }

    //AVM自动校准
    public STResponseData avmAutoCalibrate() {

        HashMap<String, Object> transMap = new HashMap();
        HashMap<String, Object> avmcal = new HashMap();
        avmcal.put("MODE", 0); //自动，不用提交calib list
        // AVMCAL nests the mode object; the same control event code serves both automatic and
        // manual calibration.
        transMap.put("AVMCAL", avmcal);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.START_AVM_CALIBRATE.getValue(), transMap, new int[1]);
    }

    //AVM手动校准
    public STResponseData avmManualCalibrate(List<PointF> listPoint) {
        HashMap<String, Object> transMap = new HashMap();
        HashMap<String, Object> avmcal = new HashMap();

        ArrayList<HashMap<String, Object>> chlcsList = new ArrayList<>();

        // Points are grouped eight to a CS block, and the number of blocks is size / 8 rounded
        // down. 20 points make 2 blocks of 8, and the last 4 are not sent; fewer than 8 points
        // send an empty CHLCS list.
        for (int n = 0; n < listPoint.size() / 8; n++) {
            ArrayList<int[]> csList = new ArrayList<>();

            for (int m = 0; m < 8 && n * 8 + m < listPoint.size(); m++) {
                PointF pointF = listPoint.get((n * 8 + m));
                // Coordinates are truncated toward zero by the int cast: 12.9 becomes 12 and -3.7
                // becomes -3.
                int[] p = {(int) pointF.x, (int) pointF.y};
                csList.add(p);
            }

            HashMap<String, Object> cs = new HashMap();
            cs.put("CS", csList);
            chlcsList.add(cs);
        }

        avmcal.put("MODE", 1); //手动
        avmcal.put("CHLCS", chlcsList); //CHLCS其实就下发一个list，里面包含8个值（x, y）；但根据device的做法，先包在cschl中，虽然里面只有数值；
        transMap.put("AVMCAL", avmcal);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.START_AVM_CALIBRATE.getValue(), transMap, new int[1]);
    }

    /**
     * 获取车型列表
     */
    public STResponseData getCarModelList() {
        HashMap<String, Object> transMap = new HashMap();
        // The model list comes back in the reply data. setCarModel sends one name back under
        // VEHICLEMODEL.
        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.GET_CAR_MODEL_LIST.getValue(), transMap, new int[1]);
    }
    public STResponseData setCarModel(String model) {
        HashMap<String, Object> transMap = new HashMap();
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
        // Control events wait up to 20000 ms.
        paramMap.put("TIMEOUT", 20000);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        transKey.put("MODULE", "DEVEMM");
        transKey.put("OPERATION", "REQUESTCTRLEVENT");
        transKey.put("SESSION", "");
        // The caller's map is modified in place: CMD, CTRLEVENTTYPE, SSRC and REQUESTTYPE are
        // written into it, overwriting any keys of the same name.
        transParam.put("CMD", 2);//0-请求; 1-查询; 2-请求并查询
        transParam.put("CTRLEVENTTYPE", controlEventType);//  命令的ID
        // Advances the shared import counter, so getImportFileProcess and stopTask for an import
        // address this event while it is the latest.
        importConfigTaskID++;
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id ;
        taskid[0] = importConfigTaskID;
        transParam.put("REQUESTTYPE", 0);
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // Enter sends CMD 0 with the caller's speed; quitAcceptanceMode sends CMD 1 with speed 0.
        return acceptanceMode(0,speed);
    }

    /**
     * 退出验收模式
     *
     */
    public STResponseData quitAcceptanceMode(){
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
        // Same control event shape as commonCtrlEventTypeCommond, with a fixed CTRLEVENTTYPE 2 and
        // the mode inside ADP, but a 5000 ms wait instead of 20000.
        transParam.put("CMD", 2);
        transParam.put("CTRLEVENTTYPE", 2);//0x00000002
        // Advances the shared import counter too, so an acceptance-mode change becomes the task
        // that getImportFileProcess reports.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // Sends the current importConfigTaskID, which names the latest of importFile, a control
        // event or an acceptance-mode request; with none made yet it is 4000.
        transParam.put("SSRC", importConfigTaskID);//与上面结果一致任务id
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // SSRC is the version type's value plus the channel, not a counter. getUpgradeProcess with
        // the same two arguments addresses this task, and repeat upgrades of one channel reuse the
        // same SSRC.
        transParam.put("SSRC", versionType.getValue() + channel);//与上面结果一致任务id
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//CMD 类型，0-请求; 1-查询; 2-请求并查询
        // IPC → 16, CP4 → 32, any other version type → 4. INDEX carries the channel.
        if(versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_IPC.getValue()){
            transParam.put("UPEVENTTYPE", 16);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }else if(versionType.getValue() == STNetDevUpgradeFileType.UPGRADE_CP4.getValue()){
            transParam.put("UPEVENTTYPE", 32);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }else {
            transParam.put("UPEVENTTYPE", 4);//升级类型，0-无; 0x00000001-升级CFG文件; 0x00000002-未使用; 0x00000004-系统升级; 0x00000008-升级电子围设置表;0x00000010-升级IPC
        }

        transParam.put("STORAGE",0 );//0-文件下载;1-云盘下载
        transParam.put("INDEX", channel);
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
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
        // Same SSRC formula as upgradeFile(versionType, channel), so both arguments must match the
        // upgrade being watched.
        transParam.put("SSRC", versionType.getValue() + channel);//与上面结果一致任务id
        transKey.put("PARAMETER", transParam);
        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        if(res.getBytes().length <= responseLen.value) {
            for( int i = 0 ; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }
    ///////////////////////////////////////////////////////////////IPC相关设置End///////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 升级P2文件
     */
    public STResponseData upgradeP2File(STNetDevUpgradeFileType versionType, STNetDevUpgradeFileType.STNetDeviceP2Type p2Type) {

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

        // SSRC is the version type's value plus the P2 type's value. getP2UpgradeProcess
        // recomputes it the same way, so no state is kept between start and query.
        transParam.put("SSRC", (versionType.getValue() + p2Type.getValue()));

        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//启动升级

        // P2 → 1024, P2TOF → 2048, others → 4. The P2 type is also sent on its own under P2.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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

        // Must be called with the same versionType and p2Type as upgradeP2File to reach that task.
        transParam.put("SSRC", (versionType.getValue() + p2Type.getValue()));

        transKey.put("PARAMETER", transParam);

        String res = gson.toJson(transKey);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }


    public int upgradeMultiCenwenPanel(int doorPositionBit) {

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // PTMASK carries the door position bits, and sendCommonUpgradeCommond adds the temperature
        // panel code and PTM 4. Only getError() of the response is returned.
        paramMap.put("PTMASK", doorPositionBit);

        return sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_TEMPERATURE_PANEL, paramMap).getError();
    }

    /**
     * @param channelMaskOfHostDevice 主机升级通道掩码，升级通道时有效
     * @param slavMasks         从机升级掩码，每个element是一个掩码值，index分别对应从机1，2，3
     */
    public int upgradeMultiChanneledSLAV(int channelMaskOfHostDevice, int[] slavMasks) {

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        HashMap<String, Object> slavParamMap = new HashMap<String, Object>();
        // The host channel mask and the slave masks are nested under ACOUSTOUI. Gson writes the
        // int array as a JSON array in index order, so element 0 is the first slave.
        paramMap.put("ACOUSTOUI", slavParamMap);

        slavParamMap.put("CHNMASK", channelMaskOfHostDevice);
        slavParamMap.put("ACOUSTOMASK", slavMasks);

        return sendCommonUpgradeCommond(STNetDevUpgradeFileType.UPGRADE_SLALARM, paramMap).getError();
    }

    public STResponseData upgradeMultiExtrabox(int channelMaskOfHostDevice, int[] positionMask) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        HashMap<String, Object> deviceParamMap = new HashMap<String, Object>();
        // Same ACOUSTOUI layout as upgradeMultiChanneledSLAV, but sent as an extra-box control
        // event. Its SSRC therefore comes from importConfigTaskID rather than upgradeTaskID, and
        // the full response is returned.
        paramMap.put("ACOUSTOUI", deviceParamMap);

        deviceParamMap.put("CHNMASK", channelMaskOfHostDevice);
        deviceParamMap.put("ACOUSTOMASK", positionMask);

        return commonCtrlEventTypeCommond(STNetRequestCtrlEventType.UPGRADE_EXTRA_BOX.getValue(), paramMap, new int[1]);
    }

    /**
     * Starts an upgrade of the given kind with a fresh SSRC from upgradeTaskID. Its keys are
     * written into the caller's map, so extras such as PTMASK or ACOUSTOUI go out alongside them.
     * getUpgradeProcess(STNetDevUpgradeFileType) then queries the same counter value.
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

        upgradeTaskID++;
        transParam.put("SSRC", upgradeTaskID);
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);//启动升级

        // Each listed version type maps to one UPEVENTTYPE code, and unlisted types fall back to
        // 4. Only the temperature panel adds PTM 4.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

    }

    public STResponseData upgradeFile(STNetDevUpgradeFileType versionType) {
        // A fresh empty map on each call, so no extra keys carry over from earlier upgrades.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        return sendCommonUpgradeCommond(versionType, paramMap);
    }

    /**
     * Upgrade with the RWATCH event code plus an RWUI block holding CHNMASK and DT. It advances
     * upgradeTaskID like sendCommonUpgradeCommond, so getUpgradeProcess(STNetDevUpgradeFileType)
     * follows it.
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

        upgradeTaskID++;
        transParam.put("SSRC", upgradeTaskID);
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

    }

    /**
     * The SSRC sent here is the current counter value. Since each start advances the counter before
     * use, this is the id of the most recent start.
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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

        // Cancels the latest export of one kind by sending REQUESTTYPE 1 with that kind's current
        // counter. Returns 1 when not logged in and the SDK code otherwise. Kinds with no branch
        // below, for example GDS config, evidence, passenger flow or DSM, return -1.
        if (0 == this.mDeviceHandle) {
            return 1;
        }
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "SENDTODEVICE");

        paramMap.put("HDEV", this.mDeviceHandle);
        paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
        // Cancellation waits up to 30000 ms.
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
            taskID = exportMetaDataTaskID;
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
            taskID = exportDubaiCarPlatePictureID;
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        if (res.getBytes().length <= responseLen.value) {
            for (int i = 0; i < res.getBytes().length; i++) {
                responseByte[i] = res.getBytes()[i];
            }
        }

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);


        return (int) lReturn;
    }


	/**
	 * stopTask
	 * <p>Description: 通知设备取消导入配置任务</p>
	 */
	public int stopTask(STNetDevImportFileType type) {
		
		if (0L == mDeviceHandle) {
			return 1;
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
		// Import cancellation waits up to 30 s; most other requests use 5 s.
		paramMap.put("TIMEOUT", 30000); 
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		// 发送JSON请求
		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();
		transKey.put("MODULE", "DEVEMM");
		transKey.put("OPERATION", "REQUESTCTRLEVENT");
		transKey.put("SESSION", "");

		int taskID = 0;
		int taskType = type.getValue();
		if (taskType == STNetDevImportFileType.CONFIG.getValue()) { // 导入配置
			// importConfigTaskID holds the SSRC of the latest import task, so a cancel targets
			// that task.
			taskID = importConfigTaskID;
		}else {
			// Any import type other than CONFIG returns -1 without contacting the device, although
			// importFile accepts many more kinds.
			return -1;
		}
		transParam.put("SSRC", taskID);
		transParam.put("REQUESTTYPE", 1);
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		return (int)lReturn;
	}
	
	/**
	 * stopTask
	 * <p>Description: 发送到设备取消备份</p>
	 */
	public  int stopTask(STNetDevBackupType type) {

		if (0L == mDeviceHandle) {
			return 1;
		}
		
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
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

		int taskID = 0;
		int taskType = type.getValue();
		// All five backup types share the export counter exportRecordTaskID, so cancelling any of
		// them cancels the latest backup task.
		if (taskType == STNetDevBackupType.ALL.getValue()
				|| taskType == STNetDevBackupType.AVI.getValue() // 停止备份
				|| taskType == STNetDevBackupType.BLACKBOX.getValue()
				|| taskType == STNetDevBackupType.RECORDFILE.getValue()
				|| taskType ==  STNetDevBackupType.MP4.getValue()){
			taskID = exportRecordTaskID;
			}
		else{
			// Backup types not in the list above, FTP among them, return -1 without sending
			// anything.
			return -1;
		}
		transParam.put("SSRC", taskID);
		transParam.put("REQUESTTYPE", 1);// 取消备份
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		
		return (int) lReturn;
	}
	
	/**
	 * restoreTemperturePanelPwd
	 * <p>Description: 发送到设备恢复温控控制面板出厂密码</p>
	 */
	public STResponseData restoreTemperturePanelPwd() {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, 
					"".getBytes(), new WrapLong(0L));
		}
		
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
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
		
        // Each reset request advances the upgrade SSRC and then takes it, so consecutive calls use
        // 10001, 10002 and so on. The counter is per instance and the increment is not
        // synchronized.
        upgradeTaskID ++;
        transParam.put("SSRC", upgradeTaskID);
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);
        // Sent on the same event code as the temperature panel upgrade and import, with PTM 3. The
        // upgrade sends PTM 4 and imports send 0 or 2, so PTM alone selects the action. Progress
        // can be read with getUpgradeProcess(STNetDevUpgradeFileType), as it uses upgradeTaskID.
        transParam.put("UPEVENTTYPE", 268435456);
        transParam.put("PTM", 3);
        transParam.put("STORAGE", 0);
        transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
	/**
	 * formatDisk
	 * <p>Description: 格式化指定磁盘</p>
	 */
	public STResponseData formatDisk(int diskIndex, STNetDevFormatType formatType) {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SETCONTROLSTORAGE");
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		// The index becomes a one-bit mask: disk 0 → 1 and disk 2 → 4. Java uses only the low five
		// bits of an int shift count, so index 32 gives 1 again.
		paramMap.put("STORAGEINDEX", 1 << diskIndex);    
		// CMDTYPE 2, with FORMATTYPE from the enum, is the format action of SETCONTROLSTORAGE.
		paramMap.put("CMDTYPE",2);
		paramMap.put("FORMATTYPE", formatType.getValue());
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
	/**
	 * getIPCVersionsIndex
	 * <p>Description: 获取IPC升级文件版本号</p>
	 */
	public STResponseData getIPCVersionsIndex(int indexChannel) {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("KEYNAME", "GETIPCVERS");
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();
		transKey.put("MODULE", "DEVEMM");
		transKey.put("OPERATION", "GETIPCVERS");
		transKey.put("SESSION", "");

		// -1 表示不指定通道
		if (-1 != indexChannel) {
			transParam.put("INDEX", indexChannel);
		}
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
	/**
	 * getUpgradefileInfo
	 * <p>Description: 获取设备升级文件版本号</p>
	 */
	public STResponseData getUpgradefileInfo(STNetDevUpgradeFileType type) {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("KEYNAME", "GETVERBYUSED");
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();
		transKey.put("MODULE", "DEVEMM");
		transKey.put("OPERATION", "GETVERBYUSED");
		transKey.put("SESSION", "");
		// INDEX 1 is sent for every type except CP4, which sends an empty PARAMETER. The type is
		// not otherwise sent, so all non-CP4 types produce the same request.
		if (STNetDevUpgradeFileType.UPGRADE_CP4 != type) {
			transParam.put("INDEX", 1);
		}
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
	/**
	 * setRecordLock
	 * <p>Description: 设备录像文件上锁/解锁</p>
	 */
	public STResponseData setRecordLock(boolean bLock, long channelBit, STEnumType.STStreamType streamType, String[] startTime, String[] endTime) {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("KEYNAME", "SETLOCK");
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);
		
		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();
		// Recording locks go to the STORM module rather than DEVEMM.
		transKey.put("MODULE", "STORM"); 
		transKey.put("OPERATION", "SETLOCK");
		transKey.put("SESSION", "");
		
		if (bLock) {
			transParam.put("LOCKTYPE", 1);  // 上锁
		}else {
			transParam.put("LOCKTYPE", 0);  // 解锁
		}
		// FILETYPE is fixed at 0, and CHANNEL and STREAMTYPE come from the caller.
		transParam.put("FILETYPE", 0);  // 文件类型
		transParam.put("CHANNEL", channelBit);
		transParam.put("STREAMTYPE", streamType.getValue());
		// The start and end arrays are written as JSON arrays in the order given.
		transParam.put("STIME", startTime);
		transParam.put("ETIME", endTime);
		
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
	public int openTalk(boolean bRecord) {
		// Defaults: channel mask 1, microphone source and no ringtone.
		return openTalk(bRecord, 1L, STTalkVoiceSource.VOICE_SOURCE_MIC, "");
	}
	
	public int openTalk(boolean bRecord, String path) {
		// Same defaults, with a ringtone file path added.
		return openTalk(bRecord, 1L, STTalkVoiceSource.VOICE_SOURCE_MIC, path);
	}
	
	/**
	 * openTalk
	 * <p>Description: 开启远程对讲</p>
	 */
	public int openTalk(boolean bRecord, long channelBit, STTalkVoiceSource voiceSource) {
		return openTalk(bRecord, channelBit, voiceSource, "");
	}
	
	/**
	 * Starts a talk on the channels in channelBit with the chosen voice source; BRECORD is 1 or 0.
	 * Returns the SDK code, or 1 when not logged in.
	 */
	private int openTalk(boolean bRecord, long channelBit, STTalkVoiceSource voiceSource, String ringtonePath) {
		if (0L == mDeviceHandle) {
			return 1;
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("CHNBIT", channelBit);
		paramMap.put("SOURCE", voiceSource.getValue());
		paramMap.put("BRECORD", bRecord ? 1 : 0);
		// RINGTONE is sent only for a non-empty path; the overloads without a path pass an empty
		// string, so no key goes out.
		if (!TextUtils.isEmpty(ringtonePath)) {
			paramMap.put("RINGTONE", ringtonePath);
		}
		keyMap.put("KEY", "TALKSTART");
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		Log.d(TAG, "openTalk return = " + lReturn + "pulRet = "+ pulRet);
		return (int)lReturn;
	}
	
	/**
	 * closeTalk
	 * <p>Description: 关闭远程对讲</p>
	 */
	public int closeTalk() {
		
		if (0L == mDeviceHandle) {
			return 1;
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		// TALKSTOP takes only the handle, with no channel or source.
		keyMap.put("KEY", "TALKSTOP");
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		Log.d(TAG, "stopTalk return = " + lReturn + "pulRet = "+ pulRet);
		return (int)lReturn;
	}
	
	/**
	 * sendSMSToDevice
	 * <p>Description: 下发调度屏文本消息到设备 </p>
	 */
	public STResponseData sendSMSToDevice(int nCount, STNetDevSMSType.STNetSMSType type, STNetDevSMSType.STNetSMSFlagType flag, 
												String strUTF8, int time) {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("KEYNAME", "SMS");
		// DEVID comes from mDeviceInfo.deviceID when an older login set it. Otherwise the device
		// IP of rmBaseDeviceInfo is used, which must then be a PlatformBaseDeviceInfo.
		if (null != mDeviceInfo) {
			paramMap.put("DEVID", mDeviceInfo.deviceID);
		}else if (null != rmBaseDeviceInfo) {
			paramMap.put("DEVID", ((PlatformBaseDeviceInfo)rmBaseDeviceInfo).getDeviceIp());
		}
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();
		transKey.put("MODULE", "DEVEMM");
		// The inner request has no SESSION key, unlike the other pass-through requests here.
		transKey.put("OPERATION", "SMS");
		transParam.put("COUNT", nCount);   //信息计数值
		transParam.put("TYPE", type.getValue());     //信息类型
		// MSG carries the text as a JSON string, so Gson escapes it; no GBK conversion happens on
		// this path, unlike MVSPsendSMSToDevice.
		transParam.put("MSG", strUTF8);
		// Serial 0 and message number 100 are fixed for every message; COUNT, TYPE, TIME and FLAG
		// come from the caller.
		transParam.put("SRIAL", 0);  //序列号
		transParam.put("SN", 100);				//信息序号
		transParam.put("TIME", time);     //过期时间
		transParam.put("FLAG", flag.getValue());	//报警标志
		
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}


    public STResponseData MVSPsendSMSToDevice(String strUTF8, String strSIMCardId, boolean is808_2019)
    {
        if(0 == mDeviceHandle)
        {
            return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        keyMap.put("KEY", "MVSPSENDTEXT");
        paramMap.put("HDEV", mDeviceHandle);

        // 文本以GBK编码并以0结尾发送
        byte[] bs = null;
        try {
            // GBK bytes plus a zero terminator go out as a JSON number array: "AB" becomes
            // [65,66,0]. If GBK is unsupported, only the terminator is sent.
            bs = strUTF8.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            bs = new byte[0];
        }

        ByteBuffer buf = ByteBuffer.allocate(bs.length+1);
        buf.put(bs);
        buf.put((byte)0);

        paramMap.put("TEXT", buf.array());
        // 808_19 is written as a JSON boolean, not as 0/1 like most flags in this class.
        paramMap.put("808_19", is808_2019);
        paramMap.put("SIMID", strSIMCardId);


        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        STLogUtils.d(TAG, "MVSPsendSMSToDevice return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
    }

	/**
	 * 远程升级
	 * 
	 * @param filePath
	 *            文件路径
	 * @param fileType
	 *            文件类型STRmoteUpgradeType
	 * @param taskID
	 *            任务ID，用户自定义
	 * @param param
	 *            扩展参数
	 */
	public STResponseData remoteUpgradeDevice(String filePath, STRmoteUpgradeType fileType, int taskID, int param) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		// REQUESTUPGRADE passes the file path, type, task id and extra parameter to the SDK. On
		// success, pulRet holds the command handle that getRemoteUpgradeProcess and
		// stopRemoteUpgrade pass back as HCOM.
		keyMap.put("KEY", "REQUESTUPGRADE");
		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("TYPE", fileType.getValue());
		paramMap.put("FILENAME", filePath);
		// TASKID is the caller's own number and must be repeated in the progress and stop calls;
		// the SSRC counters are not involved here.
		paramMap.put("TASKID", taskID);
		paramMap.put("PARAM", param);

		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		STLogUtils.d(TAG, "remoteUpgradeDevice return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}

	/**
	 * 查询远程升级进度
	 * 
	 * @param taskID
	 *            任务ID，用户自定义
	 */
	public STResponseData getRemoteUpgradeProcess(int taskID) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}

		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		keyMap.put("KEY", "GETPROGRESS");
		paramMap.put("HDEV", mDeviceHandle);
		// GETPROGRESS uses the last stored command handle, which belongs to a later transfer if
		// one succeeded after this upgrade. Unlike getSendFileProcess, this method does not test
		// the handle for zero before sending.
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		STLogUtils.d(TAG, "getRemoteUpgradeProcess return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}

	/**
	 * 停止远程升级
	 * 
	 * @param taskID
	 *            任务ID，用户自定义
	 */
	public int stopRemoteUpgrade(int taskID) {
		if (0 == mDeviceHandle || 0 == mSendFileToDevHandle) {
			return 1;
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		// STOPCOMMAND carries only the command handle and task id, with no HDEV; stopSendFile
		// sends the same key with HDEV added.
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("KEY", "STOPCOMMAND");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		Log.d(TAG, "stopRemoteUpgrade return = " + lReturn + "pulRet = " + pulRet);
		return (int) lReturn;

	}

	/**
	 * 发送文件
	 * 
	 * @param strFilePath
	 *            文件路径
	 * @param fileType
	 *            文件相关枚举值
	 * @param locationType
	 *            文件位置枚举值
	 * @param taskID
	 *            发送文件任务标识，用户自定义
	 */
	public int sendFileToDevice(String strFilePath, STNetDevSendFileType.SendFileType fileType,
			STNetDevSendFileType.SendFileLocationType locationType, int taskID) {
		if (0 == mDeviceHandle) {
			return 1;
		}

		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("TYPE", fileType.getValue());
		paramMap.put("FILENAME", strFilePath);
		paramMap.put("LOCATION", locationType.getValue());
		paramMap.put("TASKID", taskID);
		// SENDFILETODEV starts a transfer. Success stores pulRet as the command handle for
		// getSendFileProcess and stopSendFile, and the SDK code is returned.
		keyMap.put("KEY", "SENDFILETODEV");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d(TAG, "sendFileToDevice return = " + lReturn + "pulRet = " + pulRet);

		return (int) lReturn;
	}

	/**
	 * 查询发送文件进度
	 * 
	 * @param taskID
	 *            上层定义任务的ID
	 */
	public STResponseData getSendFileProcess(int taskID) {
		// Returns code 1 without calling the SDK when either the device handle or the transfer
		// handle is zero.
		if (0 == mDeviceHandle || 0 == mSendFileToDevHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		keyMap.put("KEY", "GETPROGRESS");
		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		STLogUtils.d(TAG, "getSendFileProcess return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

	}

	/**
	 * 停止发送文件
	 * 
	 * @param taskID
	 *            上层定义任务ID
	 */
	public int stopSendFile(int taskID) {
		if (0 == mDeviceHandle || 0 == mSendFileToDevHandle) {
			return 1;
		}

		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);
		// Stops the transfer named by the stored command handle and the caller's task id.
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("KEY", "STOPCOMMAND");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		STLogUtils.d(TAG, "stopSendFile return = " + lReturn + "pulRet = " + pulRet);

		return (int) lReturn;
	}

	/**
	 * 获取服务器状态和信息
	 */
	public STResponseData getServerStateAndInfo() {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}

		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		keyMap.put("KEY", "SENDTODEVICE");
		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("KEYNAME", "GETCMSCONNECTSTATUS");
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);

		// Gson对象
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();

		transKey.put("MODULE", "DEVEMM");
		// Server connection status query; the PARAMETER is empty, and the result comes back in the
		// same buffer.
		transKey.put("OPERATION", "GETCMSCONNECTSTATUS");
		transKey.put("SESSION", "");
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
		byte[] responseByte = new byte[RESPONSE_LENGTH];

		// 透传给设备的请求内容放在响应缓冲区中
		if (res.getBytes().length <= responseLen.value) {
			int i;
			for (i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}

		Log.e(TAG, "GETCMSCONNECTSTATUS getServerStateAndInfo  start  ");

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		

		Log.e(TAG, "GETCMSCONNECTSTATUS getServerStateAndInfo: result: " + lReturn);
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

	}

	/**
	 * 远程导出参数文件
	 * 
	 * @param fileType
	 *            导出文件类型枚举值
	 * @param filePath
	 *            路径
	 */
	public STResponseData remoteExportParamFile(STRemoteParamFileType fileType, String filePath) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("TYPE", fileType.getValue());
		paramMap.put("FILENAME", filePath);
		// REQUESTDOWNPARAM exports the parameter file of the given type to filePath. On success
		// its command handle replaces any earlier one in the shared slot.
		keyMap.put("KEY", "REQUESTDOWNPARAM");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d(TAG, "remoteExportParamFile return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

	}

	/**
	 * 远程导入参数文件
	 * 
	 * @param fileType
	 *            导入文件类型枚举值
	 * @param filePath
	 *            路径
	 */
	public STResponseData remoteImportParamFile(STRemoteParamFileType fileType, String filePath) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("TYPE", fileType.getValue());
		paramMap.put("FILENAME", filePath);
		// REQUESTUPDATEPARAM imports from filePath and, like the export, stores its command handle
		// on success.
		keyMap.put("KEY", "REQUESTUPDATEPARAM");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d(TAG, "remoteImportParamFile return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}

	/**
	 * 校正六轴
	 */
	public int adjustSixAxis() {
		if (0 == mDeviceHandle) {
			return 1;
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);

		// ADJUSTSIXAXIS carries only the handle. On success, pulRet also replaces the shared
		// command handle used by the file-transfer progress and stop calls.
		keyMap.put("KEY", "ADJUSTSIXAXIS");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d(TAG, "adjustSixAxis return = " + lReturn + "pulRet = " + pulRet);

		return (int) lReturn;
	}

	/**
	 * 校正六轴扩展
	 */
	public int adjustSixAxisWithExtern(STExternDevType externDevType) {
		if (0 == mDeviceHandle) {
			return 1;
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);
		// TYPE carries the external device type's value, and success stores pulRet in the shared
		// command handle slot as well.
		paramMap.put("TYPE", externDevType.getValue());

		keyMap.put("KEY", "ADJUSTEXTERNALSIXAXIS");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[RESPONSE_LENGTH];
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d(TAG, "adjustSixAxisWithExtern return = " + lReturn + "pulRet = " + pulRet);

		return (int) lReturn;
	}

	/**
	 * 上传AU - 设备端对应函数: SetAliveSwitch
	 * 
	 * @param bOpen
	 *            是否开启
	 * @return 设备响应数据
	 */
	public STResponseData setUploadAUTest(boolean bOpen) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		keyMap.put("KEY", "SENDTODEVICE");

		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("KEYNAME", "SETALIVESWITCH");
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();

		transKey.put("MODULE", "DEVEMM");
		transKey.put("OPERATION", "SETALIVESWITCH");
		transKey.put("SESSION", "");
		// AU goes out as 1 or 0. hideGpsOSD and setC6DDriverInfo use the same SETALIVESWITCH
		// operation, each sending only its own key.
		transParam.put("AU", bOpen ? 1 : 0);

		transKey.put("PARAMETER", transParam);

		String res = gson.toJson(transKey);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
		byte[] responseByte = new byte[RESPONSE_LENGTH];

		if (res.getBytes().length <= responseLen.value) {
			int i;
			for (i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

	}

	/**
	 * 主机端进行GPS OSD隐藏和显示 设备端对应函数是 SetAliveSwitch
	 * 
	 * @param isHide
	 *            是否隐藏
	 * @return 设备响应数据
	 */
	public STResponseData hideGpsOSD(boolean isHide) {
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		keyMap.put("KEY", "SENDTODEVICE");

		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("KEYNAME", "SETALIVESWITCH");
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();

		transKey.put("MODULE", "DEVEMM");
		transKey.put("OPERATION", "SETALIVESWITCH");
		transKey.put("SESSION", "");
		// The flag is inverted for the request: hiding sends DISPLAYGPS 0, and showing sends 1.
		transParam.put("DISPLAYGPS", isHide ? 0 : 1);

		transKey.put("PARAMETER", transParam);

		String res = gson.toJson(transKey);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
		byte[] responseByte = new byte[RESPONSE_LENGTH];

		if (res.getBytes().length <= responseLen.value) {
			int i;
			for (i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}



    public STResponseData getCHNEnableAndLiveStatusInfo(int statusBit){
        if (0 == mDeviceHandle) return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        // DEVSTATUSBIT carries statusBit unchanged.
        paramMap.put("DEVSTATUSBIT", statusBit);
        keyMap.put("KEY", "GETDEVSTATUSINFO");        //命令协议
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        // On success, this query also overwrites the shared command handle with pulRet, so a later
        // transfer progress query uses that value as HCOM.
        if (0 == lReturn) {
            mSendFileToDevHandle = pulRet.longValue();
        }
        Log.d(TAG, "getCHNEnableAndLiveStatusInfo return = " + lReturn + "pulRet = " + pulRet);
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
    public int controlAHDCameraChannel(int channel, STAHDOprType operType,int taskID){
        if (0 == mDeviceHandle) return 1;


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        keyMap.put("KEY", "SENDTODEVICE");
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("KEYNAME", "CTRLAHDCHN");
        paramMap.put("TIMEOUT",5000);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        HashMap<String, Object> transKey = new HashMap<>();
        HashMap<String, Object> transParam = new HashMap<>();
        transKey.put("MODULE","DEVEMM");
        transKey.put("OPERATION","CTRLAHDCHN");
        transKey.put("SESSION","");
        // OPER carries the enum's value, and TASKID is the caller's reference number, passed
        // through unchanged.
        transParam.put("CHANNEL",channel);
        transParam.put("OPER",operType.getValue());
        transParam.put("TASKID",taskID);
        transKey.put("PARAMETER",transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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
        // Same SETCONFIG TYPE 2 command as setDevParamInfo. Here the SDK code is returned as is,
        // without the pulRet substitution for code 7.
        paramMap.put("TYPE", 2);
        paramMap.put("SETDATA", setStr);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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
        // PARAMTYPE 0 with COMMONGETSTR names the items to fetch; getMDVRParam uses the same key
        // with an enum type instead.
        paramMap.put("PARAMTYPE", 0);
        paramMap.put("COMMONGETSTR", getStr);
        keyMap.put("KEY", "GETCONFIG");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH_LARGE];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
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
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        // On SDK code 7, the value in pulRet is returned instead; any other code passes through
        // unchanged.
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
        // Same item-name form as getDevParamInfo, under GETDEFAULTPARAM and without PARAMTYPE.
        paramMap.put("COMMONGETSTR", getStr);
        keyMap.put("KEY", "GETDEFAULTPARAM");        //命令协议
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH_LARGE];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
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
        // LOCK 1 locks and 0 unlocks.
        paramMap.put("LOCK", bLock ? 1 : 0);
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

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
        // CMDTYPE carries the enum's value; the SDK code is logged and returned.
        paramMap.put("CMDTYPE", cmd.getValue());          //命令类型
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];       //保存返回值

        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "SetControlDevCmd return = " + lReturn + "pulRet = " + pulRet);
        return (int)lReturn;
    }

    /**
     * name: setGeneralDevCtrl
     * desc: 视频通道控制设置
     */
    public int setGeneralDevCtrl(ChnSigInfo[] chnSigInfo){
        // Returns 6, not 1, when not logged in.
        if (0L == mDeviceHandle) return 6;

        Map<String, Object> ctrlParam = new HashMap<>();
        ArrayList<HashMap<String, Integer>> list= new ArrayList<>();

        for (ChnSigInfo c : chnSigInfo){
            HashMap<String, Integer> obj = new HashMap<>();
            // Each entry becomes a {CHN, SIG} object. The list is wrapped with CTRL 1 under
            // PARAMETER and serialised by org.json into one string, which Gson then embeds as an
            // escaped string under CHNSIG.
            obj.put("CHN", c.chn);
            obj.put("SIG", c.sig);
            list.add(obj);
        }

        ctrlParam.put("CHNSIG", list);
        ctrlParam.put("CTRL", 1);//CTRL固定为1

        Map<String, Object> data= new HashMap<>();
        data.put("PARAMETER",ctrlParam);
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
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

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
        // Reads the stream control state of the video channels, which comes back in the reply
        // data.
        keyMap.put("KEY", "GETGENERALDEVCTRL");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
    }

    /**
     * Forwards a caller-built DISPATHERPROXYMSG. HDEV is added to the caller's map in place, the
     * payload bytes are copied into the 200 KiB buffer, and pulRet starts at the payload length
     * instead of 0.
     */
    public STResponseData proxyMsg(HashMap<String, Object> paramMap, byte[] expandStr){
        if (0L == mDeviceHandle) return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        keyMap.put("KEY", "DISPATHERPROXYMSG");
        paramMap.put("HDEV", mDeviceHandle);
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(expandStr.length);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);
        byte[] responseByte = new byte[RESPONSE_LENGTH_LARGE];

        // A payload over 204800 bytes is not copied, yet pulRet still carries its full length.
        if(expandStr.length <= responseLen.value)
        {
            for(int i=0;i<expandStr.length;i++)
            {
                responseByte[i] = expandStr[i];
            }
        }


        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        // The three-argument composeResStr is used, so no error code goes into the result.
        return STResponseData.composeResStr(lReturn, responseByte, responseLen);
    }

    // 以GBK编码写入字符串，并以0结尾
    private void putGbkString(ByteBuffer buf, String str)
    {
        // If the platform lacks GBK, only the terminator is written. The buffer must have room for
        // the bytes plus one, or put throws BufferOverflowException.
        byte[] bs = null;
        try {
            bs = str.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            bs = new byte[0];
        }
        buf.put(bs);
        buf.put((byte) 0);
    }

    /**
     * Raw handle: zero before login and after logoutDevice.
     */
    public long getmDeviceHandle() {
        return mDeviceHandle;
    }

    public STNetDeviceInfo getmDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Replacing the info changes the DEVIP and DEVID that later snapshot and SMS requests send,
     * and where getDevInfoEX writes.
     */
    public void setmDeviceInfo(STNetDeviceInfo mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }

    /**
     * Empty implementation of the callback interface; the login methods register the caller's
     * callback, not this object.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int nLen, int ptrtUser) {
    }


    public boolean isOpenPlayBack() {
        return isOpenPlayBack;
    }

    public void setOpenPlayBack(boolean openPlayBack) {
        isOpenPlayBack = openPlayBack;
    }

    /****
     * 远程控制记录仪按键
     *
     * buttonType 按键类型
     * strPoliceID 为空时使用"1"
     * **/
    public int remoteControlButton(int buttonType,String strPoliceID)
    {
        // Returns -1, not 1, when not logged in.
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

        // BT carries the button type unchanged.
        transParam.put("BT",buttonType);
        if (strPoliceID == null || strPoliceID.length() == 0){
            transParam.put("PID","1");
        }else{
            transParam.put("PID",strPoliceID);
        }
        transKey.put("PARAMETER",transParam);

        String res = gson.toJson(transKey);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];

        if(res.getBytes().length <= responseLen.value)
        {
            for(int i=0;i<res.getBytes().length;i++)
            {
                responseByte[i] = res.getBytes()[i];
            }
        }

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "remoteControlButton return = " + lReturn);

        return (int)lReturn;
    }

    /**
     * 获取日志等级配置
     */
    public STResponseData getLogLevelConfig(){

        if (0 == mDeviceHandle) return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();

        // Reads the log level configuration; the reply comes back in the 8 KiB buffer.
        keyMap.put("KEY", "GETLOGCFG");
        paramMap.put("HDEV", mDeviceHandle);
        Gson gson = new Gson();
        keyMap.put("PARAM", paramMap);
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte= new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "getLogLevelConfig return = " + lReturn + "pulRet = " + pulRet);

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

        // The map is already referenced by keyMap, so adding SETCFG after that still reaches the
        // JSON. Gson serialises each LogLevelInfo by its fields.
        paramMap.put("SETCFG",logLevelInfos);
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte= new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        STLogUtils.d(TAG, "getLogLevelConfig return = " + lReturn + "pulRet = " + pulRet);
        // Success returns the device code from errorcode; failure returns the negated SDK code, so
        // 3 becomes -3.
        if (lReturn == 0)
            return errorcode.intValue();
        else
            return (int)lReturn*-1;
    }

    public STResponseData sendCustomN9M(String customN9mStr){
        if (0 == mDeviceHandle) return STResponseData.composeResStr(1,"".getBytes(),new WrapLong(0));


        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        // CUSTOM carries a complete MODULE/OPERATION/PARAMETER JSON as a string. The helper
        // methods further down build theirs and pass them here, so this method performs their
        // handle check.
        paramMap.put("CUSTOM", customN9mStr);
        keyMap.put("KEY", "SENDCUSTOMCOMMAND");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH_LARGE];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // Code 7 is replaced by pulRet's value and 5 by 9999; other codes pass through. The result
        // carries no separate error code.
        if (lReturn == 7L){
            lReturn = pulRet.value;
        }else if (lReturn == 5L){
            lReturn = 9999L;
        }

        return STResponseData.composeResStr(lReturn, responseStr, responseLen);
    }


    /**
     * 发送自自定义json命令字
     *
     * @param customN9mStr          : 自定义json字符串
     * @param timeout               : 等待超时时间
     * @return
     */
    public STResponseData sendCustomN9M(String customN9mStr, int timeout) {
        // 认证登陆失败，不能继续操作
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, ("").getBytes(), new WrapLong(0));
        }

        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CUSTOM", customN9mStr);
        // WAITTIMEOUT carries the caller's wait time; the one-argument overload sends none.
        paramMap.put("WAITTIMEOUT", timeout);

        keyMap.put("KEY", "SENDCUSTOMCOMMAND");
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH_LARGE];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH_LARGE);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        // 7: the device's own result is in pulRet; 5: reported as 9999
        if (lReturn == 7) {
            lReturn = pulRet.value;
        }
        else if (lReturn == 5) {
            lReturn = 9999;
        }

        return STResponseData.composeResStr(lReturn, responseStr, responseLen);
    }

    /**
     * 获得测温面板版本号 Gets the version number of the temperature measurement panel
     *
     * @return
     */
    public STResponseData getTemperaturePanelVersion() {
        // 认证登陆失败，不能继续操作
        if (0 == mDeviceHandle) {
            return STResponseData.composeResStr(1, ("").getBytes(), new WrapLong(0));
        }

        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);

        // GETTESTINGVERSION takes only the handle.
        keyMap.put("KEY", "GETTESTINGVERSION");
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
    }

    /**
     * 控制云台 Control pan-tilt
     *
     * @param commandType
     * @param channel
     * @param speed
     * @param presetPosition
     * @return
     */
    public int controlTripodHead(YuntaiCommand commandType, int channel, int speed, int presetPosition) {
        // 认证登陆失败，不能继续操作
        if (0 == mDeviceHandle) {
            return 1;
        }

        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);

        keyMap.put("KEY", "CONTROLPTZ");
        keyMap.put("PARAM", paramMap);
        // CHANNEL, and after the switch SPEED and PSP, are sent for every command, whether or not
        // the command uses them.
        paramMap.put("CHANNEL", channel);

        // Each command maps to a fixed PTZCMD number. A command with no case leaves PTZCMD out,
        // and the request still goes out.
        switch (commandType) {
            case MoveUp: {
                paramMap.put("PTZCMD", 1);
            }
            break;
            case MoveDown: {
                paramMap.put("PTZCMD", 2);
            }
            break;
            case MoveLeft: {
                paramMap.put("PTZCMD", 3);
            }
            break;
            case MoveRight: {
                paramMap.put("PTZCMD", 4);
            }
            break;
            case ApertureUp: {
                paramMap.put("PTZCMD", 5);
            }
            break;
            case ApertureDown: {
                paramMap.put("PTZCMD", 6);
            }
            break;
            case ZoomUp: {
                paramMap.put("PTZCMD", 7);
            }
            break;
            case ZoomDown: {
                paramMap.put("PTZCMD", 8);
            }
            break;
            case FocusUp: {
                paramMap.put("PTZCMD", 9);
            }
            break;
            case FocusDown: {
                paramMap.put("PTZCMD", 10);
            }
            break;
            case WindshieldWiperStart: {
                paramMap.put("PTZCMD", 12);
            }
            break;
            case WindshieldWiperStop: {
                paramMap.put("PTZCMD", 13);
            }
            break;
            case SetPresetPosition: {
                paramMap.put("PTZCMD", 14);
            }
            break;
            case InvokePresetPosition: {
                paramMap.put("PTZCMD", 15);
            }
            break;
            case ClearPresetPosition: {
                paramMap.put("PTZCMD", 17);
            }
            break;
            case LightOn: {
                paramMap.put("PTZCMD", 26);
            }
            break;
            case LightOff: {
                paramMap.put("PTZCMD", 27);
            }
            break;
            case Stop: {
                paramMap.put("PTZCMD", 20);
            }
            break;
            default: {
            }
            break;
        }

        paramMap.put("SPEED", speed);
        paramMap.put("PSP", presetPosition);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // Code 7 means the result is in pulRet, which is returned instead.
        if (lReturn == 7) {
            return (int) pulRet.value;
        }
        return (int) lReturn;
    }

        /**
         * 获得所有的设备版本信息(外接设备模块&AHD模块)
         *
         * @return
         */
    public STResponseData getAllDeviceVersionInfo() {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        // HDEV inside PARAMETER is the current handle. With no login, sendCustomN9M returns code 1
        // before anything is sent, so this request never leaves.
        paramMap.put("HDEV", mDeviceHandle);

        keyMap.put("OPERATION", "GETALLDEVVERSIONINFO");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        return sendCustomN9M(strCMD);
    }

        /**
         * 获取客流计数值信息
         *
         * @param doorIndex 门索引,0表示门1,1表示门2
         */
    public STResponseData getApcPassengerInfo(int doorIndex) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        // DP is the door index, 0 for the first door and 1 for the second.
        paramMap.put("DP", doorIndex);

        keyMap.put("OPERATION", "GETAPCINFO");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        return sendCustomN9M(strCMD);
    }

        /**
         * 清除通过p3协议获取的AHD通道上报的计数
         *
         * @param doorIndex : 门索引
         * @return
         */
    public int clearP3AhdCountInfo(int doorIndex) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("DP", doorIndex);
        paramMap.put("CMD", 0); // 0清零

        keyMap.put("OPERATION", "CTRLAPCINFO");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        // Only getError() of the custom-command response is returned.
        return sendCustomN9M(strCMD).getError();
    }

    /**
     * 获取从本地文件搜索得到的录像文件的图片信息(规则为:同一个时间内码流最低的主通道对应的图片)
     * (Obtain the picture information of the video file found from the local file
     * search (the rule is that the main channel with the lowest stream within the
     * same time corresponds to the picture))
     *
     * @param srcFilePath
     * @return
     */
    public STResponseData get264FileFrameInfoPointer(String srcFilePath) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        // Works on a local file and sends no device handle, so it can run without a login.
        paramMap.put("TYPE", 1);
        paramMap.put("FILE", srcFilePath);

        keyMap.put("KEY", "GETFRAMEINFO");
        keyMap.put("PARAM", paramMap);
        // MODULE sits beside KEY and PARAM in this outer command, as in the three calls that
        // follow.
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        return STResponseData.composeResStr(lReturn, responseStr, responseLen, errorcode);
    }

    /**
     * 从264帧内存中截取出图片文件保存至文件路径中(The picture file is intercepted from the
     * 264 frame memory and saved to the file path)
     *
     * @param destImagePath
     * @param frameInfoPointer frameInfoPointer帧内存首地址指针(指针由get264FileFrameInfoPointer函数得到)
     * @param frameLength
     * @return
     */
    public int getImageFromFreameInfoPointer(String destImagePath,long frameInfoPointer,int frameLength,int videoEncoderType,int videoType) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("PICTYPE", 1);
        paramMap.put("FILE", destImagePath);
        // FRAME is a native memory address sent as a JSON number. It comes from
        // get264FileFrameInfoPointer and must be used before releasePointer releases it.
        paramMap.put("FRAME", frameInfoPointer);
        paramMap.put("LEN", frameLength);
        paramMap.put("ENCODERTYPE", videoEncoderType);
        paramMap.put("VIDEOTYPE", videoType);

        keyMap.put("KEY", "SAVETOPIC");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        return (int) lReturn;
    }

        /**
         * 释放动态库分配的指针(Release pointers allocated by the library)
         *
         * @param pointer
         */
    public void releasePointer(long pointer) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        // PTRTYPE 0 with the address. The return code is ignored, so a failed release is not
        // reported.
        paramMap.put("PTRTYPE", 0);
        paramMap.put("PTR", pointer);

        keyMap.put("KEY", "RELEASESDKPTR");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
    }

    /**
     * 提供通用的sdk通用控制接口(Provide a general sdk common control interface)
     *
     * @param type
     * @param enable
     * @return
     */
    public int sdkCommonCtrl(STOpenCloseType type, boolean enable) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        // The key itself carries the switch: SETOPEN to enable and SETCLOSE to disable, with the
        // type in PARAM; no device handle is involved.
        keyMap.put("KEY", enable ? "SETOPEN" : "SETCLOSE");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");
        paramMap.put("TYPE", type.getValue());

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        return (int) lReturn;
    }

        /*******************************D6F****************************************/
    /**
     * 获取存储区密码(Get the Storage Password Area)
     *
     * @param storageIndexList
     * @return
     */
    public STResponseData getStoragePassword(List<Integer> storageIndexList) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        // The index list is written as a JSON array.
        paramMap.put("STORAGEINDEX", storageIndexList);

        keyMap.put("OPERATION", "GETSTORAGEKEY");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        return sendCustomN9M(strCMD);
    }

        /********************************C6D***************************************/
    /**
     * 设置司机相关信息(Set driver information )
     *
     * @return 0-成功
     */
    public int setC6DDriverInfo(String userID) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        Map<String, Object> driverMap = new HashMap<>();
        // Only JID is filled, from userID; DNAME, DCN and CCN are sent as empty strings.
        driverMap.put("JID", userID);
        driverMap.put("DNAME", "");
        driverMap.put("DCN", "");
        driverMap.put("CCN", "");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("DRINFO", driverMap);

        // Uses SETALIVESWITCH, the same operation as setUploadAUTest and hideGpsOSD, with the
        // DRINFO block as its payload.
        keyMap.put("OPERATION", "SETALIVESWITCH");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD).getError();
    }

        /**
         * 远程一键锁定，使用用户自己的当前时间
         *
         * @param currentTime 当前时间，格式：2021-03-08 10:24:26
         * @param channelBit  锁定通道，按bit位取值，1-锁定 0-非锁定，第1个通道为最低位，最低位为主通1，第2位为主通2，第3位为辅高清通道，第4位为从高清通道，第五位到第8位为互联通道1到4,第12位开始为普清通道1到通道16，5-12位保留；例如10001，表示主时通道1和互联通道1锁定
         * @param streamType  码流类型，0-主码流，1-辅码流，2-从码流
         * @return 0-远程一键锁定请求发送成功
         */
    public int c6dSetOneKeyLockByUser(String currentTime, int channelBit, int streamType) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        // CT 0 with LTIME uses the caller's time. The device-time variant sends CT 1 and no LTIME,
        // and both send TL 0.
        paramMap.put("CT", 0);
        paramMap.put("LTIME", currentTime);
        paramMap.put("TL", 0);
        paramMap.put("CHANNEL", channelBit);
        paramMap.put("ST", streamType);

        keyMap.put("OPERATION", "SETONEKEYLOCK");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "STORM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD).getError();
    }

        /**
         * 远程一键锁定，使用设备的当前时间
         *
         * @param channelBit 锁定通道，按bit位取值，1-锁定 0-非锁定，第1个通道为最低位，最低位为主通1，第2位为主通2，第3位为辅高清通道，第4位为从高清通道，第五位到第8位为互联通道1到4,第12位开始为普清通道1到通道16，5-12位保留；例如10001，表示主时通道1和互联通道1锁定
         * @param streamType 码流类型，0-主码流，1-辅码流，2-从码流
         * @return 0-远程一键锁定请求发送成功
         */
    public int c6dSetOneKeyLockByDeviceTime(int channelBit, int streamType) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CT", 1);
        paramMap.put("TL", 0);
        paramMap.put("CHANNEL", channelBit);
        paramMap.put("ST", streamType);

        keyMap.put("OPERATION", "SETONEKEYLOCK");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "STORM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD).getError();
    }

        /**
         * 查询车机端的锁定记录(Query lock records on the car end)
         *
         * @param isSearchByDriverID true 查询与司机ID有关的锁定记录, false 按时间段查询
         *                           (true: lock records related to the driver ID, false: by time period)
         * @return
         */
    public STResponseData SearchLockRecordFilelist(boolean isSearchByDriverID) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("SYD", isSearchByDriverID ? 1 : 0);

        keyMap.put("OPERATION", "GETONEKEYLOCKINFO");
        keyMap.put("PARAMETER", paramMap);
        // STORM module, as with the other lock requests.
        keyMap.put("MODULE", "STORM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD);
    }

    /**
     * 查询录像授权信息(Query record authorization information)
     *
     * @return
     */
    public STResponseData searchAuthorizationVideList() {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);

        // Record authorization lookup through the custom command channel; only the handle is sent.
        keyMap.put("OPERATION", "GETRECORDAUTHORIZATIONINFO");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "STORM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD);
    }

    /**
     * 查询CAN图片状态(Query CAN picture status)
     *
     * @return
     */
    public STResponseData queryCanPictureStatus() {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);

        // CAN picture status query; only the handle is sent.
        keyMap.put("OPERATION", "QUERYCANPICSTATUS");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "STORM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD);
    }

    /**
     * 发送CAN图片上传的FTP信息(Send the FTP information for CAN picture upload)
     *
     * @param ftpServerIpPort
     * @param userName
     * @param password
     * @return
     */
    public STResponseData sendCanPictureFTPInfo(String ftpServerIpPort, String userName, String password) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("MODE", 0);
        // The FTP address goes out with an empty backup address, and the user name and password
        // are sent in the JSON as given.
        paramMap.put("SERVERADDR", ftpServerIpPort);
        paramMap.put("BAKADDR", "");
        paramMap.put("USERNAME", userName);
        paramMap.put("PWD", password);

        keyMap.put("OPERATION", "UPLOADCANPIC");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD);
    }

    /**
     * 停止上传CAN图片(Stop uploading CAN pictures)
     *
     * @return
     */
    public STResponseData stopUploadCanPicture() {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        // Same operation and MODE 0 as sendCanPictureFTPInfo; it differs only by leaving out the
        // address and credentials.
        paramMap.put("MODE", 0);

        keyMap.put("OPERATION", "UPLOADCANPIC");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD);
    }

    /**
     * 获取设备用户权限信息(Get the device user right information)
     *
     * @return
     */
    public STResponseData getDevicePlayBackPwd() {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);

        // Same GETUSERRIGHTINFO name as getUserRight, here sent through sendCustomN9M so codes 7
        // and 5 are remapped.
        keyMap.put("OPERATION", "GETUSERRIGHTINFO");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        return sendCustomN9M(strCMD);
    }

    /**
     * <p> 模块登录
     *
     * @param rmBaseDeviceInfo : 登录信息类
     * @param callback : 设备消息回调
     *
     * @return  STResponseData，0-登入成功
     */
    public STResponseData login(RmBaseDeviceInfo rmBaseDeviceInfo, STNetDeviceCallback callback) {
        // Kept so that netSnapShot and sendSMSToDevice can fall back to its device IP when
        // mDeviceInfo is null.
        this.rmBaseDeviceInfo = rmBaseDeviceInfo;

        Gson gson = new Gson();
        // Gson serialises getParamMap() as the entire command, so the info object decides the KEY
        // and all parameters.
        String strCMD = gson.toJson(rmBaseDeviceInfo.getParamMap());

        WrapLong handle = new WrapLong(0);
        WrapLong byteLen = new WrapLong(RESPONSE_LENGTH);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong errorcode = new WrapLong(0);

        RMNetSDK.registerDevMsgCallback(callback);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, byteLen, errorcode);
        // The handle is kept only on success; the callback stays registered either way.
        if (0 == lReturn) {
            mDeviceHandle = handle.longValue();
        }

        STLogUtils.d(TAG, "loginDevice return = " + lReturn + " DevHandle = " + handle);
        return STResponseData.composeResStr(lReturn, responseByte, byteLen);
    }
}
