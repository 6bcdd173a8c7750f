/*
 * Drives remote video playback on a connected STNetDevice by turning each operation into a JSON
 * command of the form {KEY, PARAM} built with Gson and sent through RMNetSDK.NAPIJsonCommand,
 * whose long return is handed back as the status (0 means success). An open call (openPlayback,
 * openPlaybackExtend or MVSPOpenPlayback) has to succeed first. It maps each set channel bit to a
 * surface pointer in mViewPointArr, records mChannelBit, stores the playback handle and decoder
 * address, and marks the device as playing. The later calls (seek, pause, frame step, speed,
 * sound, record, snapshot, surface switch, stream add and remove) check that handle, and some also
 * check for a non-empty map; when a check fails they return 1, 2 or -1 before any native call.
 * stopRemotePlay clears the handle, the map and the device flag only when the native stop returns
 * 0, and only then can a new open pass the device's open-playback check.
 */
package com.symetia.netplayback;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STCommanUtils;
import com.symetia.common.STDownLoadType;
import com.symetia.common.STEnumType;
import com.symetia.common.STLogUtils;
import com.symetia.common.STPublicFunction;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.common.STVideoDecodeType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description: SDK 播放类
 */
public class STNetPlayback {

    /**
     * TAG
     */
    private static String TAG = "SDK-STNetPlayback";

    /**
     * 播放视频句柄
     */
    private long mPlaybackHandle = 0;

    /**
     * 渲染地址
     */
    private long mDecode = 0;

    /**
     * 视频通道位码
     */
    private long mChannelBit;

    /**
     * Supplies the device handle for open commands and holds the shared open-playback flag. The
     * open methods refuse to run while that flag is set, a successful open sets it, and a
     * successful stop clears it, so the device allows one playback session at a time.
     */
    private STNetDevice     mNetDevice;

    /**
     * <相机通道, 对应的surfaceView的本地地址>存储
     */
    private HashMap<Integer, Long> mViewPointArr;

    /**
     * 最大的通道数量
     */
    private final int MAX_DEV_CH_NUM = 32;

    /**
     * 报文长度
     */
    private static final int RESPONSE_LENGTH = 8 * 1024;


    private static final int RESPONSE_LENGTH_LARGE = 200 * 1024;
    private static final int RESPONSE_LENGTH_MAX   = 400 * 1024;

    /**
     * 构造函数，netDevice必要的参数
     *
     * @param netDevice
     */
    public STNetPlayback(STNetDevice netDevice) {

        // A null device is accepted here; the open methods reject it later with 1, before anything
        // else is touched.
        this.mNetDevice = netDevice;
        //初始视频保存位置
        mViewPointArr = new HashMap<Integer, Long>();
    }

    /**
     * 打开视频
     *
     * @param nChannelBit    : 播放通道
     * @param streamType     : 视频流类型，主嘴视频相关接口 {@link STStreamType}
     * @param videoViewArr   : 渲染 {@link NativeSurfaceView}
     * @param strStartTime   : 开始时间 2017-01-18 00:00:01
     * @param strEndTime     : 结束时间 2017-01-18 11:59:59
     * @param diskType       : 磁盘类型《STSearchDiskType》
     * @param rotateArr      : 需要渲染的参数 {@link STPlayBackRotateType}
     * @param playbackLocation: 回放服务器的位置
     * @param filesId        : 打开回放视频的id数组
     * @return 0 success.
     */

    private int openPlaybackVideo(long nChannelBit, STEnumType.STStreamType streamType, NativeSurfaceView[] videoViewArr,
                          String strStartTime, String strEndTime, STSearchDiskType diskType, STPlayBackRotateType[] rotateArr , @Nullable STPLaybackLocation playbackLocation, @Nullable String[] filesId) {

        // Precondition: the device must exist and have a non-zero handle, which it only has once
        // it is connected.
        if (null == mNetDevice || 0 == mNetDevice.getmDeviceHandle()) {
            STLogUtils.e(TAG, "NetDevice not connect error.");
            return 1;
        }

        // Stops a second open while a session on the same device is still marked as playing.
        if(mNetDevice.isOpenPlayBack()){
            STLogUtils.e(TAG, "play back video already open error.");
            return 1;
        }

        // Counts the set bits among the low 32 bits of the mask; for example 0x05 gives
        // channelCount 2, and any bits above bit 31 are ignored.
        int channelCount = 0;
        for (int i = 0; i < MAX_DEV_CH_NUM; i++) {
            if ((nChannelBit >> i & 1) == 1) {
                channelCount++;
            }
        }

        // The view array and the rotate array must both have exactly one entry per set channel
        // bit. For example, mask 0x05 needs two views and two rotate items; any other length
        // returns 1 before any state changes.
        if (null == videoViewArr || videoViewArr.length == 0 || channelCount == 0 || videoViewArr.length != channelCount || null == rotateArr || rotateArr.length != channelCount) {
            STLogUtils.e(TAG, "openPlayback nChannel number different with surfaceview error.");
            return 1;
        }

        if (null == mViewPointArr) {
            mViewPointArr = new HashMap<Integer, Long>();
        }
        // Drops the mapping left by an earlier session so that its channels do not linger next to
        // the new ones.
        if (mViewPointArr.size() > 0) {
            mViewPointArr.clear();
        }

        // j keeps its position across iterations, so the i-th view is paired with the i-th set bit
        // in ascending order. With mask 0x05, view 0 goes to channel 0 and view 1 goes to channel
        // 2. A null view is stored as pointer 0.
        for (int i = 0, j = 0; i < channelCount; i++) {
            int channel = -1;
            for (; j < MAX_DEV_CH_NUM; j++) {
                if ((nChannelBit >> j & 1) == 1) {
                    channel = j;
                    j++;
                    break;
                }
            }

            if (videoViewArr[i] != null && (-1) != channel) {
                mViewPointArr.put(channel, videoViewArr[i].getNativePoint());
            } else {
                mViewPointArr.put(channel, 0L);
            }
        }

        // Recorded before the native call and left as it is if the open fails; switchSurface,
        // addStream and removeStream test channel bits against this value.
        mChannelBit = nChannelBit;

        //设置json内容
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        // PARAM holds the request fields, and keyMap wraps them as
        // {"KEY":"REMOTEPLAY","PARAM":{...}} before Gson serializes the whole map.
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        List<Integer> hwndList = new ArrayList<>();
        hwndList.add(4);

        paramMap.put("HDEV", mNetDevice.getmDeviceHandle());
        paramMap.put("STARTTIME", strStartTime);
        paramMap.put("ENDTIME", strEndTime);
        paramMap.put("STREAMTYPE", streamType.getValue());
        paramMap.put("CHANNEL", mChannelBit);
        paramMap.put("TOTALCHANNEL", channelCount);
        paramMap.put("HWND", hwndList);
        paramMap.put("DISKTYPE", diskType.getValue());

        // USERDATA repeats the native surface pointers in view order, which is also the ascending
        // order of the set channel bits; a null view becomes 0.
        ArrayList<Long> pointArr = new ArrayList<>();
        for (NativeSurfaceView videoView : videoViewArr) {
            if (null != videoView) {
                pointArr.add(videoView.getNativePoint());
            } else {
                pointArr.add(0L);
            }
        }

        paramMap.put("USERDATA", pointArr);
        // The decode type is read from the global STVideoDecodeType setting at the moment of
        // opening, so a later change to that setting does not affect this session.
        paramMap.put("DECODETYPE", STVideoDecodeType.getDecodeType().getValue());

        // 旋转类型占低位，镜像标志为第3位
        ArrayList<Integer> rArr = new ArrayList<>();
        // Each rotate item becomes one int in view order. For example, a rotate value of 2 with
        // mirroring gives (1<<2)|(1<<3) = 4|8 = 12, and a rotate value of 0 without mirroring
        // gives 1.
        for(STPlayBackRotateType rotateItem:rotateArr){
            int rotate = 0;
            rotate |= (1 << rotateItem.getmRotateType().getValue());
            if(rotateItem.isMirror()){
                rotate |= (1 << 3);
            }
            rArr.add(rotate);
        }

        paramMap.put("MIRRORDATA", rArr);

        // LOCATION is only sent when a location is given, which happens only through
        // openPlaybackExtend.
        if (playbackLocation != null) {
            paramMap.put("LOCATION", playbackLocation.getValue());
        }

        // A null id array leaves FILEIDS out of the request entirely, while an empty array is sent
        // as a one-element array instead of [].
        if (filesId != null) {
            if (filesId.length == 0) {
                filesId = new String[]{""};
            }
            paramMap.put("FILEIDS", filesId);
        }

        keyMap.put("KEY", "REMOTEPLAY");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        STLogUtils.e(TAG, strCMD);
        // handle receives the playback handle from the native layer, and responseByte receives the
        // bytes from which the decoder address is read.
        WrapLong handle = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, responseLen, errorcode);

        Log.i(TAG, "openPlayback return = " + lReturn + "handle = " + handle);
        if (0 == lReturn) {
            //设置此手机连接网络端的视频回放设备已经开始播放。
            mNetDevice.setOpenPlayBack(true);
            // mDecode is parsed from the start of the response by STPublicFunction.bytesToLong; it
            // is later sent as USERDATA by stopRemotePlay and switchSurface.
            mPlaybackHandle = handle.longValue();
            mDecode = STPublicFunction.bytesToLong(responseByte);
        } else {
            // Clearing the map on failure makes the later sound, seek, frame and speed calls fail
            // their non-empty-map check with 1.
            mViewPointArr.clear();
        }

        return (int) lReturn;
    }

    /**
     * 打开视频
     *
     * @param nChannelBit  : 播放通道
     * @param streamType   : 视频流类型，主嘴视频相关接口 {@link STStreamType}
     * @param videoViewArr : 渲染 {@link NativeSurfaceView}
     * @param strStartTime : 开始时间 2017-01-18 00:00:01
     * @param strEndTime   : 结束时间 2017-01-18 11:59:59
     * @param diskType     : 磁盘类型《STSearchDiskType》
     * @param rotateArr:需要渲染的参数 {@link STPlayBackRotateType}
     * @return 0 success.
     */

    public int openPlayback(long nChannelBit, STEnumType.STStreamType streamType, NativeSurfaceView[] videoViewArr,
                            String strStartTime, String strEndTime, STSearchDiskType diskType,
                            STPlayBackRotateType[] rotateArr) {
        // Passes null location and file ids, so neither key appears in the request.
        return openPlaybackVideo(nChannelBit, streamType, videoViewArr, strStartTime, strEndTime, diskType, rotateArr, null, null);
    }

    /**
     * 打开远程视频，不旋转不镜像
     *
     * @param nChannelBit  : 测试 0x04
     * @param streamType   : 测试 STStreamType.SUB
     * @param videoViewArr : 渲染 {@link NativeSurfaceView}
     * @param strStartTime : 开始时间 2017-01-18 00:00:01
     * @param strEndTime   : 结束时间 2017-01-18 11:59:59
     * @param diskType     : 磁盘类型《STSearchDiskType》
     * @return 0 success.
     */

    public int openPlayback(long nChannelBit, STEnumType.STStreamType streamType, NativeSurfaceView[] videoViewArr,
                            String strStartTime, String strEndTime, STSearchDiskType diskType) {
        // A null view array returns 2 here rather than 1. Otherwise one default item (NOMAL
        // rotation, no mirror) is built per view, so the rotate-length check in openPlaybackVideo
        // passes whenever the views match the channel count.
        if (null == videoViewArr) {
            return 2;
        }
        STPlayBackRotateType[] mirrorArr = new STPlayBackRotateType[videoViewArr.length];
        for(int i = 0;i<mirrorArr.length;i++){
            STPlayBackRotateType rotateItem = new STPlayBackRotateType(STEnumType.STRotateType.NOMAL,false);
            mirrorArr[i] = rotateItem;
        }
        return openPlaybackVideo(nChannelBit, streamType, videoViewArr, strStartTime, strEndTime, diskType, mirrorArr, null, null);
    }


    /**
     * Same as openPlayback, except that it also forwards a server location and file ids; a null
     * for either simply omits its key.
     */
    public int openPlaybackExtend(long nChannelBit, STEnumType.STStreamType streamType, NativeSurfaceView[] videoViewArr,
                                  String strStartTime, String strEndTime, STSearchDiskType diskType, STPlayBackRotateType[] rotateArr,
                                  STPLaybackLocation playbackLocation, String[] filesId) {
        return openPlaybackVideo(nChannelBit, streamType, videoViewArr, strStartTime, strEndTime, diskType, rotateArr, playbackLocation, filesId);
    }

    /**
     * 打开声音，需先打开回放，对应的关闭声音 closeSound()
     *
     * @param nChannel : 通道号
     * @return 0:成功.
     */

    public int openSound(int nChannel) {

        // Requires the channel map filled by a successful open; setSoundChannel repeats this check
        // and also checks the handle.
        if (null == mViewPointArr || 0 == mViewPointArr.size()) {
            return 1;
        }

        // A VALUE of 1 switches sound on for the given channel.
        return setSoundChannel(nChannel, 1);
    }

    /**
     * 关闭声音
     *
     * @return 0 success.
     */
    public int closeSound() {
        // Sends channel 0 with VALUE 0. It still goes through setSoundChannel's guards, so it
        // returns 1 when no playback is open.
        return setSoundChannel(0, 0);
    }

    /**
     * 远程回放播放帧
     *
     * @param nForward : 0: 单帧后向播放 1：单帧向前播放
     * @return 0 success.
     */
    public int remotePlayFrame(int nForward) {

        // Both guards have to pass: a non-empty channel map and a non-zero playback handle.
        if (null == mViewPointArr || 0 == mViewPointArr.size()) {
            return 1;
        }

        if (0 == mPlaybackHandle) {
            STLogUtils.e(TAG, "Not open remote stream, remote play frame failed.");
            return 1;
        }

        //设置正在请求的视频播放流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        // The command is addressed by the playback handle; FORWARD passes the caller's direction
        // value through unchanged.
        paramMap.put("HPLAY", mPlaybackHandle);
        paramMap.put("FORWARD", nForward);

        keyMap.put("KEY", "REMOTEPLAYFRAME");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "remptePlayFrame return = " + lReturn + "ulRet = " + pulRet);

        return (int) lReturn;
    }

    /**
     * 远程回放暂停
     *
     * @param bPause : Ture:暂停 False：播放
     * @return : 0 success
     */
    public int remotePlayPause(boolean bPause) {

        // Unlike the seek, frame and speed calls, pause checks only the playback handle, not the
        // channel map.
        if (0 == mPlaybackHandle) {
            STLogUtils.e(TAG, "Not open remote stream, remote play pause failed.");
            return 1;
        }

        // The boolean is sent as 1 to pause and 0 to resume.
        int pauseVal = bPause ? 1 : 0;
        //设置正在请求的视频播放流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("HPLAY", mPlaybackHandle);
        paramMap.put("PAUSE", pauseVal);

        keyMap.put("KEY", "REMOTEPLAYPAUSE");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "remotePlayPause return = " + lReturn + "ulRet = " + pulRet);

        return (int) lReturn;
    }

    /**
     * remotePlaySeek
     *
     * @param startTime : 时间：格式化为：2016-12-22 12:00:55类型样式。
     * @return : 0 success.
     */
    public int remotePlaySeek(String startTime) {

        if (null == mViewPointArr || 0 == mViewPointArr.size()) {
            return 1;
        }

        if (0 == mPlaybackHandle) {
            STLogUtils.e(TAG, "Not open remote stream, remote play seek failed.");
            return 1;
        }

        //设置正在请求的视频播放流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // In this command the key HDEV carries mPlaybackHandle.
        paramMap.put("HDEV", mPlaybackHandle);

        String startStamp = "";
        try {
            // The time is sent twice, as the stamp from dateToStamp and as the original string. A
            // parse failure returns 2 before any native call.
            startStamp = STCommanUtils.dateToStamp(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }
        paramMap.put("MVSPSTARTTIME", startStamp);
        paramMap.put("STARTTIME", startTime);

        keyMap.put("KEY", "REMOTEPLAYSEEK");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "remotePlaySeek return = " + lReturn + "ulRet = " + pulRet);

        return (int) lReturn;
    }

    /**
     * remotePlayHighSpeed
     *
     * @param speed : speed从0 开始 ，1 代表1/16，2 代表1/8，3 代表1/4，4 代表1/2，5 代表 1，6 代表 2，…
     * @return : 0 success.
     */
    public int remotePlayHighSpeed(int speed) {

        if (null == mViewPointArr || 0 == mViewPointArr.size()) {
            return 1;
        }

        if (0 == mPlaybackHandle) {
            STLogUtils.e(TAG, "Not open remote stream, remote play high speed failed.");
            return 1;
        }

        //设置正在请求的视频播放流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // Speed is sent with the playback handle under HDEV, in the same way as seek.
        paramMap.put("HDEV", mPlaybackHandle);
        paramMap.put("SPEED", speed);

        keyMap.put("KEY", "REMOTEPLAYHIGHSPEED");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "remotePlayHighSpeed return = " + lReturn + "pulRet = " + pulRet);

        return (int) lReturn;
    }

    /**
     * 注销远程回放功能
     *
     * @return : 0 success.
     */
    public int stopRemotePlay() {
        // Stopping needs a live handle; the map only has to be non-null, not non-empty.
        if (null == mViewPointArr || 0 == mPlaybackHandle) {
            return 1;
        }

        //停止指定的视频播放流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("HPLAY", mPlaybackHandle);
        keyMap.put("KEY", "REMOTEPLAYSTOP");
        keyMap.put("PARAM", paramMap);
        // USERDATA sits at the top level next to KEY rather than inside PARAM, and carries the
        // decoder address from the open.
        keyMap.put("USERDATA", mDecode);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "stopRemotePlay return = " + lReturn + "pulRet = " + pulRet);
        // The decoder address is dropped according to errorcode alone. The handle, the map and the
        // device flag are reset only when the return is 0, so a failed stop leaves the handle in
        // place and stop can be called again.
        if (errorcode.longValue() == 0) {
            mDecode = 0;
        }
        if (lReturn == 0) {
            mViewPointArr.clear();
            mNetDevice.setOpenPlayBack(false);
            mPlaybackHandle = 0;
        }

        return (int) lReturn;
    }

    /**
     * 切换视频渲染 SurfaceView
     *
     * @param channel:   通道号
     * @param surface: SurfaceView {@link NativeSurfaceView}
     * @param rotateType: 旋转类型 {@link STRotateType}
     * @param isMirror: 是否镜像
     * @return : 0 success.
     */

    private int switchSurface(int channel, NativeSurfaceView surface, int rotateType, boolean isMirror) {

        // A negative channel would make the bit test meaningless, so it is rejected with 1.
        if (channel < 0) {
            return 1;
        }

        // Only channels whose bit is set, either by the open or by addStream, can switch surface.
        if ((mChannelBit >> channel & 1) != 1) {
            STLogUtils.e(TAG, "channel " + channel + " is not open.");
            return 1;
        }

        //填充此链表中通道相对应的surfaceView的值。
        long nPoint = 0;
        // A null view and a view whose native pointer is 0 both end up as pointer 0.
        if (null != surface && 0 != surface.getNativePoint()) {
            nPoint = surface.getNativePoint();
        }

        // The map is updated before the decoder check, so even the path that returns 1 because
        // mDecode is 0 has already recorded the new pointer.
        mViewPointArr.put(channel, nPoint);

        // Needs the decoder address from a successful open; without it no command is sent and the
        // method returns 1.
        if (0 != mDecode) {
            //改变播放的binder。
            HashMap<String, Object> keyMap = new HashMap<String, Object>();
            keyMap.put("KEY", "PLAYBACKSWITCHSURFACE");
            keyMap.put("USERDATA", mDecode);
            keyMap.put("CHA", channel);

            keyMap.put("SURFACE", nPoint);

            // Same encoding as the open. For example, rotate 1 with mirroring gives 2|8 = 10, and
            // rotate 0 without mirroring gives 1.
            int rotate = 0;
            rotate |= (1 << rotateType);
            if(isMirror){
                rotate |= (1 << 3);
            }

            keyMap.put("ROTATE", rotate);

            Gson gson = new Gson();
            String strCMD = gson.toJson(keyMap);

            WrapLong handle = new WrapLong(0);
            WrapLong errorcode = new WrapLong(0);
            byte[] responseByte = new byte[RESPONSE_LENGTH];
            WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

            long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, responseLen, errorcode);
            Log.d(TAG, "switchSurface return = " + 0);
            return (int) lReturn;
        } else {
            Log.d(TAG, "switchSurface return = " + -1);
        }

        return 1;

    }

    /**
     * Uses rotate value 0 without mirroring, which the encoding turns into ROTATE = 1.
     */
    public int switchSurface(int channel, NativeSurfaceView surface) {

        return switchSurface(channel, surface, 0, false);
    }

    /**
     * 切换视频渲染 SurfaceView
     * @param channel
     * @param surface
     * @param rotateType
     * @param isMirror
     * @return
     */
    public int switchSurface(int channel, NativeSurfaceView surface, STEnumType.STRotateType rotateType, boolean isMirror) {

        // The enum is passed on as its int value, which becomes the bit position in ROTATE.
        return switchSurface(channel, surface, rotateType.getValue(), isMirror);
    }


    /**
     * 动态添加视频流
     * @param streamType: {@link STStreamType}
     * @param videoView:渲染{@link NativeSurfaceView}
     * @param time: 时间点
     * @param nChannel 通道
     * @param rotateType: 旋转类型 {@link STRotateType}
     * @param isMirror:是否镜像
     * @return
     */
    private int addStream(STEnumType.STStreamType streamType, NativeSurfaceView videoView, String time, int nChannel, int rotateType, boolean isMirror) {

        // Returns 2 when no playback is open, when the map is null, or when the channel's bit is
        // already set, so the same channel cannot be added twice.
        if (0 == mPlaybackHandle || null == mViewPointArr || 1 == ((mChannelBit >> nChannel) & 1)) {
            STLogUtils.e(TAG, "channel already open or surfaceview add error.");
            return 2;
        }

        // The map entry and the channel bit are both set before the native call and are not undone
        // if that call fails; the bit is set even when the view is null.
        if (null != videoView) {
            mViewPointArr.put(nChannel, videoView.getNativePoint());
        } else {
            STLogUtils.e(TAG, "surfaceview is null.");
            mViewPointArr.put(nChannel, 0L);
        }
        //设置当前通道已经打开。
        mChannelBit |= (1 << nChannel);

        //添加视频流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("HPLAY", mPlaybackHandle);
        paramMap.put("ST", streamType.getValue());
        paramMap.put("CHN", nChannel);
        paramMap.put("PLAYTIME", time);
        // Here USERDATA is a single pointer for the one added channel, not a list as in the open.
        paramMap.put("USERDATA", videoView != null ? videoView.getNativePoint() : 0);

        int rotate = 0;
        rotate |= (1 << rotateType);
        if(isMirror){
            rotate |= (1 << 3);
        }
        paramMap.put("ROTATE", rotate);
        paramMap.put("DECODETYPE", STVideoDecodeType.getDecodeType().getValue());
        // addStream and removeStream share the key REMOTEPLAYSET; the add request also carries
        // USERDATA, ROTATE and DECODETYPE, which the remove request leaves out.
        keyMap.put("KEY", "REMOTEPLAYSET");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "addStream return = " + lReturn + "pulRet = " + pulRet);

        return (int) lReturn;
    }

    /**
     * 动态添加视频流
     * @param streamType: {@link STStreamType}
     * @param videoView:渲染{@link NativeSurfaceView}
     * @param time: 时间点
     * @param nChannel 通道
     * @param rotateType: 旋转类型 {@link STRotateType}
     * @param isMirror:是否镜像
     * @return
     */
    public int addStream(STEnumType.STStreamType streamType, NativeSurfaceView videoView, String time, int nChannel, STEnumType.STRotateType rotateType, boolean isMirror){
        // Converts the rotate enum to its int value and delegates to the private addStream.
        return addStream(streamType, videoView, time, nChannel, rotateType.getValue(), isMirror);
    }


    /**
     * 动态添加视频流
     * @param streamType: {@link STStreamType}
     * @param videoView:渲染{@link NativeSurfaceView}
     * @param time: 时间点
     * @param nChannel 通道

     * @return
     */
    public int addStream(STEnumType.STStreamType streamType, NativeSurfaceView videoView, String time, int nChannel){
        // Adds the stream with rotate value 0 and no mirroring.
        return addStream(streamType, videoView, time, nChannel, 0, false);
    }

    /**
     * 动态移除视频流
     * @param streamType
     * @param time
     * @param nChannel
     * @return
     */
    public int removeStream(STEnumType.STStreamType streamType, String time, int nChannel) {

        // Returns 1 when no playback is open or when the channel's bit is not set.
        if (0 == mPlaybackHandle || 0 == ((mChannelBit >> nChannel) & 1)) {
            STLogUtils.e(TAG, "channel " + nChannel + " already close error.");
            return 1;
        }

        //设置mDecodeBitCmd中channel通道值的视频流不播放

        mChannelBit &= ~(1 << nChannel);
        // The channel bit is cleared and its map entry dropped before the native call, and neither
        // is restored if that call fails.
        mViewPointArr.remove(nChannel);
        STLogUtils.d(TAG, "remove stream channel = " + nChannel + "   mChannelBit = " + mChannelBit);

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("HPLAY", mPlaybackHandle);
        paramMap.put("ST", streamType.getValue());
        paramMap.put("CHN", nChannel);
        paramMap.put("PLAYTIME", time);

        // The remove request carries only the handle, the stream type, the channel and the time.
        keyMap.put("KEY", "REMOTEPLAYSET");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "removeStream return = " + lReturn + "pulRet = " + pulRet);
        return (int) lReturn;
    }

    /**
     * 设置回放消息回调
     *
     * @param stCallback
     */
    public void registerPlaybackMsgCallback(STNetPlaybackCallback stCallback) {
        // Registration is handed to RMNetSDK and is not stored on this object, so it does not
        // depend on an open playback.
        RMNetSDK.registerPlaybackMsgCallback(stCallback);
    }

    public void unregisterPlaybackMsgCallback(STNetPlaybackCallback stCallback) {
        RMNetSDK.unregisterPlaybackMsgCallback(stCallback);
    }

    /**
     * 设置声音的开关
     *
     * @param channel
     * @param bSound
     * @return
     */
    private int setSoundChannel(int channel, int bSound) {

        // Repeats the map and handle checks, because closeSound reaches this method without
        // openSound's own check.
        if (null == mViewPointArr || 0 == mViewPointArr.size()) {
            return 1;
        }

        if (0 == mPlaybackHandle) {
            STLogUtils.e(TAG, "Not open remote stream, remote play set sound failed.");
            return 1;
        }

        // 设置正在请求的视频播放流。
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // CHANNEL picks the channel and VALUE is 1 for on or 0 for off, with the command addressed
        // by the playback handle.
        paramMap.put("CHANNEL", channel);
        paramMap.put("HPLAY", mPlaybackHandle);
        paramMap.put("VALUE", bSound);

        keyMap.put("KEY", "SETPLAYBACKSOUND");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "setSoundChannel return = " + lReturn + "pulRet = " + pulRet);
        return (int) lReturn;
    }

    /**
     * 远程回放抓拍
     *
     * @param nChannelBit: 抓拍通道位码
     * @param dirPath    : 保存的地址
     * @return : 0 success.
     */
    public STResponseData grabLocalPlaybackPicture(long nChannelBit, String dirPath) {

        // Without a playback handle the result is built directly with code 1 and an empty string.
        if (0 == mPlaybackHandle) {
            return new STResponseData(1, "");
        }

        File file = new File(dirPath);
        // The target must be an existing directory; otherwise the result has code -1 with empty
        // bytes and length 0, and nothing is sent.
        if (!file.exists() || !file.isDirectory()) {
            return STResponseData.composeResStr(-1, "".getBytes(), new WrapLong(0));
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();

        paramMap.put("HPLAY", mPlaybackHandle);
        // CHBIT is the caller's own channel mask and is not checked against mChannelBit.
        paramMap.put("CHBIT", nChannelBit);
        paramMap.put("DIR", dirPath);

        keyMap.put("KEY", "GRABPLAYBACKPIC");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        // This call uses a 4096-byte buffer, and composeResStr builds the result from the return
        // code, the bytes and the length reported back in responseLen.
        byte[] responseByte = new byte[4096];
        WrapLong responseLen = new WrapLong(4096);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "grabLocalPlaybackPicture return = " + lReturn + "pulRet = " + pulRet);

        return STResponseData.composeResStr(lReturn, responseByte, responseLen);
    }

    /**
     * 打开视频
     *
     * @param nChannelBit  : 播放通道
     * @param streamType   : 视频流类型，主嘴视频相关接口 {@link STStreamType}
     * @param downLoadType : 播放视频的源
     * @param videoViewArr : 渲染 {@link NativeSurfaceView}
     * @param strStartTime : 开始时间 2017-01-18 00:00:01
     * @param diskType     : 磁盘类型《STSearchDiskType》
     * @return 0 success.
     */

    public int MVSPOpenPlayback(int nChannelBit, int userID, STEnumType.STStreamType streamType, STDownLoadType downLoadType, NativeSurfaceView[] videoViewArr,
                                String strStartTime, STSearchDiskType diskType, List<MVSPTimeSeg> timeSegArr) {

        // Same open sequence as openPlaybackVideo, except that the mask is an int, there is no
        // rotate array to check, and the request carries download type, user id and time segments
        // instead of an end time.
        if (null == mNetDevice || 0 == mNetDevice.getmDeviceHandle()) {
            STLogUtils.e(TAG, "MVSP - NetDevice not connect error.");
            return 1;
        }

        if(mNetDevice.isOpenPlayBack()){
            STLogUtils.e(TAG, "MVSP - play back video already open error.");
            return 1;
        }

        int channelCount = 0;
        for (int i = 0; i < MAX_DEV_CH_NUM; i++) {
            if ((nChannelBit >> i & 1) == 1) {
                channelCount++;
            }
        }

        // Only the view count is checked against the set bits here, since this path has no rotate
        // array.
        if (null == videoViewArr || videoViewArr.length == 0 || channelCount == 0 || videoViewArr.length != channelCount) {
            STLogUtils.e(TAG, "MVSP - MVSPOpenPlayback nChannel number different with surfaceview error.");
            return 1;
        }

        if (null == mViewPointArr) {
            mViewPointArr = new HashMap<Integer, Long>();
        }
        if (mViewPointArr.size() > 0) {
            mViewPointArr.clear();
        }

        // Pairs views with set bits in ascending order, the same walk as in openPlaybackVideo.
        for (int i = 0, j = 0; i < channelCount; i++) {
            int channel = -1;
            for (; j < MAX_DEV_CH_NUM; j++) {
                if ((nChannelBit >> j & 1) == 1) {
                    channel = j;
                    j++;
                    break;
                }
            }

            if (videoViewArr[i] != null && (-1) != channel) {
                mViewPointArr.put(channel, videoViewArr[i].getNativePoint());
            } else {
                mViewPointArr.put(channel, 0L);
            }
        }

        mChannelBit = nChannelBit;

        //设置json内容
        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        List<Integer> hwndList = new ArrayList<>();
        hwndList.add(4);


        paramMap.put("HDEV", mNetDevice.getmDeviceHandle());
        paramMap.put("CHANNEL", mChannelBit);
        paramMap.put("TOTALCHANNEL", channelCount);
        paramMap.put("HWND", hwndList);
        int nStream = 0;
        // The stream value is inverted for this request: a stream type whose value is 0 is sent as
        // 1, and any other value is sent as 0.
        nStream = (streamType.getValue() == 0) ? 1 : 0;
        paramMap.put("STREAMTYPE", nStream);
        paramMap.put("DOWNLOADTYPE", downLoadType.getValue());
        paramMap.put("DISKTYPE", diskType.getValue());
        paramMap.put("USERID", userID);
        // A parse failure returns 2 after the channel map and mChannelBit have already been set,
        // while the device flag stays unset.
        String startStamp = "";
        try {
            startStamp = STCommanUtils.dateToStamp(strStartTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 2;
        }
        paramMap.put("STARTTIME", startStamp);
        // The time segment objects are serialized by Gson from their fields as they are.
        paramMap.put("TIMESEGLIST", timeSegArr);

        ArrayList<Long> pointArr = new ArrayList<>();
        for (int i = 0; i < videoViewArr.length; i++) {
            if (null != videoViewArr[i]) {
                pointArr.add(videoViewArr[i].getNativePoint());
            } else {
                pointArr.add(0L);
            }
        }

        paramMap.put("USERDATA", pointArr);

        keyMap.put("KEY", "REMOTEPLAY");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        STLogUtils.e(TAG, strCMD);
        WrapLong handle = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);
        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, handle, responseByte, responseLen, errorcode);

        Log.i(TAG, "MVSP - openPlayback return = " + lReturn + "handle = " + handle);
        // On success the device flag, handle and decoder address are stored exactly as in
        // openPlaybackVideo; on failure the map is cleared.
        if (0 == lReturn) {
            //设置此手机连接网络端的视频回放设备已经开始播放。
            mNetDevice.setOpenPlayBack(true);
            mPlaybackHandle = handle.longValue();
            mDecode = STPublicFunction.bytesToLong(responseByte);
        } else {
            mViewPointArr.clear();
        }

        return (int) lReturn;
    }


    /**
     * 开始回放录像
     *
     * @param fileName
     * @return
     */
    public int startRecord(String fileName) {

        // Without a playback handle this returns -1, not the 1 used by most other guards.
        if (mPlaybackHandle == 0) {
            return -1;
        }

        HashMap<String, Object> keyMap = new HashMap<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("HPLAY", mPlaybackHandle);
        // The file name is sent as given; unlike grabLocalPlaybackPicture, no path is checked
        // here.
        paramMap.put("FILENAME", fileName);

        keyMap.put("KEY", "PLAYBACKRECORD");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);

        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "StartRecord return = " + lReturn + "pulRet = " + pulRet);

        return (int) lReturn;
    }


    /**
     * 停止回放录像
     *
     * @return
     */
    public int stopRecord() {

        // Like startRecord, it returns -1 when no playback handle is held.
        if (mPlaybackHandle == 0) {
            return -1;
        }

        HashMap<String, Object> keyMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("HPLAY", mPlaybackHandle);

        // Only the playback handle is sent, so the recording to stop is identified by the session
        // alone.
        keyMap.put("KEY", "PLAYBACKRECORDSTOP");
        keyMap.put("PARAM", paramMap);

        Gson gson = new Gson();
        String strCMD = gson.toJson(keyMap);

        WrapLong pulRet = new WrapLong(0);
        WrapLong errorcode = new WrapLong(0);
        byte[] responseByte = new byte[RESPONSE_LENGTH];
        WrapLong responseLen = new WrapLong(RESPONSE_LENGTH);

        long lReturn = RMNetSDK.NAPIJsonCommand(strCMD, pulRet, responseByte, responseLen, errorcode);
        Log.d(TAG, "stopRecord return = " + lReturn + "pulRet = " + pulRet);

        return (int) lReturn;
    }
}
