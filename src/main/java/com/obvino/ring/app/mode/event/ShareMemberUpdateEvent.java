/*
 * Empty event type with no fields; any meaning comes from the type alone.
 */
package com.obvino.ring.app.mode.event;

public class ShareMemberUpdateEvent {
}
