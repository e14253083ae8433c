package com.dalvebex.model.game.doll;

import dagger.Module;

/**
 * Module of the doll machine game. It binds nothing the game screens need: the doll entry comes
 * through ThirdPartyGameRepo.getDollInfo.
 */
@Module
public class DollModule {
}
