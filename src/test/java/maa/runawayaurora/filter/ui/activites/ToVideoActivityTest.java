package maa.runawayaurora.filter.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.UriUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToVideoActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    File original, frame;

    @Before
    public void setUp() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        original = png("original.png", Color.RED);
        frame = png("frame.png", Color.BLUE);
    }

    File png(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    ToVideoActivity open() throws InterruptedException {
        Intent intent = new Intent(app, ToVideoActivity.class)
                .putExtra("frame", frame.getPath()).putExtra("originalPath", original.getPath());
        ToVideoActivity activity = Robolectric.buildActivity(ToVideoActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && activity.glTextureView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void openingPreparesSixPhotosAndPlaysThePreview() throws Exception {
        ToVideoActivity activity = open();
        assertEquals(6, activity.movieModel.a.b.size());
        assertEquals(3, activity.photoMovie.a);
        assertTrue(activity.photoMovie.f.a.isPlaying());
        assertEquals(View.VISIBLE, activity.glTextureView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap shown = activity.glTextureView.a;
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
