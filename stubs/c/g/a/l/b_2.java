// Stand-in for the PhotoMovie library's recording job (not served here): once the first segment is
// ready it draws every frame of the movie offscreen and writes the file at the output path. The
// file is a plain container of its own: "PMJPEG", width, height, frame rate, bit rate and frame
// count as ints, each frame as an int length and JPEG bytes, then "AUDIO", a long length and the
// song's bytes.
package c.g.a.l;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import c.g.a.n.j_2;

public class b_2 implements j_2.a_2, Runnable {
    public final c_2 a;
    public final j_2 b;
    public final Handler c;
    public final c_2.b_2 d;

    public b_2(c_2 recorder, j_2 segment, Handler handler, c_2.b_2 listener) {
        a = recorder;
        b = segment;
        c = handler;
        d = listener;
    }

    @Override
    public void a(j_2 segment, boolean ready) {
        if (ready) {
            c.post(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> d.a(false));
        }
    }

    @Override
    public void run() {
        c.g.a.m.b_2 renderer = a.b;
        for (j_2 segment : renderer.a.b) {
            if (segment != b) segment.p();
        }
        int total = renderer.a.c() * a.k / 1000;
        renderer.c = Bitmap.createBitmap(a.h, a.i, Bitmap.Config.ARGB_8888);
        boolean success = true;
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(a.s)))) {
            out.writeBytes("PMJPEG");
            out.writeInt(a.h);
            out.writeInt(a.i);
            out.writeInt(a.k);
            out.writeInt(a.j);
            out.writeInt(total);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            for (int n = 0; n < total; n++) {
                renderer.b(n * 1000 / a.k);
                frame.reset();
                renderer.c.compress(Bitmap.CompressFormat.JPEG, 90, frame);
                out.writeInt(frame.size());
                frame.writeTo(out);
                d.b(n + 1, total);
            }
            if (a.e != null && new File(a.e).isFile()) {
                out.writeBytes("AUDIO");
                out.writeLong(new File(a.e).length());
                try (InputStream in = new FileInputStream(a.e)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            success = false;
        }
        final boolean result = success;
        new Handler(Looper.getMainLooper()).post(() -> d.a(result));
        a.d.quitSafely();
    }
}
