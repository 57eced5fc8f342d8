/*
 * Builds the home screen and routes picked photos onward: the gallery and camera buttons go
 * through permission-checking listeners, and every activity result is passed to the one
 * PhotoPicker field along with a BackgroundRemoverListener. The photo-picker tests show a
 * successful pick ending in BackgroundRemover being started with the copied file's path.
 */
package maa.runawayaurora.filter.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.helpers.ui.FileUtils;

import app.photopicker.PhotoPicker;
import app.ui.listeners.BackgroundRemoverListener;
import app.ui.listeners.CameraPermissionClickListener;
import app.ui.listeners.InfoClickListener;
import app.ui.listeners.StoragePermissionClickListener;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import maa.runawayaurora.filter.R;

/**
 * Home screen: pick a photo from the gallery or the camera, or open the info screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Kept for the activity's lifetime; onActivityResult forwards every result to it without
     * checking the request code first.
     */
    public PhotoPicker photoPicker = new PhotoPicker();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.title)).setTypeface(FileUtils.getTypeface(getApplicationContext()));
        findViewById(R.id.gallery).setOnClickListener(new StoragePermissionClickListener(this));
        findViewById(R.id.camera).setOnClickListener(new CameraPermissionClickListener(this));
        findViewById(R.id.info).setOnClickListener(new InfoClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so FragmentActivity can dispatch results that belong to fragments.
        super.onActivityResult(requestCode, resultCode, data);
        photoPicker.handleActivityResult(requestCode, resultCode, data, this, new BackgroundRemoverListener(this));
    }
}
