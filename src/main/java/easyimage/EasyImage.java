package easyimage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.MediaFile;

/**
 * The picker behind PhotoPicker: it starts the pick from an activity, keeps the pending camera
 * file, and turns a result into media files for the callbacks. Picked content is copied to the
 * cache first, so callers always get a local file.
 */
public final class EasyImage {
  public final Context context;
  public final String folderName;
  public final boolean copyTakenPhoto;
  public final boolean allowMultiple;
  public final boolean copyImagesToPublicGalleryFolder;
  public final StateStore stateStore = new StateStore();
  public MediaFile cameraFile;

  /**
   * chooserTitle and chooserType are taken for the caller's builder but unused: no chooser is
   * offered. The last argument is unused too (callers pass null).
   */
  public EasyImage(Context context, String chooserTitle, String folderName, boolean copyTakenPhoto,
      ImageSource chooserType, boolean allowMultiple, boolean copyImagesToPublicGalleryFolder,
      Object unused) {
    this.context = context;
    this.folderName = folderName;
    this.copyTakenPhoto = copyTakenPhoto;
    this.allowMultiple = allowMultiple;
    this.copyImagesToPublicGalleryFolder = copyImagesToPublicGalleryFolder;
  }

  public interface Callbacks {
    void onMediaFilesPicked(MediaFile[] files);

    void onImagePickerError(Throwable error);
  }

  public static final class Builder {
    public final Context context;
    public String chooserTitle;
    public String folderName;
    public ImageSource chooserType;
    public boolean allowMultiple;
    public boolean copyTakenPhoto;
    public boolean copyImagesToPublicGalleryFolder;

    public Builder(Context context) {
      this.context = context;
    }
  }

  /** Where a pick is started from and its result delivered to. */
  public static final class Starter {
    public final Activity context;
    public final androidx.fragment.app.Fragment fragment;
    public final android.app.Fragment legacyFragment;

    Starter(Activity context, androidx.fragment.app.Fragment fragment, android.app.Fragment legacyFragment) {
      this.context = context;
      this.fragment = fragment;
      this.legacyFragment = legacyFragment;
    }

    public void startForResult(Intent intent, int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (legacyFragment != null) {
        legacyFragment.startActivityForResult(intent, requestCode);
      } else {
        context.startActivityForResult(intent, requestCode);
      }
    }
  }

  /** Holds the pending camera file under "last-camera-file-key". */
  public static final class StateStore {
    private final Bundle bundle = new Bundle();

    public Bundle bundle() {
      return bundle;
    }
  }

  public Starter getStarter(Activity activity) {
    return new Starter(activity, null, null);
  }

  /** Forgets the pending camera file; the file itself is kept. */
  public void reset() {
    cameraFile = null;
    stateStore.bundle().remove("last-camera-file-key");
  }

  public void persistCameraFile() {
    stateStore.bundle().putParcelable("last-camera-file-key", cameraFile);
  }

  /** Deletes the unused camera file, if any, and forgets it. */
  public void clearPendingFiles() {
    if (cameraFile != null) {
      cameraFile.file.delete();
    }
    reset();
  }

  /** A gallery or document pick: each picked uri is copied to the cache. */
  public void handleIntent(Intent data, Activity activity, Callbacks callbacks) {
    List<Uri> uris = new ArrayList<>();
    ClipData clipData = data.getClipData();
    if (clipData != null) {
      for (int i = 0; i < clipData.getItemCount(); i++) {
        uris.add(clipData.getItemAt(i).getUri());
      }
    } else if (data.getData() != null) {
      uris.add(data.getData());
    }
    List<MediaFile> files = new ArrayList<>();
    try {
      for (Uri uri : uris) {
        File file = ImageFiles.INSTANCE.copyUriToCache(activity, uri);
        if (copyImagesToPublicGalleryFolder) {
          copyToPublicFolder(file);
        }
        files.add(new MediaFile(uri, file));
      }
    } catch (Throwable e) {
      callbacks.onImagePickerError(new EasyImageException("Unable to get the picture returned from gallery.", e));
      return;
    }
    if (files.isEmpty()) {
      callbacks.onImagePickerError(new EasyImageException("No picture returned from gallery.", null));
    } else {
      callbacks.onMediaFilesPicked(files.toArray(new MediaFile[0]));
    }
  }

  /** The camera wrote the pending camera file; it is handed on and forgotten. */
  public void handleCameraResult(Activity activity, Callbacks callbacks) {
    MediaFile file = cameraFile;
    if (file == null) {
      callbacks.onImagePickerError(new EasyImageException("No camera file to return.", null));
      return;
    }
    reset();
    if (copyTakenPhoto) {
      try {
        copyToPublicFolder(file.file);
      } catch (Throwable e) {
        callbacks.onImagePickerError(new EasyImageException("Unable to get the picture returned from camera.", e));
        return;
      }
    }
    callbacks.onMediaFilesPicked(new MediaFile[]{file});
  }

  // Pictures/<folderName>: through MediaStore from API 29, else as a file that is then scanned.
  private void copyToPublicFolder(File file) {
    if (Build.VERSION.SDK_INT >= 29) {
      ImageFiles.saveToGallery(ImageFiles.INSTANCE, context, file, folderName);
    } else {
      String path = ImageFiles.saveToPublicDirectory(ImageFiles.INSTANCE, file, folderName);
      MediaScannerConnection.scanFile(context, new String[]{path}, null, MediaScanListener.INSTANCE);
    }
  }
}
