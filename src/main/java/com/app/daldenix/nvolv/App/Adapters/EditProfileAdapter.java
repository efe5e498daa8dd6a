/*
 * Binds a list of profile-edit rows into a RecyclerView, with one edit_profile_list_row layout per
 * row. A "header" row shows only a bold caption. An "item" row shows an editable text field with
 * an icon picked by its item_type; contact rows also show an eye icon. The email row is shown but
 * cannot be edited. Because views are recycled, each bind sets the visibility of the views that
 * its branch uses.
 */
package com.app.daldenix.nvolv.App.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Models.EditProfileModel;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;

import java.util.List;

/**
 * The MyPrefs, userProfileAuth and userProfileID keys are public constants that other code can
 * read.
 */
public class EditProfileAdapter  extends RecyclerView.Adapter<EditProfileAdapter.MyViewHolder> {
    private List<EditProfileModel> EditData;
    public Context context;
    SharedPreferences sharedpreferences ;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String userProfileAuth = "userProfileAuth";
    public static final String userProfileID = "userProfileID";

    /**
     * Stores the caller's list by reference, so changes to it appear after the adapter is
     * notified.
     */
    public EditProfileAdapter(Context context, List<EditProfileModel> EditData) {
        this.EditData = EditData;
        this.context = context;
    }

    /**
     * Finds the row's children once, when the view is created; onBindViewHolder only updates their
     * content and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header;
        EditText item;
        ImageView left_img, right_img;
        View last_view;
        View separator;
        public MyViewHolder(View view) {
            super(view);
            header = (TextView) view.findViewById(R.id.edit_header);
            item = (EditText) view.findViewById(R.id.edit_item);
            left_img = (ImageView) view.findViewById(R.id.edit_left_img);
            right_img = (ImageView) view.findViewById(R.id.edit_right_img);
            separator = view.findViewById(R.id.separator);
            Boolean b = false;

        }
    }

    /**
     * Inflates against the parent without attaching it, as RecyclerView requires, so the row gets
     * the parent's layout params.
     */
    @Override
    public EditProfileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edit_profile_list_row, parent, false);
        return new EditProfileAdapter.MyViewHolder(itemView);
    }

    /**
     * A null row, or a type that is neither header nor item, leaves the recycled view as it was.
     */
    @Override
    public void onBindViewHolder(EditProfileAdapter.MyViewHolder holder, int position) {
        final EditProfileModel rowItem = EditData.get(position);
        if(rowItem!=null) {
            String type = rowItem.getType();
            // A header hides the text field, both icons and the separator, and shows only the
            // caption in the bold font.
            if (type == "header") {
                holder.header.setVisibility(holder.header.VISIBLE);
                holder.header.setText(rowItem.getValue());
                holder.header.setTypeface(TextFont.khulaBoldFont(context));
                holder.item.setVisibility(holder.item.GONE);
                holder.right_img.setVisibility(holder.right_img.GONE);
                holder.left_img.setVisibility(holder.left_img.GONE);
                holder.separator.setVisibility(holder.separator.GONE);

            } else if (type == "item") {
                holder.header.setVisibility(holder.header.GONE);
                holder.separator.setVisibility(holder.separator.VISIBLE);


                holder.item.setText(rowItem.getValue());
                holder.item.setVisibility(holder.item.VISIBLE);
                holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));



                // This runs before the per-type checks so that only the email block below turns
                // editing off.
                holder.item.setEnabled(true);
                holder.item.setFocusableInTouchMode(true);

                // Each item_type is checked on its own rather than with else-if, so at most one
                // block normally runs. A type that matches none leaves both icons as the recycled
                // view last set them.
                if (rowItem.getItem_type() == "prof_name") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_profile_user);
                    holder.item.setText(rowItem.getValue());
                    holder.item.setVisibility(holder.item.VISIBLE);
                    holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));
                    holder.right_img.setVisibility(holder.right_img.GONE);
                }
                if (rowItem.getItem_type() == "prof_email") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_contact_email);
                    holder.item.setText(rowItem.getValue());
                    // Every item row re-enables the field above, so a recycled view that once
                    // showed the email is editable again for whatever field it shows next.
                    holder.item.setEnabled(false);
                    holder.item.setFocusable(false);
                    holder.item.setClickable(true);
                    holder.item.setVisibility(holder.item.VISIBLE);
                    holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));
                    holder.right_img.setVisibility(holder.right_img.GONE);
                }
                if (rowItem.getItem_type() == "prof_title") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_profile_title);
                    holder.item.setText(rowItem.getValue());
                    holder.item.setVisibility(holder.item.VISIBLE);
                    holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));
                    holder.right_img.setVisibility(holder.right_img.GONE);
                }
                if (rowItem.getItem_type() == "prof_company") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_profile_company);
                    holder.item.setText(rowItem.getValue());
                    holder.item.setVisibility(holder.item.VISIBLE);
                    holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));
                    holder.right_img.setVisibility(holder.right_img.GONE);

                }
                if (rowItem.getItem_type() == "prof_bio") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_profile_bio);
                    holder.item.setText(rowItem.getValue());
                    holder.item.setVisibility(holder.item.VISIBLE);
                    holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));
                    holder.right_img.setVisibility(holder.right_img.GONE);

                }
                // The contact rows show their icon on the left and an eye icon on the right. These
                // are the only rows that make the right icon visible.
                if (rowItem.getItem_type() == "prof_contact_email") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_contact_email);
                    holder.right_img.setVisibility(holder.right_img.VISIBLE);
                    holder.right_img.setImageResource(R.drawable.ic_eye);
                }
                if (rowItem.getItem_type() == "prof_contact_phone") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_contact_phone);
                    holder.right_img.setVisibility(holder.right_img.VISIBLE);
                    holder.right_img.setImageResource(R.drawable.ic_eye);
                }

                if (rowItem.getItem_type() == "prof_contact_twitter") {
                    holder.left_img.setVisibility(holder.left_img.VISIBLE);
                    holder.left_img.setImageResource(R.drawable.ic_contact_twitter);
                    holder.right_img.setVisibility(holder.right_img.VISIBLE);
                    holder.right_img.setImageResource(R.drawable.ic_eye);
                }


            }

        }

    }

    /**
     * Reads the live list size, so rows added to the caller's list count once the adapter is
     * notified.
     */
    @Override
    public int getItemCount() {
        return EditData.size();
    }
}
