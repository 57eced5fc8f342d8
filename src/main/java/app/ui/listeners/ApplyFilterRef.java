/*
 * Carries one final ApplyFilter reference set at construction and adds no behaviour of its own.
 */
package app.ui.listeners;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ApplyFilterRef {

    public final ApplyFilter filter;

    public ApplyFilterRef(ApplyFilter filter) {
        this.filter = filter;
    }
}
