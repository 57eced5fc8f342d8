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
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2 && action != MotionEvent.ACTION_POINTER_UP) {
            float dx = event.getRawX(1) - event.getRawX(0);
            float dy = event.getRawY(1) - event.getRawY(0);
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
                transformInfo.translationX += event.getRawX() - lastX;
                transformInfo.translationY += event.getRawY() - lastY;
            }
            lastSpan = 0;
        }
        // The finger that stays down is the reference for the next one-finger move.
        int keep = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getRawX(keep);
        lastY = event.getRawY(keep);
        view.setTranslationX(transformInfo.translationX);
        view.setTranslationY(transformInfo.translationY);
        view.setScaleX(transformInfo.scale);
        view.setScaleY(transformInfo.scale);
        view.setRotation(transformInfo.rotation);
        return true;
    }
}
