/*
 * Rebuilds FileTraversal objects from a Parcel: readFromParcel reads the folder name first and
 * then the path list, using FileTraversal's class loader. Whatever writes the parcel must write
 * these two values in the same order.
 */
package com.galmetra.apartsman.utils.choseimage;

import android.os.Parcel;
import android.os.Parcelable;

final class FileTraversalCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newTraversalArray(size);
    }

    public FileTraversal[] newTraversalArray(int size) {
        return null;
    }

    public FileTraversal readFromParcel(Parcel source) {
        FileTraversal traversal = new FileTraversal();
        traversal.folderName = source.readString();
        traversal.paths = source.readArrayList(FileTraversal.class.getClassLoader());
        return traversal;
    }
}
