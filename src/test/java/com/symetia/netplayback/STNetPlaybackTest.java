/*
 * Tests STNetPlayback's opening, control, capture and recording of remote playback on a device
 * that is logged in before each test and logged out after it. The onPlaying callback stores the
 * param of each NMSG_PLAYING message in handle, and later pause, seek, speed, grab, record and
 * stop commands are checked to name that handle. Refusals are checked by ShadowRMNetSDK's command
 * count staying the same.
 */
package com.symetia.netplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.symetia.common.STDownLoadType;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.stubs.ShadowRMNetSDK;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class STNetPlaybackTest {

    private static final String START = "2017-01-18 00:00:01";
    private static final String END = "2017-01-18 11:59:59";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final STNetDeviceCallback callback = (msgType, data, nLen, user) -> { };
    /** The play handle, as the recorder names it in its NMSG_PLAYING message. */
    private long handle;
    /**
     * Only NMSG_PLAYING updates handle; other playback messages are ignored.
     */
    private final STNetPlaybackCallback onPlaying = (type, content, param) -> {
        if (type == STNetDevMsgType.NMSG_PLAYING.getValue()) {
            handle = param;
        }
    };
    private STNetDevice device;
    private STNetPlayback playback;

    @Before
    public void logIn() {
        ShadowRMNetSDK.reset();
        device = new STNetDevice();
        STNetDeviceInfo info = new STNetDeviceInfo();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "127.0.0.1";
        device.loginServer(info, callback);
        playback = new STNetPlayback(device);
        playback.registerPlaybackMsgCallback(onPlaying);
    }

    @After
    public void logOut() {
        // Unregisters before logout so the listener does not stay attached to the playback.
        playback.unregisterPlaybackMsgCallback(onPlaying);
        device.logoutDevice(callback);
    }

    /**
     * Each view has its own native pointer, which openPlayback passes on as USERDATA.
     */
    private static NativeSurfaceView[] views(int n) {
        NativeSurfaceView[] views = new NativeSurfaceView[n];
        for (int i = 0; i < n; i++) {
            views[i] = new NativeSurfaceView(RuntimeEnvironment.getApplication());
        }
        return views;
    }

    /**
     * Fixes stream type, time range and disk, so tests vary only the channel mask and the views.
     */
    private static int open(STNetPlayback playback, long mask, NativeSurfaceView[] views) {
        return playback.openPlayback(mask, STStreamType.MAIN, views, START, END, STSearchDiskType.HDD);
    }

    private static JSONObject param(String key) throws JSONException {
        return ShadowRMNetSDK.lastCommand(key).getJSONObject("PARAM");
    }

    @Test
    public void playbackIsOpenedControlledStoppedAndOpenedAgain() throws Exception {
        NativeSurfaceView[] views = views(2);
        // Mask 0x05 has two bits set, one for each of the two views.
        assertEquals(0, open(playback, 0x05, views));
        JSONObject play = param("REMOTEPLAY");
        assertEquals(0x05, play.getLong("CHANNEL"));
        // TOTALCHANNEL is the view count, and USERDATA lists the views' native pointers in order.
        assertEquals(2, play.getInt("TOTALCHANNEL"));
        assertEquals(views[0].getNativePoint(), play.getJSONArray("USERDATA").getLong(0));
        assertEquals(views[1].getNativePoint(), play.getJSONArray("USERDATA").getLong(1));

        assertEquals(0, playback.remotePlayPause(true));
        assertEquals(handle, param("REMOTEPLAYPAUSE").getLong("HPLAY"));
        // A pause of true is sent as PAUSE 1.
        assertEquals(1, param("REMOTEPLAYPAUSE").getInt("PAUSE"));
        assertEquals(0, playback.remotePlaySeek("2017-01-18 08:00:00"));
        // Seek and high-speed put the play handle under HDEV rather than HPLAY.
        assertEquals(handle, param("REMOTEPLAYSEEK").getLong("HDEV"));
        assertEquals("2017-01-18 08:00:00", param("REMOTEPLAYSEEK").getString("STARTTIME"));
        assertEquals(0, playback.remotePlayHighSpeed(6));
        assertEquals(handle, param("REMOTEPLAYHIGHSPEED").getLong("HDEV"));
        assertEquals(6, param("REMOTEPLAYHIGHSPEED").getInt("SPEED"));
        assertEquals(0, playback.stopRemotePlay());
        assertEquals(handle, param("REMOTEPLAYSTOP").getLong("HPLAY"));

        // After a stop, the same playback can be opened again with a new mask.
        assertEquals(0, open(playback, 0x02, views(1)));
        assertEquals(0x02, param("REMOTEPLAY").getLong("CHANNEL"));
    }

    @Test
    public void mvspOpenSendsTheStreamTypeInvertedAndTheStartAsAStamp() throws Exception {
        NativeSurfaceView[] views = views(1);
        assertEquals(0, playback.MVSPOpenPlayback(0x01, 7, STStreamType.MAIN, STDownLoadType.SERVER,
                views, START, STSearchDiskType.HDD, null));
        JSONObject play = param("REMOTEPLAY");
        // STREAMTYPE is 1 for MAIN here.
        assertEquals(1, play.getInt("STREAMTYPE"));
        // The start time is sent as epoch milliseconds in text, parsed in the default time zone as
        // in this test.
        long stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(START).getTime();
        assertEquals(String.valueOf(stamp), play.getString("STARTTIME"));
        assertEquals(7, play.getInt("USERID"));
        assertEquals(STDownLoadType.SERVER.getValue(), play.getInt("DOWNLOADTYPE"));
        assertEquals(views[0].getNativePoint(), play.getJSONArray("USERDATA").getLong(0));
    }

    @Test
    public void capturesAndRecordsFromPlayback() throws Exception {
        open(playback, 0x01, views(1));
        String dir = folder.getRoot().getPath();
        STResponseData picture = playback.grabLocalPlaybackPicture(0x01, dir);
        assertEquals(0, picture.getError());
        JSONObject grab = param("GRABPLAYBACKPIC");
        assertEquals(handle, grab.getLong("HPLAY"));
        // Mask 0x01 becomes CHBIT 1, and the reply echoes the target folder.
        assertEquals(1, grab.getLong("CHBIT"));
        assertEquals(dir, grab.getString("DIR"));
        assertEquals(dir, new JSONObject(picture.getResponseStr()).getJSONObject("RESPONSE").getString("DIR"));

        assertEquals(0, playback.startRecord("rec.mp4"));
        assertEquals(handle, param("PLAYBACKRECORD").getLong("HPLAY"));
        assertEquals("rec.mp4", param("PLAYBACKRECORD").getString("FILENAME"));
        assertEquals(0, playback.stopRecord());
        assertEquals(handle, param("PLAYBACKRECORDSTOP").getLong("HPLAY"));
    }

    @Test
    public void refusesRecordWithoutPlaybackMismatchedViewsAndASecondOpen() throws Exception {
        int sent = ShadowRMNetSDK.commands().size();
        // Recording without an open playback returns -1.
        assertEquals(-1, playback.startRecord("rec.mp4"));
        // Two mask bits with only one view is refused with 1 before anything is sent.
        assertEquals(1, open(playback, 0x05, views(1)));
        assertEquals(sent, ShadowRMNetSDK.commands().size());

        assertEquals(0, open(playback, 0x01, views(1)));
        // While one playback is open, a second STNetPlayback on the same device is refused, so
        // only the first open added a command.
        assertEquals(1, open(new STNetPlayback(device), 0x02, views(1)));
        assertEquals(sent + 1, ShadowRMNetSDK.commands().size());
    }

    @Test
    public void openPlaybackRefusesBadSeekUnopenedSwitchOpenAddAndMissingFolder() {
        open(playback, 0x05, views(2));
        int sent = ShadowRMNetSDK.commands().size();
        // An unparseable seek time returns 2.
        assertEquals(2, playback.remotePlaySeek("not a time"));
        // On a playback opened with openPlayback, switchSurface returns 1 and addStream returns 2.
        assertEquals(1, playback.switchSurface(1, views(1)[0]));
        assertEquals(2, playback.addStream(STStreamType.SUB, views(1)[0], START, 2));
        String missing = new File(folder.getRoot(), "missing").getPath();
        // A folder that does not exist makes the grab fail with -1.
        assertEquals(-1, playback.grabLocalPlaybackPicture(0x01, missing).getError());
        // None of these refusals reaches the SDK.
        assertEquals(sent, ShadowRMNetSDK.commands().size());
    }
}
