/*
 * Opens ManageRuleActivity in update mode for the rule at a fixed position in the adapter. It
 * passes the rule's id as "ruleId" and sets "isUpdating" to true.
 */
package app.records.ui;

import android.content.Intent;
import android.view.View;

import com.veldara.forwa.ui.activities.ManageRuleActivity;

import data.dao.AutoReplyRule;

public final class EditRuleClickListener implements View.OnClickListener {

    public final RuleAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is made, but the rule is looked up on click. If
        // the list has shrunk, get throws IndexOutOfBoundsException; if it was reordered, a
        // different rule opens.
        AutoReplyRule rule = adapter.rules.get(this.position);
        Intent intent = new Intent(adapter.context, ManageRuleActivity.class);
        intent.putExtra("ruleId", rule.id);
        intent.putExtra("isUpdating", true);
        adapter.context.startActivity(intent);
    }



    public EditRuleClickListener(final RuleAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

}
