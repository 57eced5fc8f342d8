/*
 * Tests the ApplyFilter screen under Robolectric with native graphics. Each test calls open(),
 * which writes two PNGs to the cache and launches the activity with their paths as the "path" and
 * "no_bg" extras. open() then idles the main looper until the layout is built. After that the test
 * clicks, touches or delivers results, and checks views and public fields, reading them directly
 * or by name through field(). until() and idle() let posted work finish before each assertion.
 * GpuRendererShadow.image() reads back the bitmap handed to the GPU view, so tests can compare it
 * with the activity's own.
 */
package maa.runawayaurora.filter.ui.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import maa.runawayaurora.filter.GlEs2ActivityManagerShadow;
import maa.runawayaurora.filter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The GPUImage package is instrumented because its views are not SDK classes, and Robolectric can
 * only shadow classes it instruments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {GlEs2ActivityManagerShadow.class, GpuRendererShadow.class},
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class ApplyFilterTest {
    // Names of public SeekBar fields, read by reflection; index t pairs BARS[t] with VALUES[t] and
    // ROW[t], so the three arrays must keep the same order and length.
    static final String[] BARS = {"hueSeekBar", "vibranceSeekBar", "brightnessSeekBar", "contrastSeekBar",
            "saturationSeekBar", "distanceSeekBar", "slopeHazeSeekBar", "temperatureSeekBar", "shadowSeekBar",
            "sharpenSeekBar"};
    static final String[] VALUES = {"hueValue", "vibranceValue", "brightnessValue", "contrastValue",
            "saturationValue", "distanceValue", "hazeValue", "temperatureValue", "shadowValue", "sharpenValue"};
    /** Row of the adjust strip that shows each bar above. */
    static final int[] ROW = {0, 1, 2, 3, 4, 5, 5, 6, 7, 8};

    // Runs only the main-looper tasks already due; work posted with a delay waits, which is why
    // open() also calls idleFor.
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Checks the condition, then idles the looper and sleeps 20 ms so other threads can post
    // results; fails with "timed out" once 15 s pass without it turning true.
    static void until(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /** A 200 x 200 PNG of one colour with a centred 100 x 100 square of another. */
    static File png(String name, int outer, int inner) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(outer);
        // Fills x and y from 50 to 149, the middle 100 x 100; passing the same colour twice gives
        // a plain image.
        for (int x = 50; x < 150; x++) for (int y = 50; y < 150; y++) b.setPixel(x, y, inner);
        // The nanoTime prefix gives each call its own file even when a name repeats.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality value, so decoding gives back the exact
            // colours and the transparent border.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** ApplyFilter on a blue original and a red cutout, loaded and laid out. */
    static ApplyFilter open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyFilter.class)
                .putExtra("path", png("original.png", Color.BLUE, Color.BLUE).getPath())
                .putExtra("no_bg", png("cutout.png", Color.TRANSPARENT, Color.RED).getPath());
        ApplyFilter a = Robolectric.buildActivity(ApplyFilter.class, intent).setup().get();
        // Polls until bottomMenuLayout is assigned, which the layout checks in the tests need.
        until(() -> a.bottomMenuLayout != null);
        // Then runs one more second of looper time so callbacks posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    // Sends v one MotionEvent whose pointers come from xy in (x, y) pairs with ids 0, 1, and so
    // on; four values give two pointers, (xy[0], xy[1]) as id 0 and (xy[2], xy[3]) as id 1.
    static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The utility library's toasts carry their own view. */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    // getField sees only public fields, so every name in BARS and VALUES must be a public
    // ApplyFilter member, or NoSuchFieldException fails the test.
    static Object field(ApplyFilter a, String name) throws Exception {
        return ApplyFilter.class.getField(name).get(a);
    }

    @Test
    public void opensTheCutoutOverTheBundledBackground() throws Exception {
        ApplyFilter a = open();
        // The cutout's centre comes from the red square and pixel (1, 1) from the transparent
        // border.
        Bitmap cutout = ((BitmapDrawable) a.foregroundView.getDrawable()).getBitmap();
        assertEquals(Color.RED, cutout.getPixel(cutout.getWidth() / 2, cutout.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, cutout.getPixel(1, 1));
        // assertSame requires the very bitmap the activity keeps to be the one the GPU view holds,
        // not an equal copy.
        assertSame(a.backgroundBitmap, GpuRendererShadow.image(a.backgroundView));
        assertTrue(a.bottomMenuLayout.getLayoutParams().width > 0);
        assertEquals(a.bottomMenuLayout.getLayoutParams().width, a.bottomMenuLayout.getLayoutParams().height);
        assertEquals(View.GONE, a.waveProgress.getVisibility());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void withoutACutoutTheScreenClosesWithAToast() throws Exception {
        // Only "path" is set; with no "no_bg" extra the activity must finish and show the generic
        // error toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyFilter.class)
                .putExtra("path", png("original.png", Color.BLUE, Color.BLUE).getPath());
        ApplyFilter a = Robolectric.buildActivity(ApplyFilter.class, intent).setup().get();
        until(a::isFinishing);
        assertEquals(a.getString(R.string.something_went_wrong), toastText());
    }

    @Test
    public void dragPinchAndTwistThroughTheWindowMoveTheCutout() throws Exception {
        ApplyFilter a = open();
        // Events go to the decor view so they pass through the window's normal dispatch to
        // whatever handles touches on the cutout.
        View v = a.foregroundView, window = a.getWindow().getDecorView();
        int[] at = new int[2];
        ((View) v.getParent()).getLocationInWindow(at);
        // Cutout centre in window coordinates: the parent's window position plus the view's left
        // and top plus half its size.
        float x = at[0] + v.getLeft() + v.getWidth() / 2f, y = at[1] + v.getTop() + v.getHeight() / 2f;
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_MOVE, x += 40, y += 25);
        assertEquals(40, v.getTranslationX(), 0.01);
        assertEquals(25, v.getTranslationY(), 0.01);
        // Pointer index 1 goes down 30 px right of the first, so the pinch starts with a 30 px
        // span at 0 degrees.
        touch(window, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 30, y);
        // Span 30 to 60 doubles the scale; the angle goes from 0 to 90 degrees, because y grows
        // downward, which matches a positive (clockwise) View rotation.
        touch(window, MotionEvent.ACTION_MOVE, x, y, x, y + 60);
        assertEquals(2, v.getScaleX(), 0.01);
        assertEquals(90, v.getRotation(), 0.01);
        // already scaled and turned: spreading from 60 to 90 px while turning by 30 degrees
        double turned = Math.toRadians(120);
        touch(window, MotionEvent.ACTION_MOVE, x, y, x + 90 * (float) Math.cos(turned), y + 90 * (float) Math.sin(turned));
        // Scale 2 * 90 / 60 = 3; rotation 90 + 30 = 120.
        assertEquals(3, v.getScaleX(), 0.01);
        assertEquals(120, v.getRotation(), 0.01);
        // Lifting pointer 1 leaves one finger at (x, y), so the next move is a plain drag again.
        touch(window, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x, y, x + 90 * (float) Math.cos(turned), y + 90 * (float) Math.sin(turned));
        touch(window, MotionEvent.ACTION_MOVE, x + 10, y - 20);
        // Drag of (10, -20) adds to the earlier translation: 40 + 10 = 50 and 25 - 20 = 5.
        assertEquals(50, v.getTranslationX(), 0.01);
        assertEquals(5, v.getTranslationY(), 0.01);
    }

    @Test
    public void switchModeTogglesIconAndTint() throws Exception {
        ApplyFilter a = open();
        a.switchModeButton.performClick();
        assertTrue(a.switchedMode);
        // Drawables are compared by ConstantState because getDrawable builds a new Drawable on
        // each call, while drawables from the same resource share state.
        assertSame(a.getDrawable(R.drawable.enable).getConstantState(), a.switchModeButton.getDrawable().getConstantState());
        assertNull(ImageViewCompat.getImageTintList(a.foregroundView));
        a.switchModeButton.performClick();
        assertFalse(a.switchedMode);
        assertSame(a.getDrawable(R.drawable.disable).getConstantState(), a.switchModeButton.getDrawable().getConstantState());
        assertEquals(a.getColor(R.color.runawayColor), ImageViewCompat.getImageTintList(a.foregroundView).getDefaultColor());
    }

    @Test
    public void tabsShowTheBackgroundOrTheEditMenu() throws Exception {
        ApplyFilter a = open();
        // Child 1 of the bottom bar shows the edit menu and child 0 the background menu; each
        // hides the other.
        a.bottomBar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, a.editMenu.getVisibility());
        assertEquals(View.GONE, a.bgMenu.getVisibility());
        a.bottomBar.getChildAt(0).performClick();
        assertEquals(View.GONE, a.editMenu.getVisibility());
        assertEquals(View.VISIBLE, a.bgMenu.getVisibility());
    }

    @Test
    public void eachToolShowsItsOwnSliderThatDrivesOnlyItsValue() throws Exception {
        ApplyFilter a = open();
        RecyclerView strip = a.adjustRecyclerView;
        a.bottomBar.getChildAt(1).performClick();
        // The strip is measured and laid out by hand at 1000 x 200 so view holders exist;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 200);
        for (int t = 0; t < BARS.length; t++) {
            // Tapping row 5 (t = 5 or 6) must show both distanceSeekBar and slopeHazeSeekBar,
            // since both map to that row.
            strip.findViewHolderForAdapterPosition(ROW[t]).itemView.performClick();
            for (int b = 0; b < BARS.length; b++) {
                boolean shown = ROW[b] == ROW[t];
                assertEquals(BARS[b] + " after tapping row " + ROW[t], shown ? View.VISIBLE : View.GONE,
                        ((SeekBar) field(a, BARS[b])).getVisibility());
            }
            // Snapshot of all value fields, so the check below can prove that moving bar t changed
            // only VALUES[t].
            Object[] before = new Object[VALUES.length];
            for (int v = 0; v < VALUES.length; v++) before[v] = field(a, VALUES[v]);
            GPUImageFilter filter = a.backgroundView.getFilter();
            int progress = t == 0 ? 200 : 70;
            ((SeekBar) field(a, BARS[t])).setProgress(progress);
            for (int v = 0; v < VALUES.length; v++) {
                // The moved value is unboxed through Number so it matches the int progress
                // whatever numeric type the field has; every other value must equal its snapshot.
                assertEquals(VALUES[v], v == t ? progress : before[v],
                        v == t ? ((Number) field(a, VALUES[v])).intValue() : field(a, VALUES[v]));
            }
            // Distance (t = 5) and haze (t = 6) write to their own labels; every other tool uses
            // the shared valueText.
            TextView text = t == 5 ? a.distanceText : t == 6 ? a.slopeHazeText : a.valueText;
            assertEquals(String.valueOf(progress), text.getText().toString());
            // Each bar move must leave a different filter object on the background view.
            assertNotSame(filter, a.backgroundView.getFilter());
        }
        // Brightness has a floor: a bar at 11 or less snaps to 0 and keeps the last value.
        a.brightnessSeekBar.setProgress(5);
        assertEquals(0, a.brightnessSeekBar.getProgress());
        // 70 is what t = 2 set on the brightness bar in the loop.
        assertEquals(70, a.brightnessValue, 0);
    }

    @Test
    public void addedBackgroundReplacesTheBackgroundAndCancelShowsToast() throws Exception {
        ApplyFilter a = open();
        a.addBgButton.performClick();
        // The add button starts an activity for result; its intent is reused to deliver both
        // replies below.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Bitmap before = a.backgroundBitmap;
        Uri green = Uri.fromFile(png("green.png", Color.GREEN, Color.GREEN));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(green));
        // The bitmap is replaced after the result is handled, so the test polls until the
        // reference changes.
        until(() -> a.backgroundBitmap != before);
        assertEquals(Color.GREEN, a.backgroundBitmap.getPixel(5, 5));
        assertSame(a.backgroundBitmap, GpuRendererShadow.image(a.backgroundView));
        // A cancelled result with no data must leave the background as it is and raise only the
        // no_img_selected toast.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(a.getString(R.string.no_img_selected), toastText());
    }

    @Test
    public void failedWebBackgroundLeavesTheScreenAsItWas() throws Exception {
        ApplyFilter a = open();
        Bitmap before = a.backgroundBitmap;
        RecyclerView strip = a.bgRecyclerView;
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        // A failure changes nothing that could be polled for, so the test idles the looper for a
        // fixed 3 s before checking.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        // The activity's bitmap and the GPU view's image must both still be the exact objects from
        // before the tap.
        assertSame(before, a.backgroundBitmap);
        assertSame(before, GpuRendererShadow.image(a.backgroundView));
    }
}
