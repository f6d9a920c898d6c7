/*
 * Holds the root and the users list of one inflated screen. The constructor only stores the views
 * it is given, so the caller must have found both already.
 */
package app.base.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout activity_live_chat_activty. */
public final class ActivityLiveChatBinding {
    public final ConstraintLayout root;
    public final RecyclerView usersList;

    public ActivityLiveChatBinding(ConstraintLayout root, RecyclerView usersList) {
        this.root = root;
        this.usersList = usersList;
    }
}
