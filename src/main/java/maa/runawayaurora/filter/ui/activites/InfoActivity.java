/*
 * Shows the info layout and binds its three rows to click listeners, each given this activity so
 * it can start its own screen or intent.
 */
package maa.runawayaurora.filter.ui.activites;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.EmailFeedbackListener;
import app.ui.listeners.RateAppClickListener;
import app.ui.listeners.PrivacyPolicyListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import maa.runawayaurora.filter.R;

/**
 * The info screen: rate the app, send feedback by mail, read the privacy policy.
 */
public class InfoActivity extends AppCompatActivity {

  @Override
  public void attachBaseContext(Context base) {
    // The ViewPump wrapper must be applied here, before attaching, so views inflated by this
    // activity go through its interceptors.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout has to be set before the findViewById calls below, which would otherwise return
    // null.
    setContentView(R.layout.activity_info);
    findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
    findViewById(R.id.feedback).setOnClickListener(new EmailFeedbackListener(this));
    findViewById(R.id.privacy).setOnClickListener(new PrivacyPolicyListener(this));
  }
}
