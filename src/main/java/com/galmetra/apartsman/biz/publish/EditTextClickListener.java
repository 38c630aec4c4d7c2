package com.galmetra.apartsman.biz.publish;

import android.view.View;
import android.widget.EditText;

/**
 * A tap on a number field puts the cursor after its text.
 */
class EditTextClickListener implements View.OnClickListener {
    final PublishActivity activity;
    final EditText editText;

    EditTextClickListener(PublishActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setSelection(editText.getText().length());
    }
}
