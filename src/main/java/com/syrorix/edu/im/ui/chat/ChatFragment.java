package com.syrorix.edu.im.ui.chat;

import androidx.fragment.app.Fragment;

/**
 * The message list of a chat, hosted by ChatActivity. Written only as far as the chat rows use it:
 * the fragment a row's video preview opens from.
 */
public class ChatFragment extends Fragment {
}
