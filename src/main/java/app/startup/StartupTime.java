/*
 * Immutable record of three millisecond clock readings taken together, compared and hashed by
 * value over all three.
 */
package app.startup;

public final class StartupTime {
    public final long elapsedRealtimeMillis;
    public final long epochMillis;
    public final long uptimeMillis;

    /**
     * Arguments run epoch, elapsed, uptime, which differs from the field declaration order, so
     * positional calls must follow this order.
     */
    public StartupTime(long epoch, long elapsed, long uptime) {
        this.epochMillis = epoch;
        this.elapsedRealtimeMillis = elapsed;
        this.uptimeMillis = uptime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartupTime)) {
            return false;
        }
        StartupTime startupTime = (StartupTime) obj;
        return this.epochMillis == startupTime.epochMillis && this.elapsedRealtimeMillis == startupTime.elapsedRealtimeMillis && this.uptimeMillis == startupTime.uptimeMillis;
    }

    @Override
    public final int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtimeMillis;
        long uptime = this.uptimeMillis;
        // Each long folds to an int by x ^ (x >>> 32), so 2^32 + 5 gives 1 ^ 5 = 4, and the three
        // are mixed with multiplier 1000003, making the order of fields matter.
        return ((((int) (epoch ^ (epoch >>> 32)) ^ 1000003) * 1000003 ^ (int) (elapsed ^ (elapsed >>> 32))) * 1000003) ^ (int) ((uptime >>> 32) ^ uptime);
    }

    @Override
    public final String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis + ", elapsedRealtime=" + this.elapsedRealtimeMillis + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
