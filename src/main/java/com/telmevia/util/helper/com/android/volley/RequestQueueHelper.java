/*
 * Keeps one static Volley request queue, set by init, which must be called first because every
 * other method reads it. Requests get a tag so cancelRequest can drop them by tag. startRequest
 * queues and starts, addRequest only queues, and stopRequestQueue halts dispatch.
 */
package com.telmevia.util.helper.com.android.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHelper {
    public final static String TAG = RequestQueueHelper.class.getSimpleName();
    private static RequestQueue mRequestQueue;

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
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
        // Starting a queue that is already running stops its old dispatchers and starts new ones.
        mRequestQueue.start();
    }

    public static void cancelRequest(Object... tags) {
        for (Object tag : tags) {
            mRequestQueue.cancelAll(tag);
        }
    }

    public static void stopRequestQueue() {
        mRequestQueue.stop();
    }
}
