package com.flurry.sdk;

import android.content.Context;

public class jc {
    private static final jc instance = new jc();

    private Context context;

    public static jc a() {
        return instance;
    }

    public static void a(Context context) {
        instance.context = context;
    }

    public Context c() {
        return context;
    }
}
