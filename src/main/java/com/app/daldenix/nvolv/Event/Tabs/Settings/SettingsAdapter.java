/*
 * Shows settings rows in a RecyclerView using one row layout for every row, showing or hiding its
 * views by row type. onCreateViewHolder inflates settings_list_row and the holder caches its views
 * plus the item text's original colors. onBindViewHolder handles two row types: "header" rows show
 * only bold header text, and "item" rows show the item text, an arrow and a separator. A highlight
 * color read from the theme when the adapter is built recolors certain item labels. The "App
 * version" item shows the build's version name in place of the arrow.
 */
package com.app.daldenix.nvolv.Event.Tabs.Settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.MyViewHolder> {
    private List<SettingsModel> SettingsData;
    public Context context;
    /**
     * Starting value only; the constructor always replaces it with the theme's popup color, which
     * may come back null or empty, so binding falls back to a color resource.
     */
    private String popColor = "#F77143";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView header, item, version;
        ImageView arrow;
        View separator;
        View last_view;
        ColorStateList defaultItemColors;

        public MyViewHolder(View view) {
            super(view);
            header = (TextView) view.findViewById(R.id.set_header);
            item = (TextView) view.findViewById(R.id.set_item);
            arrow = (ImageView) view.findViewById(R.id.arr);
            separator = view.findViewById(R.id.separator);
            version=(TextView)view.findViewById(R.id.app_version);
            // Read when the holder is built, before any bind recolors the text, so it keeps the
            // layout's original color list for later resets.
            defaultItemColors = item.getTextColors();
        }
    }


    public SettingsAdapter(Context context, List<SettingsModel> SettingsData) {
        this.SettingsData = SettingsData;
        this.context = context;
        // Looked up once, so a theme change after construction is not seen by this adapter.
        popColor = TextUtils.getColor(context, EventConstants.THEME_POPUP_COLOR);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SettingsModel rowItem = SettingsData.get(position);

        // A null entry binds nothing, so a recycled holder keeps the visibility and text left by
        // its previous row.
        if (rowItem != null ) {
            // Types other than "header" and "item" fall through both branches and likewise leave
            // the holder unchanged.
            String type = rowItem.getType();
            if ("header".equals(type)) {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(rowItem.getValue());
                holder.header.setTypeface(TextFont.khulaBoldFont(context));
                holder.item.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.version.setVisibility(View.GONE);
            }

            else if ("item".equals(type)) {
                holder.header.setVisibility(View.GONE);
                holder.header.setTypeface(TextFont.khulaBoldFont(context));
                holder.item.setVisibility(View.VISIBLE);
                holder.item.setText(rowItem.getValue());
                holder.item.setTypeface(TextFont.khulaSemiBoldFont(context));
                holder.arrow.setVisibility(View.VISIBLE);
                holder.separator.setVisibility(View.VISIBLE);
                // Hidden here so a holder reused from the version row stops showing it; the "App
                // version" check below turns it back on.
                holder.version.setVisibility(View.GONE);
                // Reset before the label checks so a holder recycled from a highlighted row does
                // not keep the highlight color.
                holder.item.setTextColor(holder.defaultItemColors);
                // Only these labels recolor the text; other items get the layout's default color.
                // getValue must not be null here.
                if (rowItem.getValue().equalsIgnoreCase("Switch Event")) {
                    // Matching is case-insensitive, so "log out" or "SWITCH EVENT" are highlighted
                    // too; a null or empty theme color uses the pop_color resource instead.
                    if(popColor!=null && !popColor.equalsIgnoreCase("")){
                        holder.item.setTextColor(Color.parseColor(popColor));
                    }else {
                        holder.item.setTextColor(ContextCompat.getColor(context, R.color.pop_color));
                    }
                }
                if (rowItem.getValue().equalsIgnoreCase("Log Out")) {
                    if(popColor!=null && !popColor.equalsIgnoreCase("")){
                        holder.item.setTextColor(Color.parseColor(popColor));
                    }else {
                        holder.item.setTextColor(ContextCompat.getColor(context, R.color.pop_color));
                    }
                }
                // The version row shows the version view instead of the arrow; other rows hide it.
                if(rowItem.getValue().equalsIgnoreCase("App version")){
                    holder.arrow.setVisibility(View.GONE);
                    holder.version.setVisibility(View.VISIBLE);
                    // The text comes from the build configuration, not from the row model.
                    holder.version.setText(com.app.daldenix.nvolv.BuildConfig.VERSION_NAME);
                    holder.separator.setVisibility(View.GONE);
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        // The list is held as passed to the constructor, not copied, so the count follows whatever
        // is in it at call time.
        return SettingsData.size();
    }


}
