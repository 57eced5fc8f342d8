/*
 * Application startup: runs the photo picker's AppActions setup, then installs ViewPump with a
 * Calligraphy interceptor, so inflated text views use the bundled default font unless the fontPath
 * attribute names another.
 */
package maa.runawayaurora.filter.utils;

import android.app.Application;

import io.github.inflationx.viewpump.ViewPump;

import app.photopicker.AppActions;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import maa.runawayaurora.filter.R;

public class BaseApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();

    getApplicationContext();
    AppActions.setup();

    ViewPump.Builder builder = ViewPump.builder();
    builder.addInterceptor(new CalligraphyInterceptor(
        new CalligraphyConfig.Builder()
            .setDefaultFontPath("base/ITC Avant Garde Gothic LT Demi Regular.otf")
            .setFontAttrId(R.attr.fontPath)
            .build())
    );

    // onCreate runs before any activity, so every layout inflation passes through this
    // interceptor.
    ViewPump.init(builder.build());
  }
}
