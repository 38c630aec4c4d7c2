/*
 * A TagAliasCallback bound to a RegisterActivity; gotResult does nothing with the code, alias or
 * tags it receives.
 */
package com.galmetra.apartsman.biz.register;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class RegisterTagAliasCallback implements TagAliasCallback {
    RegisterTagAliasCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
    }

    final RegisterActivity activity;
}
