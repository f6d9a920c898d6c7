// Stand-in for the multi-contact picker library: one phone number of a picked contact.
package com.wafflecopter.multicontactpicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only the number string, unlike the library's PhoneNumber, which also carries a type label.
 */
public final class PhoneNumber implements Parcelable {
    private final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
    }

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel source) {
            return new PhoneNumber(source.readString());
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };
}
