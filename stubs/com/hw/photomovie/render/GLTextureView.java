// Stand-in for the PhotoMovie library's GL preview view (not served here): a plain view showing
// the last frame its renderer drew.
package com.hw.photomovie.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class GLTextureView extends View {
    public Bitmap a;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(Bitmap frame) {
        a = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (a != null) canvas.drawBitmap(a, 0, 0, null);
    }
}
