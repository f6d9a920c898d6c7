/*
 * Binds a list of AutoReplyRule objects to rule_item rows. Each bind fills the two text views and
 * sets a click listener that carries the row's position, so EditRuleClickListener can find the
 * rule through this adapter.
 */
package app.records.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onlinetech.autoreply.R;

import java.util.List;

import data.dao.AutoReplyRule;

/** The rule list of the Home screen: each row shows a rule's incoming text and reply and opens the rule for editing. */
public final class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.RuleViewHolder> {
    /**
     * The list is read directly, so changes to it show only after the adapter is notified.
     */
    public final List<AutoReplyRule> rules;
    public final Context context;

    public RuleAdapter(List<AutoReplyRule> rules, Context context) {
        this.rules = rules;
        this.context = context;
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        AutoReplyRule rule = rules.get(position);
        // The "incoming" view shows the rule's name field.
        holder.incoming.setText(rule.name);
        holder.reply.setText(rule.reply);
        // A new listener is made on every bind, holding the position from this bind.
        holder.itemView.setOnClickListener(new EditRuleClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; an empty list shows no rows.
        return rules.size();
    }

    public static final class RuleViewHolder extends RecyclerView.ViewHolder {
        public final TextView incoming;
        public final TextView reply;

        public RuleViewHolder(View view) {
            super(view);
            incoming = view.findViewById(R.id.ruleIncoming);
            reply = view.findViewById(R.id.ruleReply);
        }
    }
}
