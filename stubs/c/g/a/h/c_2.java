// Stand-in for the PhotoMovie library's photo source (not served here): the photos of the movie
// and the count of those loaded, reported to its listener.
package c.g.a.h;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class c_2 implements b_2.a_2 {
    /** a when every asked photo has answered (with the failed ones), b with the progress. */
    public interface a_2 {
        void a(c_2 source, int loaded, List<b_2> failed);

        void b(c_2 source, int loaded, int total);
    }

    /** Photos asked again after a failed load. */
    public final Set<b_2> a = new HashSet<>();
    /** Photos loaded, in the order they finished. */
    public final List<b_2> b = new ArrayList<>();
    /** Photos that failed, with the state that was asked for. */
    public final Map<b_2, Integer> c = new HashMap<>();
    public a_2 d;
    /** Count of photos loaded. */
    public final AtomicInteger e = new AtomicInteger();
    /** Count of photos the listener waits for. */
    public int f;
    public final List<b_2> g;

    public c_2(List<b_2> photos) {
        g = photos;
    }

    public int f() {
        return g.size();
    }

    public b_2 d(int index) {
        return g.get(index);
    }

    @Override
    public void a(b_2 photo, int state, boolean loaded) {
        a.remove(photo);
        if (loaded) {
            b.add(photo);
            e.incrementAndGet();
        } else {
            c.put(photo, state);
        }
        if (d != null) {
            d.b(this, e.get(), f);
            if (e.get() + c.size() == f) d.a(this, e.get(), new ArrayList<>(c.keySet()));
        }
    }
}
