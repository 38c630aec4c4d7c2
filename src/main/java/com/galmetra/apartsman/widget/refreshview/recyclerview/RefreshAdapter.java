/*
 * Contract for the data side of a refreshable RecyclerView list; holder creation takes only the
 * parent and no view type, so every item uses one holder kind.
 */
package com.galmetra.apartsman.widget.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface RefreshAdapter<VH extends RecyclerView.ViewHolder>
{

    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(VH holder, int position);

    int getItemCount();

    long getItemId(int position);
}
