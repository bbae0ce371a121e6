/*
 * Gives the Robolectric tests a real HTTP endpoint and helpers that pump the main looper while
 * waiting. The constructor builds and starts the server, url() turns a path into an address on its
 * bound port, and stop() shuts it down. The two static waits need no instance.
 */
package com.telmevia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A real HTTP server on 127.0.0.1 for the request queues: "/image.png" is a 20x10 PNG, any other
 * path is answered with the path itself as text. Every path asked for is kept in hits.
 */
public class LocalServer {
    /**
     * Copy-on-write, because the server's handler thread appends while test threads read.
     */
    public final List<String> hits = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the OS pick a free port, which url() reads back; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            byte[] body = path.equals("/image.png") ? png.toByteArray() : path.getBytes();
            // no-cache keeps Volley's HTTP cache from answering repeat requests, so hits counts
            // every fetch that reaches the network.
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper, where Volley delivers, until done or five seconds pass. */
    public static boolean idleMainUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the five seconds. Each round sleeps in real time so network
        // threads can progress, then advances the paused main looper by the same amount so posted
        // deliveries run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return done.getAsBoolean();
    }

    /**
     * Waits until every Volley dispatcher thread has ended. stop() only interrupts them, and one
     * woken by an add at that moment still takes the request.
     */
    public static boolean dispatchersEnded() throws InterruptedException {
        return idleMainUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getName().startsWith("com.android.volley.")));
    }
}
