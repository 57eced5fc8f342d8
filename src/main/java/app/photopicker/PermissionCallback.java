package app.photopicker;

import com.karumi.dexter.listener.PermissionDeniedResponse;

import java.util.List;

/**
 * Outcome of a Dexter permission request, as PermissionResultHandler reports it.
 */
public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied(List<PermissionDeniedResponse> deniedResponses);
}
