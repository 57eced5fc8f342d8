package maa.runawayaurora.filter.ui.activites;

import app.filter.ui.dialogs.BaseDialogHelper;

/**
 * The save sheet's DismissCallback: its two buttons show the ad through owner.filter and hand this
 * holder to the ad callbacks, which read owner.filter too.
 */
public class ApplyFilterHolder implements BaseDialogHelper.DismissCallback {
  public final app.ui.listeners.ApplyFilterHolder owner;

  public ApplyFilterHolder(app.ui.listeners.ApplyFilterHolder owner) {
    this.owner = owner;
  }
}
