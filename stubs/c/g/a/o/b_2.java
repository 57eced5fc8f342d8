// Stand-in for the PhotoMovie library's movie timer (not served here): ticks on the main looper
// every 40 ms while running and tells the player the elapsed time, then the end.
package c.g.a.o;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class b_2 implements a_2, Runnable {
    public final c.g.a.a_2 a;
    public c.g.a.f_2 b;
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Elapsed time when stopped; the uptime of time 0 while running (-1 when stopped). */
    public int d;
    public long e = -1;

    public b_2(c.g.a.a_2 model) {
        a = model;
    }

    @Override
    public void a() {
        if (e < 0) {
            e = SystemClock.uptimeMillis() - d;
            c.post(this);
        }
    }

    @Override
    public void b() {
        if (e >= 0) {
            d = (int) (SystemClock.uptimeMillis() - e);
            e = -1;
            c.removeCallbacks(this);
        }
    }

    @Override
    public void c(int time) {
        d = time;
        if (e >= 0) e = SystemClock.uptimeMillis() - time;
    }

    @Override
    public void run() {
        if (b == null || e < 0) return;
        int time = (int) (SystemClock.uptimeMillis() - e);
        if (time >= a.c()) {
            e = -1;
            d = a.c();
            b.i(d);
            b.l();
            return;
        }
        b.i(time);
        c.postDelayed(this, 40);
    }
}
