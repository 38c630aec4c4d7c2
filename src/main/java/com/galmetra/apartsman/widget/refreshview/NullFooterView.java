package com.galmetra.apartsman.widget.refreshview;

import android.content.Context;
import android.view.View;

/**
 * A footer for XRefreshView that shows nothing: it takes no height, so a pull up at the bottom
 * asks for load more without any footer coming into view.
 */
public class NullFooterView extends View {

    public NullFooterView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }
}
