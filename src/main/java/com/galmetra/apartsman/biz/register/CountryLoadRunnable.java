package com.galmetra.apartsman.biz.register;

/**
 * Loads the entries under the parent and type the screen was opened with.
 */
class CountryLoadRunnable implements Runnable {

    final ChooseCountryActivityForRegister activity;

    CountryLoadRunnable(ChooseCountryActivityForRegister activity, String countryId, String cateId) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestCountryList();
    }
}
