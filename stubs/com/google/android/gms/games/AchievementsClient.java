// Stand-in for Play Games' AchievementsClient: the unlocked ids, kept in memory.
package com.google.android.gms.games;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {
    public final Set<String> unlocked = new HashSet<>();

    /**
     * Only records the id locally; nothing reaches Play Games.
     */
    public void unlock(String id) {
        unlocked.add(id);
    }
}
