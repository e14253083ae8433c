package com.dalvebex.model.game.challenge;

import dagger.Module;

/**
 * Module of the game challenge. It binds nothing the game screens need: the challenge entries come
 * through ThirdPartyGameRepo.getChallengeInfo and getChallengeInfoSingle.
 */
@Module
public class GameChallengeApiModule {
}
