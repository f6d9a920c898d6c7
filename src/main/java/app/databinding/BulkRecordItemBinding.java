/*
 * Inflates bulk_record_item and keeps its card and child views for one record row. Only inflate
 * builds it, and each field is null if the layout lacks that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.onlinetech.autoreply.R;

/** View binding of layout bulk_record_item: one record of a campaign. */
public final class BulkRecordItemBinding {
    public final CardView rootView;
    public final TextView number;
    public final TextView message;
    public final TextView sentStatus;
    public final Button deleteButton;

    private BulkRecordItemBinding(CardView rootView, TextView number, TextView message, TextView sentStatus,
            Button deleteButton) {
        this.rootView = rootView;
        this.number = number;
        this.message = message;
        this.sentStatus = sentStatus;
        this.deleteButton = deleteButton;
    }

    public static BulkRecordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to CardView. BulkRecordAdapter passes false, so inflate returns the
        // layout's own root card, not parent.
        CardView root = (CardView) inflater.inflate(R.layout.bulk_record_item, parent, attachToParent);
        return new BulkRecordItemBinding(root, root.findViewById(R.id.number), root.findViewById(R.id.message),
                root.findViewById(R.id.sentStatus), root.findViewById(R.id.deleteButton));
    }
}
