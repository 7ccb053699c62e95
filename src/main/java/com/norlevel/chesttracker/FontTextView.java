package com.norlevel.chesttracker;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A header cell of the chest tables, in the platform's bold face.
 */
public class FontTextView extends TextView
{
	public FontTextView(Context context)
	{
		super(context);
		setTypeface(Typeface.DEFAULT_BOLD);
	}
}
