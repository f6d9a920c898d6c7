/*
 * Immutable BottomSheetStyle whose values come from a Builder. The Builder's constructor fills
 * defaults from fixed numbers and the context's resources. Callers may then overwrite its public
 * fields, and build() copies them into a new style. The getters return the copied values, except
 * getElevation, which ignores the builder.
 */
package bottomsheet.style;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.onlinetech.autoreply.R;

import java.util.Objects;

public final class DefaultBottomSheetStyle implements BottomSheetStyle {

    public final float halfExpandedRatio;
    public final float cornerRadius;
    public final float maxWidth;
    public final int dimColor;
    public final int backgroundColor;
    public final long animationDuration;
    public final Interpolator interpolator;
    public final boolean draggable;

    /**
     * Each field is copied, so changing the builder after build() leaves this style unchanged. The
     * Interpolator object itself is shared, not copied.
     */
    private DefaultBottomSheetStyle(Builder builder) {
        this.halfExpandedRatio = builder.halfExpandedRatio;
        this.cornerRadius = builder.cornerRadius;
        this.maxWidth = builder.maxWidth;
        this.dimColor = builder.dimColor;
        this.backgroundColor = builder.backgroundColor;
        this.animationDuration = builder.animationDuration;
        this.interpolator = builder.interpolator;
        this.draggable = builder.draggable;
    }

    @Override
    public boolean isDraggable() {
        return this.draggable;
    }

    @Override
    public long getAnimationDuration() {
        return this.animationDuration;
    }

    @Override
    public int getDimColor() {
        return this.dimColor;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    @Override
    public float getHalfExpandedRatio() {
        return this.halfExpandedRatio;
    }

    @Override
    public float getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    public float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public float getElevation() {
        // Always 0, whatever the builder held, since the builder has no elevation field.
        return 0f;
    }

    public static final class Builder {

        public float halfExpandedRatio;
        public float cornerRadius;
        public float maxWidth;
        public int dimColor;
        public int backgroundColor;
        public long animationDuration;
        public Interpolator interpolator;
        public boolean draggable;

        public Builder(Context context) {

            // A null context fails at once with a NullPointerException carrying this message.
            Objects.requireNonNull(context, "The argument must be non-null!");

            final Resources resources = context.getResources();

            this.halfExpandedRatio = 0.65f;
            // getDimension returns pixels for the current display, so both sizes change with
            // screen density.
            this.cornerRadius = resources.getDimension(R.dimen.bottom_sheet_sheet_corner_radius);
            this.maxWidth = resources.getDimension(R.dimen.bottom_sheet_max_sheet_width);
            // ContextCompat resolves the colours against the context's theme on API levels that
            // support themed colours.
            this.dimColor = ContextCompat.getColor(context, R.color.bottom_sheet_dim_color);
            this.backgroundColor = ContextCompat.getColor(context, R.color.bottom_sheet_background_color);
            this.animationDuration = 300L;
            // A factor of 1.5 eases out more sharply than the default factor of 1.
            this.interpolator = new DecelerateInterpolator(1.5f);
            this.draggable = true; // By default the sheet is draggable
        }

        /**
         * Each call makes a new style. All styles built from one builder share its interpolator.
         */
        public final DefaultBottomSheetStyle build() {
            return new DefaultBottomSheetStyle(this);
        }
    }
}
