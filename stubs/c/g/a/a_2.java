// Stand-in for the PhotoMovie library's movie model (not served here): the photo source and the
// segments played one after another.
package c.g.a;

import java.util.List;

import c.g.a.n.j_2;

public class a_2 {
    public c.g.a.h.c_2 a;
    public List<j_2> b;
    public c.g.a.m.d_2 f;

    public a_2(c.g.a.h.c_2 source, List<j_2> segments) {
        a = source;
        b = segments;
    }

    /** The length of the movie in ms. */
    public int c() {
        int duration = 0;
        for (j_2 segment : b) duration += segment.c;
        return duration;
    }
}
