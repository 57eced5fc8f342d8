/*
 * Handles the result of the storage-only permission request. When permission is granted, it
 * prepares the activity's PhotoPicker and launches a source with a different value than the camera
 * listener uses. When it is denied, it shows why in a toast and opens this app's system settings
 * page.
 */
package app.ui.listeners;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.karumi.dexter.listener.PermissionDeniedResponse;

import java.util.List;

import app.photopicker.PermissionCallback;
import app.photopicker.PhotoPicker;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.MainActivity;

public class StoragePermissionListener implements PermissionCallback {
    public final MainActivity mainActivity;

    public StoragePermissionListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        PhotoPicker picker = mainActivity.photoPicker;
        picker.setup(mainActivity);
        picker.launchSource(1);
        // This assignment comes after launchSource returns, so it does not affect the launch that
        // was just started.
        picker.source = 101;
    }

    @Override
    public void onPermissionsDenied(List<PermissionDeniedResponse> deniedResponses) {
        ToastUtils.showLong(StringUtils.getString(R.string.permissions_msg));
        mainActivity.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(mainActivity.getPackageName(), true));
    }

}
