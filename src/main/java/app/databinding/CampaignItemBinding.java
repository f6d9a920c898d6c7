/*
 * Inflates campaign_item and keeps the card with the campaign's name, its message type and its
 * start and delete buttons. The private constructor leaves inflate as the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.onlinetech.autoreply.R;

/** View binding of layout campaign_item: one row of the campaign lists. */
public final class CampaignItemBinding {
    public final CardView rootView;
    public final TextView campaignName;
    public final TextView messageType;
    public final Button startButton;
    public final Button deleteButton;

    private CampaignItemBinding(CardView rootView, TextView campaignName, TextView messageType, Button startButton,
            Button deleteButton) {
        this.rootView = rootView;
        this.campaignName = campaignName;
        this.messageType = messageType;
        this.startButton = startButton;
        this.deleteButton = deleteButton;
    }

    public static CampaignItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, as CampaignAdapter passes it, inflate returns the inflated
        // card. findViewById gives null for a missing id, so any field can be null.
        CardView root = (CardView) inflater.inflate(R.layout.campaign_item, parent, attachToParent);
        return new CampaignItemBinding(root, root.findViewById(R.id.campaignName), root.findViewById(R.id.messageType),
                root.findViewById(R.id.startButton), root.findViewById(R.id.deleteButton));
    }
}
