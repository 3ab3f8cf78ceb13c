// Stand-in for the platform's event bus: post() calls each subscriber's public onEvent(X) whose X fits the event.
package com.jh.eventControler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventControler {

	private static final EventControler instance = new EventControler();
	private final List<Object> subscribers = new CopyOnWriteArrayList<Object>();

	public static EventControler getDefault() {
		return instance;
	}

	public void register(Object subscriber) {
		if (!subscribers.contains(subscriber)) {
			subscribers.add(subscriber);
		}
	}

	public void unregister(Object subscriber) {
		subscribers.remove(subscriber);
	}

	/** Delivers event on the caller's thread; a subscriber's failure is printed and the others still get it. */
	public void post(Object event) {
		for (Object subscriber : subscribers) {
			for (Method m : subscriber.getClass().getMethods()) {
				Class<?>[] params = m.getParameterTypes();
				if (m.getName().equals("onEvent") && params.length == 1
						&& params[0].isAssignableFrom(event.getClass())) {
					try {
						m.invoke(subscriber, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
