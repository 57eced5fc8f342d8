/*
 * Copies a picked image from a content or file Uri into an EasyImage folder in the app cache, then
 * decodes that copy upright from its EXIF orientation and writes it as a full-quality JPEG, either
 * as a file under the shared Pictures directory or as a new MediaStore image row. copyUriToCache
 * produces the file that loadOriented and both static savers read, so it runs first. The savers
 * take the instance as a parameter, delegate decoding to loadOriented, and rethrow any failure
 * unchecked through sneakyThrow.
 */
package easyimage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * Utility class for managing image files used by the image picker.
 */
public final class ImageFiles {
  /**
   * The class has no fields, so this one shared instance serves every caller.
   */
  public static final ImageFiles INSTANCE = new ImageFiles();

  /**
   * Makes a copy of the file into the app cache directory.
   */
  public final File copyUriToCache(Context context, Uri photoUri) throws IOException {
    // The resolver can return null here, which the next check turns into an IOException before any
    // file is created.
    InputStream inputStream = context.getContentResolver().openInputStream(photoUri);

    if (inputStream == null) {
      throw new IOException("Could not open input stream for a file: " + photoUri);
    }

    // Copies go into one EasyImage subfolder of the cache, created on first use.
    File photoDir = new File(context.getCacheDir(), "EasyImage");

    if (!photoDir.exists()) {
      photoDir.mkdirs();
    }

    // Name is "ei_" plus the current millis plus an extension: for a content Uri it comes from the
    // resolver's MIME type (image/jpeg gives jpg, so ei_<millis>.jpg), otherwise from the Uri
    // path's own extension.
    File file = new File(photoDir, new StringBuilder()
        .append("ei_")
        .append(System.currentTimeMillis())
        .append(".")
        .append("content".equals(photoUri.getScheme()) ?
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(photoUri)) :
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(photoUri.getPath())).toString()))
            .toString());

    file.createNewFile();

    // A failed copy is logged and thrown on as an IOException, so no partial file is returned.
    try {
      OutputStream stream = new FileOutputStream(file);
      // The char literal has code 1024, so the buffer holds 1 KiB.
      byte[] buffer = new byte['Ѐ'];

      // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
      // actually read.
      for (int count = inputStream.read(buffer); count > 0; count = inputStream.read(buffer)) {
        stream.write(buffer, 0, count);
      }

      stream.close();
      inputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
      throw new IOException(e);
    }

    return file;
  }

  /**
   * Reads the EXIF orientation, treating a missing tag as normal, decodes the whole file, then
   * applies a matrix for the five handled tags; ROTATE_90 on a 4000x3000 image yields 3000x4000.
   * Any failure is rethrown unchecked.
   */
  public final Bitmap loadOriented(final File copyFile) {
    try {
      ExifInterface ei = new ExifInterface(copyFile.getPath());
      int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      Bitmap original = BitmapFactory.decodeFile(copyFile.getPath());

      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:

            Matrix matrix = new Matrix();
            matrix.postRotate(90f);
            Bitmap rotated = Bitmap.createBitmap(
                original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
            return rotated;

        case ExifInterface.ORIENTATION_ROTATE_180:

            Matrix matrix1 = new Matrix();
            matrix1.postRotate(180f);
            Bitmap rotated1 = Bitmap.createBitmap(
                original, 0, 0, original.getWidth(), original.getHeight(), matrix1, true);
            return rotated1;

        case ExifInterface.ORIENTATION_ROTATE_270:

            Matrix matrix2 = new Matrix();
            matrix2.postRotate(270f);

            Bitmap rotated2 = Bitmap.createBitmap(
                original, 0, 0, original.getWidth(), original.getHeight(), matrix2, true);
            return rotated2;

        case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:

            Matrix matrix3 = new Matrix();
            // Scaling x by -1 mirrors the image left to right.
            matrix3.preScale(-1, 1);
            Bitmap rotated3 = Bitmap.createBitmap(
                original, 0, 0, original.getWidth(), original.getHeight(), matrix3, true);
            return rotated3;

        case ExifInterface.ORIENTATION_FLIP_VERTICAL:

            Matrix matrix4 = new Matrix();
            // Scaling y by -1 mirrors the image top to bottom.
            matrix4.preScale(1, -1);
            Bitmap rotated4 = Bitmap.createBitmap(
                original, 0, 0, original.getWidth(), original.getHeight(), matrix4, true);
            return rotated4;

        // Normal, transpose, transverse and any unknown value return the decoded bitmap unchanged.
        default:
          return original;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes the oriented copy as Pictures/<directory>/<cache file name> and returns that file path;
   * an existing file with the same name is truncated and overwritten by the output stream.
   */
  public static final String saveToPublicDirectory(ImageFiles files, final File copyFile, String directory) {
    try {
      Bitmap oriented = files.loadOriented(copyFile);

      File saveDirectory = new File(Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_PICTURES), directory);

      if (!saveDirectory.exists()) {
        saveDirectory.mkdirs();
      }

      File copyTo = new File(saveDirectory, copyFile.getName());
      copyTo.createNewFile();

      FileOutputStream fileOutputStream = new FileOutputStream(copyTo);
      // Quality 100 asks for the least JPEG compression.
      oriented.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
      fileOutputStream.close();

      Log.d("EasyImage", "Copied image to public gallery: " + copyTo.getPath());
      String savedPath = copyTo.getPath();

      return savedPath;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Inserts a MediaStore image row placed under Pictures/<directory> through RELATIVE_PATH, then
   * streams the oriented JPEG into it; a null row or stream becomes a NullPointerException,
   * rethrown like any other failure.
   */
  public static final String saveToGallery(ImageFiles files, Context context, File copyFile, String directory) {
    try {
      Bitmap oriented = files.loadOriented(copyFile);
      ContentResolver contentResolver = context.getContentResolver();
      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DISPLAY_NAME, copyFile.getName());
      values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
      values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + directory);

      Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

      Objects.requireNonNull(uri);

      OutputStream outputStream = contentResolver.openOutputStream(uri);
      Objects.requireNonNull(outputStream);

      oriented.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
      outputStream.close();

      Log.d("EasyImage", "Copied image to public gallery: " + uri.getPath());

      // This is the content Uri's path part, such as /external/images/media/42, not a filesystem
      // path.
      String path = uri.getPath();
      Objects.requireNonNull(path);

      return path;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable propagates as is; the RuntimeException return
    // type lets callers write "throw sneakyThrow(t)" so the compiler treats the branch as ending.
    throw (T) thrown;
  }
}
