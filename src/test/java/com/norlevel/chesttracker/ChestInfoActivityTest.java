/*
 * Checks under Robolectric that the chest info screen fills its four tables from the chest data.
 * Each table must hold ten rows, and a few sample rows must match exactly when their cells are
 * joined into one string.
 */
package com.norlevel.chesttracker;

import static org.junit.Assert.assertEquals;

import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChestInfoActivityTest
{
	/**
	 * Joins the row's cell texts with single spaces. Every child is cast to TextView, so a cell of
	 * any other type throws ClassCastException.
	 */
	static String row(TableLayout table, int iRow)
	{
		TableRow row = (TableRow) table.getChildAt(iRow);
		StringBuilder cells = new StringBuilder();
		for (int iCol = 0; iCol < row.getChildCount(); iCol++)
			cells.append(iCol == 0 ? "" : " ").append(((TextView) row.getChildAt(iCol)).getText());
		return cells.toString();
	}

	@Test
	public void tablesFollowTheChestData()
	{
		ChestInfoActivity activity = Robolectric.buildActivity(ChestInfoActivity.class).setup().get();
		TableLayout silver = activity.findViewById(R.id.tblSilverChest);
		TableLayout golden = activity.findViewById(R.id.tblGoldenChest);
		TableLayout magical = activity.findViewById(R.id.tblMagicalChest);
		TableLayout giant = activity.findViewById(R.id.tblGiantChest);
		for (TableLayout table : new TableLayout[] {silver, golden, magical, giant})
			assertEquals(10, table.getChildCount());
		// Row 0 is the header row, so the data rows run from 1 to 9.
		assertEquals("Arena gold cards epic rare", row(golden, 0));
		assertEquals("1 15-21 3 0 0", row(silver, 1));
		assertEquals("4 100-140 20 0 2", row(golden, 4));
		assertEquals("9 1050 105 3 21", row(magical, 9));
		assertEquals("9 735 245 0 49", row(giant, 9));
	}
}
