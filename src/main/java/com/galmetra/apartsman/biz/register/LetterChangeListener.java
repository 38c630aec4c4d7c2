/*
 * Turns touches on the side letter bar into list scrolls. Touch down, move and selection all run
 * the same lookup, while lifting the finger does nothing.
 */
package com.galmetra.apartsman.biz.register;

import android.content.Context;

import com.galmetra.apartsman.widget.QuickLocationRightTool;

/**
 * Scrolls the list to the group of the touched letter; "*" is the first group, the common
 * countries.
 */
class LetterChangeListener implements QuickLocationRightTool.OnTouchingLetterChangedListener {

    final ChooseCountryActivity activity;

    LetterChangeListener(ChooseCountryActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        scrollTo(letter);
    }

    @Override
    public void onTouchDown(String letter) {
        scrollTo(letter);
    }

    @Override
    public void onTouchMove(String letter) {
        scrollTo(letter);
    }

    @Override
    public void onTouchUp(String letter) {
    }

    private void scrollTo(String letter) {
        // A letter with no group gives -1 from indexOf and is ignored, e.g. "Q" with no Q
        // countries leaves the list where it is. "*" skips the lookup and maps to group 0, which
        // the bounds check still rejects when no groups are loaded.
        int index = letter.equals("*") ? 0 : activity.groupNames.indexOf(letter);
        if (index >= 0 && index < activity.groupNames.size()) {
            activity.countryList.setSelectedGroup(index);
        }
    }
}
