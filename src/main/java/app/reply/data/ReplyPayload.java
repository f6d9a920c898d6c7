/*
 * Copies the parts of an androidx RemoteInput (label, result key, choices, free-form flag, extras)
 * into plain fields so they can be carried inside a Parcel. One constructor builds it from a
 * RemoteInput, the other rebuilds it from a Parcel through CREATOR. writeToParcel must write the
 * fields in exactly the order the Parcel constructor reads them.
 */
package app.reply.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.RemoteInput;

public class ReplyPayload implements Parcelable {
    public static final Creator CREATOR = new PayloadCreator();

    public final String label;

    public final String resultKey;

    /**
     * Stays an empty array when the RemoteInput has no choices.
     */
    public String[] choices = new String[0];

    public final boolean allowFreeFormInput;

    public final Bundle extras;

    /**
     * Lets Android rebuild instances from a Parcel and create typed arrays of them.
     */
    public static final class PayloadCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ReplyPayload(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new ReplyPayload[size];
        }
    }

    public ReplyPayload(RemoteInput remoteInput) {
        // remoteInput.getLabel() must be non-null, because toString() is called on it.
        this.label = remoteInput.getLabel().toString();
        this.resultKey = remoteInput.getResultKey();
        CharSequence[] inputChoices = remoteInput.getChoices();
        if (inputChoices != null) {
            int length = inputChoices.length;
            this.choices = new String[inputChoices.length];
            for (int index = 0; index < length; index++) {
                // Each choice becomes plain text via toString, so any styling on the CharSequence
                // is dropped.
                this.choices[index] = inputChoices[index].toString();
            }
        }
        this.allowFreeFormInput = remoteInput.getAllowFreeFormInput();
        this.extras = remoteInput.getExtras();
    }

    public ReplyPayload(Parcel parcel) {
        this.label = parcel.readString();
        this.resultKey = parcel.readString();
        this.choices = parcel.createStringArray();
        // The flag travels as one byte, written as 1 for true and 0 for false by writeToParcel.
        this.allowFreeFormInput = parcel.readByte() != 0;
        this.extras = (Bundle) parcel.readParcelable(Bundle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeString(this.resultKey);
        parcel.writeStringArray(this.choices);
        parcel.writeByte(this.allowFreeFormInput ? (byte) 1 : 0);
        parcel.writeParcelable(this.extras, flags);
    }
}
