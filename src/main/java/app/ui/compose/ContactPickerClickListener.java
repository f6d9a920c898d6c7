package app.ui.compose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.onlinetech.autoreply.R;
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.wafflecopter.multicontactpicker.LimitColumn;
import com.wafflecopter.multicontactpicker.MultiContactPicker;

/**
 * Sets up the multi-contact picker and starts it from the compose fragment, passing the fragment's
 * contactPickerRequestCode.
 */
public final class ContactPickerClickListener implements View.OnClickListener {
    public final ComposeFragment composeFragment;
    public final Context context;
    @Override
    public final void onClick(View v) {
        final ComposeFragment composeFragment = this.composeFragment;
        final Context context = ContactPickerClickListener.this.context;
        // With no context the click does nothing at all.
        if (context != null) {
            final MultiContactPicker.Builder builder = new MultiContactPicker.Builder(composeFragment);
            builder.hideScrollbar(false);
            builder.showTrack(true);
            builder.searchIconColor(Color.WHITE);
            builder.setChoiceMode(0);
            builder.handleColor(context.getColor(R.color.teal_200));
            builder.bubbleColor(ContextCompat.getColor(context, R.color.teal_700));
            builder.bubbleTextColor(Color.WHITE);
            builder.setTitleText("Select Contacts");
            builder.setLoadingType(0);
            builder.limitToColumn(LimitColumn.NONE);
            // Both pairs get the same fade in and fade out. The opening pair is applied below, once
            // the picker has started; the picker applies the closing pair when it finishes.
            final Integer openEnter = android.R.anim.fade_in;
            final Integer openExit = android.R.anim.fade_out;
            final Integer closeEnter = android.R.anim.fade_in;
            final Integer closeExit = android.R.anim.fade_out;
            builder.setActivityAnimations(openEnter, openExit, closeEnter, closeExit);
            final int requestCode = composeFragment.contactPickerRequestCode;
            final Fragment fragment = builder.fragment;
            // This is reached only if the builder was made without a host fragment.
            if (fragment == null) {
                throw new RuntimeException("Unable to find a context for intent. Is there a valid activity or fragment passed in the builder?");
            }
            // When getActivity() returns null, nothing is launched and no error is shown.
            if (fragment.getActivity() != null) {
                final Intent intent = new Intent(builder.fragment.getActivity(), MultiContactPickerActivity.class);
                intent.putExtra("builder", builder);
                final Fragment hostFragment = builder.fragment;
                if (hostFragment.getHost() == null) {
                    throw new IllegalStateException("Fragment " + hostFragment + " not attached to Activity");
                }
                // Prefer the fragment manager's result launcher, otherwise start through the host context
                // (the fragment's result comes back to ComposeFragment.onActivityResult).
                hostFragment.startActivityForResult(intent, requestCode);
                // The transition is applied only when both opening animations are set.
                if (builder.animationOpenEnter != null && builder.animationOpenExit != null) {
                    builder.fragment.getActivity().overridePendingTransition(builder.animationOpenEnter.intValue(), builder.animationOpenExit.intValue());
                }
            }
        }
    }

    public ContactPickerClickListener(final ComposeFragment composeFragment, final Context context) {
        this.composeFragment = composeFragment;
        this.context = context;
    }
}
