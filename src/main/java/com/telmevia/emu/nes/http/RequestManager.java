/*
 * Holds one process-wide Volley request queue and an image loader built on it. Both are created by
 * init, which must run first because every other method reads these static fields. Requests are
 * tagged as they are added so cancelRequest can drop them by tag; startRequest adds and starts the
 * queue, while addRequest only queues.
 */
package com.telmevia.emu.nes.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        // The LRU image cache is given a limit of 3 * 1024 * 1024 = 3145728.
        mImageLoader = new ImageLoader(mRequestQueue, new SimpleLruImageCache(3 * 1024 * 1024));//3M
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public static void startRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
        startAllRequest();
    }

    public static void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        mRequestQueue.add(request);
    }

    public static void startAllRequest() {
        mRequestQueue.start();
    }

    /**
     * Each tag is cancelled separately, so calling with no tags cancels nothing.
     */
    public static void cancelRequest(Object... tags) {
        for (Object tag : tags) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public static void stopRequestQueue() {
        mRequestQueue.stop();
    }
}
