/*
 * Enters chest histories through the Add dialog, then checks the listed positions, the history
 * images and that the history survives a restart. Dialog buttons are picked by chest code: 0
 * silver, 1 golden, 2 giant, 3 magical.
 */
package com.norlevel.chesttracker;

import static com.norlevel.chesttracker.MainActivityTest.click;
import static com.norlevel.chesttracker.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchPositionActivityTest
{
	static final int[] DIALOG_CHESTS = {R.id.imgChest1, R.id.imgChest2, R.id.imgChest3, R.id.imgChest4};

	static SearchPositionActivity start()
	{
		return Robolectric.buildActivity(SearchPositionActivity.class).setup().get();
	}

	/** Adds the chest codes through the Add dialog, which stays open, then closes it. */
	static void add(Activity activity, int... iChests)
	{
		click(activity, "Add");
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int iChest : iChests)
			dialog.findViewById(DIALOG_CHESTS[iChest]).performClick();
		dialog.findViewById(R.id.imgClose).performClick();
	}

	static int image(Activity activity, int iViewID)
	{
		// Returns the resource ID that the shown drawable was loaded from, using Robolectric's
		// drawable shadow.
		return shadowOf(((ImageView) activity.findViewById(iViewID)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void magicalFitsBeforeEachMagicalPosition()
	{
		SearchPositionActivity activity = start();
		assertEquals(activity.getString(R.string.no_history), text(activity, R.id.txtResult));
		add(activity, 3);
		// The first magical chest is at position 12, and 13, the position after it, is listed. So
		// each number is where the next chest follows a match.
		assertEquals("13, 85, 133, 205", text(activity, R.id.txtResult));
		assertEquals(R.drawable.magical_chest, image(activity, R.id.imgChestHistory1));
	}

	@Test
	public void tenChestsFitIncludingARunThatWrapsAndAnEleventhIsIgnored()
	{
		SearchPositionActivity activity = start();
		// Eleven codes are entered but only ten are kept. Slot 10 shows the tenth code, silver,
		// and the trailing magical code is dropped.
		add(activity, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 3);
		assertEquals("3, 11, 43, 51, 83, 99, 123, 131, 171, 179, 203, 219", text(activity, R.id.txtResult));
		assertEquals(R.drawable.silver_chest, image(activity, R.id.imgChestHistory10));
	}

	@Test
	public void runThatFitsNowhereShowsTheError()
	{
		SearchPositionActivity activity = start();
		add(activity, 1, 1);
		assertEquals(activity.getString(R.string.history_error), text(activity, R.id.txtResult));
	}

	@Test
	public void deleteDropsTheLastChestAndTheHistoryIsKept()
	{
		SearchPositionActivity activity = start();
		add(activity, 1, 1);
		click(activity, "Delete");
		// Delete empties the second slot back to the question image, leaving one golden chest. A
		// new activity then shows the same history and result.
		assertEquals(R.drawable.question, image(activity, R.id.imgChestHistory2));
		SearchPositionActivity again = start();
		assertEquals(R.drawable.gold_chest, image(again, R.id.imgChestHistory1));
		assertEquals(R.drawable.question, image(again, R.id.imgChestHistory2));
		assertEquals(text(activity, R.id.txtResult), text(again, R.id.txtResult));
		// The first golden chest is at position 4, so its next position, 5, leads the list.
		assertEquals("5, 8, 16, 20, 25", text(again, R.id.txtResult).substring(0, 16));
	}
}
