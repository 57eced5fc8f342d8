/*
 * Tests the BackgroundRemover screen, whose pager holds a manual page (BackgroundRemoverFragment)
 * and an automatic page (BackgroundRemoverFragment2, a subclass of it). open() writes a 100 x 100
 * picture and launches the activity with its path. It then waits until both pages' RemoverViews
 * hold a result bitmap. Tests name points on the 100 x 100 grid: px() and touch() turn them into
 * bitmap and view positions, and alpha() reads the result back, whatever size the view shows.
 * Tests check erasing, undo/redo, reset, automatic removal and saving, which starts ApplyFilter.
 */
package maa.runawayaurora.filter.ui.activites;

import static maa.runawayaurora.filter.ui.activites.ApplyFilterTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.talnedor.ui.BackgroundRemoverFragment;
import app.talnedor.ui.BackgroundRemoverFragment2;
import app.talnedor.view.RemoverView;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.views.NoSlidingViewPager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundRemoverTest {
    BackgroundRemover activity;
    BackgroundRemoverFragment manual;
    BackgroundRemoverFragment2 auto;
    String path;

    /** Opens the screen on a 100x100 white PNG with a red square from 30 to 69, loaded in both pages. */
    @Before
    public void setUp() throws Exception {
        open("square.png", Bitmap.CompressFormat.PNG);
    }

    void open(String name, Bitmap.CompressFormat format) throws Exception {
        Bitmap png = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        png.eraseColor(Color.WHITE);
        for (int y = 30; y < 70; y++) for (int x = 30; x < 70; x++) png.setPixel(x, y, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(format, 100, out);
        }
        path = file.getAbsolutePath();
        activity = Robolectric.buildActivity(BackgroundRemover.class,
                new Intent().putExtra("path", path)).setup().get();
        // BackgroundRemoverFragment2 is checked first because it extends
        // BackgroundRemoverFragment, so the base-class test would match it too.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BackgroundRemoverFragment2) auto = (BackgroundRemoverFragment2) f;
            else if (f instanceof BackgroundRemoverFragment) manual = (BackgroundRemoverFragment) f;
        }
        // Tests may touch either page only after both views have a result bitmap.
        waitFor(() -> manual.drawView.getResultBitmap() != null && auto.editorView.getResultBitmap() != null);
        ((SeekBar) manual.rootView.findViewById(R.id.offset_seekbar)).setProgress(300);
        ((SeekBar) auto.rootView.findViewById(R.id.offset_seekbar)).setProgress(300);
    }

    /**
     * Same polling as ApplyFilterTest.until, with a 10 s limit.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Touches the view at the point that shows bitmap pixel (x, y); a second point drags. */
    static void touch(RemoverView view, float... xy) {
        // All events share one timestamp; the first pair is ACTION_DOWN and each later pair
        // ACTION_MOVE, so two pairs make a drag.
        long t = SystemClock.uptimeMillis();
        float s = view.scale();
        for (int i = 0; i < xy.length; i += 2) {
            // The extra half pixel hits the pixel's centre: with scale 2 and left 10, pixel 40
            // maps to 10 + 40.5 * 2 = 91.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    view.left() + (xy[i] + 0.5f) * s, view.top() + (xy[i + 1] + 0.5f) * s, 0));
        }
        // ACTION_UP closes the gesture; its position is not used by these checks.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Alpha of the picture at the place of pixel (x, y) of the 100x100 PNG. */
    static int alpha(Bitmap b, int x, int y) {
        // Integer scaling from grid to bitmap: on a 300-pixel-wide result, x = 50 reads pixel 150.
        return Color.alpha(b.getPixel(x * b.getWidth() / 100, y * b.getHeight() / 100));
    }

    /**
     * The reverse mapping in float: grid x = 40 on a 300-pixel-wide result gives 120, the bitmap
     * pixel touch() expects.
     */
    static float px(RemoverView view, int x) {
        return x * view.getResultBitmap().getWidth() / 100f;
    }

    @Test
    public void bottomBarSwitchesPages() {
        NoSlidingViewPager pager = activity.findViewById(R.id.viewPager);
        ((ViewGroup) activity.findViewById(R.id.smoothBottomBar)).getChildAt(1).performClick();
        // Child 1 moves the pager and selectedTab to page 1; child 0 moves the pager back.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activity.selectedTab);
        ((ViewGroup) activity.findViewById(R.id.smoothBottomBar)).getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void brushDragErasesAndUndoRedoStepThroughIt() {
        RemoverView view = manual.drawView;
        // The drag from (40, 50) to (60, 50) erases the grid centre but leaves (50, 35), 15 units
        // off the stroke, opaque.
        touch(view, px(view, 40), px(view, 50), px(view, 60), px(view, 50));
        assertEquals(0, alpha(view.getResultBitmap(), 50, 50));
        assertEquals(255, alpha(view.getResultBitmap(), 50, 35));
        // Undo at full alpha shows a step exists; one undo restores red and disables undo, so the
        // stroke was one step, which redo reapplies.
        assertEquals(1f, manual.rootView.findViewById(R.id.undo).getAlpha(), 0f);
        manual.rootView.findViewById(R.id.undo).performClick();
        assertEquals(Color.RED, view.getResultBitmap().getPixel((int) px(view, 50), (int) px(view, 50)));
        assertFalse(manual.rootView.findViewById(R.id.undo).isEnabled());
        manual.rootView.findViewById(R.id.redo).performClick();
        assertEquals(0, alpha(view.getResultBitmap(), 50, 50));
    }

    @Test
    public void magicTapOnWhiteClearsWhiteAndKeepsRed() {
        RemoverView view = manual.drawView;
        // In magic mode a tap on white at (5, 5) also clears distant white such as (10, 90), while
        // the red centre stays.
        manual.magicView.performClick();
        touch(view, px(view, 5), px(view, 5));
        assertEquals(0, alpha(view.getResultBitmap(), 10, 90));
        assertEquals(Color.RED, view.getResultBitmap().getPixel((int) px(view, 50), (int) px(view, 50)));
    }

    @Test
    public void resetBringsThePictureBack() {
        RemoverView view = auto.editorView;
        touch(view, px(view, 50), px(view, 50));
        // Reset after the centre tap must restore full alpha and leave no step to undo.
        auto.rootView.findViewById(R.id.reset).performClick();
        assertEquals(255, alpha(view.getResultBitmap(), 50, 50));
        assertFalse(auto.rootView.findViewById(R.id.undo).isEnabled());
    }

    @Test
    public void autoRemovalKeepsTheSquareAndClearsTheWhite() throws Exception {
        auto.rootView.findViewById(R.id.auto).performClick();
        // Waits for the result and for the remover dialog to close, so the view holds the final
        // picture.
        waitFor(() -> auto.resultBitmap != null && !auto.remover.isShowing());
        Bitmap result = auto.editorView.getResultBitmap();
        assertEquals(0, alpha(result, 5, 5));
        assertEquals(0, alpha(result, 90, 50));
        assertEquals(Color.RED, result.getPixel((int) px(auto.editorView, 50), (int) px(auto.editorView, 50)));
    }

    @Test
    public void autoRemovalFailureShowsTheToast() throws Exception {
        // Clearing the page's bitmap makes removal fail, which must show auto_not_working and
        // close the dialog.
        auto.bitmap = null;
        auto.rootView.findViewById(R.id.auto).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.auto_not_working), toastText());
        assertFalse(auto.remover.isShowing());
    }

    @Test
    public void saveThatCannotWriteClosesTheLoaderWithAToast() throws Exception {
        File cache = activity.getCacheDir();
        try (Stream<Path> files = Files.walk(cache.toPath())) {
            // Reverse order deletes files before the folders holding them; a plain file then takes
            // the cache path, so nothing can be written inside it.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        assertTrue(cache.createNewFile());
        auto.rootView.findViewById(R.id.save).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.something_went_wrong), toastText());
        assertFalse(auto.remover.isShowing());
    }

    @Test
    public void saveOnEitherPageOpensTheEditorWithTheCutoutOfAJpegPhoto() throws Exception {
        // JPEG has no alpha, so any transparency in the saved cutout comes from the editing.
        open("photo.jpg", Bitmap.CompressFormat.JPEG);
        // getNextStartedActivity consumes each intent, so each page's pass sees only the one its
        // save started.
        for (BackgroundRemoverFragment page : new BackgroundRemoverFragment[] {manual, auto}) {
            page.magicView.performClick();
            touch(page.drawView, px(page.drawView, 5), px(page.drawView, 5));
            page.rootView.findViewById(R.id.save).performClick();
            // One-element array lets the lambda keep the intent it found.
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(ApplyFilter.class.getName(), next[0].getComponent().getClassName());
            assertEquals(path, next[0].getStringExtra("path"));
            // The saved "no_bg" file is sampled every 7 pixels and must match the view's result
            // pixel for pixel in transparency.
            byte[] png = Files.readAllBytes(new File(next[0].getStringExtra("no_bg")).toPath());
            Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
            Bitmap shown = page.drawView.getResultBitmap();
            for (int y = 0; y < shown.getHeight(); y += 7) for (int x = 0; x < shown.getWidth(); x += 7) {
                assertEquals(Color.alpha(shown.getPixel(x, y)) == 0, Color.alpha(saved.getPixel(x, y)) == 0);
            }
            assertEquals(0, alpha(saved, 5, 5));
            assertEquals(255, alpha(saved, 50, 50));
        }
    }
}
