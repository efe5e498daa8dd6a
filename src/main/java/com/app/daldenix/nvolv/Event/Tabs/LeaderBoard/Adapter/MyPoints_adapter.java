/*
 * Binds a list of point entries to RecyclerView item views, each showing a name, a second text
 * line and a points string. The adapter keeps a reference to the caller's list rather than a copy,
 * so later changes to that list are seen when positions are bound. The points text gets the theme
 * popup colour unless it begins with "0", which gets a grey default.
 */
package com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.LeaderBoard.Model.MyPointsListingObject;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.ArrayList;

public class MyPoints_adapter extends RecyclerView.Adapter<MyPoints_adapter.MyViewHolder> implements View.OnClickListener {

    public Context context;
    private ArrayList<MyPointsListingObject> DataList;
    /**
     * Resolved once in the constructor through TextUtils.getColorFrom: the popup theme colour for
     * non-zero points and medium grey for the rest.
     */
    int popColor,deafultColor;

    /**
     * Looks up the row's views once per inflated item so onBindViewHolder only sets text, fonts
     * and colours.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout wholeContainer;
        TextView name, other, points;

        public MyViewHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.empty_title);
            other = (TextView) view.findViewById(R.id.other);
            points = (TextView) view.findViewById(R.id.points);
            wholeContainer = (RelativeLayout) view.findViewById(R.id.wholeContainer);
        }
    }

    public MyPoints_adapter (Context context, ArrayList<MyPointsListingObject> dataList){
        this.context = context;
        // Keeps the caller's list itself, so getItemCount needs a non-null list and sees whatever
        // the caller later adds or removes.
        DataList = dataList;
        popColor = TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.themer_v2_orange_color_default);
        deafultColor= TextUtils.getColorFrom(context, "", R.color.themer_v2_medium_gray_color_default);
    }

    @Override
    public MyPoints_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mypoint_list_item, parent, false);

        // Every item view uses this adapter as its click listener.
        v.setOnClickListener(this);

        return new MyPoints_adapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyPoints_adapter.MyViewHolder holder, int position) {

        MyPointsListingObject rowItem = DataList.get(position);
        if (rowItem != null) {

            holder.name.setVisibility(View.VISIBLE);holder.name.setText(rowItem.getName());holder.name.setTypeface(FontUtils.khulaSemiBoldFont(context));
            holder.other.setVisibility(View.VISIBLE);holder.other.setText(rowItem.getOther());holder.other.setTypeface(FontUtils.khulaRegularFont(context));
            holder.points.setVisibility(View.VISIBLE);holder.points.setText(rowItem.getPoints());

            // Colour choice is a prefix test on the points string: "10" gets popColor, while "0"
            // and "05" get the grey. The colour is set in both branches, so recycled holders never
            // keep the old colour.
            if (!rowItem.getPoints().startsWith("0")){
                holder.points.setTextColor(popColor);
            }else{
                holder.points.setTextColor(deafultColor);
            }
            holder.points.setTypeface(FontUtils.khulaBoldFont(context));
        }
    }

    @Override
    public int getItemCount() {
        return DataList.size();
    }

    @Override
    public void onClick(View v) {
    }
}
