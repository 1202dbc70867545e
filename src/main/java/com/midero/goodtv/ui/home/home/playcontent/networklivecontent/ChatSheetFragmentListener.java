/*
 * Gives NetworkLiveChatInputListener a path from the chat sheet back to the owning fragment.
 */
package com.midero.goodtv.ui.home.home.playcontent.networklivecontent;

public final class ChatSheetFragmentListener implements ChatInputController.ChatSheetListener {

    public final NetworkLiveContentFragment fragment;

    public ChatSheetFragmentListener(NetworkLiveContentFragment fragment) {
        this.fragment = fragment;
    }
}
