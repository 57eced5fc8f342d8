/*
 * Runs the editing screen where a cut-out subject is placed over a background and the background
 * is tuned with colour sliders. onCreate wires the views and adapters, shows the loading dialog,
 * loads the cut-out from the "no_bg" extra into the movable foreground view, and on success loads
 * the "path" image into an ImageTarget bound to this activity. The public slider fields hold the
 * shared editing state; the listener and adapter objects handed this activity write them, and
 * updateFilter turns them into one GPU filter on the background view. Saving and processing run as
 * Tasks that do their work on the io scheduler and report back through callback objects on the
 * main scheduler.
 */
package maa.runawayaurora.filter.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.helpers.ui.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tasks.async.core.Task;
import com.tasks.async.core.schedulers.Schedulers;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import app.ui.listeners.CreateVideoCallback;
import app.ui.listeners.ApplyClickListener;
import app.ui.listeners.ApplyFilterHolder;
import app.ui.listeners.ApplyFilterRef;
import app.ui.listeners.ImageLoadCallback;
import app.ui.listeners.ImageTarget;
import app.ui.listeners.ProcessBitmapCallback;
import app.ui.listeners.ProcessCallback;
import app.ui.listeners.SaveImageCallback;
import app.ui.listeners.TabSelectListener;
import app.ui.listeners.ToggleClickListener;
import app.filter.ui.dialogs.BaseDialogHelper;
import app.filter.ui.dialogs.LoadingDialog;
import app.filter.ui.dialogs.RateDialog;
import app.filter.ui.dialogs.SaveAsPhotoClickListener;
import app.filter.ui.dialogs.CreateVideoClickListener;
import app.photopicker.AdHelper;
import app.photo.filter.utils.Defaults;
import app.photopicker.FilterDefaults;
import app.photopicker.PhotoPicker;
import app.filter.adapters.FilterThumbAdapter;
import app.filter.adapters.ToolAdjustAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.photo.filter.ui.views.gestures.TouchListener;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.views.movableimageview.MovableImageView;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Nearly every member is public because the listener, adapter and callback objects built with this
 * activity reach into its views and values directly, so renaming or narrowing a field affects them
 * too.
 */
public class ApplyFilter extends AppCompatActivity {

  /**
   * Adapter for the horizontal adjust-tool strip; it gets an ApplyFilterRef wrapping this
   * activity.
   */
  public ToolAdjustAdapter imageAdapter;

  public RecyclerView adjustRecyclerView, bgRecyclerView;

  public RelativeLayout editMenu, bgMenu, bottomMenuLayout, containerLayout;

  public PhotoPicker imageLoader;

  /**
   * Holds the bitmap drawn from the bundled background drawable once the cut-out has loaded; null
   * before then, or if the drawable cannot be resolved.
   */
  public Bitmap backgroundBitmap;

  /**
   * Read once from the "path" intent extra; it is loaded after the cut-out is ready and again at
   * full size by saveOriginalImage.
   */
  public String imagePath;

  public SmoothBottomBar bottomBar;

  public RateDialog imageSaver;

  public AdHelper bottomSheetHelper;

  //object for calling loading dialog
  public LoadingDialog loadingDialog;


  //object for calling Export Dialog
  public BaseDialogHelper exportDialogHelper;


  /**
   * Starts false; nothing in this class reads or changes it.
   */
  public boolean switchedMode = false;

  /**
   * The 0 to 100 values start at 50, the midpoint, matching the progress the matching seek bars
   * are given in onCreate, so the filter and the sliders agree before the user touches anything.
   */
  public float brightnessValue = 50;

  public float contrastValue = 50;

  /**
   * Hue starts at 0 on a 0 to 360 range, unlike the midpoint defaults around it.
   */
  public float hueValue = 0;

  public float saturationValue = 50;

  public float temperatureValue = 50;

  public float sharpenValue = 50;

  public float vibranceValue = 50;

  /**
   * Shadow starts at 0 with its seek bar at 0 of 100.
   */
  public int shadowValue = 0;

  /**
   * Haze is kept as an int while its companion distanceValue is a float; both go straight into
   * FileUtils.createFilter in updateFilter.
   */
  public int hazeValue = 50;

  public float distanceValue = 50;

  public GPUImage gpuFilterHelper;

  /**
   * GPU-backed view that shows the background and receives the combined filter from updateFilter.
   */
  public GPUImageView backgroundView;

  /**
   * Shows the cut-out subject; onCreate gives it a touch listener so it can be moved, scaled and
   * rotated.
   */
  public MovableImageView foregroundView;

  public LinearLayout hazeLayout;

  public ImageView switchModeButton, saveButton, addBgButton;

  public ProgressBar waveProgress;

  /**
   * Ten sliders, one per value field; hideSliders hides every one of them, so a new slider must be
   * added there as well.
   */
  public SeekBar
      brightnessSeekBar,
      contrastSeekBar,
      shadowSeekBar,
      saturationSeekBar,
      distanceSeekBar,
      slopeHazeSeekBar,
      temperatureSeekBar,
      sharpenSeekBar,
      hueSeekBar,
      vibranceSeekBar;

  public TextView valueText, distanceText, slopeHazeText;

  public RelativeLayout seekBarLayout;

  /**
   * Wraps the base context with ViewPump before the activity uses it, so layout inflation passes
   * through that library's interceptors.
   */
  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
  }

  /**
   * Handles the image picker's result: RESULT_OK hands the data to PhotoPicker with a new
   * ImageLoadCallback for this activity, RESULT_CANCELED shows a toast, and any other result code
   * is ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      imageLoader.handleActivityResult(requestCode, resultCode, data, this, new ImageLoadCallback(this));
    } else if (resultCode == RESULT_CANCELED) {
      ToastUtils.showShort(StringUtils.getString(R.string.no_img_selected));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_filter);
    TextView tvTitle = (TextView) findViewById(R.id.title);
    containerLayout = (RelativeLayout) findViewById(R.id.mContainer);
    // Created early so it can be shown below before any image request starts.
    loadingDialog = new LoadingDialog(getApplicationContext(), this);
    tvTitle.setTypeface(FileUtils.getTypeface(getApplicationContext()));
    bgRecyclerView = (RecyclerView) findViewById(R.id.bgRecyclerView);
    backgroundView = (GPUImageView) findViewById(R.id.background);
    // Center-crop fills the view and trims overflow; render-when-dirty means the GL surface
    // redraws only when a render is requested, not every frame.
    backgroundView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
    backgroundView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    waveProgress = (ProgressBar) findViewById(R.id.waveAnimation);

    FileUtils.tintProgressBar(waveProgress, -1);

    foregroundView = (MovableImageView) findViewById(R.id.foreground);

    bottomBar = (SmoothBottomBar) findViewById(R.id.smoothBottomBar);

    brightnessSeekBar = (SeekBar) findViewById(R.id.seekbar_brightness);

    contrastSeekBar = (SeekBar) findViewById(R.id.seekbar_contrast);

    saturationSeekBar = (SeekBar) findViewById(R.id.seekbar_saturation);

    temperatureSeekBar = (SeekBar) findViewById(R.id.seekBarTemperature);

    sharpenSeekBar = (SeekBar) findViewById(R.id.seekBarSharpen);

    hueSeekBar = (SeekBar) findViewById(R.id.seekBarHue);

    vibranceSeekBar = (SeekBar) findViewById(R.id.seekBarVibrance);

    valueText = (TextView) findViewById(R.id.txtValue);

    slopeHazeText = (TextView) findViewById(R.id.textViewSlope_Haze);

    seekBarLayout = (RelativeLayout) findViewById(R.id.relativeSeekBar);

    hazeLayout = (LinearLayout) findViewById(R.id.linearLayoutHaze);

    distanceSeekBar = (SeekBar) findViewById(R.id.seekBarDistance_Haze);

    slopeHazeSeekBar = (SeekBar) findViewById(R.id.seekBarSlope_Haze);

    distanceText = (TextView) findViewById(R.id.textViewDistance);

    shadowSeekBar = (SeekBar) findViewById(R.id.seekbar_shadow);

    // A standalone GPUImage built on the application context, separate from the one inside
    // backgroundView.
    gpuFilterHelper = new GPUImage(getApplicationContext());

    // All sliders except vibrance start hidden; hideSliders later hides vibrance as well.
    brightnessSeekBar.setVisibility(View.GONE);

    contrastSeekBar.setVisibility(View.GONE);

    shadowSeekBar.setVisibility(View.GONE);

    saturationSeekBar.setVisibility(View.GONE);

    sharpenSeekBar.setVisibility(View.GONE);

    temperatureSeekBar.setVisibility(View.GONE);

    // Range and starting progress for each slider; the starting progress matches the default of
    // its value field, for example brightness 50 of 100 and hue 0 of 360.
    vibranceSeekBar.setProgress(50);

    vibranceSeekBar.setMax(100);

    distanceSeekBar.setVisibility(View.GONE);

    slopeHazeSeekBar.setVisibility(View.GONE);

    hueSeekBar.setVisibility(View.GONE);

    hueSeekBar.setProgress(0);

    hueSeekBar.setMax(360);

    shadowSeekBar.setProgress(0);

    shadowSeekBar.setMax(100);

    brightnessSeekBar.setProgress(50);

    brightnessSeekBar.setMax(100);

    contrastSeekBar.setMax(100);

    contrastSeekBar.setProgress(50);

    saturationSeekBar.setMax(100);

    saturationSeekBar.setProgress(50);

    sharpenSeekBar.setMax(100);

    sharpenSeekBar.setProgress(50);

    temperatureSeekBar.setMax(100);

    temperatureSeekBar.setProgress(50);

    distanceSeekBar.setProgress(50);

    distanceSeekBar.setMax(100);

    slopeHazeSeekBar.setProgress(50);

    slopeHazeSeekBar.setMax(100);

    // Both tool strips scroll horizontally and are not reversed.
    bgRecyclerView.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    adjustRecyclerView = findViewById(R.id.adjustRecyclerView);
    adjustRecyclerView.setLayoutManager(
        new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    switchModeButton = (ImageView) findViewById(R.id.switchMode);
    saveButton = (ImageView) findViewById(R.id.save);
    addBgButton = findViewById(R.id.addBg);
    imageLoader = new PhotoPicker();
    imageSaver = new RateDialog(getApplicationContext(), this);
    bottomBar = findViewById(R.id.smoothBottomBar);
    bottomBar.setItemFontFamily(R.font.basefont);

    bgMenu = findViewById(R.id.bgMenu);
    editMenu = findViewById(R.id.editMenu);
    exportDialogHelper = new BaseDialogHelper(getApplicationContext(), this);

    bottomSheetHelper = new AdHelper(this);

    // The loading dialog is shown only if not already visible; the code below does not dismiss it
    // on success, and onDestroy dismisses it if it is still showing.
    if (loadingDialog != null && !loadingDialog.isShowing()) {
      loadingDialog.showLoading(
          StringUtils.getString(R.string.getting_images), StringUtils.getString(R.string.loading));
    }

    // Remote background choices for the thumbnail strip; list order is thumbnail order, and an
    // entry repeated with different query parameters counts as a separate item.
    ArrayList<String> backgroundImages = new ArrayList<>();

    backgroundImages.add(
        "https://images.pexels.com/photos/6272237/pexels-photo-6272237.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3888585/pexels-photo-3888585.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/5677459/pexels-photo-5677459.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2627945/pexels-photo-2627945.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2470655/pexels-photo-2470655.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2310713/pexels-photo-2310713.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3227984/pexels-photo-3227984.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/6825703/pexels-photo-6825703.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3560044/pexels-photo-3560044.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/7909840/pexels-photo-7909840.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/7647583/pexels-photo-7647583.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/4037138/pexels-photo-4037138.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");

    backgroundImages.add(
        "https://images.pexels.com/photos/1098012/pexels-photo-1098012.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1731440/pexels-photo-1731440.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2088203/pexels-photo-2088203.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3783385/pexels-photo-3783385.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2700532/pexels-photo-2700532.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");


    backgroundImages.add(
        "https://images.pexels.com/photos/3941855/pexels-photo-3941855.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/5795688/pexels-photo-5795688.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/206359/pexels-photo-206359.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");

    backgroundImages.add(
        "https://images.pexels.com/photos/6629941/pexels-photo-6629941.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");


    backgroundImages.add(
        "https://images.pexels.com/photos/325117/pexels-photo-325117.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1819650/pexels-photo-1819650.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");


    backgroundImages.add(
        "https://images.pexels.com/photos/4272385/pexels-photo-4272385.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/258112/pexels-photo-258112.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1553463/pexels-photo-1553463.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/4719350/pexels-photo-4719350.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");

    backgroundImages.add(
        "https://images.pexels.com/photos/1933317/pexels-photo-1933317.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");

    backgroundImages.add(
        "https://images.pexels.com/photos/3374334/pexels-photo-3374334.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1933319/pexels-photo-1933319.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1465884/pexels-photo-1465884.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/624015/pexels-photo-624015.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/544268/pexels-photo-544268.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3472690/pexels-photo-3472690.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1559817/pexels-photo-1559817.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");

    backgroundImages.add(
        "https://images.pexels.com/photos/2670898/pexels-photo-2670898.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/159020/sunset-sky-afterglow-evening-sky-159020.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/902756/pexels-photo-902756.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3307194/pexels-photo-3307194.jpeg?auto=compress&cs=tinysrgb&h=750&w=1260");

    backgroundImages.add(
        "https://images.pexels.com/photos/712398/pexels-photo-712398.png?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/325117/pexels-photo-325117.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3744162/pexels-photo-3744162.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2113567/pexels-photo-2113567.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1624438/pexels-photo-1624438.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2586767/pexels-photo-2586767.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3262554/pexels-photo-3262554.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3389536/pexels-photo-3389536.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3179737/pexels-photo-3179737.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2770371/pexels-photo-2770371.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/6785277/pexels-photo-6785277.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/4215100/pexels-photo-4215100.jpeg?auto=compress&cs=tinysrgb&dpr=2&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2469122/pexels-photo-2469122.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2627316/pexels-photo-2627316.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/1257860/pexels-photo-1257860.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/2440079/pexels-photo-2440079.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/3733925/pexels-photo-3733925.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    backgroundImages.add(
        "https://images.pexels.com/photos/4388593/pexels-photo-4388593.jpeg?auto=compress&cs=tinysrgb&h=650&w=940");

    // The thumbnail adapter receives an ApplyFilterHolder wrapping this activity as its way back
    // to the screen.
    FilterThumbAdapter adapter =
        new FilterThumbAdapter(getApplicationContext(), backgroundImages, new ApplyFilterHolder(this));
    bgRecyclerView.setAdapter(adapter);

    // The adapter is created only when the field is still null, so an adapter already set on this
    // instance is reused.
    if (imageAdapter == null) {
      imageAdapter = new ToolAdjustAdapter(getApplicationContext(), new ApplyFilterRef(this), -1);
    }
    adjustRecyclerView.setAdapter(imageAdapter);

    // Both extras may be null if the launching intent omits them; imagePath is checked for
    // blankness only in the save fallback.
    imagePath = getIntent().getStringExtra("path");
    String resultPath = getIntent().getStringExtra("no_bg");

    // Loads the cut-out as a bitmap; everything else in the setup chain waits for this request to
    // succeed.
    RequestBuilder<Bitmap> requestBuilder =
        Glide.with(getApplicationContext()).asBitmap().load(resultPath);

    // The target asks Glide for a bitmap of FilterDefaults.size in both dimensions; the three
    // overrides below cover success, failure and the target being cleared.
    requestBuilder.into(
        new CustomTarget<Bitmap>(FilterDefaults.size, FilterDefaults.size) {
          @Override
          public void onResourceReady(
              @NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The bitmap is handed to the view twice, once through setImage and once through
            // setImageBitmap.
            foregroundView.setImage(resource);
            Context context = getApplicationContext();
            foregroundView.setImageBitmap(resource);
            // Scaling follows the shared Defaults flag, while rotation is switched on
            // unconditionally a few lines below.
            foregroundView.scaleEnabled = Defaults.scaleEnabled;
            // The touch listener is stored on the view before it is attached, and it drives the
            // view's own inner TouchGestureListener.
            foregroundView.transformer =
                new TouchListener(context, foregroundView.new TouchGestureListener(), null);
            // The listener is registered only after it is stored on the view, so touches reach the
            // same instance the view holds.
            foregroundView.setOnTouchListener(foregroundView.transformer);
            foregroundView.setRotateEnabled(true);
            FileUtils.setAccentColor(foregroundView, ColorUtils.getColor(R.color.runawayColor));
            waveProgress.setVisibility(View.GONE);
            // The guide is skipped if the activity is already finishing, since the callback can
            // arrive after finish.
            if (!ApplyFilter.this.isFinishing()) {
              FileUtils.showGuide(
                  ApplyFilter.this,
                  switchModeButton,
                  StringUtils.getString(R.string.switchmode_msg),
                  "SWITCH_AUTO_ID");
            }
            // Scale type is set again before the new background image is given to the view.
            backgroundView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
            // render the bundled background drawable into a bitmap
            Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.drawable.bg_test);
            Bitmap bitmap;
            // ContextCompat.getDrawable can return null; the null then flows into backgroundBitmap
            // and backgroundView.
            if (drawable == null) {
              bitmap = null;
            } else {
              Canvas canvas = new Canvas();
              // Bitmap.createBitmap needs positive width and height, so the drawable must report
              // an intrinsic size; the drawable is drawn at that full size, 0,0 to width,height,
              // onto the new ARGB_8888 bitmap.
              bitmap =
                  Bitmap.createBitmap(
                      drawable.getIntrinsicWidth(),
                      drawable.getIntrinsicHeight(),
                      Bitmap.Config.ARGB_8888);
              canvas.setBitmap(bitmap);
              drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
              drawable.draw(canvas);
            }
            // Stored in the field before it goes to the view, so other code can reach the same
            // bitmap.
            backgroundBitmap = bitmap;
            backgroundView.setImage(backgroundBitmap);
            // The second image request starts only after the cut-out is in place, so the
            // ImageTarget always runs with the foreground already set up.
            RequestBuilder<Bitmap> builder =
                Glide.with(getApplicationContext()).asBitmap().load(imagePath);

            builder.into(
                new ImageTarget(
                    ApplyFilter.this, FilterDefaults.size, FilterDefaults.size));
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Without the cutout there is nothing to edit, so the screen closes; onDestroy
            // dismisses the loading dialog.
            ToastUtils.showShort(StringUtils.getString(R.string.something_went_wrong));
            finish();
          }

          // Only the progress indicator is hidden here; the foreground image is left as it is.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {
            waveProgress.setVisibility(View.GONE);
          }
        });

    switchModeButton.setOnClickListener(new ToggleClickListener(this));
    addBgButton.setOnClickListener(new ApplyClickListener(this));

    // Each click with the export dialog not showing builds a fresh bottom sheet on
    // exportDialogHelper and replaces the one stored there.
    saveButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            BaseDialogHelper exportDialog = exportDialogHelper;
            if (exportDialog != null && !exportDialog.isShowing()) {
              // The nested ApplyFilterHolder from this package wraps the listener-package
              // ApplyFilterHolder of the same simple name; that wrapper is the DismissCallback
              // both export options receive.
              BaseDialogHelper.DismissCallback callback =
                  new maa.runawayaurora.filter.ui.activites.ApplyFilterHolder(new ApplyFilterHolder(ApplyFilter.this));
              LayoutInflater inflater = LayoutInflater.from(exportDialog.activity);
              exportDialog.bottomSheet = new BottomSheetDialog(exportDialog.activity);
              View dialogView = inflater.inflate(R.layout.chooser_dialog, null);
              exportDialog.bottomSheet.setContentView(dialogView);
              // setCancelable(false) stops back presses and outside taps from closing the sheet,
              // so it closes only through its own options or through dismissal in onDestroy.
              exportDialog.bottomSheet.setCancelable(false);
              ((TextView) dialogView.findViewById(R.id.label))
                  .setTypeface(FileUtils.getTypeface(exportDialog.context));
              TextView saveAsPhotoText = (TextView) dialogView.findViewById(R.id.saveAsPhoto);
              TextView createVideoText = (TextView) dialogView.findViewById(R.id.createVideo);
              // Both options share the same helper and callback and differ only in their listener
              // class.
              saveAsPhotoText.setOnClickListener(new SaveAsPhotoClickListener(exportDialog, callback));
              createVideoText.setOnClickListener(new CreateVideoClickListener(exportDialog, callback));
              // Checked again just before show so the sheet is not shown on a finishing activity
              // or stacked on one already visible.
              if (!exportDialog.activity.isFinishing() && !exportDialog.isShowing()) {
                exportDialog.bottomSheet.show();
              }
            }
          }
        });
    // Bottom tab changes are handled by a TabSelectListener bound to this activity.
    bottomBar.setOnItemSelectedListener(new TabSelectListener(this));
  }

  @Override
  public void onDestroy() {
    // Dialogs are dismissed before super.onDestroy so no dialog outlives the activity window.
    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    if (exportDialogHelper != null && exportDialogHelper.isShowing()) exportDialogHelper.dismiss();
    super.onDestroy();
  }
  /**
   * ----------------------------------------------------------------------------- Save Original
   * Edited Image
   * -----------------------------------------------------------------------------
   */
  public void saveOriginalImage() {
    // Shows the saving dialog first; it stays up while the full-size image loads and the Task
    // runs.
    loadingDialog.showLoading(
        StringUtils.getString(R.string.saving_photo), StringUtils.getString(R.string.loading));
    // Requests the image at its original pixel size instead of the capped size used for display.
    RequestBuilder<Bitmap> builder = Glide.with(getApplicationContext()).asBitmap().load(imagePath);
    builder.into(
        new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
          @Override
          public void onResourceReady(
              @NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            applyFilterAsync(ApplyFilter.this, resource);
          }

          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Falls back to decoding the file directly; a null, empty or whitespace path passes
            // null, and BitmapFactory.decodeFile also returns null for a file it cannot decode, so
            // ProcessBitmapCallback may receive a null bitmap.
            applyFilterAsync(
                ApplyFilter.this,
                org.apache.commons.lang3.StringUtils.isBlank(imagePath) ? null : BitmapFactory.decodeFile(imagePath));
          }

          // Nothing here holds the loaded bitmap, so clearing needs no cleanup.
          @Override
          public void onLoadCleared(@Nullable Drawable placeholder) {}
        });
  }
  /**
   * ----------------------------------------------------------------------------- hide Sliders
   * -----------------------------------------------------------------------------
   */
  public void hideSliders() {
    // Hides all ten sliders; callers show the one they want afterwards.
    slopeHazeSeekBar.setVisibility(View.GONE);
    distanceSeekBar.setVisibility(View.GONE);
    brightnessSeekBar.setVisibility(View.GONE);
    contrastSeekBar.setVisibility(View.GONE);
    saturationSeekBar.setVisibility(View.GONE);
    sharpenSeekBar.setVisibility(View.GONE);
    shadowSeekBar.setVisibility(View.GONE);
    temperatureSeekBar.setVisibility(View.GONE);
    hueSeekBar.setVisibility(View.GONE);
    vibranceSeekBar.setVisibility(View.GONE);
  }
  /**
   * ----------------------------------------------------------------------------- Process Bitmap
   * Async -----------------------------------------------------------------------------
   */
  public static void applyFilterAsync(final ApplyFilter activity, final Bitmap refBitmap) {
    // ProcessBitmapCallback does the work with the activity and bitmap, and CreateVideoCallback
    // gets the Boolean result; the io scheduler is set for the work and the main scheduler for the
    // delivery before subscribe starts the task.
    Task<Boolean> task = new Task<>(new ProcessBitmapCallback(activity, refBitmap));
    task.subscribeOn = Schedulers.io();
    task.observeOn = Schedulers.main();
    task.subscribe(new CreateVideoCallback(activity));
  }
  /**
   * ----------------------------------------------------------------------------- update Filter
   * -----------------------------------------------------------------------------
   */
  public final void updateFilter() {
    // Rebuilds the whole filter from all ten values on each call, so a change to one field shows
    // only after this runs. Arguments are positional: distance, haze, brightness, vibrance,
    // contrast, shadow, saturation, hue, temperature, sharpen, which is not the order the fields
    // are declared in.
    backgroundView.setFilter(
        FileUtils.createFilter(
            distanceValue,
            hazeValue,
            brightnessValue,
            vibranceValue,
            contrastValue,
            shadowValue,
            saturationValue,
            hueValue,
            temperatureValue,
            sharpenValue));
  }
  /**
   * ----------------------------------------------------------------------------- Save Edited Image
   * Async -----------------------------------------------------------------------------
   */
  public static void saveEditedImage(final ApplyFilter activity) {
    // Shows the saving dialog before the Task starts, so it is up during the background work.
    activity.loadingDialog.showLoading(
        StringUtils.getString(R.string.saving_photo), StringUtils.getString(R.string.loading));

    // ProcessCallback does the work and SaveImageCallback receives the Boolean result, with the
    // same io and main schedulers as applyFilterAsync.
    Task<Boolean> task = new Task<>(new ProcessCallback(activity));
    task.subscribeOn = Schedulers.io();
    task.observeOn = Schedulers.main();
    task.subscribe(new SaveImageCallback(activity));
  }
  /**
   * ----------------------------------------------------------------------------- Safely Apply
   * Filter -----------------------------------------------------------------------------
   */
  public static void applyFilterSafely(final ApplyFilter callback) {
    // Any exception from building or setting the filter is caught, so a failed update leaves the
    // previous filter in place instead of crashing the caller.
    try {
      callback.updateFilter();
    } catch (Exception e) {
      // The message goes through a StringBuilder, so a null message is logged as the text "null".
      Log.e("Spectre", new StringBuilder().append(e.getMessage()).toString());
    }
  }
}
