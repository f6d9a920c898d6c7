package app.ui.compose;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.onlinetech.autoreply.R;
import com.wafflecopter.multicontactpicker.MultiContactPickerActivity;

import e.n.c.c0;
import e.n.c.z;

import java.util.Objects;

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
        i.n.b.e_2.e(composeFragment, "this$0");
        // With no context the click does nothing at all.
        if (context != null) {
            final f.i.a.d_2 builder = new f.i.a.d_2(composeFragment);
            builder.p = false;
            builder.q = true;
            builder.o = -1;
            builder.r = 0;
            builder.i = context.getColor(R.color.teal_200);
            builder.g = e.i.c.a.b(context, R.color.teal_700);
            builder.h = -1;
            builder.u = "Select Contacts";
            builder.s = 0;
            builder.n = f.i.a.c.NONE;
            // Both pairs get the same fade in and fade out. Only j and k are applied below, once
            // the picker has started.
            final Integer value = android.R.anim.fade_in;
            final Integer value2 = android.R.anim.fade_out;
            final Integer value3 = android.R.anim.fade_in;
            final Integer value4 = android.R.anim.fade_out;
            builder.j = value;
            builder.k = value2;
            builder.l = value3;
            builder.m = value4;
            final int requestCode = composeFragment.contactPickerRequestCode;
            final e.n.c.m_2 fragment = builder.f_4;
            // This is reached only if the builder was made without a host fragment.
            if (fragment == null) {
                throw new RuntimeException("Unable to find a context for intent. Is there a valid activity or fragment passed in the builder?");
            }
            // When l() returns null, nothing is launched and no error is shown.
            if (fragment.l() != null) {
                final Intent intent = new Intent(builder.f_4.l(), MultiContactPickerActivity.class);
                intent.putExtra("builder", builder);
                final e.n.c.m_2 hostFragment = builder.f_4;
                if (hostFragment.y == null) {
                    throw new IllegalStateException("Fragment " + hostFragment + " not attached to Activity");
                }
                final c0 fragmentManager = hostFragment.y();
                // Prefer the fragment manager's result launcher, otherwise start through the host context
                if (fragmentManager.w != null) {
                    // The entry is queued before launching, so it is already in place when a
                    // result comes back.
                    final c0.k_2 launchedFragment = new c0.k_2(hostFragment.k, requestCode);
                    fragmentManager.z.addLast(launchedFragment);
                    fragmentManager.w.a(intent, null);
                } else {
                    final z host = fragmentManager.q;
                    Objects.requireNonNull(host);
                    // Without a launcher, only -1 is accepted. Any real request code throws here
                    // instead of starting the picker.
                    if (requestCode != -1) {
                        throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                    }
                    final Context hostContext = host.g;
                    hostContext.startActivity(intent, null);
                }
                // The transition is applied only when both j and k are set.
                if (builder.j != null && builder.k != null) {
                    builder.f_4.l().overridePendingTransition(builder.j.intValue(), builder.k.intValue());
                }
            }
        }
    }

    public ContactPickerClickListener(final ComposeFragment composeFragment, final Context context) {
        this.composeFragment = composeFragment;
        this.context = context;
    }
}
