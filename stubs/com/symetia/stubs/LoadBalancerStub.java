package com.symetia.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the load-balance server that names the media server a device logs in through,
 * which can't be had here. It listens on 127.0.0.1 and answers /api/v1/loadBalance with the media
 * server it was started with.
 */
public class LoadBalancerStub {

    private final HttpServer server;

    /**
     * @param port      : the port to listen on, 0 for any free one
     * @param mediaIp   : the media server's address it answers with
     * @param mediaPort : the media server's port it answers with
     */
    public LoadBalancerStub(int port, String mediaIp, int mediaPort) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        byte[] body = ("{\"code\":200,\"data\":{\"ip\":\"" + mediaIp + "\",\"gtPort\":" + mediaPort + "}}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/api/v1/loadBalance", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
