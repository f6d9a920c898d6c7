/*
 * Handles OK in the record delete dialog. It reads the row's context and the record's id, then
 * starts DeleteRecordTask on the IO dispatcher in GlobalScope.
 */
package app.records.ui;

import android.content.Context;
import android.content.DialogInterface;

import data.dao.CampaignRecord;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DeleteRecordListener implements DialogInterface.OnClickListener {

    public final BulkRecordAdapter.RecordViewHolder holder;
    public final CampaignRecord records;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context is taken from the row's root view at the moment OK is pressed.
        Context context = this.holder.binding.rootView.getContext();
        // The id is a boxed Integer and goes to the task unchanged, so a record without an id
        // arrives there as null.
        Integer id = this.records.id;
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteRecordTask(id, context, null));
    }

    public DeleteRecordListener(final BulkRecordAdapter.RecordViewHolder holder, final CampaignRecord records) {
        super();
        this.holder = holder;
        this.records = records;
    }

}
