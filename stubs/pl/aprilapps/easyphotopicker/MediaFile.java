// Stand-in for EasyImage's MediaFile (pl.aprilapps.easyphotopicker), which no registry serves:
// a picked or taken image as its uri and its local file, parcelable so the picker can keep it in
// its state bundle.
package pl.aprilapps.easyphotopicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public final class MediaFile implements Parcelable {
  public final Uri uri;
  public final File file;

  public MediaFile(Uri uri, File file) {
    this.uri = uri;
    this.file = file;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(uri, flags);
    dest.writeString(file.getPath());
  }

  public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
    @Override
    public MediaFile createFromParcel(Parcel in) {
      return new MediaFile(in.readParcelable(Uri.class.getClassLoader()), new File(in.readString()));
    }

    @Override
    public MediaFile[] newArray(int size) {
      return new MediaFile[size];
    }
  };
}
