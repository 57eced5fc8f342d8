package app.photopicker;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Dexter listener for a multi-permission request: all granted goes to onPermissionsGranted, any
 * denial to onPermissionsDenied. A rationale prompt just lets the request go on.
 */
public final class PermissionResultHandler implements MultiplePermissionsListener {
    public final PermissionCallback callback;

    public PermissionResultHandler(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            callback.onPermissionsGranted();
        } else {
            callback.onPermissionsDenied(report.getDeniedPermissionResponses());
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
