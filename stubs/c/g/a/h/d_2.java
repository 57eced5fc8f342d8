// Stand-in for the PhotoMovie library's photo data of a local file (not served here): the file is
// decoded, scaled down so its longer side is at most 1280 pixels.
package c.g.a.h;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class d_2 extends b_2 {
    public final String a;

    public d_2(Context context, String path, int state) {
        a = path;
    }

    @Override
    public void a(int state, a_2 callback) {
        if (c == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            c = decode(options);
        }
        callback.a(this, state, c != null);
    }

    Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(a)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
