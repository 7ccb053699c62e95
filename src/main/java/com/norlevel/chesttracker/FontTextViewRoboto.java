package com.norlevel.chesttracker;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * An item cell of the chest tables, in Roboto, which Android has as its sans-serif family.
 */
public class FontTextViewRoboto extends TextView
{
	public FontTextViewRoboto(Context context)
	{
		super(context);
		setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
	}
}
