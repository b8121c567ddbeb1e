/*
 * Stand-in for the app maker's own framework (com.elt.framework), which no registry serves:
 * written from the app's calls alone, with only the members it uses.
 */
package com.elt.framework.uitls;

/** The event type that screens receive in onEventComming; the app posts none. */
public class EventCenter {
}
