package com.ixnefen.pi_iroom.data;

/**
 * Player options that only a platform's player understands. The room config carries them to the
 * player as they are; they are not part of the room config's JSON. On Android the subclass is
 * utils.AndroidPlayerExtraOptions.
 */
public abstract class PlayerExtraOptions {
}
