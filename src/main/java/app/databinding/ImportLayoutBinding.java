/*
 * Inflates import_layout and keeps the campaign list, its empty view and the add button that
 * ImportFragment wires up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.onlinetech.autoreply.R;

/** View binding of layout import_layout: the CSV tab. */
public final class ImportLayoutBinding {
    public final FrameLayout root;
    public final TextView emptyView;
    public final RecyclerView recordsView;
    public final FloatingActionButton addNewList;

    private ImportLayoutBinding(FrameLayout root, TextView emptyView, RecyclerView recordsView, FloatingActionButton addNewList) {
        this.root = root;
        this.emptyView = emptyView;
        this.recordsView = recordsView;
        this.addNewList = addNewList;
    }

    public static ImportLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when attachToParent is true, so root is always the
        // layout's own FrameLayout and the cast holds. With true, parent must not be null.
        View root = inflater.inflate(R.layout.import_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ImportLayoutBinding((FrameLayout) root, root.findViewById(R.id.emptyView),
                root.findViewById(R.id.recordsView), root.findViewById(R.id.addNewList));
    }
}
