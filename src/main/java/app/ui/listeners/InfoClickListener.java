/*
 * Click handler on the main screen that opens InfoActivity with an explicit intent built from the
 * stored MainActivity; no extras are added and the clicked view is ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import maa.runawayaurora.filter.ui.activites.InfoActivity;
import maa.runawayaurora.filter.ui.activites.MainActivity;

public final class InfoClickListener implements View.OnClickListener {
   public final MainActivity mainActivity;

   @Override
   public final void onClick(View it) {
      MainActivity activity = this.mainActivity;
      Intent intent = new Intent(activity, InfoActivity.class);
      activity.startActivity(intent);
   }

   public InfoClickListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }
}
