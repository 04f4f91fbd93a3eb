package thirdparty;

import thirdpartyconfig.ServiceConfigs;

/** Plain stand-in for an outside SDK's service registry (not available): register does nothing. */
public final class ServiceRegistry {
    private ServiceRegistry() {
    }

    public static void register(ServiceConfigs configs) {
    }
}
