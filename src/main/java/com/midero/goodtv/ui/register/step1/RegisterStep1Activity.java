/*
 * Hosts registration step one by showing RegisterStep1Fragment, looked up by its class name.
 */
package com.midero.goodtv.ui.register.step1;

import com.midero.goodtv.ui.base.BaseActivity;

public class RegisterStep1Activity extends BaseActivity {

    @Override
    public final void setupContent() {
        showFragmentByClassName(RegisterStep1Fragment.class.getName());
    }
}
