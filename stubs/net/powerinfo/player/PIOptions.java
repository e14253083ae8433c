// Stand-in for the PowerInfo player SDK (net.powerinfo.player, closed native player, not served):
// player options, kept as set.
package net.powerinfo.player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PIOptions {
    private final Map<String, Object> playerOptions = new HashMap<>();
    private final Set<Integer> enabledFeatures = new HashSet<>();

    public static PIOptions defaultOption() {
        return new PIOptions();
    }

    public void setPlayerOption(String name, long value) {
        playerOptions.put(name, value);
    }

    public void setPlayerOption(String name, String value) {
        playerOptions.put(name, value);
    }

    public void enableFeature(int featureId) {
        enabledFeatures.add(featureId);
    }

    public void disableFeature(int featureId) {
        enabledFeatures.remove(featureId);
    }
}
