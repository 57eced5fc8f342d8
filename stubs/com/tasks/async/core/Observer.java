// Stand-in for the async task library (not served): receives a task's error (a) or result (b).
package com.tasks.async.core;

public abstract class Observer {
    public abstract void a(Throwable error);

    public abstract void b(Object value);
}
