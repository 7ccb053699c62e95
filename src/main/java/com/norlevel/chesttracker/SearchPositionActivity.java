/*
 * Records seen chests and shows where they fit in the chest order. onCreate builds a ChestHistory,
 * collects its ten icon views by resource name, and hands them with the result text to
 * initResources, which restores the saved entries. The add dialog appends one chest type per tap,
 * and delete removes the last entry. ChestHistory saves each change and refreshes the result text
 * itself.
 */
package com.norlevel.chesttracker;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class SearchPositionActivity extends AppCompatActivity
{
	protected ChestHistory m_ChestHistory;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_pos);

		m_ChestHistory = new ChestHistory(this);
		ImageView[] imgChestHistory = new ImageView[m_ChestHistory.HISTORY_SIZE];
		for (int i = 0; i < m_ChestHistory.HISTORY_SIZE; i++)
		{
			// Looks up the IDs imgChestHistory1 to imgChestHistory10 by name; the layout must
			// define all ten, since initResources draws into each.
			int iImageID = getResources().getIdentifier("imgChestHistory" + Integer.toString(i + 1), "id", getPackageName());
			imgChestHistory[i] = findViewById(iImageID);
		}
		TextView txtChestPosition = findViewById(R.id.txtResult);
		m_ChestHistory.initResources(imgChestHistory, txtChestPosition);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	public void btnAddClick(View view)
	{
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.image_click);
		view.startAnimation(animAlpha);

		ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.DialogTheme);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctw);
		LayoutInflater inflater = this.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.add_chest_history, null);
		dialogBuilder.setView(dialogView);
		final AlertDialog alertDialog = dialogBuilder.create();
		ImageView imgClose = dialogView.findViewById(R.id.imgClose);
		ImageView imgChest1 = dialogView.findViewById(R.id.imgChest1);
		ImageView imgChest2 = dialogView.findViewById(R.id.imgChest2);
		ImageView imgChest3 = dialogView.findViewById(R.id.imgChest3);
		ImageView imgChest4 = dialogView.findViewById(R.id.imgChest4);
		// The dialog stays open after a chest tap so several chests can be added in a row; only
		// the close image dismisses it.
		alertDialog.show();
		imgClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				alertDialog.dismiss();
			}
		});
		imgChest1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Types 0 to 3 here map to the silver, gold, giant and magical icons in
				// ChestHistory; taps after ten entries are ignored.
				m_ChestHistory.addChestToHistory(0);
			}
		});
		imgChest2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_ChestHistory.addChestToHistory(1);
			}
		});
		imgChest3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_ChestHistory.addChestToHistory(2);
			}
		});
		imgChest4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				m_ChestHistory.addChestToHistory(3);
			}
		});

	}

	public void btnDeleteClick(View view)
	{
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.image_click);
		view.startAnimation(animAlpha);

		// With no entries nothing is removed, though the result text is still refreshed.
		m_ChestHistory.removeChestFromHistory();
	}

}
