/*
 * Binds the entries of a track-picker list, showing each Spinner model as a row with a name, an
 * optional icon and a check mark. The row's font follows the event theme read from AppController.
 * The check mark appears on the row whose name equals AppController's selected track, so the list
 * must be redrawn after that selection changes for the mark to move.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Models.Spinner;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class SpinnerListViewAdapter extends BaseAdapter {
    public Context context;
    private List<Spinner> mActivitySpinner;

    public SpinnerListViewAdapter(Context mContext, List<Spinner> mActivitySpinner) {
        this.context = mContext;
        this.mActivitySpinner = mActivitySpinner;
    }

    @Override
    public int getCount() {
        return mActivitySpinner.size();
    }

    @Override
    public Object getItem(int position) {
        return mActivitySpinner.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equals position unless the list holds equal entries, in which case the index of the
        // first match is returned.
        return mActivitySpinner.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only new rows inflate and look up their views; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_spinner_track_list_view_item, null);
            holder = new ViewHolder();
            holder.rl_main_container = (RelativeLayout)convertView.findViewById(R.id.layout_spinner_background);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_icon_item);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_item);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        Spinner rowItem = (Spinner) getItem(position);
        holder.iv_image.setTag(position);

        // Any other theme value leaves the typeface the view already had, which for a recycled row
        // is the one set in its last binding.
        if(AppController.getEventTheme().equals("professional")){
            holder.tv_name.setTypeface(TextFont.helveticaRegularFont(context));
        }else if(AppController.getEventTheme().equals("festival")){
            holder.tv_name.setTypeface(TextFont.permanentMarkerFont(context));
        }


        // A non-null image marks a row that has an icon; such rows get the spinner_constant
        // background and all others get app_blue.
        if(rowItem.getImage()!= null){
            holder.rl_main_container.setBackgroundColor(context.getResources().getColor(R.color.spinner_constant));
        }else{
            holder.rl_main_container.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
        }

        if (rowItem.getImage()!= null) {
            holder.iv_image.setVisibility(View.VISIBLE);
            // The image object is never drawn, only tested for null; the name picks a built-in
            // drawable, with "Full Program" getting the track icon and any other name a yellow
            // star.
            if(rowItem.getName().equals("Full Program")){
                holder.iv_image.setImageResource(R.drawable.ic_track_white_14);
            }else{
                holder.iv_image.setImageResource(R.drawable.ic_star_fill_yellow_14);
            }
        } else {
            holder.iv_image.setVisibility(View.GONE);
        }
        holder.tv_name.setText(rowItem.getName());
        // Matches by name, so entries that share a name all show the check mark together.
        if(rowItem.getName().equals(AppController.getSelected_track())){
            holder.iv_check.setVisibility(View.VISIBLE);
        }else{
            holder.iv_check.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        RelativeLayout rl_main_container;
        TextView tv_name;
        ImageView iv_image,iv_check;
    }
}
