/*
 * Holds one step of an order's status history: an integer operation code and review flag, plus
 * description and creation date as text. Each value is stored and returned unchanged.
 */
package com.galmetra.apartsman.model;

/**
 * Step of an order's status history (OrderMaster/orderStatus).
 */
public class OrderStatusListMode {
    private int operate;
    private int reviewFlag;
    private String description;
    /**
     * Date is text, so ordering steps by time needs parsing. The class itself keeps no ordering.
     */
    private String createDate;

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getReviewFlag() {
        return reviewFlag;
    }

    public void setReviewFlag(int reviewFlag) {
        this.reviewFlag = reviewFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
