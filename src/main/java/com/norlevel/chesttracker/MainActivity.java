/*
 * Shows four chests of the ChestOrder sequence, steps the current index forward or back, and jumps
 * to a typed position through a dialog. Every change to the index is written to default shared
 * preferences under pref_current_index, and onCreate reads it back and hands it to ChestOrder. An
 * ad banner is loaded unless the pref_ad_free_version flag is set, in which case its container is
 * removed. The banner is paused, resumed and destroyed along with the activity. Other buttons open
 * the chest info and position search screens.
 */
package com.norlevel.chesttracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

	protected ImageView[] m_imgChestOrder;
	protected TextView[] m_txtChestIndex;
	protected TextView[] m_txtChestName;
	protected ChestOrder m_ChestOrder;
	private AdView m_AdView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		m_ChestOrder = new ChestOrder(this);

		// Four slots, matching the four imgChest, txtChestIndex and txtChestName views; slot i of
		// each is bound to slot i of ChestOrder.
		m_txtChestIndex = new TextView[4];
		m_txtChestName = new TextView[4];
		m_imgChestOrder = new ImageView[4];
		m_imgChestOrder[0] = findViewById(R.id.imgChest1);
		m_imgChestOrder[1] = findViewById(R.id.imgChest2);
		m_imgChestOrder[2] = findViewById(R.id.imgChest3);
		m_imgChestOrder[3] = findViewById(R.id.imgChest4);

		m_txtChestIndex[0] = findViewById(R.id.txtChestIndex1);
		m_txtChestIndex[1] = findViewById(R.id.txtChestIndex2);
		m_txtChestIndex[2] = findViewById(R.id.txtChestIndex3);
		m_txtChestIndex[3] = findViewById(R.id.txtChestIndex4);

		m_txtChestName[0] = findViewById(R.id.txtChestName1);
		m_txtChestName[1] = findViewById(R.id.txtChestName2);
		m_txtChestName[2] = findViewById(R.id.txtChestName3);
		m_txtChestName[3] = findViewById(R.id.txtChestName4);

		for (int i = 0; i < 4; i++) {
			m_ChestOrder.setChestImageViews(i, m_imgChestOrder[i]);
			m_ChestOrder.setChestIndexTextViews(i, m_txtChestIndex[i]);
			m_ChestOrder.setChestNameTextViews(i, m_txtChestName[i]);
		}

		// Slots are bound as written here: 0 to the golden text, 1 to giant and 2 to magical.
		m_ChestOrder.setNoTillChestTextViews(0, findViewById(R.id.txtGoldenChest));
		m_ChestOrder.setNoTillChestTextViews(2, findViewById(R.id.txtMagicalChest));
		m_ChestOrder.setNoTillChestTextViews(1, findViewById(R.id.txtGiantChest));

		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 0 on first launch, when nothing has been saved yet.
		int iCurrentIndex = sharedPref.getInt(getString(R.string.pref_current_index), 0);
		m_ChestOrder.setCurrentIndex(iCurrentIndex);

		m_AdView = findViewById(R.id.adView);
		sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean bAdFreeVersion = sharedPref.getBoolean(getString(R.string.pref_ad_free_version), false);
		if (!bAdFreeVersion) {
			AdRequest adRequest = new AdRequest.Builder()
				.build();

			m_AdView.loadAd(adRequest);
		} else {
			LinearLayout adContainer = findViewById(R.id.AdContainer);
			// Removing the whole container, rather than only the banner, frees its space; the cast
			// requires the container's parent to be a LinearLayout.
			LinearLayout mainContainer = (LinearLayout) adContainer.getParent();
			mainContainer.removeView(adContainer);
		}

	}

	public void onClickNext(View v) {
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.image_click);
		v.startAnimation(animAlpha);

		// Saved at once with commit, so the position survives the activity being killed.
		int iCurrentIndex = m_ChestOrder.incrementCurrentIndex();
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(getString(R.string.pref_current_index), iCurrentIndex);
		editor.commit();
	}

	public void onClickBack(View v) {
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.image_click);
		v.startAnimation(animAlpha);

		// Same persistence as onClickNext, using the index ChestOrder returns after stepping back.
		int iCurrentIndex = m_ChestOrder.decrementCurrentIndex();
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt(getString(R.string.pref_current_index), iCurrentIndex);
		editor.commit();
	}

	@Override
	public void onPause() {
		// Null only if the layout has no adView; the banner is paused before super.onPause,
		// resumed after super.onResume and destroyed before super.onDestroy.
		if (m_AdView != null) {
			m_AdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (m_AdView != null) {
			m_AdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (m_AdView != null) {
			m_AdView.destroy();
		}
		super.onDestroy();
	}

	public void btnInfoClick(View view)
	{
		// Opens the chest reward tables screen; the intent carries no extras.
		Intent intentInfo = new Intent(this, ChestInfoActivity.class);
		startActivity(intentInfo);
	}

	public void btnSearchClick(View view)
	{
		// The search screen builds its own ChestHistory and loads its saved state itself.
		Intent intentSearch = new Intent(this, SearchPositionActivity.class);
		startActivity(intentSearch);
	}

	public void btnChestPositionClick(View view)
	{
		final EditText txtSkipToPosition = new EditText(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
		txtSkipToPosition.setLayoutParams(lp);
		txtSkipToPosition.setHint("Chest Position");

		ContextThemeWrapper ctw = new ContextThemeWrapper(this, R.style.DialogTheme);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctw);
		LayoutInflater inflater = this.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.edit_chest_position, null);
		final EditText editChestPosition = dialogView.findViewById(R.id.editPosition);
		// The field shows the 1-based position of the current chest, with the cursor placed after
		// the text.
		editChestPosition.setText(Integer.toString(m_ChestOrder.getCurrentChestIndex() + 1));
		editChestPosition.setSelection(editChestPosition.getText().length());
		dialogBuilder.setView(dialogView);
		final AlertDialog alertDialog = dialogBuilder.create();
		ImageView imgOK = dialogView.findViewById(R.id.imgOK);
		ImageView imgCancel = dialogView.findViewById(R.id.imgCancel);

		alertDialog.show();
		imgOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editChestPosition.getText().length() == 0)
				{
					// An empty field resets to the first chest.
					m_ChestOrder.setCurrentIndex(0);
					alertDialog.dismiss();

				}
				else
				{
					// Input is made 0-based and clamped to 0..239: 300 gives 299 and then 239,
					// while 0 gives -1 and then 0.
					int iIndex = Math.max(Math.min(
						Integer.parseInt(editChestPosition.getText().toString()) - 1,
						239), 0);
					m_ChestOrder.setCurrentIndex(iIndex);
					alertDialog.dismiss();
				}
				// Saved like Next and Back, so the new position survives a relaunch.
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
				editor.putInt(getString(R.string.pref_current_index), m_ChestOrder.getCurrentChestIndex());
				editor.commit();
			}
		});
		// Cancel closes the dialog without changing or saving the index.
		imgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}
}
