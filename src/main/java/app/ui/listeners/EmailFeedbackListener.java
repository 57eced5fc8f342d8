/*
 * Click handler on the info screen that opens a chooser for writing a feedback email. The
 * recipient and subject are fixed and the body is empty.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import maa.runawayaurora.filter.ui.activites.InfoActivity;

public final class EmailFeedbackListener implements View.OnClickListener {
    public final InfoActivity infoActivity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "RUNAWAY App User");
        intent.putExtra("android.intent.extra.TEXT", "");
        try {
            infoActivity.startActivity(Intent.createChooser(intent, "Send mail"));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("There are no email clients installed.");
        }
    }

    public EmailFeedbackListener(InfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }
}
