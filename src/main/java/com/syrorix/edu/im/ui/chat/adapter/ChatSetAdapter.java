/*
 * Carries SelectionAction, the value a chat row posts to the shared live data when a message is
 * picked.
 */
package com.syrorix.edu.im.ui.chat.adapter;

import android.view.View;

import com.syrorix.im.entity.LTMessage;

/**
 * The message list of a chat. Its rows report through a SelectionAction when the user picks a
 * message, e.g. by a long press on its bubble.
 */
public class ChatSetAdapter {

    /** A message the user picked, and the view that was pressed. */
    public static class SelectionAction {
        public final LTMessage message;
        /**
         * The view the long press landed on, as passed to onContentLongClick.
         */
        public final View anchor;

        public SelectionAction(LTMessage message, View anchor) {
            this.message = message;
            this.anchor = anchor;
        }
    }
}
