/*
 * Binds the street page's chat list, send button and dress-score label inside one holder. The
 * constructor needs a fragment that is also a StreetChatAdapter.ChatListener, because that one
 * object serves as the chat adapter's listener and also owns the child fragment manager that shows
 * SendMessageDialog. Messages come in through addMessage one at a time or through setChatHistory
 * as a batch. setDressScore stamps the time that getCountdownTime measures from.
 */
package com.dalvebex.tongzhuogame.ui.home.viewholder;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.adapter.StreetChatAdapter;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendMessageDialog;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The street's tools over its page: the chat, the send button and the user's dress score.
 */
public class StreetToolsViewHolder extends BaseViewHolder2 {

    /** Seconds a dress score counts as fresh. */
    private static final long SCORE_FRESH_SECONDS = 300;

    private final Fragment host;
    private final StreetChatAdapter chatAdapter;
    private final RecyclerView mChatList;
    private final TextView mDressScore;
    private long scoreTime;

    /**
     * The intersection bound makes the caller pass a single object that is both a Fragment and a
     * chat listener.
     */
    public <F extends Fragment & StreetChatAdapter.ChatListener> StreetToolsViewHolder(F host, View root, Gson gson,
                                                                                       EventBus eventBus) {
        super(root);
        this.host = host;
        mChatList = root.findViewById(R.id.mChatList);
        mDressScore = root.findViewById(R.id.mDressScore);
        chatAdapter = new StreetChatAdapter(host);
        mChatList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        mChatList.setAdapter(chatAdapter);
        // The send button opens the input dialog with empty text; atUser opens the same dialog
        // prefilled.
        root.findViewById(R.id.mSendBtn).setOnClickListener(v -> openInput(""));
    }

    private void openInput(String text) {
        SendMessageDialog.newInstance(text).show(host.getChildFragmentManager(), "SendMessageDialog");
    }

    public void addMessage(WsMessage message) {
        chatAdapter.add(message);
        // Scrolls to the last position after adding, so the new message is visible; with one
        // message the position is 0.
        mChatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    public void setChatHistory(List<WsMessage> records) {
        // A null history leaves the current list as it is.
        if (records != null) {
            chatAdapter.setAll(records);
        }
    }

    public void setDressScore(long score) {
        // elapsedRealtime counts from boot and is not affected by changes to the wall clock, so
        // the countdown stays correct if the user changes the time.
        scoreTime = SystemClock.elapsedRealtime();
        mDressScore.setText(String.valueOf(score));
    }

    /** Seconds until the dress score is due again; 0 before the first score. */
    public long getCountdownTime() {
        if (scoreTime == 0) {
            return 0;
        }
        // Integer division drops partial seconds, so 1999 ms counts as 1 s. For a score set 120 s
        // ago the method returns 300 - 120 = 180; after 400 s the difference is negative and max
        // clamps it to 0.
        long elapsed = (SystemClock.elapsedRealtime() - scoreTime) / 1000;
        return Math.max(0, SCORE_FRESH_SECONDS - elapsed);
    }

    /** Starts a message to the user. */
    public void atUser(long uid, String username) {
        // Prefills the dialog with "@", the username and a trailing space; for example a username
        // "name" becomes "@name ".
        openInput("@" + username + " ");
    }
}
