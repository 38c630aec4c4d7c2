package com.galmetra.apartsman.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * 出价弹窗
 * <p>
 * A full-screen, see-through dialog for entering a price. The screen sets its content view, whose
 * outer area closes it, and opens the keyboard for the price field; the window then shrinks so
 * the field stays above the keyboard.
 */
public class OfferPriceDialog extends Dialog {

    public OfferPriceDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
