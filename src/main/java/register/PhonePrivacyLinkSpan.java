/*
 * When its text span is tapped, opens the privacy page. The URL comes from the shared reference
 * data in RefDataManager, and the page is titled with the privacy-agreement string.
 */
package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.midero.goodtv.dataobj.RefRespData;
import com.midero.goodtv.manager.RefDataManager;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;

public final class PhonePrivacyLinkSpan extends ClickableSpan {
    public final RegisterStep1PhoneFragment fragment;

    public PhonePrivacyLinkSpan(RegisterStep1PhoneFragment registerStep1PhoneFragment) {
        this.fragment = registerStep1PhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        RefRespData content = RefDataManager.getInstance().refData;
        // While refData is still null, a tap does nothing, so no page is opened without a URL.
        if (content != null) {
            RegisterStep1PhoneFragment fragment = this.fragment;
            fragment.openWebPage(content.getPrivacyURL(), fragment.getString(R.string.register_step1_privacy_agreement));
        }
    }
}
