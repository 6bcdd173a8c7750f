package com.symetia.netdevice;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STOpenCloseType;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device command methods that build JSON requests for the device, send them
 * through the SDK, and read back the results.
 */
public class STNetDevice implements STNetDeviceCallback {

    /**
     * 设备实例句柄，是设备的唯一标识 The device instance handle is the device's unique identifier.
     */
    protected long mDeviceHandle;

    /**
     * 基本设备信息 Basic device information
     */
    private RmBaseDeviceInfo rmBaseDeviceInfo;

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
            // With no handle (login never succeeded), this returns error 1 with an empty body and
            // length 0, and nothing is sent to the SDK.
            return STResponseData.composeResStr(1, ("").getBytes(), new WrapLong(0));
        }

        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("CUSTOM", customN9mStr);
        paramMap.put("WAITTIMEOUT", timeout);

        keyMap.put("KEY", "SENDCUSTOMCOMMAND");
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[200*1024];
        WrapLong responseLen = new WrapLong(200*1024);

        // The 200 KB buffer is larger than the 8 KB used by the other commands, so custom commands
        // can return bigger JSON bodies. responseLen starts at the buffer's capacity and is passed
        // along with the buffer, so the two sizes must be changed together.
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);

        // 7: the device's own result is in pulRet; 5: reported as 9999
        if (lReturn == 7) {
            lReturn = pulRet.value;
        }
        else if (lReturn == 5) {
            lReturn = 9999;
        }

        // This overload carries no errorcode, unlike getTemperaturePanelVersion, so callers see
        // only the mapped return value and the response bytes.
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

        keyMap.put("KEY", "GETTESTINGVERSION");
        keyMap.put("PARAM", paramMap);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[8 * 1024];
        WrapLong responseLen = new WrapLong(8 * 1024);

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
            // This returns the bare error 1 rather than a response object, because this method
            // reports only an int status.
            return 1;
        }

        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("HDEV", mDeviceHandle);

        keyMap.put("KEY", "CONTROLPTZ");
        keyMap.put("PARAM", paramMap);
        paramMap.put("CHANNEL", channel);

        // Each enum constant maps to a fixed PTZCMD code. The numbers are not contiguous (11, 16
        // and 18–19 are skipped, and Stop is 20), so a new constant must get its code explicitly.
        // Any constant not listed falls into default, and the request is then sent with no PTZCMD
        // key.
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

        // SPEED and PSP are always sent, even for commands that do not use a preset or speed, so
        // callers must pass some value for both.
        paramMap.put("SPEED", speed);
        paramMap.put("PSP", presetPosition);
        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[8 * 1024];
        WrapLong responseLen = new WrapLong(8 * 1024);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // This uses the same rule as sendCustomN9M: a return of 7 means the device's result is in
        // pulRet. There is no remapping of 5 here, so 5 is returned as is. Both values are
        // narrowed from long to int.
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
        paramMap.put("HDEV", mDeviceHandle);

        // This command and the others that call the one-argument sendCustomN9M use the
        // OPERATION/PARAMETER/MODULE layout rather than KEY/PARAM. The JSON built here is passed
        // as a string instead of going straight to NAPIJsonCommand.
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
        // DP is the door index: 0 means door 1 and 1 means door 2.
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
        // CMD 0 requests clearing the count. The method returns only the error code of the
        // response and drops the body.
        paramMap.put("CMD", 0); // 0清零

        keyMap.put("OPERATION", "CTRLAPCINFO");
        keyMap.put("PARAMETER", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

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
        // This request carries no HDEV, so it does not depend on a logged-in device handle and can
        // run on a local file.
        paramMap.put("TYPE", 1);
        paramMap.put("FILE", srcFilePath);

        keyMap.put("KEY", "GETFRAMEINFO");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[8 * 1024];
        WrapLong responseLen = new WrapLong(8 * 1024);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // The response is expected to hold the frame memory pointer and its length. That pointer
        // is later passed to getImageFromFreameInfoPointer and freed with releasePointer.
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
    public int getImageFromFreameInfoPointer(String destImagePath,long frameInfoPointer,int frameLength,int videoEncodetType,int videoType) {
        Map<String, Object> keyMap = new HashMap<>();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("PICTYPE", 1);
        paramMap.put("FILE", destImagePath);
        // FRAME is a native address taken from the get264FileFrameInfoPointer response. It must
        // still be valid, and not yet released, when this call runs.
        paramMap.put("FRAME", frameInfoPointer);
        paramMap.put("LEN", frameLength);
        paramMap.put("ENCODERTYPE", videoEncodetType);
        paramMap.put("VIDEOTYPE", videoType);

        keyMap.put("KEY", "SAVETOPIC");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[8 * 1024];
        WrapLong responseLen = new WrapLong(8 * 1024);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseStr, responseLen, errorcode);
        // Only the SDK return value is reported. pulRet, errorcode and the response body are
        // ignored.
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
        paramMap.put("PTRTYPE", 0);
        // PTR must be a pointer the library allocated, such as the frame pointer from
        // get264FileFrameInfoPointer. After this call it must not be used again.
        paramMap.put("PTR", pointer);

        keyMap.put("KEY", "RELEASESDKPTR");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[8 * 1024];
        WrapLong responseLen = new WrapLong(8 * 1024);

        // The result is discarded, so the caller gets no indication of whether the release
        // succeeded.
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
        // The flag picks which command key is sent, SETOPEN or SETCLOSE. The TYPE payload is the
        // same in both cases.
        keyMap.put("KEY", enable ? "SETOPEN" : "SETCLOSE");
        keyMap.put("PARAM", paramMap);
        keyMap.put("MODULE", "DEVEMM");
        // TYPE is not null-checked, so a null type throws here before anything is sent.
        paramMap.put("TYPE", type.getValue());

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);
        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseStr = new byte[8 * 1024];
        WrapLong responseLen = new WrapLong(8 * 1024);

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
        // Gson serializes the list as a JSON array. An empty list sends an empty array.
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
        driverMap.put("JID", userID);
        // Only JID is taken from the caller. The name and the two card fields are always sent as
        // empty strings.
        driverMap.put("DNAME", "");
        driverMap.put("DCN", "");
        driverMap.put("CCN", "");

        paramMap.put("HDEV", mDeviceHandle);
        paramMap.put("DRINFO", driverMap);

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
        // CT 0 tells the device to use LTIME, which is supplied by the caller. The device-time
        // variant sends CT 1 and omits LTIME.
        paramMap.put("CT", 0);
        paramMap.put("LTIME", currentTime);
        paramMap.put("TL", 0);
        // CHANNEL is a bitmask, with the lowest bit for the first channel. For example, binary
        // 10001 (decimal 17) locks bit 0 and bit 4.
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
        // CT 1 means the device uses its own clock, so no LTIME is sent.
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
        // The boolean is sent as the integer 1 or 0, not as a JSON boolean.
        paramMap.put("SYD", isSearchByDriverID ? 1 : 0);

        keyMap.put("OPERATION", "GETONEKEYLOCKINFO");
        keyMap.put("PARAMETER", paramMap);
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
        // MODE 0 is sent here together with the server address and credentials.
        paramMap.put("MODE", 0);
        paramMap.put("SERVERADDR", ftpServerIpPort);
        // The backup address is always empty, so only the caller's server is configured.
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
        // This sends the same UPLOADCANPIC operation with MODE 0 as sendCanPictureFTPInfo, but
        // without the server, user and password fields.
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
        // The login info is stored before the SDK call, so it is kept even when login fails.
        this.rmBaseDeviceInfo = rmBaseDeviceInfo;

        Gson gson = new Gson();
        // The request JSON comes entirely from the info object's parameter map. No KEY or MODULE
        // is added here.
        String strCMD = gson.toJson(rmBaseDeviceInfo.getParamMap());

        WrapLong handle = new WrapLong(0);
        WrapLong byteLen = new WrapLong(8 * 1024);
        byte[] responseByte = new byte[8 * 1024];
        WrapLong errorcode = new WrapLong(0);

        // The callback is registered before the login command, so device messages sent during
        // login can reach it.
        RMNetSDK.registerDevMsgCallback(callback);
        // For login, the second slot receives the new device handle rather than a device result
        // code.
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, byteLen, errorcode);
        if (0 == lReturn) {
            // The handle is stored only on a 0 return. On failure, mDeviceHandle keeps its
            // previous value, which is 0 if no login has ever succeeded, and the methods that
            // check the handle then refuse to run.
            mDeviceHandle = handle.longValue();
        }

        STLogUtils.d("SDK-STNetDevice", "loginDevice return = " + lReturn + " DevHandle = " + handle);
        return STResponseData.composeResStr(lReturn, responseByte, byteLen);
    }

}
