/*
 * Declares an empty callback interface that asks nothing of the classes that implement it.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Callbacks;

public interface ChatBubbleCallback {
}
