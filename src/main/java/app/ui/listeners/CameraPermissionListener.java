/*
 * Handles the result of the camera permission request. When permission is granted, it prepares the
 * activity's PhotoPicker and launches a source. When it is denied, it shows why in a toast and
 * opens this app's system settings page.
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

public class CameraPermissionListener implements PermissionCallback {
    public final MainActivity mainActivity;

    public CameraPermissionListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        PhotoPicker picker = mainActivity.photoPicker;
        picker.setup(mainActivity);
        picker.launchSource(2);
        // source is assigned only after launchSource returns, so the launch itself runs with the
        // earlier source value.
        picker.source = 101;
    }

    @Override
    public void onPermissionsDenied(List<PermissionDeniedResponse> deniedResponses) {
        ToastUtils.showLong(StringUtils.getString(R.string.permissions_msg));
        mainActivity.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(mainActivity.getPackageName(), true));
    }


}
