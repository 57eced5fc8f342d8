/*
 * Exercises RemoverView's touch erasing on a grey bitmap in a view ten times its size: taps in
 * view coordinates clear pixels of getResultBitmap(), through a round brush, a brush raised by an
 * offset, or a colour threshold. Undo and redo state is read through a listener that records the
 * last flags reported. With editing off, a drag pans the picture instead of erasing.
 */
package app.talnedor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoverViewTest {
    RemoverView view;
    /**
     * Last values reported by the listener; they stay false until the view reports a change.
     */
    boolean canUndo, canRedo;

    /** A 10x10 grey picture shown in a 100x100 view: one bitmap pixel is 10 view pixels. */
    @Before
    public void setUp() {
        view = new RemoverView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(100, 100, 100));
        // These two corners differ from the grey only in red, by 30 and by 31, which puts one on
        // each side of a threshold of 30.
        bitmap.setPixel(0, 0, Color.rgb(130, 100, 100));
        bitmap.setPixel(9, 9, Color.rgb(131, 100, 100));
        view.setImageBitmap(bitmap);
        view.setUndoRedoListener(new RemoverView.UndoRedoListener() {
            public void onUndoStateChanged(boolean b) { canUndo = b; }
            public void onRedoStateChanged(boolean b) { canRedo = b; }
        });
        view.setRadius(10);
    }

    void tap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point make a single dab with no movement.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    boolean cleared(int x, int y) {
        return Color.alpha(view.getResultBitmap().getPixel(x, y)) == 0;
    }

    @Test
    public void brushErasesAtTheFingerMovedUpByTheOffset() {
        // Offset 30 moves the dab from view (55,85) up to (55,55), which is bitmap pixel (5,5);
        // row 8, under the finger itself, stays.
        view.setOffset(30);
        tap(55, 85);
        assertTrue(cleared(5, 5));
        assertFalse(cleared(5, 8));
    }

    @Test
    public void radiusEdgeIsErasedAndBeyondIsKept() {
        // Radius 20 view pixels is 2 bitmap pixels: from the centre (5.5,5.5), pixel (7,5) is 2.0
        // away and erased, (8,5) is 3.0 away and kept, and (7,7) is about 2.83 away and kept.
        view.setRadius(20);
        tap(55, 55);
        assertTrue(cleared(7, 5));
        assertFalse(cleared(8, 5));
        assertFalse(cleared(7, 7));
    }

    @Test
    public void thresholdClearsColoursUpToItsValue() {
        view.setMode(2);
        view.setThreshold(30);
        tap(55, 55);
        // Pixel (3,3) lies outside the one-pixel brush yet is cleared, so this mode reaches beyond
        // the dab by colour: (0,0), 30 away in red, goes, while (9,9), 31 away, stays.
        assertTrue(cleared(3, 3));
        assertTrue(cleared(0, 0));
        assertFalse(cleared(9, 9));
    }

    @Test
    public void historyStartsEmptyAndANewEraseDropsRedo() {
        // Undo and redo on an empty history leave both flags false and the picture untouched.
        view.undo();
        view.redo();
        assertFalse(canUndo || canRedo);
        assertFalse(cleared(5, 5));
        tap(55, 55);
        view.undo();
        assertTrue(canRedo);
        assertFalse(cleared(5, 5));
        // The tap after an undo becomes new history, which empties redo.
        tap(15, 15);
        assertTrue(canUndo);
        assertFalse(canRedo);
    }

    @Test
    public void zoomModePansInsteadOfErasing() {
        view.setEditable(false);
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 70, 50, 0));
        // A 20-pixel drag to the right moves the image's left edge by 20 view pixels.
        assertEquals(20f, view.left(), 0.01f);
        assertFalse(cleared(5, 5) || canUndo);
    }
}
