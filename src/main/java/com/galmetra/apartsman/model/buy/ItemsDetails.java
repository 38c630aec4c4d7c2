/*
 * Serializable holder for one buy-side item record: price, brand, title, stock, units, location
 * ids and titles, status, favourites count and a list of ImgList pictures. Values are stored raw
 * as set and are shaped only on read. The expiration date passes through AppUtils.formatDate, and
 * the country and city titles fall back to an empty string. BuyDetailModel pairs an instance with
 * a Merchant.
 */
package com.galmetra.apartsman.model.buy;

import com.galmetra.apartsman.model.detail.ImgList;

import app.catalog.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemsDetails implements Serializable {
    private String price;
    private String brandName;
    private String title;
    /**
     * Kept in the raw form given to setExpirationdate; only the getter formats it, so the stored
     * text and the returned text can differ.
     */
    private String expirationDate;
    private int procurementId;
    private String priceUnit;
    private int stock;
    private String procureTitle;
    private String description;
    private int userFavorites;
    private ArrayList<ImgList> imglist;
    private String countryTitle;
    private String amountUnit;
    private String cityTitle;

    private int countryId;

    private int cityId;

    private String area;

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Formats on every call rather than once in the setter, so the field keeps whatever was set
     * and the display form is decided at read time.
     */
    public String getExpirationdate() {
        return AppUtils.formatDate(expirationDate);
    }

    public void setExpirationdate(String expirationdate) {
        this.expirationDate = expirationdate;
    }

    public String getProcureTitle() {
        return procureTitle;
    }

    public void setProcureTitle(String procureTitle) {
        this.procureTitle = procureTitle;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public int getCountryID() {
        return countryId;
    }

    public void setCountryID(int countryID) {
        this.countryId = countryID;
    }

    /**
     * Returns an empty string instead of null, so callers can display or concatenate the title
     * without a null check.
     */
    public String getCountryTitle() {
        if (countryTitle==null){
            return "";
        }else{
          return countryTitle;
        }

    }

    public void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }

    /**
     * Same null-to-empty fallback as getCountryTitle.
     */
    public String getCityTitle() {
        if(cityTitle==null){
            return "";
        }else{
          return cityTitle;
        }

    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public int getCityID() {
        return cityId;
    }

    public void setCityID(int cityID) {
        this.cityId = cityID;
    }

    /**
     * The price field is read and written under the spelling getPice/setPice, and callers must use
     * that name.
     */
    public String getPice() {
        return price;
    }

    public void setPice(String price) {
        this.price = price;
    }

    public int getProcurementid() {
        return procurementId;
    }

    public void setProcurementid(int procurementId) {
        this.procurementId = procurementId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it is null
     * until setImglist is called.
     */
    public ArrayList<ImgList> getImglist() {
        return imglist;
    }

    public void setImglist(ArrayList<ImgList> imglist) {
        this.imglist = imglist;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public int getUserFavorites() {
        return userFavorites;
    }

    public void setUserFavorites(int userFavorites) {
        this.userFavorites = userFavorites;
    }
}
