/*
 * Builds a two-level rotating queue of sponsors' promotional messages and hands them out one at a
 * time in round-robin order. initialize turns each sponsor into an inner queue of
 * PromotionalMessagesModel entries, with display fields taken from the sponsor's attendee details
 * when present and from the sponsor itself otherwise. getCurrentMessage rotates both levels on
 * every call, so calls alternate between sponsors while each sponsor cycles through its own
 * messages.
 */
package com.app.daldenix.nvolv.Event.Tabs.Feed.utils.v2;

import android.support.annotation.NonNull;
import android.support.v4.util.CircularArray;

import com.app.daldenix.nvolv.Event.Tabs.Feed.Model.v2.PromotionalMessagesModel;
import com.daldenix.model.eventdata.EventSponsers;
import com.daldenix.model.eventdata.v2.PromotionalMessage;

import java.util.ArrayList;

public class PromoMessagesUtils {

    /**
     * Queue of per-sponsor message queues: sponsors go in at the front and are read from the back,
     * so the back holds the sponsor whose turn is next; every stored inner queue is non-empty.
     */
    CircularArray<CircularArray<PromotionalMessagesModel>> mainSponsorQueue = new CircularArray<CircularArray<PromotionalMessagesModel>>();

    /**
     * Appends to the existing queue rather than replacing it, so sponsors from earlier calls stay
     * in rotation.
     */
    public void initialize(@NonNull ArrayList<EventSponsers> sponserses) {
        circularQueue(sponserses);
    }

    private void circularQueue(@NonNull ArrayList<EventSponsers> sponserses) {
        for (int i = 0; i < sponserses.size(); i++) {
            String name = "";
            String title = "";
            String pictureThumb = "";
            String attendeeId = "";
            String sponsorName = "";
            // Sponsors with attendee details take name, thumbnail and attendee id from those
            // details and title from their own name; other non-null sponsors use their own name
            // and logo, leaving title, attendee id and sponsor name empty; null entries are
            // skipped.
            if (sponserses.get(i) != null && sponserses.get(i).getAttendeeDetails() != null) {
                if (sponserses.get(i) != null && sponserses.get(i).getAttendeeDetails() != null && sponserses.get(i).getAttendeeDetails().getName() != null) {
                    name = sponserses.get(i).getAttendeeDetails().getName();
                }
                if (sponserses.get(i) != null && sponserses.get(i).getAttendeeDetails() != null && sponserses.get(i).getName() != null) {
                    title = sponserses.get(i).getName();
                }
                if (sponserses.get(i) != null && sponserses.get(i).getAttendeeDetails() != null && sponserses.get(i).getAttendeeDetails().getPicture() != null && sponserses.get(i).getAttendeeDetails().getPicture().getUrlThumb() != null) {
                    pictureThumb = sponserses.get(i).getAttendeeDetails().getPicture().getUrlThumb();
                }
                if (sponserses.get(i) != null && sponserses.get(i).getAttendeeDetails() != null) {
                    attendeeId = sponserses.get(i).getAttendeeDetails().get_id();
                }
                if (sponserses.get(i) != null && sponserses.get(i).getName() != null) {
                    sponsorName = sponserses.get(i).getName();
                }
                CircularArray<PromotionalMessagesModel> innerQueue = setInnerQueue(sponserses.get(i).getPromotionalMessages(), sponserses.get(i).getId(), name, title, pictureThumb, attendeeId, sponsorName);
                // setInnerQueue never returns null, so a sponsor gets no slot in the rotation only
                // when none of its messages survived filtering.
                if (innerQueue != null && !innerQueue.isEmpty()) {
                    mainSponsorQueue.addFirst(innerQueue);
                }
            } else if (sponserses.get(i) != null) {
                if (sponserses.get(i).getName() != null) {
                    name = sponserses.get(i).getName();
                }
                title = "";
                if (sponserses.get(i).getLogo() != null && sponserses.get(i).getLogo().getUrlLarge() != null) {
                    pictureThumb = sponserses.get(i).getLogo().getUrlThumb();
                }
                CircularArray<PromotionalMessagesModel> innerQueue = setInnerQueue(sponserses.get(i).getPromotionalMessages(), sponserses.get(i).getId(), name, title, pictureThumb, attendeeId, sponsorName);
                if (innerQueue != null && !innerQueue.isEmpty()) {
                    mainSponsorQueue.addFirst(innerQueue);
                }
            }
        }
    }

    /**
     * Wraps each non-null message with non-null text together with the sponsor's id and display
     * fields; null or empty input yields an empty queue. Adding at the front puts the list's first
     * message at the back, so it is served first.
     */
    private CircularArray<PromotionalMessagesModel> setInnerQueue(ArrayList<PromotionalMessage> promotionalMessages, String sponsorId, String name, String title, String pictureThumb, String attendeeId, String sponsorName) {
        CircularArray<PromotionalMessagesModel> sponsorMessages = new CircularArray<>();
        if (promotionalMessages != null && !promotionalMessages.isEmpty()) {
            for (int i = 0; i < promotionalMessages.size(); i++) {
                if (promotionalMessages.get(i) != null && promotionalMessages.get(i).getMessage() != null) {
                    sponsorMessages.addFirst(new PromotionalMessagesModel(promotionalMessages.get(i), sponsorId, name, title, pictureThumb, attendeeId, sponsorName));
                }
            }
        }
        return sponsorMessages;
    }

    /**
     * Nothing is consumed: the back message of the back sponsor is put back at the front of its
     * queue, and that sponsor at the front of the outer queue. Example: sponsors A (a1, a2) and B
     * (b1) give a1, b1, a2, b1, a1. Returns null before initialize or when no sponsor had
     * messages.
     */
    public PromotionalMessagesModel getCurrentMessage() {
        if (mainSponsorQueue != null && !mainSponsorQueue.isEmpty()) {
            CircularArray<PromotionalMessagesModel> lastPromoArray = mainSponsorQueue.popLast();

            if (lastPromoArray != null && !lastPromoArray.isEmpty()) {
                PromotionalMessagesModel model = lastPromoArray.popLast();
                lastPromoArray.addFirst(model);
                mainSponsorQueue.addFirst(lastPromoArray);
                return model;
            }

        }
        return null;
    }

}
