/*
 * Connects Java code to the native rmmobilesdk library. It sends JSON commands and local searches
 * into the library through native methods. Three public static callback methods each take a
 * message type, a byte buffer, a length and a param, and pass them on to every listener in one of
 * three static lists. Listeners join and leave those lists through the register and unregister
 * pairs, each guarded by the list's own monitor. The device and stream paths first turn the
 * integer type into an STNetDevMsgType, while the playback path forwards a decoded string instead.
 */
package com.symetia.rmmiddleware;

import android.support.annotation.Nullable;

import com.symetia.common.STLogUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RMNetSDK {
    /**
     * Log tag for every STLogUtils call in this class.
     */
    private static final String TAG = "SDK-RMNetSDK";

    static {
        // Runs once, when the class is first initialized, so the library is loaded before any
        // native method here can be called; if it cannot be found, initialization fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("rmmobilesdk");
    }

    // 状态回调接口.
    private static List<STNetDeviceCallback> mDevMsgListener = new CopyOnWriteArrayList<>();
    /**
     * Each list holds one kind of listener. Dispatch iterates a copy-on-write snapshot while also
     * holding the list's monitor, so a listener that registers or unregisters from inside its own
     * callback on the same thread re-enters the monitor and changes only later dispatches.
     */
    private static List<STNetStreamCallback> mStreamMsgListener  = new CopyOnWriteArrayList<>();
    private static List<STNetPlaybackCallback> mPlaybackmsgListener = new CopyOnWriteArrayList<>();

    // 注册消息回调接口
    public static void registerDevMsgCallback(STNetDeviceCallback listener) {
        // Holding the monitor makes the contains check and the add one atomic step, so two threads
        // registering the same listener cannot both add it; it also makes registration from
        // another thread wait until any running device dispatch ends.
        synchronized (mDevMsgListener) {
            // Duplicates, judged by equals, are ignored. A null listener can be stored, and the
            // dispatch loops skip null entries.
            if(!mDevMsgListener.contains(listener))
                mDevMsgListener.add(listener);
        }
    }


    /**
     * Removing a listener that was never registered does nothing.
     */
    public static void unregisterDevMsgCallback(STNetDeviceCallback listener) {
        synchronized (mDevMsgListener) {
            if(mDevMsgListener.contains(listener))
                mDevMsgListener.remove(listener);
        }
    }


    /**
     * Same at-most-once rule as device registration, locked on the stream list.
     */
    public static void registerStreamMsgCallback(STNetStreamCallback listener) {
        synchronized (mStreamMsgListener) {
            if(!mStreamMsgListener.contains(listener))
                mStreamMsgListener.add(listener);
        }
    }


    /**
     * No-op for an unknown listener.
     */
    public static void unregisterStreamMsgCallback(STNetStreamCallback listener) {
        synchronized (mStreamMsgListener) {
            if(mStreamMsgListener.contains(listener))
                mStreamMsgListener.remove(listener);
        }
    }

    /**
     * Same at-most-once rule, locked on the playback list.
     */
    public static void registerPlaybackMsgCallback(STNetPlaybackCallback listener) {
        synchronized (mPlaybackmsgListener) {
            if(!mPlaybackmsgListener.contains(listener))
                mPlaybackmsgListener.add(listener);
        }
    }


    /**
     * No-op for an unknown listener.
     */
    public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback listener) {
        synchronized (mPlaybackmsgListener) {
            if(mPlaybackmsgListener.contains(listener))
                mPlaybackmsgListener.remove(listener);
        }
    }


    //====================================================================
    //   接收网络设备SDK的消息
    //====================================================================

    public native static long NAPIJsonCommand(final String jsonInput, WrapLong bufIndex, @Nullable byte[] outData, @Nullable WrapLong outLen, WrapLong error);

    public native static String LocalSearch(String timeoutSeconds);

    /**
     * 设备消息回调
     * @param msgType  表明消息类型
     * @param szLen    表明消息内容长度
     * @param param    相关数据
     * @param content  消息字符串一般是JSON
     */
    public static int deviceMsgCallbackFun(int msgType, byte[] content, int szLen, int param) {
        // The debug log runs only for non-null content with a positive length. The bytes are
        // decoded with the platform default charset, and an szLen larger than the array throws an
        // IndexOutOfBoundsException before any listener is called.
        if(null != content && szLen > 0) {
            String strContent = new String(content, 0, szLen);
            STLogUtils.d(TAG, "return len = " + szLen + "   content = " + strContent);
        }
        // Listeners are called while the device list's monitor is held, so a slow listener delays
        // registration changes made from other threads.
        synchronized (mDevMsgListener) {
            STLogUtils.d(TAG, "deviceMsgCallbackFun------>>>MSG_TYPE = " + msgType);
            for(STNetDeviceCallback cb : mDevMsgListener) {
                if(null != cb) {
                    // Codes that match no branch stay NMSG_OTHER_MSG. The chain compares msgType
                    // against each constant's getValue in order, so if two constants shared a
                    // value, the earlier one would win. For example, a msgType equal to
                    // NMSG_JSON.getValue() yields NMSG_JSON. The mapping depends only on msgType,
                    // yet it is worked out again for each listener.
                    STNetDevMsgType e = STNetDevMsgType.NMSG_OTHER_MSG;
                    if (msgType == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
                        e = STNetDevMsgType.NMSG_VIDEO_STREAM;
                    } else if (msgType == STNetDevMsgType.NMSG_JSON.getValue()) {
                        e = STNetDevMsgType.NMSG_JSON;
                    } else if (msgType == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_DEV_OFFLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
                        e = STNetDevMsgType.NMSG_DEV_CODE;
                    } else if (msgType == STNetDevMsgType.NMSG_FILE_HEAD.getValue()) {
                        e = STNetDevMsgType.NMSG_FILE_HEAD;
                    } else if (msgType == STNetDevMsgType.NMSG_DISCONNECT.getValue()) {
                        e = STNetDevMsgType.NMSG_DISCONNECT;
                    } else if (msgType == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
                        e = STNetDevMsgType.NMSG_PLAY_END;
                    } else if (msgType == STNetDevMsgType.NMSG_KILL.getValue()) {
                        e = STNetDevMsgType.NMSG_KILL;
                    } else if (msgType == STNetDevMsgType.NMSG_SWITCH_STREAM.getValue()) {
                        e = STNetDevMsgType.NMSG_SWITCH_STREAM;
                    } else if (msgType == STNetDevMsgType.NMSG_DEV_ONLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_DEV_ONLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_BUFFERING.getValue()) {
                        e = STNetDevMsgType.NMSG_BUFFERING;
                    } else if (msgType == STNetDevMsgType.NMSG_PLAYING.getValue()) {
                        e = STNetDevMsgType.NMSG_PLAYING;
                    } else if (msgType == STNetDevMsgType.NMSG_REG_ONLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_REG_ONLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_REG_OFFLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_REG_OFFLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_TASK_STOP.getValue()) {
                        e = STNetDevMsgType.NMSG_TASK_STOP;
                    } else if (msgType == STNetDevMsgType.NMSG_YUV_DATA.getValue()) {
                        e = STNetDevMsgType.NMSG_YUV_DATA;
                    } else if (msgType == STNetDevMsgType.NMSG_TRANS_DATA.getValue()) {
                        e = STNetDevMsgType.NMSG_TRANS_DATA;
                    } else if (msgType == STNetDevMsgType.NMSG_TALK_BREAK.getValue()) {
                        e = STNetDevMsgType.NMSG_TALK_BREAK;
                    } else if (msgType == STNetDevMsgType.NMSG_TALK_START.getValue()) {
                        e = STNetDevMsgType.NMSG_TALK_START;
                    } else if (msgType == STNetDevMsgType.NMSG_TASK_COMPLTED.getValue()) {
                        e = STNetDevMsgType.NMSG_TASK_COMPLTED;
                    } else if (msgType == STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue()) {
                        e = STNetDevMsgType.NMSG_STATUS_NOTIFY;
                    } else if (msgType == STNetDevMsgType.NMSG_TASK_FAILED.getValue()) {
                        e = STNetDevMsgType.NMSG_TASK_FAILED;
                    } else if (msgType == STNetDevMsgType.NMSG_PROXY_MSG.getValue()) {
                        // This chain maps NMSG_PROXY_MSG, but not NMSG_VIDEO_STATE_SUCCESS,
                        // NMSG_VIDEO_STATE_FAILED or NMSG_FPS_INFO, so those three codes reach
                        // device listeners as NMSG_OTHER_MSG.
                        e = STNetDevMsgType.NMSG_PROXY_MSG;
                    }
                    STLogUtils.d(TAG, "deviceMsgCallbackFun------>>>MSG_TYPE ENUM NAME = " + e.name());
                    // Listeners get the original byte array and szLen, not a decoded string, so
                    // they must respect szLen themselves.
                    cb.deviceMsgCallback(e,  content, szLen, param);
                }
            }
        }
        // Returns 0 whatever happened, including when no listener is registered.
        return 0;
    }


    // 设备推送的消息回调
    public static void streamMsgCallbackFun(int msgType, @Nullable byte[] content, int szLen, int param) {
        String strContent = "";
        if(szLen > 0 && content != null) {
            strContent = new String(content, 0, szLen);
        } else {
            // An empty or null buffer is only logged; dispatch still goes ahead, so stream
            // listeners must handle null content and an szLen of zero or less.
            STLogUtils.e(TAG, "ERROR--->>>realPlayMessageCallback msg len is 0.");
        }
        synchronized (mStreamMsgListener) {
            for(STNetStreamCallback cb : mStreamMsgListener) {
                if(null != cb) {
                    // This chain adds NMSG_VIDEO_STATE_SUCCESS, NMSG_VIDEO_STATE_FAILED and
                    // NMSG_FPS_INFO but leaves out NMSG_PROXY_MSG, so a proxy code reaches stream
                    // listeners as NMSG_OTHER_MSG.
                    STNetDevMsgType e = STNetDevMsgType.NMSG_OTHER_MSG;
                    if (msgType == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
                        e = STNetDevMsgType.NMSG_VIDEO_STREAM;
                    } else if (msgType == STNetDevMsgType.NMSG_JSON.getValue()) {
                        e = STNetDevMsgType.NMSG_JSON;
                    } else if (msgType == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_DEV_OFFLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
                        e = STNetDevMsgType.NMSG_DEV_CODE;
                    } else if (msgType == STNetDevMsgType.NMSG_FILE_HEAD.getValue()) {
                        e = STNetDevMsgType.NMSG_FILE_HEAD;
                    } else if (msgType == STNetDevMsgType.NMSG_DISCONNECT.getValue()) {
                        e = STNetDevMsgType.NMSG_DISCONNECT;
                    } else if (msgType == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
                        e = STNetDevMsgType.NMSG_PLAY_END;
                    } else if (msgType == STNetDevMsgType.NMSG_KILL.getValue()) {
                        e = STNetDevMsgType.NMSG_KILL;
                    } else if (msgType == STNetDevMsgType.NMSG_SWITCH_STREAM.getValue()) {
                        e = STNetDevMsgType.NMSG_SWITCH_STREAM;
                    } else if (msgType == STNetDevMsgType.NMSG_DEV_ONLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_DEV_ONLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_BUFFERING.getValue()) {
                        e = STNetDevMsgType.NMSG_BUFFERING;
                    } else if (msgType == STNetDevMsgType.NMSG_PLAYING.getValue()) {
                        e = STNetDevMsgType.NMSG_PLAYING;
                    } else if (msgType == STNetDevMsgType.NMSG_REG_ONLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_REG_ONLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_REG_OFFLINE.getValue()) {
                        e = STNetDevMsgType.NMSG_REG_OFFLINE;
                    } else if (msgType == STNetDevMsgType.NMSG_TASK_STOP.getValue()) {
                        e = STNetDevMsgType.NMSG_TASK_STOP;
                    } else if (msgType == STNetDevMsgType.NMSG_YUV_DATA.getValue()) {
                        e = STNetDevMsgType.NMSG_YUV_DATA;
                    } else if (msgType == STNetDevMsgType.NMSG_TRANS_DATA.getValue()) {
                        e = STNetDevMsgType.NMSG_TRANS_DATA;
                    } else if (msgType == STNetDevMsgType.NMSG_TALK_BREAK.getValue()) {
                        e = STNetDevMsgType.NMSG_TALK_BREAK;
                    } else if (msgType == STNetDevMsgType.NMSG_TALK_START.getValue()) {
                        e = STNetDevMsgType.NMSG_TALK_START;
                    } else if (msgType == STNetDevMsgType.NMSG_TASK_COMPLTED.getValue()) {
                        e = STNetDevMsgType.NMSG_TASK_COMPLTED;
                    } else if (msgType == STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue()) {
                        e = STNetDevMsgType.NMSG_STATUS_NOTIFY;
                    } else if (msgType == STNetDevMsgType.NMSG_TASK_FAILED.getValue()) {
                        e = STNetDevMsgType.NMSG_TASK_FAILED;
                    } else if (msgType == STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS.getValue()) {
                        e = STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS;
                    } else if (msgType == STNetDevMsgType.NMSG_VIDEO_STATE_FAILED.getValue()) {
                        e = STNetDevMsgType.NMSG_VIDEO_STATE_FAILED;
                    } else if (msgType == STNetDevMsgType.NMSG_FPS_INFO.getValue()) {
                        e = STNetDevMsgType.NMSG_FPS_INFO;
                    }
                    // As on the device path, the raw buffer and length are passed on, together
                    // with the mapped enum.
                    cb.netstreamCallback(e,  content, szLen, param);
                }
            }
        }
    }


    /**
     * 录像回调回调接口
     * @param content 回传的录像数据
     */
    public static int playbackMsgCallbackFun(int replyType, byte[] content, int szLen, int param) {
        String strContent = "";
        // Only szLen is checked: an szLen of zero or less returns 1 and notifies no one, while a
        // positive szLen requires a non-null content array at least that long, or decoding throws.
        if(szLen > 0) {
            strContent = new String(content, 0, szLen);
        } else
            return 1; //长度=0，传错参数
        //回调接口
        synchronized (mPlaybackmsgListener) {
            // Unlike the other two paths, listeners here get the raw integer replyType and the
            // decoded string rather than an enum and byte array.
            for(STNetPlaybackCallback cb : mPlaybackmsgListener) {
                if(null != cb)
                    cb.netPlaybackCallback(replyType, strContent, param);
            }
        }
        // 0 means the content was decoded and passed to every non-null listener.
        return 0;
    }

}
