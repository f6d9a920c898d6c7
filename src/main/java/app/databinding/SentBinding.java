/*
 * Inflates sent and keeps its list and its empty view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onlinetech.autoreply.R;

/** View binding of layout sent. */
public final class SentBinding {
    public final FrameLayout root;
    public final TextView emptyView;
    public final RecyclerView recordsList;

    private SentBinding(FrameLayout root, TextView emptyView, RecyclerView recordsList) {
        this.root = root;
        this.emptyView = emptyView;
        this.recordsList = recordsList;
    }

    public static SentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to inflate. When it is true, inflate returns parent, and
        // the cast and the lookups then work on parent instead of the layout's root.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.sent, parent, attachToParent);
        return new SentBinding(root, root.findViewById(R.id.emptyView), root.findViewById(R.id.recordsList));
    }
}
