/*
 * Hosts a manual background-removal screen. It inflates the layout, creates a RemoverView, and
 * binds the tool buttons, seek bars, undo/redo and save button to it. It then loads the image at
 * the path argument through Glide with a 1280 by 1280 target. When the bitmap arrives, it is
 * stored in bitmap, the progress bar is hidden, and an EditorViewRefresher is posted to the main
 * layout before the seek bars get their starting values. Saving goes through saveCutout, which
 * shows the loading dialog and runs EditorSaveLauncher on the IO scheduler, with the result
 * delivered on the main thread to SaveCutoutCallback.
 */
package app.talnedor.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.helpers.ui.FileUtils;
import com.tasks.async.core.Task;
import com.tasks.async.core.schedulers.Schedulers;

import app.talnedor.view.RemoverView;
import app.filter.ui.dialogs.LoadingDialog;

import java.util.Objects;

import maa.runawayaurora.filter.R;

public class BackgroundRemoverFragment extends androidx.fragment.app.Fragment {
    /**
     * Null until the Glide load completes; set in onResourceReady before the refresher is posted.
     */
    public Bitmap bitmap;
    public ImageView bgTransparentView;
    public ImageView magicView;
    public ImageView zoomView;
    public ImageView touchView;
    public SeekBar thresholdSeekBar;
    public SeekBar offsetSeekBar;
    public SeekBar radiusSeekBar;
    /**
     * Second offset bar; it shares one listener and the same 300-centred scale with offsetSeekBar.
     */
    public SeekBar fineOffsetSeekBar;
    public ProgressBar progressBar;
    public RemoverView drawView;
    public LinearLayout offsetLayout;
    public LinearLayout thresholdLayout;
    public RelativeLayout mainLayout;
    /**
     * Null if the fragment had no activity when onCreateView ran.
     */
    public LoadingDialog dialog;
    public View rootView;
    /**
     * Taken from the path argument; null when the fragment has no arguments.
     */
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_common_background_remover, viewGroup, false);

        mainLayout = rootView.findViewById(R.id.main_rel);
        drawView = new RemoverView(getActivity());

        progressBar = rootView.findViewById(R.id.waveAnimation);
        FileUtils.tintProgressBar(progressBar, Color.BLACK);
        bgTransparentView = rootView.findViewById(R.id.bg_transparent);
        magicView = rootView.findViewById(R.id.magic);
        touchView = rootView.findViewById(R.id.touch);
        zoomView = rootView.findViewById(R.id.zoom);
        FileUtils.setAccentColor(magicView, Color.GRAY);
        FileUtils.setAccentColor(zoomView, Color.GRAY);

        offsetLayout = rootView.findViewById(R.id.lay_offset_seek);
        radiusSeekBar = rootView.findViewById(R.id.radius_seekbar);
        offsetSeekBar = rootView.findViewById(R.id.offset_seekbar);
        thresholdLayout = rootView.findViewById(R.id.lay_threshold_seek);
        thresholdSeekBar = rootView.findViewById(R.id.threshold_seekbar);
        fineOffsetSeekBar = rootView.findViewById(R.id.offset_seekbar1);

        // The view gets the same progress bar that onResourceReady hides.
        drawView.setAnimationView(progressBar);

        // Undo and redo stay disabled until the view reports history
        ImageView undoView = rootView.findViewById(R.id.undo);
        undoView.setEnabled(false);
        undoView.setAlpha(0.3F);
        undoView.setOnClickListener(new UndoClickListener(this));
        ImageView redoView = rootView.findViewById(R.id.redo);
        redoView.setEnabled(false);
        redoView.setAlpha(0.3F);
        redoView.setOnClickListener(new RedoClickListener(this));
        // The constructor takes redo before undo; swapping them would make each button follow the
        // other's history state.
        drawView.setUndoRedoListener(new BackgroundUndoRedoListener(this, redoView, undoView));

        TextView titleLabel2 = rootView.findViewById(com.karumi.dexter.R.id.title);
        if (getActivity() != null) {
            // dialog stays null without an activity, and saveCutout needs it set.
            dialog = new LoadingDialog(getActivity().getApplicationContext(), getActivity());
            titleLabel2.setTypeface(FileUtils.getTypeface(getActivity()));
        }
        ((ImageView) rootView.findViewById(R.id.save)).setOnClickListener(new SaveCutoutClickListener(this));

        // A null arguments bundle leaves path null.
        path = getArguments() != null ? getArguments().getString("path") : null;
        // Glide is started only while attached, so the requireNonNull below is not expected to
        // throw.
        if (getActivity() != null && isAdded()) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestBuilder<Bitmap> glideRequest = Glide.with(activity).asBitmap().load(path);
            // Glide decodes to fit the 1280 by 1280 target size rather than the full source size.
            glideRequest.into(new CustomTarget<Bitmap>(1280, 1280) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                    Bitmap resultBitmap = (Bitmap) resource;
                    BackgroundRemoverFragment.this.bitmap = resultBitmap;
                    BackgroundRemoverFragment.this.bgTransparentView.setVisibility(View.VISIBLE);
                    BackgroundRemoverFragment.this.progressBar.setVisibility(View.GONE);
                    // Posting defers the refresher until this callback returns and the main thread
                    // reaches it in its queue.
                    BackgroundRemoverFragment.this.mainLayout.post(new EditorViewRefresher(BackgroundRemoverFragment.this));
                    // Setting progress fires the listeners below. On the 300-centred scale, 500
                    // gives an offset of 200; radius 18 gives 28, and threshold 20 gives 30.
                    BackgroundRemoverFragment.this.offsetSeekBar.setProgress(500);
                    BackgroundRemoverFragment.this.radiusSeekBar.setProgress(18);
                    BackgroundRemoverFragment.this.thresholdSeekBar.setProgress(20);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        magicView.setActivated(false);
        magicView.setOnClickListener(new MagicModeClickListener(this));
        touchView.setActivated(true);
        touchView.setOnClickListener(new BrushModeClickListener(this));
        // performClick runs BrushModeClickListener once during setup.
        touchView.performClick();
        zoomView.setActivated(false);
        zoomView.setOnClickListener(new ZoomModeClickListener(this));
        // Offset seek bars are centred on 300
        SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 250 gives an offset of -50 and 350 gives +50; both offset bars feed the
                // same value.
                drawView.setOffset(progress - 300);
                drawView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        fineOffsetSeekBar.setOnSeekBarChangeListener(seekChangeListener);
        offsetSeekBar.setOnSeekBarChangeListener(seekChangeListener);
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i3, boolean z3) {
                // Adds 10, so progress 0 still gives radius 10 and the default 18 gives 28.
                BackgroundRemoverFragment.this.drawView.setRadius(i3 + 10);
                BackgroundRemoverFragment.this.drawView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        thresholdSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i3, boolean z3) {
                // Reads the bar's progress, the same value as i3, plus 10; progress 0 gives a
                // threshold of 10.
                BackgroundRemoverFragment.this.drawView.setThreshold(seekBar.getProgress() + 10);
                BackgroundRemoverFragment.this.drawView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return rootView;
    }

    public static void saveCutout(BackgroundRemoverFragment fragment) {
        // The loading sheet is up before the save task is created.
        fragment.dialog.showLoading(StringUtils.getString(R.string.removingBg), StringUtils.getString(R.string.loading));
        EditorSaveLauncher launcher = new EditorSaveLauncher(fragment);
        Task task = new Task<>(launcher);
        // EditorSaveLauncher runs on the IO pool, and SaveCutoutCallback gets its outcome on the
        // main thread, where views can be changed.
        task.subscribeOn = Schedulers.io();
        task.observeOn = Schedulers.main();
        task.subscribe(new SaveCutoutCallback(fragment));
    }
}
