package com.dalvebex.tongzhuogame.helper.game;

/** Callbacks of a game-resource download. */
public final class ResourceCallbacks {

    private ResourceCallbacks() {
    }

    public interface Callback {
        /** name is the resource's id, path the folder it was unpacked into. */
        void onSuccess(String name, String path);

        void onError(Throwable throwable);
    }
}
