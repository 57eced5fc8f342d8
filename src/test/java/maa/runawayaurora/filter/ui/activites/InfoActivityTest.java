/*
 * Follows MainActivity's info button to InfoActivity, starts it with the captured intent, and
 * checks the intent each of its three buttons starts.
 */
package maa.runawayaurora.filter.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maa.runawayaurora.filter.R;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    @Test
    public void infoButtonsOpenStorePageMailChooserAndPolicy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.info).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), open.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, open).setup().get();

        info.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate link is a market URI built from the app's own package name.
        assertEquals("market://details?id=" + info.getPackageName(), rate.getDataString());

        info.findViewById(R.id.feedback).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback is wrapped in a chooser whose EXTRA_INTENT holds the send intent typed
        // message/rfc822.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());

        info.findViewById(R.id.privacy).performClick();
        Intent policy = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://policy.example/privacypolicy.html", policy.getDataString());
    }
}
