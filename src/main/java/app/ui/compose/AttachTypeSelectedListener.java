/*
 * Switches the compose screen between text entry and three file pickers (image, video, document)
 * as a spinner selection changes, by toggling the visibility of the text input and of three picker
 * views held by the fragment. Position 0 and an empty selection both show only the text input, and
 * positions 1, 2 and 3 show only the image, video or document picker. Any other position leaves
 * every view as it was. The fragment's three picker fields must be assigned before the first
 * selection event, or the listener throws.
 */
package app.ui.compose;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the text input it was built with and reads the picker views from the fragment on each
 * event, so views reassigned on the fragment are picked up.
 */
public final class AttachTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ComposeFragment fragment;
    public final EditText textInput;

    public AttachTypeSelectedListener(EditText editText, ComposeFragment fragment) {
        this.textInput = editText;
        this.fragment = fragment;
    }

    /**
     * Each branch hides the text input and every picker except one, so exactly one of the four
     * views stays visible after a handled position.
     */
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0, 1 and 2 put the document picker here and hide it once after their branch,
        // while position 3 shows it and returns early.
        TextView documentPicker = null;
        if (position != 0) {
            if (position == 1) {
                this.textInput.setVisibility(View.GONE);
                TextView chooseImage = this.fragment.chooseImage;
                if (chooseImage == null) {
                    // Intrinsics throws an UninitializedPropertyAccessException here, so the
                    // following throw is never reached; this pattern repeats for every picker
                    // read.
                    Intrinsics.throwUninitializedPropertyAccessException("chooseImage");
                    throw null;
                }
                // Views are changed one at a time, so if a later picker field is unset the earlier
                // ones have already been changed when the exception is thrown.
                chooseImage.setVisibility(View.VISIBLE);
                TextView chooseVideo = this.fragment.chooseVideo;
                if (chooseVideo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
                    throw null;
                }
                chooseVideo.setVisibility(View.GONE);
                TextView chooseDocument = this.fragment.chooseDocument;
                if (chooseDocument != null) {
                    documentPicker = chooseDocument;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseDocument");
                    throw null;
                }
            } else if (position == 2) {
                this.textInput.setVisibility(View.GONE);
                TextView chooseImage = this.fragment.chooseImage;
                if (chooseImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseImage");
                    throw null;
                }
                chooseImage.setVisibility(View.GONE);
                TextView chooseVideo = this.fragment.chooseVideo;
                if (chooseVideo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
                    throw null;
                }
                chooseVideo.setVisibility(View.VISIBLE);
                TextView chooseDocument = this.fragment.chooseDocument;
                if (chooseDocument != null) {
                    documentPicker = chooseDocument;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseDocument");
                    throw null;
                }
            } else if (position == 3) {
                this.textInput.setVisibility(View.GONE);
                TextView chooseImage = this.fragment.chooseImage;
                if (chooseImage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseImage");
                    throw null;
                }
                chooseImage.setVisibility(View.GONE);
                TextView chooseVideo = this.fragment.chooseVideo;
                if (chooseVideo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
                    throw null;
                }
                chooseVideo.setVisibility(View.GONE);
                TextView chooseDocument = this.fragment.chooseDocument;
                if (chooseDocument != null) {
                    chooseDocument.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chooseDocument");
                    throw null;
                }
            } else {
                // Positions above 3 (or negative) change nothing, so the previous mode stays on
                // screen.
                return;
            }
            documentPicker.setVisibility(View.GONE);
            return;
        }
        // Position 0 restores the text-only mode, the same state that onNothingSelected sets.
        this.textInput.setVisibility(View.VISIBLE);
        TextView chooseImage = this.fragment.chooseImage;
        if (chooseImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseImage");
            throw null;
        }
        chooseImage.setVisibility(View.GONE);
        TextView chooseVideo = this.fragment.chooseVideo;
        if (chooseVideo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
            throw null;
        }
        chooseVideo.setVisibility(View.GONE);
        TextView chooseDocument = this.fragment.chooseDocument;
        if (chooseDocument != null) {
            documentPicker = chooseDocument;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chooseDocument");
            throw null;
        }
        documentPicker.setVisibility(View.GONE);
    }

    /**
     * Treats a cleared selection like position 0: text input shown, all three pickers hidden.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
        this.textInput.setVisibility(View.VISIBLE);
        TextView chooseImage = this.fragment.chooseImage;
        if (chooseImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseImage");
            throw null;
        }
        chooseImage.setVisibility(View.GONE);
        TextView chooseVideo = this.fragment.chooseVideo;
        if (chooseVideo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chooseVideo");
            throw null;
        }
        chooseVideo.setVisibility(View.GONE);
        TextView chooseDocument = this.fragment.chooseDocument;
        if (chooseDocument != null) {
            chooseDocument.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("chooseDocument");
            throw null;
        }
    }
}
