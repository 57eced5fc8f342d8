// Stand-in for the PhotoMovie library's offscreen renderer used for export (not served here):
// draws each frame into the bitmap c that the recorder sizes and reads.
package c.g.a.m;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class b_2 extends a_2 {
    /** The preview renderer this one draws beside. */
    public final c_2 b;
    public Bitmap c;

    public b_2(c_2 preview) {
        b = preview;
    }

    @Override
    public void b(int time) {
        a(new Canvas(c), time);
    }
}
