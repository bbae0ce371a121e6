/*
 * Checks RequestManager's queue lifecycle, its ImageLoader and cache, and RequestQueueHelper
 * against a fresh LocalServer for each test. setUp starts the server and initialises
 * RequestManager, and tearDown stops both. Every request's body, or an "error <path>" marker,
 * lands in bodies so the waits can look for a path.
 */
package com.telmevia.emu.nes.http;

import static com.telmevia.LocalServer.dispatchersEnded;
import static com.telmevia.LocalServer.idleMainUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.telmevia.LocalServer;
import com.telmevia.util.helper.com.android.volley.RequestQueueHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        RequestManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        RequestManager.stopRequestQueue();
        server.stop();
    }

    private StringRequest request(String path) {
        // A success stores the server's reply, which LocalServer makes equal to the path; a
        // failure adds a distinct marker so it never matches a success check.
        return new StringRequest(server.url(path), bodies::add, error -> bodies.add("error " + path));
    }

    @Test
    public void requestManagerStartsAddsCancelsAndStops() throws Exception {
        RequestManager.startRequest(request("/started"), "a");
        assertTrue(idleMainUntil(() -> bodies.contains("/started")));

        // The request tagged c is added and cancelled before the queue starts, so only /added
        // should ever come back.
        RequestManager.addRequest(request("/cancelled"), "c");
        RequestManager.addRequest(request("/added"), "b");
        RequestManager.cancelRequest("c");
        RequestManager.startAllRequest();
        assertTrue(idleMainUntil(() -> bodies.contains("/added")));
        // A false wait here runs the full five seconds, which gives any stray delivery time to
        // show up.
        assertFalse(idleMainUntil(() -> bodies.contains("/cancelled")));

        RequestManager.stopRequestQueue();
        // Waiting for the dispatchers to end first keeps a still-running thread from picking up
        // the request added next.
        assertTrue(dispatchersEnded());
        RequestManager.addRequest(request("/stopped"), "d");
        // This checks hits rather than bodies, so the request must not even reach the server.
        assertFalse(idleMainUntil(() -> server.hits.contains("/stopped")));
    }

    @Test
    public void imageLoaderFetchesOnceThenAnswersFromCache() throws Exception {
        Bitmap[] loaded = new Bitmap[1];
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                loaded[0] = response.getBitmap();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        RequestManager.getImageLoader().get(server.url("/image.png"), listener);
        assertTrue(idleMainUntil(() -> loaded[0] != null));
        assertEquals(20, loaded[0].getWidth());

        Bitmap first = loaded[0];
        loaded[0] = null;
        // The second get is answered from the memory cache during the call itself, so no looper
        // idling is needed and the server still counts one request.
        RequestManager.getImageLoader().get(server.url("/image.png"), listener);
        assertEquals(first, loaded[0]);
        assertEquals(1, server.hits.size());
    }

    @Test
    public void cacheEvictsLeastRecentlyUsedPastItsBytes() {
        // 3 MiB holds exactly three 512x512 ARGB_8888 bitmaps at 1 MiB each.
        SimpleLruImageCache cache = new SimpleLruImageCache(3 * 1024 * 1024);
        for (String url : new String[] {"a", "b", "c"}) {
            cache.putBitmap(url, Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        }
        // Reading a makes it the most recent entry, so adding d evicts b, the oldest untouched
        // entry, and not a.
        assertNotNull(cache.getBitmap("a"));
        cache.putBitmap("d", Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        assertNull(cache.getBitmap("b"));
        assertNotNull(cache.getBitmap("a"));
        assertNotNull(cache.getBitmap("c"));
    }

    @Test
    public void helperQueueIsSeparateFromRequestManager() throws Exception {
        RequestQueueHelper.init(RuntimeEnvironment.getApplication());
        RequestQueueHelper.addRequest(request("/helper"), "shared");
        RequestManager.addRequest(request("/manager"), "shared");
        // Cancelling the tag on the helper's queue leaves the manager's request with the same tag
        // alone, which shows the two queues are separate.
        RequestQueueHelper.cancelRequest("shared");
        RequestQueueHelper.startAllRequest();
        RequestManager.startAllRequest();
        assertTrue(idleMainUntil(() -> bodies.contains("/manager")));
        RequestQueueHelper.startRequest(request("/helper2"), "other");
        assertTrue(idleMainUntil(() -> bodies.contains("/helper2")));
        assertFalse(bodies.contains("/helper"));

        RequestManager.stopRequestQueue();
        RequestQueueHelper.stopRequestQueue();
        assertTrue(dispatchersEnded());
        RequestQueueHelper.addRequest(request("/stopped"), "other");
        assertFalse(idleMainUntil(() -> server.hits.contains("/stopped")));
    }

    @Test
    public void urlIsBasePlusUnencodedPath() {
        // The path is appended to the base without encoding its space or question mark.
        assertEquals("http://api.example/a b?c", UrlCreator.createUrl("a b?c"));
    }
}
