/*
 * Adapts a list of channel conversation rows for a ListView and binds each row to an inflated
 * conversation_list_item view. The caller's list is held by reference, and getCount and getItem
 * read it directly, so add, clear and replaceList change what the list shows. Row 0 also serves as
 * the channel header: it shows the channel description, an optional load-more button, and the
 * divider. A day header appears above a row when its time header differs from the previous row's.
 * Each message gets an hh:mm time and either a network avatar or a coloured initial.
 */
package com.app.daldenix.nvolv.App.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Activities.ViewAllChannels.ChannelProfileDetailClickCallback;
import com.app.daldenix.nvolv.App.Callbacks.LoadListener;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Models.ChannelsModels.ConversationListWithHeaders;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.managers.DALDENIXDataManager;
import com.daldenix.model.eventdata.EventDataEventChannels;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Extends ArrayAdapter but overrides getItem and getCount, so the backing field below is the list
 * that gets displayed, not the one held by the superclass.
 */
public class ConversationListAdapter extends ArrayAdapter<ConversationListWithHeaders> {

    /**
     * Static, so every instance shares it. It grows once per accepted addPost or addAtHeadPost,
     * and clear and replaceList leave it unchanged.
     */
    public static int count = 0;
    /**
     * Set from outside. getView reads it only for row 0, to hide the load-more button once
     * everything has been fetched.
     */
    public boolean isAllConversationsLoaded = false;
    /**
     * The list the rows are drawn from. It is the same object the caller passed in or handed to
     * replaceList, so changes made through either reference are shown after the next
     * notifyDataSetChanged.
     */
    ArrayList<ConversationListWithHeaders> conversation;
    HashMap<String, Drawable> profileImage;
    ImageLoader image_loader;
    private Context context;
    /**
     * Receives trigerForLoadMoreConversations when the load-more button on row 0 is tapped. If it
     * is null, a tap only clears the row's load-more flag.
     */
    private LoadListener loadMoreConversations;
    private ChannelProfileDetailClickCallback channelProfileDetailClickCallback;

    /**
     * Keeps the caller's list without copying it and fetches the shared Volley ImageLoader once
     * for all avatar requests.
     */
    public ConversationListAdapter(Context context,
                               ArrayList<ConversationListWithHeaders> conversation) {
        super(context, R.layout.conversation_list_item, conversation);
        this.context = context;
        this.conversation = conversation;
        profileImage = new HashMap<String, Drawable>();
        image_loader = AppController.getInstance().getImageLoader();
    }

    /**
     * Empties the backing list directly and does not call notifyDataSetChanged; the caller must do
     * that to redraw.
     */
    @Override
    public void clear() {
        conversation.clear();
    }


    /**
     * Appends the post unless contains, which uses the row type's equals, finds it already
     * present. No redraw is triggered here.
     */
    public void addPost(ConversationListWithHeaders post){
        if(!conversation.contains(post)){
            conversation.add(post);
            count++;
        }
    }

    /**
     * Inserts at index 0 under the same duplicate check as addPost. Existing rows move down by
     * one, so row 0, which carries the channel header, becomes the new post.
     */
    public void addAtHeadPost(ConversationListWithHeaders post){
        if(!conversation.contains(post)){
            conversation.add(0,post);
            count++;
        }
    }

    public LoadListener getLoadMoreConversations() {
        return loadMoreConversations;
    }

    public void setLoadMoreConversations(LoadListener loadMoreConversations) {
        this.loadMoreConversations = loadMoreConversations;
    }

    /**
     * Swaps the backing reference and redraws. Because getItem and getCount read this field, the
     * new list takes effect at once; count is not recalculated.
     */
    public void replaceList(ArrayList<ConversationListWithHeaders> list){
        this.conversation = list;
        notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<ConversationListWithHeaders> getList(){

        return this.conversation;
    }



    /**
     * Finds the first row whose conversation id equals "local", ignoring case, and swaps the given
     * row into the same index. If no row matches, nothing changes. It does not call
     * notifyDataSetChanged.
     */
    public void replaceItem(ConversationListWithHeaders conversationListWithHeaders){
        for(int i =0; i< conversation.size(); i++){
            if(conversation.get(i).getEventDataChannelsConversations().getId().equalsIgnoreCase("local")){
                conversation.remove(i);
                conversation.add(i,conversationListWithHeaders);
                break;
            }
        }
    }


    /**
     * Reads the backing list, so an index outside 0..size-1 throws rather than returning null.
     */
    @Override
    public ConversationListWithHeaders getItem(int position) {
        return conversation.get(position);
    }

    @Override
    public int getCount() {
        return conversation.size();
    }

    @Override
    public long getItemId(int position) {
        return conversation.indexOf(position);
    }

    /**
     * Inflates and caches child views only when convertView is null; otherwise the recycled view's
     * holder is reused. Every visibility this method sets therefore has to be set again on each
     * bind, or a recycled row keeps its previous state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConversationListWithHeaders rowItem;

        // First use of this view: look up every child once and store them in a ViewHolder, so
        // later binds skip findViewById.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.conversation_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.userName = (TextView) convertView
                    .findViewById(R.id.user_name);
            holder.userName.setTypeface(TextFont.helveticaRegularFont(context));

            holder.text_view_user_image = (TextView) convertView.findViewById(R.id.text_view_user_image);
            holder.text_view_user_image.setTypeface(TextFont.helveticaRegularFont(context));



            holder.message = (TextView) convertView
                    .findViewById(R.id.tv_message);
            holder.message.setTypeface(TextFont.helveticaRegularFont(context));

            holder.welcome = (TextView) convertView.findViewById(R.id.welcome);
            holder.welcome.setTypeface(TextFont.helveticaRegularFont(context));

            holder.description = (TextView) convertView.findViewById(R.id.channel_description);
            holder.description.setTypeface(TextFont.helveticaRegularFont(context));

            holder.layout_user_image = (RelativeLayout) convertView.findViewById(R.id.layout_user_image);
            holder.iv_user_image = (NetworkImageView) convertView.findViewById(R.id.iv_user_image);
            holder.status = (TextView) convertView
                    .findViewById(R.id.time_ago);
            holder.status.setTypeface(TextFont.helveticaRegularFont(context));

            holder.add_more = (RelativeLayout) convertView.findViewById(R.id.add_more);

            holder.layout_conversation_item = (RelativeLayout) convertView.findViewById(R.id.layout_conversation_item);

            holder.time_item = (RelativeLayout) convertView.findViewById(R.id.time_item);
            holder.btn_load_more = (Button) convertView.findViewById(R.id.btn_load_more);
            holder.btn_load_more.setTypeface(TextFont.helveticaRegularFont(context));

            holder.loading_text = (TextView) convertView.findViewById(R.id.loading_text);
            holder.loading_text.setTypeface(TextFont.helveticaRegularFont(context));

            holder.text_view_time_item = (TextView) convertView.findViewById(R.id.text_view_time_item);
            holder.text_view_time_item.setTypeface(TextFont.helveticaRegularFont(context));

            holder.filler = convertView.findViewById(R.id.filler);
            holder.divider = convertView.findViewById(R.id.divider);


            convertView.setTag(holder);

        }

        // Works for fresh and recycled views alike, because the tag is set in the block above
        // whenever a view is inflated.
        ViewHolder holder = (ViewHolder) convertView.getTag();


        // Nothing in this method makes the filler visible again, so once it is hidden it stays
        // hidden on that view.
        if(conversation.size() > 3){
            holder.filler.setVisibility(View.GONE);

        }


        // Guards every read of rowItem below, so a position past the current list size leaves the
        // view as it was.
        if(position <conversation.size()) {

            rowItem = null;
            if(position < conversation.size()) {
                rowItem = getItem(position);
            }

            // A final copy is needed for the anonymous click listener. It is captured per bind, so
            // a recycled view always reports the row it currently shows.
            final ConversationListWithHeaders finalRowItem = rowItem;

            holder.layout_conversation_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(channelProfileDetailClickCallback!= null && finalRowItem!=null){
                        channelProfileDetailClickCallback.conversationItemClickListener(finalRowItem);
                }

                }
            });

            // Row 0 doubles as the channel intro: it shows the add_more block, the divider and the
            // description. All other rows hide these, which resets any recycled view that had been
            // row 0.
            if(position == 0){

                holder.add_more.setVisibility(View.VISIBLE);

                // Both conditions must hold to show the button. For example, if the first row has
                // all its messages loaded, or isAllConversationsLoaded is true, the button is
                // hidden.
                if((!rowItem.isAllMessagesLoaded()) && (!isAllConversationsLoaded)) {

                    holder.btn_load_more.setVisibility(View.VISIBLE);
                }else{

                    holder.btn_load_more.setVisibility(View.GONE);
                }

                if(conversation.size()>0){

                    holder.divider.setVisibility(View.VISIBLE);
                }

                // A non-empty description is shown as plain text. A null or empty one falls back
                // to an HTML intro sentence built from the channel name and creation date.
                if(rowItem.getDescription()!=null && !rowItem.getDescription().equalsIgnoreCase("")){

                    holder.description.setText(rowItem.getDescription());



                }else {
                    // getChannelName returns "" when the id is not found, so the sentence then
                    // shows "# " followed by no name.
                    String description_ = "<p align=\"left\">This is the very begnining of the <b> # " + getChannelName(rowItem.getEventDataChannelsConversations().getChannelId())
                            + "</b> channel, which you </br>created on" + rowItem.getChannelCreatedDate() + "</p>";

                    holder.description.setText(Html.fromHtml(description_));
                }
            }else{

                holder.add_more.setVisibility(View.GONE);
                holder.btn_load_more.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.filler.setVisibility(View.GONE);

            }


            if(rowItem!= null){

                // The row is stored on the button's tag each bind, so the click handler changes
                // the row currently shown, not one from an earlier use of this recycled view.
                holder.btn_load_more.setTag(rowItem);

                holder.btn_load_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears the load-more flag on that row before the listener runs, so the
                        // listener sees the updated flag.
                        Object obj = v.getTag();
                        if(obj!=null){
                            ((ConversationListWithHeaders)obj).setShowLoadmore(false);
                        }

                if(loadMoreConversations!=null){
                    loadMoreConversations.trigerForLoadMoreConversations();

                }

                    }
                });


            // The header text is always filled in; the branch below only decides whether it is
            // visible.
            holder.text_view_time_item.setText(rowItem.getTimeHeader());

            // Row 0 always shows its header. For a later row, the header shows only when both it
            // and the previous row have non-empty headers that differ, ignoring case. For example,
            // "Today" after "Yesterday" shows; "Today" after "today" is hidden; any empty header
            // is hidden.
            if(position ==0 ){

                holder.time_item.setVisibility(View.VISIBLE);
            }else{


                ConversationListWithHeaders pre = getItem(position-1);



                if(pre!=null && !pre.getTimeHeader().equalsIgnoreCase("") && !rowItem.getTimeHeader().equalsIgnoreCase("")) {

                    if(rowItem.getTimeHeader().equalsIgnoreCase(pre.getTimeHeader())){

                        holder.time_item.setVisibility(View.GONE);

                    }else{
                        holder.time_item.setVisibility(View.VISIBLE);
                    }

                }else{

                    holder.time_item.setVisibility(View.GONE);

                }

            }


            // Reads the same item as rowItem, by index.
            holder.userName.setText(conversation.get(position).getEventDataChannelsConversations().getAttendeeName());
            holder.message.setText(conversation.get(position).getEventDataChannelsConversations().getText());

            // A non-empty created date is parsed and shown as local 12-hour time, or as blank if
            // parsing fails. An empty string shows "posting...". A null date leaves whatever the
            // recycled view already displayed.
            if(rowItem.getEventDataChannelsConversations().getCreatedDate()!= null && !rowItem.getEventDataChannelsConversations().getCreatedDate().equalsIgnoreCase("")){
                SimpleDateFormat localDateFormat = new SimpleDateFormat("hh:mm aa");
                Date createdDate = stringToDate(rowItem.getEventDataChannelsConversations().getCreatedDate());
                String time = createdDate != null ? localDateFormat.format(createdDate) : "";
                holder.status.setText(time);

            }else if("".equalsIgnoreCase(rowItem.getEventDataChannelsConversations().getCreatedDate())){
                holder.status.setText("posting...");
            }

            // With a picture URL, the NetworkImageView loads it through the shared ImageLoader and
            // the initial is hidden; otherwise the initial is shown and the image view is removed
            // from layout.
            if(rowItem.getEventDataChannelsConversations().getDp()!= null && !rowItem.getEventDataChannelsConversations().getDp().equalsIgnoreCase("")){
                holder.iv_user_image.setVisibility(View.VISIBLE);
                holder.iv_user_image.setImageUrl(rowItem.getEventDataChannelsConversations().getDp(), image_loader);
                holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.gray));

                holder.text_view_user_image.setVisibility(View.INVISIBLE);

            }else{

                // No profile picture: show the first initial on a background color picked by position

                if(position%2 == 0){

                    // The tokenizer also returns the space delimiters, so the first token is the
                    // first word. For example, "jane doe" gives "JANE" and the initial 'J'. An
                    // empty name yields " ", which shows as a blank initial. The colour comes from
                    // the first modulus test that passes, in order 2, 3, 4, 5, 6: position 0 or 2
                    // is yellow, 3 or 9 is sea green, 5 is purple, and 1 or 7 falls through to
                    // red.
                    StringBuilder name = new StringBuilder(rowItem.getEventDataChannelsConversations().getAttendeeName());
                    String firstName = "";
                    StringTokenizer toke = new StringTokenizer(name.toString(), " ", true);
                    firstName = toke.hasMoreTokens() ? toke.nextToken() : " ";
                    firstName = firstName.toUpperCase();
                    if(toke.hasMoreTokens()) toke.nextToken();
                    if(toke.hasMoreTokens()) toke.nextToken().toUpperCase();
                    holder.text_view_user_image.setText( "" + firstName.charAt(0));

                    holder.iv_user_image.setVisibility(View.GONE);
                    holder.text_view_user_image.setVisibility(View.VISIBLE);

                    holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_yellow_background));
                }else if(position%3 == 0){

                    StringBuilder name = new StringBuilder(rowItem.getEventDataChannelsConversations().getAttendeeName());
                    String firstName = "";
                    StringTokenizer toke = new StringTokenizer(name.toString(), " ", true);
                    firstName = toke.hasMoreTokens() ? toke.nextToken() : " ";
                    firstName = firstName.toUpperCase();
                    if(toke.hasMoreTokens()) toke.nextToken();
                    if(toke.hasMoreTokens()) toke.nextToken().toUpperCase();
                    holder.text_view_user_image.setText( "" + firstName.charAt(0));

                    holder.iv_user_image.setVisibility(View.GONE);
                    holder.text_view_user_image.setVisibility(View.VISIBLE);

                    holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_sea_green_background));
                }else if(position%4 == 0){

                    StringBuilder name = new StringBuilder(rowItem.getEventDataChannelsConversations().getAttendeeName());
                    String firstName = "";
                    StringTokenizer toke = new StringTokenizer(name.toString(), " ", true);
                    firstName = toke.hasMoreTokens() ? toke.nextToken() : " ";
                    firstName = firstName.toUpperCase();
                    if(toke.hasMoreTokens()) toke.nextToken();
                    if(toke.hasMoreTokens()) toke.nextToken().toUpperCase();
                    holder.text_view_user_image.setText( "" + firstName.charAt(0));

                    holder.iv_user_image.setVisibility(View.GONE);
                    holder.text_view_user_image.setVisibility(View.VISIBLE);

                    holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_orange_background));
                }else if(position%5 == 0){

                    StringBuilder name = new StringBuilder(rowItem.getEventDataChannelsConversations().getAttendeeName());
                    String firstName = "";
                    StringTokenizer toke = new StringTokenizer(name.toString(), " ", true);
                    firstName = toke.hasMoreTokens() ? toke.nextToken() : " ";
                    firstName = firstName.toUpperCase();
                    if(toke.hasMoreTokens()) toke.nextToken();
                    if(toke.hasMoreTokens()) toke.nextToken().toUpperCase();
                    holder.text_view_user_image.setText( "" + firstName.charAt(0));

                    holder.iv_user_image.setVisibility(View.GONE);
                    holder.text_view_user_image.setVisibility(View.VISIBLE);

                    holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.user_purple_background));
                }else if(position%6 == 0){

                    StringBuilder name = new StringBuilder(rowItem.getEventDataChannelsConversations().getAttendeeName());
                    String firstName = "";
                    StringTokenizer toke = new StringTokenizer(name.toString(), " ", true);
                    firstName = toke.hasMoreTokens() ? toke.nextToken() : " ";
                    firstName = firstName.toUpperCase();
                    if(toke.hasMoreTokens()) toke.nextToken();
                    if(toke.hasMoreTokens()) toke.nextToken().toUpperCase();
                    holder.text_view_user_image.setText( "" + firstName.charAt(0));

                    holder.iv_user_image.setVisibility(View.GONE);
                    holder.text_view_user_image.setVisibility(View.VISIBLE);

                    holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.black_overlay));
                }else{

                    StringBuilder name = new StringBuilder(rowItem.getEventDataChannelsConversations().getAttendeeName());
                    String firstName = "";
                    StringTokenizer toke = new StringTokenizer(name.toString(), " ", true);
                    firstName = toke.hasMoreTokens() ? toke.nextToken() : " ";
                    firstName = firstName.toUpperCase();
                    if(toke.hasMoreTokens()) toke.nextToken();
                    if(toke.hasMoreTokens()) toke.nextToken().toUpperCase();
                    holder.text_view_user_image.setText( "" + firstName.charAt(0));

                    holder.iv_user_image.setVisibility(View.GONE);
                    holder.text_view_user_image.setVisibility(View.VISIBLE);

                    holder.layout_user_image.setBackgroundColor(context.getResources().getColor(R.color.red));
                }
            }
            }

        }
        return convertView;
    }

    /**
     * Returns the created date of the first row. On an empty list, get(0) throws
     * IndexOutOfBoundsException.
     */
    public String getTime(){


        return conversation.get(0).getEventDataChannelsConversations().getCreatedDate();

    }

    /**
     * Returns null when the text does not fit the pattern, after printing the stack trace. getView
     * turns that null into a blank time.
     */
    public  Date stringToDate(String date) {
        // Parses ISO-8601 timestamps with a trailing 'Z' as UTC

        Date d = null;
        String s = date.replace("Z", "-0");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");


        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }


    /**
     * Looks up the channel by scanning the event's channels from the data manager, matching ids
     * without regard to case, and returns the first match's name.
     */
    private String getChannelName(String ChannelId){

        ArrayList<EventDataEventChannels>eventDataEventChannels = DALDENIXDataManager.getDALDENIXManager().getEventData().getEventChannels();

        if(eventDataEventChannels!= null){

            for(int i=0; i<eventDataEventChannels.size();i++){

                // Null entries are skipped so that a gap in the channel list does not stop the
                // search.
                if((eventDataEventChannels.get(i)!= null) && (eventDataEventChannels.get(i).getId().equalsIgnoreCase(ChannelId))){

                    return eventDataEventChannels.get(i).getName();
                }
            }

        }
        // Returned both when no channel matches and when the event has no channel list.
        return "";
    }

    /**
     * Holds the child views found once at inflation. It is stored as the row view's tag and read
     * back on each getView call.
     */
    private static class ViewHolder {
        TextView userName;
        TextView welcome;
        TextView description;
        NetworkImageView iv_user_image;

        TextView message;
        TextView status;
        TextView text_view_time_item;
        Button btn_load_more;
        TextView loading_text;
        RelativeLayout time_item;
        RelativeLayout add_more;
        TextView text_view_user_image;
        RelativeLayout layout_user_image;
        View filler;
        RelativeLayout layout_conversation_item;
        View divider;
    }

    public ChannelProfileDetailClickCallback getChannelProfileDetailClickCallback() {
        return channelProfileDetailClickCallback;
    }

    /**
     * Invoked from each row's click listener with that row's data, and only when it is non-null.
     */
    public void setChannelProfileDetailClickCallback(ChannelProfileDetailClickCallback channelProfileDetailClickCallback) {
        this.channelProfileDetailClickCallback = channelProfileDetailClickCallback;
    }
}
