/*
 * Drives ApplyFilter's save sheet under Robolectric with a GL ES 2.0 shadow and a GPU renderer
 * shadow: saving as a photo, the rate prompt that follows it, and creating a video. Saved files
 * are found through the media-scan broadcasts the activity sends, and helpers from ApplyFilterTest
 * open the screen, poll for conditions and read toasts.
 */
package maa.runawayaurora.filter.ui.activites;

import static maa.runawayaurora.filter.ui.activites.ApplyFilterTest.open;
import static maa.runawayaurora.filter.ui.activites.ApplyFilterTest.toastText;
import static maa.runawayaurora.filter.ui.activites.ApplyFilterTest.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import maa.runawayaurora.filter.GlEs2ActivityManagerShadow;
import maa.runawayaurora.filter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {GlEs2ActivityManagerShadow.class, GpuRendererShadow.class},
        instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class ApplyFilterSaveTest {

    // Copies every broadcast the application sent and keeps only media-scan requests, in the order
    // sent; each one's data path is a saved file.
    static List<Intent> scans() {
        List<Intent> scans = new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
        scans.removeIf(i -> !Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()));
        return scans;
    }

    /** Taps save, then the sheet's entry with the given id. */
    static void choose(ApplyFilter a, int id) {
        a.saveButton.performClick();
        a.exportDialogHelper.bottomSheet.findViewById(id).performClick();
    }

    static Intent createVideo(ApplyFilter a) throws Exception {
        choose(a, R.id.createVideo);
        // until polls until a start appears; peek leaves the intent queued for the next line to
        // take.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ToVideoActivity.class.getName(), started.getComponent().getClassName());
        // By then the loading sheet must be closed and a non-empty file written at the "frame"
        // path.
        assertFalse(a.loadingDialog.isShowing());
        assertTrue(new File(started.getStringExtra("frame")).length() > 0);
        return started;
    }

    // Sum of absolute channel differences, ignoring alpha; for example, (10,20,30) against
    // (13,18,30) gives 3 + 2 + 0 = 5.
    static int distance(int c1, int c2) {
        return Math.abs(Color.red(c1) - Color.red(c2)) + Math.abs(Color.green(c1) - Color.green(c2))
                + Math.abs(Color.blue(c1) - Color.blue(c2));
    }

    @Test
    public void saveAsPhotoWritesTheCutoutOverTheBackgroundAndAsksForARatingUntilRated() throws Exception {
        ApplyFilter a = open();
        a.switchModeButton.performClick();
        // Two taps on save still leave the sheet showing, so a second tap does not close it.
        a.saveButton.performClick();
        a.saveButton.performClick();
        assertTrue(a.exportDialogHelper.isShowing());
        a.exportDialogHelper.bottomSheet.findViewById(R.id.saveAsPhoto).performClick();
        // The rate sheet appears only once saving is done, so waiting for it also waits for the
        // save.
        until(() -> a.imageSaver.isShowing());
        File saved = new File(scans().get(0).getData().getPath());
        assertTrue(saved.getPath().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The centre has to be exactly red from the cutout, while the corner comes from the
        // background within 24 summed channel steps.
        assertEquals(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertTrue(distance(a.backgroundBitmap.getPixel(0, 0), picture.getPixel(0, 0)) < 24);
        assertEquals(a.getString(R.string.img_saved), toastText());

        // Rating stores isRated in SPUtils, starts a VIEW intent and closes the sheet.
        a.imageSaver.bottomSheet.findViewById(R.id.rate).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("isRated"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(a.imageSaver.isShowing());

        // After rating, a second save still produces a second scan, but once loading ends the rate
        // sheet stays hidden.
        choose(a, R.id.saveAsPhoto);
        until(() -> scans().size() == 2);
        until(() -> !a.loadingDialog.isShowing());
        assertFalse(a.imageSaver.isShowing());
    }

    @Test
    public void notNowClosesTheRateDialogWithoutRating() throws Exception {
        ApplyFilter a = open();
        // With a null callback there is nothing to finish, so the activity stays open after "not
        // now".
        a.imageSaver.showRateDialog(null);
        a.imageSaver.bottomSheet.findViewById(R.id.not_now).performClick();
        assertFalse(a.imageSaver.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean("isRated"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void createVideoOpensTheVideoScreenWithFrameAndOriginal() throws Exception {
        Intent started = createVideo(open());
        Bitmap original = BitmapFactory.decodeFile(started.getStringExtra("originalPath"));
        // The original is written as a file whose first pixel stays close to blue.
        assertTrue(distance(Color.BLUE, original.getPixel(0, 0)) < 24);
    }

    @Test
    public void createVideoWithABlankImagePathStillClosesTheLoadingSheet() throws Exception {
        ApplyFilter a = open();
        // A blank path must still lead to the video screen with the loading sheet closed.
        a.imagePath = "";
        createVideo(a);
    }

    @Test
    public void createVideoWithAnUnreadableOriginalStillClosesTheLoadingSheet() throws Exception {
        ApplyFilter a = open();
        // The assertion ensures the original existed before it was deleted; the helper still
        // expects the video screen to start.
        assertTrue(new File(a.imagePath).delete());
        createVideo(a);
    }
}
