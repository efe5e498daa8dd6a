/*
 * Binds a list of InboxContact items to RecyclerView rows that show a name, the last message, a
 * time and a picture, and passes row taps to a MessagingCallbacks listener. Each bind stores the
 * InboxContact as the tag of the row container. The click listener reads that tag back, so a tap
 * reports the item most recently bound to that row, even after recycling. The item's status flag
 * chooses the row's fonts and shows or hides a small theme-colored circle.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Callbacks.MessagingCallbacks;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.Models.InboxContact;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {
    private List<InboxContact> inboxList;
    private Context context;
    /**
     * Receives row taps; while it is null, taps are ignored.
     */
    MessagingCallbacks callback;

    public MessagingCallbacks getCallback() {
        return callback;
    }

    public void setCallback(MessagingCallbacks callback) {
        this.callback = callback;
    }

    public List<InboxContact> getInboxList() {
        return inboxList;
    }

    /**
     * Only swaps the list reference; RecyclerView shows the new rows only after the caller
     * notifies the adapter of the change.
     */
    public void setInboxList(List<InboxContact> inboxList) {
        this.inboxList = inboxList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView msgName, msgDesc, msgTime;
        public View circle_view;
        public RoundNetworkImageView msgPic;
        public RelativeLayout message_list_container;

        /**
         * Runs once for each inflated row. As an inner class it uses the enclosing adapter's
         * context field, which the adapter constructor sets before RecyclerView asks for any
         * holder.
         */
        public MyViewHolder(View view) {
            super(view);
            msgName = (TextView) view.findViewById(R.id.msg_name);
            msgDesc = (TextView) view.findViewById(R.id.msg_desc);
            msgTime = (TextView) view.findViewById(R.id.msg_time);
            circle_view = view.findViewById(R.id.msg_circle);
            msgPic = (RoundNetworkImageView) view.findViewById(R.id.msg_pic);
            message_list_container = (RelativeLayout) view.findViewById(R.id.message_list_container);
            // The circle's background must be a GradientDrawable for these casts to work. Its fill
            // and its 1-pixel stroke both use the color that TextUtils.getColorFrom gives for the
            // theme popup key and R.color.pop_color, and they are set once per holder, not on each
            // bind.
            Drawable background = circle_view.getBackground();
            ((GradientDrawable)background).setColor(TextUtils.getColorFrom(context,EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
            ((GradientDrawable) background).setStroke(1, TextUtils.getColorFrom(context,EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
        }
    }


    public MessageAdapter(Context context,List<InboxContact> inboxList) {
        this.inboxList = inboxList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry skips all binding, so the recycled row keeps showing whatever it was last
        // bound to.
        InboxContact msgitem = inboxList.get(position);
        if (msgitem != null) {
            // The click listener later reads this tag, so it must be set on every bind to keep
            // taps pointing at the current item.
            holder.message_list_container.setTag(msgitem);
            boolean Status = msgitem.isStatus();
            // A false status gives a plain row: semi-bold name and description, regular time and
            // no circle; the second setTypeface on msgDesc replaces the first.
            if (!Status) {
                holder.msgName.setText(msgitem.getRecipientName());
                holder.msgDesc.setText(msgitem.getLastMessage());
                holder.msgTime.setText(msgitem.getTimeStamp());
                holder.msgDesc.setTypeface(FontUtils.khulaRegularFont(context));
                holder.circle_view.setVisibility(View.GONE);
                holder.msgName.setTypeface(FontUtils.khulaSemiBoldFont(context));
                holder.msgTime.setTypeface(FontUtils.khulaRegularFont(context));
                holder.msgDesc.setTypeface(FontUtils.khulaSemiBoldFont(context));
                holder.msgName.setTextColor(TextUtils.getColorFrom(context,"",R.color.themer_v2_dark_gray_color_default));
                holder.msgDesc.setTextColor(TextUtils.getColorFrom(context,"",R.color.themer_v2_dark_gray_color_default));
                holder.msgTime.setTextColor(TextUtils.getColorFrom(context,"",R.color.themer_v2_medium_gray_color_default));
            } else {
                // A true status emphasises the row with an extra-bold name, a bold description and
                // the visible circle; the text colors are the same as in the false case.
                holder.msgName.setText(msgitem.getRecipientName());
                holder.msgDesc.setText(msgitem.getLastMessage());
                holder.msgTime.setText(msgitem.getTimeStamp());
                holder.msgName.setTypeface(FontUtils.khulaExtraBoldFont(context));
                holder.msgTime.setTypeface(FontUtils.khulaRegularFont(context));
                holder.msgDesc.setTypeface(FontUtils.khulaBoldFont(context));
                holder.msgName.setTextColor(TextUtils.getColorFrom(context, "", R.color.themer_v2_dark_gray_color_default));
                holder.msgDesc.setTextColor(TextUtils.getColorFrom(context, "", R.color.themer_v2_dark_gray_color_default));
                holder.msgTime.setTextColor(TextUtils.getColorFrom(context, "", R.color.themer_v2_medium_gray_color_default));
                holder.circle_view.setVisibility(View.VISIBLE);

            }
            // Each bind attaches a new listener that replaces the previous one. It casts the tag
            // back to InboxContact and does nothing when the tag or the callback is null.
            holder.message_list_container.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Object obj = v.getTag();
                   if (obj != null) {
                       InboxContact contact = (InboxContact) obj;
                       if (callback != null) {
                           callback.onInboxItemClickListener(contact);
                       }
                   }
               }
           });

            holder.msgPic.setDefaultImageResId(R.drawable.btn_all_speakers);
            // Clearing the URL first stops a recycled row from keeping the previous contact's
            // picture; the default drawable stays when the item's URL is null or empty.
            holder.msgPic.setImageUrl("", AppController.getInstance().getImageLoader());
            if (msgitem.getImageUrl() != null && !msgitem.getImageUrl().equals(""))
                holder.msgPic.setImageUrl(msgitem.getImageUrl(), AppController.getInstance().getImageLoader());

        }
    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so the list must be non-null.
        return inboxList.size();
    }

}
