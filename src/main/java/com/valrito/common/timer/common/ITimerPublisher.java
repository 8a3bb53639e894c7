/*
 * Callback contract taking a timer, its elapsed count, a unit and measure.
 */
package com.valrito.common.timer.common;

public interface ITimerPublisher<T> {

    void publish(T timer, long elapsed, ChronoDef.UNIT unit, double measure);
}
