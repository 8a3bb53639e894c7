package com.valrito.common.timer;

import com.valrito.common.timer.common.ChronoDef;
import com.valrito.common.timer.common.TimerException;

/**
 * Timer which allow to produce timer data, and associates it to its definitions.
 * Timers can be started/stopped, reset, be resumed. @see TimerProvider#create(Object, UNIT[, double]).
 * <p>
 * Timer instances shall only be obtained from an accurate {@link com.valrito.common.timer.TimerProvider}.
 *
 * @param <T> The timer definition type.
 */
public class Timer<T> implements ChronoDef {

    /**
     * Underlying timer.
     */
    private Chrono mChrono;

    /**
     * Builder of the timer which allows to create Timer instances.
     */
    private TimerProvider<T> mProvider;

    /**
     * Timer definition (a wrapper for a custom type).
     */
    private T mTimerdef;

    /**
     * Unit of timer.
     */
    private UNIT mUnit;

    /**
     * Precision of the timer.
     */
    private double mPrecision;

    /**
     * Contructor (package-private).
     *
     * @param pTimerdef The timer definition.
     * @param pUnit The unit of the timer.
     * @param pPrecision The precision of the timer.
     */
    Timer(final T pTimerdef, final UNIT pUnit, final double pPrecision) {
        // Only the definition is required, since toString, publish and the enabled lookup all use
        // it. The unit and precision are not checked.
        if (pTimerdef == null) {
            throw new TimerException("Timer cannot be null");
        }
        this.mTimerdef = pTimerdef;
        this.mUnit = pUnit;
        this.mPrecision = pPrecision;
    }

    /**
     * Contructor (package-private), using milliseconds and no precision.
     *
     * @param pTimerdef The timer definition.
     */
    Timer(final T pTimerdef) {
        this(pTimerdef, ChronoDef.UNIT.MS, 0.0);
    }

    /**
     * Sets the Timer's provider.
     */
    void setProvider(final TimerProvider<T> pProvider) {
        if (pProvider == null) {
            throw new TimerException("Provider cannot be null");
        }
        this.mProvider = pProvider;
    }

    /**
     * Get timer underlying chrono.
     * Instance it if not instanced.
     *
     * @return The chrono.
     */
    private Chrono getChrono() {
        if (this.mChrono == null) {
            // The chrono is created on first use, so even a state query before start creates a
            // stopped chrono.
            this.mChrono = Chrono.getChrono();
        }
        return this.mChrono;
    }

    @Override
    public void start() {
        // mProvider must already be set, as create does, before start, stop, publish or isEnabled.
        // The provider is suspended before this chrono starts.
        this.mProvider.suspend();
        this.getChrono().start();
    }

    @Override
    public void stop() {
        // The provider is resumed only after this chrono has stopped, mirroring the order in
        // start.
        this.getChrono().stop();
        this.mProvider.resume();
    }

    @Override
    public void suspend() {
        this.getChrono().suspend();
    }

    @Override
    public void resume() {
        this.getChrono().resume();
    }

    @Override
    public void reset() {
        this.getChrono().reset();
    }

    @Override
    public boolean isActive() {
        return this.getChrono().isActive();
    }

    @Override
    public boolean isWaiting() {
        return this.getChrono().isWaiting();
    }

    @Override
    public boolean isStopped() {
        return this.getChrono().isStopped();
    }

    @Override
    public long getElapsed() {
        // Elapsed values and getUnit come from the chrono in nanoseconds. mUnit and mPrecision are
        // only passed on to the publisher.
        return this.getChrono().getElapsed();
    }

    @Override
    public double getElapsed(final UNIT pUnit) {
        return this.getChrono().getElapsed(pUnit);
    }

    @Override
    public String getFormattedElapsed() {
        return this.getChrono().getFormattedElapsed();
    }

    @Override
    public String getFormattedElapsed(final UNIT pUnit) {
        return this.getChrono().getFormattedElapsed(pUnit);
    }

    @Override
    public UNIT getUnit() {
        return this.getChrono().getUnit();
    }

    /**
     * Stops chrono, and publishes it if it was not stopped before this call.
     *
     * @see #stop()
     * @see #publish()
     */
    public final void stopAndPublish() {
        // A running or suspended timer is stopped and published once. A second call on a stopped
        // timer publishes nothing, so the same total is not sent twice.
        if (!this.isStopped()) {
            this.stop();
            this.publish();
        }
    }

    /**
     * Publish timer elapsed time if timer is enabled.
     */
    public final void publish() {
        if (this.isEnabled()) {
            // The raw nanosecond total is published alongside the configured unit and precision.
            this.mProvider.publish(this.mTimerdef, this.getElapsed(), this.mUnit, this.mPrecision);
        }
    }

    /**
     * Checks if current timer is enabled or not
     * by using the associated timer provider.
     *
     * @return true = timer is enabled ; false, timer is not enabled.
     */
    public boolean isEnabled() {
        // The state is read from the provider on every call, so changes made there also apply to
        // timers already created.
        return this.mProvider.isTimerEnabled(this.mTimerdef);
    }

    @Override
    public String toString() {
        return this.mTimerdef.toString();
    }
}
