// Stand-in for the on-device segmentation engine ("MLAutoBackgroundRemover") that the automatic
// background removal runs; no served package runs a segmentation model here. It computes the mask
// from the picture itself: the background is every pixel connected to the border whose colour is
// near the border's average colour (a plain flood fill); those pixels become transparent.
package app.photopicker;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;

public final class MLAutoBackgroundRemover {
    /** Largest difference of red, green or blue from the border colour that still counts as background. */
    public static final int TOLERANCE = 40;

    public static void removeBackground(Bitmap input, RemoverListener listener) {
        if (input == null) {
            listener.onFailure(new IllegalArgumentException("no picture"));
            return;
        }
        int w = input.getWidth();
        int h = input.getHeight();
        int[] px = new int[w * h];
        input.getPixels(px, 0, w, 0, 0, w, h);
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < px.length; i++) {
            if (isBorder(i, w, h)) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                n++;
            }
        }
        int border = Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
        boolean[] background = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < px.length; i++) {
            if (isBorder(i, w, h) && near(px[i], border)) {
                background[i] = true;
                queue.add(i);
            }
        }
        int count = queue.size();
        while (!queue.isEmpty()) {
            int i = queue.poll();
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < px.length && !background[j] && near(px[j], border)) {
                    background[j] = true;
                    queue.add(j);
                    count++;
                }
            }
        }
        if (count == px.length) {
            listener.onFailure(new IllegalStateException("no subject found"));
            return;
        }
        for (int i = 0; i < px.length; i++) {
            if (background[i]) {
                px[i] = Color.TRANSPARENT;
            }
        }
        listener.onSuccess(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
    }

    static boolean isBorder(int i, int w, int h) {
        int x = i % w;
        int y = i / w;
        return x == 0 || y == 0 || x == w - 1 || y == h - 1;
    }

    static boolean near(int c, int border) {
        return Math.abs(Color.red(c) - Color.red(border)) <= TOLERANCE
                && Math.abs(Color.green(c) - Color.green(border)) <= TOLERANCE
                && Math.abs(Color.blue(c) - Color.blue(border)) <= TOLERANCE;
    }
}
