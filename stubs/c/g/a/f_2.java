// Stand-in for the PhotoMovie library's player (not served here): it holds the movie model, the
// renderer, the timer and the music, and plays them together.
package c.g.a;

import android.content.Context;

public class f_2 {
    /** Told about loading: a when the photos are ready, b on a failed load, c with the progress. */
    public interface c_2 {
        void a(f_2 player, int loaded, int total);

        void b(f_2 player);

        void c(f_2 player, float progress);
    }

    /** State: 0 idle, 1 loading, 2 prepared, 3 playing, 4 paused. */
    public int a;
    public a_2 b;
    public c.g.a.m.d_2 c_4;
    public c.g.a.o.a_2 d;
    public c.g.a.o.a_2.a_3 e;
    public c.g.a.j.b_2 f;
    public c_2 g;
    /** Play again from the start at the end. */
    public boolean h;

    public f_2(Context context) {
        f = new c.g.a.j.b_2();
    }

    public void j(int state) {
        a = state;
    }

    /** Starts or resumes playing a prepared or paused movie. */
    public void k() {
        if (a == 2 || a == 4) {
            if (e != null) {
                if (a == 2) e.a();
                else e.d();
            }
            a = 3;
            d.a();
            f.b();
        }
    }

    /** Pauses a playing movie. */
    public void h() {
        if (a == 3) {
            a = 4;
            d.b();
            f.c();
            if (e != null) e.b();
        }
    }

    /** Moves the movie and the song to this time (ms) and draws that frame. */
    public void c(int time) {
        d.c(time);
        f.d(time);
        i(time);
    }

    /** The timer's tick: the frame at this time is drawn. */
    public void i(int time) {
        if (c_4 != null && c_4.a != null) c_4.b(time);
        if (e != null) e.c(time);
    }

    /** The timer reached the end of the movie. */
    public void l() {
        a = 4;
        if (e != null) e.e();
        if (h) {
            c(0);
            k();
        }
    }
}
