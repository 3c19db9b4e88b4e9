/*
 * Loads the bundled DEPS manifest from the app's assets into a local file and parses it. It then
 * reports the result through the UpdateRunner fail and complete callbacks, tagging a success as a
 * local source.
 */
package app.engine;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.component.ComponentException;
import app.deps.DepsManifest;
import app.task.UpdateRunner;
import app.util.FileUtils;

public final class LocalDepsTask extends UpdateRunner{
	public final String assetName;
	public final Context context;
	public final File targetFile;

	public LocalDepsTask(Context ctx, String assetPath, File dest) {
		context=ctx;
		assetName=assetPath;
		targetFile=dest;
	}

	@Override
	public final void run() {
		String assetPath=assetName;
		File dest=targetFile;
		InputStream in=null;
		DepsManifest manifest;
		try {
			in=FileUtils.openAsset(context, assetPath, "DEPS");
			String depsContent=FileUtils.copyAndRead(in, dest);
			// A parse failure arrives as a ComponentException and is reported with that
			// exception's own code rather than 303.
			manifest=DepsManifest.parse(depsContent);
			FileUtils.writeText(dest,depsContent);
		} catch (IOException e) {
			fail(303, "Failed to copy local DEPS from " + assetName + " to " + targetFile.getAbsolutePath(),e);
			return;
		} catch (ComponentException e) {
			fail(e.code, e.getMessage(), e.getCause());
			return;
		} finally{
			FileUtils.closeQuietly(in);
		}
		// Reached only when the try block finishes, since both catch blocks return, so manifest is
		// always assigned here.
		complete(LoadResult.of(ComponentSource.LOCAL, manifest));
	}
}
