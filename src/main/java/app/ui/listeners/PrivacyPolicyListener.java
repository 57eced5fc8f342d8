/*
 * Click handler on the info screen that opens the privacy policy page with an ACTION_VIEW intent,
 * leaving the choice of app to the system.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import maa.runawayaurora.filter.ui.activites.InfoActivity;

public final class PrivacyPolicyListener implements View.OnClickListener {
   public final InfoActivity infoActivity;

   @Override
   public final void onClick(View it) {
      infoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://policy.example/privacypolicy.html")));
   }

   public PrivacyPolicyListener(InfoActivity infoActivity) {
      this.infoActivity = infoActivity;
   }
}
