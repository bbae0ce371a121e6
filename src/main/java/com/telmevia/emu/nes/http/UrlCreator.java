/*
 * Builds a request URL by appending the given path, unchanged, to a fixed base address.
 */
package com.telmevia.emu.nes.http;

public class UrlCreator {
    public static String createUrl(String path) {
        return "http://api.example/" + path;
    }
}
