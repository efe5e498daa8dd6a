/*
 * Groups a subset of the screen settings types in package-private fields with no accessors, so
 * only code in this package or reflection can reach them.
 */
package com.daldenix.model.eventdata;

public class EventDataScreensConfig {
	EvntScreenConfigProgram program;
	EventDataScreenConfigExpo expo;
	EventScreenConfigPersonals PERSONNEL;
	EvntScreenConfigRes RESOURCES;
	EventConfigScreenFeedback WEBLINK_Feedback;
	EventConfigScreenGoogle WEBLINK_Google;
	EventConfigScreenYahoo WEBLINK_Yahoo;
	EventConfigScreenFeedback WEBLINK_Strategic_plan_Survey;
	EventConfigScreenFeedback WEBLINK_Conf_Eval_Survey;
}
