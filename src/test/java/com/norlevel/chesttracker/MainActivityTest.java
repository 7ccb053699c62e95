/*
 * Drives the main screen by clicking controls by their shown words, then reads back the slot
 * positions and till-counts. Some tests start a second activity and expect the same numbers, which
 * checks that the position is kept across launches. Robolectric gives each test a fresh
 * application, so every test begins at position 1.
 */
package com.norlevel.chesttracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	static String text(Activity activity, int iViewID)
	{
		return ((TextView) activity.findViewById(iViewID)).getText().toString();
	}

	/** Clicks the control that shows the word, as a user would. */
	static void click(Activity activity, String strWord)
	{
		ArrayList<View> views = new ArrayList<>();
		// Finds views whose text contains the word and clicks the first one in hierarchy order.
		// With no match, get(0) throws IndexOutOfBoundsException and the test fails.
		activity.getWindow().getDecorView().findViewsWithText(views, strWord, View.FIND_VIEWS_WITH_TEXT);
		views.get(0).performClick();
	}

	/** The positions of the four slots, then the golden, giant and magical till-counts. */
	static String screen(Activity activity)
	{
		return text(activity, R.id.txtChestIndex1) + " " + text(activity, R.id.txtChestIndex2) + " "
			+ text(activity, R.id.txtChestIndex3) + " " + text(activity, R.id.txtChestIndex4) + " | "
			+ text(activity, R.id.txtGoldenChest) + " " + text(activity, R.id.txtGiantChest) + " "
			+ text(activity, R.id.txtMagicalChest);
	}

	static MainActivity start()
	{
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void freshStartShowsTheFirstFourChestsAndTheCounts()
	{
		MainActivity activity = start();
		// At position 1 the golden count is 3, which matches slot 4 holding the golden chest. The
		// magical count of 11 puts the first magical chest at position 12.
		assertEquals("1 2 3 4 | 3 51 11", screen(activity));
		assertEquals("Silver Chest", text(activity, R.id.txtChestName1));
		assertEquals("Golden Chest", text(activity, R.id.txtChestName4));
		// The stub AdView shows "Ad" only after loadAd is called, so this proves the ad was
		// requested.
		assertEquals("Ad", text(activity, R.id.adView));
	}

	@Test
	public void nextIsKeptAcrossLaunches()
	{
		click(start(), "Next");
		// One step forward lowers each count by one, because none of the three types sits at
		// position 1.
		assertEquals("2 3 4 5 | 2 50 10", screen(start()));
	}

	@Test
	public void backFromTheFirstChestWrapsToTheLast()
	{
		MainActivity activity = start();
		click(activity, "Back");
		// Stepping back from index 0 wraps through (0 + 240 - 1) % 240 = 239, which is shown
		// 1-based as 240. Each count rises by one, because position 240 is none of the three
		// types.
		assertEquals("240 1 2 3 | 4 52 12", screen(activity));
		assertEquals("240 1 2 3 | 4 52 12", screen(start()));
	}

	static void enterPosition(MainActivity activity, String strPosition, int iButtonID)
	{
		click(activity, "Position");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editPosition)).setText(strPosition);
		dialog.findViewById(iButtonID).performClick();
	}

	@Test
	public void positionDialogMovesClampsResetsAndCancels()
	{
		MainActivity activity = start();
		enterPosition(activity, "5", R.id.imgOK);
		assertEquals("5", text(activity, R.id.txtChestIndex1));
		assertEquals("5", text(start(), R.id.txtChestIndex1));
		// 300 lies past the 240-chest cycle and is clamped to 240. Cancel then leaves 240 in
		// place, and an empty entry resets to position 1, which is also kept.
		enterPosition(activity, "300", R.id.imgOK);
		assertEquals("240", text(activity, R.id.txtChestIndex1));
		enterPosition(activity, "7", R.id.imgCancel);
		assertEquals("240", text(activity, R.id.txtChestIndex1));
		enterPosition(activity, "", R.id.imgOK);
		assertEquals("1", text(activity, R.id.txtChestIndex1));
		assertEquals("1", text(start(), R.id.txtChestIndex1));
	}

	@Test
	public void infoAndSearchOpenTheirScreens()
	{
		MainActivity activity = start();
		click(activity, "Info");
		// getNextStartedActivity removes the intent it returns, so the Search check below sees
		// only the intent from its own click.
		assertEquals(ChestInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		click(activity, "Search");
		assertEquals(SearchPositionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adFreeVersionRemovesTheAdContainer()
	{
		// commit writes synchronously, so the flag is stored before start creates the activity.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
			.putBoolean(RuntimeEnvironment.getApplication().getString(R.string.pref_ad_free_version), true).commit();
		MainActivity activity = start();
		assertNull(activity.findViewById(R.id.AdContainer));
		assertNotNull(activity.findViewById(R.id.txtChestIndex1));
	}
}
