/*
 * Robolectric tests for the DesertIsland activity, which is launched fresh before each test. They
 * check what the engine-facing static calls do to Android state: views in the Cocos layout,
 * started intents, queued GL callbacks, sign-in clients, system bars and back handling. Helpers
 * read the main looper's message queue and the window's back dispatcher through hidden fields, so
 * they depend on framework and Robolectric internals. Each test signs out afterwards so an account
 * does not carry over to the next test.
 */
package com.selmevex.DesertIsland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.view.Gravity;
import android.window.OnBackInvokedCallback;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.selmevex.CCSecureUserDefault.CCSecureUserDefault;
import com.selmevex.OSFunction.TipsWebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import gl.GlRunnable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DesertIslandTest {
    private ActivityController<DesertIsland> controller;
    private DesertIsland game;
    /**
     * Path of an empty shot.jpg in the files directory, used as the share image.
     */
    private String image;

    @Before
    public void launch() throws IOException {
        // The manifest flag enableOnBackInvokedCallback, which Debian's aapt does not know.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        // setup runs the activity through create, start and resume, so it is fully shown before
        // each test.
        controller = Robolectric.buildActivity(DesertIsland.class).setup();
        game = controller.get();
        File file = new File(game.getFilesDir(), "shot.jpg");
        file.createNewFile();
        image = file.getPath();
    }

    @After
    public void signOut() {
        // Clears any signed-in account so the next test starts signed out.
        GoogleSignIn.getClient(game, null).signOut();
    }

    private View cocosChild(Class<?> type) {
        // The GL surface view's parent is the Cocos frame layout. The helper returns the first
        // child of the given class, or null.
        FrameLayout layout = (FrameLayout) game.getGLSurfaceView().getParent();
        for (int i = 0; i < layout.getChildCount(); i++)
            if (type.isInstance(layout.getChildAt(i))) return layout.getChildAt(i);
        return null;
    }

    /** The GlRunnable types queued for the engine (a share's timer may add a 1 later); then they run. */
    private static List<Integer> engineCalls() {
        List<Integer> types = new ArrayList<>();
        // Walks the pending messages through the hidden mMessages and next fields without running
        // them.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next"))
            if (m.getCallback() instanceof GlRunnable) types.add(((GlRunnable) m.getCallback()).type);
        // Idling runs the callbacks just read, so the next call sees only what was posted after
        // this one.
        shadowOf(Looper.getMainLooper()).idle();
        return types;
    }

    /** The window's back callbacks at the default priority. */
    private List<OnBackInvokedCallback> backCallbacks() {
        // The hidden callback map is keyed by priority, and 0 is the default.
        return game.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher()
                .mOnBackInvokedCallbacks.get(0);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Makes the package visible to package manager lookups, which the share calls use to
        // decide whether a target app is present.
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    private void signIn() {
        // A successful result for request code 9001, the code the sign-in call starts with,
        // carrying the player id.
        game.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("id", "player1"));
    }

    private Intent nextStarted() {
        // Returns null when no started intent is left.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void launchShowsGameTipsViewBannerAndBackCallback() {
        assertSame(game, DesertIsland.instance);
        assertTrue(game.getGLSurfaceView().isShown());
        TipsWebView tips = game.tipsWebView;
        assertSame(tips, cocosChild(TipsWebView.class));
        assertEquals(View.GONE, tips.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tips.getLayoutParams();
        // The tips view gets margins of 24 at the top and 48 at the bottom under the test
        // configuration.
        assertEquals(24, params.topMargin);
        assertEquals(48, params.bottomMargin);
        assertNull(game.achievementsClient);
        assertNull(game.leaderboardsClient);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) cocosChild(AdView.class).getLayoutParams()).gravity);
        // The launch has already registered the game's own back callback with the window.
        assertTrue(backCallbacks().contains(game.backCallback));
    }

    @Test
    public void lifecycleReachesBannerSignInBarsAndCleansUp() {
        AdView banner = (AdView) cocosChild(AdView.class);
        controller.pause();
        // The banner follows the activity's pause and resume through its recorded state.
        assertEquals("paused", banner.state);
        // Seeds a signed-in account, so the resume below finds it and sets both clients.
        GoogleSignIn.getSignedInAccountFromIntent(new Intent().putExtra("id", "player1"));
        controller.resume();
        assertEquals("resumed", banner.state);
        assertNotNull(game.achievementsClient);
        assertNotNull(game.leaderboardsClient);

        WindowInsetsController bars = game.getWindow().getInsetsController();
        // The behaviour is reset first, so the assert shows that the focus change set it to show
        // transient bars by swipe.
        bars.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
        game.onWindowFocusChanged(true);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, bars.getSystemBarsBehavior());
        // Lowering SDK_INT to Q makes the next focus change set the older system UI visibility
        // flags. SDK_INT is raised again right after so later code sees a current level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        game.onWindowFocusChanged(true);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(hidden, game.getWindow().getDecorView().getSystemUiVisibility() & hidden);

        // Captured before destroy and checked to be empty after it.
        List<OnBackInvokedCallback> backCallbacks = backCallbacks();
        // Destroy destroys and detaches the banner, detaches the tips view, clears backCallback
        // and unregisters it.
        controller.pause().stop().destroy();
        assertEquals("destroyed", banner.state);
        assertNull(banner.getParent());
        assertNull(game.tipsWebView.getParent());
        assertNull(game.backCallback);
        assertTrue(backCallbacks.isEmpty());
    }

    @Test
    public void shareSendsTextAndImageToTheInstalledApp() {
        // Only the Twitter app is installed, so the Facebook share below has no target.
        install("com.twitter.android");
        DesertIsland.shareTwitter("High score", image);
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity"), sent.getComponent());
        assertEquals("High score", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The image path in the files directory is turned into a content URI from the app's file
        // provider.
        assertEquals(Uri.parse("content://com.selmevex.DesertIsland.fileprovider/files/shot.jpg"),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", sent.getType());

        DesertIsland.shareFacebook("High score", image);
        // No activity starts, and code 3, a failed share, is queued for the engine.
        assertNull(nextStarted());
        assertTrue(engineCalls().contains(3));

        // A path outside the file provider's roots also fails with code 3, even though Twitter is
        // installed.
        DesertIsland.shareTwitter("High score", "/no/root/shot.jpg");
        assertNull(nextStarted());
        assertTrue(engineCalls().contains(3));
    }

    @Test
    public void kakaoGetsTextOrImageNeverBoth() {
        install("com.kakao.talk");
        DesertIsland.shareKakao("High score", image);
        Intent sent = nextStarted();
        assertEquals("com.kakao.talk", sent.getPackage());
        // Exactly one of text or stream is attached, never both.
        assertNotEquals(sent.hasExtra(Intent.EXTRA_TEXT), sent.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void lineOpensImageThenTextAndNeedsBoth() {
        // LINE is not installed yet, so the share fails with code 3.
        DesertIsland.shareLine("High score", image);
        assertTrue(engineCalls().contains(3));

        install("jp.naver.line.android");
        // A null image fails too, even once LINE is installed.
        DesertIsland.shareLine("High score", null);
        assertNull(nextStarted());
        assertTrue(engineCalls().contains(3));

        // The text is form-encoded: the space becomes + and ! becomes %21.
        DesertIsland.shareLine("High score!", image);
        // Newest first: the text intent was started after the image one.
        assertEquals("line://msg/text/High+score%21", nextStarted().getDataString());
        assertEquals("line://msg/image//files/shot.jpg", nextStarted().getDataString());
    }

    @Test
    public void signInStartsIntentAndResultSetsClients() {
        DesertIsland.googlePlayGameServices_signIn();
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // 9001 is the request code that onActivityResult treats as sign-in.
        assertEquals(9001, started.requestCode);
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.getAction());

        // A cancelled result with no intent leaves both clients null and the player signed out.
        game.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertNull(game.achievementsClient);
        assertNull(game.leaderboardsClient);
        assertFalse(DesertIsland.googlePlayGameServices_isSignedIn());

        signIn();
        assertNotNull(game.achievementsClient);
        assertNotNull(game.leaderboardsClient);
        assertTrue(DesertIsland.googlePlayGameServices_isSignedIn());
        DesertIsland.googlePlayGameServices_signIn();
        // Once the player is signed in, another sign-in call starts nothing.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void signOutDropsClientsAndAccount() {
        signIn();
        // Sign-out clears both clients along with the account.
        DesertIsland.googlePlayGameServices_signOut();
        assertNull(game.achievementsClient);
        assertNull(game.leaderboardsClient);
        assertFalse(DesertIsland.googlePlayGameServices_isSignedIn());
    }

    @Test
    public void leaderboardsNeedAClient() {
        DesertIsland.showLeaderboard("best");
        // Without a client, showing a leaderboard starts sign-in with 9001 instead.
        assertEquals(9001, shadowOf(game).getNextStartedActivityForResult().requestCode);

        signIn();
        DesertIsland.showLeaderboard("best");
        IntentForResult shown = shadowOf(game).getNextStartedActivityForResult();
        // With a client, the leaderboards intent is started with 9004, the code
        // LeaderboardIntentListener uses.
        assertEquals(9004, shown.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shown.intent.getAction());
        DesertIsland.postScore(120, "best");
        // The score 120 is recorded under the leaderboard id best.
        assertEquals(Long.valueOf(120), game.leaderboardsClient.bestScores.get("best"));
    }

    @Test
    public void achievementsAreDroppedWithoutAClient() {
        // Called before sign-in, so it is dropped; only second ends up unlocked.
        DesertIsland.unlockAchievement("first");
        signIn();
        DesertIsland.unlockAchievement("second");
        assertEquals(Set.of("second"), game.achievementsClient.unlocked);
    }

    @Test
    public void browserClosesByButtonBackKeyAndBackCallback() {
        TipsWebView tips = game.tipsWebView;
        DesertIsland.openURLinAppBrowser("https://example.com/tips");
        assertTrue(tips.isShown());
        // Child 0 is the WebView holding the loaded URL, and child 1 is the close button.
        assertEquals("https://example.com/tips", shadowOf((WebView) tips.getChildAt(0)).getLastLoadedUrl());
        // Clicking close hides the view, queues code 2 for the engine and returns focus to the GL
        // surface view.
        tips.getChildAt(1).performClick();
        assertFalse(tips.isShown());
        assertTrue(engineCalls().contains(2));
        assertTrue(game.getGLSurfaceView().isFocused());

        DesertIsland.openURLinAppBrowser("https://example.com/tips");
        // The back key is consumed (dispatchKeyEvent returns true) and hides the shown view.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(tips.isShown());

        DesertIsland.openURLinAppBrowser("https://example.com/tips");
        // Calling the window back callback directly hides the view as well.
        game.backCallback.onBackInvoked();
        assertFalse(tips.isShown());
    }

    @Test
    public void systemCalls() {
        DesertIsland.forceBackToHomeScreen();
        assertTrue(shadowOf(game).isTaskMovedToBack());
        DesertIsland.requestBackup();
        assertTrue(shadowOf(new BackupManager(game)).isDataChanged());
        // Robolectric's default configuration is 320 dp wide.
        assertEquals(320, DesertIsland.getWidthDp());
    }

    @Test
    public void secureDefaultsRoundTripAndHash() {
        String cipher = CCSecureUserDefault.ee("coins=42");
        // ee's output differs from its input, dd turns it back, and dd gives null for text that is
        // not its ciphertext.
        assertNotEquals("coins=42", cipher);
        assertEquals("coins=42", CCSecureUserDefault.dd(cipher));
        assertNull(CCSecureUserDefault.dd("no ciphertext"));
        // sh1 matches the standard SHA-1 of abc, written as lowercase hex.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CCSecureUserDefault.sh1("abc"));
    }
}
