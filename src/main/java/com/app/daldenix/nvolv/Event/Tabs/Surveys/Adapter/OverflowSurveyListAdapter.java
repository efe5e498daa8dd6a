/*
 * Binds a flat list of survey and poll rows into a RecyclerView. Each row is either a section
 * header or a clickable questionnaire entry, and belongs to a "new" or a "completed" group. The
 * constructor caches the theme popup colour and the shared event data. onBindViewHolder then picks
 * a branch from the row's new, completed, header and feed-type flags and sets the visibility,
 * text, font and icon tint of each view for that branch. Each entry's click listener asks
 * IntelligentScheduler for a timing status and, from that status and whether the row has a
 * session, opens SurveyActivity, SurveyResultActivity or SurveyConcludedScreen, or shows a
 * snackbar.
 */
package com.app.daldenix.nvolv.Event.Tabs.Surveys.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.App.Utils.v2.IntelligentScheduler;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Program.Utils.ScheduleDetailUtils;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyConcludedScreen;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Activity.SurveyResultActivity;
import com.app.daldenix.nvolv.Event.Tabs.Surveys.Model.SurveyOverFlowModels;
import com.app.daldenix.nvolv.Event.Utils.NVOLVSnackBar;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventData;

import java.util.ArrayList;

/**
 * All rows use one inflated layout. Header rows and entry rows differ only in which child views a
 * bind makes visible. Holders are recycled between both kinds, so each branch sets the visibility
 * of the views it depends on.
 */
public class OverflowSurveyListAdapter extends RecyclerView.Adapter<OverflowSurveyListAdapter.MyViewHolder> {

    /**
     * Context for resources, fonts, snackbars and every startActivity call made from the click
     * listeners.
     */
    private Context context;
    /**
     * Backing list, held by reference and not copied. getItemCount and getItemAt read it directly,
     * so a caller that changes it must notify the adapter before the next layout.
     */
    private ArrayList<SurveyOverFlowModels> surveyOverFlowModelses;
    /**
     * popColor starts as "#F77143", but the constructor replaces it with the themed colour, which
     * can be null or empty; the bind code checks for that before each parse. size is shared by all
     * binds. It holds the question-count text and is rewritten just before each entry appends it
     * to its title.
     */
    private String popColor = "#F77143", size = "0";
    private String sessionName;
    /**
     * Read once at construction and left null when the data manager or its event data is not
     * available. The completed-row lookups and several click paths read its id.
     */
    private EventData eventData;

    /**
     * The theme colour and the event data are read eagerly here, so both reflect the state at
     * construction time, not at bind time.
     */
    public OverflowSurveyListAdapter(Context context, ArrayList<SurveyOverFlowModels> surveyOverFlowModelses, String sessionName) {


        this.context = context;
        this.surveyOverFlowModelses = surveyOverFlowModelses;
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
        this.sessionName = sessionName;
        // The two-level check leaves eventData null, instead of throwing, when either the manager
        // or its event data is missing.
        if (DALDENIXDataManager.getDALDENIXManager() != null && DALDENIXDataManager.getDALDENIXManager().getEventData() != null) {
            eventData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        }
    }

    /**
     * Headers and entries share this layout. attachToRoot is false because RecyclerView attaches
     * the view itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.overflow_survey_list_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // getItemAt throws IndexOutOfBoundsException for a position outside the list. A null entry
        // is skipped below, which leaves the recycled views exactly as the previous bind set them.
        final SurveyOverFlowModels rowItem = getItemAt(position);
        if (rowItem != null) {
            // A row that is neither new nor completed falls through every branch and gets no
            // binding.
            if (rowItem.isNew()) {
                // New-section header. The label comes from the event's localised strings by key
                // and falls back to the built-in constant when the lookup returns null or an empty
                // string.
                if (rowItem.isHeader()) {
                    if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.SURVEY)) {

                        String headerTitle = TextUtils.getEventStringsFromKey(EventConstants.SURVEY_LISTING_NEW_SECTION);

                        if (headerTitle != null && !headerTitle.isEmpty()) {
                            holder.header.setText(headerTitle);
                        } else {
                            holder.header.setText(EventConstants.SURVEY_LISTING_NEW_SECTION_VAL);
                        }
                    } else if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.POLL)) {

                        String headerTitle = TextUtils.getEventStringsFromKey(EventConstants.POLL_LISTING_NEW_SECTION);

                        if (headerTitle != null && !headerTitle.isEmpty()) {
                            holder.header.setText(headerTitle);
                        } else {
                            holder.header.setText(EventConstants.POLL_LISTING_NEW_SECTION_VAL);
                        }
                    } else {

                        // Feed types other than survey and poll get a fixed English label.
                        holder.header.setText("NEW");
                    }

                    // The header bind hides every entry view, including the icon and the
                    // separator, so a holder recycled from an entry row doesn't keep showing them.
                    holder.header.setTypeface(FontUtils.khulaBoldFont(context));
                    holder.header.setVisibility(View.VISIBLE);
                    holder.survey_name_container.setVisibility(View.GONE);
                    holder.session_name.setVisibility(View.GONE);
                    holder.arrow_right.setVisibility(View.GONE);
                    holder.survey_icon.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                } else {

                    // The entry bind shows again the views a header bind hid, and hides the header
                    // text.
                    holder.header.setVisibility(View.GONE);
                    holder.survey_name_container.setVisibility(View.VISIBLE);
                    holder.session_name.setVisibility(View.VISIBLE);
                    holder.arrow_right.setVisibility(View.VISIBLE);
                    holder.header.setVisibility(View.GONE);
                    holder.survey_icon.setVisibility(View.VISIBLE);
                    holder.separator.setVisibility(View.VISIBLE);

                    // Below Code Used To Apply Color Filter To the Icon
                    if (popColor != null && !popColor.equalsIgnoreCase("")) {

                        // The bar icon is tinted with SRC_ATOP. The theme colour replaces the
                        // drawable's own colours where the drawable is opaque, and its transparent
                        // areas stay clear.
                        Drawable poll_survey_icon_drawable = context.getResources().getDrawable(R.drawable.ic_signal_bars);

                        if (popColor != null && !popColor.equalsIgnoreCase("")) {

                            // Color.parseColor throws IllegalArgumentException if popColor is not
                            // a colour string it recognises, such as "#F77143".
                            int colorARGB = Color.parseColor(popColor);

                            poll_survey_icon_drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
                            holder.survey_icon.setImageDrawable(poll_survey_icon_drawable);
                        }
                    }
                    // If we want to show total number of surveys in Bracket
                    if(rowItem.getEventDataQuestionnaires() != null && rowItem.getEventDataQuestionnaires().getQuestions() != null) {
                        // New entries always show zero answered. For example, a questionnaire with
                        // 5 questions gives the suffix " 0/5". When the question list is null,
                        // size keeps whatever text the previous bind left in the field.
                        size = " 0/" + rowItem.getEventDataQuestionnaires().getQuestions().size();
                    }

                    // The suffix gets a colour span that starts at the title's length. For the
                    // title "Feedback" (8 chars) and the suffix " 0/5" (4 chars), the span covers
                    // indices 8 to 12, which is exactly the appended text.
                    if (rowItem.getEventDataQuestionnaires().getTitle() != null) {
                        Spannable s = new SpannableString(rowItem.getEventDataQuestionnaires().getTitle() + size);
                        int start = rowItem.getEventDataQuestionnaires().getTitle().length();
                        int end = start + size.length();
                        if (popColor != null && !popColor.equalsIgnoreCase(""))
                            s.setSpan(new ForegroundColorSpan(Color.parseColor(popColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.survey_name.setText(s);
                    }

                    holder.survey_name.setTypeface(FontUtils.khulaRegularFont(context));

                    // Without a session, the line is made INVISIBLE rather than GONE, so it still
                    // takes its space and the entry keeps its height.
                    if (rowItem.getSession() != null) {

                        holder.session_name.setText(rowItem.getSession().getName());
                    } else {
                        holder.session_name.setVisibility(View.INVISIBLE);
                    }
                    holder.session_name.setTypeface(FontUtils.khulaRegularFont(context));

                    // The separate count view stays hidden for new entries. The count appears only
                    // inside the title.
                    holder.total_surveys.setVisibility(View.GONE);

                    // The row model is stored as the view's tag and read back in onClick. The
                    // listener also captures rowItem. Both refer to the same object, because tag
                    // and listener are replaced together on each bind.
                    holder.survey_item.setTag(rowItem);

                    holder.survey_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            SurveyOverFlowModels question = (SurveyOverFlowModels) v.getTag();
                            String status = null;
                            // Without a session, the status comes from the questionnaire's own
                            // start and end dates. With a session, it comes from the session in
                            // the else branch.
                            if (rowItem.getSession() == null) {
                                status = IntelligentScheduler.intelligentSchedulerForEventPolls(context, question.getEventDataQuestionnaires().getStartDate(), question.getEventDataQuestionnaires().getEndDate());

                                // INPROGRESS opens the answer screen with isAttempt "no". AFTER
                                // shows a not-started snackbar. TIMEAGO still opens the screen,
                                // marked TIMEAGO. Any other status, including null, does nothing
                                // on click.
                                if (status != null && status.equalsIgnoreCase("INPROGRESS")) {

                                    Intent intent = new Intent(context, SurveyActivity.class);
                                    intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                    intent.putExtra("EventPollType", question.getEventDataQuestionnaires().getEventPollType());
                                    intent.putExtra("status", "INPROGRESS");
                                    intent.putExtra("isAttempt", "no");
                                    intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                    intent.putExtra("feedbackType", question.getFeedType());
                                    intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                    context.startActivity(intent);
                                } else if (status != null && status.equalsIgnoreCase("AFTER")) {

                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor, "Please wait! Event Poll is not started Yet...");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                } else if (status != null && status.equalsIgnoreCase("TIMEAGO")) {

                                    // Unlike the INPROGRESS intent, this one also carries eventId
                                    // from the cached event data.
                                    Intent intent = new Intent(context, SurveyActivity.class);
                                    intent.putExtra("eventId", eventData.getId());
                                    intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                    intent.putExtra("isAttempt", "no");
                                    intent.putExtra("status", "TIMEAGO");
                                    intent.putExtra("EventPollType", question.getEventDataQuestionnaires().getEventPollType());
                                    intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                    intent.putExtra("feedbackType", question.getFeedType());
                                    intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                    context.startActivity(intent);
                                }
                            } else {

                                // Session rows are timed by the session's schedule, not the
                                // questionnaire's dates.
                                status = IntelligentScheduler.intelligentSchedulerForPollsAndSurveys(context, rowItem.getSession());

                                // && binds tighter than ||. The screen therefore opens for
                                // INPROGRESS with any feed type, or for TIMEAGO when the feed type
                                // is survey. Session surveys can still be answered after the
                                // session, while other feed types in that state fall to the ended
                                // snackbar below.
                                if (status != null && status.equalsIgnoreCase("INPROGRESS") || ((question.getFeedType().equalsIgnoreCase(EventConstants.SURVEY) && status != null && status.equalsIgnoreCase("TIMEAGO")))) {

                                    Intent intent = new Intent(context, SurveyActivity.class);
                                    intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                    intent.putExtra("sessionId", rowItem.getSession().getId());
                                    intent.putExtra("sessionTitle", rowItem.getSession().getName());
                                    intent.putExtra("feedbackType", question.getFeedType());
                                    intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                    context.startActivity(intent);
                                } else if (status != null && status.equalsIgnoreCase("AFTER")) {

                                    // The message is set on the shared snackbar instance first,
                                    // then shown; each snackbar branch here keeps that order.
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor, "Please wait! Event Poll is not started Yet...");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                } else if (status != null && status.equalsIgnoreCase("TIMEAGO")) {

                                    // Reached only for non-survey feed types, because a survey
                                    // with TIMEAGO is taken by the first condition.
                                    NVOLVSnackBar.getNVOLVSnackBar().setCustomMessage(context, popColor, "Sorry! Event Poll is already ended...");
                                    NVOLVSnackBar.getNVOLVSnackBar().showSnackBar();
                                }
                            }
                        }
                    });
                }
            } else if (rowItem.isCompleted()) {

                // Completed rows follow the same header/entry split. The poll label here accepts
                // both POLL and EVENT_POLL feed types.
                if (rowItem.isHeader()) {

                    if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.SURVEY)) {

                        String headerTitle = TextUtils.getEventStringsFromKey(EventConstants.SURVEY_LISTING_COMPLETE_SECTION);

                        if (headerTitle != null && !headerTitle.isEmpty()) {
                            holder.header.setText(headerTitle);
                        } else {
                            holder.header.setText(EventConstants.SURVEY_LISTING_COMPLETE_SECTION_VAL);
                        }
                    } else if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.POLL) || rowItem.getFeedType().equalsIgnoreCase(EventConstants.EVENT_POLL)) {

                        String headerTitle = TextUtils.getEventStringsFromKey(EventConstants.POLL_LISTING_COMPLETE_SECTION);

                        if (headerTitle != null && !headerTitle.isEmpty()) {
                            holder.header.setText(headerTitle);
                        } else {
                            holder.header.setText(EventConstants.POLL_LISTING_COMPLETE_SECTION_VAL);
                        }
                    } else {

                        holder.header.setText("COMPLETED");
                    }

                    // This header bind hides the name container, session line, arrow and
                    // separator. It leaves the icon and the count view untouched.
                    holder.header.setTypeface(FontUtils.khulaBoldFont(context));
                    holder.header.setVisibility(View.VISIBLE);
                    holder.survey_name_container.setVisibility(View.GONE);
                    holder.session_name.setVisibility(View.GONE);
                    holder.arrow_right.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);

                } else {

                    // Completed entries split on feed type: surveys here, and every other feed
                    // type in the else branch below. The two branches bind identically and differ
                    // only in where a click on a session row leads.
                    if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.SURVEY)) {

                        holder.header.setVisibility(View.GONE);
                        holder.header.setVisibility(View.GONE);
                        holder.survey_name_container.setVisibility(View.VISIBLE);
                        holder.session_name.setVisibility(View.VISIBLE);
                        holder.arrow_right.setVisibility(View.VISIBLE);
                        holder.separator.setVisibility(View.VISIBLE);

                        // Below Code Used To Apply Color Filter To the Icon
                        if (popColor != null && !popColor.equalsIgnoreCase("")) {

                            // The icon is chosen by feed type: the event-poll drawable for
                            // EVENT_POLL, the bar drawable otherwise. Both get the same theme
                            // tint.
                            if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.EVENT_POLL)) {

                                Drawable poll_survey_icon_drawable = context.getResources().getDrawable(R.drawable.ic_event_poll);

                                if (popColor != null && !popColor.equalsIgnoreCase("")) {

                                    int colorARGB = Color.parseColor(popColor);

                                    poll_survey_icon_drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
                                    holder.survey_icon.setImageDrawable(poll_survey_icon_drawable);
                                }

                            } else {

                                Drawable poll_survey_icon_drawable = context.getResources().getDrawable(R.drawable.ic_signal_bars);

                                if (popColor != null && !popColor.equalsIgnoreCase("")) {

                                    int colorARGB = Color.parseColor(popColor);

                                    poll_survey_icon_drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
                                    holder.survey_icon.setImageDrawable(poll_survey_icon_drawable);
                                }

                            }
                        }

                        // The count view gets the theme colour, or the default orange when no
                        // theme colour is set. The view is hidden a few lines below, as for new
                        // entries.
                        if (popColor != null && !popColor.equalsIgnoreCase("")) {

                            holder.total_surveys.setTextColor(Color.parseColor(popColor));
                        } else {

                            holder.total_surveys.setTextColor(Color.parseColor("#F77143"));
                        }
                        holder.survey_name.setTypeface(FontUtils.khulaRegularFont(context));
                        holder.session_name.setTypeface(FontUtils.khulaRegularFont(context));

                        if(rowItem.getEventDataQuestionnaires() != null && rowItem.getEventDataQuestionnaires().getQuestions() != null) {
                            // Here size is just the question total, for example "4". It is used as
                            // the answered count when a completion check passes.
                            size = "" + rowItem.getEventDataQuestionnaires().getQuestions().size();
                        }

                        // attemptedAnswer is either "0" or the full total, so the count reflects
                        // whole-questionnaire completion, not per-question progress.
                        String attemptedAnswer = "0";

                        try {

                            // Three cases. With no session, an event-level lookup by event id and
                            // questionnaire id. With the POLL feed type, a lookup for that
                            // session. Anything else counts as fully answered.
                            if (rowItem.getSession() == null && rowItem.getEventDataQuestionnaires() != null) {

                                if (ScheduleDetailUtils.isEventPollCompleted(context, eventData.getId(), rowItem.getEventDataQuestionnaires().getId())) {
                                    attemptedAnswer = size;
                                } else {
                                    attemptedAnswer = "0";
                                }
                            } else if (rowItem.getFeedType().equals(EventConstants.POLL)) {

                                if (ScheduleDetailUtils.isPollCompleted(context, eventData, rowItem.getEventDataQuestionnaires().getId(), rowItem.getSession().getId())) {
                                    attemptedAnswer = size;
                                } else {
                                    attemptedAnswer = "0";
                                }
                            } else {
                                attemptedAnswer = size;
                            }
                        } catch (Exception e) {
                            // Any exception from the lookups, for example a null eventData, is
                            // printed. The exception skips the assignment, so attemptedAnswer
                            // stays "0".
                            e.printStackTrace();
                        } finally {
                            // finally writes the count even after an exception. For a 4-question
                            // questionnaire whose lookup failed, the text is "0/4".
                            holder.total_surveys.setText(attemptedAnswer+ "/" + size);
                        }
                        holder.total_surveys.setVisibility(View.GONE);

                        // If we want to show total number of surveys in Bracket
                        if(rowItem.getEventDataQuestionnaires() != null && rowItem.getEventDataQuestionnaires().getQuestions() != null) {
                            // The title suffix is rebuilt with the answered count. A completed
                            // 4-question questionnaire shows " 4/4" and an unanswered one shows "
                            // 0/4". size now holds this suffix, so the span below covers exactly
                            // it.
                            size = " " + attemptedAnswer + "/" + rowItem.getEventDataQuestionnaires().getQuestions().size();
                        }

                        if (rowItem.getEventDataQuestionnaires().getTitle() != null) {
                            Spannable s = new SpannableString(rowItem.getEventDataQuestionnaires().getTitle() + size);
                            int start = rowItem.getEventDataQuestionnaires().getTitle().length();
                            int end = start + size.length();
                            if (popColor != null && !popColor.equalsIgnoreCase(""))
                                s.setSpan(new ForegroundColorSpan(Color.parseColor(popColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.survey_name.setText(s);
                        }



                        // Rows without a session show "Answer Submitted" only when the event-level
                        // lookup reports completion. Otherwise the line is made invisible but
                        // keeps its space.
                        if (rowItem.getSession() != null) {

                            holder.session_name.setText(rowItem.getSession().getName());
                        } else {

                            if (ScheduleDetailUtils.isEventPollCompleted(context, eventData.getId(), rowItem.getEventDataQuestionnaires().getId())) {
                                holder.session_name.setText("Answer Submitted");
                            } else {
                                holder.session_name.setVisibility(View.INVISIBLE);
                            }
                        }

                        // Same tag-and-listener pairing as for new entries, replaced on every
                        // bind.
                        holder.survey_item.setTag(rowItem);

                        holder.survey_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SurveyOverFlowModels question = (SurveyOverFlowModels) v.getTag();
                                String status = null;

                                // Without a session, a click depends on the date window and on the
                                // poll type. PUBLIC polls open the results screen; any other type
                                // reopens the answer screen with isAttempt "yes".
                                if (rowItem.getSession() == null) {
                                    status = IntelligentScheduler.intelligentSchedulerForEventPolls(context, question.getEventDataQuestionnaires().getStartDate(), question.getEventDataQuestionnaires().getEndDate());

                                    if (status != null && status.equalsIgnoreCase("INPROGRESS")) {

                                        if (question.getEventDataQuestionnaires().getEventPollType().equalsIgnoreCase("PUBLIC")) {

                                            // The results screen is given questionnaireId and
                                            // feedtype. SurveyActivity is given questionId and
                                            // feedbackType. Each set of keys must match what its
                                            // receiving activity reads.
                                            Intent intent = new Intent(context, SurveyResultActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("questionnaireId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("feedtype", question.getFeedType());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            context.startActivity(intent);

                                        } else {

                                            Intent intent = new Intent(context, SurveyActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("status", "INPROGRESS");
                                            intent.putExtra("isAttempt", "yes");
                                            intent.putExtra("EventPollType", question.getEventDataQuestionnaires().getEventPollType());
                                            intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            intent.putExtra("feedbackType", question.getFeedType());
                                            context.startActivity(intent);
                                        }
                                    } else if (status != null && status.equalsIgnoreCase("TIMEAGO")) {

                                        // After the window (TIMEAGO), the same PUBLIC split
                                        // applies, with TIMEAGO passed to SurveyActivity. Statuses
                                        // other than INPROGRESS and TIMEAGO, including null, do
                                        // nothing.
                                        if (question.getEventDataQuestionnaires().getEventPollType().equalsIgnoreCase("PUBLIC")) {

                                            Intent intent = new Intent(context, SurveyResultActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("questionnaireId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("feedtype", question.getFeedType());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            context.startActivity(intent);
                                        } else {

                                            Intent intent = new Intent(context, SurveyActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("status", "TIMEAGO");
                                            intent.putExtra("isAttempt", "yes");
                                            intent.putExtra("EventPollType", question.getEventDataQuestionnaires().getEventPollType());
                                            intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            intent.putExtra("feedbackType", question.getFeedType());
                                            context.startActivity(intent);
                                        }
                                    }
                                } else {

                                    // A completed survey tied to a session always opens the
                                    // concluded screen, with no extras and no schedule check.
                                    Intent intent = new Intent(context, SurveyConcludedScreen.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    } else {

                        // Non-survey completed entries. The binding matches the survey branch
                        // above step by step, so a change to one usually belongs in both.
                        holder.header.setVisibility(View.GONE);
                        holder.header.setVisibility(View.GONE);
                        holder.survey_name_container.setVisibility(View.VISIBLE);
                        holder.session_name.setVisibility(View.VISIBLE);
                        holder.arrow_right.setVisibility(View.VISIBLE);
                        holder.separator.setVisibility(View.VISIBLE);
                        // Below Code Used To Apply Color Filter To the Icon
                        if (popColor != null && !popColor.equalsIgnoreCase("")) {

                            // Same feed-type choice of icon as the survey branch: the event-poll
                            // drawable for EVENT_POLL, the bar drawable for the rest.
                            if (rowItem.getFeedType().equalsIgnoreCase(EventConstants.EVENT_POLL)) {

                                Drawable poll_survey_icon_drawable = context.getResources().getDrawable(R.drawable.ic_event_poll);

                                if (popColor != null && !popColor.equalsIgnoreCase("")) {

                                    int colorARGB = Color.parseColor(popColor);

                                    poll_survey_icon_drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
                                    holder.survey_icon.setImageDrawable(poll_survey_icon_drawable);
                                }

                            } else {

                                Drawable poll_survey_icon_drawable = context.getResources().getDrawable(R.drawable.ic_signal_bars);

                                if (popColor != null && !popColor.equalsIgnoreCase("")) {

                                    int colorARGB = Color.parseColor(popColor);

                                    poll_survey_icon_drawable.setColorFilter(colorARGB, PorterDuff.Mode.SRC_ATOP);
                                    holder.survey_icon.setImageDrawable(poll_survey_icon_drawable);
                                }

                            }
                        }

                        // Theme colour or the default orange, as above. The view is hidden again a
                        // few lines down.
                        if (popColor != null && !popColor.equalsIgnoreCase("")) {

                            holder.total_surveys.setTextColor(Color.parseColor(popColor));
                        } else {

                            holder.total_surveys.setTextColor(Color.parseColor("#F77143"));
                        }
                        holder.survey_name.setTypeface(FontUtils.khulaRegularFont(context));
                        holder.session_name.setTypeface(FontUtils.khulaRegularFont(context));

                        if (rowItem.getEventDataQuestionnaires() != null && rowItem.getEventDataQuestionnaires().getQuestions() != null) {
                            // The plain total again, for example "3", before it becomes the
                            // answered count or is wrapped into the title suffix.
                            size = "" + rowItem.getEventDataQuestionnaires().getQuestions().size();
                        }

                        String attemptedAnswer = "0";

                        try {

                            // Same completion rules as for surveys: the event-level lookup without
                            // a session, the session lookup for POLL, and full credit otherwise.
                            if (rowItem.getSession() == null && rowItem.getEventDataQuestionnaires() != null) {

                                if (ScheduleDetailUtils.isEventPollCompleted(context, eventData.getId(), rowItem.getEventDataQuestionnaires().getId())) {
                                    attemptedAnswer = size;
                                } else {
                                    attemptedAnswer = "0";
                                }
                            } else if (rowItem.getFeedType().equals(EventConstants.POLL)) {

                                // isPollCompleted receives the whole event data object rather than
                                // its id, along with the questionnaire id and the session id.
                                if (ScheduleDetailUtils.isPollCompleted(context, eventData, rowItem.getEventDataQuestionnaires().getId(), rowItem.getSession().getId())) {
                                    attemptedAnswer = size;
                                } else {
                                    attemptedAnswer = "0";
                                }
                            } else {
                                attemptedAnswer = size;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // For example, a 3-question poll answered for its session gives "3/3".
                            // The view is hidden right after, so only the title suffix shows this
                            // count.
                            holder.total_surveys.setText(attemptedAnswer + "/" + size);
                        }
                        holder.total_surveys.setVisibility(View.GONE);

                        // If we want to show total number of surveys in Bracket
                        if(rowItem.getEventDataQuestionnaires() != null && rowItem.getEventDataQuestionnaires().getQuestions() != null) {
                            // The suffix is rebuilt as " answered/total", for example " 0/3", and
                            // the span below colours those characters.
                            size = " " + attemptedAnswer + "/" + rowItem.getEventDataQuestionnaires().getQuestions().size();
                        }

                        if (rowItem.getEventDataQuestionnaires().getTitle() != null) {
                            Spannable s = new SpannableString(rowItem.getEventDataQuestionnaires().getTitle() + size);
                            int start = rowItem.getEventDataQuestionnaires().getTitle().length();
                            int end = start + size.length();
                            if (popColor != null && !popColor.equalsIgnoreCase(""))
                                s.setSpan(new ForegroundColorSpan(Color.parseColor(popColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.survey_name.setText(s);
                        }

                        if (rowItem.getSession() != null) {

                            holder.session_name.setText(rowItem.getSession().getName());
                        } else {

                            // Same "Answer Submitted" rule as in the survey branch, driven by the
                            // event-level lookup.
                            if (ScheduleDetailUtils.isEventPollCompleted(context, eventData.getId(), rowItem.getEventDataQuestionnaires().getId())) {
                                holder.session_name.setText("Answer Submitted");
                            } else {
                                holder.session_name.setVisibility(View.INVISIBLE);
                            }
                        }

                        holder.survey_item.setTag(rowItem);

                        holder.survey_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SurveyOverFlowModels question = (SurveyOverFlowModels) v.getTag();
                                String status = null;
                                // Clicks without a session behave as in the survey branch: the
                                // date window and the PUBLIC check pick the results screen or the
                                // answer screen.
                                if (rowItem.getSession() == null) {

                                    status = IntelligentScheduler.intelligentSchedulerForEventPolls(context, question.getEventDataQuestionnaires().getStartDate(), question.getEventDataQuestionnaires().getEndDate());

                                    if (status != null && status.equalsIgnoreCase("INPROGRESS")) {

                                        if (question.getEventDataQuestionnaires().getEventPollType().equalsIgnoreCase("PUBLIC")) {

                                            Intent intent = new Intent(context, SurveyResultActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("questionnaireId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("feedtype", question.getFeedType());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            context.startActivity(intent);
                                        } else {

                                            Intent intent = new Intent(context, SurveyActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("status", "INPROGRESS");
                                            intent.putExtra("isAttempt", "yes");
                                            intent.putExtra("EventPollType", question.getEventDataQuestionnaires().getEventPollType());
                                            intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            intent.putExtra("feedbackType", question.getFeedType());
                                            context.startActivity(intent);
                                        }
                                    } else if (status != null && status.equalsIgnoreCase("TIMEAGO")) {

                                        if (question.getEventDataQuestionnaires().getEventPollType().equalsIgnoreCase("PUBLIC")) {

                                            Intent intent = new Intent(context, SurveyResultActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("questionnaireId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("feedtype", question.getFeedType());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            context.startActivity(intent);
                                        } else {

                                            Intent intent = new Intent(context, SurveyActivity.class);
                                            intent.putExtra("eventId", eventData.getId());
                                            intent.putExtra("pollType", EventConstants.EVENT_POLL);
                                            intent.putExtra("status", "TIMEAGO");
                                            intent.putExtra("isAttempt", "yes");
                                            intent.putExtra("EventPollType", question.getEventDataQuestionnaires().getEventPollType());
                                            intent.putExtra("questionId", question.getEventDataQuestionnaires().getId());
                                            intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                            intent.putExtra("feedbackType", question.getFeedType());
                                            context.startActivity(intent);
                                        }
                                    }
                                } else {

                                    // Session rows open the results screen directly, with no
                                    // schedule check, passing the session id as activityId.
                                    Intent intent = new Intent(context, SurveyResultActivity.class);
                                    intent.putExtra("eventId", eventData.getId());
                                    intent.putExtra("activityId", question.getSession().getId());
                                    intent.putExtra("questionnaireId", question.getEventDataQuestionnaires().getId());
                                    intent.putExtra("feedtype", question.getFeedType());
                                    intent.putExtra("questionTitle", question.getEventDataQuestionnaires().getTitle());
                                    context.startActivity(intent);
                                }
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Counts headers and entries alike, since both live in the same list.
     */
    @Override
    public int getItemCount() {
        // The list must be non-null. RecyclerView calls this to decide how many positions to bind.
        return surveyOverFlowModelses.size();
    }

    /**
     * Holds the child views looked up once per inflated layout, so binds reuse them instead of
     * searching the tree each time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * header and survey_name_container take turns: a bind shows the header for section rows
         * and the container for entries.
         */
        TextView survey_name, total_surveys, session_name, header;
        ImageView arrow_right, survey_icon;
        RelativeLayout survey_name_container, survey_item;
        View separator;


        /**
         * The casts assume the layout's ids are of these view types. A mismatch throws
         * ClassCastException when the holder is created.
         */
        public MyViewHolder(View view) {

            super(view);
            survey_name = (TextView) view.findViewById(R.id.survey_name);
            total_surveys = (TextView) view.findViewById(R.id.total_surveys);
            session_name = (TextView) view.findViewById(R.id.session_name);
            arrow_right = (ImageView) view.findViewById(R.id.arrow_right);
            survey_icon = (ImageView) view.findViewById(R.id.survey_icon);
            header = (TextView) view.findViewById(R.id.header);
            survey_name_container = (RelativeLayout) view.findViewById(R.id.survey_name_container);
            survey_item = (RelativeLayout) view.findViewById(R.id.survey_item);
            separator = view.findViewById(R.id.separator);
        }
    }

    /**
     * Positional access with no bounds check of its own. ArrayList.get throws for a position
     * outside the list, and a null element comes back as null.
     */
    private SurveyOverFlowModels getItemAt(int position) {
        return surveyOverFlowModelses.get(position);
    }
}
