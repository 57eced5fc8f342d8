/*
 * Same in-place unit-vector normalization as the view package's Vector2D.
 */
package maa.runawayaurora.filter.utils;

import android.graphics.PointF;

public class Vector2D extends PointF {

  public static final int DEFAULT = 0;

  public void normalize() {
    // Divides both parts by the length: (6,8) has length 10 and becomes (0.6,0.8).
    float magnitude = (float) Math.sqrt(x*x + y*y);
    x /= magnitude;
    y /= magnitude;
  }
}
