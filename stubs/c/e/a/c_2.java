// Stand-in for the PickiT library's file chooser helper (not served here): copies a content or
// cloud URI to a local file in the cache and hands the file's path to the callback.
package c.e.a;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class c_2 {
    public final Context a;
    public final d_2 b;
    /** c: a cloud file, d: a file of an unknown provider, f: a failed resolution was retried. */
    public boolean c, d, f;

    public c_2(Context context, d_2 callback, Activity activity) {
        a = context;
        b = callback;
    }

    public void b(Uri uri) {
        boolean cloud = c, unknown = d;
        // The flags belong to this pick: the next pick starts without them.
        c = d = f = false;
        String name = uri.getLastPathSegment();
        try (Cursor cursor = a.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        } catch (RuntimeException e) {
            // no name from the provider
        }
        name = new File(String.valueOf(name)).getName();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(a.getContentResolver().getType(uri));
        if (!name.contains(".") && extension != null) name += "." + extension;
        File file = new File(new File(a.getCacheDir(), "Temp"), name);
        file.getParentFile().mkdirs();
        try (InputStream in = a.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        } catch (Exception e) {
            b.setSong(null, cloud, unknown, false, e.getMessage());
            return;
        }
        b.setSong(file.getPath(), cloud, unknown, true, "");
    }
}
