/*
 * Lists nine adjustment tools and, on a tap, marks the tapped tool as selected and switches the
 * ApplyFilter screen to that tool's seek bar and value label. The tools are hue, vibrance,
 * brightness, contrast, saturation, haze, temperature, shadow and sharpen. One selectedPosition is
 * shared by binding and clicks: binding draws the selected row in white with no icon tint and the
 * others in translucent white. A click refreshes the old and new rows, picks the views to show by
 * matching the tool's integer type code, and reattaches change listeners to all ten seek bars.
 */
package app.filter.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.widget.ImageViewCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.helpers.ui.FileUtils;

import app.photo.filter.data.AdjustTool;

import app.ui.listeners.ApplyFilterRef;
import app.photo.filter.ui.listeners.BrightnessSeekListener;
import app.ui.listeners.ContrastSeekListener;
import app.photo.filter.ui.listeners.HazeDistanceSeekListener;
import app.photo.filter.ui.listeners.HazeSlopeSeekListener;
import app.photo.filter.ui.listeners.HueSeekListener;
import app.ui.listeners.SaturationSeekListener;
import app.ui.listeners.ShadowSeekListener;
import app.photo.filter.ui.listeners.SharpenSeekListener;
import app.photo.filter.ui.listeners.TemperatureSeekListener;
import app.photo.filter.ui.listeners.VibranceSeekListener;

import java.util.ArrayList;
import java.util.List;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ToolAdjustAdapter extends RecyclerView.Adapter {
    /**
     * Built in the constructor; list order, not type code, fixes each tool's row position.
     */
    public List<AdjustTool> items;
    /**
     * Holds the ApplyFilter screen (as filter) whose views the click handler changes.
     */
    public ApplyFilterRef listener;
    /**
     * Index of the highlighted row; it starts at the caller's value, so an index outside 0..8
     * highlights no row until the first tap.
     */
    public int selectedPosition;

    public ToolAdjustAdapter(Context context, ApplyFilterRef applyFilterRef, int i) {
        ArrayList<AdjustTool> arrayList = new ArrayList<>();
        // The last argument is the type code the click handler switches on: hue 8, vibrance 3,
        // brightness 1, contrast 2, saturation 5, haze 6, temperature 4, shadow 9, sharpen 7. Each
        // code is used once, so exactly one branch in onClick matches any listed tool.
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Hue), R.drawable.hue, R.drawable.hue, 8));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Vibrance), R.drawable.ic_vibrance, R.drawable.ic_vibrance, 3));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Brightness), R.drawable.ic_brightenss, R.drawable.ic_brightenss, 1));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Contrast), R.drawable.ic_contrast, R.drawable.ic_contrast, 2));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Saturation), R.drawable.ic_saturation, R.drawable.ic_saturation, 5));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.haze), R.drawable.ic_haze, R.drawable.ic_haze, 6));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Temperate), R.drawable.ic_temperate, R.drawable.ic_temperate, 4));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Shadow), R.drawable.ic_shadow, R.drawable.ic_shadow, 9));
        arrayList.add(new AdjustTool(StringUtils.getString(R.string.Sharpen), R.drawable.ic_sharpen, R.drawable.ic_sharpen, 7));
        this.items = arrayList;
        this.listener = applyFilterRef;
        // Only the initial selection comes from the caller; later taps change it.
        this.selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AdjustViewHolder adjustViewHolder = (AdjustViewHolder) viewHolder;
        // #34FFFFFF is white at alpha 0x34 (52 of 255, about 20%); unselected rows use it for both
        // the icon tint and the label.
        int parseColor = Color.parseColor("#34FFFFFF");
        if (this.selectedPosition == i) {
            // -1 is opaque white as a color int, and a null tint list shows the icon in its
            // drawable's own colors.
            adjustViewHolder.label.setTextColor(-1);
            ImageViewCompat.setImageTintList(adjustViewHolder.image, null);
        } else {
            // Each bind sets both colors in both branches, so a recycled view never keeps the look
            // of the row it showed before.
            FileUtils.setAccentColor(adjustViewHolder.image, parseColor);
            adjustViewHolder.label.setTextColor(parseColor);
        }
        // The item is fetched by getAdapterPosition rather than the bound index i and kept on the
        // holder, where onClick reads its type.
        adjustViewHolder.item = ToolAdjustAdapter.this.items.get(adjustViewHolder.getAdapterPosition());
        // The icon comes from the tool's icon resource and the label from the name string read
        // when the adapter was built.
        adjustViewHolder.image.setImageDrawable(ResourceUtils.getDrawable(adjustViewHolder.item.icon));
        adjustViewHolder.label.setText(adjustViewHolder.item.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, since the adapter keeps no context of its own.
        return new AdjustViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tool_adjust, viewGroup, false));
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind and read by onClick, so a tap acts on the tool that was last bound to
         * this holder.
         */
        public AdjustTool item;
        public ImageView image;
        public TextView label;

        public AdjustViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imageToolAdjust);
            this.label = (TextView) view.findViewById(R.id.txtNameToolAjust);
            // -7829368 is 0xFF888888, an opaque gray; onBindViewHolder overwrites this label color
            // for every row it binds.
            this.label.setTextColor(-7829368);
            // The whole row takes taps, not only the icon.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // -1 is RecyclerView.NO_POSITION, returned while the holder has no current position;
            // such taps are ignored.
            if (getAdapterPosition() != -1) {
                ToolAdjustAdapter toolAdjustAdapter = ToolAdjustAdapter.this;
                // notifyItemChanged gets the old index before selectedPosition is overwritten, then the new one.
                // Swapping these steps would lose the previous index.
                toolAdjustAdapter.notifyItemChanged(toolAdjustAdapter.selectedPosition);
                // The new index is the holder's current adapter position, checked above to be
                // valid.
                ToolAdjustAdapter.this.selectedPosition = getAdapterPosition();
                ToolAdjustAdapter toolAdjustAdapter2 = ToolAdjustAdapter.this;
                toolAdjustAdapter2.notifyItemChanged(toolAdjustAdapter2.selectedPosition);
                ApplyFilterRef applyFilterRef = ToolAdjustAdapter.this.listener;
                AdjustTool item2 = this.item;
                ApplyFilter applyFilter = applyFilterRef.filter;
                // valueText starts invisible (4). Each single-bar branch makes it visible again
                // (0), while haze removes it from layout (8) and fills its own two labels instead.
                applyFilter.valueText.setVisibility(4);
                // Show only the seek bar of the chosen tool; the value turns white when it is off its default
                if (item2.type == 8) {
                    // Hue (type 8) hides the haze panel and shows the shared seek bar area.
                    // hideSliders runs before the hue bar is set visible, so the hue bar ends up
                    // showing. The label shows its progress, with 0 as hue's default.
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.hueSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.hueSeekBar.getProgress()));
                    if (applyFilter.hueSeekBar.getProgress() == 0) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // These ifs are not chained with else, but the type codes differ, so only one
                // runs; vibrance (type 3) treats progress 50 as its default.
                if (item2.type == 3) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.vibranceSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.vibranceSeekBar.getProgress()));
                    // For example, progress 50 gives the label color -1 and progress 72 gives
                    // R.color.white.
                    if (applyFilter.vibranceSeekBar.getProgress() == 50) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Haze (type 6) is the only tool with two bars. It shows hazeLayout along with the
                // slope and distance bars, removes the shared valueText, and writes each bar's
                // progress into its own label.
                if (item2.type == 6) {
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hazeLayout.setVisibility(0);
                    applyFilter.valueText.setVisibility(8);
                    applyFilter.hideSliders();
                    applyFilter.slopeHazeSeekBar.setVisibility(0);
                    applyFilter.distanceSeekBar.setVisibility(0);
                    applyFilter.distanceText.setText(String.valueOf(applyFilter.distanceSeekBar.getProgress()));
                    applyFilter.slopeHazeText.setText(String.valueOf(applyFilter.slopeHazeSeekBar.getProgress()));
                    // Each haze label is colored on its own, with 50 as the default for both. For
                    // example, distance 50 and slope 70 give -1 on distanceText and R.color.white
                    // on slopeHazeText.
                    if (applyFilter.distanceSeekBar.getProgress() == 50) {
                        applyFilter.distanceText.setTextColor(-1);
                    } else {
                        applyFilter.distanceText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                    if (applyFilter.slopeHazeSeekBar.getProgress() == 50) {
                        applyFilter.slopeHazeText.setTextColor(-1);
                    } else {
                        applyFilter.slopeHazeText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Brightness (type 1) follows the single-bar pattern, with progress 100 as its
                // default.
                if (item2.type == 1) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.brightnessSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.brightnessSeekBar.getProgress()));
                    if (applyFilter.brightnessSeekBar.getProgress() == 100) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Contrast (type 2) uses 0 as its default progress.
                if (item2.type == 2) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.contrastSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.contrastSeekBar.getProgress()));
                    if (applyFilter.contrastSeekBar.getProgress() == 0) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Shadow (type 9) uses 0 as its default progress.
                if (item2.type == 9) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.shadowSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.shadowSeekBar.getProgress()));
                    if (applyFilter.shadowSeekBar.getProgress() == 0) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Temperature (type 4) uses progress 9 as its default rather than 0 or a midpoint.
                if (item2.type == 4) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.temperatureSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.temperatureSeekBar.getProgress()));
                    if (applyFilter.temperatureSeekBar.getProgress() == 9) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Saturation (type 5) uses progress 10 as its default.
                if (item2.type == 5) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.saturationSeekBar.setVisibility(0);
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.saturationSeekBar.getProgress()));
                    if (applyFilter.saturationSeekBar.getProgress() == 10) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Sharpen (type 7) uses 0 as its default. Here the label is filled before the bar
                // is shown, and both changes take effect before the next draw.
                if (item2.type == 7) {
                    applyFilter.hazeLayout.setVisibility(8);
                    applyFilter.seekBarLayout.setVisibility(0);
                    applyFilter.hideSliders();
                    applyFilter.valueText.setVisibility(0);
                    applyFilter.valueText.setText(String.valueOf(applyFilter.sharpenSeekBar.getProgress()));
                    applyFilter.sharpenSeekBar.setVisibility(0);
                    if (applyFilter.sharpenSeekBar.getProgress() == 0) {
                        applyFilter.valueText.setTextColor(-1);
                    } else {
                        applyFilter.valueText.setTextColor(ColorUtils.getColor(R.color.white));
                    }
                }
                // Every click installs new listener objects on all ten bars, including those of
                // tools not chosen. A SeekBar keeps a single change listener, so earlier ones are
                // replaced rather than stacked.
                applyFilter.hueSeekBar.setOnSeekBarChangeListener(new HueSeekListener(applyFilter));
                applyFilter.vibranceSeekBar.setOnSeekBarChangeListener(new VibranceSeekListener(applyFilter));
                applyFilter.shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(applyFilter));
                applyFilter.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(applyFilter));
                applyFilter.contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(applyFilter));
                applyFilter.saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekListener(applyFilter));
                applyFilter.temperatureSeekBar.setOnSeekBarChangeListener(new TemperatureSeekListener(applyFilter));
                applyFilter.sharpenSeekBar.setOnSeekBarChangeListener(new SharpenSeekListener(applyFilter));
                applyFilter.slopeHazeSeekBar.setOnSeekBarChangeListener(new HazeSlopeSeekListener(applyFilter));
                applyFilter.distanceSeekBar.setOnSeekBarChangeListener(new HazeDistanceSeekListener(applyFilter));
            }
        }
    }
}
