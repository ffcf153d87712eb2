// Stand-in for Play Games' LeaderboardsClient: the best score per board, kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public final Map<String, Long> bestScores = new HashMap<>();

    public void submitScore(String leaderboardId, long score) {
        // Keeps the higher score as if every board ranked higher first; real boards may rank lower
        // scores first.
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }
}
