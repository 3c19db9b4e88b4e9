/*
 * Static helpers that read total device memory from /proc/meminfo, read a stored download-decouple
 * flag, wipe stored preferences, event stats and core files, and decide whether the hosting app's
 * package lies outside a fixed list. The memory size and the host check cache their results in
 * static fields, so later calls skip the work.
 */
package app.webkit;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import app.browser.resolve.TbsLog;

public abstract class TbsSupport
{

    public static final boolean DEBUG = false;
    public static Context appContext;
    public static boolean isThirdPartyApp;
    public static int totalMemoryMb;

    public static int getTotalMemoryMb()
    {
        // A cached 0 from a failed read or a missing MemTotal line does not count as cached, so
        // the next call reads the file again.
        if(totalMemoryMb > 0)
            return totalMemoryMb;
        int i = 0;
        String s;
        BufferedReader bufferedreader;
        bufferedreader = null;
        int j = -1;
        try
        {
            bufferedreader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // Reads line by line until one contains "MemTotal:", or until the end of the file,
            // where s becomes null and parsing is skipped.
            do
            {
                s = bufferedreader.readLine();
                if(s == null)
                    break;
                j = s.indexOf("MemTotal:");
            } while(-1 == j);
            if(s != null)
            {
                // Skips the 9 characters of "MemTotal:". For example, "MemTotal:  3882348 kB"
                // leaves "3882348 kB"; the digits before "k" parse to 3882348, and integer
                // division by 1024 gives 3791 MB.
                j += 9;
                s = s.substring(j).trim();
                if(s != null && s.length() != 0 && s.contains("k"))
                {
                    j = s.indexOf("k");
                    j = Integer.parseInt(s.substring(0, j).trim()) / 1024;
                    i = j;
                }
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        catch(Throwable e)
        {
            // Also catches a NumberFormatException from the parse, in which case i stays 0.
            e.printStackTrace();
        }
        finally
        {
            if(bufferedreader != null)
            {
                try
                {
                    bufferedreader.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        totalMemoryMb = i;
        return i;
    }

    public static boolean isDownloadDecoupled(Context context)
    {
        boolean flag;
        flag = true;
        // Returns true only when the stored int is exactly 1; a missing key defaults to 0 and
        // gives false.
        if (((SharedPreferences) TbsPreferenceManager.getInstance(context).preferences).getInt("tbs_downloaddecouplecore", 0) == 1) {            
            return flag;
        } else {    
            flag = false;
            return flag;
        }
    }
    
    public abstract void initCore();

    public static void deleteCoreFiles(Context context)
    {
        try
        {
            // Any failure is swallowed, and delete just returns false when a file is absent.
            TbsFileHelper.init();
            File file = TbsFileHelper.getTbsDir(context);
            (new File(file, "x5.tbs")).delete();
            (new File(file, "x5.tbs.temp")).delete();
        }
        catch(Exception exception) { }
    }
    
    public static void clearAllConfig(Context context)
    {
        TbsPreferenceManager preferenceManager = TbsPreferenceManager.getInstance(context);
        try
        {
            ((Map<?, ?>) preferenceManager.cache).clear();
            SharedPreferences.Editor editor = ((SharedPreferences) preferenceManager.preferences).edit();
            editor.clear();
            editor.commit();
        }
        catch(Exception exception) { }
        TbsEventStat eventStat = TbsEventStat.getInstance(context);
        try
        {
            // Mode 4 is Context.MODE_MULTI_PROCESS. Each store is cleared in its own try block, so
            // a failure here does not stop the clears that follow.
            SharedPreferences.Editor editor = eventStat.context.getSharedPreferences("tbs_event_stat", 4).edit();
            editor.clear();
            editor.commit();
        }
        catch(Exception exception) { }
        deleteCoreFiles(context);
        context.getSharedPreferences("tbs_extension_config", 4).edit().clear().commit();
        context.getSharedPreferences("tbs_preloadx5_check_cfg_file", 4).edit().clear().commit();
    }
    
    public static boolean checkThirdPartyHost(Context context)
    {
        try
        {
            // The result is cached per application context; a call with a different application
            // context recomputes it.
            if(appContext != null && appContext.equals(context.getApplicationContext()))
                return isThirdPartyApp;
            appContext = context.getApplicationContext();
            String pkg = appContext.getPackageName();
            String systemHosts[] = {
                "com.tencent.tbs", "com.tencent.mm", "com.tencent.mobileqq", "com.qzone", "com.tencent.qqlite"
            };
            for(int i = 0; i < systemHosts.length; i++)
            {
                String sysApp = systemHosts[i];
                if(pkg.equals(sysApp))
                {
                    isThirdPartyApp = false;
                    return false;
                }
            }
        }
        catch(Throwable throwable)
        {
            TbsLog.error(throwable);
        }
        // Reached when no listed package matches, or when any exception occurs; in both cases true
        // is cached and returned.
        isThirdPartyApp = true;
        return true;
    }
}
