/*
 * Tests login through a load balancer: with isLoadBalance set, loginServer first asks the balancer
 * at proxyServerIP and proxyServerPort which media server to use, then logs in through it. One
 * test checks that the answer reaches both the LOGIN command and the info object, and the other
 * checks that an unreachable balancer stops login before any command is sent.
 */
package com.symetia.netdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.stubs.LoadBalancerStub;
import com.symetia.stubs.ShadowRMNetSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LoadBalanceLoginTest {

    private final STNetDevice device = new STNetDevice();
    private final STNetDeviceCallback callback = (msgType, data, nLen, ptrtUser) -> { };
    private final STNetDeviceInfo info = new STNetDeviceInfo();

    @Before
    public void setUp() {
        // Clears the commands recorded by earlier tests, so lastCommand sees only this test's
        // login.
        ShadowRMNetSDK.reset();
        info.linkType = STLinkType.LINK_N9M;
        info.deviceIP = "DEV001";
        info.isLoadBalance = true;
        info.isUseHttp = true;
        info.proxyServerIP = "127.0.0.1";
    }

    @Test
    public void logsInThroughTheMediaServerTheBalancerNames() throws Exception {
        LoadBalancerStub balancer = new LoadBalancerStub(0, "127.0.0.2", 17000);
        try {
            info.proxyServerPort = balancer.getPort();
            STResponseData result = device.loginServer(info, callback);

            assertEquals(0, result.getError());
            JSONObject login = ShadowRMNetSDK.lastCommand("LOGIN").getJSONObject("PARAM");
            assertEquals("127.0.0.2", login.getString("TRANSIP"));
            assertEquals(17000, login.getInt("TRANSPORT"));
            // loginServer overwrites the info's proxy fields with the balancer's answer.
            assertEquals("127.0.0.2", info.proxyServerIP);
            assertEquals(17000, info.proxyServerPort);
        } finally {
            balancer.stop();
            // The finally block stops the stub and logs out even after a failed assertion, so no
            // listener or session outlives the test.
            device.logoutDevice(callback);
        }
    }

    @Test
    public void noBalancerFailsWithoutLogin() throws Exception {
        // Binding to port 0 picks a free port, and closing the socket at once leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            info.proxyServerPort = socket.getLocalPort();
        }
        STResponseData result = device.loginServer(info, callback);

        assertEquals(-1, result.getError());
        assertEquals("get balance server info failed!", result.getResponseStr());
        // No LOGIN was sent, because the balancer query failed first.
        assertNull(ShadowRMNetSDK.lastCommand("LOGIN"));
    }
}
