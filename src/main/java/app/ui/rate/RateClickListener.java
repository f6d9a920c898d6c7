/*
 * Opens this app's own store listing when clicked, building the address from the package name of
 * the rate fragment's context.
 */
package app.ui.rate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veldara.forwa.ui.fragments.rate.RateFragment;

public final class RateClickListener implements View.OnClickListener {
    public final RateFragment rateFragment;
    @Override
    public final void onClick(View v) {
        final Uri uri;
        final RateFragment rateFragment = RateClickListener.this.rateFragment;
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=");
            // requireContext throws if the fragment is not attached, so the click must arrive
            // while it is.
            sb.append(rateFragment.requireContext().getPackageName());
            uri = Uri.parse(sb.toString());
            // If no app handles the market scheme, ActivityNotFoundException sends control to the
            // web address below.
            rateFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
        }
        catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the web listing
            final StringBuilder sb = new StringBuilder();
            sb.append("http://play.google.com/store/apps/details?id=");
            sb.append(rateFragment.requireContext().getPackageName());
            // This second start has no catch, so if nothing handles the web link either, the
            // exception propagates.
            rateFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sb.toString())));
        }
    }

    public RateClickListener(final RateFragment rateFragment) {
        this.rateFragment = rateFragment;
    }
}
