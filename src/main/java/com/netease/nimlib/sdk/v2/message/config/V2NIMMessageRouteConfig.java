/*
 * Holds a routing flag and a route environment string for a message. Both are set only through the
 * nested builder and read through getters.
 */
package com.netease.nimlib.sdk.v2.message.config;

/**
 * Copy-to-app-server settings of a message.
 */
public class V2NIMMessageRouteConfig implements java.io.Serializable {
    /**
     * Starts as true, so a config built without withRouteEnabled(false) keeps routing on, while
     * routeEnvironment stays null unless it is set.
     */
    private boolean routeEnabled = true;
    private String routeEnvironment;

    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    public String getRouteEnvironment() {
        return routeEnvironment;
    }

    public static final class V2NIMMessageRouteConfigBuilder {
        /**
         * build returns this very instance, so later with-calls on the builder keep writing into a
         * config that has already been returned.
         */
        private final V2NIMMessageRouteConfig target = new V2NIMMessageRouteConfig();

        public static V2NIMMessageRouteConfigBuilder builder() {
            return new V2NIMMessageRouteConfigBuilder();
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnabled(boolean routeEnabled) {
            target.routeEnabled = routeEnabled;
            return this;
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnvironment(String routeEnvironment) {
            target.routeEnvironment = routeEnvironment;
            return this;
        }

        public V2NIMMessageRouteConfig build() {
            return target;
        }
    }

}
