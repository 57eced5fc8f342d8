package app.photo.filter.ui.views.gestures;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.photo.picker.editor.view.transform.Transformer;
import maa.runawayaurora.filter.ui.views.movableimageview.MovableImageView;

/**
 * The touched view's transformer: one finger moves it, two fingers scale it by their change of
 * distance (while both this transformer and the view allow scaling) and rotate it by their change
 * of angle. Every event also goes to the gesture listener.
 */
public class TouchListener extends Transformer {
    public GestureDetector gestureDetector;
    public float lastX, lastY, lastSpan, lastAngle;

    public TouchListener(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        gestureDetector = new GestureDetector(context, listener, handler);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The fingers in the parent's coordinates, which the view's own transform does not change.
        MotionEvent parent = MotionEvent.obtain(event);
        parent.transform(view.getMatrix());
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2 && action != MotionEvent.ACTION_POINTER_UP) {
            float dx = parent.getX(1) - parent.getX(0);
            float dy = parent.getY(1) - parent.getY(0);
            float span = (float) Math.hypot(dx, dy);
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            if (action == MotionEvent.ACTION_MOVE && lastSpan > 0) {
                if (scaleEnabled && ((MovableImageView) view).scaleEnabled) transformInfo.scale *= span / lastSpan;
                if (rotateEnabled) transformInfo.rotation += angle - lastAngle;
            }
            lastSpan = span;
            lastAngle = angle;
        } else {
            if (action == MotionEvent.ACTION_MOVE && translateEnabled) {
                transformInfo.translationX += parent.getX() - lastX;
                transformInfo.translationY += parent.getY() - lastY;
            }
            lastSpan = 0;
        }
        // The finger that stays down is the reference for the next one-finger move.
        int keep = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = parent.getX(keep);
        lastY = parent.getY(keep);
        parent.recycle();
        view.setTranslationX(transformInfo.translationX);
        view.setTranslationY(transformInfo.translationY);
        view.setScaleX(transformInfo.scale);
        view.setScaleY(transformInfo.scale);
        view.setRotation(transformInfo.rotation);
        return true;
    }
}
