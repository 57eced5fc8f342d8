// Stand-in for the PhotoMovie library's movie renderer (not served here): draws the frame of the
// model at a time, the segment playing then at its progress.
package c.g.a.m;

import android.graphics.Canvas;

import c.g.a.n.j_2;

public abstract class d_2 {
    public c.g.a.a_2 a;

    public void e(c.g.a.a_2 model) {
        a = model;
    }

    /** Draws the frame at this time (ms) to the renderer's output. */
    public abstract void b(int time);

    public void a(Canvas canvas, int time) {
        for (int i = 0; i < a.b.size(); i++) {
            j_2 segment = a.b.get(i);
            if (time < segment.c || i == a.b.size() - 1) {
                segment.a(canvas, Math.min(1F, (float) time / segment.c));
                return;
            }
            time -= segment.c;
        }
    }
}
