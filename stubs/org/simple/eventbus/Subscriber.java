// Stand-in for org.simple.eventbus.Subscriber (AndroidEventBus), written from the app's callers.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method that receives the events posted with the same tag.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscriber {
    /**
     * Unlike the library, no mode(): no POST or ASYNC delivery.
     */
    String tag() default EventBus.DEFAULT_TAG;
}
