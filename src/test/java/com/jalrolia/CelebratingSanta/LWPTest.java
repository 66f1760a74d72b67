/*
 * Checks the wallpaper service under Robolectric, at a 1080x1920 portrait configuration that the
 * expected sprite positions depend on. The helpers create the service, build an engine from it and
 * make it visible; the tests then move time by idling the main looper, which runs the stub
 * Engine's 16 ms frames. Settings are written to default shared preferences and take effect on the
 * next frame. The network is switched through the ConnectivityManager shadow, and ads are detected
 * from the stub SDKs' log lines and from started activities.
 */
package com.jalrolia.CelebratingSanta;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Calendar;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class LWPTest
{
	static Context context() { return RuntimeEnvironment.getApplication(); }

	/** Starts the wallpaper as its host does and makes it visible. */
	static LWP startWallpaper(WallpaperService.Engine[] engineOut)
	{
		// create() runs the base service's onCreate, which builds the engine and the scene; frames
		// start only when visibility turns true below.
		LWP lwp = Robolectric.buildService(LWP.class).create().get();
		WallpaperService.Engine engine = lwp.onCreateEngine();
		engine.onVisibilityChanged(true);
		// The engine goes out through an array because the helper already returns the service.
		if (engineOut != null) engineOut[0] = engine;
		return lwp;
	}

	/** Runs one engine frame, which applies a changed setting to the scene. */
	static void nextFrame() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); }

	/** After a frame, the sprite is the scene's one child and steps two tiles in two frame durations. */
	static void assertShowsAt(LWP lwp, AnimatedSprite sprite, int ms)
	{
		// The first frame runs the queued update-thread work, so the sprite swap is in place
		// before the scene is checked.
		nextFrame();
		assertEquals(1, lwp.mCurrentScene.getChildCount());
		assertSame(sprite, lwp.mCurrentScene.getChildByIndex(0));
		int tile = sprite.getCurrentTileIndex();
		// Example: at 300 ms per tile, 608 ms of frames plus the leftover from the earlier frame
		// lands between 600 and 900, so the tile steps exactly twice.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ms + 8));
		// Holds only while tile + 2 stays below the region's tile count, since the index wraps
		// modulo it.
		assertEquals(tile + 2, sprite.getCurrentTileIndex());
	}

	/** Goes offline; returns the network that was connected, for setNetwork to bring back. */
	static NetworkInfo setOffline() {
		// Read before clearing, so setNetwork(online) can put back the same NetworkInfo.
		NetworkInfo online = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Offline is modelled as having no active network info at all.
		setNetwork(null);
		return online;
	}

	static void setNetwork(NetworkInfo network) {
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
	}

	static void assertPos(AnimatedSprite s, float w, float h, float x, float y) {
		// Width, height, x and y are compared as one array to within 0.01, so a failure prints all
		// four.
		assertArrayEquals(new float[] {w, h, x, y}, new float[] {s.getWidth(), s.getHeight(), s.getX(), s.getY()}, 0.01f);
	}

	@Test
	public void startsWithDefaultSpriteSizedToScreen()
	{
		LWP lwp = startWallpaper(null);
		// A 1920-square sprite on a 1080-wide screen is centred at x = (1080 - 1920) / 2 = -420.
		assertPos(lwp.santa_1, 1920, 1920, -420, 0);
		// With no saved settings, santa_1 is shown and steps one tile per 300 ms.
		assertShowsAt(lwp, lwp.santa_1, 300);
	}

	@Test
	public void startsWithSavedSpriteAndSpeed_andOutOfRangeIdLeavesSceneEmpty()
	{
		// santaID 2 selects santa_3, since ids count from 0, and speed 150 halves the frame
		// duration.
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("santaID", 2).putInt("speed", 150).commit();
		LWP lwp = startWallpaper(null);
		assertShowsAt(lwp, lwp.santa_3, 150);

		// An id past the last sprite is not rejected: the next frame detaches the old sprite and
		// attaches none.
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putInt("santaID", 7).commit();
		nextFrame();
		assertEquals(0, lwp.mCurrentScene.getChildCount());
	}

	@Test
	public void hiddenStopsEverySprite_shownAnimatesSelectedOne()
	{
		WallpaperService.Engine[] engine = new WallpaperService.Engine[1];
		LWP lwp = startWallpaper(engine);
		// Hiding the wallpaper pauses the service, which stops both the frame loop and every
		// sprite's animation.
		engine[0].onVisibilityChanged(false);
		for (AnimatedSprite s : new AnimatedSprite[] {lwp.santa_1, lwp.santa_2, lwp.santa_3, lwp.santa_4}) {
			assertFalse(s.isAnimationRunning());
		}
		engine[0].onVisibilityChanged(true);
		// Only the selected sprite is restarted; the others stay stopped.
		assertTrue(lwp.santa_1.isAnimationRunning());
		assertFalse(lwp.santa_2.isAnimationRunning());
		assertShowsAt(lwp, lwp.santa_1, 300);
	}

	@Test
	public void rotationResizesSpritesAndCentresCamera()
	{
		LWP lwp = startWallpaper(null);
		// setQualifiers only changes the configuration; LWP reacts once onConfigurationChanged is
		// called, as the system does for a running service.
		RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-land");
		lwp.onConfigurationChanged(context().getResources().getConfiguration());
		// In 1920x1080 landscape, y = (1080 - 1920) / 2 = -630 centres the square vertically;
		// santa_4's -336 shows it is placed differently from the other sprites.
		assertPos(lwp.santa_1, 1920, 1920, 0, -630);
		assertPos(lwp.santa_3, 1920, 1920, 0, -630);
		assertPos(lwp.santa_4, 1920, 1920, 0, -336);
		// (960, 540) is the centre of a 1920x1080 view.
		assertEquals(960, lwp.o.getCamera().getCenterX(), 0.01f);
		assertEquals(540, lwp.o.getCamera().getCenterY(), 0.01f);
	}

	@Test
	public void doubleTapOpensSettingsInNewTask()
	{
		WallpaperService.Engine[] engine = new WallpaperService.Engine[1];
		startWallpaper(engine);
		// Down, up 50 ms later, then a second down at 150 ms is within the double-tap timeout, so
		// GestureDetector fires onDoubleTap on the second down.
		long t = SystemClock.uptimeMillis();
		engine[0].onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		engine[0].onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		engine[0].onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// getNextStartedActivity removes the intent it returns, so each start is seen once.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());
		// A service is not an activity, so starting one from it needs FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/** 1 when the offer wall or the AirpushAds screen was shown since the last call. */
	static int adsShown()
	{
		// Any number of offer-wall lines counts as one; clearing the log and taking the started
		// intent makes the next call see only newer ads.
		int ads = ShadowLog.getLogsForTag("AppBrain").stream().anyMatch(l -> l.msg.startsWith("showOfferWall")) ? 1 : 0;
		ShadowLog.clear();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (started != null) {
			// Any activity started here must be the AirpushAds screen.
			assertEquals(AirpushAds.class.getName(), started.getComponent().getClassName());
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			ads++;
		}
		return ads;
	}

	@Test
	public void adScheduleShowsDueAdOnline_holdsItOffline()
	{
		LWP lwp = startWallpaper(null);
		// A second of frames passes with the stored schedule not yet due, so nothing is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, adsShown());

		// Moving the due time ten minutes into the past makes the next check show an ad.
		lwp.nextAdDay.add(Calendar.MINUTE, -10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, adsShown());
		long minutesAhead = (lwp.nextAdDay.getTimeInMillis() - System.currentTimeMillis()) / 60000;
		// After an ad, the next due time lies AD_DELAY hours ahead, checked in minutes to within
		// one.
		assertEquals(LWP.AD_DELAY * 60, minutesAhead, 1);

		NetworkInfo online = setOffline();
		// Moving the time nine hours back makes the ad due again while offline; instead of showing
		// it, the service sets showAdImmediately.
		lwp.nextAdDay.add(Calendar.HOUR, -9);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(0, adsShown());
		assertTrue(lwp.showAdImmediately);

		// Once back online, the held ad shows on the next check without waiting for its due time,
		// and the flag clears.
		setNetwork(online);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(1, adsShown());
		assertFalse(lwp.showAdImmediately);
	}

	@Test
	public void destroyShowsInterstitialOnlyOnline()
	{
		// Destroying the service while online logs exactly one interstitial.
		Robolectric.buildService(LWP.class).create().destroy();
		assertEquals(1, ShadowLog.getLogsForTag("AppBrain").stream().filter(l -> l.msg.startsWith("showInterstitial")).count());
		ShadowLog.clear();

		ServiceController<LWP> offline = Robolectric.buildService(LWP.class).create();
		// Going offline between create and destroy means no interstitial is logged.
		setOffline();
		offline.destroy();
		assertEquals(0, ShadowLog.getLogsForTag("AppBrain").stream().filter(l -> l.msg.startsWith("showInterstitial")).count());
	}
}
