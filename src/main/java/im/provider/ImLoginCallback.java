package im.provider;

/**
 * Outcome of logging in to the chat server (ChatMessageRepo.initIm).
 */
public interface ImLoginCallback {

    void onSuccess();

    void onFailure(String error);
}
