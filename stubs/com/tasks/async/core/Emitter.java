// Stand-in for the async task library (not served): hands a task's error (a) or result (b) on.
package com.tasks.async.core;

public interface Emitter {
    void a(Throwable error);

    void b(Object value);
}
