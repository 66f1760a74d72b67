/*
 * Drives the Settings preference screen, the sprite Grid and the AirpushAds activity under
 * Robolectric. Ad activity is read from the Airpush stub's log lines, and chosen settings from
 * default shared preferences. tapRow clicks list positions as the ListView counts them, so
 * category headers take positions too, and it returns the dialog of the DialogPreference on that
 * row. Some tests also start the wallpaper, to check that a saved setting reaches the running
 * scene.
 */
package com.jalrolia.CelebratingSanta;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class SettingsTest
{
	static Settings openSettings()
	{
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Idling runs anything posted during setup before the test checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	/** Taps the list row at position, as a user does: categories count as rows. */
	static AlertDialog tapRow(Settings settings, int position)
	{
		// A click with a null view still goes through the list's item-click handling, which opens
		// the preference on that row.
		settings.getListView().performItemClick(null, position, position);
		Object pref = settings.getListView().getAdapter().getItem(position);
		// Rows that are not DialogPreferences give null.
		return pref instanceof DialogPreference ? (AlertDialog) ((DialogPreference) pref).getDialog() : null;
	}

	static String lastLog(String tag)
	{
		// Throws if nothing has been logged under the tag.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void opensWithEntriesAndCachedAd_backShowsItThenCloses()
	{
		Settings settings = openSettings();
		// Two top-level entries give five list rows, because the adapter also lists the entries
		// inside them; findPreference searches nested entries as well.
		assertEquals(2, settings.getPreferenceScreen().getPreferenceCount());
		assertNotNull(settings.findPreference("santa"));
		assertTrue(settings.findPreference("speed") instanceof SliderPreference);
		assertEquals(5, settings.getListView().getAdapter().getCount());
		assertTrue(settings.getListView().getAdapter().getItem(4) instanceof LecenseView);
		// Strips the prefix to learn which ad type was cached when the screen opened.
		String type = lastLog("Airpush").replace("cache: ", "");

		settings.onBackPressed();
		// The first back shows that cached ad and keeps the screen open; only the second back
		// finishes it.
		assertEquals("showCachedAd: " + type, lastLog("Airpush"));
		assertFalse(settings.isFinishing());
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void airpushAdsFinishesAtOnceAndShowsAdOnDestroy()
	{
		ActivityController<AirpushAds> ads = Robolectric.buildActivity(AirpushAds.class).create();
		// AirpushAds finishes itself while it is being created.
		assertTrue(ads.get().isFinishing());
		ads.destroy();
		// In the stub, "show:" lines come only from an MA with caching off, which shows its ad at
		// once.
		assertTrue(lastLog("Airpush").matches("show: (smartwall|overlay)"));
	}

	@Test
	public void choosingSpriteSavesItClosesSettingsAndWallpaperShowsIt()
	{
		LWP lwp = LWPTest.startWallpaper(null);
		Settings settings = openSettings();
		// Row 1 is the sprite entry; it starts Grid for a result instead of opening a dialog.
		tapRow(settings, 1);
		ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Grid.class.getName(), forResult.intent.getComponent().getClassName());

		// Grid is launched from the captured intent, as the system would launch it.
		Grid grid = Robolectric.buildActivity(Grid.class, forResult.intent).setup().get();
		GridView gridview = grid.findViewById(R.id.gridview);
		assertEquals(4, gridview.getAdapter().getCount());
		// Position 3 stores santaID 3, the fourth picture.
		gridview.performItemClick(gridview.getAdapter().getView(3, null, gridview), 3, 3);
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(grid).getInt("santaID", -1));
		assertTrue(grid.isFinishing());

		// Hands Grid's result code back to Settings, which finishes on receiving it.
		shadowOf(settings).receiveResult(forResult.intent, shadowOf(grid).getResultCode(), null);
		assertTrue(settings.isFinishing());
		// The running wallpaper shows santa_4 at the default 300 ms from its next frame on.
		LWPTest.assertShowsAt(lwp, lwp.santa_4, 300);
	}

	@Test
	public void speedSliderSavesOnOkAndWallpaperAnimatesAtIt()
	{
		LWP lwp = LWPTest.startWallpaper(null);
		AlertDialog dialog = tapRow(openSettings(), 2);
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(100);
		// Progress 100 plus the slider's minimum of 50 gives 150.
		assertEquals("150 ms", ((TextView) dialog.findViewById(R.id.current_value)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the preference change reach its listeners before the stored value is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(150, PreferenceManager.getDefaultSharedPreferences(lwp).getInt("speed", -1));
		LWPTest.assertShowsAt(lwp, lwp.santa_1, 150);
	}

	@Test
	public void speedSliderCancelStoresNothing_andStaysWithinMinMax()
	{
		Settings settings = openSettings();
		AlertDialog dialog = tapRow(settings, 2);
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(100);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 300 is the default written when the screen first bound the preference, so Cancel left it
		// untouched.
		assertEquals(300, PreferenceManager.getDefaultSharedPreferences(settings).getInt("speed", -1));

		dialog = tapRow(settings, 2);
		((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(100000);
		// SeekBar clamps progress to its max, so 100000 saves maxValue, 1000.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1000, PreferenceManager.getDefaultSharedPreferences(settings).getInt("speed", -1));
	}

	@Test
	public void licenceDialogShowsLicenceText()
	{
		Settings settings = openSettings();
		// Row 4 is the LecenseView licence entry.
		AlertDialog dialog = tapRow(settings, 4);
		assertTrue(dialog.isShowing());
		assertEquals(settings.getString(R.string.license_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(settings.getString(R.string.license_agree), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
