package apk;

/** The context a component's APK runs in; PluginInfo only prints it. */
public final class ApkContext {
}
