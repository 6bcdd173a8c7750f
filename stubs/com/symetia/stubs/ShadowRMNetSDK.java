package com.symetia.stubs;

import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the vendor's native library rmmobilesdk (RMNetSDK's native methods) and for the
 * recorder behind it, which can't be had here. A Robolectric shadow: it accepts each command,
 * answers with what it received, and raises the messages the native side raises.
 */
@Implements(RMNetSDK.class)
public class ShadowRMNetSDK {

    /** The stand-in recorder's own description, given by GETDEVINFOEX. */
    public static final String DEVICE_NAME = "STUB-RECORDER";
    public static final int CHANNEL_COUNT = 4;
    public static final int SUB_TYPE = 1;

    /** Code of a refused login. */
    public static final int ERROR_NO_ADDRESS = 2;

    private static final List<String> received = new ArrayList<>();
    private static final List<String> requests = new ArrayList<>();
    private static final Set<String> loginAddresses = new LinkedHashSet<>();
    private static long nextId = 0;

    @Implementation
    protected static long NAPIJsonCommand(String jsonInput, WrapLong bufIndex, byte[] outData, WrapLong outLen, WrapLong error) {
        received.add(jsonInput);
        try {
            JSONObject cmd = new JSONObject(jsonInput);
            String key = cmd.getString("KEY");
            JSONObject param = cmd.optJSONObject("PARAM");
            if ("LOGIN".equals(key)) {
                String address = param == null ? "" : param.optString("DEVIP");
                if (address.isEmpty()) {
                    error.value = ERROR_NO_ADDRESS;
                    return ERROR_NO_ADDRESS;
                }
                loginAddresses.add(address);
            }
            long id = ++nextId;
            bufIndex.value = id;
            error.value = 0;

            JSONObject response = new JSONObject();
            response.put("KEY", key);
            if ("SENDTODEVICE".equals(key) && outData != null) {
                String inner = readRequest(outData);
                requests.add(inner);
                JSONObject request = new JSONObject(inner);
                JSONObject answer = new JSONObject();
                answer.put("OPERATION", request.opt("OPERATION"));
                answer.put("PARAMETER", request.opt("PARAMETER"));
                response.put("RESPONSE", answer);
            } else if ("GETDEVINFOEX".equals(key)) {
                JSONObject info = new JSONObject();
                info.put("DEVNAME", DEVICE_NAME);
                info.put("CHANNEL", CHANNEL_COUNT);
                info.put("STYPE", SUB_TYPE);
                response.put("RESPONSE", info);
            } else {
                response.put("RESPONSE", param != null ? param : cmd);
            }

            if ("REMOTEPLAY".equals(key)) {
                // the decode address, little-endian, at the start of the buffer
                long decode = 0x1000 + id;
                for (int i = 0; i < 8; i++) {
                    outData[i] = (byte) (decode >> (8 * i));
                }
                if (outLen != null) {
                    outLen.value = 8;
                }
            } else if (outData != null) {
                byte[] reply = response.toString().getBytes(StandardCharsets.UTF_8);
                int n = Math.min(reply.length, outData.length);
                System.arraycopy(reply, 0, outData, 0, n);
                if (outLen != null) {
                    outLen.value = n;
                }
            }

            raiseMessages(key, param, id);
            return 0;
        } catch (JSONException e) {
            error.value = 1;
            return 1;
        }
    }

    @Implementation
    protected static String LocalSearch(String timeoutSeconds) {
        try {
            Integer.parseInt(timeoutSeconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        return new JSONArray(loginAddresses).toString();
    }

    /** The commands received, oldest first. */
    public static List<String> commands() {
        return new ArrayList<>(received);
    }

    /** The last command received whose KEY is the one given, or null. */
    public static JSONObject lastCommand(String key) throws JSONException {
        return last(received, "KEY", key);
    }

    /** The last inner request of a SENDTODEVICE whose OPERATION is the one given, or null. */
    public static JSONObject lastRequest(String operation) throws JSONException {
        return last(requests, "OPERATION", operation);
    }

    @Resetter
    public static void reset() {
        received.clear();
        requests.clear();
        loginAddresses.clear();
    }

    private static JSONObject last(List<String> list, String name, String value) throws JSONException {
        for (int i = list.size() - 1; i >= 0; i--) {
            JSONObject json = new JSONObject(list.get(i));
            if (value.equals(json.optString(name))) {
                return json;
            }
        }
        return null;
    }

    private static String readRequest(byte[] outData) {
        int end = 0;
        while (end < outData.length && outData[end] != 0) {
            end++;
        }
        return new String(outData, 0, end, StandardCharsets.UTF_8);
    }

    private static void raiseMessages(String key, JSONObject param, long id) throws JSONException {
        if ("LOGIN".equals(key)) {
            raiseDevice(STNetDevMsgType.NMSG_DEV_ONLINE, "HDEV", id);
        } else if ("LOGOUT".equals(key)) {
            raiseDevice(STNetDevMsgType.NMSG_DEV_OFFLINE, "HDEV", param.optLong("HDEV"));
        } else if ("REMOTEPLAY".equals(key)) {
            byte[] body = body("HPLAY", id);
            RMNetSDK.streamMsgCallbackFun(STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS.getValue(), body, body.length, (int) id);
            RMNetSDK.playbackMsgCallbackFun(STNetDevMsgType.NMSG_PLAYING.getValue(), body, body.length, (int) id);
        } else if ("REMOTEPLAYSTOP".equals(key)) {
            long play = param.optLong("HPLAY");
            byte[] body = body("HPLAY", play);
            RMNetSDK.playbackMsgCallbackFun(STNetDevMsgType.NMSG_PLAY_END.getValue(), body, body.length, (int) play);
        }
    }

    private static void raiseDevice(STNetDevMsgType type, String name, long handle) throws JSONException {
        byte[] body = body(name, handle);
        RMNetSDK.deviceMsgCallbackFun(type.getValue(), body, body.length, (int) handle);
    }

    private static byte[] body(String name, long handle) throws JSONException {
        return new JSONObject().put(name, handle).toString().getBytes(StandardCharsets.UTF_8);
    }
}
