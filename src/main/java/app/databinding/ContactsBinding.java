/*
 * Inflates contacts and keeps its list, its empty view and its add button, all found by id in the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.onlinetech.autoreply.R;

/** View binding of layout contacts: the Contacts tab's campaign list. */
public final class ContactsBinding {
    public final RelativeLayout root;
    public final RecyclerView recordsList;
    public final TextView emptyView;
    public final FloatingActionButton addNewList;

    private ContactsBinding(RelativeLayout root) {
        this.root = root;
        this.recordsList = root.findViewById(R.id.recordsList);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.addNewList = root.findViewById(R.id.addNewList);
    }

    public static ContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards, so root is the layout's
        // own RelativeLayout whatever attachToParent is. parent still supplies the layout params
        // and must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ContactsBinding((RelativeLayout) root);
    }
}
