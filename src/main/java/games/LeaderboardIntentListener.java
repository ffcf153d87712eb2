/*
 * Takes the intent delivered by a successful leaderboard task and starts it for a result on the
 * current game activity. It uses request code 9004, which the tests check.
 */
package games;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.selmevex.DesertIsland.DesertIsland;

public class LeaderboardIntentListener implements OnSuccessListener<Intent> {
    public LeaderboardIntentListener(int type) {
    }

    @Override
    public void onSuccess(Intent intent) {
        DesertIsland.getInstance().startActivityForResult(intent, 9004);
    }
}
