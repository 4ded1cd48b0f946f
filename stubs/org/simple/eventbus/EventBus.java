// Stand-in for org.simple.eventbus.EventBus (AndroidEventBus), written from the app's callers.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * register() collects the @Subscriber methods (one parameter, private and inherited ones too);
 * post(event, tag) delivers the event to each method whose tag is equal and whose parameter type
 * accepts the event. Delivery is always posted to the main thread, as the library's MAIN mode does.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";
    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        // 从子类向父类查找，被子类重写的方法只登记一次
        List<String> seen = new ArrayList<>();
        Class<?> c = subscriber.getClass();
        while (c != null && !c.getName().startsWith("java.") && !c.getName().startsWith("android.")) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                Class<?>[] params = m.getParameterTypes();
                if (annotation == null || params.length != 1) {
                    continue;
                }
                if (!Modifier.isPrivate(m.getModifiers())) {
                    String key = m.getName() + "(" + params[0].getName() + ")";
                    if (seen.contains(key)) {
                        continue;
                    }
                    seen.add(key);
                }
                m.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, m, annotation.tag(), box(params[0])));
            }
            c = c.getSuperclass();
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            if (s.subscriber == subscriber) {
                mSubscriptions.remove(s);
            }
        }
    }

    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        String t = tag == null ? DEFAULT_TAG : tag;
        Handler handler = new Handler(Looper.getMainLooper());
        for (final Subscription s : mSubscriptions) {
            if (!s.tag.equals(t) || !s.type.isInstance(event)) {
                continue;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // 投递前已注销的不再回调
                    if (!mSubscriptions.contains(s)) {
                        return;
                    }
                    try {
                        s.method.invoke(s.subscriber, event);
                    } catch (InvocationTargetException e) {
                        // like the library: a failing subscriber is logged, not rethrown
                        Log.e(TAG, "subscriber " + s.method + " failed", e.getCause());
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "subscriber " + s.method + " failed", e);
                    }
                }
            });
        }
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        return Character.class;
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        final Class<?> type;

        Subscription(Object subscriber, Method method, String tag, Class<?> type) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.type = type;
        }
    }
}
