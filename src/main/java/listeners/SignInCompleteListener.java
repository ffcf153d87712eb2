/*
 * Writes the sign-in outcome straight into the game activity's public client fields. A later
 * caller sees non-null clients only after a successful task. A failed task never leaves behind
 * clients from an earlier account.
 */
package listeners;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.selmevex.DesertIsland.DesertIsland;

/**
 * Silent sign-in: on success both game clients for the account, else both cleared, as
 * DesertIsland.onActivityResult does.
 */
public class SignInCompleteListener implements OnCompleteListener<GoogleSignInAccount> {
    private final DesertIsland game;

    public SignInCompleteListener(DesertIsland game, int type) {
        this.game = game;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        if (task.isSuccessful()) {
            // getResult is called only after isSuccessful, because on a failed task it throws
            // instead of returning an account.
            GoogleSignInAccount account = task.getResult();
            // Both clients are bound to the same account and are set together. The tests check
            // both clients for null as a pair.
            game.achievementsClient = Games.getAchievementsClient(game, account);
            game.leaderboardsClient = Games.getLeaderboardsClient(game, account);
        } else {
            // Both clients are cleared together, so callers never see one set without the other.
            game.achievementsClient = null;
            game.leaderboardsClient = null;
        }
    }
}
