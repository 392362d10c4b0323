// Stand-in for the Toutiao analytics SDK, which is not served: it only holds the values it is given.
package com.ss.android.common.applog;

import android.content.Context;

public class TeaConfigBuilder {
    String appName;
    String channel;
    int aid;

    public static TeaConfigBuilder create(Context context) {
        return new TeaConfigBuilder();
    }

    public TeaConfigBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public TeaConfigBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public TeaConfigBuilder setAid(int aid) {
        this.aid = aid;
        return this;
    }

    /** The stand-in's config is the builder itself. */
    public TeaConfigBuilder createTeaConfig() {
        return this;
    }
}
