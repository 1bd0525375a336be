// Stand-in for the QN scale SDK's scan settings: whether a scale is reported on every
// advertisement or once per scan, and how long a scan runs (0 = until stopped).
package com.qingniu.qnble.scanner;

public class ScanConfig {
    private final boolean allowDuplicates;
    private final long durationMs;

    private ScanConfig(Builder builder) {
        this.allowDuplicates = builder.allowDuplicates;
        this.durationMs = builder.durationMs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public static class Builder {
        private boolean allowDuplicates;
        private long durationMs;

        public Builder allowDuplicates(boolean allowDuplicates) {
            this.allowDuplicates = allowDuplicates;
            return this;
        }

        public Builder durationMs(long durationMs) {
            this.durationMs = durationMs;
            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
