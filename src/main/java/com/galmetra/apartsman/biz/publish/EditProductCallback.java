/*
 * Receives the listing being edited for PublishActivity. Both outcomes dismiss the loading dialog
 * first.
 */
package com.galmetra.apartsman.biz.publish;

import com.galmetra.apartsman.R;
import com.galmetra.apartsman.model.editproduct.UpdateProReturnMode;

import app.catalog.AppUtils;
import response.JsonResponseHandler;

/**
 * The listing to edit: its fields fill the form.
 */
class EditProductCallback extends JsonResponseHandler<UpdateProReturnMode> {
    final PublishActivity activity;

    EditProductCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseSuccess(String rawData, UpdateProReturnMode product) {
        activity.loadingDialog.dismiss();
        // The product is stored in editProduct before fillProductData is called. A null product
        // leaves the form as it is, with no message.
        if (product != null) {
            activity.editProduct = product;
            activity.fillProductData();
        }
    }

    @Override
    public void onParseFailure(String rawData, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.log("updateProduct", "" + rawData);
        // A failure logs the raw reply and shows the generic fail toast.
        AppUtils.showToast(activity, activity.getString(R.string.fail));
    }
}
