package im.core.chat.client;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;

import im.ChatMessageRepo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Knows which chat groups the logged-in user muted (their messages are not pushed), as the chat
 * provider reads them, and reads them again on each NoPushGroupEvent, which is posted once the
 * mute settings changed. The app creates one and keeps it for its life; it registers itself on the
 * EventBus.
 */
public class ImNotificationManager {

    private final ChatMessageRepo imProvider;
    private volatile Set<String> noPushGroups = Collections.emptySet();

    public ImNotificationManager(ChatMessageRepo imProvider, EventBus eventBus) {
        this.imProvider = imProvider;
        eventBus.register(this);
        refreshNoPushGroups();
    }

    @Subscribe
    public void onNoPushGroupEvent(NoPushGroupEvent event) {
        refreshNoPushGroups();
    }

    public boolean isNoPushGroup(String groupId) {
        return noPushGroups.contains(groupId);
    }

    private void refreshNoPushGroups() {
        imProvider.fetchNoPushGroups()
                .subscribe(ids -> noPushGroups = new HashSet<>(ids), RxUtils.IgnoreErrorProcessor);
    }
}
