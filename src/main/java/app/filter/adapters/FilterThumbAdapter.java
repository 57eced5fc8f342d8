/*
 * Shows thumbnails from a list of path strings and, on a tap, loads the tapped image as a bitmap
 * into the filter screen. Binding loads each row's path into its thumbnail with Glide. The
 * holder's click handler reads the same paths list by binding position. It then sends a bitmap
 * request to a target built from the ApplyFilter activity held by the callback. The paths list is
 * the one state that binding and clicks share.
 */
package app.filter.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.helpers.ui.FileUtils;

import app.photopicker.FilterDefaults;

import app.ui.listeners.ApplyFilterBitmapTarget;
import app.ui.listeners.ApplyFilterHolder;

import java.util.ArrayList;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class FilterThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Path strings go straight to Glide; an index here is the adapter position used by both
     * binding and clicks.
     */
    public ArrayList<String> paths;
    /**
     * Holds the ApplyFilter activity (as filter) that receives the loaded bitmap on a tap.
     */
    public ApplyFilterHolder callback;

    public FilterThumbAdapter(Context context2, ArrayList<String> arrayList, ApplyFilterHolder applyFilterHolder) {
        this.context = context2;
        this.paths = arrayList;
        this.callback = applyFilterHolder;
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) viewHolder;
        String str = this.paths.get(i);
        ImageView imageView = thumbViewHolder.thumbnail;
        // Glide follows the adapter's context lifecycle here, and loading into a recycled holder's
        // view replaces that view's earlier request.
        Glide.with(this.context).load(str).into(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item, viewGroup, false));
    }

    public class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;

        public ThumbViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.img);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.waveAnimation);
            FileUtils.tintProgressBar(progressBar, -1);
            // Only the image view takes clicks, not the whole row.
            this.thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ApplyFilterHolder applyFilterHolder = FilterThumbAdapter.this.callback;
            // The path is looked up at click time by the binding position, so it follows any list
            // change since the row was bound.
            String str = FilterThumbAdapter.this.paths.get(getBindingAdapterPosition());
            ApplyFilter applyFilter = applyFilterHolder.filter;
            // Using the application context ties this load to the application lifecycle rather
            // than to the activity's.
            RequestBuilder<Bitmap> bitmapRequest = Glide.with(applyFilter.getApplicationContext()).asBitmap().load(str);
            BitmapTransitionOptions transition = new BitmapTransitionOptions();
            // A 300 ms fade with crossFadeEnabled false draws the new bitmap over the old one
            // without fading the old one out.
            DrawableCrossFadeFactory fade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
            transition.crossFade(fade);
            RequestBuilder<Bitmap> glideRequest = bitmapRequest.transition(transition);
            // One FilterDefaults value is passed as both width and height of the target.
            int size = FilterDefaults.value;
            glideRequest.into(new ApplyFilterBitmapTarget(applyFilter, size, size));
        }
    }
}
