/*
 * Extends the platform WebView for use inside an SDK WebView, which is kept in a field that most
 * overrides dereference before calling super. The constructor sets up cookie syncing. It always
 * creates the system CookieSyncManager, and when the core engine is loaded it also makes the
 * core's own manager through reflective static calls. It then gives platform worker threads, found
 * by reflection, a SilentExceptionHandler. The static CookieSyncWrapper fields are shared by every
 * instance and are only changed while holding the CookieSyncWrapper class lock. Some overrides
 * catch exceptions from super: getSettings then returns null and onTouchEvent returns false.
 */
package app.webkit;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflect.ReflectiveInvoker;

/**
 * Shim around the original Android WebView.  This allows us to override/implement
 * some additional functionality (which would otherwise not be present on a native
 * WebView).
 *
 * @see WebView
 */
public final class CompatWebView extends android.webkit.WebView {

	/**
	 * SDK view that owns this one; its context drives cookie setup and it is passed to the static
	 * scroll callback, so it must be non-null for the overrides below to work.
	 */
	public final WebView webView;

	public CompatWebView(WebView webView, Context c, AttributeSet attrs) {
		super(c, attrs);
		this.webView = webView;

		WebView.l = true;

		boolean enabled = TbsGlobals.enabled;

		// Creates the system CookieSyncManager and, once the core is loaded, the core's one
		Context viewContext = this.webView.d;
		// The check and the writes of the shared static fields happen under one class lock, so two
		// views built at once cannot both create a wrapper or both run the core's createInstance.
		synchronized (CookieSyncWrapper.class) {
			CookieSyncWrapper.syncManager = CookieSyncManager.createInstance(viewContext);
			// Before the core loads, every new view re-enters this branch; for example, a first
			// view built early leaves coreSyncCreated false, and a second view built after loading
			// makes the core manager and sets the flag, after which later views skip it.
			if (CookieSyncWrapper.instance == null || !CookieSyncWrapper.coreSyncCreated) {
				Context applicationContext = viewContext.getApplicationContext();
				CookieSyncWrapper created = new CookieSyncWrapper();
				CoreEngine engine = CoreEngine.getInstance();
				if (engine != null && engine.isCoreLoaded()) {
					((ReflectiveInvoker) engine.getCore().invoker).invokeStaticMethod(
							"com.tencent.tbs.tbsshell.WebCoreProxy", "cookieSyncManager_createInstance",
							new Class[]{Context.class}, applicationContext);
					CookieSyncWrapper.coreSyncCreated = true;
				}
				CookieSyncWrapper.instance = created;
			}
		}

		// Starts syncing in the core if it is loaded, else in the system CookieSyncManager
		CoreEngine engine = CoreEngine.getInstance();
		if (engine != null && engine.isCoreLoaded()) {
			((ReflectiveInvoker) engine.getCore().invoker).invokeStaticMethod(
					"com.tencent.tbs.tbsshell.WebCoreProxy", "cookieSyncManager_startSync", new Class[0]);
		} else {
			// On the system path the sync thread is then looked up through the private mSyncThread
			// field so that its uncaught exceptions go to the silent handler.
			CookieSyncWrapper.syncManager.startSync();
			try {
				Field syncThreadField = Class.forName("android.webkit.WebSyncManager")
						.getDeclaredField("mSyncThread");

				syncThreadField.setAccessible(true);

				((Thread) syncThreadField.get(CookieSyncWrapper.syncManager))
						.setUncaughtExceptionHandler(new SilentExceptionHandler());
			} catch (Exception ex) {
				// If the class or field does not exist on this platform, the thread keeps its
				// default handler.
				;
			}
		}

		// Installs the handler on the WebViewWorker thread where that class exists
		try {
			// getHandler is static, which is why invoke below passes null as the receiver.
			Method m = Class.forName("android.webkit.WebViewWorker")
					.getDeclaredMethod("getHandler");

			m.setAccessible(true);

			Handler h = (Handler) m.invoke(null);

			h.getLooper()
					.getThread()
					.setUncaughtExceptionHandler(new SilentExceptionHandler());
		} catch (Exception ex) {
			;
		}
	}

	@Override
	public void computeScroll() {
		// getClass() only dereferences the wrapped view, throwing NullPointerException when it is
		// null; the same call starts the other pass-through overrides.
		webView.getClass();

		super.computeScroll();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		try {
			super.dispatchDraw(canvas);
			// The fill is drawn after the children so that it lies over the page content; save and
			// restore leave the canvas state as the caller passed it.
			if (!WebView.n && null != WebView.m) {
				canvas.save();
				canvas.drawPaint(WebView.m);
				canvas.restore();
			}
		} //end of try
		catch (Throwable e) {
			// Any Throwable from drawing is printed rather than propagated, so one failed frame
			// does not end the draw pass.
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		webView.getClass();

		return super.dispatchTouchEvent(event);
	}

	@Override
	public WebSettings getSettings() {
		// Stays null when super throws, so callers must handle a null WebSettings.
		WebSettings webSettings = null;

		try {
			webSettings = super.getSettings();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return webSettings;
	}

	@Override
	public void invalidate() {
		super.invalidate();

		// Unlike the other overrides, the dereference runs after super, so the invalidation
		// happens even when the wrapped view is null.
		webView.getClass();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		webView.getClass();

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		webView.getClass();

		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		webView.getClass();
		super.onScrollChanged(l, t, oldl, oldt);

		// Runs after the platform has updated its own scroll state, passing the wrapped view and
		// both the new and old offsets.
		WebView.b(webView, l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Gives the view focus on any touch before the event is handled.
		if (!hasFocus()) {
			requestFocus();
		}

		webView.getClass();

		// If super throws, the method returns false and the event counts as not consumed.
		boolean le = false;

		try {
			le = super.onTouchEvent(event);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return le;
	}

	@Override
	public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		webView.getClass();

		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public void setOverScrollMode(final int mode) {
		try {
			// Exceptions from the platform are swallowed, so a failed change leaves the previous
			// mode in place.
			super.setOverScrollMode(mode);
		} catch (Exception e) {
			// ignored
		}
	}
}
