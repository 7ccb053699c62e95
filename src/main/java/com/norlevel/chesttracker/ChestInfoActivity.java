/*
 * Shows reward tables per chest type. onCreate first reads four string grids from resources
 * through ResourceHelper.getMultiTypedArray, one grid per data column, each indexed by chest type
 * and arena. It then calls fillTable once for each of four chest tables. Each table gets a header
 * row of five column titles and nine arena rows. An arena row's first cell is the 1-based arena
 * number, and its other cells come from the grids at that chest type's row. The grids must be
 * filled before fillTable runs, as it only reads them.
 */
package com.norlevel.chesttracker;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ChestInfoActivity extends AppCompatActivity
{
	private static final String TAG = "ChestInfoActivity";

	/**
	 * Arena number plus the four data columns.
	 */
	private static final int COLUMN_COUNT = 5;
	private static final int CHEST_TYPES = 4;
	private static final int ARENA_COUNT = 9;

	/**
	 * Grids are [chest type][arena]; each array read below fills one row, and more than
	 * CHEST_TYPES arrays would overrun the first dimension.
	 */
	protected String[][] m_strGold;
	protected String[][] m_strCards;
	protected String[][] m_strEpic;
	protected String[][] m_strRare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chest_info);


		m_strGold = new String[CHEST_TYPES][ARENA_COUNT];
		m_strCards = new String[CHEST_TYPES][ARENA_COUNT];
		m_strEpic = new String[CHEST_TYPES][ARENA_COUNT];
		m_strRare = new String[CHEST_TYPES][ARENA_COUNT];

		int iChestType = 0;
		// The lookup key is the column's header string; each returned array becomes the next chest
		// type's row, in the order returned.
		for (TypedArray arenaValues : ResourceHelper.getMultiTypedArray(this, getString(R.string.chest_info_header_2)))
		{
			for (int iArena = 0; iArena < ARENA_COUNT; iArena++)
				m_strGold[iChestType][iArena] = arenaValues.getString(iArena);
			// Recycled once read, since its strings are already copied into the grid.
			arenaValues.recycle();
			iChestType++;
		}

		iChestType = 0;
		for (TypedArray arenaValues : ResourceHelper.getMultiTypedArray(this, getString(R.string.chest_info_header_3)))
		{
			for (int iArena = 0; iArena < ARENA_COUNT; iArena++)
				m_strCards[iChestType][iArena] = arenaValues.getString(iArena);
			arenaValues.recycle();
			iChestType++;
		}

		iChestType = 0;
		for (TypedArray arenaValues : ResourceHelper.getMultiTypedArray(this, getString(R.string.chest_info_header_4)))
		{
			for (int iArena = 0; iArena < ARENA_COUNT; iArena++)
				m_strEpic[iChestType][iArena] = arenaValues.getString(iArena);
			arenaValues.recycle();
			iChestType++;
		}

		iChestType = 0;
		for (TypedArray arenaValues : ResourceHelper.getMultiTypedArray(this, getString(R.string.chest_info_header_5)))
		{
			for (int iArena = 0; iArena < ARENA_COUNT; iArena++)
				m_strRare[iChestType][iArena] = arenaValues.getString(iArena);
			arenaValues.recycle();
			iChestType++;
		}

		TableLayout tblSilverChest = findViewById(R.id.tblSilverChest);
		// The second argument picks the row of each grid: 0 silver, 1 golden, 2 magical, 3 giant,
		// as laid out here.
		fillTable(tblSilverChest, 0);
		TableLayout tblGoldenChest = findViewById(R.id.tblGoldenChest);
		fillTable(tblGoldenChest, 1);
		TableLayout tblMagicalChest = findViewById(R.id.tblMagicalChest);
		fillTable(tblMagicalChest, 2);
		TableLayout tblGiantChest = findViewById(R.id.tblGiantChest);
		fillTable(tblGiantChest, 3);
	}

	void setTextAttributes(TextView txtView, int iDimensionID)
	{
		txtView.setGravity(Gravity.CENTER_HORIZONTAL);
		txtView.setTextColor(Color.parseColor("#FFFFFF"));
		// getDimension returns pixels; dividing by density and applying the result as sp turns,
		// for example, 24 px at density 2.0 into 12 sp.
		float desiredsp = getResources().getDimension(iDimensionID);
		float density = getResources().getDisplayMetrics().density;
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, desiredsp / density);
	}

	void fillTable(TableLayout tblChest, int iChestType)
	{
		TableRow.LayoutParams paramRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		// Every cell shares one weight of 0.2, so the five columns split the row's spare width
		// evenly.
		TableRow.LayoutParams paramText = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 0.2f);

		// These views live only for this call; each is added to a row, and the arrays are dropped
		// on return.
		FontTextViewRoboto[] txtViewArena = new FontTextViewRoboto[ARENA_COUNT];
		FontTextViewRoboto[] txtViewGold = new FontTextViewRoboto[ARENA_COUNT];
		FontTextViewRoboto[] txtViewCards = new FontTextViewRoboto[ARENA_COUNT];
		FontTextViewRoboto[] txtViewEpic = new FontTextViewRoboto[ARENA_COUNT];
		FontTextViewRoboto[] txtViewRare = new FontTextViewRoboto[ARENA_COUNT];

		TableRow rowHeader = new TableRow(this);
		FontTextView[] txtHeader = new FontTextView[COLUMN_COUNT];
		for (int iCol = 0; iCol < COLUMN_COUNT; iCol++)
			txtHeader[iCol] = new FontTextView(this);
		txtHeader[0].setText(getString(R.string.chest_info_header_1));
		txtHeader[1].setText(getString(R.string.chest_info_header_2));
		txtHeader[2].setText(getString(R.string.chest_info_header_3));
		txtHeader[3].setText(getString(R.string.chest_info_header_4));
		txtHeader[4].setText(getString(R.string.chest_info_header_5));
		for (int iCol = 0; iCol < COLUMN_COUNT; iCol++)
		{
			setTextAttributes(txtHeader[iCol], R.dimen.chest_info_table_header);
			rowHeader.addView(txtHeader[iCol], paramText);
		}
		// The header is added first so it sits above the arena rows.
		tblChest.addView(rowHeader, paramRow);

		for (int iArena = 0; iArena < ARENA_COUNT; iArena++)
		{
			TableRow row = new TableRow(this);
			txtViewArena[iArena] = new FontTextViewRoboto(this);
			txtViewGold[iArena] = new FontTextViewRoboto(this);
			txtViewCards[iArena] = new FontTextViewRoboto(this);
			txtViewEpic[iArena] = new FontTextViewRoboto(this);
			txtViewRare[iArena] = new FontTextViewRoboto(this);

			setTextAttributes(txtViewArena[iArena], R.dimen.chest_info_table_item);
			// Arena rows are labelled from 1 even though the grids are indexed from 0.
			txtViewArena[iArena].setText(Integer.toString(iArena + 1));
			row.addView(txtViewArena[iArena], paramText);
			setTextAttributes(txtViewGold[iArena], R.dimen.chest_info_table_item);
			txtViewGold[iArena].setText(m_strGold[iChestType][iArena]);
			row.addView(txtViewGold[iArena], paramText);
			setTextAttributes(txtViewCards[iArena], R.dimen.chest_info_table_item);
			txtViewCards[iArena].setText(m_strCards[iChestType][iArena]);
			row.addView(txtViewCards[iArena], paramText);
			setTextAttributes(txtViewEpic[iArena], R.dimen.chest_info_table_item);
			txtViewEpic[iArena].setText(m_strEpic[iChestType][iArena]);
			row.addView(txtViewEpic[iArena], paramText);
			setTextAttributes(txtViewRare[iArena], R.dimen.chest_info_table_item);
			txtViewRare[iArena].setText(m_strRare[iChestType][iArena]);
			row.addView(txtViewRare[iArena], paramText);
			tblChest.addView(row, paramRow);
		}
	}
}
