/*
 * Builds a slideshow movie from the two images passed in the starting intent, previews it on a GL
 * texture view with a bundled song, and writes it out as an mp4. onCreate repeats the two paths
 * three times into a photo source, builds the movie model, wires the renderer and calls
 * applyTransition. applyTransition rebuilds the model for the chosen transition type, reprepares
 * the song and restarts photo loading. A picked song returns through onActivityResult, which turns
 * the URI into a file path or hands it back to the chooser, and setSong then reapplies the current
 * transition. exportVideo renders a fresh model with the same photos and transition into a file in
 * the public Movies folder, copying the bundled song to a cache file when no song was chosen.
 */
package maa.runawayaurora.filter.ui.activites;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.graphics.Bitmap;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photopicker.AdHelper;
import app.filter.core.common.BannerAdListener;
import app.photopicker.FilterDefaults;
import app.photopicker.TransitionItem;
import app.filter.adapters.TransitionAdapter;
import app.filter.ui.dialogs.LoadingDialog;
import app.filter.ui.dialogs.RateDialog;
import app.ui.listeners.AddSongClickListener;
import app.ui.listeners.InnerRefreshRunnable;
import app.ui.listeners.NoOpVideoListener;
import app.ui.listeners.ToVideoBitmapTarget;
import app.ui.listeners.ToVideoClickListener;
import app.ui.listeners.ToVideoHolder;
import app.ui.listeners.ToVideoListener;
import app.ui.listeners.VideoExportCallback;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import c.e.a.d_2;
import c.g.a.f_2;
import c.g.a.n.j_2;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.helpers.ui.FileUtils;
import com.hw.photomovie.render.GLTextureView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import maa.runawayaurora.filter.R;

/**
 * Implements d_2 so it can be handed to the chooser as its callback; onActivityResult casts
 * chooser.b back to this class to call setSong.
 */
public class ToVideoActivity extends AppCompatActivity implements d_2 {
    /**
     * Image paths in movie order; onCreate fills it with six entries, original and frame
     * alternating three times, and each path becomes one photo of the source.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();
    public f_2 photoMovie;
    /**
     * Current model; applyTransition replaces it with one built from this model's photo source
     * (its field a) and the new type, so the photo source carries over from model to model.
     */
    public c.g.a.a_2 movieModel;
    public AdHelper adHelper;
    /**
     * Last applied item; setSong passes it back to applyTransition so a new song keeps the chosen
     * transition.
     */
    public TransitionItem transition;
    public RecyclerView transitionsList;
    public c.e.a.c_2 fileChooser;
    public RateDialog rateDialog;
    /**
     * Song file for export: set by setSong for a picked mp3, or by exportVideo to a fresh cache
     * copy of the bundled track while still null; later exports reuse it.
     */
    public String audioPath;
    public c.g.a.m.c_2 glRenderer;
    /**
     * This defaults to 7, the same type used for both the model and the transition applied
     * in onCreate.
     */
    public int transitionTime = 7;
    /**
     * Start index of the photo loading loop in applyTransition.
     */
    public static final int defaultValue = 0;
    public GLTextureView glTextureView;
    public LoadingDialog loadingDialog;
    /**
     * Song the player prepares in applyTransition; starts as the bundled raw track and setSong
     * replaces it with the picked file's URI.
     */
    public Uri songUri;
    public ImageView saveButton, addSongButton;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation for this activity goes through
        // it.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Only request code 1032 with a successful result is handled; a cancelled pick or a result
        // without a data URI does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 1032) {
            if (returnIntent != null && returnIntent.getData() != null) {
                c.e.a.c_2 chooser = fileChooser;
                Uri data = returnIntent.getData();
                int sdkInt = Build.VERSION.SDK_INT;
                // Cloud providers give no local path, so the file has to be copied first
                if (!String.valueOf(data).toLowerCase().contains("com.microsoft.skydrive.content")
                        && !String.valueOf(data).toLowerCase().contains("content://com.dropbox.")
                        && !String.valueOf(data).toLowerCase().contains("com.google.android.apps")) {
                    Context context = chooser.a;
                    String path;
                    // The labelled block lets the raw: download case leave early with a path that
                    // already names an existing file; every other branch assigns path and falls
                    // through to the checks below.
                    resolve:
                    {
                        if (DocumentsContract.isDocumentUri(context, data)) {
                            if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                                // Storage document ids look like "primary:Music/a.mp3": the part
                                // before the colon picks the volume and the rest is the path
                                // inside it, so this example resolves to the external storage
                                // directory plus "/Music/a.mp3".
                                String documentId = DocumentsContract.getDocumentId(data);
                                String[] split = documentId.split(":");
                                String volume = split[0];
                                if ("primary".equalsIgnoreCase(volume)) {
                                    path = split.length > 1 ? Environment.getExternalStorageDirectory() + "/" + split[1]
                                            : Environment.getExternalStorageDirectory() + "/";
                                } else if (new File("storage/" + documentId.replace(":", "/")).exists()) {
                                    path = "/storage/" + documentId.replace(":", "/");
                                } else {
                                    // Roots are gathered in a set, so a root reported by more than
                                    // one source is kept once.
                                    HashSet<String> storageDirs = new HashSet<>();
                                    String storageTarget = c.e.a.e_2.c;
                                    if (!TextUtils.isEmpty(storageTarget)) {
                                        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                        String separator = File.separator;
                                        String[] folders = externalPath.split(separator);
                                        String lastFolder = folders[folders.length - 1];
                                        // Only an all-digit last folder is kept: with
                                        // "/storage/emulated/0" the folder "0" is appended to the
                                        // root read from e_2.c, while a non-numeric last folder
                                        // adds that root alone.
                                        if (TextUtils.isEmpty(lastFolder) || !TextUtils.isDigitsOnly(lastFolder)) {
                                            lastFolder = "";
                                        }
                                        storageDirs.add(!TextUtils.isEmpty(lastFolder)
                                                ? storageTarget + separator + lastFolder : storageTarget);
                                    } else {
                                        HashSet<String> volumes = new HashSet<>();
                                        if (sdkInt >= Build.VERSION_CODES.M) {
                                            for (File filesDir : context.getExternalFilesDirs(null)) {
                                                if (filesDir != null) {
                                                    String filesPath = filesDir.getAbsolutePath();
                                                    // With "/storage/1234-5678/Android/data/pkg/files",
                                                    // skipping the first nine characters "/storage/" and
                                                    // cutting before "Android/data" leaves "1234-5678/",
                                                    // so the volume name is "1234-5678"; the primary
                                                    // volume yields "emulated" and is left out.
                                                    String root = filesPath.substring(9,
                                                            filesPath.indexOf("Android/data"));
                                                    String afterStorage = root.substring(root.indexOf("/storage/") + 1);
                                                    String volumeName = afterStorage.substring(0, afterStorage.indexOf("/"));
                                                    if (!volumeName.equals("emulated")) {
                                                        volumes.add(volumeName);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Before Android M the volume list comes from e_2.a
                                            // when it is non-empty, otherwise from those entries
                                            // of e_2.d that exist as files.
                                            String externalStorage = c.e.a.e_2.a;
                                            if (TextUtils.isEmpty(externalStorage)) {
                                                ArrayList<String> existing = new ArrayList<>();
                                                for (String candidate : c.e.a.e_2.d) {
                                                    if (new File(candidate).exists()) {
                                                        existing.add(candidate);
                                                    }
                                                }
                                                volumes.addAll(existing);
                                            } else {
                                                volumes.add(externalStorage);
                                            }
                                        }
                                        storageDirs.addAll(volumes);
                                    }
                                    // Entries of e_2.b are split on File.pathSeparator, ":" on
                                    // Android, and added as further roots; an empty value adds
                                    // none.
                                    String secondaryStorages = c.e.a.e_2.b;
                                    Collections.addAll(storageDirs,
                                            !TextUtils.isEmpty(secondaryStorages)
                                                    ? secondaryStorages.split(File.pathSeparator) : new String[0]);
                                    String[] dirs = storageDirs.toArray(new String[storageDirs.size()]);
                                    path = "";
                                    // Each root is joined with the part after the colon, adding a
                                    // slash only when that part lacks one; path keeps the join
                                    // made with the last root the set yields.
                                    for (String storageDir : dirs) {
                                        if (split[1].startsWith("/")) {
                                            path = storageDir + split[1];
                                        } else {
                                            path = storageDir + "/" + split[1];
                                        }
                                    }
                                    // If the joined path contains the volume name, it becomes
                                    // storage/ plus the id with colons turned into slashes;
                                    // otherwise /storage is prefixed when missing, so root
                                    // "sdcard1" with "Music/a.mp3" gives
                                    // "/storage/sdcard1/Music/a.mp3".
                                    if (path.contains(volume)) {
                                        path = "storage/" + documentId.replace(":", "/");
                                    } else if (!path.startsWith("/storage/") && !path.startsWith("storage/")) {
                                        path = path.startsWith("/") ? "/storage" + path : "/storage/" + path;
                                    }
                                }
                            } else if (String.valueOf(data)
                                    .contains("com.android.providers.downloads.documents/document/raw")) {
                                String fileName = FileUtils.getFileName(context, data);
                                // Example: a URI ending
                                // "document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Fsongs%2Fa.mp3"
                                // decodes %2F, %20 and %3A and splits on slashes into segments
                                // ending "storage", "emulated", "0", "Download", "songs", "a.mp3".
                                String[] segments = String.valueOf(data).replace("%2F", "/").replace("%20", " ")
                                        .replace("%3A", ":").split("/");
                                // Index length-1 is the file, so these are its parent folders
                                // counting upward. With the example above, subFolders is "songs/",
                                // and the file name itself comes from getFileName, not the URI.
                                String folder1 = segments[segments.length - 2];
                                String folder2 = segments[segments.length - 3];
                                String folder3 = segments[segments.length - 4];
                                // Download is searched from five segments above the file down to
                                // two, the first match fixing the sub folders; a file directly in
                                // Download, or Download higher up or absent, gets none. In the
                                // example only folder2 is "Download".
                                String folder4 = segments[segments.length - 5];
                                // Sub folders between "Download" and the file
                                String subFolders = segments[segments.length - 6].equals("Download")
                                        ? folder4 + "/" + folder3 + "/" + folder2 + "/" + folder1 + "/"
                                        : folder4.equals("Download") ? folder3 + "/" + folder2 + "/" + folder1 + "/"
                                        : folder3.equals("Download") ? folder2 + "/" + folder1 + "/"
                                        : folder2.equals("Download") ? folder1 + "/" : "";
                                // The path is rebuilt under the primary Download folder from the
                                // name the provider reports; without a name, the document id is
                                // read as a numeric download id for the public downloads table.
                                if (fileName != null) {
                                    path = Environment.getExternalStorageDirectory().toString() + "/Download/"
                                            + subFolders + fileName;
                                } else {
                                    String documentId = DocumentsContract.getDocumentId(data);
                                    path = FileUtils.getDataColumn(context,
                                            ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                    Long.valueOf(documentId)), null, null);
                                }
                            } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                                // Only the bare name is joined to Download here, so a file inside
                                // a sub folder of Download resolves to a path directly in
                                // Download.
                                String fileName = FileUtils.getFileName(context, data);
                                if (fileName != null) {
                                    path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                                } else {
                                    path = DocumentsContract.getDocumentId(data);
                                    // A "raw:" id carries the file path after the prefix; when
                                    // that file exists, the block is left at once with it.
                                    if (path.startsWith("raw:")) {
                                        path = path.replaceFirst("raw:", "");
                                        if (new File(path).exists()) {
                                            break resolve;
                                        }
                                    }
                                    // An encoded "raw%3A%2F" prefix is stripped and the rest used
                                    // when it exists as a file; otherwise, as for an id without
                                    // either prefix, the value is read as a numeric download id.
                                    if (path.startsWith("raw%3A%2F")) {
                                        path = path.replaceFirst("raw%3A%2F", "");
                                        if (!new File(path).exists()) {
                                            path = FileUtils.getDataColumn(context,
                                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                            Long.valueOf(path)), null, null);
                                        }
                                    } else {
                                        path = FileUtils.getDataColumn(context,
                                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                                        Long.valueOf(path)), null, null);
                                    }
                                }
                            } else if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                                // Media document ids are "type:id", for example "audio:42" queries
                                // the audio collection with _id=42. Any other type passes a null
                                // URI to FileUtils.getDataColumn.
                                String[] split = DocumentsContract.getDocumentId(data).split(":");
                                String type = split[0];
                                path = FileUtils.getDataColumn(context,
                                        "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                                : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                                : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null,
                                        "_id=?", new String[]{split[1]});
                            } else {
                                path = null;
                            }
                        } else if ("content".equalsIgnoreCase(data.getScheme())) {
                            if ("com.google.android.apps.photos.content".equals(data.getAuthority())) {
                                path = data.getLastPathSegment();
                            } else {
                                // This first call only records "dataReturnedNull" in FileUtils.failReason,
                                // which the failure branch below tests. The second call supplies
                                // the path.
                                if (FileUtils.getDataColumn(context, data, null, null) == null) {
                                    FileUtils.failReason = "dataReturnedNull";
                                }
                                path = FileUtils.getDataColumn(context, data, null, null);
                            }
                        } else {
                            // Only file URIs give their path directly; any other scheme leaves
                            // path null and goes to the failure branch below.
                            path = null;
                            if ("file".equalsIgnoreCase(data.getScheme())) {
                                path = data.getPath();
                            }
                        }
                    }
                    Log.e("RETURNED -", "" + path);
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    // The extension is whatever follows the last dot: "/x/a.mp3" gives "mp3", and
                    // a null path gives "null" through String.valueOf.
                    String extension = String.valueOf(path).substring(String.valueOf(path).lastIndexOf(".") + 1);
                    String mimeExtension = mimeTypeMap.getExtensionFromMimeType(chooser.a.getContentResolver()
                            .getType(data));
                    if (path != null && !path.equals("")) {
                        // A content URI whose path extension is neither jpeg nor the one its MIME
                        // type maps to goes back to the chooser with d set instead of being used
                        // as a path; a matching extension, or a file URI, goes straight to
                        // setSong.
                        if (!extension.equals("jpeg") && !extension.equals(mimeExtension) && data.getScheme() != null
                                && data.getScheme().equals("content")) {
                            chooser.d = true;
                            chooser.b(data);
                        } else {
                            ((ToVideoActivity) chooser.b).setSong(path, false, false, true, "");
                        }
                    } else {
                        // A failed resolution is retried through chooser.b(data) for the three reasons
                        // recorded in FileUtils.failReason; b clears chooser.f for the next pick. A failure
                        // that is not retried reaches setSong, which refuses a null or empty path with
                        // "song not found".
                        if (!chooser.f) {
                            // While f stays set, a later failure skips these retries and goes to
                            // setSong with the reason.
                            chooser.f = true;
                            if (data.getScheme() != null && data.getScheme().equals("content")) {
                                // The reason is reread before each test; the three tests differ
                                // only in the text they match, and any match ends the method after
                                // handing the URI back with d set.
                                String reason = FileUtils.failReason;
                                if (reason != null && reason.equals("dataReturnedNull")) {
                                    chooser.d = true;
                                    chooser.b(data);
                                    return;
                                }
                                String columnReason = FileUtils.failReason;
                                if (columnReason != null && columnReason.contains("column '_data' does not exist")) {
                                    chooser.d = true;
                                    chooser.b(data);
                                    return;
                                }
                                String uriReason = FileUtils.failReason;
                                if (uriReason != null && uriReason.equals("uri")) {
                                    chooser.d = true;
                                    chooser.b(data);
                                    return;
                                }
                            }
                        }
                        // Reached for a non-content URI, an unmatched reason, or when f was
                        // already set; the recorded reason is passed along.
                        d_2 callback = chooser.b;
                        String reason = FileUtils.failReason;
                        ((ToVideoActivity) callback).setSong(path, false, false, false, reason);
                    }
                } else {
                    // URIs from the three listed providers skip path resolution and go to the
                    // chooser with c set.
                    chooser.c = true;
                    chooser.b(data);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_video);
        ((TextView) findViewById(R.id.title)).setTypeface(FileUtils.getTypeface(getApplicationContext()));
        transitionsList = findViewById(R.id.transitionsRecyclerView);
        transitionsList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        glTextureView = findViewById(R.id.gl_texture);
        // The dialog gets both the application context and this activity; onDestroy dismisses it
        // if it is still showing.
        loadingDialog = new LoadingDialog(getApplicationContext(), this);

        saveButton = findViewById(R.id.save);
        addSongButton = findViewById(R.id.addSong);

        // The activity fills all three chooser arguments; onActivityResult later reads the
        // chooser's b back as this activity to deliver the song.
        fileChooser = new c.e.a.c_2(this, this, this);
        rateDialog = new RateDialog(getApplicationContext(), this);
        adHelper = new AdHelper(this);

        // Both extras are used as image paths; a missing extra comes back null and is added to the
        // list as is.
        String newPath = getIntent().getStringExtra("frame");
        String originalPath = getIntent().getStringExtra("originalPath");

        // Original and frame alternate three times, six photos in all, so the movie switches
        // between the two images repeatedly.
        photoPaths.add(originalPath);
        photoPaths.add(newPath);

        photoPaths.add(originalPath);
        photoPaths.add(newPath);

        photoPaths.add(originalPath);
        photoPaths.add(newPath);

        // The original image is requested from Glide as a square bitmap, FilterDefaults.imageSize
        // per side, delivered to ToVideoBitmapTarget while the loading dialog is showing.
        loadingDialog.showLoading(StringUtils.getString(R.string.getting_images), StringUtils.getString(R.string.loading));
        RequestBuilder<Bitmap> request = Glide.with(getApplicationContext()).asBitmap().load(originalPath);
        ToVideoBitmapTarget target = new ToVideoBitmapTarget(this, FilterDefaults.imageSize, FilterDefaults.imageSize);
        request.into(target);
        // The preview starts with the bundled track; applyTransition prepares whatever songUri
        // holds when it runs.
        songUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.runaway_by_aurora);

        // Each path becomes one photo of the source in list order, all built with the same
        // argument 2.
        ArrayList<c.g.a.h.b_2> photoList = new ArrayList<>(photoPaths.size());
        for (String photoPath : photoPaths) {
            photoList.add(new c.g.a.h.d_2(this, photoPath, 2));
        }
        c.g.a.h.c_2 savedPhotoSource = new c.g.a.h.c_2(photoList);

        // applyTransition below replaces this model but reads its photo source through
        // movieModel.a, so the source built here is the one every later model uses.
        movieModel = FileUtils.createMovie(savedPhotoSource, 7);
        RecyclerView recyclerView = transitionsList;
        Context context = getApplicationContext();
        // Seven choices, each pairing a label with the type that becomes transitionTime when
        // applied: LeftRight 5, UpDown 6, Window 4, Fade 7, Translation 3, Slide 1, Scale 2.
        ArrayList<TransitionItem> localArrayList = new ArrayList<>();
        String s = StringUtils.getString(R.string.LeftRight);
        TransitionItem transitionItem1 = new TransitionItem(R.drawable.ic_transition, s, 5);
        localArrayList.add(transitionItem1);
        String str1 = StringUtils.getString(R.string.UpDown);
        TransitionItem transitionItem2 = new TransitionItem(R.drawable.ic_transition, str1, 6);
        localArrayList.add(transitionItem2);
        String str2 = StringUtils.getString(R.string.Window);
        TransitionItem transitionItem3 = new TransitionItem(R.drawable.ic_transition, str2, 4);
        localArrayList.add(transitionItem3);
        String str3 = StringUtils.getString(R.string.Fade);
        TransitionItem transitionItem4 = new TransitionItem(R.drawable.ic_transition, str3, 7);
        localArrayList.add(transitionItem4);
        String str4 = StringUtils.getString(R.string.Translation);
        TransitionItem transitionItem5 = new TransitionItem(R.drawable.ic_transition, str4, 3);
        localArrayList.add(transitionItem5);
        String str5 = StringUtils.getString(R.string.Slide);
        TransitionItem transitionItem6 = new TransitionItem(R.drawable.ic_transition, str5, 1);
        localArrayList.add(transitionItem6);
        String str6 = StringUtils.getString(R.string.Scale);
        TransitionItem transitionItem7 = new TransitionItem(R.drawable.ic_transition, str6, 2);
        localArrayList.add(transitionItem7);
        TransitionAdapter transitionAdapter = new TransitionAdapter(context, localArrayList, new ToVideoHolder(this));
        recyclerView.setAdapter(transitionAdapter);
        // The renderer is stored on the movie and linked to its model only when the new movie
        // already holds one; applyTransition relinks it to every model it installs.
        glRenderer = new c.g.a.m.c_2(glTextureView);
        Context context1 = getApplicationContext();
        f_2 movie = new f_2(context1);
        this.photoMovie = movie;
        c.g.a.m.d_2 renderer = this.glRenderer;
        movie.c_4 = renderer;
        if (renderer != null) {
            c.g.a.a_2 currentModel = movie.b;
            if (currentModel != null) {
                currentModel.f = renderer;
                renderer.e(currentModel);
            }
        }
        // This runs before the listeners below are set. The listener applyTransition stores in
        // photoMovie.g is replaced by the ToVideoListener set below.
        applyTransition(new TransitionItem(R.drawable.ic_transition, "LeftRight", 7));
        photoMovie.e = new NoOpVideoListener(this);
        photoMovie.h = true;
        // Holds only until the next applyTransition, such as one from setSong, which installs its
        // own MovieHolder in place of this listener.
        photoMovie.g = new ToVideoListener(this);

        TextView bannerPlaceHolder = findViewById(R.id.bannerPlaceHolder);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        NetworkInfo networkInfo = null;
        // The banner loads only with a connected active network.
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            boolean isEmulator = false;
            try {
                // Firebase Test Lab devices are treated like emulators and get no ads
                if ("true".equals(Settings.System.getString(getContentResolver(), "firebase.test.lab"))
                        || DeviceUtils.isEmulator()) {
                    isEmulator = true;
                }
            } catch (Exception e) {
                // If reading the setting throws, DeviceUtils.isEmulator alone decides.
                Log.d("isEmulator", "Error: " + e.getMessage());
                isEmulator = DeviceUtils.isEmulator();
            }
            if (!isEmulator) {
                // The ad view is kept in adHelper.adView so onDestroy can destroy it;
                // BannerAdListener receives the placeholder text view next to the banner.
                Activity adActivity = adHelper.activity;
                String placementId = StringUtils.getString(R.string.BANNER_FAN);
                AdSize adSize = AdSize.BANNER_HEIGHT_50;
                bannerContainer.addView(adHelper.adView = new AdView(adActivity, placementId, adSize));
                AdView adView = adHelper.adView;
                adView.loadAd(adView.buildLoadAdConfig()
                        .withAdListener(new BannerAdListener(adHelper, bannerPlaceHolder)).build());
            }
        }

        // Both listeners hold this activity; exportVideo and the song picker are reached from
        // these buttons.
        saveButton.setOnClickListener(new ToVideoClickListener(this));
        addSongButton.setOnClickListener(new AddSongClickListener(this));
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        // Teardown calls h(), drops both listeners, then clears the holder's link back to the
        // movie before dropping the holder itself, since once d is null the holder can no longer
        // be reached. The cast holds because applyTransition always stores a b_2 in d.
        if (photoMovie != null) {
            photoMovie.h();
            photoMovie.e = null;
            photoMovie.g = null;

            ((c.g.a.o.b_2) photoMovie.d).b = null;

            photoMovie.d = null;
        }

        // The ad view exists only if the banner branch in onCreate ran, hence the null check.
        if (adHelper != null && adHelper.adView != null) {
            adHelper.adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requires photoMovie from onCreate; onPause calls h() here and onResume calls k().
        photoMovie.h();
    }

    @Override
    public void onResume() {
        super.onResume();
        photoMovie.k();
    }

    /**
     * Rebuilds the movie for a transition item and restarts photo loading, in order: stop the
     * movie when field a is 2 or more, build a model from the current photo source and the item's
     * type, hand the old model's list to the renderer, install the new model with a fresh holder
     * and relink the renderer, reprepare songUri, replace the listener, then load the photos.
     * onCreate and setSong call it.
     */
    public final void applyTransition(TransitionItem paramTransitionItem) {
        transition = paramTransitionItem;
        transitionTime = paramTransitionItem.type;
        if (photoMovie.a >= 2) {
            photoMovie.h();
            photoMovie.c(0);
        }
        // Taking the source from the current model keeps the same six photos on every rebuild
        // while only the transition type changes.
        c.g.a.a_2 localMovieModel1 = FileUtils.createMovie(movieModel.a, transitionTime);
        movieModel = localMovieModel1;
        f_2 localPhotoMovie = photoMovie;
        c.g.a.a_2 localMovieModel2 = localPhotoMovie.b;
        if (localMovieModel2 != null) {
            c.g.a.m.d_2 localRenderCallback2 = localPhotoMovie.c_4;
            if (localRenderCallback2 != null) {
                // The renderer, cast to a_2, receives the outgoing model's list b before the new
                // model replaces it.
                List localList = localMovieModel2.b;
                ((c.g.a.m.a_2) localRenderCallback2).p = localList;
            }
        }
        localPhotoMovie.j(0);
        localPhotoMovie.b = localMovieModel1;
        // Each new model gets its own holder pointing back at the movie; onDestroy clears that
        // back link.
        c.g.a.o.b_2 localTransitionHolder = new c.g.a.o.b_2(localMovieModel1);
        localPhotoMovie.d = localTransitionHolder;
        localTransitionHolder.b = photoMovie;
        c.g.a.m.d_2 localRenderCallback1 = photoMovie.c_4;
        if (localRenderCallback1 != null) {
            c.g.a.a_2 localMovieModel3 = photoMovie.b;
            if (localMovieModel3 != null) {
                localMovieModel3.f = localRenderCallback1;
                localRenderCallback1.e(localMovieModel3);
            }
        }
        photoMovie.h = photoMovie.h;
        // The player is reset before each setDataSource and prepare, so it can take a new source
        // on every call; an IOException is only logged and the rest of the method still runs.
        if (songUri != null) {
            c.g.a.j.b_2 f1 = ((c.g.a.j.b_2) photoMovie.f);
            try {
                f1.a.reset();
                f1.a.setDataSource(this, songUri);
                f1.a.prepare();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // This listener replaces whatever was set before, including the ToVideoListener from
        // onCreate: a() posts InnerRefreshRunnable to the UI thread, b() only logs, and c()
        // ignores the progress value.
        photoMovie.g = new MovieHolder(this) {
            @Override
            public void a(f_2 player, int width, int height) {
                runOnUiThread(new InnerRefreshRunnable(this));
            }

            @Override
            public void b(f_2 player) {
                Log.i("onPrepare", "onPrepare error");
            }

            @Override
            public void c(f_2 player, float progress) {
            }
        };
        f_2 localPhotoMovie2 = photoMovie;
        c.g.a.a_2 localMovieModel4 = localPhotoMovie2.b;
        // Loading needs a model with a photo source; without one this throws before the source is
        // touched.
        if (localMovieModel4 == null || localMovieModel4.a == null) {
            throw new NullPointerException("PhotoSource is null!");
        }
        // i is the photo count read before loading starts, six as built in onCreate, and bounds
        // the loop below.
        int i = localMovieModel4.a.f();
        localPhotoMovie2.j(1);
        c.g.a.h.c_2 localPhotoSource = localPhotoMovie2.b.a;
        // The source gets a fresh c.g.a.b_2 listener wrapping the movie and the expected count in
        // f, and its list b is cleared before loading begins.
        localPhotoSource.d = new c.g.a.b_2(localPhotoMovie2);
        localPhotoSource.f = i;
        localPhotoSource.b.clear();
        // With no photos nothing is loaded: the movie's listener, if any, gets 0.95 through c(),
        // and the source listener's a() is called at once with 0 and null.
        if (localPhotoSource.f() == 0) {
            c.g.a.h.c_2.a_2 localListener2 = localPhotoSource.d;
            if (localListener2 != null) {
                f_2 localPhotoMovie3 = ((c.g.a.b_2) localListener2).a;
                f_2.c_2 localListener3 = localPhotoMovie3.g;
                if (localListener3 != null) {
                    localListener3.c(localPhotoMovie3, 0.95F);
                }
                ((c.g.a.b_2) localPhotoSource.d).a(localPhotoSource, 0, null);
            }
        } else {
            // Otherwise the keys of map c move into list a, the map is cleared and counter e reset
            // to 0, then each photo from index 0 is loaded with argument 2 and the source as
            // callback; the loop stops at i even if f() grew, and that return ends the method.
            localPhotoSource.a.addAll(localPhotoSource.c.keySet());
            localPhotoSource.c.clear();
            localPhotoSource.e.set(0);
            for (int j = defaultValue; j < localPhotoSource.f(); j++) {
                if (j >= i) {
                    return;
                }
                localPhotoSource.d(j).a(2, localPhotoSource);
            }
        }
    }

    /**
     * Each call writes a new file named "runaway_audio_<millis>_.mp3" in the public Music folder's
     * ".runaway_cache". A copy error is logged, the partial file deleted and the error thrown on.
     */
    public final String copyRawAudio() throws IOException {
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC +
                "/.runaway_cache");

        // The hidden cache folder is created if it is missing before the file is opened.
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(mediaStorageDir);

        File audioFile = new File(mediaStorageDir, "runaway_audio_" + System.currentTimeMillis() + "_" + ".mp3");
        final String audioPath = audioFile.getAbsolutePath();

        try (InputStream inputStream = getResources().openRawResource(R.raw.runaway_by_aurora);
             FileOutputStream outputStream = new FileOutputStream(audioPath)) {
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the resource, and only the bytes actually read are
            // written, so a short last chunk is not padded with stale buffer bytes.
            while ((read = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            audioFile.delete();
            throw e;
        }
        return audioFile.getAbsolutePath();
    }

    /**
     * Renders the current photos and transition into a new timestamped mp4 under the public Movies
     * folder's runaway directory. It calls h() on the preview, builds a separate model and
     * renderer, fills the export settings, attaches a song, and starts the first clip with
     * VideoExportCallback as the listener. The texture view must already be laid out, since its
     * size sets the video size.
     */
    public static void exportVideo(ToVideoActivity toVideoActivity) {
        toVideoActivity.loadingDialog.showLoading(StringUtils.getString(R.string.saving_video), StringUtils.getString(R.string.loading));
        toVideoActivity.photoMovie.h();

        int frameRate = 30;
        int width;
        int height;
        int bitrate;
        c.g.a.l.c_2 exportSettings = new c.g.a.l.c_2(toVideoActivity);
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES +
                "/runaway");

        com.blankj.utilcode.util.FileUtils.createOrExistsDir(mediaStorageDir);

        File videoFile = new File(mediaStorageDir, "runaway_video_" + System.currentTimeMillis() + "_" + ".mp4");
        // A fresh model from the same photo source and transitionTime, drawn by its own renderer
        // wrapping glRenderer, keeps the export apart from the preview's model.
        c.g.a.a_2 movieModel = FileUtils.createMovie(toVideoActivity.movieModel.a, toVideoActivity.transitionTime);
        c.g.a.m.b_2 textureRenderer = new c.g.a.m.b_2(toVideoActivity.glRenderer);
        textureRenderer.e(movieModel);

        // The video takes the preview's on-screen size; a view not yet laid out reports 0 by 0.
        width = toVideoActivity.glTextureView.getWidth();
        height = toVideoActivity.glTextureView.getHeight();

        // Above 1,500,000 pixels the bitrate doubles: 1080 by 1920 is 2,073,600 pixels and gets
        // 16,000,000, while 720 by 1280 is 921,600 pixels and gets 8,000,000.
        int mediumRange = 1500000;
        bitrate = ((width * height) > mediumRange) ? 16000000

                : 8000000;

        int outputWidth = toVideoActivity.glTextureView.getWidth();
        int outputHeight = toVideoActivity.glTextureView.getHeight();
        String outputPath = videoFile.getAbsolutePath();


        // The settings receive width, height, bitrate, a frame rate of 30, the value 1 and the
        // output path; c_4 is set to true, which the check before export requires.
        exportSettings.h = outputWidth;
        exportSettings.i = outputHeight;
        exportSettings.j = bitrate;
        exportSettings.k = frameRate;
        exportSettings.l = 1;
        exportSettings.s = outputPath;
        exportSettings.c_4 = true;

        try {
            // A picked song is used as is; otherwise the bundled track is copied once and the
            // copy's path kept in audioPath for later exports. If copying fails, audioPath stays
            // null and the export goes on without an audio file.
            if (toVideoActivity.audioPath == null) toVideoActivity.audioPath = toVideoActivity.copyRawAudio();

            if (!TextUtils.isEmpty(toVideoActivity.audioPath)) {
                exportSettings.e = toVideoActivity.audioPath;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        exportSettings.b = textureRenderer;
        VideoExportCallback listener = new VideoExportCallback(toVideoActivity, videoFile, exportSettings);
        if (!exportSettings.c_4)
            throw new RuntimeException("please configOutput first.");
        // The handler runs on the looper of the settings' d and is passed to the clip's callback
        // together with the settings and VideoExportCallback.
        Handler handler = new Handler(exportSettings.d.getLooper());
        // The first entry of the list reached through the renderer's a.b gets the export callback
        // before p() is called on it, so that list must hold at least one clip.
        j_2 clip = exportSettings.b.a.b.get(0);
        clip.g = new c.g.a.l.b_2(exportSettings, clip, handler, listener);
        clip.p();
    }

    /**
     * Accepts a picked song only when the path names an existing file ending in "mp3"; on success
     * it becomes both the preview song and the export audio, and the current transition is
     * reapplied to load it.
     */
    public void setSong(String path, boolean fromAssets, boolean isPicker, boolean isUriPicker, String error) {

        if ((path == null) || path.isEmpty() || !com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
            ToastUtils.showShort(StringUtils.getString(R.string.song_not_found));
            return;
        }

        // The check is case sensitive: "/Music/a.mp3" passes, while "/Music/a.MP3" or
        // "/Music/a.wav" get the format message.
        if (path.endsWith("mp3")) {
            songUri = UriUtils.file2Uri(com.blankj.utilcode.util.FileUtils.getFileByPath(path));
            audioPath = path;
            // transition is set by the applyTransition call in onCreate, so it is not null by the
            // time a song can be picked.
            applyTransition(transition);
        } else {
            ToastUtils.showLong(StringUtils.getString(R.string.audio_format_not_supported));
        }
    }

    /**
     * The player's prepare listener of applyTransition, holding the activity that
     * InnerRefreshRunnable starts the movie of.
     */
    public abstract static class MovieHolder implements f_2.c_2 {
        public final ToVideoActivity activity;

        public MovieHolder(ToVideoActivity activity) {
            this.activity = activity;
        }
    }
}
