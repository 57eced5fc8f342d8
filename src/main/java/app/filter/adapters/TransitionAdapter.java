/*
 * Shows a row of named transitions, marks the selected one, and passes a tapped transition to
 * ToVideoActivity. selectedPosition is shared between binding and the click handler. Binding tints
 * the selected image alpha_white and the rest white. The click handler moves the selection,
 * refreshes both rows and calls applyTransition on the activity held by the listener.
 */
package app.filter.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.helpers.ui.FileUtils;

import app.photopicker.TransitionItem;

import app.ui.listeners.ToVideoHolder;

import java.util.ArrayList;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public class TransitionAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The list index of each transition is its row position, used by binding, the selection and
     * the click handler.
     */
    public ArrayList<TransitionItem> transitions;
    /**
     * Holds the ToVideoActivity (as activity) that receives the tapped transition.
     */
    public ToVideoHolder listener;
    public int selectedPosition;

    public TransitionAdapter(Context context2, ArrayList<TransitionItem> arrayList, ToVideoHolder toVideoHolder) {
        this.context = context2;
        this.transitions = arrayList;
        this.listener = toVideoHolder;
        // Starts at index 3, the fourth transition; with fewer than four items no row is drawn as
        // selected until the first tap.
        this.selectedPosition = 3;
    }

    @Override
    public int getItemCount() {
        return this.transitions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransitionViewHolder transitionViewHolder = (TransitionViewHolder) viewHolder;
        if (this.selectedPosition == i) {
            // The selected row is tinted alpha_white and all others white, so every bind resets
            // any tint a recycled view carried.
            FileUtils.setAccentColor(transitionViewHolder.imageView, ColorUtils.getColor(R.color.alpha_white));
        } else {
            FileUtils.setAccentColor(transitionViewHolder.imageView, ColorUtils.getColor(R.color.white));
        }
        // Only the name comes from the item; the image itself is whatever the row layout defines.
        transitionViewHolder.nameView.setText(this.transitions.get(i).name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransitionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.transition_item, viewGroup, false));
    }

    public class TransitionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView imageView;

        public TransitionViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.transitionName);
            this.imageView = (ImageView) itemView.findViewById(R.id.transitionImg);
            // The font file is read from assets each time a holder is created, not once per
            // adapter.
            this.nameView.setTypeface(Typeface.createFromAsset(TransitionAdapter.this.context.getAssets(), "base/ITC Avant Garde Gothic LT Demi Regular.otf"));
            // Only the image takes taps; the name label does not.
            this.imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION; taps on a holder without a current position are
            // dropped.
            if (getBindingAdapterPosition() != -1) {
                // The old index goes to notifyItemChanged before it is replaced, then the new index.
                TransitionAdapter.this.notifyItemChanged(TransitionAdapter.this.selectedPosition);
                TransitionAdapter.this.selectedPosition = getBindingAdapterPosition();
                TransitionAdapter.this.notifyItemChanged(TransitionAdapter.this.selectedPosition);
                ToVideoHolder toVideoHolder = TransitionAdapter.this.listener;
                // The item is read at the same position just stored in selectedPosition, so the
                // applied transition matches the highlighted row.
                TransitionItem item = TransitionAdapter.this.transitions.get(getBindingAdapterPosition());
                ToVideoActivity activity = toVideoHolder.activity;
                activity.applyTransition(item);
            }
        }
    }
}
