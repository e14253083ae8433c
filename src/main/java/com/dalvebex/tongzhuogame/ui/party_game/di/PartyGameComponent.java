/*
 * Injection surface of the party game room: GameChatGiftDialog gets it from its activity and calls
 * inject on itself to fill its @Inject fields. The other inject methods serve the room's activity,
 * its fragment and the user card, and getPresenter yields the room presenter.
 */
package com.dalvebex.tongzhuogame.ui.party_game.di;

import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.party_game.dialog.GameChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGamePresenter;

/** Graph of the party game room. */
public interface PartyGameComponent {
    void inject(VoiceUserInfoCarFragment fragment);

    void inject(PartyGameActivity activity);

    void inject(PartyGameFragment fragment);

    void inject(GameChatGiftDialog dialog);

    PartyGamePresenter getPresenter();
}
