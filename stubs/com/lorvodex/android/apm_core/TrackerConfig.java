package com.lorvodex.android.apm_core;

/* Stand-in for the vendor APM SDK (apm_core), which no registry serves. */
public final class TrackerConfig {
    public interface Callback {
        boolean shouldSample(String traceId, String eventName, String envCode, double sample);

        String getSessionId();

        String getInstanceId();

        String getChannel();

        String getExtraInfo();

        String getLaunchId();

        TrackerNetworkType getNetworkType();

        String getUserToken();

        String getUserId();

        AppState getAppState();
    }

    public static final class Builder {
        String appName;
        boolean enabled;
        TrackerDataEnv dataEnv = TrackerDataEnv.PROD;
        boolean uploadEnabled;
        String versionName;
        int versionCode;
        String abi;
        String cpuArch;
        String businessName;
        String deviceId;
        String brand;
        String model;
        int sdkInt;
        String osCodename;
        Callback callback;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder appName(String v) { appName = v; return this; }

        public Builder enabled(boolean v) { enabled = v; return this; }

        public Builder dataEnv(TrackerDataEnv v) { dataEnv = v; return this; }

        public Builder uploadEnabled(boolean v) { uploadEnabled = v; return this; }

        public Builder versionName(String v) { versionName = v; return this; }

        public Builder versionCode(int v) { versionCode = v; return this; }

        public Builder abi(String v) { abi = v; return this; }

        public Builder cpuArch(String v) { cpuArch = v; return this; }

        public Builder businessName(String v) { businessName = v; return this; }

        public Builder deviceId(String v) { deviceId = v; return this; }

        public Builder brand(String v) { brand = v; return this; }

        public Builder model(String v) { model = v; return this; }

        public Builder sdkInt(int v) { sdkInt = v; return this; }

        public Builder osCodename(String v) { osCodename = v; return this; }

        public Builder callback(Callback v) { callback = v; return this; }
    }
}
