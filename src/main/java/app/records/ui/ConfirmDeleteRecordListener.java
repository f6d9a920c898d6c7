/*
 * Asks for confirmation before one BulkAdapter record is deleted. A click opens an AlertDialog
 * whose OK passes the holder and record on to DeleteRecordListener.
 */
package app.records.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.onlinetech.autoreply.R;

import data.dao.CampaignRecord;

public final class ConfirmDeleteRecordListener implements View.OnClickListener {
    public final BulkRecordAdapter.RecordViewHolder holder;
    public final CampaignRecord records;

    @Override
    public void onClick(View view) {
        Context context = this.holder.binding.rootView.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The whole record object is passed, so its id is read only when OK is pressed.
        builder.setPositiveButton("OK", new DeleteRecordListener(this.holder, this.records));
        // The dialog closes itself on Cancel, and the shared listener adds no action.
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE);
        builder.setTitle("Are you sure you want to delete this record?");
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    public ConfirmDeleteRecordListener(final BulkRecordAdapter.RecordViewHolder holder, final CampaignRecord records) {
        super();
        this.holder = holder;
        this.records = records;
    }

}
