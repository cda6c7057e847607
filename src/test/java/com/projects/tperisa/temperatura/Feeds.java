/*
 * A JUnit rule that, before each test, sends AsyncTask work to a paused executor. When built with
 * served true, it also starts an HTTP server that answers from files under stubs/feeds. A test
 * builds a screen, which queues its download, and load then runs the queued downloads and drains
 * the main looper so their results reach the views. after stops the server, if there is one, and
 * then the executor.
 */
package com.projects.tperisa.temperatura;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The feed servers' stand-in: serves stubs/feeds/ on 127.0.0.1:80, where stubs/hosts points
 * vrijeme.hr and prognoza.hr, or serves nothing; and runs the screens' downloads when asked.
 */
public class Feeds extends ExternalResource {
    private final boolean served;
    private HttpServer server;
    private PausedExecutorService executor;

    public Feeds(boolean served) {
        this.served = served;
    }

    @Override
    protected void before() throws IOException {
        executor = new PausedExecutorService();
        // This is set before the test body builds any screen, so downloads started in onCreate
        // wait in this executor until load instead of running on their own.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // With served false nothing listens on the port, so every download fails.
        if (!served) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The request path is resolved under stubs/feeds, so /hrsutra_n.xml maps to
                // stubs/feeds/hrsutra_n.xml.
                File feed = new File("stubs/feeds", exchange.getRequestURI().getPath());
                byte[] body = feed.isFile() ? Files.readAllBytes(feed.toPath()) : new byte[0];
                // A missing file answers 404 and an empty file answers 200. Both pass -1, which
                // HttpServer takes as no body, while a non-empty file sends its exact length.
                exchange.sendResponseHeaders(feed.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                // Closing the body stream ends the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop(0);
        }
        // server stays null when served is false, hence the check above; the executor always
        // exists once before has run.
        executor.shutdown();
    }

    /** Runs the downloads that the screens started, then their results on the main thread. */
    public void load() {
        executor.runAll();
        // This runs after the executor so that the results posted back by finished downloads are
        // handled in the same call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
