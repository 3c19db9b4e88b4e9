/*
 * Declares the component manager's operations: setting a configuration value by key, exposing its
 * Gson instance, and switching auto-update and policy. A named component can be loaded
 * asynchronously through a ResultCallback or synchronously as a ComponentHandle, where failure is
 * a ComponentException.
 */
package contract;

import android.os.Bundle;

import app.component.ComponentException;
import app.component.PolicyConfig;
import core.ComponentHandle;
import core.ResultCallback;

/** The component manager's calls. */
public interface OneManager {
    void configure(Object value, String key);

    com.google.gson.internal.g_2 getGson();

    void loadComponentAsync(Bundle bundle, String componentName, ResultCallback callback);

    ComponentHandle loadComponentSync(String componentName, Bundle bundle, long timeoutMs) throws ComponentException;

    void setAutoUpdate(boolean enabled);

    void setPolicy(PolicyConfig policy);
}
