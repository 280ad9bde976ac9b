/*
 * Holds an integer code paired with a text label and lets the pair travel through an Android
 * Parcel. writeToParcel writes the code and then the text, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.minovio.health.widget.basetools.auto_label_ui;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelValues implements Parcelable {
    private int code;
    private String text;

    public LabelValues(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public static final Parcelable.Creator<LabelValues> CREATOR = new Parcelable.Creator<LabelValues>() {
        @Override
        public LabelValues createFromParcel(Parcel source) {
            return new LabelValues(source);
        }

        @Override
        public LabelValues[] newArray(int size) {
            return new LabelValues[size];
        }
    };

    // Parcelable implements
    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(text);
    }

    /**
     * Reads must match the write order in writeToParcel, int first and then string; swapping
     * either side misaligns the two fields.
     */
    private LabelValues(Parcel in) {
        this.code = in.readInt();
        this.text = in.readString();
    }
}
