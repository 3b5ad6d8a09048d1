/*
 * Static logging hooks for info, debug, verbose and error levels; each method body is empty, so
 * every message passed in is dropped.
 */
package com.pelletix.us.AfibTogether.util;

public class AFibLog {

    public static void i(String messgse) {
    }

    public static void d(String messgse) {
    }

    public static void v(String messgse) {
    }

    public static void e(String messgse) {
    }
}
