/*
 * Wraps a single final reference to an ApplyFilter activity, set at construction, with no
 * behaviour.
 */
package app.ui.listeners;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ApplyFilterHolder {
    public final ApplyFilter filter;

    public ApplyFilterHolder(ApplyFilter filter) {
        this.filter = filter;
    }
}
