/*
 * Renders a chat conversation through an ArrayAdapter, one ChatObject per row, showing either an
 * incoming or an outgoing bubble and a day header above the first message of each day. getView
 * first compares the row's day name with the previous item's and stores the resulting header state
 * in the shared tag field. It then reuses or builds a ViewHolder and fills the row from that state
 * and the message type. Bubble colors are resolved once in the constructor and applied to the
 * bubble backgrounds only when a row is first inflated.
 */
package com.app.daldenix.nvolv.Event.MessagingControl.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.CustomViews.v2.RoundNetworkImageView;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.MessagingControl.Models.ChatObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;
import com.apps.utils.IMessageStatus;

import java.util.ArrayList;

public class MessageListAdapter extends ArrayAdapter<ChatObject> {
	Context context;
	ArrayList<ChatObject> allItems;
    /**
     * tag holds the header state ("0", "1" or "2") that is computed at the start of getView and
     * read later in the same call.
     */
    String tag, dayComparer;
    /**
     * popColor fills outgoing bubbles and incomingColor fills incoming ones; both are resolved
     * only once, here in the constructor.
     */
    int popColor, incomingColor;
    public MessageListAdapter(Context context, ArrayList<ChatObject> allitems) {
		super(context, R.layout.custom_message_item, allitems);
        this.context = context;
        this.allItems = allitems;
        popColor = TextUtils.getColorFrom(this.context,EventConstants.THEME_POPUP_COLOR,R.color.themer_v2_orange_color_default);
        incomingColor = TextUtils.getColorFrom(context,"",R.color.themer_v2_lightest_gray_color_default);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatObject rowItem = getItem(position);

        // "0": first row, "1": a new day starts here, "2": same day as the previous row
        if (position == 0) {
            rowItem.setDayName(getItem(position).getDayName());
            rowItem.setDayTime(getItem(position).getDayTime());
            tag = "0";
        } else if (!getItem(position).getDayName().equalsIgnoreCase(getItem(position - 1).getDayName())) {
            rowItem.setDayTime(getItem(position).getDayTime());
            rowItem.setDayName(getItem(position).getDayName());
            tag = "1";
        } else {
            rowItem.setDayTime(getItem(position).getDayTime());
            rowItem.setDayName(getItem(position).getDayName());
            tag = "2";
        }

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder = null;
		// Rows are reused: a fresh view builds a ViewHolder and caches it in its tag, while a
		// recycled view takes its cached holder back.
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_message_item,
                    null);
            holder = new ViewHolder();
            holder.header_text = (TextView) convertView
                    .findViewById(R.id.header_text);
            holder.timer = (TextView) convertView.findViewById(R.id.timer);
            holder.outgoingContainer = (RelativeLayout) convertView.findViewById(R.id.outgoing_layout);
            holder.incomingContainer = (RelativeLayout) convertView.findViewById(R.id.incoming_layout);
            // Both bubble layouts use the ids msg_text and msg_pic, so each lookup is scoped to
            // its own container to get the right view.
            holder.incoming_msg_text = (TextView)holder.incomingContainer.findViewById(R.id.msg_text);
            holder.incoming_msg_pic = (RoundNetworkImageView)holder.incomingContainer.findViewById(R.id.msg_pic);
            holder.outgoing_msg_text = (TextView)holder.outgoingContainer.findViewById(R.id.msg_text);
            holder.outgoing_msg_pic = (RoundNetworkImageView)holder.outgoingContainer.findViewById(R.id.msg_pic);
            // The backgrounds must be GradientDrawables. Tinting them once per inflated view is
            // enough, because the colors do not vary from row to row.
            Drawable incomingBackground = holder.incoming_msg_text.getBackground();
            ((GradientDrawable) incomingBackground).setColor(incomingColor);
            ((GradientDrawable) incomingBackground).setStroke(1,incomingColor);
            Drawable outgoingBackground = holder.outgoing_msg_text.getBackground();
            ((GradientDrawable) outgoingBackground).setColor(popColor);
            ((GradientDrawable) outgoingBackground).setStroke(1,popColor);
            convertView.setTag(holder);
			// Text colors and fonts depend only on the view, not on the item, so they are set at
			// inflation and carry over when the view is recycled.
			holder.incoming_msg_text.setTextColor(TextUtils.getColorFrom(context,"",R.color.themer_v2_dark_gray_color_default));
			holder.outgoing_msg_text.setTextColor(TextUtils.getColorFrom(context,"",R.color.themer_v2_lightest_gray_color_default));
            holder.incoming_msg_text.setTypeface(FontUtils.khulaRegularFont(context));
            holder.outgoing_msg_text.setTypeface(FontUtils.khulaRegularFont(context));
            holder.header_text.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.timer.setTypeface(FontUtils.khulaRegularFont(context));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (rowItem != null) {

            // Tags "0" and "1" both show the header with the item's day name and time.
            if (tag.equalsIgnoreCase("0")) {
                holder.header_text.setText(rowItem.getDayName());
                holder.timer.setText(rowItem.getDayTime());
                holder.header_text.setVisibility(View.VISIBLE);
                holder.timer.setVisibility(View.VISIBLE);
            }
            if (tag.equalsIgnoreCase("1")) {
                holder.header_text.setText(rowItem.getDayName());
                holder.timer.setText(rowItem.getDayTime());
                holder.header_text.setVisibility(View.VISIBLE);
                holder.timer.setVisibility(View.VISIBLE);

            }
            // The header must be hidden explicitly, because a recycled view may still be showing a
            // header from an earlier row.
            if (tag.equalsIgnoreCase("2")) {
                holder.header_text.setText(rowItem.getDayName());
                holder.timer.setText(rowItem.getDayTime());
                holder.header_text.setVisibility(View.GONE);
                holder.timer.setVisibility(View.GONE);
            }

            // Any message type other than IMessageStatus.MESSAGEIN is drawn as outgoing. The other
            // bubble is hidden because one layout holds both.
            if (rowItem.getiQvisChat().getMessageType() != IMessageStatus.MESSAGEIN) {
                holder.outgoingContainer.setVisibility(View.VISIBLE);
                holder.incomingContainer.setVisibility(View.GONE);
                holder.outgoing_msg_text.setText(rowItem.getMessage());
                holder.outgoing_msg_pic.setDefaultImageResId(R.drawable.btn_all_speakers);
                // Clearing the URL first keeps a recycled row from showing an old picture; the
                // default drawable stays when the sender URL is null or empty.
                holder.outgoing_msg_pic.setImageUrl("", AppController.getInstance().getImageLoader());
                if (rowItem.getSenderImageUrl() != null && !rowItem.getSenderImageUrl().equals(""))
                    holder.outgoing_msg_pic.setImageUrl(rowItem.getSenderImageUrl(),AppController.getInstance().getImageLoader());
            } else {
                holder.outgoingContainer.setVisibility(View.GONE);
                holder.incomingContainer.setVisibility(View.VISIBLE);
                holder.incoming_msg_text.setText(rowItem.getMessage());
                holder.incoming_msg_pic.setDefaultImageResId(R.drawable.btn_all_speakers);
                holder.incoming_msg_pic.setImageUrl("", AppController.getInstance().getImageLoader());
                if (rowItem.getSenderImageUrl() != null && !rowItem.getSenderImageUrl().equals(""))
                    holder.incoming_msg_pic.setImageUrl(rowItem.getSenderImageUrl(),AppController.getInstance().getImageLoader());

            }

        }
		return convertView;
	}

	/**
	 * Caches the views of one row layout, so findViewById runs only when that layout is inflated.
	 */
	private class ViewHolder {
		TextView timer, header_text;
        RelativeLayout outgoingContainer,incomingContainer;
        RoundNetworkImageView outgoing_msg_pic, incoming_msg_pic;
		TextView outgoing_msg_text, incoming_msg_text;
	}

}
