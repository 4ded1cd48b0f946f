// Stand-in for RongCloud IMLib's io.rong.imlib.MessageTag (the chat SDK can't be had), written from the app's callers:
// the object name a message type is known by on the wire.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * Only value() here, unlike IMLib's MessageTag, which also has flag().
     */
    String value();
}
