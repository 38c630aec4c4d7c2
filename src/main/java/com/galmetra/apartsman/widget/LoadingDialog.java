package com.galmetra.apartsman.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

import com.galmetra.apartsman.R;

/**
 * 加载中对话框
 * <p>
 * A small dialog with a spinner and a loading text, shown while a request runs. The screens keep
 * it and call show() and dismiss() themselves; the request callbacks dismiss it.
 */
public class LoadingDialog extends Dialog {

    /**
     * Not cancelable: it stays until the screen dismisses it.
     */
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_loading_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
    }

    /**
     * A dialog that is not shown yet and cannot be cancelled by the user.
     */
    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * A dialog that the back key cancels; the listener, when not null, hears the cancel.
     */
    public static LoadingDialog create(Context context, DialogInterface.OnCancelListener listener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(listener);
        return dialog;
    }

    /**
     * A dialog that the back key cancels.
     */
    public static LoadingDialog createWithCancel(Context context) {
        return create(context, null);
    }

    public static LoadingDialog createDialog(Context context) {
        return create(context);
    }

    public static LoadingDialog createProgressDialog(Context context) {
        return create(context);
    }

    public static LoadingDialog createLoading(Context context) {
        return create(context);
    }

    public static LoadingDialog newInstance(Context context) {
        return create(context);
    }

    /**
     * Creates the dialog and shows it at once.
     */
    public static LoadingDialog show(Context context) {
        LoadingDialog dialog = create(context);
        dialog.show();
        return dialog;
    }

    public static LoadingDialog showLoading(Context context) {
        return show(context);
    }
}
