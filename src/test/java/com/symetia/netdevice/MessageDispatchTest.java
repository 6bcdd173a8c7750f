/*
 * Checks how messages reach the device, stream and playback listeners registered with RMNetSDK.
 * Each listener lambda only appends what it receives to a list, so every test ends by comparing
 * those lists with the expected sequence. setUp resets ShadowRMNetSDK before each test, and
 * tearDown unregisters all three listeners afterwards, because registration goes through static
 * RMNetSDK calls and would otherwise outlive the test instance. The first test takes the full path
 * through login and openPlayback; the others call the dispatch functions directly.
 */
package com.symetia.netdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlayback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.stubs.ShadowRMNetSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatchTest {

    /**
     * Message body passed as data to the dispatch functions; only its length matters to the
     * assertions.
     */
    private static final byte[] BODY = "{\"HDEV\":1}".getBytes();

    private final List<STNetDevMsgType> deviceMsgs = new ArrayList<>();
    private final List<STNetDevMsgType> streamMsgs = new ArrayList<>();
    /**
     * Keeps each stream message's param, so the first test can match it against the param of the
     * playback message.
     */
    private final List<Integer> streamParams = new ArrayList<>();
    /**
     * Each entry is {type, content, param} as the playback callback received them; type is later
     * compared with getValue(), so it arrives as a boxed int code rather than the enum.
     */
    private final List<Object[]> playbackMsgs = new ArrayList<>();
    private final STNetDeviceCallback deviceListener = (type, data, len, param) -> deviceMsgs.add(type);
    private final STNetStreamCallback streamListener = (type, data, len, param) -> {
        streamMsgs.add(type);
        streamParams.add(param);
    };
    private final STNetPlaybackCallback playbackListener =
            (type, content, param) -> playbackMsgs.add(new Object[]{type, content, param});

    @Before
    public void setUp() {
        ShadowRMNetSDK.reset();
    }

    @After
    public void tearDown() {
        RMNetSDK.unregisterDevMsgCallback(deviceListener);
        RMNetSDK.unregisterStreamMsgCallback(streamListener);
        RMNetSDK.unregisterPlaybackMsgCallback(playbackListener);
    }

    @Test
    public void deviceStreamAndPlaybackListenersGetWhatTheRecorderRaises() throws Exception {
        STNetDevice device = new STNetDevice();
        STNetDeviceInfo info = new STNetDeviceInfo();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "127.0.0.1";
        // Logging in alone must raise exactly one NMSG_DEV_ONLINE through the listener given to
        // loginServer.
        device.loginServer(info, deviceListener);
        assertEquals(List.of(STNetDevMsgType.NMSG_DEV_ONLINE), deviceMsgs);

        // Registered before openPlayback so that the video-state message raised while opening is
        // caught.
        RMNetSDK.registerStreamMsgCallback(streamListener);
        STNetPlayback playback = new STNetPlayback(device);
        playback.registerPlaybackMsgCallback(playbackListener);
        NativeSurfaceView[] views = {new NativeSurfaceView(RuntimeEnvironment.getApplication())};
        assertEquals(0, playback.openPlayback(0x01, STStreamType.MAIN, views,
                "2017-01-18 00:00:01", "2017-01-18 11:59:59", STSearchDiskType.HDD));

        assertEquals(List.of(STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS), streamMsgs);
        assertEquals(1, playbackMsgs.size());
        Object[] playing = playbackMsgs.get(0);
        assertEquals(STNetDevMsgType.NMSG_PLAYING.getValue(), playing[0]);
        // The playback param is the play handle, and it must equal the param of the stream success
        // message.
        assertEquals(streamParams.get(0), playing[2]);
        // Unboxing to int and widening to long lets the handle compare with getLong on the HPLAY
        // field of the JSON content.
        assertEquals((long) (int) playing[2], new JSONObject((String) playing[1]).getLong("HPLAY"));
        device.logoutDevice(deviceListener);
    }

    @Test
    public void deviceChainNamesKnownCodesAndCallsEachRegisteredListenerOnce() {
        // Registering the same listener twice must still deliver each message only once, as the
        // two-entry list below requires.
        RMNetSDK.registerDevMsgCallback(deviceListener);
        RMNetSDK.registerDevMsgCallback(deviceListener);
        assertEquals(0, RMNetSDK.deviceMsgCallbackFun(STNetDevMsgType.NMSG_TASK_COMPLTED.getValue(), BODY, BODY.length, 0));
        // An unknown code such as 9999 is not dropped but reaches listeners as NMSG_OTHER_MSG.
        RMNetSDK.deviceMsgCallbackFun(9999, BODY, BODY.length, 0);
        assertEquals(List.of(STNetDevMsgType.NMSG_TASK_COMPLTED, STNetDevMsgType.NMSG_OTHER_MSG), deviceMsgs);

        // One unregister removes the listener completely, so the count stays at 2 after the
        // NMSG_JSON dispatch.
        RMNetSDK.unregisterDevMsgCallback(deviceListener);
        RMNetSDK.deviceMsgCallbackFun(STNetDevMsgType.NMSG_JSON.getValue(), BODY, BODY.length, 0);
        assertEquals(2, deviceMsgs.size());
    }

    @Test
    public void streamChainNamesFpsInfo() {
        RMNetSDK.registerStreamMsgCallback(streamListener);
        RMNetSDK.streamMsgCallbackFun(STNetDevMsgType.NMSG_FPS_INFO.getValue(), BODY, BODY.length, 0);
        assertEquals(List.of(STNetDevMsgType.NMSG_FPS_INFO), streamMsgs);
    }

    @Test
    public void emptyPlaybackMessageIsDropped() {
        RMNetSDK.registerPlaybackMsgCallback(playbackListener);
        // A length of 0 makes the dispatcher return 1 and skip every listener, even though the
        // buffer itself is not empty.
        assertEquals(1, RMNetSDK.playbackMsgCallbackFun(STNetDevMsgType.NMSG_PLAYING.getValue(), BODY, 0, 0));
        assertTrue(playbackMsgs.isEmpty());
    }
}
