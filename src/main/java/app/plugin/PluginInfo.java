/*
 * Holds the descriptive data of a loaded component and serves part of it through the
 * ComponentHandle interface. Its fields are public and mutable, and each getter returns its field
 * directly.
 */
package app.plugin;

import java.io.File;

import apk.ApkContext;
import core.ComponentHandle;

public final class PluginInfo implements ComponentHandle {
   public String name;
   public String versionName;
   public int versionCode;
   public File installDir;
   public ApkContext apkContext;
   /**
    * Returned by getClassLoader. No code shown sets it, so it stays null until a caller assigns
    * it.
    */
   public ClassLoader classLoader;
   public Object entryObject;

   @Override
   public final ClassLoader getClassLoader() {
      return this.classLoader;
   }

   @Override
   public final Object getEntryObject() {
      return this.entryObject;
   }

   @Override
   public final int getVersionCode() {
      return this.versionCode;
   }

   @Override
   public final String getVersionName() {
      return this.versionName;
   }

   /**
    * Reads every field into locals once and then formats them. entryObject appears as its class
    * name, or as null, so its own toString is never called. For example, versionCode 3 prints as
    * an unquoted 3, while the other values are quoted.
    */
   @Override
   public final String toString() {
      String name = this.name;
      String versionName = this.versionName;
      int versionCode = this.versionCode;
      File installDir = this.installDir;
      ApkContext apkContext = this.apkContext;
      ClassLoader classLoader = this.classLoader;
      Object entryObject = this.entryObject;
      Class clazz = entryObject != null ? entryObject.getClass() : null;
      String s = clazz != null ? clazz.getName() : null;
      return String.format("{name: '%s', versionName: '%s', versionCode: %d, installationDirectory: '%s', apkContext: '%s', entryClassLoader: '%s', entryObject: '%s'}", name, versionName, Integer.valueOf(versionCode), installDir, apkContext, classLoader, s);
   }
}
