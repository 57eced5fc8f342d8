// Stand-in for the PhotoMovie library's photo data (not served here): one photo of the movie,
// loaded into a bitmap on request.
package c.g.a.h;

import android.graphics.Bitmap;

public abstract class b_2 {
    /** Told whether the photo loaded, with the state that was asked for. */
    public interface a_2 {
        void a(b_2 photo, int state, boolean loaded);
    }

    /** The picture, once loaded. */
    public Bitmap c;

    public abstract void a(int state, a_2 callback);
}
