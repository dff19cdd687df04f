/*
 * Holds one logistics company entry as a Parcelable; label, type, value and letters are written
 * and read back in that order. firstForLetter is not parceled, so a copy rebuilt through CREATOR
 * always has it at its initializer value, false.
 */
package garnora.a99114.com.garnora.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsCompany implements Parcelable{
    /**
     * Starts false and changes only when code assigns it directly; no method of this class sets
     * it.
     */
    public boolean firstForLetter = false;
    public String label;
    public String type;
    public String value;
    public String letters;
    protected LogisticsCompany(Parcel in) {
        label = in.readString();
        type = in.readString();
        value = in.readString();
        letters = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(letters);
    }

    public static final Parcelable.Creator<LogisticsCompany> CREATOR = new Parcelable.Creator<LogisticsCompany>() {
        @Override
        public LogisticsCompany createFromParcel(Parcel in) {
            return new LogisticsCompany(in);
        }

        @Override
        public LogisticsCompany[] newArray(int size) {
            return new LogisticsCompany[size];
        }
    };
}
