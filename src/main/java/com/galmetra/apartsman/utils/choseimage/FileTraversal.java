/*
 * Holds one folder's name and picture paths; writeToParcel writes the name and then the list, so
 * whatever reads the Parcel must take them back in that order.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture folder: its name and the paths of its pictures.
 */
public class FileTraversal implements Parcelable {
    public static final Parcelable.Creator CREATOR = new FileTraversalCreator();

    public String folderName;
    /**
     * Starts empty rather than null, so paths can be added at once.
     */
    public List<String> paths = new ArrayList<String>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderName);
        dest.writeList(paths);
    }
}
