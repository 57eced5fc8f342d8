// Stand-in for the PhotoMovie library's preview renderer (not served here): draws each frame into
// a bitmap of the view's size and shows it on the view.
package c.g.a.m;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.hw.photomovie.render.GLTextureView;

public class c_2 extends a_2 {
    public final GLTextureView c;
    public Bitmap d;

    public c_2(GLTextureView view) {
        c = view;
    }

    @Override
    public void b(int time) {
        if (c.getWidth() == 0 || c.getHeight() == 0) return;
        if (d == null || d.getWidth() != c.getWidth() || d.getHeight() != c.getHeight()) {
            d = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        }
        a(new Canvas(d), time);
        c.a(d);
    }
}
