/*
 * Asks the package manager which activity would handle a VIEW intent for the link, and wraps that
 * activity's package and class name in a BrowserTarget.
 */
package app.browser.resolve;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import browser.BrowserTarget;

/** Finds the activity that would open a link, or null. */
public final class BrowserResolver {
    public static BrowserTarget resolve(Context context, Uri uri) {
        ResolveInfo info = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, uri), 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return new BrowserTarget(info.activityInfo.packageName, info.activityInfo.name);
    }
}
