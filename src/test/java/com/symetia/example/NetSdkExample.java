/*
 * Walks the whole client sequence in one test: it builds the login info and a message callback,
 * logs in, reads the device info, writes and reads a parameter, takes a snapshot, then opens a
 * two-channel playback, pauses, seeks, stops and logs out. Each result is only printed, never
 * asserted, so the test passes whatever the calls return unless one throws.
 */
package com.symetia.example;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netplayback.STNetPlayback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's start: log in to a recorder, query and configure it, play back two channels,
 * log out. Run alone with: mvn -q test -Dtest=NetSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class NetSdkExample {

    @Test
    public void run() {
        STNetDevice device = new STNetDevice();
        // Prints only the first nLen bytes of data, decoded with the platform charset.
        STNetDeviceCallback callback = (msgType, data, nLen, ptrtUser) ->
                System.out.println("message " + msgType + " " + new String(data, 0, nLen));

        STNetDeviceInfo info = new STNetDeviceInfo();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "127.0.0.1";
        info.username = "admin";
        info.password = "admin";
        // Logs in over the N9M link with the fields set above; the same callback is passed to
        // logoutDevice at the end.
        print("loginServer", device.loginServer(info, callback));

        print("getDevInfoEX", device.getDevInfoEX());
        // Reads deviceName and channelCounts only after getDevInfoEX, where this example expects
        // them to be filled in.
        System.out.println("device name " + info.deviceName + ", channels " + info.channelCounts);

        System.out.println("setDevParamInfo " + device.setDevParamInfo("{\"RECORD\":{\"MODE\":1}}"));
        // An empty value asks for the whole RECORD section, right after MODE was set in it, so the
        // printed reply can be compared with the write.
        print("getDevParamInfo", device.getDevParamInfo("{\"RECORD\":\"\"}"));
        print("netSnapShot", device.netSnapShot(0, "/sdcard/snap.jpg",
                STEnumType.STRequestCatchPicType.REMOTE_CHANNEL_PICTURE, 0));

        STNetPlayback playback = new STNetPlayback(device);
        // Registering before openPlayback lets the callback see messages from the whole playback
        // session.
        playback.registerPlaybackMsgCallback((replyType, content, param) ->
                System.out.println("playback message " + replyType + " " + content));
        NativeSurfaceView[] views = {
                new NativeSurfaceView(RuntimeEnvironment.getApplication()),
                new NativeSurfaceView(RuntimeEnvironment.getApplication())};
        // 0x05 has bits 0 and 2 set, matching the two views passed.
        System.out.println("openPlayback " + playback.openPlayback(0x05, STEnumType.STStreamType.MAIN, views,
                "2017-01-18 00:00:01", "2017-01-18 11:59:59", STSearchDiskType.HDD));
        System.out.println("remotePlayPause " + playback.remotePlayPause(true));
        System.out.println("remotePlaySeek " + playback.remotePlaySeek("2017-01-18 08:00:00"));
        System.out.println("stopRemotePlay " + playback.stopRemotePlay());

        System.out.println("logoutDevice " + device.logoutDevice(callback));
    }

    private static void print(String call, STResponseData data) {
        System.out.println(call + " " + data.getError() + " " + data.getResponseStr());
    }
}
