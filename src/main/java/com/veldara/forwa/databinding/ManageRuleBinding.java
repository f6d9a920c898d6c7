/*
 * Inflates the rule form and looks up each of its views once by id, so ManageRuleActivity and its
 * listeners reach the form through plain fields. The constructor is private, so inflate is the
 * only way to get a binding. A view id absent from the layout leaves its field null.
 */
package com.veldara.forwa.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.onlinetech.autoreply.R;

/** View binding of layout manage_rule: the rule form of ManageRuleActivity. */
public final class ManageRuleBinding {
    public final ScrollView root;
    public final TextView namePreview;
    public final TextView descriptionPreview;
    /**
     * ManageRuleActivity attaches RuleNameWatcher to this field and sends its text as the body
     * when testing the reply server.
     */
    public final EditText messageReceived;
    public final EditText messageReply;
    public final Button timeTag;
    public final Button lastNameTag;
    public final Button chipInfo;
    public final RadioButton exactRadio;
    public final Button exactInfo;
    public final RadioButton similarlyRadio;
    public final Button similarInfo;
    /**
     * ManageRuleActivity's listener uses the checked state to show or remove scheduleLayout, which
     * holds the start, end and days inputs.
     */
    public final SwitchCompat scheduleToggle;
    public final LinearLayout scheduleLayout;
    public final EditText startTimeInput;
    public final EditText endTimeInput;
    public final EditText daysInput;
    /**
     * Toggles the server section through ServerToggleListener; serverUrl and the header fields
     * feed ManageRuleActivity's server test.
     */
    public final SwitchCompat serverToggle;
    public final LinearLayout serverLayout;
    public final EditText serverUrl;
    public final EditText headerName;
    public final EditText headerValue;
    public final Button testServer;
    public final ProgressBar progressBar;
    public final Button saveRule;
    /**
     * ManageRuleActivity makes this visible and gives it a click action only when editing an
     * existing rule.
     */
    public final Button deleteRule;

    private ManageRuleBinding(ScrollView root) {
        this.root = root;
        this.namePreview = root.findViewById(R.id.namePreview);
        this.descriptionPreview = root.findViewById(R.id.descriptionPreview);
        this.messageReceived = root.findViewById(R.id.messageReceived);
        this.messageReply = root.findViewById(R.id.messageReply);
        this.timeTag = root.findViewById(R.id.timeTag);
        this.lastNameTag = root.findViewById(R.id.lastNameTag);
        this.chipInfo = root.findViewById(R.id.chipInfo);
        this.exactRadio = root.findViewById(R.id.exactRadio);
        this.exactInfo = root.findViewById(R.id.exactInfo);
        this.similarlyRadio = root.findViewById(R.id.similarlyRadio);
        this.similarInfo = root.findViewById(R.id.similarInfo);
        this.scheduleToggle = root.findViewById(R.id.scheduleToggle);
        this.scheduleLayout = root.findViewById(R.id.scheduleLayout);
        this.startTimeInput = root.findViewById(R.id.startTimeInput);
        this.endTimeInput = root.findViewById(R.id.endTimeInput);
        this.daysInput = root.findViewById(R.id.daysInput);
        this.serverToggle = root.findViewById(R.id.serverToggle);
        this.serverLayout = root.findViewById(R.id.serverLayout);
        this.serverUrl = root.findViewById(R.id.serverUrl);
        this.headerName = root.findViewById(R.id.headerName);
        this.headerValue = root.findViewById(R.id.headerValue);
        this.testServer = root.findViewById(R.id.testServer);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.saveRule = root.findViewById(R.id.saveRule);
        this.deleteRule = root.findViewById(R.id.deleteRule);
    }

    public static ManageRuleBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params apply once setContentView
        // attaches it; the cast needs the layout's root to be a ScrollView, or it throws
        // ClassCastException.
        return new ManageRuleBinding((ScrollView) inflater.inflate(R.layout.manage_rule, null, false));
    }
}
