/*
 * Holds a warehouse's id and address. It is serializable so the picker can return it in an Intent,
 * which also needs both fields to be serializable, as ints and Strings are.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Warehouse (Type/GetWarehouse). Passed back from the warehouse picker in an Intent.
 */
public class WareHouseMode implements Serializable {
    private int warehouseID;
    private String warehouseAddress;

    public int getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(int warehouseID) {
        this.warehouseID = warehouseID;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }
}
