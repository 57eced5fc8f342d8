// Stand-in for the PhotoMovie library's movie recorder (not served here): the output settings and
// the thread the recording runs on.
package c.g.a.l;

import android.content.Context;
import android.os.HandlerThread;

public class c_2 {
    /** Told a with the result at the end (on the main looper), b with the frames written so far. */
    public interface b_2 {
        void a(boolean success);

        void b(int written, int total);
    }

    public c.g.a.m.b_2 b;
    /** Set once the output is configured. */
    public boolean c_4;
    public final HandlerThread d;
    /** The song file added after the frames. */
    public String e;
    /** Width, height, bit rate, frame rate and key frame interval. */
    public int h, i, j, k, l;
    /** The output file. */
    public String s;

    public c_2(Context context) {
        d = new HandlerThread("MovieRecorder");
        d.start();
    }
}
