/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Callbacks.v2;

public interface ScheduleFragmentCommunication {
}
