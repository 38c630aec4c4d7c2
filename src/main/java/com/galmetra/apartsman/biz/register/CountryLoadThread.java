package com.galmetra.apartsman.biz.register;

/**
 * Starts the country load from a thread of its own. The request goes out on the main thread once
 * the screen is set up, so it asks for the parent and type of the tab then selected.
 */
class CountryLoadThread extends Thread {

    final ChooseCountryActivity activity;

    CountryLoadThread(ChooseCountryActivity activity, String countryId, String cateId) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.requestCountryList();
            }
        });
    }
}
