/*
 * Reloads the brand activity's brandList from CarModelDatabase for its current category, then
 * queues a BrandRefreshTask on the content view and calls updateBrands(0).
 */
package com.galmetra.apartsman.biz.publish;

import app.catalog.CarModelDatabase;

class CarBrandLoader implements Runnable {
    final CarBrandActivity activity;

    CarBrandLoader(CarBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Clearing first means each run replaces the list rather than appending to it.
        this.activity.brandList.clear();
        this.activity.brandList.addAll(CarModelDatabase.getInstance().getSeriesByBrand(String.valueOf(this.activity.category.getCategoryID())));
        this.activity.contentView.post(new BrandRefreshTask(this));
        this.activity.updateBrands(0);
    }
}
