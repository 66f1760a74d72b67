/*
 * Runs a live wallpaper that shows one of four full-screen animated Santa sprites and brings up
 * ads on a timer. The engine calls onCreateEngineOptions, onCreateResources and onCreateScene in
 * that order. The first reads preferences and sizes the camera to the display. The second loads
 * four tiled textures. The third builds the sprites, sizes them, attaches the chosen one and
 * registers a per-frame handler that compares the clock with nextAdDay. Preference changes,
 * configuration changes and pause or resume then act on the chosen sprite, and ads go through
 * AppBrain or the AirpushAds activity.
 */
package com.jalrolia.CelebratingSanta;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.appbrain.AppBrain;

import java.util.Calendar;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.IGameInterface;

public class LWP extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Holds the single sprite that setSanta attaches; it is created in onCreateScene, so it is
	 * null before then.
	 */
	public Scene mCurrentScene; 	
	private Camera mCamera; 	// create camera var
	/**
	 * Display width and height in pixels, read when the engine options are built.
	 */
	private int CAMERA_WIDTH; 	// we init vars here
	private int CAMERA_HEIGHT;  //     after getting	
	/**
	 * Kept so that onConfigurationChanged can reach the camera again.
	 */
	EngineOptions o;
	
	final static int FRAMES = 4;

	/**
	 * Each atlas holds one JPEG sheet, and its tiled region splits that sheet into the frames of
	 * one animated sprite.
	 */
	private BitmapTextureAtlas s1_BitmapTextureAtlas;
	private ITiledTextureRegion s1_ITiledTextureRegion;
	
	private BitmapTextureAtlas s2_BitmapTextureAtlas;
	private ITiledTextureRegion s2_ITiledTextureRegion;
	
	private BitmapTextureAtlas s3_BitmapTextureAtlas;
	private ITiledTextureRegion s3_ITiledTextureRegion;
	
	private BitmapTextureAtlas s4_BitmapTextureAtlas;
	private ITiledTextureRegion s4_ITiledTextureRegion;	
	
	/**
	 * Built in onCreateScene; the null checks in onPause and onResume cover calls that arrive
	 * before the scene exists.
	 */
	AnimatedSprite santa_1 = null;
	AnimatedSprite santa_2 = null;
	AnimatedSprite santa_3 = null;
	AnimatedSprite santa_4 = null;
	
	/**
	 * Target height-to-width ratio of the sprites, used by resizeBG for both scaling branches.
	 */
	private static float BG_RATIO = 1.0f;
	
	/**
	 * Passed to animate, which AndEngine takes as each frame's duration in milliseconds; it is
	 * overwritten from the "speed" preference.
	 */
	int animSpeed = 300;
	/**
	 * Index 0 to 3 of the sprite on show, overwritten from the "santaID" preference.
	 */
	int santaID = 0;
	
	SharedPreferences pref;		// Preferences var 
	
	/**
	 * Set when an ad came due while offline, so the update handler shows it as soon as a
	 * connection is up.
	 */
	boolean showAdImmediately = false; // Show Ad immediately when connection up

	/**
	 * The first ad comes FIRST_AD_DELAY minutes after onCreate, and each later one AD_DELAY hours
	 * after the previous ad.
	 */
	static int FIRST_AD_DELAY = 6; // First advertising delay in minutes
	static int AD_DELAY = 8; // Advertising prompting time delay in hours 
	/**
	 * The moment at or after which the update handler shows the next ad.
	 */
	Calendar nextAdDay;		// Advertising prompting in hours
	
	//---- Gesture Detection Var
	GestureDetector doubleTapDetector;
	
    /**
     * Both ends are included: (0, 1) calls nextInt(2) and gives 0 or 1.
     */
    private int GetRandomNumber(int min,int max) {
		Random r = new Random();		
		return r.nextInt(max - min + 1) + min;
	}	

	SpriteBackground bg;
    
	
    @Override
    public void onCreate() {    	
    	super.onCreate();
    	
    	AppBrain.init(this);

		// Starts the ad clock, so the first ad comes due six minutes after the service is created.
		nextAdDay = Calendar.getInstance();
		nextAdDay.add(Calendar.MINUTE, FIRST_AD_DELAY);  
    }
    
    public synchronized void onPause() 
    {
    	// Stops all four sprites, not only the one on show, so nothing animates while the
    	// wallpaper is hidden.
    	if(santa_1 !=null)
			{
				santa_1.stopAnimation();
			}
    	if(santa_2!=null)
		{
			santa_2.stopAnimation();
		}
    	if(santa_3!=null)
		{
			santa_3.stopAnimation();
		}
    	if(santa_4!=null)
		{
			santa_4.stopAnimation();
		}
		super.onPause();
    }
    
    public synchronized void onResume() 
    {
    	// Only the sprite that matches santaID restarts; the others are detached and stay stopped.
    	if(santaID==0 && santa_1!=null){santa_1.animate(animSpeed);}
    	if(santaID==1 && santa_2!=null){santa_2.animate(animSpeed);}
    	if(santaID==2 && santa_3!=null){santa_3.animate(animSpeed);}
    	if(santaID==3 && santa_4!=null){santa_4.animate(animSpeed);}
    	super.onResume();
    }
	
    @Override
    public void onDestroy() {
    	// pref is assigned in onCreateEngineOptions, so this line needs that method to have run.
    	pref.unregisterOnSharedPreferenceChangeListener(this);
    	super.onDestroy();
    	
		// An AppBrain interstitial appears on destroy only when some network is connected.
		if (isNetworkAvailable(getApplicationContext()) == true) {
    		AppBrain.getAds().showInterstitial(this);
    	}    	
    }
    
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		// Registering here sends every preference change to onSharedPreferenceChanged until
		// onDestroy unregisters it.
		pref = PreferenceManager.getDefaultSharedPreferences(this);	// Get preferences
		pref.registerOnSharedPreferenceChangeListener(this);		// Preferences Change listener
		
		// Create Gesture Detection		
		doubleTapDetector = new GestureDetector(new DoubleTapGestureListener(this));		
		
		// Get display sizes
		CAMERA_WIDTH = GetDisplaySize(false);
		// The camera spans the display in pixels, from 0,0 to width by height.
		CAMERA_HEIGHT = GetDisplaySize(true);
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// Create display options	
		o = new EngineOptions(false, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
		// Centering on half the display size keeps the view over the 0,0 to width by height area
		// where the sprites are placed.
		o.getCamera().setCenter(GetDisplaySize(false)/2, GetDisplaySize(true)/2);
		o.getTouchOptions().setNeedsMultiTouch(false);
		
		return o;
	}
	@Override
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) 
	{
		// Base asset set path
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Create Santa 1 texture
		this.s1_BitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1560, 1170, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		// Each sheet is cut from 0,0 into columns by rows, and every sheet gives 390x390 tiles:
		// 1560/4 by 1170/3 here, then 1170/3 by 1170/3, 1950/5 by 780/2 and 1170/3 by 780/2 below.
		// That makes 12, 9, 10 and 6 frames.
		this.s1_ITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.s1_BitmapTextureAtlas, this.getAssets(), "texture_1.jpg", 0, 0, 4, 3);
		// Loading hands the atlas to the texture manager so its region can be drawn.
		this.s1_BitmapTextureAtlas.load();
		// Create Santa 2 texture
		this.s2_BitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1170, 1170, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.s2_ITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.s2_BitmapTextureAtlas, this.getAssets(), "texture_2.jpg", 0, 0, 3, 3);
		this.s2_BitmapTextureAtlas.load();
		// Create Santa 3 texture
		this.s3_BitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1950, 780, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.s3_ITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.s3_BitmapTextureAtlas, this.getAssets(), "texture_3.jpg", 0, 0, 5, 2);
		this.s3_BitmapTextureAtlas.load();
		// Create Santa 4 texture
		this.s4_BitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1170, 780, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		this.s4_ITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.s4_BitmapTextureAtlas, this.getAssets(), "texture_4.jpg", 0, 0, 3, 2);
		this.s4_BitmapTextureAtlas.load();
		
		// The engine waits for this callback before it calls onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	
	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) 
	{   
		//------------- Timer event for check advertisement prompting ---------------------      
		this.mEngine.registerUpdateHandler(new IUpdateHandler() {		
	        public void reset() { }
			// Runs on every engine update, so it does only one Calendar read and one comparison
			// per frame besides the ad calls.
			public void onUpdate(float pSecondsElapsed) 
			{   	  							
				Calendar curDate = Calendar.getInstance();						
	
		    	// Shows an ad that came due while offline. runAd moves nextAdDay eight hours
		    	// ahead, so the due check below does not fire again in the same update.
		    	if(showAdImmediately == true) {		    		
		    		if (isNetworkAvailable(getApplicationContext()) == true) {
		    			runAd(); 
		    			showAdImmediately = false;
		    		}
		    	}
		    	
		    	// If currentDate is after nextAdDay prompt advertisement
				if (nextAdDay.after(curDate) == false) 
				{
					// The ad is due once the clock reaches nextAdDay. Without a connection,
					// nextAdDay stays as it is and this branch keeps setting showAdImmediately on
					// each update until the device is online.
					if (isNetworkAvailable(getApplicationContext()) == true) {
						runAd(); 
						showAdImmediately = false;
					}
					else {
						showAdImmediately = true;
					}				
				}
				
			}        
	    });
		//----------------------------------------------------------------------------------		
		this.mCurrentScene = new Scene();	// create scene
		// All four sprites start at 0,0, and resizeBG, which must run after they exist, sizes and
		// places them.
		santa_1 = new AnimatedSprite(0, 0, this.s1_ITiledTextureRegion, this.getVertexBufferObjectManager());
		santa_2 = new AnimatedSprite(0, 0, this.s2_ITiledTextureRegion, this.getVertexBufferObjectManager());
		santa_3 = new AnimatedSprite(0, 0, this.s3_ITiledTextureRegion, this.getVertexBufferObjectManager());
		santa_4 = new AnimatedSprite(0, 0, this.s4_ITiledTextureRegion, this.getVertexBufferObjectManager());
		resizeBG();		// resize				
       
		// LoadSettings calls setSanta, which needs mCurrentScene and the sprites built above.
		LoadSettings();		// Load start settings
		
		// on create scene finished, must notify by callback 
		pOnCreateSceneCallback.onCreateSceneFinished(mCurrentScene);
	}	
	

    @Override
    public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) 
    {
    	// Nothing is added here, because onCreateScene has already attached the chosen sprite.
    	pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

	
    @Override
    public void onTouchEvent(MotionEvent event) // Override TouchEvent for get Double tap
    {     
      // The engine handles the touch first, then the detector sees the same event so
      // DoubleTapGestureListener can react to double taps.
      super.onTouchEvent(event);

      doubleTapDetector.onTouchEvent(event);
    }
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{	
		// Any key change reloads both values and re-attaches the selected sprite, on the engine's
		// update thread so the scene is not changed while it updates or draws.
		this.mEngine.runOnUpdateThread(new Runnable() {
			public void run() { LoadSettings(); }	// Load settings on chenge preferences
		});
	}
	
    @Override
    public void onConfigurationChanged(Configuration config)	/*Resize on configuration change*/
    {
    	// After a rotation or other configuration change, the sprites are resized and the camera
    	// is recentered on the new display size.
    	resizeBG();	
	    o.getCamera().setCenter(GetDisplaySize(false)/2, GetDisplaySize(true)/2);	    
	    o.getCamera().setResizeOnSurfaceSizeChanged(true);		    
	    super.onConfigurationChanged(config);
    }
    
    /**
     * Missing keys fall back to the current values, so a first run keeps santaID 0 and speed 300.
     */
    public void LoadSettings() // Load settings
    { 
    // Current Santa    
    	santaID = pref.getInt("santaID", santaID);
    // Current animation speed    
    	animSpeed = pref.getInt("speed", animSpeed);
    	
    	// setSanta changes the scene, so this runs either during scene creation or on the engine's
    	// update thread.
    	setSanta(santaID);
    }	

	public void runSettings() // Run Settings activity
	{ 
		// FLAG_ACTIVITY_NEW_TASK is needed because a service, not an activity, starts Settings.
		Intent myIntent = new Intent(Intent.ACTION_VIEW);			
		myIntent.setClass(getApplicationContext(), Settings.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		startActivity(myIntent);		
	}
    
	public void setSanta(int cSanta) // Set Santa with index cSanta
	{
		// Detaching everything first leaves exactly one sprite attached; an index outside 0 to 3
		// leaves the scene empty.
		mCurrentScene.detachChildren();		
		if(cSanta==0) 
		{
			mCurrentScene.attachChild(santa_1); 
			// Calling animate again restarts the sprite with the current animSpeed.
			santa_1.animate(animSpeed);
		}
		else if(cSanta==1) 
		{
			mCurrentScene.attachChild(santa_2);
			santa_2.animate(animSpeed);
		}
		else if(cSanta==2)
		{
			mCurrentScene.attachChild(santa_3);
			santa_3.animate(animSpeed);
		}
		else if(cSanta==3)
		{
			mCurrentScene.attachChild(santa_4);
			santa_4.animate(animSpeed);
		}
	}	
	
	public void resizeBG() // Resize background dependent by screen and by image sizes
	{
		// The first branch fills the display width, with height equal to width times BG_RATIO, and
		// offsets the sprite by 0.75 of the height overflow (0.4 for santa_4) instead of centering
		// it. For example, a display 1920 wide and 1080 high gives height 1920 and y = -0.75 * 840
		// = -630.
		float DISPLAY_RATIO = GetDisplaySize(true)/GetDisplaySize(false);   // Get display ratio
	
		if(DISPLAY_RATIO < BG_RATIO)
		{	
			santa_1.setWidth(GetDisplaySize(false));
    		santa_1.setHeight(GetDisplaySize(false)*BG_RATIO);
    		santa_1.setPosition(0, -0.75f*(santa_1.getHeight()-GetDisplaySize(true)));
    		
    		santa_2.setWidth(GetDisplaySize(false));
    		santa_2.setHeight(GetDisplaySize(false)*BG_RATIO);
    		santa_2.setPosition(0, -0.75f*(santa_2.getHeight()-GetDisplaySize(true)));    		
    		
    		santa_3.setWidth(GetDisplaySize(false));
    		santa_3.setHeight(GetDisplaySize(false)*BG_RATIO);
    		santa_3.setPosition(0, -0.75f*(santa_3.getHeight()-GetDisplaySize(true)));
    		
    		santa_4.setWidth(GetDisplaySize(false));
    		santa_4.setHeight(GetDisplaySize(false)*BG_RATIO);
    		santa_4.setPosition(0, -0.4f*(santa_4.getHeight()-GetDisplaySize(true)));
		}
		else
		{
			// This branch fills the display height, sets width to height divided by BG_RATIO and
			// centers the sprite horizontally; a 1080x1920 display gives width 1920 and x = -(1920
			// - 1080)/2 = -420.
			santa_1.setHeight(GetDisplaySize(true));
			santa_1.setWidth(GetDisplaySize(true)/BG_RATIO);
			santa_1.setPosition(-(santa_1.getWidth()-GetDisplaySize(false))/2, 0);
			
			santa_2.setHeight(GetDisplaySize(true));
			santa_2.setWidth(GetDisplaySize(true)/BG_RATIO);
			santa_2.setPosition(-(santa_2.getWidth()-GetDisplaySize(false))/2, 0);
			
			santa_3.setHeight(GetDisplaySize(true));
			santa_3.setWidth(GetDisplaySize(true)/BG_RATIO);
			santa_3.setPosition(-(santa_3.getWidth()-GetDisplaySize(false))/2, 0);
			
			santa_4.setHeight(GetDisplaySize(true));
			santa_4.setWidth(GetDisplaySize(true)/BG_RATIO);
			santa_4.setPosition(-(santa_4.getWidth()-GetDisplaySize(false))/2, 0);
		}
	}
	
	/**
	 * true returns heightPixels and false returns widthPixels, both from the current display
	 * metrics.
	 */
	public int GetDisplaySize(boolean side) // Get screen height/width depending by parameter
	{
		int result = 0;
		if(side) 
		{
			result = getResources().getDisplayMetrics().heightPixels;
		}
		else
		{
			result = getResources().getDisplayMetrics().widthPixels;
		}
		return result;
	}
	
		
	public void runAd() // Run Advertising depending by random number
	{ 
		// nextAdDay moves forward first, so whichever branch runs, the next ad is due only
		// AD_DELAY hours later.
		setNextAdDay();
		//Generate random number
		switch (GetRandomNumber(0, 1)) {
			// Each branch has an even chance, and default is never reached with the range 0 to 1.
			case 0:
				AppBrain.getAds().showOfferWall(this);
				break;
			case 1:
				runAirpush();
				break;
			default:
				AppBrain.getAds().showOfferWall(this);
				break;
		}			
	}
	
	public void runAirpush() // Run Airpush activity
	{
		// Opens AirpushAds, which makes its ad call and closes itself; the new-task flag is needed
		// when starting an activity from a service.
		Intent myIntent = new Intent(Intent.ACTION_VIEW);			
		myIntent.setClass(getApplicationContext(), AirpushAds.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		startActivity(myIntent); 
	}
	
	public void setNextAdDay() // Calculate the next day when application prompt advertising 
	{
		nextAdDay = Calendar.getInstance();
		// Adding to Calendar.HOUR moves the time AD_DELAY hours ahead and carries over into the
		// next day when needed.
		nextAdDay.add(Calendar.HOUR, AD_DELAY);
	}
	
	public static boolean isNetworkAvailable(Context context) { // Check for Network availability
		// Stays false for a null context, so callers then skip the ad.
		boolean outcome = false;
		
		if (context != null) {

			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
		    NetworkInfo[] networkInfos = cm.getAllNetworkInfo();

		    // Returns true as soon as any network reports connected, and false when none does.
		    for (NetworkInfo tempNetworkInfo : networkInfos) {
		    	if (tempNetworkInfo.isConnected()) {
		    		outcome = true;
		    		break;
		    	}
		    }
		}

		return outcome;
	}	
}
