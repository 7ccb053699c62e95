// Stand-in for the ads SDK's AdRequest, which no registry here serves: it carries nothing and reaches
// no ad service.
package com.google.android.gms.ads;

public class AdRequest
{
	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
