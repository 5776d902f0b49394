// Stand-in for Firebase's heartbeat/info controller: keeps the context, key, consumers and platform provider.
package info;

import android.content.Context;

import java.util.Set;

import components.Provider;
import platform.PlatformInfo;

public class InfoController {
    public final Context context;
    public final String key;
    public final Set<InfoConsumer> consumers;
    public final Provider<PlatformInfo> platformInfo;

    public InfoController(Context context, String key, Set<InfoConsumer> consumers, Provider<PlatformInfo> platformInfo) {
        this.context = context;
        this.key = key;
        this.consumers = consumers;
        this.platformInfo = platformInfo;
    }
}
