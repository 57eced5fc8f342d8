package app.photopicker;

import easyimage.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import maa.runawayaurora.filter.R;

/**
 * Hands the first picked file to the picker's callback with the picker's source; an error shows
 * the "something went wrong" toast.
 */
public final class PickerCallbacks implements EasyImage.Callbacks {
    public final PhotoPicker picker;

    public PickerCallbacks(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onMediaFilesPicked(MediaFile[] files) {
        picker.callback.onImagePicked(files[0].file, files[0].uri, files[0].file.getAbsolutePath(), picker.source);
    }

    @Override
    public void onImagePickerError(Throwable error) {
        error.printStackTrace();
        ToastUtils.showShort(StringUtils.getString(R.string.something_went_wrong));
    }
}
