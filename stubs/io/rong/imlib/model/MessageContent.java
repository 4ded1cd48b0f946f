// Stand-in for RongCloud IMLib's MessageContent (the chat SDK can't be had), written from the app's callers:
// a message's body, kept as the JSON it travels as; each type reads and writes its own keys.
package io.rong.imlib.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public abstract class MessageContent {
    protected JSONObject json;

    protected MessageContent() {
        json = new JSONObject();
    }

    /** The body as it came over the wire (JSON); anything else gives an empty body. */
    protected MessageContent(byte[] data) {
        try {
            json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    /**
     * Concrete here, writing the kept JSON; in IMLib encode is abstract and each type writes its
     * own.
     */
    public byte[] encode() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void setExtra(String extra) {
        put("extra", extra);
    }

    protected String get(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    protected void put(String key, Object value) {
        try {
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
