package com.valrito.common.timer.common;

/**
 * Interface that defines a chrono
 */
public interface ChronoDef {

    /**
     * Enum that defines the units in which a chrono measures can be
     * displayed.
     */
    public enum UNIT {

        S("s", 1), MS("ms", 1000), US("\u00b5s", 1_000_000), NS("ns", 1_000_000_000);

        private String mUnit;
        private int mScale;
        private double mRatio;

        private UNIT(String unit, int scale) {
            assert unit != null;
            assert scale > 0;

            mUnit = unit;
            mScale = scale;
            // Ratio is nanoseconds per unit (1e9 / scale), so MS gives 1_000_000.
            mRatio = 1_000_000_000d / scale;
        }

        public int getScale() {
            return mScale;
        }

        public double getRatio() {
            return mRatio;
        }

        /**
         * Assumes elapsed is in nanoseconds: convert(2_500_000, MS) = 2_500_000 / 1_000_000 = 2.5.
         */
        public static double convert(long elapsed, UNIT unit) {
            return elapsed / unit.mRatio;
        }

        @Override
        public String toString() {
            return mUnit;
        }
    }

    /**
     * State values a chrono may report, kept as bytes.
     */
    byte OFF = 0;
    byte ON = 1;
    byte WAIT = 2;

    void start();

    void stop();

    void suspend();

    void resume();

    /**
     * Resets Chrono's counter.
     */
    void reset();

    boolean isActive();

    boolean isWaiting();

    boolean isStopped();

    long getElapsed();

    double getElapsed(UNIT unit);

    String getFormattedElapsed();

    String getFormattedElapsed(UNIT unit);

    /**
     * Returns the unit of time of the chrono's measures.
     *
     * @return a UNIT value.
     */
    UNIT getUnit();
}
