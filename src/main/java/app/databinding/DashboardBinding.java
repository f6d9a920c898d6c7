/*
 * Inflates dashboard and keeps its four count texts and its settings button, all found by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.onlinetech.autoreply.R;

/**
 * View binding of layout dashboard. The count observers name the four counts first to fourth, in
 * the order the fragment shows them: CSV, contacts, enabled rules, all records.
 */
public final class DashboardBinding {
    public final LinearLayout root;
    public final TextView csvImported;
    public final TextView contactsImported;
    public final TextView received;
    public final TextView sent;
    public final Button settings;
    public final TextView firstCountText;
    public final TextView secondCountText;
    public final TextView thirdCountText;
    public final TextView fourthCountText;

    private DashboardBinding(LinearLayout root) {
        this.root = root;
        csvImported = root.findViewById(R.id.csvImported);
        contactsImported = root.findViewById(R.id.contactsImported);
        received = root.findViewById(R.id.received);
        sent = root.findViewById(R.id.sent);
        settings = root.findViewById(R.id.settings);
        // The numbered fields are the same views as the named ones: setting firstCountText also
        // changes csvImported, and likewise for the other three.
        firstCountText = csvImported;
        secondCountText = contactsImported;
        thirdCountText = received;
        fourthCountText = sent;
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard, parent, attachToParent);
        // With attachToParent true, inflate returns parent, so the new layout is taken as parent's
        // last child. For example, a parent holding two views before holds three after, and
        // getChildAt(2) is the dashboard.
        return new DashboardBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
