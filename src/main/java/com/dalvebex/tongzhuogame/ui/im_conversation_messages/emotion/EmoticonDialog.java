/*
 * Shows a grid of a backspace key, the emoji keys, then the user's emoticons, all in one list.
 * Integer items are emoji keys and EmoticonInfo items are emoticons. A tap goes to the parent
 * fragment, which must implement EmoticonCallback. An emoji key goes into the input and an
 * emoticon is sent at once. The list is rebuilt when the view is created, on each resume, and when
 * refresh is called.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.emoticon.EmoticonRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiCodes;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiKeyEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache;
import com.dalvebex.tongzhuogame.utils.widget.opdialog.IMOperationDialog;
import com.dalvebex.tongzhuogame.app.AppLike;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The emoticon panel of a chat: the emoji (into the input, with a backspace key) and the user's
 * own emoticons (sent at once); its host is the EmoticonCallback parent fragment.
 */
public class EmoticonDialog extends IMOperationDialog {

    /**
     * Set only when the activity's component is a ConversationMessagesComponent, otherwise null.
     */
    @Inject
    EmoticonRepo emoticonRepo;
    @Inject
    EmoticonCache emoticonCache;
    @Inject
    DeepLinkRouter deepLinkRouter;

    /**
     * Null until onCreateView, and refresh does nothing while it is null.
     */
    private SimpleRowAdapter<Object> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity's component is not a ConversationMessagesComponent, only emoticonCache
        // is built here, and the repo and router stay null.
        if (getActivity() instanceof HasComponent
                && ((HasComponent<?>) getActivity()).getComponent() instanceof ConversationMessagesComponent) {
            ((ConversationMessagesComponent) ((HasComponent<?>) getActivity()).getComponent()).inject(this);
        } else {
            emoticonCache = new EmoticonCache(getContext(), AppLike.getInstance().appComponent().gson());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s10_panel_chat_emoticon, container, false);
        // If the parent fragment doesn't implement EmoticonCallback, this cast throws. If there is
        // no parent fragment, every tap fails.
        EmoticonCallback callback = (EmoticonCallback) getParentFragment();
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<Object>() {
            @Override
            public String icon(Object item) {
                return item instanceof EmoticonInfo ? ((EmoticonInfo) item).url() : null;
            }

            @Override
            public CharSequence title(Object item) {
                // An Integer item is a key. Code 0 is backspace and any other code is turned into
                // its emoji.
                if (item instanceof Integer) {
                    int code = (Integer) item;
                    return code == 0 ? getString(R.string.s10_emoji_backspace) : EmojiCodes.toEmoji(code);
                }
                return null;
            }
        }, item -> {
            // Integer items, including 0 for backspace, go to the input as key events. Every other
            // item is treated as an emoticon and sent.
            if (item instanceof Integer) {
                callback.onEmojiInput(new EmojiKeyEvent((Integer) item));
            } else {
                callback.onEmoticonSend((EmoticonInfo) item);
            }
        });
        RecyclerView list = view.findViewById(R.id.mList);
        // Eight columns in each row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 8));
        list.setAdapter(adapter);
        view.findViewById(R.id.mEditBtn).setOnClickListener(v -> callback.onOpenEditEmoticon());
        // Must come after the adapter is set, or refresh returns without filling the list.
        refresh();
        return view;
    }

    /** Back from adding or editing emoticons (another screen), the open panel shows them as they are now. */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Shows the user's emoticons again (one was added or removed). */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<Object> items = new ArrayList<>();
        // Code 0 is the backspace key, always shown first.
        items.add(0);
        // Adds COUNT codes in a row starting at FIRST: with a COUNT of 3, the codes are FIRST,
        // FIRST + 1 and FIRST + 2.
        for (int i = 0; i < EmojiCodes.COUNT; i++) {
            items.add(EmojiCodes.FIRST + i);
        }
        // The user's emoticons come after all the emoji, in the order the cache gives them.
        items.addAll(emoticonCache.getAll());
        adapter.setItems(items);
    }
}
