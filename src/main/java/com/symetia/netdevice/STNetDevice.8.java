package com.symetia.netdevice;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STExternDevType;
import com.symetia.netdevice.devtype.STNetDevSendFileType;
import com.symetia.netdevice.devtype.STRemoteParamFileType;
import com.symetia.netdevice.devtype.STRmoteUpgradeType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Each method builds a {"KEY", "PARAM"} map, serializes it with Gson and sends it through
 * RMNetSDK.NAPIJsonCommand. The reply goes into an 8192-byte buffer, and responseLen is passed
 * with the capacity.
 */
public class STNetDevice implements STNetDeviceCallback {

	/**
	 * This single handle is shared by upgrade, file send, parameter import/export and six-axis
	 * calibration. Each successful start overwrites it, so progress and stop calls always act on
	 * the most recently started operation, whatever taskID is passed.
	 */
	private long mSendFileToDevHandle; // 发送文件
	/**
	 * Zero means no device. Every public method checks for zero first and returns code 1 without
	 * calling the SDK.
	 */
	protected long mDeviceHandle; // 服务器设备句柄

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
            bs = strUTF8.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            // If GBK is unavailable, the text falls back to empty, so only the single 0 terminator
            // is sent.
            bs = new byte[0];
        }

        // The buffer is sized one byte past the text to make room for the terminator. array()
        // returns exactly bs.length+1 bytes.
        ByteBuffer buf = ByteBuffer.allocate(bs.length+1);
        buf.put(bs);
        buf.put((byte)0);

        paramMap.put("TEXT", buf.array());
        paramMap.put("808_19", is808_2019);
        paramMap.put("SIMID", strSIMCardId);


        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[8192];
        WrapLong responseLen = new WrapLong(8192);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

        STLogUtils.d("SDK-STNetDevice", "MVSPsendSMSToDevice return = " + lReturn + "pulRet = " + pulRet);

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
		// Returns code 1 with an empty response when no device handle is set.
		if (0 == mDeviceHandle) {
			return STResponseData.composeResStr(1, "".getBytes(), new WrapLong(0));
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		keyMap.put("KEY", "REQUESTUPGRADE");
		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("TYPE", fileType.getValue());
		paramMap.put("FILENAME", filePath);
		paramMap.put("TASKID", taskID);
		paramMap.put("PARAM", param);

		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		// The command handle returned in pulRet is kept only on success, so a failed call leaves
		// the previous handle in place.
		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		STLogUtils.d("SDK-STNetDevice", "remoteUpgradeDevice return = " + lReturn + "pulRet = " + pulRet);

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
		// HCOM is whatever handle was stored last and may belong to a different operation. No zero
		// check is done on it here, unlike getSendFileProcess.
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		STLogUtils.d("SDK-STNetDevice", "getRemoteUpgradeProcess return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}

	/**
	 * 停止远程升级
	 * 
	 * @param taskID
	 *            任务ID，用户自定义
	 */
	public int stopRemoteUpgrade(int taskID) {
		// Stopping needs a started operation. With no stored handle, it returns 1 without calling
		// the SDK.
		if (0 == mDeviceHandle || 0 == mSendFileToDevHandle) {
			return 1;
		}
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		// This stop request carries no HDEV, unlike stopSendFile. Only HCOM and TASKID are sent.
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("KEY", "STOPCOMMAND");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		Log.d("SDK-STNetDevice", "stopRemoteUpgrade return = " + lReturn + "pulRet = " + pulRet);
		// The long status is narrowed to int for callers.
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
		keyMap.put("KEY", "SENDFILETODEV");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		// On success, this replaces any handle left by an earlier upgrade or parameter transfer.
		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}
		Log.d("SDK-STNetDevice", "sendFileToDevice return = " + lReturn + "pulRet = " + pulRet);

		return (int) lReturn;
	}

	/**
	 * 查询发送文件进度
	 * 
	 * @param taskID
	 *            上层定义任务的ID
	 */
	public STResponseData getSendFileProcess(int taskID) {
		// Progress can only be queried after a send has stored a handle. Otherwise it returns code
		// 1 with an empty response.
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
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		STLogUtils.d("SDK-STNetDevice", "getSendFileProcess return = " + lReturn + "pulRet = " + pulRet);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);

	}

	/**
	 * 停止发送文件
	 * 
	 * @param taskID
	 *            上层定义任务ID
	 */
	public int stopSendFile(int taskID) {
		// Returns 1 when either the device handle or the stored operation handle is zero.
		if (0 == mDeviceHandle || 0 == mSendFileToDevHandle) {
			return 1;
		}

		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();

		paramMap.put("HDEV", mDeviceHandle);
		paramMap.put("HCOM", mSendFileToDevHandle);
		paramMap.put("TASKID", taskID);
		keyMap.put("KEY", "STOPCOMMAND");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		STLogUtils.d("SDK-STNetDevice", "stopSendFile return = " + lReturn + "pulRet = " + pulRet);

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
		// The timeout value is passed as 5000 to the SDK.
		paramMap.put("TIMEOUT", 5000);
		keyMap.put("PARAM", paramMap);

		// Gson对象
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		// The inner DEVEMM request uses an empty SESSION and an empty PARAMETER object for this
		// query.
		HashMap<String, Object> transKey = new HashMap<String, Object>();
		HashMap<String, Object> transParam = new HashMap<String, Object>();

		transKey.put("MODULE", "DEVEMM");
		transKey.put("OPERATION", "GETCMSCONNECTSTATUS");
		transKey.put("SESSION", "");
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		WrapLong responseLen = new WrapLong(8192);
		byte[] responseByte = new byte[8192];

		// 透传给设备的请求内容放在响应缓冲区中
		if (res.getBytes().length <= responseLen.value) {
			int i;
			for (i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}

		Log.e("SDK-STNetDevice", "GETCMSCONNECTSTATUS getServerStateAndInfo  start  ");

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		

		Log.e("SDK-STNetDevice", "GETCMSCONNECTSTATUS getServerStateAndInfo: result: " + lReturn);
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
		keyMap.put("KEY", "REQUESTDOWNPARAM");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		// The import and export handles are stored in the same field as file-send handles, so the
		// later stop/progress calls target this operation.
		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d("SDK-STNetDevice", "remoteExportParamFile return = " + lReturn + "pulRet = " + pulRet);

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
		keyMap.put("KEY", "REQUESTUPDATEPARAM");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d("SDK-STNetDevice", "remoteImportParamFile return = " + lReturn + "pulRet = " + pulRet);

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

		keyMap.put("KEY", "ADJUSTSIXAXIS");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		// A successful calibration also replaces the stored operation handle, so a later
		// stopSendFile or progress query acts on the calibration handle.
		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d("SDK-STNetDevice", "adjustSixAxis return = " + lReturn + "pulRet = " + pulRet);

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
		paramMap.put("TYPE", externDevType.getValue());

		keyMap.put("KEY", "ADJUSTEXTERNALSIXAXIS");
		keyMap.put("PARAM", paramMap);

		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		byte[] responseByte = new byte[8192];
		WrapLong responseLen = new WrapLong(8192);

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		if (0 == lReturn) {
			mSendFileToDevHandle = pulRet.longValue();
		}

		Log.d("SDK-STNetDevice", "adjustSixAxisWithExtern return = " + lReturn + "pulRet = " + pulRet);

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
		transParam.put("AU", bOpen ? 1 : 0);

		transKey.put("PARAMETER", transParam);

		String res = gson.toJson(transKey);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		WrapLong responseLen = new WrapLong(8192);
		byte[] responseByte = new byte[8192];

		// The same pass-through body is placed in the shared buffer as in getServerStateAndInfo.
		// Here "AU" becomes 1 when bOpen is true and 0 when it is false.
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
		// The field is a show flag rather than a hide flag, which is why the argument is negated
		// here.
		transParam.put("DISPLAYGPS", isHide ? 0 : 1);

		transKey.put("PARAMETER", transParam);

		String res = gson.toJson(transKey);

		WrapLong pulRet = new WrapLong(0);
		WrapLong errorcode = new WrapLong(0);
		WrapLong responseLen = new WrapLong(8192);
		byte[] responseByte = new byte[8192];

		// The same pass-through body is placed in the shared buffer. "DISPLAYGPS" is inverted from
		// isHide: isHide=true sends 0 and isHide=false sends 1.
		if (res.getBytes().length <= responseLen.value) {
			int i;
			for (i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}

		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}

}
