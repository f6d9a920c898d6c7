// Stand-in for the multi-contact picker library (not on Maven Central): its builder, which
// ContactPickerClickListener fills and hands to MultiContactPickerActivity as the extra "builder".
package com.wafflecopter.multicontactpicker;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public final class MultiContactPicker {
    private MultiContactPicker() {
    }

    /**
     * The picker's settings: its title and its animations. The look (scroll bar, track, colours,
     * choice and loading mode) is accepted; this stand-in draws a plain list where many may be ticked.
     */
    public static final class Builder implements Serializable {
        public final transient Fragment fragment;
        public String titleText;
        public Integer animationOpenEnter;
        public Integer animationOpenExit;
        public Integer animationCloseEnter;
        public Integer animationCloseExit;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder hideScrollbar(boolean hide) {
            return this;
        }

        public Builder showTrack(boolean show) {
            return this;
        }

        public Builder searchIconColor(int color) {
            return this;
        }

        public Builder setChoiceMode(int choiceMode) {
            return this;
        }

        public Builder handleColor(int color) {
            return this;
        }

        public Builder bubbleColor(int color) {
            return this;
        }

        public Builder bubbleTextColor(int color) {
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setLoadingType(int loadingType) {
            return this;
        }

        public Builder limitToColumn(LimitColumn limitColumn) {
            return this;
        }

        public Builder setActivityAnimations(Integer openEnter, Integer openExit, Integer closeEnter, Integer closeExit) {
            this.animationOpenEnter = openEnter;
            this.animationOpenExit = openExit;
            this.animationCloseEnter = closeEnter;
            this.animationCloseExit = closeExit;
            return this;
        }
    }
}
