package com.company.consumers.engine.util;

import android.util.Log;

/**
 * log helper of the engine
 */
public final class LogX {

    private LogX() {
    }

    /**
     * debug log
     */
    public static void trace(String tag, String text) {
        Log.d(tag, text);
    }
}
