/*
 * Holds one process-wide Android Context: init stores it on the single static instance, and
 * getContext returns it, null before init.
 */
package com.flurry.sdk;

import android.content.Context;

public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();

    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance.context = context;
    }

    public Context getContext() {
        return context;
    }
}
