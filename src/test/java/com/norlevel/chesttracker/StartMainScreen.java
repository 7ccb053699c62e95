/*
 * Looks up the launcher activity through the package manager's launch intent and starts it under
 * Robolectric with that intent. It then prints the four slots' positions and names, followed by
 * the three till-counts. It asserts nothing, so it passes whenever the launch and the view lookups
 * succeed.
 */
package com.norlevel.chesttracker;

import static com.norlevel.chesttracker.MainActivityTest.text;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: Robolectric plays the device. It launches the manifest's
 * launcher activity and prints what the main screen shows. Run: mvn -q test -Dtest=StartMainScreen
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainScreen
{
	@Test
	public void start() throws ClassNotFoundException
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// With no launcher, launch is null and this line throws. asSubclass throws
		// ClassCastException if the launch target is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Launched " + launcher.getSimpleName());
		int[][] slots = {{R.id.txtChestIndex1, R.id.txtChestName1}, {R.id.txtChestIndex2, R.id.txtChestName2},
			{R.id.txtChestIndex3, R.id.txtChestName3}, {R.id.txtChestIndex4, R.id.txtChestName4}};
		for (int[] slot : slots)
			System.out.println("Chest " + text(activity, slot[0]) + ": " + text(activity, slot[1]));
		System.out.println("Till golden: " + text(activity, R.id.txtGoldenChest));
		System.out.println("Till giant: " + text(activity, R.id.txtGiantChest));
		System.out.println("Till magical: " + text(activity, R.id.txtMagicalChest));
	}
}
