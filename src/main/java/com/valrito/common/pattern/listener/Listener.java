package com.valrito.common.pattern.listener;

import com.valrito.common.pattern.destroy.IDestroyable;

import java.util.EventListener;

/**
 * This interface is the base class for custom implementations of listener interfaces.
 * <p>
 * Please inherit to this class as many times as you need, according to your requirements.
 * <p>
 * Also, feel free to give more usages to this class by adding some filters which can check some of
 * your events data's.
 * 
 */
public interface Listener extends EventListener, IDestroyable {

}
