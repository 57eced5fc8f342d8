package app.ui.listeners;

import android.view.View;

import com.karumi.dexter.Dexter;

import app.photopicker.PermissionResultHandler;
import maa.runawayaurora.filter.ui.activites.MainActivity;

/**
 * Click handler that requests storage read and write only, with no camera permission;
 * StoragePermissionListener handles the result through PermissionResultHandler.
 */
public final class StoragePermissionClickListener implements View.OnClickListener {
   public final MainActivity mainActivity;

   @Override
   public final void onClick(View view) {
      MainActivity activity = this.mainActivity;
      StoragePermissionListener listener = new StoragePermissionListener(activity);
      Dexter.withContext(activity).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new PermissionResultHandler(listener)).check();
   }

   public StoragePermissionClickListener(MainActivity mainActivity) {
      this.mainActivity = mainActivity;
   }
}
