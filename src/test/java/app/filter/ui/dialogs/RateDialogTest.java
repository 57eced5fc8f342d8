/*
 * Checks that the rate sheet, given an ExportCallbackWrapper around a video-export callback,
 * closes itself and finishes the video activity whichever of its two buttons is tapped.
 */
package app.filter.ui.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.ui.listeners.ExportCallbackWrapper;
import app.ui.listeners.VideoExportCallback;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.MainActivity;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    @Test
    public void withAnExportCallbackEitherButtonAlsoFinishesTheVideoScreen() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int button : new int[] {R.id.not_now, R.id.rate}) {
            // A fresh video activity is built for each button so the second pass can't see the
            // first one's finishing state; it is only built, not set up, since only isFinishing is
            // read.
            ToVideoActivity video = Robolectric.buildActivity(ToVideoActivity.class).get();
            // The main activity is passed as both constructor arguments.
            RateDialog dialog = new RateDialog(host, host);
            dialog.showRateDialog(new ExportCallbackWrapper(new VideoExportCallback(video, null, null)));
            dialog.bottomSheet.findViewById(button).performClick();
            assertTrue(video.isFinishing());
            assertFalse(dialog.isShowing());
        }
    }
}
