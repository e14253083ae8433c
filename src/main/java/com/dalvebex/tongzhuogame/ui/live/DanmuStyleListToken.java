/*
 * Gson TypeToken that captures the generic type ArrayList<DanmuStyleInfo> so a JSON list can be
 * read into it; it also keeps a presenter reference.
 */
package com.dalvebex.tongzhuogame.ui.live;

import com.google.gson.reflect.TypeToken;
import com.dalvebex.model.game_live.DanmuStyleInfo;

import java.util.ArrayList;

class DanmuStyleListToken extends TypeToken<ArrayList<DanmuStyleInfo>> {
  final LiveRoomPresenter presenter;

  DanmuStyleListToken(LiveRoomPresenter presenter) {
    this.presenter = presenter;
  }
}
