/*
 * Tests ToVideoActivity, opened with a red "originalPath" PNG and a blue "frame" PNG. setUp makes
 * every MediaPlayer report a 20 s duration. open() launches the activity and waits for
 * glTextureView to appear. Tests then work the transition list, the song picker and setSong, the
 * resolution of downloads documents, the export, and the banner. Song results arrive through
 * receiveResult or direct onActivityResult calls with request code 1032, and outcomes are read
 * from public fields and toasts.
 */
package maa.runawayaurora.filter.ui.activites;

import static org.junit.Assert.assertArrayEquals;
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.adapters.TransitionAdapter;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.shadows.ShadowActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.UriUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToVideoActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    File original, frame;

    @Before
    public void setUp() throws IOException {
        // MediaInfo(20000, 0) gives any data source a 20000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        original = png("original.png", Color.RED);
        frame = png("frame.png", Color.BLUE);
    }

    File png(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // One solid colour, so the centre pixel of any frame tells which photo it shows.
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Writes a 3-byte file and first creates missing parent folders; later checks compare these
     * bytes.
     */
    File file(File dir, String name) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /**
     * Idles first so a toast posted by the last action is in place before it is read.
     */
    String toast() {
        idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ToVideoActivity open() throws InterruptedException {
        Intent intent = new Intent(app, ToVideoActivity.class)
                .putExtra("frame", frame.getPath()).putExtra("originalPath", original.getPath());
        ToVideoActivity activity = Robolectric.buildActivity(ToVideoActivity.class, intent).setup().get();
        // Tries up to 250 times at 20 ms, about 5 s, then returns either way; each test's own
        // checks catch a view that never appeared.
        for (int i = 0; i < 250 && activity.glTextureView.getVisibility() != View.VISIBLE; i++) {
            idle();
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
        // After 100 ms of looper time the preview's centre must be red, the colour of the
        // original, not the blue frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Bitmap shown = activity.glTextureView.a;
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void tappingSlideHighlightsItAndRebuildsTheMovieWithItsType() throws Exception {
        ToVideoActivity activity = open();
        RecyclerView list = activity.transitionsList;
        assertEquals(7, list.getAdapter().getItemCount());
        // Row 5 is scrolled into view so its holder exists before it is looked up.
        list.scrollToPosition(5);
        idle();
        TransitionAdapter.TransitionViewHolder holder = (TransitionAdapter.TransitionViewHolder) list.findViewHolderForAdapterPosition(5);
        assertEquals("Slide", holder.nameView.getText().toString());
        // Tapping the Slide image must set transitionTime and the second entry of movieModel.b to
        // 1.
        holder.imageView.performClick();
        idle();
        assertEquals(1, activity.transitionTime);
        assertEquals(1, activity.movieModel.b.get(1).d);
        assertEquals(3, activity.photoMovie.a);
        // The holder is looked up again after the tap so the tint is read from the view bound at
        // position 5 now.
        holder = (TransitionAdapter.TransitionViewHolder) list.findViewHolderForAdapterPosition(5);
        assertEquals(0x80FFFFFF, ImageViewCompat.getImageTintList(holder.imageView).getDefaultColor());
    }

    @Test
    public void addSongCopiesEachPickWithoutAPathAndJudgesItByItsFormat() throws Exception {
        ToVideoActivity activity = open();
        activity.addSongButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1032, started.requestCode);
        assertEquals("audio/*", ((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri wav = Uri.parse("content://picker/song.wav"), mp3 = Uri.parse("content://picker/tone.mp3");
        // These content URIs have a registered stream but no file behind them, so a pick can only
        // be used by copying its bytes.
        shadowOf(app.getContentResolver()).registerInputStream(wav, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(app.getContentResolver()).registerInputStream(mp3, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        Uri bundled = activity.songUri;
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(wav));
        // The .wav pick is refused with a toast and songUri keeps the bundled song; the .mp3 pick
        // is copied to Temp/tone.mp3 in the cache and songUri points at the copy.
        assertEquals("Audio format not supported", toast());
        assertEquals(bundled, activity.songUri);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(mp3));
        assertEquals(UriUtils.file2Uri(new File(new File(app.getCacheDir(), "Temp"), "tone.mp3")), activity.songUri);
        assertEquals(3, activity.photoMovie.a);
    }

    @Test
    public void setSongWantsAnExistingFileEndingInLowerCaseMp3() throws Exception {
        ToVideoActivity activity = open();
        Uri bundled = activity.songUri;
        // A missing file, a null path and an existing file ending in upper-case .MP3 are each
        // rejected, and songUri keeps the bundled song.
        activity.setSong(new File(app.getCacheDir(), "gone.mp3").getPath(), false, false, true, "");
        assertEquals("Song not found", toast());
        // Clears the latest toast so the next check cannot pass on the earlier message.
        ShadowToast.reset();
        activity.setSong(null, false, false, false, "dataReturnedNull");
        assertEquals("Song not found", toast());
        activity.setSong(file(app.getCacheDir(), "loud.MP3").getPath(), false, false, true, "");
        assertEquals("Audio format not supported", toast());
        assertEquals(bundled, activity.songUri);
    }

    /**
     * Documents provider for the downloads authority: each query returns one row holding the
     * static name, and each document is typed audio/mpeg.
     */
    public static class Downloads extends ContentProvider {
        static String name;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs exactly as many values as columns, so this cursor serves only
            // one-column projections.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{name});
            return cursor;
        }

        public String getType(Uri uri) { return "audio/mpeg"; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void downloadsResolveToTheDownloadFolderWithTheRawPathsSubFolders() throws Exception {
        String authority = "com.android.providers.downloads.documents";
        Robolectric.buildContentProvider(Downloads.class).create(authority);
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        info.providerInfo.authority = authority;
        // A resolver for DocumentsContract.PROVIDER_INTERFACE with this authority makes the
        // platform treat content URIs under it as document URIs.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
        ToVideoActivity activity = open();
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        Downloads.name = "a.mp3";
        File inSongs = file(new File(downloads, "songs"), "a.mp3");
        // The percent-encoded "raw:" id holds an absolute path; the song must resolve to
        // Download/songs/a.mp3 under external storage, keeping the songs subfolder.
        activity.onActivityResult(1032, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + authority
                + "/document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Fsongs%2Fa.mp3")));
        assertEquals(UriUtils.file2Uri(inSongs), activity.songUri);
        Downloads.name = "b.mp3";
        File plain = file(downloads, "b.mp3");
        // Numeric id 42 carries no path, so the expected file is the provider's name, b.mp3,
        // directly in Download.
        activity.onActivityResult(1032, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + authority + "/document/42")));
        assertEquals(UriUtils.file2Uri(plain), activity.songUri);
    }

    @Test
    public void exportWritesTheVideoFromThePhotosAndThePickedSongThenOpensTheRateSheet() throws Exception {
        ToVideoActivity activity = open();
        File song = file(app.getCacheDir(), "picked.mp3");
        // A file URI to a real 3-byte file, which the exported video must carry unchanged.
        activity.onActivityResult(1032, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        activity.saveButton.performClick();
        idle();
        TextView percent = activity.loadingDialog.subLabel;
        Set<String> seen = new HashSet<>();
        // Tries up to 3000 times at 20 ms, about a minute, collecting each percent label until the
        // rate sheet shows.
        for (int i = 0; i < 3000 && !activity.rateDialog.isShowing(); i++) {
            idle();
            seen.add(percent.getText().toString());
            Thread.sleep(20);
        }
        assertTrue(activity.rateDialog.isShowing());
        assertEquals("100%", percent.getText().toString());
        // More than two distinct labels mean progress was reported in steps, not only at the start
        // and end.
        assertTrue(seen.size() > 2);
        assertTrue(!activity.loadingDialog.isShowing());
        // Exactly one file named runaway_video_<digits>_.mp4 must exist under Movies/runaway, and
        // some broadcast must carry its file URI.
        File[] videos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES + "/runaway")
                .listFiles((dir, name) -> name.matches("runaway_video_\\d+_\\.mp4"));
        assertEquals(1, videos.length);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Uri.fromFile(videos[0]).equals(i.getData())));
        try (DataInputStream in = new DataInputStream(new FileInputStream(videos[0]))) {
            // Expected layout: a fixed 22-byte header, an int frame count, each frame as an int
            // length and that many JPEG bytes, then the text AUDIO, a long length and the song
            // bytes.
            in.skipBytes(6 + 4 * 4);
            int frames = in.readInt();
            // the first frame shows the first photo (red); frame 91 (3.03 s) the second (blue)
            for (int n = 0; n < frames; n++) {
                byte[] jpeg = new byte[in.readInt()];
                in.readFully(jpeg);
                if (n == 0 || n == 91) {
                    Bitmap shown = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
                    // Red above 200 must hold for frame 0 alone and blue above 200 for frame 91
                    // alone.
                    assertTrue(Color.red(pixel) > 200 == (n == 0) && Color.blue(pixel) > 200 == (n == 91));
                }
            }
            byte[] audio = new byte[5];
            in.readFully(audio);
            assertEquals("AUDIO", new String(audio));
            byte[] picked = new byte[(int) in.readLong()];
            in.readFully(picked);
            assertArrayEquals(Files.readAllBytes(song.toPath()), picked);
        }
    }

    /**
     * Makes DeviceUtils.isEmulator return false; the test's config instruments the library
     * package, which Robolectric needs to shadow a non-SDK class.
     */
    @Implements(DeviceUtils.class)
    public static class RealDevice {
        @Implementation
        public static boolean isEmulator() {
            return false;
        }
    }

    @Test
    @Config(shadows = RealDevice.class, instrumentedPackages = "com.blankj.utilcode.util")
    public void bannerIsAskedForAndItsPlaceholderStaysWhenNoAdFills() throws Exception {
        ToVideoActivity activity = open();
        assertNotNull(activity.adHelper.adView);
        // The ad view must be child 1 of banner_container; with no ad filled, the placeholder
        // keeps its Advertisement text and stays visible.
        assertEquals(activity.adHelper.adView, ((android.view.ViewGroup) activity.findViewById(maa.runawayaurora.filter.R.id.banner_container)).getChildAt(1));
        TextView placeHolder = activity.findViewById(maa.runawayaurora.filter.R.id.bannerPlaceHolder);
        assertEquals("Advertisement", placeHolder.getText().toString());
        assertEquals(View.VISIBLE, placeHolder.getVisibility());
    }
}
