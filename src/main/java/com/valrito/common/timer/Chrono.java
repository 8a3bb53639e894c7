package com.valrito.common.timer;

import com.valrito.common.timer.common.ChronoDef;
import com.valrito.common.timer.common.ChronoException;

/**
 * Implementation a chronometer definition.
 *
 */
public final class Chrono implements ChronoDef {
    /**
     * ---- ATTRIBUTES --------------------------------------------------------.
     */

    /**
     * Chrono state (OFF, ON or WAIT).
     */
    private byte mState;

    /**
     * Chrono time start value.
     */
    private long mStartTime;

    /**
     * Chrono time stop value.
     */
    private long mStopTime;

    /**
     * Overall elapsed time (sum of runs elapsed times).
     */
    private long mElapsed;

    /**
     * ---- METHODS -----------------------------------------------------------.
     */

    /**
     * Constructor.
     */
    private Chrono() {
        // The state is OFF, ON or WAIT. The public methods keep it within these three values.
        this.mState = OFF;
        this.mStartTime = 0;
        this.mStopTime = 0;
        this.mElapsed = 0;
    }

    /**
     * Instanciate a new chrono definition.
     *
     * @return The new chrono definition.
     */
    public static Chrono getChrono() {
        return new Chrono();
    }

    @Override
    public void start() {
        // Only a stopped chrono can start. Starting clears the total of earlier runs, so each
        // start measures a fresh sequence.
        if (this.mState != OFF) {
            throw new ChronoException("Cannot start a chrono which is in bad state (ON | WAIT)");
        }
        this.mState = ON;
        this.mElapsed = 0;
        // System.nanoTime is monotonic, so differences stay valid even if the wall clock changes.
        this.mStartTime = System.nanoTime();
    }

    @Override
    public void stop() {
        // stop accepts any state; only a running chrono adds the span since the last start or
        // resume, since a suspended one has already banked it.
        this.mStopTime = System.nanoTime();
        if (this.mState == ON) {
            this.mElapsed += this.mStopTime - this.mStartTime;
        }
        this.mState = OFF;
    }

    @Override
    public void suspend() {
        if (this.mState != ON) {
            throw new ChronoException("Cannot wait a chrono which is in bad state (WAIT | OFF)");
        }
        this.mStopTime = System.nanoTime();
        // suspend banks the current run, and resume only moves the start time, so paused time is
        // never counted.
        this.mElapsed += this.mStopTime - this.mStartTime;
        this.mState = WAIT;
    }

    @Override
    public void resume() {
        if (this.mState != WAIT) {
            throw new ChronoException("Cannot resume a chrono which is in bad state (ON | OFF)");
        }
        this.mStartTime = System.nanoTime();
        this.mState = ON;
    }

    @Override
    public void reset() {
        // reset goes through stop, so it always ends OFF with a zero total.
        this.stop();
        this.mElapsed = 0;
    }

    @Override
    public boolean isActive() {
        return this.mState == ON;
    }

    @Override
    public boolean isWaiting() {
        return this.mState == WAIT;
    }

    @Override
    public boolean isStopped() {
        return this.mState == OFF;
    }

    @Override
    public long getElapsed() {
        return this.mElapsed;
    }

    @Override
    public double getElapsed(final UNIT pUnit) {
        // The total is in nanoseconds (see getUnit), so the ratio converts from nanoseconds into
        // the requested unit.
        return this.mElapsed / pUnit.getRatio();
    }

    @Override
    public String getFormattedElapsed() {
        // The result is the raw nanosecond count followed by the unit name.
        return this.getElapsed() + this.getUnit().toString();
    }

    @Override
    public String getFormattedElapsed(final UNIT pUnit) {
        return this.getElapsed(pUnit) + pUnit.toString();
    }

    @Override
    public UNIT getUnit() {
        return UNIT.NS;
    }

}
