// Stands in for AndroidEventBus (org.simple.eventbus), which no registry serves: delivers posted events to the
// @Subscriber methods whose tag and parameter type match, on the thread each asks for, and keeps sticky events
// for subscribers that register later.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {

	public static final String DEFAULT_TAG = "default_tag";

	private static final String TAG = "EventBus";
	private static final EventBus DEFAULT = new EventBus();

	private final List<Subscription> subscriptions = new ArrayList<>();
	private final List<StickyEvent> stickyEvents = new ArrayList<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

	public static EventBus getDefault() {
		return DEFAULT;
	}

	public void register(Object subscriber) {
		if (subscriber == null)
			return;
		synchronized (this) {
			for (Subscription subscription : subscriptions) {
				if (subscription.subscriber == subscriber)
					return;
			}
			Set<String> seen = new HashSet<>();
			for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
				String name = type.getName();
				if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android."))
					break;
				for (Method method : type.getDeclaredMethods()) {
					Subscriber annotation = method.getAnnotation(Subscriber.class);
					if (annotation == null || method.getParameterTypes().length != 1 || method.isBridge())
						continue;
					// A method a subclass already subscribed with is not subscribed twice.
					if (!seen.add(method.getName() + method.getParameterTypes()[0].getName()))
						continue;
					method.setAccessible(true);
					subscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
				}
			}
		}
	}

	/** Registers the subscriber, then hands it the sticky events it subscribes to. */
	public void registerSticky(Object subscriber) {
		register(subscriber);
		List<StickyEvent> events;
		synchronized (this) {
			events = new ArrayList<>(stickyEvents);
		}
		for (StickyEvent sticky : events) {
			for (Subscription subscription : matching(sticky.event, sticky.tag)) {
				if (subscription.subscriber == subscriber)
					deliver(subscription, sticky.event);
			}
		}
	}

	public void unregister(Object subscriber) {
		synchronized (this) {
			Iterator<Subscription> iterator = subscriptions.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().subscriber == subscriber)
					iterator.remove();
			}
		}
	}

	public void post(Object event) {
		post(event, DEFAULT_TAG);
	}

	public void post(Object event, String tag) {
		if (event == null)
			return;
		for (Subscription subscription : matching(event, tag))
			deliver(subscription, event);
	}

	public void postSticky(Object event) {
		postSticky(event, DEFAULT_TAG);
	}

	public void postSticky(Object event, String tag) {
		if (event == null)
			return;
		synchronized (this) {
			stickyEvents.add(new StickyEvent(event, tag));
		}
		post(event, tag);
	}

	public void removeStickyEvent(Class<?> eventClass) {
		removeStickyEvent(eventClass, DEFAULT_TAG);
	}

	public synchronized void removeStickyEvent(Class<?> eventClass, String tag) {
		Iterator<StickyEvent> iterator = stickyEvents.iterator();
		while (iterator.hasNext()) {
			StickyEvent sticky = iterator.next();
			if (eventClass.equals(sticky.event.getClass()) && sticky.tag.equals(tag))
				iterator.remove();
		}
	}

	/** Drops every subscription; sticky events stay until they are removed. */
	public synchronized void clear() {
		subscriptions.clear();
	}

	private synchronized List<Subscription> matching(Object event, String tag) {
		List<Subscription> result = new ArrayList<>();
		for (Subscription subscription : subscriptions) {
			if (subscription.tag.equals(tag) && wrap(subscription.method.getParameterTypes()[0]).isInstance(event))
				result.add(subscription);
		}
		return result;
	}

	private void deliver(final Subscription subscription, final Object event) {
		Runnable call = new Runnable() {
			@Override
			public void run() {
				invoke(subscription, event);
			}
		};
		switch (subscription.mode) {
			case POST:
				call.run();
				break;
			case ASYNC:
				asyncExecutor.execute(call);
				break;
			default:
				if (Looper.myLooper() == Looper.getMainLooper())
					call.run();
				else
					mainHandler.post(call);
				break;
		}
	}

	private void invoke(Subscription subscription, Object event) {
		synchronized (this) {
			// An unregister that came in between keeps the event from reaching it.
			if (!subscriptions.contains(subscription))
				return;
		}
		try {
			subscription.method.invoke(subscription.subscriber, event);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			Log.e(TAG, "Subscriber " + subscription.method + " failed", cause);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "Cannot call subscriber " + subscription.method, e);
		}
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == long.class)
			return Long.class;
		if (type == double.class)
			return Double.class;
		if (type == float.class)
			return Float.class;
		if (type == short.class)
			return Short.class;
		if (type == byte.class)
			return Byte.class;
		return Character.class;
	}

	private static final class Subscription {
		final Object subscriber;
		final Method method;
		final String tag;
		final ThreadMode mode;

		Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
			this.subscriber = subscriber;
			this.method = method;
			this.tag = tag;
			this.mode = mode;
		}
	}

	private static final class StickyEvent {
		final Object event;
		final String tag;

		StickyEvent(Object event, String tag) {
			this.event = event;
			this.tag = tag;
		}
	}
}
