/*
 * Backs Volley's ImageLoader with an in-memory LruCache keyed by URL, where getBitmap and
 * putBitmap map straight onto get and put.
 */
package com.telmevia.emu.nes.http;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's image cache kept in memory; maxSize counts bitmap bytes, and the least recently used
 * bitmap goes first once they pass it.
 */
public class SimpleLruImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public SimpleLruImageCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Each entry weighs its pixel bytes; for example a 512x512 ARGB_8888 bitmap is 1,048,576
        // bytes, so three of them fill a 3 MiB cache.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
