package app.filter.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.h_2;
import c.c.a.i_2;
import c.c.a.l.w.c.g_2;
import c.c.a.l.w.c.k_2;
import c.c.a.l.w.c.m_2;
import c.c.a.l.w.c.r;
import c.c.a.r.j_2;

import c.e.a.f_2;

import app.photopicker.FilterDefaults;

import app.ui.listeners.ApplyFilterBitmapTarget;
import app.ui.listeners.ApplyFilterHolder;

import java.util.ArrayList;
import java.util.Objects;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Thumbnail list built from image paths. Tapping a thumbnail loads that path as a bitmap into the
 * ApplyFilter screen held by callback.
 */
public class FilterThumbAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> paths;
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
        i_2 manager = c.c.a.b_2.d(this.context);
        String str = this.paths.get(i);
        // Throws NullPointerException here rather than failing later inside the request chain.
        Objects.requireNonNull(manager);
        h_2 glideRequest2 = new h_2<>(manager.b_4, manager, Drawable.class, manager.c_4).A(str);
        ImageView imageView = thumbViewHolder.thumbnail;
        Objects.requireNonNull(glideRequest2);
        j_2.a();
        Objects.requireNonNull(imageView, "Argument must not be null");
        c.c.a.p.a_2 glideRequest;
        // Pick the transformation that matches the image view's scale type
        if (!c.c.a.p.a_2.g(glideRequest2.a, 2048) && glideRequest2.n && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    glideRequest = glideRequest2.clone().h(m_2.c_4, new c.c.a.l.w.c.j_2());
                    break;
                case CENTER_INSIDE:
                    glideRequest = glideRequest2.clone().h(m_2.b, new k_2());
                    glideRequest.A = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    glideRequest = glideRequest2.clone().h(m_2.a, new r());
                    glideRequest.A = true;
                    break;
                case FIT_XY:
                    glideRequest = glideRequest2.clone().h(m_2.b, new k_2());
                    glideRequest.A = true;
                    break;
                default:
                    glideRequest = glideRequest2;
                    break;
            }
        } else {
            glideRequest = glideRequest2;
        }
        c.c.a.d_2 glideContext = glideRequest2.F;
        Class cls = glideRequest2.E;
        Objects.requireNonNull(glideContext.d);
        c.c.a.p.j.e_2 target;
        // The target depends on the request class. Bitmap gets one target and any Drawable subtype
        // gets another; anything else throws IllegalArgumentException. The request above is built
        // for Drawable.class, so the Drawable path is the one taken.
        if (Bitmap.class.equals(cls)) {
            target = new c.c.a.p.j.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new c.c.a.p.j.d_2(imageView);
        }
        // The load runs as glideRequest2 but with the transformed request as its options.
        glideRequest2.z(target, null, glideRequest, c.c.a.r.e_2.a);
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
            f_2.a0(progressBar, -1);
            this.thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            ApplyFilterHolder applyFilterHolder = FilterThumbAdapter.this.callback;
            // The position is used as is to index paths.
            String str = FilterThumbAdapter.this.paths.get(getBindingAdapterPosition());
            ApplyFilter applyFilter = applyFilterHolder.filter;
            h_2<Bitmap> bitmapRequest = c.c.a.b_2.d(applyFilter.getApplicationContext()).h().A(str);
            c.c.a.j_2 transition = new g_2();
            c.c.a.p.k.c_2 fade = new c.c.a.p.k.c_2(300, false);
            transition.a = new c.c.a.p.k.b_2(fade);
            h_2 glideRequest = (h_2) bitmapRequest.C(transition).f();
            // Both target dimensions come from the single FilterDefaults.value, so the bitmap is
            // requested at a square size.
            int size = FilterDefaults.value;
            glideRequest.z(new ApplyFilterBitmapTarget(applyFilter, size, size), null, glideRequest, c.c.a.r.e_2.a);
        }
    }
}
