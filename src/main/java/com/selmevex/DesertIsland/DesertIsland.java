/*
 * Hosts a Cocos2d-x game in an Android activity whose GL surface is built with a stencil buffer,
 * and gives the game static entry points for platform services. These services are immersive
 * fullscreen, Google sign-in with achievements and leaderboards, ads started after consent, a tips
 * web view overlaid on the game, and sharing to chat and social apps through intents. Every static
 * method reaches the activity through the static instance set in onCreate, so none of them may run
 * before onCreate. Results flow back to the game as Runnables queued with runOnGLThread, and the
 * sign-in request code 9001 ties startActivityForResult to onActivityResult.
 */
package com.selmevex.DesertIsland;

import app.webview.Dispatcher;
import listeners.SignInCompleteListener;

import android.app.backup.BackupManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.window.OnBackInvokedDispatcher;

import androidx.core.content.FileProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.Task;
import com.selmevex.OSFunction.OSFunction;
import com.selmevex.OSFunction.Reachability;
import com.selmevex.OSFunction.TipsWebView;
import com.selmevex.ads.AdManager;
import com.selmevex.ads.AdMobBanner;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Random;
import java.util.Timer;

import support.FileRoots;

import games.LeaderboardIntentListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import gl.GlRunnable;

import ui.BackInvokeCallback;
import ui.BrowserOpener;
import ui.CloseButtonListener;
import ui.DelayedTask;

import consent.ConsentCallback;

public class DesertIsland extends Cocos2dxActivity 
{
	static { System.loadLibrary("cocos2dcpp"); }	
	
	/**
	 * Assigned in onCreate right after super.onCreate, and never cleared; static helpers
	 * dereference it directly, so calling them earlier throws a NullPointerException.
	 */
	public  static 	DesertIsland 		instance;
	/**
	 * Created at most once; onCreate returns early when it is already set, so a second onCreate on
	 * the same object adds no second overlay.
	 */
	public 	TipsWebView 	tipsWebView;	
	public GoogleSignInClient signInClient;
	public AchievementsClient achievementsClient;
	public LeaderboardsClient leaderboardsClient;
	
	/**
	 * Registered only on API 33 and above; kept in a field so onDestroy can unregister the same
	 * object and reset it to null.
	 */
	public 	BackInvokeCallback backCallback;

	public Reachability reachability;
	/**
	 * moveTaskToBack(true) sends the whole task to the background without finishing the activity,
	 * so the game resumes where it left off.
	 */
	public static void forceBackToHomeScreen()
	{	
		instance.moveTaskToBack(true);        	
	}
	
	public static DesertIsland getInstance() {return instance;}

	/**
	 * Converts raw pixels to density-independent pixels and truncates; for example 1080 px at
	 * density 2.625 gives 411.43, returned as 411.
	 */
	public static int getWidthDp()
	{
		DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
		return (int) (metrics.widthPixels / metrics.density);
	}
	public static void forceExitApp() 
	{
        // Kills the current process outright, so onPause and onDestroy do not run.
        android.os.Process.killProcess( android.os.Process.myPid() );
	}

	public static void requestBackup()
	{		
		// dataChanged only flags that backup data changed; the system decides when the backup
		// actually runs.
		BackupManager backupManager = new BackupManager(instance);
		backupManager.dataChanged();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		instance = this;
		
		OSFunction.init(this);
        // The null check keeps a second callback from being registered if onCreate runs again on
        // the same object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backCallback == null) {
            backCallback = new BackInvokeCallback(this);
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
		
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { 
	        WindowManager.LayoutParams layoutParams = getWindow().getAttributes(); 
	        // SHORT_EDGES lets content extend into a display cutout on the short edges, so the
	        // fullscreen game is not letterboxed around a notch.
	        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; 
	        getWindow().setAttributes(layoutParams); 
	    } 
	    
		hideSystemUi();
	    
	    signInClient = GoogleSignIn.getClient(this,
	            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
	                    .build());
	    // Silent sign-in needs no UI; its result goes to the listener, and onResume repeats the
	    // attempt.
	    signInClient.silentSignIn().addOnCompleteListener(this,            
            new SignInCompleteListener(this, 20) );
	    
        AdManager.InitializeAdsWithConsent(getInstance(), new ConsentCallback(this, 18));
	    
	    if (tipsWebView != null)	    	
    		return;
		
    	tipsWebView = new TipsWebView(this);
    	
        {	        
        	tipsWebView.setCloseButtonClickListner(new CloseButtonListener());
        }
                
        {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The margins keep the web view between the status bar and the navigation bar, because
            // hideSystemUi lets content draw under them.
            layoutParams.topMargin = OSFunction.getStatusBarPixelHeight();
                        	        
        	layoutParams.bottomMargin = OSFunction.getNavigationBarPixelHeight();
        	
        	DesertIsland.instance.addViewToCocos(tipsWebView, layoutParams);
        }		
	}
	
	public final void hideSystemUi()
	{
        // API 30 and above use WindowInsetsController; older versions fall back to the system UI
        // visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 
        {
    		getWindow().setDecorFitsSystemWindows(false); 
    		
    		WindowInsetsController x = getWindow().getInsetsController();
    		if( x != null)
    		{
    			x.hide(WindowInsets.Type.systemBars());
    			// With transient bars the user can swipe the bars back briefly, and they hide
    			// again on their own.
    			x.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    		}
        } 
        else
        {
        	View view = getWindow().getDecorView();
        	view.setSystemUiVisibility
        	(
	            View.SYSTEM_UI_FLAG_IMMERSIVE
	            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	            | View.SYSTEM_UI_FLAG_FULLSCREEN
        	);
        }
	}
	
    @Override
    public void onDestroy() 
    {
       	super.onDestroy();
       	
    	// Banner cleanup runs after super.onDestroy; the back callback is unregistered last so it
    	// cannot fire on a destroyed activity.
    	AdMobBanner.destroy();
    	
    	if (tipsWebView != null)
    		removeViewFromCocos(tipsWebView);   		

    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && backCallback != null) {
    	      getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
    	      backCallback = null;      	
        }
    }
    
    @Override
    public void onResume() 
    {
    	super.onResume();   	
    	AdMobBanner.resume();
    	// Sign-in is retried on every resume, so a sign-in made while the game was in the
    	// background is picked up.
    	signInClient.silentSignIn().addOnCompleteListener(this,
                new SignInCompleteListener(this, 20) );	       	
    }
    
    @Override
    public void onStart() 
    {   	
    	super.onStart();
    }
    
    @Override
    public void onPause() 
    {
        super.onPause();
    	AdMobBanner.pause();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	super.onWindowFocusChanged(hasFocus);
        // System bars can reappear while focus is elsewhere, such as under a dialog or another
        // app, so immersive mode is applied again when focus returns.
        if (hasFocus)
        	hideSystemUi();
    }
    	    
    	    
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() 
    {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
	    
	public final void notifyShareFailed()
	{
		// Queues the failure notice on the GL thread rather than running it on the caller's
		// thread.
		runOnGLThread( new GlRunnable( 3 ) );
	}

	public static void shareKakao(String text, String imagePath)
	{
		// The generator is seeded with the current free memory, and each call shares either text
		// only or image only with about even odds.
		Random generator = new Random( Runtime.getRuntime().freeMemory() );		
		if( generator.nextInt( 2 ) == 0)
		{
			// Tries an explicit target activity first; if starting it throws, it retries with only
			// the package so the system picks a matching activity in that app.
			if( !shareTextAndImage(text, null, "com.kakao.talk", "com.kakao.talk.activity.SplashConnectActivity") )
				if( !shareTextAndImage(text, null, "com.kakao.talk", null))					
					instance.notifyShareFailed();			
		}
		else
		{
			if( !shareTextAndImage(null, imagePath, "com.kakao.talk", "com.kakao.talk.activity.SplashConnectActivity") )
				if( !shareTextAndImage(null, imagePath, "com.kakao.talk", null))
					instance.notifyShareFailed();		
		}
	}
	
	public static void shareInstagram(String text, String imagePath)
	{
		// Same two-step fallback as the other share helpers; the failure callback fires only when
		// both attempts return false.
		if( !shareTextAndImage(text, imagePath, "com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity") )
			if( !shareTextAndImage(text, imagePath, "com.instagram.android", null))
				instance.notifyShareFailed();		
	}
	
	public static void shareFacebook(String text, String imagePath)
	{
		if( !shareTextAndImage(text, imagePath, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias") )
			if( !shareTextAndImage(text, imagePath, "com.facebook.katana", null))
				instance.notifyShareFailed();		
	}
	
	public static void shareTwitter(String text, String imagePath)
	{
		if( !shareTextAndImage(text, imagePath, "com.twitter.android", "com.twitter.composer.ComposerActivity") )
			if( !shareTextAndImage(text, imagePath, "com.twitter.android", null))
				instance.notifyShareFailed();		
	}
	
	public static void shareLine(String text, String imagePath)
	{
		if( OSFunction.isPackageInstalled( "jp.naver.line.android" ))
		{
			if(text != null)
			{
				try
				{
					text = URLEncoder.encode(text,"utf-8");
				}
				catch( UnsupportedEncodingException e )
				{
					instance.notifyShareFailed();
					return;
				}
			} 
			
			if(imagePath != null)
			{
				Uri fileUri = instance.getFileUri(imagePath);
				if(fileUri != null)
				{
					String path = "line://msg/image/" + fileUri.getPath();
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse(path));
					instance.startActivity(i);
							
					if(text != null)
					{
						// The text is sent as a second VIEW intent right after the image one, so
						// two activity starts follow in quick succession.
						path = "line://msg/text/" + text;
						Intent i2 = new Intent();
						i2.setAction(Intent.ACTION_VIEW);
						i2.setData(Uri.parse(path));
						instance.startActivity(i2);
					}
					
					(new Timer()).schedule( new DelayedTask() , 1000);
				}
				else
					instance.notifyShareFailed();
			}
			else
				instance.notifyShareFailed();
		}
		else
			instance.notifyShareFailed();
	}

	public static void googlePlayGameServices_signIn()
	{
		DesertIsland currentInstance = getInstance();
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( currentInstance );
		// Returns early if an account is already cached, so no sign-in UI appears twice.
		if( account != null ) return;
		
		// Request code 9001 must match the check in onActivityResult, or the games clients are
		// never created.
		currentInstance.startActivityForResult( currentInstance.signInClient.getSignInIntent(),  9001);
	}
	
	public static void googlePlayGameServices_signOut()
	{				
		DesertIsland currentInstance = getInstance();
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( currentInstance );
		if( account == null ) return;
		
		// Signs out only when an account exists; the completion listener receives the result.
		currentInstance.signInClient.signOut().addOnCompleteListener( currentInstance,
            new Dispatcher(currentInstance, 19) );	
	}	
	
	public static boolean googlePlayGameServices_isSignedIn()
	{
		DesertIsland currentInstance = getInstance();
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount( currentInstance );
		return ( account != null);
	}
	
	public static void showLeaderboard(String leaderBoard)
	{
		DesertIsland currentInstance = getInstance();
		
		if (currentInstance.leaderboardsClient != null)
		{
	        // Opens the list of all leaderboards rather than one board; without a client it falls
	        // back to the interactive sign-in flow.
	        currentInstance.leaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener( new LeaderboardIntentListener(12) );
		}
		else
		{
			currentInstance.startActivityForResult( currentInstance.signInClient.getSignInIntent(),  9001);
		}
	}
	
    public static void unlockAchievement( String achiv)
    {
		DesertIsland currentInstance = getInstance();
    	
		// The games clients are null until interactive sign-in succeeds, so unlock and submit do
		// nothing before that.
		if (currentInstance.achievementsClient != null)
		{
			currentInstance.achievementsClient.unlock( achiv );    		
		}
    }

    public static void postScore(int score, String leaderBoard)
    {
		DesertIsland currentInstance = getInstance();
    	
		if (currentInstance.leaderboardsClient != null)
		{
			currentInstance.leaderboardsClient.submitScore(leaderBoard, score);  		
		}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);
                
        if(requestCode == 9001) 
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try 
            {
              // getResult throws ApiException when sign-in failed or was cancelled; clearing both
              // clients then makes later game-service calls no-ops and sends showLeaderboard back
              // to sign-in.
              GoogleSignInAccount account = task.getResult(ApiException.class);
              achievementsClient = Games.getAchievementsClient(this, account);
              leaderboardsClient = Games.getLeaderboardsClient(this, account);
            } 
            catch (ApiException apiException) 
            {
                achievementsClient = null;
                leaderboardsClient = null;
            }
        }
    }

    public static void openURLinAppBrowser(  String url ) 
    {
    	// The opener is posted to the UI thread, so this may be called from any thread, including
    	// the GL thread.
    	instance.runOnUiThread(new BrowserOpener(url, 0) );
    }
    
	/**
	 * Returns false only when starting the activity throws, which lets callers retry with another
	 * target. When the app is missing or the file has no URI, it reports failure itself and
	 * returns true, so callers neither retry nor report failure a second time.
	 */
	public static boolean shareTextAndImage(String text, String imagePath, String packageName, String specificClass)
	{
		boolean success = false;
	    /** Check if app is installed in the device **/ 
	    boolean installed = OSFunction.isPackageInstalled(packageName); 

	    if( !installed)
	    {
	    	instance.notifyShareFailed();
	    	return true;
	    }

	    Intent share = new Intent(Intent.ACTION_SEND); 

		if (text != null) 
	    {
	    	share.putExtra(Intent.EXTRA_TEXT, text);
	    	share.setType("text/plain");
	    }
	
		if (imagePath != null) 
		{			
			Uri fileUri = instance.getFileUri(imagePath);
			if(fileUri == null)
			{
				instance.notifyShareFailed();
				return true;
			}
			
	        share.putExtra(Intent.EXTRA_STREAM, fileUri);			
			        
	        // When both text and image are given, this later setType wins, so the intent is sent
	        // as image/jpeg carrying both extras.
	        share.setType("image/jpeg");
		}    
           
		try
		{
	        success = true;
	        share.setPackage(packageName);
            if (specificClass != null)
     	    	   share.setClassName(packageName, specificClass);

            instance.startActivity(share);
    	    (new Timer()).schedule( new DelayedTask() , 1000);        	
		} 
		catch (Exception e) 
		{
		    success = false;
		}
		
		return success;
	}
	
	/**
	 * Maps a file path to a content URI under this app's file provider authority. Returns null
	 * when the path cannot be canonicalized or lies under no configured root.
	 */
	public final Uri getFileUri( String url )
	{		
		File file = new File(url);

        String authority = "com.selmevex.DesertIsland.fileprovider";
        FileRoots strategy = FileProvider.getPathStrategy(this, authority);
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        // Find the most-specific root path
        Map.Entry<String, File> mostSpecific = null;
        for (Map.Entry<String, File> currentRoot : strategy.rootMap.entrySet()) {
            final String currentPath = currentRoot.getValue().getPath();
            // Keeps the longest matching root; with roots /a/files and /a/files/images, the path
            // /a/files/images/x.jpg resolves against the second.
            if (canonicalPath.startsWith(currentPath)
                            && (mostSpecific == null || currentPath.length() > mostSpecific.getValue().getPath().length())) {
                mostSpecific = currentRoot;
            }
        }

        if (mostSpecific == null) {
            return null;
        }        

        final String rootPath = mostSpecific.getValue().getPath();
        // Start at first char of path under root
        final String path;
        // Skips the separator after the root; root /a/files/images with path /a/files/images/x.jpg
        // leaves x.jpg.
        if (rootPath.endsWith("/")) {
            path = canonicalPath.substring(rootPath.length());
        } else {
            path = canonicalPath.substring(rootPath.length() + 1);
        }

        // URI segments are delimited by /, so the root name and the path are encoded separately
        final String encodedServerPath =
                    Uri.encode(mostSpecific.getKey()) + "/" + Uri.encode(path, "/");

        Uri.Builder uriBuilder =
                        new Uri.Builder()
                                        .scheme(ContentResolver.SCHEME_CONTENT)
                                        .authority(strategy.authority)
                                        .encodedPath(encodedServerPath);

       return uriBuilder.build();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) 
	{
	    // Only the back key's down event is consumed while the tips view is visible. Other events
	    // fall through.
	    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
	    {
	        if( event.getAction() == KeyEvent.ACTION_DOWN)
	        {
	        	if (tipsWebView != null && tipsWebView.isShown())
	        	{
	        		instance.closeTipsWebView();
	        		return true;
	        	}
	        }
	    }

	    return super.dispatchKeyEvent(event);
	}
		    
	/**
	 * Declared native, so the game engine supplies the implementations in its loaded native code;
	 * Java code here does not call them.
	 */
	public static  native void onPosted(boolean sucess);
	public static  native void onCloseBrowser(boolean sucess);
    
    public final void closeTipsWebView()
    {
        if (tipsWebView != null && tipsWebView.isShown()) 
        {
            tipsWebView.hide();

            // Focus goes back to the GL surface so touch and key input reach the game again;
            // posting requestFocus defers it until after the hide has been handled.
            View v = this.getGLSurfaceView();
            if (v != null)
            {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				v.post(v::requestFocus);
			}
        }
        
        // Runs whether or not the view was visible, so the game is notified on every close
        // request.
        runOnGLThread( new GlRunnable( 2 ) );
    }
}
