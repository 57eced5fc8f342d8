/*
 * Drives the home screen's gallery and camera buttons end to end under Robolectric. start() clears
 * FileProvider's cached roots, builds MainActivity and registers an outside app for the pick and
 * capture intents; click() grants permissions, taps, and returns the request started for a result.
 * The test then feeds a result back with receiveResult, and openedFile() checks that
 * BackgroundRemover was started with a path. The cases are a gallery pick, a camera shot, a
 * cancelled shot and denied storage permission.
 */
package app.photopicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.karumi.dexter.DexterActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.BackgroundRemover;
import maa.runawayaurora.filter.ui.activites.MainActivity;

/** The home screen's gallery and camera buttons, with Robolectric's shadows as the other apps. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerTest {
    /**
     * Both storage permissions, in the order the denial test reports them to the permission
     * activity.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder where picked and captured images are expected to land; the tests compare file parents
     * against it and count its entries.
     */
    private final File cacheDir = new File(app.getCacheDir(), "EasyImage");
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // FileProvider keeps the root it found (a cache dir of an earlier test) in a static map
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection has to open it before the map can be cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // setup() runs create, start and resume, so the buttons have their listeners before any
        // click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registering a resolver for the pick and capture intents makes the package manager find
        // an app that answers them.
        installApp(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    // another app that answers the intent, as a gallery or a camera would
    private void installApp(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = new ApplicationInfo();
        // One chained assignment gives the activity and its application the same package name.
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private IntentForResult click(int button) {
        // Permissions are granted first so the permission check passes without starting Dexter's
        // own activity, unlike the denial test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, STORAGE[0], STORAGE[1]);
        main.findViewById(button).performClick();
        // Idling the main looper runs work posted by the permission callback before the started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns, so dropping this entry leaves
        // openedFile() to read the next start rather than this request.
        shadowOf(main).getNextStartedActivity(); // the same request, from the list of plain starts
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real 3x2 PNG, so the bytes the picker copies can be compared exactly with what was
        // written.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // utilcode's toast puts its text in a view of its own
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    // the file that BackgroundRemover was opened with
    private File openedFile() {
        // The looper is idled first so any posted copy and start have run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BackgroundRemover.class.getName(), next.getComponent().getClassName());
        // A missing "path" extra would make new File(null) throw.
        return new File(next.getStringExtra("path"));
    }

    @Test
    public void galleryPickOpensRemoverWithCachedCopy() throws Exception {
        IntentForResult request = click(R.id.gallery);
        // The request code is pinned, so changing it fails here.
        assertEquals(34962, request.requestCode);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The picked image is a real MediaStore row whose content is written through the resolver,
        // as a gallery entry would be.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        byte[] png = png();
        try (OutputStream out = app.getContentResolver().openOutputStream(picked)) {
            out.write(png);
        }
        // The reply carries the picked content URI as its data, as a gallery app's would.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        File file = openedFile();
        // The path handed on is a copy in the cache folder, byte for byte the same as the picked
        // image.
        assertEquals(cacheDir, file.getParentFile());
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cameraPhotoOpensRemoverWithCameraFile() throws Exception {
        IntentForResult request = click(R.id.camera);
        assertEquals(34964, request.requestCode);
        byte[] png = png();
        // The camera request names its own output URI in EXTRA_OUTPUT; the test writes the photo
        // there as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png);
        }
        // The reply carries no intent, so the opened file can only come from the output location
        // the request named.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        File file = openedFile();
        assertEquals(cacheDir, file.getParentFile());
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cancelledCameraShowsToastOpensNothingAndDropsItsFile() {
        IntentForResult request = click(R.id.camera);
        // Starting the camera has already created one file in the cache folder, before any result
        // arrives.
        assertEquals(1, cacheDir.list().length);
        // A cancelled result has to show the toast, start nothing and delete that file.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_img_selected), toastText());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, cacheDir.list().length);
    }

    @Test
    public void deniedStorageShowsToastAndOpensAppSettings() {
        // No permissions are granted here, so the click starts Dexter's permission activity
        // instead of a picker.
        main.findViewById(R.id.gallery).performClick();
        Intent dexter = shadowOf(main).getNextStartedActivity();
        // Dexter's activity is built from the very intent it was started with and then told that
        // both storage permissions were denied.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        asking.onRequestPermissionsResult(42, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.permissions_msg), toastText());
        // After the toast, the system settings page for this app is opened, addressed by a
        // package: URI.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
