/*
 * Posts channel conversation messages to the events API and refreshes a channel's timestamp in the
 * locally saved event data. A lazily created singleton sends each post as a multipart request
 * through AndroidHTTP with itself as the callback, tagging it 15. The tagged response callback
 * parses the reply and hands it to the one registered ChannelConversationListener, and exceptions
 * are forwarded to it as messages. channelUpdate works only on the event data held by
 * DALDENIXDataManager, pushing the changed channel list through a SyncMain update before saving it
 * again.
 */
package com.daldenix.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daldenix.listeners.ChannelConversationListener;
import com.daldenix.model.eventdata.EventData;
import com.daldenix.model.eventdata.EventDataEventChannels;
import com.daldenix.model.eventdata.EventDataPostChannelConversation;
import com.daldenix.model.sync.SyncMain;
import com.daldenix.network.AndroidHTTP;
import com.daldenix.network.AndroidHttpListener;
import com.daldenix.network.HttpRequestType;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class DALDENIXChannelManager implements AndroidHttpListener {

    /**
     * Created on the first getDALDENIXManager call and reused by every later call.
     */
    private static DALDENIXChannelManager daldenixChannelManager;
    /**
     * Public as well as behind the accessors; true, the default, picks the production base URL
     * when postConversation builds the request URL.
     */
    public boolean isProduction = true;

    /**
     * Only one receiver at a time; while it is null, post results and errors are dropped.
     */
    private ChannelConversationListener listener;

    /**
     * @return the daldenixChannelManager
     */
    public static DALDENIXChannelManager getDALDENIXManager() {
        if (daldenixChannelManager == null) {
            daldenixChannelManager = new DALDENIXChannelManager();
        }
        return daldenixChannelManager;
    }

    /**
     * @return whether the production server is used
     */
    public boolean isProduction() {
        return isProduction;
    }

    /**
     * Selects the production server or the development server.
     *
     * @param isProduction
     */
    public void setProduction(boolean isProduction) {
        this.isProduction = isProduction;
    }

    /**
     * Builds the URL from the base, the app id held by DALDENIXDataManager and the two path ids;
     * for example organizerId o1 and channelId c9 give base + appId +
     * /organizer/o1/channel-conversation/c9.
     */
    public void postConversation(String attendeeID, String text, String organizerId, String channelId) {

        MultipartEntity multiPart = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        // If StringBody throws for the charset, the stack trace is printed and the request is
        // still sent with whatever parts were added.
        try {
            multiPart.addPart("attendeeId", new StringBody(attendeeID, Charset.forName("UTF-8")));
            multiPart.addPart("text", new StringBody(text, Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String baseURL;
        if (isProduction) {
            baseURL = "https://api.events.example/mobile/";
        } else {
            baseURL = "https://api-dev.events.example/mobile/";
        }
        String URL = baseURL + DALDENIXDataManager.getDALDENIXManager().getAppId() + "/organizer/" + organizerId
                + "/channel-conversation/" + channelId;

        // Tag 15 is the value the tagged dataRecieved checks for; a response reaches the listener
        // only when the tags match.
        AndroidHTTP androidHttp = new AndroidHTTP(URL, HttpRequestType.HTTPMULTiPart, this, 15);
        androidHttp.setMultiPart(multiPart);

        androidHttp.start();
    }


    /**
     * Stamps the first channel whose id equals channelId, ignoring case, with the current time,
     * then runs the whole channel list through a SyncMain update and saves the event data again.
     * If no channel matches, nothing is changed or saved. Requires DALDENIXDataManager to hold
     * event data with a channel list.
     */
    public void channelUpdate(String channelId) {
        EventData evntData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        EventData orignalevntData = DALDENIXDataManager.getDALDENIXManager().getEventData();
        Calendar c = Calendar.getInstance();
        // Pattern gives local time with milliseconds and a numeric zone offset such as +0530, the
        // form written into updatedAt.
        SimpleDateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String date = df.format(c.getTime());

        String json = "";
        for (int i = 0; i < evntData.getEventChannels().size(); i++) {
            if (evntData.getEventChannels().get(i).getId().equalsIgnoreCase(channelId)) {
                evntData.getEventChannels().get(i).setUpdatedAt(date);
                Gson gson = new Gson();
                json = gson.toJson(evntData.getEventChannels());
                // Wraps the serialized channels as the update list of an eventChannels block, with
                // insert and delete null, so the string parses into SyncMain.
                json = "{\"eventChannels\":{\"insert\":null, \"update\":" + json + ",\"delete\":null}}";
                SyncMain main = gson.fromJson(json, SyncMain.class);
                if (main.getEventChannels() != null) {
                    // The parsed channels are applied to the list from the second getEventData
                    // call; sync is skipped when the parsed block is null.
                    main.getEventChannels().sync(orignalevntData.getEventChannels());

                }
                // Saves the data DALDENIXDataManager holds after the sync, and the break stops the
                // loop after the first matching channel.
                DALDENIXDataManager.getDALDENIXManager().parseAndSaveEventData(DALDENIXDataManager.getDALDENIXManager().getEventData());
                break;
            }
        }
    }


    /**
     * The untagged callback does nothing; responses are handled by the tagged overload below.
     */
    @Override
    public void dataRecieved(byte[] data) throws Exception {

    }

    /**
     * Replaces any earlier listener; passing null stops results from being delivered.
     */
    public void setChannelConversationPostListener(ChannelConversationListener listener) {
        this.listener = listener;
    }

    @Override
    public void dataRecieved(byte[] data, int requesTag) throws Exception {

        String json = new String(data);

        // Only responses tagged 15, the postConversation request, are parsed; other tags, or no
        // listener, mean the response is ignored.
        if (requesTag == 15) {
            if (listener != null) {
                Gson gson = new GsonBuilder().create();
                // Decodes the bytes with the platform default charset and maps the JSON onto
                // EventDataPostChannelConversation.
                EventDataPostChannelConversation conversation = gson.fromJson(new String(data), EventDataPostChannelConversation.class);
                listener.conversationPostSucess(conversation);
            }

        }
    }

    @Override
    public void exception(Exception exp, int requesTag) throws Exception {
        // Forwards for every tag, not only 15; the message can be null when the exception carries
        // none.
        if (listener != null) {
            listener.conversationPostError(exp.getMessage());
        }

    }


}
