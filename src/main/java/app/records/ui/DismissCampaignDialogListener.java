/*
 * No-op listener for the Cancel button of the campaign dialog. The AlertDialog dismisses itself,
 * so one shared instance serves every dialog.
 */
package app.records.ui;

import android.content.DialogInterface;

public final class DismissCampaignDialogListener implements DialogInterface.OnClickListener {

    public static final DismissCampaignDialogListener INSTANCE = new DismissCampaignDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
