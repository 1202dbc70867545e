/*
 * When its text span is tapped, opens the service-terms page. The URL comes from the shared
 * reference data in RefDataManager, and the page is titled with the service-agreement string.
 */
package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.midero.goodtv.dataobj.RefRespData;
import com.midero.goodtv.manager.RefDataManager;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;

public final class EmailServiceLinkSpan extends ClickableSpan {
    public final RegisterStep1EmailFragment fragment;

    public EmailServiceLinkSpan(RegisterStep1EmailFragment registerStep1EmailFragment) {
        this.fragment = registerStep1EmailFragment;
    }

    @Override
    public final void onClick(View view) {
        RefRespData content = RefDataManager.getInstance().refData;
        // While refData is still null, a tap does nothing, so no page is opened without a URL.
        if (content != null) {
            RegisterStep1EmailFragment fragment = this.fragment;
            fragment.openWebPage(content.getServiceTermURL(), fragment.getString(R.string.register_step1_service_agreement));
        }
    }
}
