package app.webkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.tencent.smtt.sdk.WebView;

import browser.BrowserTarget;
import app.browser.resolve.BrowserResolver;
import util.StringHelper;

public final class DownloadStartListener implements DownloadListener {

	/**
	 * Only read when a download starts, to get the context for package lookups and starting the
	 * activity.
	 */
	public final WebView webView;

	public DownloadStartListener(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
		Context c = this.webView.d;

		ApplicationInfo appInfo;
		if (c == null) {
			appInfo = null;
		} else {
			appInfo = c.getApplicationInfo();
		}
		// Nothing is forwarded when the host app is com.tencent.mm
		if (appInfo != null && "com.tencent.mm".equals(appInfo.packageName)) {
			return;
		}

		if (c != null) {
			String fullUrl = url;
			if (url != null && 0 != url.length()) {
				String trimmed = url.trim();
				int schemeIndex = trimmed.toLowerCase().indexOf("://");
				int dotIndex = trimmed.toLowerCase().indexOf(46);
				// No scheme, or "://" only after the first dot
				if (schemeIndex > 0 && dotIndex > 0 && schemeIndex > dotIndex || !trimmed.toLowerCase().contains("://")) {
					fullUrl = StringHelper.prepend("http://", url);
				}
			} else {
				// A null or empty URL also goes through the prefix helper.
				fullUrl = StringHelper.prepend("http://", url);
			}

			Uri uri;
			try {
				uri = Uri.parse(fullUrl);
				if (null == uri) {
					return;
				}
			} catch (Exception e) {
				return;
			}

			Context appContext = c.getApplicationContext();
			// -1: none, 0: com.tencent.qbx, 1: com.tencent.qbx5, 2: com.tencent.mtt
			int browserType = 0;
			int versionCode = -1;
			// When this preference flag is set no lookup is done and the type of -1 ends the
			// method at the check below.
			if (appContext.getSharedPreferences("x5_proxy_setting", 0)
					.getBoolean("qb_install_status", false)) {
				browserType = -1;
			} else {
				detect:
				{
					PackageManager pm;
					PackageInfo installed = null;
					int fallbackType = -1;
					boolean mttFound = true;

					try {
						pm = c.getPackageManager();
						try {
							installed = pm.getPackageInfo("com.tencent.mtt", 0);
						} catch (PackageManager.NameNotFoundException e) {
							mttFound = false;
						}
					} catch (Exception e) {
						// A PackageManager failure other than a missing package likewise gives -1.
						browserType = -1;
						break detect;
					}

					if (mttFound) {
						if (installed != null) {
							versionCode = installed.versionCode;
							// A version above this limit selects type 2 at once and skips the
							// other lookups; it then always lands in the version 46 and above
							// branch.
							if (versionCode > 420000) {
								browserType = 2;
								try {
									String qbVersion = "ADRQB_" + installed.versionName.replaceAll("\\.", "");
								} catch (Exception e) {
									;
								}
								break detect;
							}
						}
						// An older com.tencent.mtt is used when no other browser is found
						fallbackType = 2;
						versionCode = -1;
					}

					// Tries packages in a fixed order and the first one found wins:
					// com.tencent.qbx keeps the initial type 0, then com.tencent.qbx5 gives 1 and
					// com.tencent.mtt gives 2.
					lookup:
					{
						try {
							try {
								installed = pm.getPackageInfo("com.tencent.qbx", 0);
								break lookup;
							} catch (PackageManager.NameNotFoundException e) {
								try {
									installed = pm.getPackageInfo("com.tencent.qbx5", 0);
									browserType = 1;
									break lookup;
								} catch (PackageManager.NameNotFoundException e1) {
									try {
										installed = pm.getPackageInfo("com.tencent.mtt", 0);
										browserType = 2;
										break lookup;
									} catch (PackageManager.NameNotFoundException e2) {
										;
									}
								}
							}
						} catch (Exception e) {
							// An unexpected error here keeps the fallback, which is 2 only when
							// the earlier com.tencent.mtt lookup found the package.
							browserType = fallbackType;
							break detect;
						}

						try {
							// Only reached when none of the three packages exists; failing that,
							// the default handler for a fixed web URL is resolved and any package
							// it names is taken as type 2.
							installed = pm.getPackageInfo("com.tencent.mtt.x86", 0);
							browserType = 2;
						} catch (Exception e) {
							browserType = fallbackType;
							try {
								BrowserTarget target = BrowserResolver.resolve(
										c,
										Uri.parse(
												"https://mdc.html5.qq.com/mh?channel_id=50079&u="
										)
								);
								if (target != null && !TextUtils.isEmpty(target.packageName)) {
									installed = pm.getPackageInfo(target.packageName, 0);
									browserType = 2;
								}
							} catch (Exception e1) {
								;
							}
						}
					}

					// The version code comes from whichever package was found last; for example a
					// qbx5 package with versionCode 2 leads to its SplashActivity below.
					if (installed != null) {
						try {
							versionCode = installed.versionCode;
							String versionName = installed.versionName.replaceAll("\\.", "");
						} catch (Exception e) {
							;
						}
					}
				}
			}

			// For example a com.tencent.mtt package with versionCode 30 ends here and no intent is
			// sent.
			if (browserType == -1 || browserType == 2 && versionCode < 33) {
				return;
			}

			Intent intent = new Intent("android.intent.action.VIEW");
			if (browserType == 2) {
				if (versionCode >= 33 && versionCode <= 39) {
					intent.setClassName("com.tencent.mtt", "com.tencent.mtt.MainActivity");
				} else if (versionCode >= 40 && versionCode <= 45) {
					intent.setClassName("com.tencent.mtt", "com.tencent.mtt.SplashActivity");
				} else if (versionCode >= 46) {
					intent = new Intent("com.tencent.QQBrowser.action.VIEW");
					BrowserTarget target = BrowserResolver.resolve(c, uri);
					if (target != null && !TextUtils.isEmpty(target.className)) {
						intent.setClassName(target.packageName, target.className);
					}
				}
			} else if (browserType == 1) {
				// Any other code leaves the plain VIEW intent with no class set, so the system
				// chooses the handler.
				if (versionCode == 1) {
					intent.setClassName("com.tencent.qbx5", "com.tencent.qbx5.MainActivity");
				} else if (versionCode == 2) {
					intent.setClassName("com.tencent.qbx5", "com.tencent.qbx5.SplashActivity");
				}
			} else if (browserType == 0) {
				if (versionCode >= 4 && versionCode <= 6) {
					intent.setClassName("com.tencent.qbx", "com.tencent.qbx.SplashActivity");
				} else if (versionCode > 6) {
					intent = new Intent("com.tencent.QQBrowser.action.VIEW");
					BrowserTarget target = BrowserResolver.resolve(c, uri);
					if (target != null && !TextUtils.isEmpty(target.className)) {
						intent.setClassName(target.packageName, target.className);
					}
				}
			} else {
				intent = new Intent("com.tencent.QQBrowser.action.VIEW");
				BrowserTarget target = BrowserResolver.resolve(c, uri);
				if (target != null && !TextUtils.isEmpty(target.className)) {
					intent.setClassName(target.packageName, target.className);
				}
			}

			// Uses the URI parsed from the prefixed URL, not the raw one.
			intent.setData(uri);

			try {
				String processName = c.getApplicationInfo().processName;
				// Process names not in this list get 26.
				int loginType = processName.equals("com.tencent.mobileqq") ? 13
						: (processName.equals("com.qzone") ? 14
						: (processName.equals("com.tencent.WBlog") ? 15
						: (processName.equals("com.tencent.mm") ? 24 : 26)));

				intent.putExtra("loginType", loginType);
				// This value is FLAG_ACTIVITY_NEW_TASK, which startActivity needs when called with
				// a non-Activity context such as an application context.
				intent.addFlags(268435456);
				c.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				;
			}
		}

	}
}
