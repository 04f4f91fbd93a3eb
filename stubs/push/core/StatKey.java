// Stand-in for the Xiaomi push SDK's stat keys (push.core.StatKey): the codes its stats events carry. A failure
// of a host lookup (GSLB), of a connection or of the channel is keyed by its kind: timeout, unknown host, other.
package push.core;

public enum StatKey {
    PING_RTT(1), CHANNEL_STATS_COUNTER(2), GSLB_REQUEST_SUCCESS(3),
    GSLB_TIMEOUT(10), GSLB_UNKNOWN_HOST(11), GSLB_ERR(12),
    CONN_TIMEOUT(20), CONN_UNKNOWN_HOST(21), CONN_ERR(22),
    CHANNEL_TIMEOUT(30), CHANNEL_UNKNOWN_HOST(31), CHANNEL_ERR(32);

    private final int code;

    StatKey(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
