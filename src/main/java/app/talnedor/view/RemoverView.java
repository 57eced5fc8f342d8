package app.talnedor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * Shows the picture fitted and centred and erases it under the finger: mode 1 clears a circle of
 * radius, mode 2 clears every pixel within threshold of the touched colour. Both work at the
 * finger moved up by offset. While not editable, a drag pans and a pinch zooms. Each erase is a
 * step of the undo history.
 */
public class RemoverView extends View {

    public interface UndoRedoListener {
        void onUndoStateChanged(boolean canUndo);

        void onRedoStateChanged(boolean canRedo);
    }

    /** Undo keeps this many steps; each holds the whole picture. */
    public static final int HISTORY = 10;

    public Bitmap original;
    public Bitmap result;
    public int[] pixels;
    public final ArrayList<int[]> undoList = new ArrayList<>();
    public final ArrayList<int[]> redoList = new ArrayList<>();
    public UndoRedoListener undoRedoListener;
    public ProgressBar animationView;
    public int mode = 1;
    public boolean editable = true;
    public int offset;
    public int radius = 28;
    public int threshold = 30;
    public float zoom = 1f, panX, panY;
    public float lastX, lastY, lastSpan;
    public boolean touching;
    public final Paint paint = new Paint();

    public RemoverView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3f);
    }

    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A JPEG decodes as opaque and its copy keeps that mark, which would drop the erased alpha.
        result.setHasAlpha(true);
        pixels = new int[result.getWidth() * result.getHeight()];
        result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        undoList.clear();
        redoList.clear();
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
        }
        notifyHistory();
    }

    /** The cutout as it stands: erased pixels are transparent. */
    public Bitmap getResultBitmap() {
        return result;
    }

    public void setAnimationView(ProgressBar progressBar) {
        animationView = progressBar;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void undo() {
        step(undoList, redoList);
    }

    public void redo() {
        step(redoList, undoList);
    }

    /** Brings the picture back as it was set and forgets the history. */
    public void reset() {
        if (original == null) {
            return;
        }
        original.getPixels(pixels, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());
        undoList.clear();
        redoList.clear();
        update();
    }

    public void step(ArrayList<int[]> from, ArrayList<int[]> to) {
        if (from.isEmpty()) {
            return;
        }
        to.add(pixels);
        pixels = from.remove(from.size() - 1);
        update();
    }

    public void update() {
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        notifyHistory();
        invalidate();
    }

    public void notifyHistory() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoStateChanged(!undoList.isEmpty());
            undoRedoListener.onRedoStateChanged(!redoList.isEmpty());
        }
    }

    /** Picture scale in view pixels per bitmap pixel. */
    public float scale() {
        return Math.min(getWidth() / (float) result.getWidth(), getHeight() / (float) result.getHeight()) * zoom;
    }

    public float left() {
        return (getWidth() - result.getWidth() * scale()) / 2f + panX;
    }

    public float top() {
        return (getHeight() - result.getHeight() * scale()) / 2f + panY;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (result == null) {
            return;
        }
        canvas.save();
        canvas.translate(left(), top());
        canvas.scale(scale(), scale());
        canvas.drawBitmap(result, 0f, 0f, null);
        canvas.restore();
        if (touching && editable && mode == 1) {
            canvas.drawCircle(lastX, lastY, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result == null) {
            return false;
        }
        if (!editable) {
            panZoom(event);
            return true;
        }
        float x = event.getX();
        float y = event.getY() - offset;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            undoList.add(pixels.clone());
            if (undoList.size() > HISTORY) {
                undoList.remove(0);
            }
            redoList.clear();
            if (mode == 2) {
                eraseColor(x, y);
            } else {
                eraseCircle(x, y);
            }
            update();
        } else if (action == MotionEvent.ACTION_MOVE && mode == 1) {
            // Circles every half radius along the stroke, so a quick drag leaves no gaps.
            int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / Math.max(1, radius / 2f));
            for (int i = 1; i <= steps; i++) {
                eraseCircle(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
            }
            update();
        }
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Clears the bitmap pixels whose centres lie within radius (view pixels) of the view point. */
    public void eraseCircle(float x, float y) {
        float s = scale();
        float cx = (x - left()) / s;
        float cy = (y - top()) / s;
        float r = radius / s;
        int w = result.getWidth();
        int h = result.getHeight();
        for (int py = Math.max(0, (int) (cy - r)); py <= Math.min(h - 1, (int) (cy + r)); py++) {
            for (int px = Math.max(0, (int) (cx - r)); px <= Math.min(w - 1, (int) (cx + r)); px++) {
                float dx = px + 0.5f - cx;
                float dy = py + 0.5f - cy;
                if (dx * dx + dy * dy <= r * r) {
                    pixels[py * w + px] = Color.TRANSPARENT;
                }
            }
        }
    }

    /**
     * Clears every visible pixel whose red, green and blue each differ from the touched pixel's
     * by no more than threshold. A touch off the picture or on a cleared pixel clears nothing.
     */
    public void eraseColor(float x, float y) {
        float s = scale();
        int px = (int) Math.floor((x - left()) / s);
        int py = (int) Math.floor((y - top()) / s);
        if (px < 0 || py < 0 || px >= result.getWidth() || py >= result.getHeight()) {
            return;
        }
        int touched = pixels[py * result.getWidth() + px];
        if (Color.alpha(touched) == 0) {
            return;
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            if (Color.alpha(c) != 0
                    && Math.abs(Color.red(c) - Color.red(touched)) <= threshold
                    && Math.abs(Color.green(c) - Color.green(touched)) <= threshold
                    && Math.abs(Color.blue(c) - Color.blue(touched)) <= threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
    }

    /** One finger pans the picture, two fingers zoom it by the change of their distance. */
    public void panZoom(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() > 1) {
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            if (action == MotionEvent.ACTION_MOVE && lastSpan > 0) {
                zoom *= span / lastSpan;
            }
            lastSpan = span;
        } else if (action == MotionEvent.ACTION_MOVE && lastSpan == 0) {
            panX += event.getX() - lastX;
            panY += event.getY() - lastY;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastSpan = 0;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
    }
}
