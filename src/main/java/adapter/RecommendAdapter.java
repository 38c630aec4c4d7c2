/*
 * Binds RecommendRecycleMode entries into RecyclerView cards showing a title, price with unit, a
 * category label and a make-or-recycle badge. onBindViewHolder colors the badge by isMake, and it
 * shows the more layout only on the last card. Clicks on the more layout go to MoreClickListener,
 * which broadcasts an intent. Card clicks go through ItemClickListener to the OnItemClickListener
 * set with setClickListener, which must be set before cards are bound for them to respond.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.RecommendRecycleMode;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    Context context;
    private List<RecommendRecycleMode> recommendList = null;
    OnItemClickListener clickListener;
    /**
     * Keeps the caller's list by reference; getItemCount and binding read it directly, so it must
     * not be null.
     */
    public RecommendAdapter(List list, Context context){
        this.context=context;
        recommendList=list;
    }
    public void setClickListener(OnItemClickListener listener){
        this.clickListener=listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating without a parent drops the root's XML layout parameters, so explicit
        // match-parent width and wrap-content height are applied afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_main_lv_recycle,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder=new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).titleView.setText(""+recommendList.get(position).getTitle());
        ((ViewHolder)holder).unitView.setText(recommendList.get(position).getPriceUnit()+" ");
        ((ViewHolder)holder).priceView.setText(""+recommendList.get(position).getPrice());
        // An isMake value of 0 shows the recycle icon on the bottom-nav color; any other value
        // shows the rebuild icon and color.
        if(recommendList.get(position).getIsMake()==0){
            ((ViewHolder)holder).typeIcon.setImageResource(R.mipmap.recycle_icon);
            ((ViewHolder)holder).typeLayout.setBackgroundColor(context.getResources().getColor(R.color.main_bottom_nv_bg));
        }else {
            ((ViewHolder)holder).typeIcon.setImageResource(R.mipmap.rebluid_icon);
            ((ViewHolder)holder).typeLayout.setBackgroundColor(context.getResources().getColor(R.color.layout_rebluid));
        }
        // An empty category tail falls back to the localized other string.
        if (!recommendList.get(position).getCatgTail().equals("")){
            ((ViewHolder)holder).typeView.setText(""+recommendList.get(position).getCatgTail());
        }else {
            ((ViewHolder)holder).typeView.setText(context.getResources().getString(R.string.other));
        }

        // Only the final card shows the more layout. Example: with 5 entries, position 4 shows it
        // and positions 0 to 3 hide it.
        if((recommendList.size()-1)==position){
            ((ViewHolder)holder).moreLayout.setVisibility(View.VISIBLE);
        }else {
            ((ViewHolder)holder).moreLayout.setVisibility(View.GONE);
        }

        ((ViewHolder)holder).moreLayout.setOnClickListener(new MoreClickListener(this));


        // A listener is attached only if one was set when this card was bound; cards bound earlier
        // stay without one until they are rebound.
        if (clickListener!=null){
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }

    }

    @Override
    public int getItemCount() {
        return recommendList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView titleView,typeView,priceView,unitView;
        ImageView typeIcon;
        LinearLayout moreLayout;
        LinearLayout typeLayout;
        public ViewHolder(View view) {
            super(view);
            typeIcon=(ImageView)view.findViewById(R.id.iv_type);
            titleView=(TextView)view.findViewById(R.id.tv_recycle_title);
            typeView=(TextView)view.findViewById(R.id.tv_type);
            unitView=(TextView)view.findViewById(R.id.tv_recycle_unit);
            priceView=(TextView)view.findViewById(R.id.tv_recycle_price);
             moreLayout=(LinearLayout)view.findViewById(R.id.layout_more);
            typeLayout=(LinearLayout)view.findViewById(R.id.layout_type);

        }
    }



   /**
    * Receives the clicked card's view and its layout position at click time.
    */
   public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

}
