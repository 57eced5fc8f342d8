// Stand-in for the PhotoMovie library (not served here): the player's listener of the photo
// source; when the photos are loaded the player is prepared at the first frame.
package c.g.a;

import java.util.List;

import c.g.a.h.c_2;

public class b_2 implements c_2.a_2 {
    public final f_2 a;

    public b_2(f_2 player) {
        a = player;
    }

    @Override
    public void a(c_2 source, int loaded, List<c.g.a.h.b_2> failed) {
        if (failed != null && !failed.isEmpty()) {
            a.j(0);
            if (a.g != null) a.g.b(a);
            return;
        }
        a.j(2);
        a.c(0);
        if (a.g != null) a.g.a(a, loaded, source.f());
    }

    @Override
    public void b(c_2 source, int loaded, int total) {
        if (a.g != null) a.g.c(a, 0.95F * loaded / total);
    }
}
