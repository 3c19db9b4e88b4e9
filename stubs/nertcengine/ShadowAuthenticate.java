// Part of the engine stand-in: the app-key check in Authenticate names its config server's URL; under
// Robolectric the check asks the address in the setting "nertc.sdkconfig.server" instead, which is the
// loopback config server stand-in (nertcconfig.SdkConfigServer, started here when the setting is unset).
package nertcengine;

import com.netease.lava.nertc.foreground.Authenticate;

import nertcconfig.SdkConfigServer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Authenticate.class)
public class ShadowAuthenticate {
    @Implementation
    protected String getSDKConfigServer() {
        String server = System.getProperty(SdkConfigServer.SETTING);
        return server != null ? server : SdkConfigServer.start();
    }
}
