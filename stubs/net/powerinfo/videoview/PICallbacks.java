// Stand-in for the PowerInfo player SDK (net.powerinfo.videoview, closed native player, not
// served): the callback types of the player view.
package net.powerinfo.videoview;

public final class PICallbacks {

    private PICallbacks() {
    }

    public interface ScheduledScreenshotCallback {
        void onCancel(int id);

        void onFail(int id, Throwable throwable);

        void onSuccess(int id, String path);
    }
}
