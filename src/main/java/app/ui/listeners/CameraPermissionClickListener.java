/*
 * Click handler that uses Dexter to request camera permission together with external storage read
 * and write. It passes the result through PermissionResultHandler to a CameraPermissionListener
 * built for the clicked activity.
 */
package app.ui.listeners;

import android.view.View;

import com.karumi.dexter.Dexter;

import app.photopicker.PermissionResultHandler;
import maa.runawayaurora.filter.ui.activites.MainActivity;

public final class CameraPermissionClickListener implements View.OnClickListener {
   public final MainActivity mainActivity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.mainActivity;
      CameraPermissionListener listener = new CameraPermissionListener(activity);
      // A fresh listener is built on every click, and check() starts the request.
      Dexter.withContext(activity).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new PermissionResultHandler(listener)).check();
   }

   public CameraPermissionClickListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }
}
