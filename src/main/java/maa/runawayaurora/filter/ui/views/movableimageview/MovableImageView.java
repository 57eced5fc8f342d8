/*
 * Image view that shows a bitmap and exposes the state of an attached Transformer, whose rotate,
 * translate and scale flags the setters write before redrawing. The transformer field must be
 * assigned by the caller before getTransformInfo or any enable setter runs, otherwise they throw
 * NullPointerException. TouchGestureListener consumes double taps and down events for a
 * GestureDetector.
 */
package maa.runawayaurora.filter.ui.views.movableimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.photo.picker.main.TransformCallback;

import app.photo.picker.editor.view.transform.Transformer;

import java.util.Objects;

public class MovableImageView extends AppCompatImageView {

  public interface TransformListener {}

  public Transformer transformer;
  public TransformListener listener;
  /** The screen's scale choice; pinching scales only while this and the transformer's flag are on. */
  public boolean scaleEnabled;

  public MovableImageView(Context context, AttributeSet attrs)   {
    super(context, attrs);
  }

  public Transformer.TransformInfo getTransformInfo() {
    return transformer.transformInfo;
  }

  public void setMinScale(float scale) {
  }

  public void setImage(Bitmap imageView) {
    setImageBitmap(imageView);
  }

  /**
   * onDown returns true in both branches so the GestureDetector keeps delivering the rest of the
   * gesture.
   */
  public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDoubleTap(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      if (listener == null) {
        return true;
      }

      // The cast throws ClassCastException unless the listener also implements TransformCallback.
      Objects.requireNonNull((TransformCallback) listener);
      return true;
    }
  }

  public void setRotateEnabled(boolean enabled) {
    transformer.rotateEnabled = enabled;
    invalidate();
  }

  public void setTranslateEnabled(boolean enabled) {
    transformer.translateEnabled = enabled;
    invalidate();
  }

  public void setScaleEnabled(boolean enabled) {
    // Sets only the transformer's flag; the view's own scaleEnabled field stays as it was.
    transformer.scaleEnabled = enabled;
    invalidate();
  }

  public View getView() {
    return this;
  }
}
