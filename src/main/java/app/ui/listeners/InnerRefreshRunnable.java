/*
 * Runnable that, when run, calls k() on the photoMovie of the activity held by the given
 * MovieHolder.
 */
package app.ui.listeners;

import maa.runawayaurora.filter.ui.activites.ToVideoActivity.MovieHolder;

public final class InnerRefreshRunnable implements Runnable {
    public final MovieHolder inner;

    @Override
    public final void run() {
        inner.activity.photoMovie.k();
    }

    public InnerRefreshRunnable(MovieHolder inner) {
        this.inner = inner;
    }

}
