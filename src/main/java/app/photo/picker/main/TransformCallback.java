package app.photo.picker.main;

import maa.runawayaurora.filter.ui.views.movableimageview.MovableImageView;

/**
 * The type MovableImageView's gesture listener takes its transform listener for.
 */
public interface TransformCallback extends MovableImageView.TransformListener {
}
