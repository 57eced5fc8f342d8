/*
 * Sends ToVideoActivity to the system picker so the user can choose a song; the chosen file comes
 * back to that activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

/**
 * Add-song button: opens a chooser for an audio file, answered in onActivityResult as request 1032.
 */
public final class AddSongClickListener implements View.OnClickListener {
    public final ToVideoActivity toVideoActivity;

    public AddSongClickListener(ToVideoActivity toVideoActivity) {
        this.toVideoActivity = toVideoActivity;
    }

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        toVideoActivity.startActivityForResult(Intent.createChooser(intent, null), 1032);
    }
}
