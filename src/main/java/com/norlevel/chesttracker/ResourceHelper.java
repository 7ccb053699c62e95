package com.norlevel.chesttracker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

public class ResourceHelper
{
	/**
	 * The array resources named key_0, key_1, ... in order, up to the first name that does not
	 * exist.
	 */
	public static List<TypedArray> getMultiTypedArray(Context context, String key)
	{
		Resources resources = context.getResources();
		List<TypedArray> arrays = new ArrayList<>();
		int iArrayID;
		for (int i = 0; (iArrayID = resources.getIdentifier(key + "_" + i, "array", context.getPackageName())) != 0; i++)
			arrays.add(resources.obtainTypedArray(iArrayID));
		return arrays;
	}
}
