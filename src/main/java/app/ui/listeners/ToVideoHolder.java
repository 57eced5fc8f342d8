/*
 * Wraps one final reference to a ToVideoActivity, set at construction, with no behaviour.
 */
package app.ui.listeners;

import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

public final class ToVideoHolder {
    public final ToVideoActivity activity;

    public ToVideoHolder(ToVideoActivity activity) {
        this.activity = activity;
    }
}
