package com.symetia.netdevice;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STNetDevBackupType;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.netdevice.devtype.STNetDevImportFileType;
import com.symetia.netdevice.devtype.STNetDevSMSType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.netdevice.devtype.STTalkVoiceSource;
import com.symetia.rmmiddleware.RMNetSDK;
import java.util.HashMap;

/**
 * Each method builds an outer SDK command as JSON, holding the device handle, KEY and PARAM. Most
 * of them also build an inner DEVEMM or STORM request that travels in the byte buffer. Every
 * public method returns 1 (or a response carrying code 1) when no handle is open.
 */
public class STNetDevice implements STNetDeviceCallback {
	protected long mDeviceHandle;
	private STNetDeviceInfo mDeviceInfo;
	private RmBaseDeviceInfo rmBaseDeviceInfo;
	
	/* 各任务的起始ssrc id */
	private int importConfigTaskID = 4000;
	private int exportRecordTaskID = 8000;
	private int upgradeTaskID = 10000;

	/**
	 * stopTask
	 * <p>Description: 通知设备取消导入配置任务</p>
	 */
	public int stopTask(STNetDevImportFileType type) {
		
		// A zero handle means no device session exists; return 1 without sending anything.
		if (0L == mDeviceHandle) {
			return 1;
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SENDTODEVICE");//SENDTODEVICE
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		paramMap.put("KEYNAME", "REQUESTCTRLEVENT");
		// Import cancellation waits up to 30 s, while every other request in this class uses 5 s.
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
		// Only CONFIG maps to an SSRC; any other import type returns -1 without contacting the
		// device.
		if (taskType == STNetDevImportFileType.CONFIG.getValue()) { // 导入配置
			// The import-config SSRC is fixed at 4000 and never incremented, so a cancel targets
			// whichever import task used that id.
			taskID = importConfigTaskID;
		}else {
			return -1;
		}
		transParam.put("SSRC", taskID);
		transParam.put("REQUESTTYPE", 1);
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		WrapLong errorcode = new WrapLong(0L);

        // responseLen goes in as the buffer capacity (8192) and is expected to come back as the
        // reply length used by composeResStr.
        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
		// The DEVEMM request travels in the response buffer: its bytes are copied in before the
		// call, so the same 8192-byte array is both input and output. If the request is longer
		// than 8192 bytes nothing is copied and the command goes out with an empty payload.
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
		// All five backup types share the single export SSRC 8000, so cancelling any of them
		// cancels whatever export task holds that id.
		if (taskType == STNetDevBackupType.ALL.getValue()
				|| taskType == STNetDevBackupType.AVI.getValue() // 停止备份
				|| taskType == STNetDevBackupType.BLACKBOX.getValue()
				|| taskType == STNetDevBackupType.RECORDFILE.getValue()
				|| taskType ==  STNetDevBackupType.MP4.getValue()){
			// The SSRC must match the one the export task was started with, or the device has
			// nothing to cancel.
			taskID = exportRecordTaskID;
			}
		else{
			return -1;
		}
		transParam.put("SSRC", taskID);
		transParam.put("REQUESTTYPE", 1);// 取消备份
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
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
		// Without a device handle an error response with code 1 and an empty body is returned
		// instead of contacting the device.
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
		
        // Each reset request takes the current upgrade SSRC and then advances it, so consecutive
        // calls use 10000, 10001, 10002 and so on. The counter is per instance and the increment
        // is not synchronized.
        transParam.put("SSRC", upgradeTaskID);
        upgradeTaskID ++;
        transParam.put("REQUESTTYPE", 0);
        transParam.put("CMD", 1);
        transParam.put("UPEVENTTYPE", 268435456);
        transParam.put("PTM", 3);
        transParam.put("STORAGE", 0);
        transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(8192L);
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
	 * formatDisk
	 * <p>Description: 格式化指定磁盘</p>
	 */
	public STResponseData formatDisk(int disIndex, STNetDevFormatType formatType) {
		if (0L == mDeviceHandle) {
			return STResponseData.composeResStr(1L, "".getBytes(), new WrapLong(0L));
		}
		// 发送消息
		HashMap<String, Object> keyMap = new HashMap<String, Object>();
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		keyMap.put("KEY", "SETCONTROLSTORAGE");
		paramMap.put("HDEV", mDeviceHandle);  // 设备号
		// STORAGEINDEX is a bitmask with one bit per disk: index 0 gives 1, index 2 gives 4. An
		// index of 31 yields a negative int, and 32 wraps back to 1, because Java masks int shift
		// counts to 5 bits.
		paramMap.put("STORAGEINDEX", 1 << disIndex);    
		paramMap.put("CMDTYPE",2);
		paramMap.put("FORMATTYPE", formatType.getValue());
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
		// No request body is copied into the buffer here; the whole command is carried by strCMD,
		// and the buffer only receives the reply.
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

        WrapLong responseLen = new WrapLong(8192L);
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
		// INDEX 1 is sent for every upgrade type except UPGRADE_CP4, which is queried without an
		// index.
		if (STNetDevUpgradeFileType.UPGRADE_CP4 != type) {
			transParam.put("INDEX", 1);
		}
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(8192L);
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
		transKey.put("MODULE", "STORM"); 
		transKey.put("OPERATION", "SETLOCK");
		transKey.put("SESSION", "");
		
		if (bLock) {
			transParam.put("LOCKTYPE", 1);  // 上锁
		}else {
			transParam.put("LOCKTYPE", 0);  // 解锁
		}
		// FILETYPE is always 0. The CHANNEL bitmask and the STIME and ETIME arrays are serialized
		// by Gson as given, so the start and end arrays are expected to pair up by position.
		transParam.put("FILETYPE", 0);  // 文件类型
		transParam.put("CHANNEL", channelBit);
		transParam.put("STREAMTYPE", streamType.getValue());
		transParam.put("STIME", startTime);
		transParam.put("ETIME", endTime);
		
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		
		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
	public int openTalk(boolean bRecord) {
		return openTalk(bRecord, 1L, STTalkVoiceSource.VOICE_SOURCE_MIC, "");
	}
	
	public int openTalk(boolean bRecord, String path) {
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
	 * All public openTalk overloads end here. The short forms default to channel bit 1, which is
	 * channel 0, and to the microphone source.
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
		// RINGTONE is sent only for a non-empty path. The overloads pass "" so that the key stays
		// absent by default.
		if (!TextUtils.isEmpty(ringtonePath)) {
			paramMap.put("RINGTONE", ringtonePath);
		}
		keyMap.put("KEY", "TALKSTART");
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        byte[] responseByte = new byte[8192];
        WrapLong responseLen = new WrapLong(8192L);
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		// pulRet is only logged here, and the caller gets nothing but the native return code.
		Log.d("SDK-STNetDevice", "openTalk return = " + lReturn + "pulRet = "+ pulRet);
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
		keyMap.put("KEY", "TALKSTOP");
		keyMap.put("PARAM", paramMap);
		Gson gson = new Gson();
		String strCMD = gson.toJson(keyMap);

		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        byte[] responseByte = new byte[8192];
        WrapLong responseLen = new WrapLong(8192L);
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
		Log.d("SDK-STNetDevice", "stopTalk return = " + lReturn + "pulRet = "+ pulRet);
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
		// DEVID comes from mDeviceInfo when it is set, otherwise from the IP of rmBaseDeviceInfo.
		// That branch assumes rmBaseDeviceInfo is a PlatformBaseDeviceInfo, and a different
		// subtype throws ClassCastException. With both null, DEVID is omitted.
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
		transKey.put("OPERATION", "SMS");
		transParam.put("COUNT", nCount);   //信息计数值
		transParam.put("TYPE", type.getValue());     //信息类型
		transParam.put("MSG", strUTF8);
		transParam.put("SRIAL", 0);  //序列号
		// SRIAL and SN are fixed at 0 and 100 on every message, so the per-message counter
		// supplied by the caller is nCount.
		transParam.put("SN", 100);				//信息序号
		transParam.put("TIME", time);     //过期时间
		transParam.put("FLAG", flag.getValue());	//报警标志
		
		transKey.put("PARAMETER", transParam);
		String res = gson.toJson(transKey);
		WrapLong pulRet = new WrapLong(0L);
		
		WrapLong errorcode = new WrapLong(0L);

        WrapLong responseLen = new WrapLong(8192L);
        byte[] responseByte = new byte[8192];
		if (res.getBytes().length <= responseLen.value) {
			for (int i = 0; i < res.getBytes().length; i++) {
				responseByte[i] = res.getBytes()[i];
			}
		}
		long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);

		return STResponseData.composeResStr(lReturn, responseByte, responseLen, errorcode);
	}
	
}
