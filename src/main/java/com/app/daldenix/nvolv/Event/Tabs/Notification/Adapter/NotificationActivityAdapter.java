/*
 * Binds a list of notification records to list rows and opens a screen when a row is tapped.
 * getView reuses row views through a ViewHolder, then branches on the record's type string: server
 * push, session alarm, message, session poll or event poll. Each branch picks an icon, greys or
 * highlights the row by read state, and installs a click listener. That listener reads the row
 * position from the item's tag, marks the alert read in most branches and starts a detail,
 * schedule, inbox or survey activity. Start dates are parsed by stringToDate and shown as a long
 * date plus a 12-hour time built by getTime.
 */
package com.app.daldenix.nvolv.Event.Tabs.Notification.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.MessagesInboxActivity;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Activity.NotificationDetail;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Constants.NotificationConstants;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Model.NotificationModel;
import com.app.daldenix.nvolv.Event.Tabs.Notification.Utils.NotificationsUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Activity.V2.ScheduleDetail;
import com.app.daldenix.nvolv.Event.Tabs.Program.Model.V2.ActivityListAdapterModel;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ProgramUtils;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataActivities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NotificationActivityAdapter extends BaseAdapter {
	public Context context;
	/**
	 * The constructor replaces this default with the theme popup colour; when rows are styled, a
	 * null or empty value falls back to the pop_color resource.
	 */
	private String popColor = "#F77143";
	/**
	 * Holds the last IntelligentScheduler result from a session poll click: true routes to the
	 * poll survey, false to the session's schedule detail.
	 */
	private boolean isALiveSession = true;
	private ArrayList<NotificationModel> notificationModel;
	/**
	 * Fetched once at construction and passed to setIsRead on clicks, while the session lookups
	 * fetch event data again at click time.
	 */
	private EventData eventData;
	/**
	 * Shared across calls: getView reassigns it for every row, so it refers to the row bound most
	 * recently.
	 */
	ViewHolder holder = null;

	public NotificationActivityAdapter(Context context, ArrayList<NotificationModel> notificationModel) {
		this.context = context;
		this.notificationModel = notificationModel;
		// Color.parseColor is later applied to this value, so any non-empty theme value must be a
		// colour string it accepts.
		this.popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
		this.eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
	}

	@Override
	public int getCount() {
		return notificationModel.size();
	}

	@Override
	public NotificationModel getItem(int position) {
		return notificationModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the index of the first equal element, so for duplicate entries the id is
		// the first equal entry's index rather than position.
		return notificationModel.indexOf(notificationModel.get(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only a fresh view is inflated and has its children looked up; a recycled view already
		// carries its holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.notification_list_row_item, null, false);
			holder = new ViewHolder();

			holder.alert_date_time = (TextView) convertView.findViewById(R.id.alert_date_time);

			holder.alert_icon = (ImageView) convertView.findViewById(R.id.alert_icon);

			holder.description = (TextView) convertView.findViewById(R.id.description);

			holder.detail_button = (LinearLayout) convertView.findViewById(R.id.detail_button);

			holder.item = (RelativeLayout) convertView.findViewById(R.id.item);

			convertView.setTag(holder);

		}

		// Reads the holder for both fresh and recycled views; a recycled view still shows its
		// previous row's text, icon and listener until the branch below sets them.
		holder = (ViewHolder) convertView.getTag();
		NotificationModel rowItem = notificationModel.get(position);
		// A null entry leaves the view as it is and returns it.
		if (rowItem != null) {
			String type = rowItem.getType();

			// stringToDate returns null when parsing fails, and such a row then shows no date. A
			// start date should therefore match "yyyy-MM-dd HH:mm:ss".
			Date date = stringToDate(rowItem.getAlert().getStartDate(), type);

			// The long date comes from sdf, while the time is formatted by sdftime as a 24-hour
			// string and then rewritten by getTime, so 14:05 local time shows as 2:05 pm.
			SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy");

			SimpleDateFormat sdftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			sdf.setTimeZone(TimeZone.getDefault());

			sdftime.setTimeZone(TimeZone.getDefault());

			String dateAndTime = date == null ? "" : sdf.format(date) + ": " + getTime(sdftime.format(date));

			holder.alert_date_time.setText(dateAndTime);
			holder.alert_date_time.setTypeface(FontUtils.khulaRegularFont(context));

			// Types are compared case-insensitively; a type matching no branch gets only its date
			// text set.
			if (type.equalsIgnoreCase(EventConstants.SERVER_PUSH_NOTIFICATION)) {
				// Read rows use the grey unselected colour and regular font, unread rows the theme
				// colour and bold font; only this branch also colours the date text.
				if (rowItem.isRead()) {
					holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.unselected_icon_color));
					holder.alert_date_time.setTextColor(
							context.getResources().getColor(R.color.unselected_icon_color));
					holder.description.setTypeface(FontUtils.khulaRegularFont(context));

				} else {
					if (popColor != null && !popColor.equalsIgnoreCase("")) {
						holder.alert_icon.setColorFilter(Color.parseColor(popColor));
						holder.alert_date_time.setTextColor(Color.parseColor(popColor));
					} else {
						holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.pop_color));
						holder.alert_date_time.setTextColor(context.getResources().getColor(R.color.pop_color));
					}

					holder.alert_date_time.setTypeface(FontUtils.khulaBoldFont(context));
					holder.description.setTypeface(FontUtils.khulaBoldFont(context));
				}
				holder.alert_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_alert_active));
				holder.detail_button.setVisibility(View.INVISIBLE);
				holder.description.setText(rowItem.getAlert().getTitle());
				// The position is stored on the view so the listener reads the row the view shows
				// at click time instead of a captured value.
				holder.item.setTag(position);
				holder.detail_button.setVisibility(View.VISIBLE);
				holder.item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();

						NotificationModel rowItem = notificationModel.get(position);

						// A null entry starts no activity.
						if (rowItem != null) {
							Intent i = new Intent(context, NotificationDetail.class);

							// The detail screen receives the alert's summary and title, its read
							// flag as the string true or false, the same formatted date as the
							// row, and the link type and id.
							i.putExtra("description", rowItem.getAlert().getSummary());

							i.putExtra("alertTitle", rowItem.getAlert().getTitle());

							// The flag comes from the alert itself, not from rowItem.isRead() used
							// for the row styling.
							if (rowItem.getAlert().isRead()) {
								i.putExtra("isRead", "true");
							} else {
								i.putExtra("isRead", "false");
							}

							Date date = stringToDate(rowItem.getAlert().getStartDate(), rowItem.getType());

							SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy");

							SimpleDateFormat sdftime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

							sdf.setTimeZone(TimeZone.getDefault());

							sdftime.setTimeZone(TimeZone.getDefault());

							String dateAndTime = date == null ? "" : sdf.format(date) + ": " + getTime(sdftime.format(date));

							i.putExtra("type", NotificationConstants.pushNotifications);

							i.putExtra("dateAndTime", dateAndTime);

							i.putExtra("linkType", rowItem.getAlert().getLinkType());

							i.putExtra("linkId", rowItem.getAlert().getLinkId());
							context.startActivity(i);
						}

						// The alert is marked read by its id only after the detail activity has
						// been started.
						NotificationsUtils.setIsRead(context, eventData, rowItem.getAlert().getId());
					}
				});
			} else if (type.equalsIgnoreCase(EventConstants.LOCAL_SESSION_ALARM)) {

				if (rowItem.isRead()) {
					holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.unselected_icon_color));
					holder.description.setTypeface(FontUtils.khulaRegularFont(context));
				} else {
					if (popColor != null && !popColor.equalsIgnoreCase("")) {
						holder.alert_icon.setColorFilter(Color.parseColor(popColor));
					} else {
						holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.pop_color));
					}

					holder.description.setTypeface(FontUtils.khulaBoldFont(context));
				}

				holder.alert_icon.setImageDrawable(
						context.getResources().getDrawable(R.drawable.ic_btn_calendar_add));

				holder.detail_button.setVisibility(View.VISIBLE);

				holder.description.setText(rowItem.getAlert().getDescription());

				holder.description.setMaxLines(3);

				holder.item.setTag(position);

				holder.item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();

						NotificationModel rowItem = notificationModel.get(position);

						// Marked read before the lookup; getSession is then called with the alert
						// id and the id of event data fetched at click time.
						NotificationsUtils.setIsRead(context, eventData, rowItem.getAlert().getId());

						// Shadows the field with event data read at click time.
						EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

						EventDataActivities activity = ProgramUtils.getSession(context, rowItem.getAlert().getId(), eventData
								.getId());

						ActivityListAdapterModel activityListAdapterModel = NotificationsUtils.getActivityListAdapterModel(activity);

						// The model is stored on AppController before the schedule screen starts,
						// and the intent carries only the session id, or an empty string when the
						// model, its activity or its id is null.
						AppController.setCurrentActivityModel(activityListAdapterModel);
						Intent i = new Intent(context, ScheduleDetail.class);

						// If the session id from the adapter is not null then
						// send the session id to the session detail screen
						// intent
						if (activityListAdapterModel != null
								&& activityListAdapterModel.getEventDataActivities() != null
								&& activityListAdapterModel.getEventDataActivities().getId() != null) {
							i.putExtra("sessionId", activityListAdapterModel.getEventDataActivities().getId());
						} else {
							i.putExtra("sessionId", "");
						}

						context.startActivity(i);
					}
				});

			} else if (type.equalsIgnoreCase(EventConstants.LOCAL_MESSAGE_NOTIFICATION)) {
				if (rowItem.isRead()) {
					holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.unselected_icon_color));
					holder.description.setTypeface(FontUtils.khulaRegularFont(context));
				} else {
					if (popColor != null && !popColor.equalsIgnoreCase("")) {
						holder.alert_icon.setColorFilter(Color.parseColor(popColor));
					} else {
						holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.pop_color));
					}

					holder.description.setTypeface(FontUtils.khulaBoldFont(context));
				}

				// Message rows open the inbox and, unlike the other types, are not marked read on
				// click.
				holder.alert_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_responses_active));

				holder.description.setText(rowItem.getAlert().getDescription());

				holder.item.setTag(position);

				holder.item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(context, MessagesInboxActivity.class);
						context.startActivity(intent);

					}
				});
			} else if (type.equalsIgnoreCase(EventConstants.LOCAL_SESSION_POLL_ALARM)) {

				if (rowItem.isRead()) {
					holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.unselected_icon_color));
					holder.description.setTypeface(FontUtils.khulaRegularFont(context));
				} else {
					if (popColor != null && !popColor.equalsIgnoreCase("")) {
						holder.alert_icon.setColorFilter(Color.parseColor(popColor));
					} else {
						holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.pop_color));
					}

					holder.description.setTypeface(FontUtils.khulaBoldFont(context));
				}

				holder.alert_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_signal_bars));

				holder.detail_button.setVisibility(View.VISIBLE);

				holder.description.setText(rowItem.getAlert().getDescription());

				holder.description.setMaxLines(3);

				holder.item.setTag(position);

				holder.item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();

						NotificationModel rowItem = notificationModel.get(position);

						NotificationsUtils.setIsRead(context, eventData, rowItem.getAlert().getId());

						EventData eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();

						// The poll's session is found by the alert's link id; when none is found
						// the click only marks the alert read.
						EventDataActivities activity = ScheduleDetailUtils.getActivity(context, eventData,
								 rowItem.getAlert().getLinkId());
						if (activity != null && !activity.equals("")) {
							// The scheduler's answer is kept in isALiveSession: false opens the
							// session's schedule detail, true opens the poll survey.
							isALiveSession = IntelligentScheduler.intelligentScheduler(context, activity);

							if (!isALiveSession) {
								ActivityListAdapterModel activityListAdapterModel = NotificationsUtils.getActivityListAdapterModel(activity);

								AppController.setCurrentActivityModel(activityListAdapterModel);
								Intent i = new Intent(context, ScheduleDetail.class);

								// If the session id from the adapter is not
								// null then send the session id to the session
								// detail
								// screen intent
								if (activityListAdapterModel != null
										&& activityListAdapterModel.getEventDataActivities() != null
										&& activityListAdapterModel.getEventDataActivities().getId() != null) {
									i.putExtra("sessionId",
											activityListAdapterModel.getEventDataActivities().getId());
								} else {
									i.putExtra("sessionId", "");
								}
								context.startActivity(i);
							} else {

								// The survey gets the alert id as question id, the link id
								// converted to a string as session id, and the link type as
								// session title.
								Intent myIntent = new Intent(context, SurveyActivity.class);
								myIntent.putExtra("alertNotification", "alertNotification");
								myIntent.putExtra("questionId", rowItem.getAlert().getId());
								myIntent.putExtra("sessionId", "" + rowItem.getAlert().getLinkId());
								myIntent.putExtra("sessionTitle", rowItem.getAlert().getLinkType());
								myIntent.putExtra("feedbackType", EventConstants.POLL);
								context.startActivity(myIntent);

							}
						}
					}
				});

			} else if (type.equalsIgnoreCase(EventConstants.LOCAL_EVENT_POLL_ALARM)) {

				if (rowItem.isRead()) {
					holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.unselected_icon_color));
					holder.description.setTypeface(FontUtils.khulaRegularFont(context));
				} else {
					if (popColor != null && !popColor.equalsIgnoreCase("")) {
						holder.alert_icon.setColorFilter(Color.parseColor(popColor));
					} else {
						holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.pop_color));
					}
					holder.description.setTypeface(FontUtils.khulaBoldFont(context));
				}

				holder.alert_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_signal_bars));

				holder.detail_button.setVisibility(View.VISIBLE);

				holder.description.setText(rowItem.getAlert().getDescription());

				holder.description.setMaxLines(3);

				holder.item.setTag(position);

				holder.item.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = (Integer) v.getTag();

						NotificationModel rowItem = notificationModel.get(position);

						// Event polls skip any session lookup and open the survey directly.
						NotificationsUtils.setIsRead(context, eventData, rowItem.getAlert().getId());

						// Alert fields carry the poll data here: link id as event id, summary as
						// status, title as isAttempt, link type as EventPollType and description
						// as question title.
						Intent myIntent = new Intent(context, SurveyActivity.class);
						myIntent.putExtra("alertNotification", "alertNotification");
						myIntent.putExtra("questionId", rowItem.getAlert().getId());
						myIntent.putExtra("feedbackType", EventConstants.POLL);
						myIntent.putExtra("eventId",rowItem.getAlert().getLinkId());
						myIntent.putExtra("pollType", EventConstants.EVENT_POLL);
						myIntent.putExtra("status" ,rowItem.getAlert().getSummary());
						myIntent.putExtra("isAttempt",rowItem.getAlert().getTitle());
						myIntent.putExtra("EventPollType",rowItem.getAlert().getLinkType());
						myIntent.putExtra("questionTitle",rowItem.getAlert().getDescription());
						context.startActivity(myIntent);
					}
				});

			}
		}

		return convertView;
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows need no findViewById calls.
	 */
	public class ViewHolder {
		TextView alert_date_time, description;
		ImageView alert_icon;
		LinearLayout detail_button;
		RelativeLayout item;

	}

	/**
	 * Converting string to date
	 * 
	 * @param date
	 * @return
	 */
	public Date stringToDate(String date, String type) {

		Date d = null;

		// Any Z becomes -0; parse(String) stops once the pattern's fields are read, so text after
		// the seconds, including this replacement, is ignored.
		String s = date.replace("Z", "-0");

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Push notification times are read as UTC and then shown in the device zone; other types
		// are read in the device zone and so display unchanged.
		if (type.equalsIgnoreCase(EventConstants.SERVER_PUSH_NOTIFICATION)) {

			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		// A parse failure is only logged, and null is returned.
		try {

			d = sdf.parse(s);

		} catch (ParseException e) {

			e.printStackTrace();
		}

		return d;
	}

	/**
	 * Getting Time
	 * 
	 * @param time
	 * @return
	 */
	private String getTime(String time) {

		// Expects a yyyy-MM-dd HH:mm:ss string; null or empty input returns an empty string.
		String start_time[] = null;

		if (time != null && !time.equals("")) {

			start_time = time.split(" ");

		}
		String s_time = "";

		String s = "";

		if (start_time != null && !start_time.equals("")) {

			// The hour and minutes come from the part after the space; seconds are dropped.
			String s_t_hour[] = start_time[1].split(":");

			String formatted_start_time = time_slot_am_pm(s_t_hour[0]);

			// Hours 0 and 12 both show as 12, so 00:30 gives 12:30 am and 12:15 gives 12:15 pm,
			// while 14:05 gives 2:05 pm.
			if (Integer.parseInt(s_t_hour[0]) % 12 == 0) {

				s_time = 12 + ":" + s_t_hour[1] + " " + formatted_start_time;

				s = 12 + ":00" + formatted_start_time;

			} else {

				s_time = (Integer.parseInt(s_t_hour[0]) % 12 + ":" + s_t_hour[1] + " " + formatted_start_time);

				s = (Integer.parseInt(s_t_hour[0]) % 12 + ":" + "00" + formatted_start_time);

			}
		}
		return s_time;
	}

	/**
	 * Am/pm for slots
	 * 
	 * @param time
	 * @return
	 */
	public String time_slot_am_pm(String time) {

		String am_pm;

		// Hours below 12 are am and all others pm; a non-numeric hour makes Integer.parseInt throw
		// NumberFormatException.
		if (Integer.parseInt(time) < 12) {

			am_pm = "am";

		} else {

			am_pm = "pm";

		}

		return am_pm;
	}

	/**
	 * Reads a T-separated date and time as UTC and returns it in the device zone as day/month/year
	 * with a 12-hour time and an AM/PM marker.
	 */
	private String getDate(String dateString) {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date value = null;
		try {

			value = formatter.parse(dateString);

		} catch (ParseException e) {

			e.printStackTrace();
		}

		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy hh:mmaa");

		dateFormatter.setTimeZone(TimeZone.getDefault());

		return dateFormatter.format(value);
	}

	/**
	 * Marks an unread row read by the position in the clicked view's tag, then greys the icon of
	 * the shared holder, which is the row bound most recently; any exception is logged and
	 * swallowed.
	 */
	private View.OnClickListener EMPTY_NOTIFICATION_LISTENER = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			try {

				int pos = (Integer) v.getTag();

				NotificationModel rowItem = notificationModel.get(pos);

				if (rowItem != null && !rowItem.isRead()) {
					NotificationsUtils.setIsRead(context, eventData, rowItem.getAlert().getId());
				}

				holder.alert_icon.setColorFilter(context.getResources().getColor(R.color.unselected_icon_color));

			} catch (Exception e) {

				e.printStackTrace();

			}

		}
	};

}
