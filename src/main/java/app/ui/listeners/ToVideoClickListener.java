/*
 * Click handler that shows an ad through the activity's adHelper. The ToVideoActivityCallback it
 * passes starts the video export from either ad outcome.
 */
package app.ui.listeners;

import android.view.View;

import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public final class ToVideoClickListener implements View.OnClickListener {
   public final ToVideoActivity toVideoActivity;

   @Override
   public final void onClick(View it) {
      toVideoActivity.adHelper.showAd(new ToVideoActivityCallback(toVideoActivity));
   }

   public ToVideoClickListener(ToVideoActivity toVideoActivity) {
      this.toVideoActivity = toVideoActivity;
   }
}
