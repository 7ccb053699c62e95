package com.norlevel.chesttracker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The game's fixed cycle of CHEST_COUNT chests and a current index into it. Slot k shows the chest
 * at the current index + k, and three views count the chests till the next golden, giant and
 * magical one. Views that are not bound are skipped.
 */
public class ChestOrder
{
	protected static final int CHEST_COUNT = 240;
	private static final int SLOT_COUNT = 4;
	/**
	 * Chest codes counted by the till views 0, 1 and 2: golden, giant and magical.
	 */
	private static final int[] TILL_CHEST_TYPES = {1, 2, 3};
	private static final int[] CHEST_DRAWABLES = {R.drawable.silver_chest, R.drawable.gold_chest,
		R.drawable.giant_chest, R.drawable.magical_chest};

	/**
	 * The cycle, index 0 first, in chest codes: 0 silver, 1 golden, 2 giant, 3 magical.
	 */
	protected int[] mChestType = new int[CHEST_COUNT];

	private Context m_Context;
	private String[] m_strChestNames;
	private int m_iCurrentIndex = 0;
	private ImageView[] m_imgChest = new ImageView[SLOT_COUNT];
	private TextView[] m_txtChestIndex = new TextView[SLOT_COUNT];
	private TextView[] m_txtChestName = new TextView[SLOT_COUNT];
	private TextView[] m_txtNoTillChest = new TextView[TILL_CHEST_TYPES.length];

	public ChestOrder(Context context)
	{
		m_Context = context;
		m_strChestNames = context.getResources().getStringArray(R.array.chest_names);
		// res/raw/chest_cycle.txt: lines starting with '#' are comments, the rest one digit a chest.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
			context.getResources().openRawResource(R.raw.chest_cycle))))
		{
			int i = 0;
			String strLine;
			while ((strLine = reader.readLine()) != null)
			{
				if (strLine.startsWith("#"))
					continue;
				for (char c : strLine.trim().toCharArray())
					mChestType[i++] = c - '0';
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	public void setChestImageViews(int iSlot, ImageView imgChest)
	{
		m_imgChest[iSlot] = imgChest;
	}

	public void setChestIndexTextViews(int iSlot, TextView txtChestIndex)
	{
		m_txtChestIndex[iSlot] = txtChestIndex;
	}

	public void setChestNameTextViews(int iSlot, TextView txtChestName)
	{
		m_txtChestName[iSlot] = txtChestName;
	}

	/**
	 * Till view 0 counts to the next golden chest, 1 to the next giant and 2 to the next magical.
	 */
	public void setNoTillChestTextViews(int iTill, TextView txtNoTillChest)
	{
		m_txtNoTillChest[iTill] = txtNoTillChest;
	}

	public int getCurrentChestIndex()
	{
		return m_iCurrentIndex;
	}

	public void setCurrentIndex(int iIndex)
	{
		m_iCurrentIndex = iIndex;
		updateChestViews();
	}

	public int incrementCurrentIndex()
	{
		setCurrentIndex((m_iCurrentIndex + 1) % CHEST_COUNT);
		return m_iCurrentIndex;
	}

	public int decrementCurrentIndex()
	{
		setCurrentIndex((m_iCurrentIndex + CHEST_COUNT - 1) % CHEST_COUNT);
		return m_iCurrentIndex;
	}

	/**
	 * Chests from the current one till the next of type iChest, wrapping past the end; 0 when the
	 * current chest is of that type.
	 */
	protected int getNoTillChest(int iChest)
	{
		int iCount = 0;
		while (iCount < CHEST_COUNT && mChestType[(m_iCurrentIndex + iCount) % CHEST_COUNT] != iChest)
			iCount++;
		return iCount;
	}

	protected void updateChestViews()
	{
		for (int iSlot = 0; iSlot < SLOT_COUNT; iSlot++)
		{
			int iIndex = (m_iCurrentIndex + iSlot) % CHEST_COUNT;
			int iChest = mChestType[iIndex];
			if (m_imgChest[iSlot] != null)
				m_imgChest[iSlot].setImageDrawable(ContextCompat.getDrawable(m_Context, CHEST_DRAWABLES[iChest]));
			// Positions are shown 1-based.
			if (m_txtChestIndex[iSlot] != null)
				m_txtChestIndex[iSlot].setText(Integer.toString(iIndex + 1));
			if (m_txtChestName[iSlot] != null)
				m_txtChestName[iSlot].setText(m_strChestNames[iChest]);
		}
		for (int iTill = 0; iTill < TILL_CHEST_TYPES.length; iTill++)
		{
			if (m_txtNoTillChest[iTill] != null)
				m_txtNoTillChest[iTill].setText(Integer.toString(getNoTillChest(TILL_CHEST_TYPES[iTill])));
		}
	}
}
