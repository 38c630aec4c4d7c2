/*
 * Forwards a click on a RecommendAdapter row to the adapter's OnItemClickListener, passing the row
 * view and its current layout position.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

 class ItemClickListener implements View.OnClickListener{
    final RecyclerView.ViewHolder holder;
    final RecommendAdapter adapter;

     ItemClickListener(RecommendAdapter owner,RecyclerView.ViewHolder holder){
        adapter=owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens rather than captured at bind time, so it
        // matches where the row currently sits.
        int pos = holder.getLayoutPosition();
       adapter.clickListener.onItemClick(holder.itemView, pos);
    }


}
