/*
 * Records up to ten observed chest types, shows them as icons, and lists each place in the
 * inherited cyclic chest order where that run occurs, given as the 1-based position of the chest
 * that follows it. m_iCurrentHistorySize is both the entry count and the next write slot.
 * addChestToHistory and removeChestFromHistory save the slot they touch to default shared
 * preferences, and initResources reads all ten slots back. initResources must run before the
 * methods that draw, since it stores the views they write to.
 */
package com.norlevel.chesttracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class ChestHistory extends ChestOrder
{
	private final String TAG = "ChestHistory";
	protected final int HISTORY_SIZE = 10;

	int m_iCurrentHistorySize = 0;

	ImageView[] m_imgChestHistory;
	TextView m_txtResult;
	/**
	 * Chest types in recording order: 0 to 3 select the silver, gold, giant or magical icon, and
	 * -1 marks an empty slot.
	 */
	int[] m_iChestHistory;
	Context m_Context;

	public ChestHistory(Context context)
	{
		super(context);
		m_Context = context;
		m_iChestHistory = new int[HISTORY_SIZE];
		m_imgChestHistory = new ImageView[HISTORY_SIZE];
	}

	public void initResources(ImageView[] imgChestHistory, TextView txtResult)
	{
		for (int i = 0; i < HISTORY_SIZE; i++)
			m_imgChestHistory[i] = imgChestHistory[i];
		m_txtResult = txtResult;

		// m_txtResult is assigned first because ClearHistory writes to it; every slot is reset
		// before the saved values load.
		ClearHistory();
		for (int i = 0; i < HISTORY_SIZE; i++)
		{
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(m_Context);
			// A key that was never saved reads as -1, which leaves that slot empty and uncounted.
			int iChest = sharedPref.getInt(m_Context.getResources().getString(R.string.pref_history)
				+ Integer.toString(i), -1);
			m_iChestHistory[i] = iChest;
			updateImageView();
			if (iChest >= 0 && iChest < 4)
				m_iCurrentHistorySize++;
		}
		m_txtResult.setText(getAllChestPositions());

		Log.i(TAG, "initResources");
	}

	public void ClearHistory()
	{
		m_iCurrentHistorySize = 0;
		for (int i = 0; i < HISTORY_SIZE; i++)
		{
			m_iChestHistory[i] = -1;
			m_imgChestHistory[i].setImageDrawable(ContextCompat.getDrawable(m_Context, R.drawable.question));
		}
		m_txtResult.setText(getAllChestPositions());

		Log.i(TAG, "ClearHistory");
	}

	public int addChestToHistory(int iChest)
	{
		// A full history ignores the chest: nothing is stored, drawn or saved.
		if (m_iCurrentHistorySize == HISTORY_SIZE)
			return m_iCurrentHistorySize;

		m_iChestHistory[m_iCurrentHistorySize] = iChest;
		// Drawn before the count rises, since updateImageView uses the count as its slot index.
		updateImageView();

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(m_Context);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(m_Context.getResources().getString(R.string.pref_history)
			+ Integer.toString(m_iCurrentHistorySize), m_iChestHistory[m_iCurrentHistorySize]);
		editor.commit();

		if (m_iCurrentHistorySize < HISTORY_SIZE)
			m_iCurrentHistorySize++;

		m_txtResult.setText(getAllChestPositions());
		return m_iCurrentHistorySize;
	}

	public int removeChestFromHistory()
	{
		if (m_iCurrentHistorySize > 0)
		{
			// Pre-decrement points the count at the last filled slot, which is cleared back to the
			// question icon.
			m_iChestHistory[--m_iCurrentHistorySize] = -1;
			m_imgChestHistory[m_iCurrentHistorySize].setImageDrawable(ContextCompat.getDrawable(m_Context, R.drawable.question));
		}
		m_txtResult.setText(getAllChestPositions());

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(m_Context);
		SharedPreferences.Editor editor = sharedPref.edit();
		// Saves -1 under the freed slot's key so that initResources later reads it as empty.
		editor.putInt(m_Context.getResources().getString(R.string.pref_history)
			+ Integer.toString(m_iCurrentHistorySize), m_iChestHistory[m_iCurrentHistorySize]);
		editor.commit();
		return m_iCurrentHistorySize;
	}

	public String getAllChestPositions()
	{
		String strResult;
		if (m_iCurrentHistorySize == 0)
			strResult = m_Context.getString(R.string.no_history);
		else
		{
			int iStartPos = -1;
			strResult = "";
			do
			{
				// Each search resumes one past the previous match, so overlapping matches are
				// found too; -1 ends the loop.
				iStartPos = searchChestPosition(iStartPos + 1);
				if (iStartPos != -1)
				{
					// 1-based position of the chest after the run: a match at index 5 with 3
					// entries covers indices 5 to 7, so 5 + 3 + 1 = 9, which is index 8.
					int iCurrentPos = iStartPos + m_iCurrentHistorySize + 1;
					if (iCurrentPos > CHEST_COUNT)
					{
						// Positions beyond CHEST_COUNT are reduced by the modulo and put at the
						// front of the list, ahead of the in-range ones.
						iCurrentPos = iCurrentPos % 241 + 1;
						if (strResult != "")
							strResult = ", " + strResult;
						strResult = Integer.toString(iCurrentPos) + strResult;
					}
					else
					{
						if (strResult != "")
							strResult += ", ";
						strResult += Integer.toString(iCurrentPos);
					}
				}
			} while (iStartPos != -1);

			Log.i(TAG, strResult);
			if (strResult == "")
				strResult = m_Context.getString(R.string.history_error);
		}
		return strResult;
	}

	// Returns the first position from iStartPos at which the chest order matches the recorded history, or -1
	public int searchChestPosition(int iStartPos)
	{
		int iChestPosition = -1;
		for (int i = iStartPos; i < CHEST_COUNT; i++)
		{
			if (mChestType[i] == m_iChestHistory[0])
			{
				iChestPosition = i;
				int j;
				for (j = 1; j < m_iCurrentHistorySize; j++)
				{
					// Wraps around the order, so a run starting near the end continues from index
					// 0.
					int iNextChestInOrder = (iChestPosition + j) % CHEST_COUNT;
					if (mChestType[iNextChestInOrder] != m_iChestHistory[j])
					{
						iChestPosition = -1;
						break;
					}
				}
				// j reaches the count only if every later entry matched; with one entry the inner
				// loop is skipped and the first type match is returned.
				if (j == m_iCurrentHistorySize)
					return iChestPosition;
			}
		}
		return iChestPosition;
	}

	protected void updateImageView()
	{
		switch (m_iChestHistory[m_iCurrentHistorySize])
		{
			case 0:
				m_imgChestHistory[m_iCurrentHistorySize].setImageDrawable(ContextCompat.getDrawable(m_Context, R.drawable.silver_chest));
				break;
			case 1:
				m_imgChestHistory[m_iCurrentHistorySize].setImageDrawable(ContextCompat.getDrawable(m_Context, R.drawable.gold_chest));
				break;
			case 2:
				m_imgChestHistory[m_iCurrentHistorySize].setImageDrawable(ContextCompat.getDrawable(m_Context, R.drawable.giant_chest));
				break;
			case 3:
				m_imgChestHistory[m_iCurrentHistorySize].setImageDrawable(ContextCompat.getDrawable(m_Context, R.drawable.magical_chest));
				break;
		}
	}

}
