package problem;

import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentFragment;
import com.midero.goodtv.ui.home.member.problemlist.problemcontent.ProblemContentViewModel;
import com.midero.goodtv.util.UrlUtil;

import z3.ViewCallbacks;

/**
 * Reply box of the problem thread: the text sent from the input bar is posted as a reply to the
 * shown message, and the thread is reloaded once the server accepts it (ViewCallbacks 24).
 */
public final class MsgInputListener implements MsgInputView.MsgInputViewListener {
    public final ProblemContentFragment fragment;

    public MsgInputListener(ProblemContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSendMessage(String text) {
        ProblemContentViewModel viewModel = fragment.viewModel;
        int messageId = viewModel.messageData.getValue().getId();
        viewModel.request(UrlUtil.createRequestType1(viewModel.getApplication(), UrlUtil.memberMessageReply,
                UrlUtil.buildReplyMessageParams(viewModel.getApplication(), messageId, text), true), new ViewCallbacks(viewModel, 24));
    }
}
