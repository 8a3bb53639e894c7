package com.valrito.common.timer;

import com.valrito.common.timer.common.ChronoDef;
import com.valrito.common.timer.common.ITimerPublisher;
import com.valrito.common.timer.common.TimerException;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract definition for a timer provider.
 * It allows you to set the filter on activated timers (on/off), and notifies the information
 * about executed timers (by using third party logging frameworks for instance).
 *
 * @param <T> Type of object which is handled by Timer Implementations (for example : "String", integer etc.).
 */
public abstract class TimerProvider<T> implements ChronoDef, ITimerPublisher<T> {
    /**
     * Timer fallback in case this one does not have the adequate definition.
     */
    private TimerProvider<T> mParent;

    /**
     * ITimer data publisher in case it is not defined for this type.
     */
    private ITimerPublisher<T> mPublisher;

    /**
     * Timer definitions, and their state.
     */
    private Map<T, Boolean> mTimerdefs;

    /**
     * Publishers definitions.
     */
    private Map<T, ITimerPublisher<T>> mPublisherdefs;

    /**
     * Constructor.
     *
     * @param pParent The parent timer provider used as fallback for timer states and publishers.
     * @param pPublisher A third party timer publisher
     * (if you do not want the default one which does nothing).
     */
    protected TimerProvider(final TimerProvider<T> pParent, final ITimerPublisher<T> pPublisher) {
        // mParent is always null at this point, so it first points to this provider. mParent ==
        // this means "no parent" and ends the recursive lookups.
        if (this.mParent == null) {
            this.mParent = this;
        }
        this.mTimerdefs = new HashMap<>(32);
        this.mPublisherdefs = new HashMap<>(32);

        if (pParent != null) {
            // A non-null parent replaces the self-reference. Parent chains must end at a provider
            // without a parent, since a cycle would recurse without end.
            this.mParent = pParent;
        }
        this.init(pPublisher);
    }

    /**
     * Initialization method, called at instanciation of the provider.
     *
     * @param pPublisher A third party timer publisher.
     */
    private void init(final ITimerPublisher<T> pPublisher) {
        if (pPublisher == null) {
            // A null publisher falls back to one that drops all timing data.
            this.mPublisher = new DefaultTimerPublisher<T>();
        } else {
            this.mPublisher = pPublisher;
        }
    }

    /**
     * Creates a timer of given type, with a given information.
     *
     * @param timerdef The timer definition.
     * @param unit The unit of the timer (@see {@link ChronoDef.UNIT}).
     * @param precision The timer precision.
     * @return The encapsulated timer.
     */
    public Timer<T> create(final T timerdef, final UNIT unit, final double precision) {
        // Timer rejects a null definition. The provider is attached right after construction,
        // because the timer queries and publishes through it.
        final var gxtimer = new Timer<T>(timerdef, unit, precision);
        gxtimer.setProvider(this);
        return gxtimer;
    }

    /**
     * Creates a timer with the given timer definition.
     *
     * @param timerdef The timer definition.
     * @return The encapsulated timer.
     */
    public Timer<T> create(final T timerdef) {
        final var gxtimer = new Timer<T>(timerdef);
        gxtimer.setProvider(this);
        return gxtimer;
    }

    /**
     * Checks if a given timer is in the list of activated timer classes.
     *
     * @param pTimerdef A declared timer.
     * @return true: timer class is enable, false otherwise.
     */
    public final boolean isTimerEnabled(final T pTimerdef) {
        final boolean timerEnabled;
        // Test timerClass
        if (pTimerdef != null) {
            // This provider's own state comes first; the parent is only the fallback.
            if (this.mTimerdefs.containsKey(pTimerdef)) {
                final Boolean v = this.mTimerdefs.get(pTimerdef);
                // A stored null counts as disabled.
                timerEnabled = v == null ? false : v.booleanValue();
            } else if (this.mParent != this) {
                // Fallback verification
                timerEnabled = this.mParent.isTimerEnabled(pTimerdef);
            } else {
                // Definitions that were never declared are disabled by default.
                timerEnabled = false;
            }
        } else {
            // A null definition is rejected rather than treated as disabled.
            throw new TimerException("isTimerEnabled(Object) : object cannot be null - design problem");
        }
        return timerEnabled;
    }

    /**
     * Changes the timer state according to a timer class.
     *
     * @param pTimerdef
     *            Definition of a timer.
     * @param enabled
     *            New statement : <code>true</code>, timer is enabled (and will be handled); <code>false</code>, instance of this class will be ignored and will not be handled.
     */
    public final void changeTimerState(final T pTimerdef, final boolean enabled) {
        if (pTimerdef != null) {
            // A null definition is ignored without error.
            this.mTimerdefs.put(pTimerdef, enabled);
        }
    }

    /**
     * Changes timers states according to a timer classes and statements.
     *
     * @param pTimerStates Timer classes information (a null object removes all declared timers,
     *      so they will be taken as "disabled").
     */
    public final void changeTimersStates(final Map<T, Boolean> pTimerStates) {
        if (pTimerStates != null) {
            boolean value;
            // For each changed timer class information
            for (final var entry : pTimerStates.entrySet()) {
                // Get its new state
                final var enabled = entry.getValue();
                // Computes a boolean value (null -> false)
                value = enabled == null ? false : enabled.booleanValue();
                // Change this state
                this.changeTimerState(entry.getKey(), value);
            }
        } else {
            // A null map clears only this provider's states. Parent states still apply, and
            // registered publishers are kept. A non-null map only updates listed definitions and
            // leaves the others as they were.
            this.mTimerdefs.clear();
        }
    }

    /************
     * Publisher
     ************/

    /**
     * Gets timer publisher for a given timer definition.
     *
     * @param pTimerdef Timer definition (if not defined, we will took the default one).
     * @return The concret publisher.
     */
    protected ITimerPublisher<T> getPublisher(final T pTimerdef) {
        ITimerPublisher<T> result;
        if (pTimerdef == null) {
            // A null definition uses this provider's default publisher without consulting the
            // parent.
            result = this.mPublisher;
        } else {
            if (!this.mPublisherdefs.containsKey(pTimerdef)) {
                if (this.mParent != this) {
                    // A definition without a local registration walks up the chain to the root,
                    // whose default publisher is used rather than this provider's.
                    result = this.mParent.getPublisher(pTimerdef);
                } else {
                    result = this.mPublisher;
                }
            } else {
                // A publisher registered here for the definition takes precedence over any parent
                // registration.
                result = this.mPublisherdefs.get(pTimerdef);
            }
        }
        return result;
    }

    /**
     * Define timer publisher for given timer definition.
     *
     * @param pPublisher Timer publisher.
     * @param pTimerdef Timer definition (if null, it will be taken as the default).
     */
    protected void setPublisher(final ITimerPublisher<T> pPublisher, final T pTimerdef) {
        if (pTimerdef == null) {
            // A null definition also replaces this provider's default publisher.
            this.init(pPublisher);
        }
        this.mPublisherdefs.put(pTimerdef, pPublisher);
    }

    /**
     * Publishes the elapsed time of a chrono for a given timer definition.
     *
     * @param pTimerdef Timer definition.
     * @param chrono The chrono to publish.
     */
    public final void publish(final T pTimerdef, final Chrono chrono) {
        // The chrono's own unit (nanoseconds) is published with a precision of 0.0.
        this.getPublisher(pTimerdef).publish(pTimerdef, chrono.getElapsed(), chrono.getUnit(), 0.0);
    }

    @Override
    public final void publish(final T pTimerdef, final long pElapsed, final UNIT pUnit, final double pPrecision) {
        // Each call is routed to the publisher chosen for the definition, so the provider itself
        // can be used wherever an ITimerPublisher is expected.
        this.getPublisher(pTimerdef).publish(pTimerdef, pElapsed, pUnit, pPrecision);
    }
}
