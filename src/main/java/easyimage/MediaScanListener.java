package easyimage;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs the path and uri of each completed media scan.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
  /**
   * One shared instance is enough, because the callback holds no state and only logs.
   */
  public static final MediaScanListener INSTANCE = new MediaScanListener();

  @Override
  public final void onScanCompleted(String path, Uri uri) {
    Log.d("EasyImage", "Scanned media with path: " + path + " | uri: " + uri);
  }
}
