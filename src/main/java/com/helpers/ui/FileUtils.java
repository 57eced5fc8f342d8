package com.helpers.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.widget.ImageViewCompat;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Shared helpers of the screens: the app font, tints, the one-time guide, the adjust filter, the
 * store page and bitmap scaling and layering.
 */
public final class FileUtils {

    public static Typeface getTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "base/ITC Avant Garde Gothic LT Demi Regular.otf");
    }

    public static void tintProgressBar(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public static void setAccentColor(ImageView imageView, int color) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /**
     * Shows the hint next to the view once per id; later calls with the same id show nothing.
     */
    public static void showGuide(Activity activity, View view, String text, String id) {
        SPUtils preferences = SPUtils.getInstance();
        if (preferences.getBoolean(id, false)) {
            return;
        }
        preferences.put(id, true);
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
                .setAnchorView(view)
                .show();
    }

    /**
     * One filter from the ten adjust values. Each slider runs 0 to 100 with 50 as the unchanged
     * picture; hue (degrees, 0 to 360) and shadow (0 to 100) leave it unchanged at 0.
     */
    public static GPUImageFilter createFilter(float distance, int haze, float brightness, float vibrance,
                                              float contrast, int shadow, float saturation, float hue,
                                              float temperature, float sharpen) {
        GPUImageHighlightShadowFilter shadowFilter = new GPUImageHighlightShadowFilter(shadow / 100f, 1f);
        return new GPUImageFilterGroup(Arrays.asList(
                new GPUImageHazeFilter((distance - 50) / 50 * 0.3f, (haze - 50) / 50f * 0.3f),
                new GPUImageBrightnessFilter((brightness - 50) / 100),
                new GPUImageVibranceFilter((vibrance - 50) / 50 * 1.2f),
                new GPUImageContrastFilter(contrast / 50),
                shadowFilter,
                new GPUImageSaturationFilter(saturation / 50),
                new GPUImageHueFilter(hue),
                new GPUImageWhiteBalanceFilter(5000 + (temperature - 50) * 40, 0f),
                new GPUImageSharpenFilter((sharpen - 50) / 50 * 4)));
    }

    /**
     * Opens this app's page in the store app, or in the browser when no store app is there.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Scales the bitmap to the largest size that fits inside width x height, keeping its ratio.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * The background stretched to the foreground's size with the foreground drawn over it.
     */
    public static Bitmap overlay(Bitmap background, Bitmap foreground) {
        Bitmap result = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        canvas.drawBitmap(foreground, 0, 0, null);
        return result;
    }

    /**
     * Why the last content-URI lookup gave no path (the exception's message, or "uri" for no URI).
     */
    public static String failReason;

    /**
     * The movie of the photos for a transition type: each photo held for 1.5 s, then a 0.8 s
     * transition of that type to the next one.
     */
    public static c.g.a.a_2 createMovie(c.g.a.h.c_2 source, int type) {
        java.util.List<c.g.a.n.j_2> segments = new java.util.ArrayList<>();
        for (int i = 0; i < source.f(); i++) {
            segments.add(new c.g.a.n.j_2(source.d(i), null, type, 1500));
            if (i + 1 < source.f()) {
                segments.add(new c.g.a.n.j_2(source.d(i), source.d(i + 1), type, 800));
            }
        }
        return new c.g.a.a_2(source, segments);
    }

    /**
     * The "_data" column (the file path) of the first row the URI gives for the selection, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            failReason = "uri";
            return null;
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            failReason = e.getMessage();
        }
        return null;
    }

    /**
     * The display name the URI's provider gives, or null.
     */
    public static String getFileName(Context context, Uri uri) {
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            failReason = e.getMessage();
        }
        return null;
    }
}
