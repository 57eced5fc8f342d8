/*
 * Extends the manual remover page with automatic removal, reset and saving. onCreateView lets the
 * parent build the page, copies its views into this class's fields, and wires the save, brush,
 * magic, undo/redo, auto and reset buttons; those listeners read the copied fields. Saving shows
 * the loading dialog, runs EditorSaveLauncher on the io scheduler and hands the result to
 * SaveAndGoCallback on the main scheduler.
 */
package app.talnedor.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.tasks.async.core.Task;
import com.tasks.async.core.schedulers.Schedulers;

import app.filter.ui.dialogs.LoadingDialog;
import app.talnedor.view.RemoverView;

import maa.runawayaurora.filter.R;

/**
 * The automatic page: the manual page's loading, views and tools, plus automatic removal, reset,
 * and save through SaveAndGoCallback. Its fields name the manual page's views.
 */
public class BackgroundRemoverFragment2 extends BackgroundRemoverFragment {
    public RemoverView editorView;
    public SeekBar offsetSeekBar1;
    public LinearLayout offsetSeekLayout;
    public LinearLayout thresholdSeekLayout;
    public RelativeLayout rootLayout;
    public LoadingDialog remover;
    public ImageView saveView;
    public Bitmap resultBitmap;
    public String imagePath;

    /**
     * Carries the page into RemoveBackgroundTask, which receives this wrapper rather than the
     * fragment itself.
     */
    public static class EditorTaskOwner {
        public final BackgroundRemoverFragment2 outer;

        public EditorTaskOwner(BackgroundRemoverFragment2 outer) {
            this.outer = outer;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Must run first: the assignments below copy the parent's fields as this call leaves them,
        // and rootView is the view returned at the end.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        editorView = drawView;
        offsetSeekBar1 = fineOffsetSeekBar;
        offsetSeekLayout = offsetLayout;
        thresholdSeekLayout = thresholdLayout;
        rootLayout = mainLayout;
        remover = dialog;
        imagePath = path;
        saveView = rootView.findViewById(R.id.save);
        saveView.setOnClickListener(view -> {
            remover.showLoading(StringUtils.getString(R.string.saving_photo), StringUtils.getString(R.string.loading));
            Task task = new Task<>(new EditorSaveLauncher(this));
            // Both schedulers are set before subscribe, so the save starts on the io scheduler and
            // SaveAndGoCallback is called on the main scheduler.
            task.subscribeOn = Schedulers.io();
            task.observeOn = Schedulers.main();
            task.subscribe(new SaveAndGoCallback(this));
        });
        // setOnClickListener replaces any handler already on touchView and magicView with this
        // page's mode switches.
        touchView.setOnClickListener(new AutoBrushModeClickListener(this));
        magicView.setOnClickListener(new AutoMagicModeClickListener(this));
        editorView.setUndoRedoListener(new EditorUndoRedoListener(this, rootView.findViewById(R.id.redo), rootView.findViewById(R.id.undo)));
        View autoView = rootView.findViewById(R.id.auto);
        autoView.setVisibility(View.VISIBLE);
        autoView.setOnClickListener(new AutoRemoveClickListener(this));
        View resetView = rootView.findViewById(R.id.reset);
        resetView.setVisibility(View.VISIBLE);
        resetView.setOnClickListener(new ResetClickListener(this));
        return rootView;
    }

    /** Runs the automatic removal (RemoveBackgroundTask) on the UI thread. */
    public static void startRemoval(BackgroundRemoverFragment2 editor) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise. requireActivity throws if the fragment is no longer attached.
        editor.requireActivity().runOnUiThread(new RemoveBackgroundTask(new EditorTaskOwner(editor)));
    }
}
