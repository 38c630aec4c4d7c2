/*
 * Pairs one buy-side item record with the merchant offering it, in a single serializable object.
 * Both fields are public and also have getters and setters, so either path reads the same
 * references.
 */
package com.galmetra.apartsman.model.buy;

import com.galmetra.apartsman.model.detail.Merchant;

import java.io.Serializable;

public class BuyDetailModel implements Serializable{
    public ItemsDetails itemsDetails;
    public Merchant merchant;

    public ItemsDetails getItemsDetails() {
        return itemsDetails;
    }

    public void setItemsDetails(ItemsDetails itemsDetails) {
        this.itemsDetails = itemsDetails;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}
