/*
 * Binds a list of attendee records to list rows, reusing each inflated row through a holder stored
 * in its tag. Each row shows name, title and organization on a background that alternates by
 * position. The row whose id equals the constructor's id gets " (You)" and loses its action icons.
 * The profile image comes from the record's image URL, else its large picture URL, else a
 * placeholder. The add-to-network icon carries its record as a tag; a click flips the record's
 * flag, updates the app-wide network id collection and the networking manager, then redraws.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.attendi.profile.AttendeeDetail;
import com.daldenix.managers.DALDENIXNetworkingManager;

import java.util.List;

public class PeopleListViewAdapter extends BaseAdapter {

    public Context context;
    private List<AttendeeDetail> peopleList;
    /**
     * Id that marks one row as the viewer's own; getView compares it with each row's id.
     */
    private String pId = "";
    public PeopleListViewAdapter(Context context, List<AttendeeDetail> peopleList, String pId) {
        this.context = context;
        this.peopleList = peopleList;
        this.pId = pId;
    }

    public List<AttendeeDetail> getPeopleList() {
        return peopleList;
    }

    /**
     * Swaps the list reference only; call notifyDataSetChanged afterwards so the view re-reads the
     * count and rebinds its rows.
     */
    public void setPeopleList(List<AttendeeDetail> peopleList) {
        this.peopleList = peopleList;
    }

    /*private view holder class*/
    private class ViewHolder {

        /**
         * Views found once per inflated row and kept in the row's tag, so recycled rows skip
         * findViewById.
         */
        RelativeLayout layout_main_container_people;
        RelativeLayout layout_sub_container_people;
        NetworkImageView iv_user_profile_image;
        ImageView iv_user_profile_image_placeholder;
        TextView tv_user_profile_name;
        TextView tv_user_profile_title;
        TextView tv_user_profile_organization;
        ImageView iv_add_to_my_network;
        ImageView iv_chat;

    }

    @Override
    public int getCount() {
        return peopleList.size();
    }

    @Override
    public Object getItem(int position) {
        return peopleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so if equal records sit at positions 2 and 5,
        // position 5 also gets id 2.
        return peopleList.indexOf(getItem(position));
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and looked up; a recycled row brings back the holder saved by
        // setTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.people_list_view_row_item, null);
            holder = new ViewHolder();

            holder.layout_main_container_people = (RelativeLayout) convertView
                    .findViewById(R.id.layout_main_container_people);
            holder.layout_sub_container_people = (RelativeLayout) convertView
                    .findViewById(R.id.layout_sub_container_people);
            holder.iv_user_profile_image = (NetworkImageView) convertView.findViewById(R.id.iv_user_profile_image);
            holder.iv_user_profile_image_placeholder = (ImageView) convertView.findViewById(R.id.iv_user_profile_image_placeholder);
            holder.tv_user_profile_name = (TextView) convertView.findViewById(R.id.tv_user_profile_name);
            holder.tv_user_profile_title = (TextView) convertView.findViewById(R.id.tv_user_profile_title);
            holder.tv_user_profile_organization = (TextView) convertView.findViewById(R.id.tv_user_profile_organization);
            holder.iv_add_to_my_network = (ImageView) convertView.findViewById(R.id.iv_add_to_my_network);
            holder.iv_chat = (ImageView) convertView.findViewById(R.id.iv_chat);
            convertView.setTag(holder);
        }
        else
        holder = (ViewHolder) convertView.getTag();
        AttendeeDetail rowItem = (AttendeeDetail) getItem(position);
        // Set on every bind because a recycled row may still carry the record it showed before,
        // and the click listener reads the record from this tag.
        holder.iv_add_to_my_network.setTag(rowItem);
        boolean THIS_IS_MY_OWN_PROFILE = false;
        if(rowItem.getId().equals(pId)){
            Log.d("Profile Id's EQUAL",pId);
            THIS_IS_MY_OWN_PROFILE = true;
        }

        // Position 0 is dark gray, 1 white, 2 dark gray, and so on; both branches set a colour so
        // a recycled row never keeps its old one.
        if (position % 2 == 0) {
                holder.layout_main_container_people.setBackgroundResource(R.color.dark_gray);
        } else {
            holder.layout_main_container_people.setBackgroundResource(R.color.white);
        }

        // Text and visibility are set in both branches, since a recycled row may have been the
        // own-profile row before.
        if(THIS_IS_MY_OWN_PROFILE){
            holder.tv_user_profile_name.setText(rowItem.getName() + " (You)");
            holder.iv_add_to_my_network.setVisibility(View.GONE);
            holder.iv_chat.setVisibility(View.GONE);
        }
        else{
            holder.tv_user_profile_name.setText(rowItem.getName());
            holder.iv_add_to_my_network.setVisibility(View.VISIBLE);
            holder.iv_chat.setVisibility(View.VISIBLE);
        }

        holder.tv_user_profile_name.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_user_profile_title.setText(rowItem.getTitle());
        holder.tv_user_profile_title.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_user_profile_organization.setText(rowItem.getCompany());
        holder.tv_user_profile_organization.setTypeface(TextFont.helveticaRegularFont(context));

        // A filled icon means the record is already in the network and an outline means it is not;
        // the click below flips this flag.
        if (rowItem.isFavrouit()) {
            holder.iv_add_to_my_network.setBackgroundResource(R.drawable.ic_add_user_fill_26);
        } else {
            holder.iv_add_to_my_network.setBackgroundResource(R.drawable.ic_add_user_outline_26);
        }
        ImageLoader image_loader = AppController.getInstance().getImageLoader();

        // The image URL takes precedence over the picture's large URL. Spaces become %20, so "a
        // b.png" loads as "a%20b.png". The visibility of the image and the placeholder is set in
        // every branch.
        if (rowItem.getImageUrl() != null && !rowItem.getImageUrl().equals("")) {
            holder.iv_user_profile_image.setVisibility(View.VISIBLE);
            holder.iv_user_profile_image_placeholder.setVisibility(View.GONE);
            String url = rowItem.getImageUrl().replace(" ", "%20");
            holder.iv_user_profile_image.setImageUrl(url, image_loader);
        } else if(rowItem.getPicture() != null && rowItem.getPicture().getUrlLarge() != null && !rowItem.getPicture().getUrlLarge().equals("")){
            holder.iv_user_profile_image.setVisibility(View.VISIBLE);
            holder.iv_user_profile_image_placeholder.setVisibility(View.GONE);
            String url = rowItem.getPicture().getUrlLarge().replace(" ", "%20");
            holder.iv_user_profile_image.setImageUrl(url, image_loader);
        } else {
            holder.iv_user_profile_image.setVisibility(View.GONE);
            holder.iv_user_profile_image_placeholder.setVisibility(View.VISIBLE);
        }


        // The listener reads the record from the view's tag rather than capturing rowItem, so it
        // acts on whatever record the row shows when tapped. notifyDataSetChanged reruns getView,
        // which redraws the icon from the new flag.
        holder.iv_add_to_my_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendeeDetail ad = (AttendeeDetail)v.getTag();
                if(ad.isFavrouit()){
                    ad.setFavrouit(false);
                    AppController.getMyNetworkPeople().remove(ad.getId());
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().removeAttendiFromFav(ad.getId());
                } else{
                    ad.setFavrouit(true);
                    AppController.getMyNetworkPeople().add(ad.getId());
                    DALDENIXNetworkingManager.getDALDENIXNetworkingManager().markAttendiAsFav(ad.getId());
                }
                notifyDataSetChanged();
            }
        });
        // The chat icon ends up hidden on every row whichever branch runs, overriding the
        // visibility set earlier in this method.
        if (context.getResources().getString(R.string.app_name).equals("ARNOVA")) {
            holder.iv_chat.setVisibility(View.GONE);
        } else{
            holder.iv_chat.setVisibility(View.GONE);
        }
        holder.iv_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return convertView;
    }

}
