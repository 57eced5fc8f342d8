// Stand-in for the small async task library the app was built with (not served by any registry):
// the body runs on subscribeOn, and what it emits reaches the observer on observeOn.
package com.tasks.async.core;

import java.util.concurrent.Executor;

public class Task<T> {

    public interface OnSubscribe {
        void a(Emitter emitter);
    }

    public Executor subscribeOn;
    public Executor observeOn;
    private final OnSubscribe body;

    public Task(OnSubscribe body) {
        this.body = body;
    }

    public void subscribe(final Observer observer) {
        final Emitter emitter = new Emitter() {
            @Override
            public void a(final Throwable error) {
                observeOn.execute(() -> observer.a(error));
            }

            @Override
            public void b(final Object value) {
                observeOn.execute(() -> observer.b(value));
            }
        };
        subscribeOn.execute(() -> {
            try {
                body.a(emitter);
            } catch (Throwable t) {
                emitter.a(t);
            }
        });
    }
}
