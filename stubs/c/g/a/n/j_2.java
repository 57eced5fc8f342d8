// Stand-in for the PhotoMovie library's movie segment (not served here): one photo held still, or
// the change from one photo to the next drawn with a transition type.
package c.g.a.n;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import c.g.a.h.b_2;

public class j_2 {
    /** Told when the segment's photos are ready. */
    public interface a_2 {
        void a(j_2 segment, boolean ready);
    }

    /** The photo shown, and the next photo (null for a still). */
    public final b_2 a, b;
    /** Length in ms. */
    public final int c;
    /** Transition type: 1 slide, 2 scale, 3 translation, 4 window, 5 left-right, 6 up-down, else fade. */
    public final int d;
    public a_2 g;

    public j_2(b_2 photo, b_2 next, int type, int duration) {
        a = photo;
        b = next;
        d = type;
        c = duration;
    }

    /** Loads the photos not loaded yet, then tells g. */
    public void p() {
        for (b_2 photo : new b_2[]{a, b}) {
            if (photo != null && photo.c == null) photo.a(2, (p, state, loaded) -> { });
        }
        if (g != null) g.a(this, a.c != null && (b == null || b.c != null));
    }

    /** Draws the segment at progress t (0 to 1). */
    public void a(Canvas canvas, float t) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        canvas.drawColor(Color.BLACK);
        if (b == null) {
            draw(canvas, a.c, 0, 0, 1, null);
            return;
        }
        switch (d) {
            case 1:
                draw(canvas, a.c, 0, 0, 1, null);
                draw(canvas, b.c, w * (1 - t), 0, 1, null);
                break;
            case 2:
                draw(canvas, a.c, 0, 0, 1 - t, null);
                draw(canvas, b.c, 0, 0, t, null);
                break;
            case 3:
                draw(canvas, a.c, w * t, 0, 1, null);
                draw(canvas, b.c, -w * (1 - t), 0, 1, null);
                break;
            case 4:
                draw(canvas, a.c, 0, 0, 1, null);
                canvas.save();
                canvas.clipRect(w / 2F * (1 - t), h / 2F * (1 - t), w - w / 2F * (1 - t), h - h / 2F * (1 - t));
                canvas.drawColor(Color.BLACK);
                draw(canvas, b.c, 0, 0, 1, null);
                canvas.restore();
                break;
            case 5:
                draw(canvas, a.c, -w * t, 0, 1, null);
                draw(canvas, b.c, w * (1 - t), 0, 1, null);
                break;
            case 6:
                draw(canvas, a.c, 0, -h * t, 1, null);
                draw(canvas, b.c, 0, h * (1 - t), 1, null);
                break;
            default:
                draw(canvas, a.c, 0, 0, 1, null);
                Paint paint = new Paint();
                paint.setAlpha((int) (255 * t));
                draw(canvas, b.c, 0, 0, 1, paint);
        }
    }

    /** Draws the photo fitted in the canvas, centred, moved by dx, dy and scaled by scale. */
    static void draw(Canvas canvas, Bitmap photo, float dx, float dy, float scale, Paint paint) {
        if (photo == null) return;
        int w = canvas.getWidth(), h = canvas.getHeight();
        float s = Math.min((float) w / photo.getWidth(), (float) h / photo.getHeight()) * scale;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-photo.getWidth() / 2F, -photo.getHeight() / 2F);
        matrix.postScale(s, s);
        matrix.postTranslate(w / 2F + dx, h / 2F + dy);
        canvas.drawBitmap(photo, matrix, paint);
    }
}
