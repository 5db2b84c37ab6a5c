/*
 * Checks which entries of a fixed package-name list are installed and passes their one-based list
 * positions, as strings, to a native callback. For example, if the package at the second list
 * entry is installed, "2" is sent. Ids come out in the order the package manager returns installed
 * apps, not in list order. A package listed at two positions adds both positions.
 */
package brick.breaker.arkaniod.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IdentifyAppsEvent {

	public static void CheckInstalledApps(Context context) {

		List<String> check_apps = Arrays.asList(
		

"com.amazon.mShop.android.shopping",
"com.ebay.mobile",
"com.grofers.customerapp",
"com.hm",
"net.one97.paytm",
"com.snaps.starbucks",
"com.trivago",
"com.ubercab",
"com.alibaba.aliexpresshd",
"com.contextlogic.wish",
"com.walmart.android",
"com.groupon",
"com.target.ui",
"com.king.candycrushsaga",
"com.playrix.gardenscapes",
"com.playrix.gardenscapes",
"com.moonactive.coinmaster",
"com.moonactive.coinmaster",
"air.com.playtika.slotomania",
"com.zynga.livepoker"
		);

		List<String> sources = new ArrayList<String>();
		final PackageManager pm = context.getPackageManager();

		for (ApplicationInfo info : pm
				.getInstalledApplications(PackageManager.GET_META_DATA))
		{
			for (int i = 0; i < check_apps.size(); i++)
			{
				if (info.packageName.equals(check_apps.get(i)))
					sources.add("" + (i + 1));
			}
		}
		
		// Both branches hand over an empty array when nothing matched, so the callback runs
		// exactly once per check.
		if (sources.size() > 0)
			callBackIdentifyAppsEvent(sources.toArray());
		else
			callBackIdentifyAppsEvent(new Object[]{});

	}

	public static native void callBackIdentifyAppsEvent(Object[] Ids);

}
