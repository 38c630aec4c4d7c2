/*
 * Binds a list of condition categories to single-text rows in a RecyclerView, highlighting the row
 * whose index equals selectedIndex and reporting taps to an optional listener. Each row's position
 * is stored in its view tag at bind time, and the adapter itself is the click listener of every
 * row, reading that tag back to tell rows apart.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.ReManConditionMode;

import app.catalog.AppUtils;

import java.util.ArrayList;

public class ConditionAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private ArrayList<ReManConditionMode> conditions;
    /**
     * Defaults to 0, so the first row is drawn selected until set otherwise; a new value shows
     * only on rows that are rebound afterwards.
     */
    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setConditions(ArrayList<ReManConditionMode> conditions) {
        this.conditions = conditions;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindHolder((ConditionViewHolder) holder, i);
    }

    public OnItemClickListener clickListener;

    public ConditionViewHolder createHolder(ViewGroup parent, int viewType) {
        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_re_man_condition, parent, false);
        ConditionViewHolder vh = new ConditionViewHolder(normalView);
        normalView.setOnClickListener(this);
        return vh;
    }

    public void bindHolder(ConditionViewHolder holder, int position) {
        if (selectedIndex == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.itemView.setTag(position);
        // Picks the Chinese or English category name by AppUtils.isChinese on each bind, so a
        // language change shows on the next rebind.
        boolean isCN = AppUtils.isChinese(holder.itemView.getContext());
        String name = isCN ? conditions.get(position).getCatgNameCN() : conditions.get(position).getCatgNameEN();
        holder.conditionText.setText(name);
    }

    @Override
    public int getItemCount() {
        // Expects setConditions to have been called with a non-null list before the RecyclerView
        // asks for a count.
        return conditions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onClick(View v) {
        // The tag was set in bindHolder, so it reflects the position at the row's last bind.
        int position = (Integer) v.getTag();
        if (clickListener != null) {
            clickListener.onItemClick(v, position);
        }
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class ConditionViewHolder extends RecyclerView.ViewHolder {
        private TextView conditionText;
        private View itemView;

        public ConditionViewHolder(View itemView) {
            super(itemView);
            conditionText = (TextView) itemView.findViewById(R.id.tv_condition);
            this.itemView = itemView;
        }
    }
}
