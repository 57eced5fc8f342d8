// Stand-in for the async task library's schedulers (not served): a background pool and the main looper.
package com.tasks.async.core.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Schedulers {
    private static final Executor IO = Executors.newCachedThreadPool();

    public static Executor io() {
        return IO;
    }

    public static Executor main() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
