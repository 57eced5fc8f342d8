/*
 * Launches MainActivity and checks that its gallery, camera and info buttons show their labels,
 * are shown and have click listeners.
 */
package maa.runawayaurora.filter.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maa.runawayaurora.filter.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheThreeButtonsWithTheirWords() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.gallery, R.id.camera, R.id.info};
        String[] words = {"Gallery", "Camera", "Info"};
        for (int i = 0; i < ids.length; i++) {
            Button button = activity.findViewById(ids[i]);
            assertEquals(words[i], button.getText().toString());
            // isShown holds only when the button and every ancestor are visible and attached to a
            // window.
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
    }
}
