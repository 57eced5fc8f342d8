package app.photopicker;

import android.app.ActivityThread;
import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.IOException;

/**
 * App-wide actions: start-up, the files that saving writes, and the count of saved images.
 */
public final class AppActions {

    /**
     * Hands the running application to the utility library, which the screens use for strings,
     * colours, preferences and toasts.
     */
    public static void setup() {
        Utils.init(ActivityThread.currentApplication());
    }

    /**
     * A new empty file in the cache, unique even for two calls in the same millisecond.
     */
    public static String createTempPath() {
        try {
            return File.createTempFile("runaway_", ".tmp", Utils.getApp().getCacheDir()).getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new PNG path in the public Pictures folder.
     */
    public static String createOutputPath() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "runaway");
        folder.mkdirs();
        return new File(folder, "runaway_image_" + System.currentTimeMillis() + "_.png").getAbsolutePath();
    }

    /**
     * Records one more saved image in the preferences ("savedCount").
     */
    public static void countSavedImage() {
        SPUtils preferences = SPUtils.getInstance();
        preferences.put("savedCount", preferences.getInt("savedCount", 0) + 1);
    }
}
