package app.ui.listeners;

import android.view.View;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ToggleClickListener implements View.OnClickListener {
    public final ApplyFilter filter;

    public ToggleClickListener(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onClick(View view) {
        ApplyFilter filter = this.filter;
        // The icon and view update first and enabled flips last. Turning on shows the enable
        // drawable, and turning off shows disable.
        if (!filter.enabled) {
            filter.switchModeButton.setImageDrawable(b.p.b0.a_2.n0(R.drawable.enable));
            b.h.b.f_2.U(filter.foregroundView, null);
            filter.enabled = true;
        } else {
            filter.switchModeButton.setImageDrawable(b.p.b0.a_2.n0(R.drawable.disable));
            c.e.a.f_2.b0(filter.foregroundView, b.p.b0.a_2.k0(R.color.runawayColor));
            filter.enabled = false;
        }
    }
}
