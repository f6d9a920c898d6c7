// Stand-in for the multi-contact picker library: a picked contact with its phone numbers, returned
// under "extra_result_selection".
package com.wafflecopter.multicontactpicker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a display name and phone numbers, read back from the parcel in the order written,
 * unlike the library's ContactResult, which also carries emails and a thumbnail.
 */
public final class ContactResult implements Parcelable {
    private final String displayName;
    private final List<PhoneNumber> phoneNumbers;

    public ContactResult(String displayName, List<PhoneNumber> phoneNumbers) {
        this.displayName = displayName;
        this.phoneNumbers = phoneNumbers;
    }

    public List<PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeTypedList(phoneNumbers);
    }

    public static final Creator<ContactResult> CREATOR = new Creator<ContactResult>() {
        @Override
        public ContactResult createFromParcel(Parcel source) {
            String name = source.readString();
            List<PhoneNumber> numbers = new ArrayList<>();
            source.readTypedList(numbers, PhoneNumber.CREATOR);
            return new ContactResult(name, numbers);
        }

        @Override
        public ContactResult[] newArray(int size) {
            return new ContactResult[size];
        }
    };
}
