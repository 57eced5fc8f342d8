/*
 * Listener on the video screen: a posts a RefreshRunnable2 built from this listener onto the
 * activity's UI thread, b only writes an info log, and c does nothing.
 */
package app.ui.listeners;

import android.util.Log;

import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public class ToVideoListener implements c.g.a.f_2.c_2 {
    public final ToVideoActivity activity;

    public ToVideoListener(ToVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.g.a.f_2 um, float f) {

    }

    @Override
    public void a(c.g.a.f_2 um, int i, int i2) {
        activity.runOnUiThread(new RefreshRunnable2(this));
    }

    @Override
    public void b(c.g.a.f_2 um) {
        Log.i("onPrepare", "onPrepare error");
    }
}
