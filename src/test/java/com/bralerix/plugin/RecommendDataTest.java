package com.bralerix.plugin;

import android.app.Application;

import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.RecommendData;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// the splash's request to the recommend server, and where the data comes from when it fails.
// Its own sandbox (instrumentedPackages differs): DataRequestManager, loaded afresh, reads this server.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bralerix.plugin.managers")
public class RecommendDataTest {
    private static HttpServer server;
    /**
     * volatile because the test thread writes status and answer and the server thread reads them,
     * while request goes the other way.
     */
    private static volatile int status;
    private static volatile String answer;
    private static volatile String request;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 picks a free port, which is read back for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                request = ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                        + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // The body length is sent up front, so the answer isn't chunked.
                ex.sendResponseHeaders(status, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.setProperty("recommend.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes don't reach a stopped server.
        System.clearProperty("recommend.server");
        server.stop(0);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final File cache = new File(app.getFilesDir(), "theme_apk_json.json");

    // the splash asks for the data; waits until it is published
    private RecommendData load(int code, String json) throws Exception {
        status = code;
        answer = json;
        // Cleared first, so the wait below sees only data published by this splash.
        DataCenter.getInstance().setRecommendData(null);
        Robolectric.buildActivity(SplashActivity.class).create();
        // Waits up to 10 s, idling every 20 ms so that posted results get published.
        long end = System.currentTimeMillis() + 10000;
        while (DataCenter.getInstance().getRecommendData() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Null when nothing was published within the 10 s.
        return DataCenter.getInstance().getRecommendData();
    }

    @Test
    public void answerWithCode200IsCachedAndPublished() throws Exception {
        RecommendData data = load(200, "{\"code\":200,\"theme\":[{\"themePkgName\":\"t.server\"}],\"down_sort\":["
                + "{\"name\":\"kb.low\",\"priority\":1},{\"name\":\"kb.top\",\"priority\":9},{\"name\":\"kb.mid\",\"priority\":5}]}");
        // The form body has theme_pkg_name, then country and lang in lower case, then device info
        // that starts with BOARD.
        assertTrue(request, request.startsWith("POST /typerecommend.kb.php theme_pkg_name=com.bralerix.plugin&country=us&lang=en&dev_info=BOARD"));
        assertEquals("t.server", data.themes.get(0).packageName);
        String cached = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        // The cache holds the server's answer, and it reads back as RecommendData.
        assertEquals("t.server", DataCenter.getInstance().getGson().fromJson(cached, RecommendData.class).themes.get(0).packageName);
        // the keyboards sorted by priority: the top one is the one to install
        State state = ImeStateManager.getInstance().getState(app);
        assertTrue(state instanceof NotInstalledState);
        Field pkg = State.class.getDeclaredField("imePkgName");
        pkg.setAccessible(true);
        // kb.top has priority 9, the highest of 9, 5 and 1, so it sorts first.
        assertEquals("kb.top", pkg.get(state));
    }

    @Test
    public void otherCodeOrFailedRequestFallsBackToCacheThenAssets() throws Exception {
        FileWriter w = new FileWriter(cache);
        w.write("{\"code\":200,\"theme\":[{\"themePkgName\":\"t.cached\"}]}");
        w.close();
        // A body code other than 200 counts as a failure even with HTTP 200, so the cached file is
        // used.
        assertEquals("t.cached", load(200, "{\"code\":404,\"theme\":[{\"themePkgName\":\"t.server\"}]}").themes.get(0).packageName);
        assertTrue(cache.delete());
        // With HTTP 500 and no cache, the bundled assets data is used and nothing is cached.
        assertEquals("com.bralerix.theme.pinkmacarons", load(500, "{}").themes.get(0).packageName);
        assertFalse(cache.exists());
    }
}
