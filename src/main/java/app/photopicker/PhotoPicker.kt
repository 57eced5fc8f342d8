/*
 * Wraps one EasyImage instance so an activity can let the user pick a single image from the
 * gallery or take one with the camera. setup builds the picker, and it must run first because
 * picker is lateinit. launchSource then starts a gallery or camera activity, each tagged with a
 * request code in the 34961 to 34965 range. handleActivityResult later routes the returned result,
 * by that code, back into EasyImage or straight to the ImageCallback. The picker, activity,
 * callback and source fields are shared state that persists between these calls.
 */
package app.photopicker

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import easyimage.EasyImage
import easyimage.EasyImageException
import easyimage.ImageSource
import java.io.File
import maa.runawayaurora.filter.R
import pl.aprilapps.easyphotopicker.MediaFile

class PhotoPicker {

    /**
     * Receives the chosen image as a file, a content Uri, an absolute path and the caller-supplied
     * source value.
     */
    interface ImageCallback {
        fun onImagePicked(file: File, uri: Uri, path: String, source: Int)
    }

    lateinit var activity: Activity
    /**
     * Only read here: in the 34965 branch it is passed unchanged as the source argument of
     * onImagePicked.
     */
    @JvmField
    var source = 0
    lateinit var picker: EasyImage
    lateinit var callback: ImageCallback

    /**
     * Fills a builder for single selection with a camera-and-gallery chooser and no copy of taken
     * photos. It then passes the builder's fields to the EasyImage constructor by position, so
     * their order must match that constructor. Returns this so calls can be chained.
     */
    fun setup(activity: Activity): PhotoPicker {
        this.activity = activity
        val builder = EasyImage.Builder(activity)
        builder.chooserTitle = StringUtils.getString(R.string.select_picture)
        builder.allowMultiple = false
        builder.chooserType = ImageSource.CAMERA_AND_GALLERY
        builder.folderName = StringUtils.getString(com.karumi.dexter.R.string.app_name).uppercase()
        builder.copyTakenPhoto = false
        picker = EasyImage(
            builder.context,
            builder.chooserTitle,
            builder.folderName,
            builder.copyTakenPhoto,
            builder
                .chooserType,
            builder.allowMultiple,
            builder.copyImagesToPublicGalleryFolder, null
        )
        return this
    }

    // 1 opens the gallery, any other value the camera
    fun launchSource(i: Int): PhotoPicker {
        if (i == 1) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val pickComponent = intent.resolveActivity(picker.context.packageManager)
            if (pickComponent != null) {
                picker.reset()
                val c = picker.getStarter(this.activity)
                if (c != null) {
                    // allowMultiple was set to false in setup, so EXTRA_ALLOW_MULTIPLE is sent as
                    // false.
                    picker.allowMultiple.let {
                        val intent =
                            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, it)
                        c.startForResult(intent, 34962)
                    }
                }
            } else {
                picker.reset()
                val c = picker.getStarter(activity)
                if (c != null) {
                    picker.allowMultiple.let {
                        val intent = Intent(Intent.ACTION_GET_CONTENT)
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, it)
                        intent.type = "image/*"
                        c.startForResult(intent, 34961)
                    }
                }
            }
        } else {
            picker.reset()
            val c = picker.getStarter(activity)
            if (c != null) {
                val context = picker.context
                val cacheDir = File(context.cacheDir, "EasyImage")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // Creates a file in cacheDir/EasyImage named with the prefix ei_, the current
                // millis and the suffix .jpg. An IOException from createTempFile propagates out of
                // launchSource.
                val tmpFile = File.createTempFile(
                    "ei_" + System.currentTimeMillis(),
                    ".jpg",
                    cacheDir
                )
                // This authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".easyphotopicker.fileprovider",
                    tmpFile
                )

                // Storing and persisting the camera file lets handleActivityResult fall back to
                // the state bundle when cameraFile is null on return.
                picker.cameraFile = MediaFile(uri, tmpFile)
                picker.persistCameraFile()
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                var intentComponent: ComponentName? = null
                // Uses the starter's context, or else its fragment's activity. If all of these are
                // null, the !! throws NullPointerException.
                val tmpContext =
                    (c.context ?: c.fragment?.activity ?: c.legacyFragment?.activity)!!
                val fileUri = picker.cameraFile!!.uri
                try {
                    // "output" is the MediaStore extra output key. Every app that can handle the
                    // capture intent gets read and write access to the URI, so any of them can
                    // save the photo there. A failure is only printed, and the launch still goes
                    // ahead.
                    intent.putExtra("output", fileUri)
                    val resInfoList =
                        tmpContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resolveInfo in resInfoList) {
                        val packageName = resolveInfo.activityInfo.packageName
                        tmpContext.grantUriPermission(
                            packageName,
                            fileUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Starts the camera with code 34964 only if some activity resolves the intent.
                // Otherwise it logs and resets the picker instead.
                intentComponent = intent.resolveActivity(picker.context.packageManager)
                if (intentComponent != null) {
                    c.startForResult(intent, 34964)
                }

                if (intentComponent == null) {
                    Log.e("EasyImage", "No app capable of handling camera intent")
                    picker.reset()
                }
            }
        }
        return this
    }


    /**
     * Ignores request codes outside 34961 to 34965. With RESULT_OK, codes 34961 and 34962 hand a
     * non-null intent to handleIntent, and 34964 goes to handleCameraResult. Any other result code
     * clears pending files and shows the no-image toast.
     */
    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        activity: Activity,
        callback: ImageCallback
    ) {
        this.callback = callback
        val callbacks = PickerCallbacks(this)
        if (34961 <= requestCode && 34965 >= requestCode) {
            val state = picker.stateStore.bundle()
            // restore the camera file from the saved state if it is not set
            picker.cameraFile = picker.cameraFile ?: state.getParcelable("last-camera-file-key")
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 34961 && data != null) {
                    picker.handleIntent(data, activity, callbacks)
                } else if (requestCode == 34962 && data != null) {
                    picker.handleIntent(data, activity, callbacks)
                } else if (requestCode == 34964) {
                    picker.handleCameraResult(activity, callbacks)
                } else if (requestCode == 34965) {
                    Log.d("EasyImage", "Video returned from camera")
                    val mediaFile = picker.cameraFile
                    if (mediaFile != null) {
                        try {
                            if (mediaFile.uri.toString().isEmpty()) {
                                activity.revokeUriPermission(
                                    mediaFile.uri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                            }
                            // The one-element array always yields mediaFile itself, so the
                            // callback gets its file, a Uri made from that file, its absolute path
                            // and source.
                            val files = arrayOf(mediaFile).asList().toTypedArray()
                            this.callback.onImagePicked(
                                files[0].file,
                                UriUtils.file2Uri(files[0].file),
                                files[0].file.absolutePath,
                                source
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            EasyImageException("Unable to get the picture returned from camera.", e)
                            // Any failure while delivering the file is printed and shown to the
                            // user as a generic error toast. The picker is still reset afterwards.
                            ToastUtils.showShort(StringUtils.getString(R.string.something_went_wrong))
                        }
                    }
                    picker.reset()
                } else if (requestCode == 34963) {
                    Log.d("EasyImage", "File returned from chooser")
                    // The intent is used when it carries a data Uri or clip data. Otherwise, if a
                    // camera file is known, the result is treated as a camera capture.
                    if (data != null && (data.data != null || data.clipData != null)) {
                        picker.handleIntent(data, activity, callbacks)
                        picker.clearPendingFiles()
                    } else if (picker.cameraFile != null) {
                        picker.handleCameraResult(activity, callbacks)
                    }
                }
            } else {
                picker.clearPendingFiles()
                ToastUtils.showShort(StringUtils.getString(R.string.no_img_selected))
            }
        }
    }

}
