/*
 * ViewPager that ignores touch swipes unless canSliding is on, so by default pages change only
 * through code.
 */
package maa.runawayaurora.filter.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager {

  /**
   * Off by default; both touch handlers read it on each event, so a change applies from the next
   * event.
   */
  public boolean canSliding = false;

  public NoSlidingViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning false leaves touches to child views instead of starting a swipe.
    return canSliding && super.onInterceptTouchEvent(ev);

  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return canSliding && super.onTouchEvent(ev);
  }

  public void setCanSliding(boolean canSliding) {
    this.canSliding = canSliding;
  }
}
