package bottomsheet.style;

import android.view.animation.Interpolator;

/**
 * Declares some properties related to the layout of the bottomsheet.
 */
public interface BottomSheetStyle {

    /**
     * Indicates whether the sheet is draggable or not.
     *
     * @return A boolean value for this property.
     */
    boolean isDraggable();

    /**
     * The duration of the animation launched when showing or hiding the bottom sheet.
     *
     * @return The animation duration in milliseconds.
     */
    long getAnimationDuration();

    /**
     * Get color used for dimming behind the bottom sheet when visible.
     *
     * @return The color as an ARGB Integer value.
     */
    int getDimColor();

    /**
     * Get the background color of the bottom sheet.
     *
     * @return The color as an ARGB Integer value.
     */
    int getBackgroundColor();

    /**
     * Get the interpolator for the in/out animation.
     *
     * @return An Interpolator object.
     */
    Interpolator getInterpolator();

    /**
     * Get the ratio to measure half expanded state.
     *
     * @return The ratio to measure half expanded height.
     */
    float getHalfExpandedRatio();

    /**
     * Get the maximum width of the bottom sheet when the screen width is larger than this value.
     *
     * @return The maximum width in pixels.
     */
    float getMaxWidth();

    /**
     * Get the corner radius of the bottom sheet.
     *
     * @return The radius in pixels.
     */
    float getCornerRadius();

    /**
     * Get the elevation for the bottom sheet.
     *
     * @return The elevation in pixels.
     */
    float getElevation();
}
