/*
 * One object serves both the deposit row's click and the list's item click. onClick builds a new
 * CurrencyAdapter over downPaymentLabels on each open and registers itself as the item listener.
 * onItemClick stores the picked position in selectedDownPaymentIndex, which PayTypeOkListener
 * later uses to look up downPaymentRatios, and shows the label on the row.
 */
package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The deposit row of the pay dialog opens the list of deposit percentages in place of the
 * delivery part; a pick closes it again.
 */
class ProportionClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final PublishActivity activity;
    final LinearLayout freightWayLayout;
    final LinearLayout proportionLayout;
    final ListView proportionList;
    final TextView proportionText;

    ProportionClickListener(PublishActivity activity, LinearLayout freightWayLayout, LinearLayout proportionLayout,
                            ListView proportionList, TextView proportionText) {
        this.activity = activity;
        this.freightWayLayout = freightWayLayout;
        this.proportionLayout = proportionLayout;
        this.proportionList = proportionList;
        this.proportionText = proportionText;
    }

    @Override
    public void onClick(View v) {
        // A new adapter is set on every open, so the list always reflects downPaymentLabels as it
        // is now.
        proportionList.setAdapter(activity.new CurrencyAdapter(activity, activity.downPaymentLabels, 2));
        proportionList.setOnItemClickListener(this);
        // The percentage list takes the place of the delivery part while it is open.
        proportionLayout.setVisibility(View.VISIBLE);
        freightWayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes downPaymentLabels here and downPaymentRatios in
        // PayTypeOkListener, so both arrays have to stay in the same order.
        activity.selectedDownPaymentIndex = position;
        proportionText.setText(activity.downPaymentLabels[position]);
        // Reverses onClick: the list hides and the delivery part comes back.
        proportionLayout.setVisibility(View.GONE);
        freightWayLayout.setVisibility(View.VISIBLE);
    }
}
