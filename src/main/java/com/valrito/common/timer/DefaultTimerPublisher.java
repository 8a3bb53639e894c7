package com.valrito.common.timer;

import com.valrito.common.timer.common.ChronoDef;
import com.valrito.common.timer.common.ITimerPublisher;

/**
 * Implementation of the default timer publisher.
 *
 * @param <T> The timer definition.
 */
class DefaultTimerPublisher<T> implements ITimerPublisher<T> {

    /**
     * A provider built without a publisher uses this one, so timing data is discarded unless a
     * publisher is configured.
     */
    @Override
    public void publish(final T pTimerdef, final long pElapsed, final ChronoDef.UNIT pUnit,
            final double pPrecision) {
        // Do nothing here.
    }

}
