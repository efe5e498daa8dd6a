/*
 * Turns a list of Spinner items into dropdown rows, each showing a name, an optional icon and a
 * check mark on the selected entry. Rows are recycled through a holder kept in the view's tag, so
 * getView only rebinds values.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.Models.Spinner;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class ExpoSpinnerListViewAdapter extends BaseAdapter {
    public Context context;
    private List<Spinner> expoSpinner;

    public ExpoSpinnerListViewAdapter(Context context, List<Spinner> expoSpinner) {
        this.context = context;
        this.expoSpinner = expoSpinner;

    }

    @Override
    public int getCount() {
        return expoSpinner.size();
    }

    @Override
    public Object getItem(int position) {
        return expoSpinner.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf relies on equals, so equal entries share the id of the first occurrence.
        return expoSpinner.indexOf(getItem(position));
    }


    /*private view holder class*/
    private class ViewHolder {
        RelativeLayout rl_main_container;
        ImageView iv_image;
        TextView tv_name;
        ImageView iv_check;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_spinner_track_list_view_item, null);
            holder = new ViewHolder();

            holder.rl_main_container = (RelativeLayout) convertView
                   .findViewById(R.id.layout_spinner_background);

            holder.iv_image = (ImageView) convertView
                    .findViewById(R.id.iv_icon_item);

            holder.tv_name = (TextView) convertView
                    .findViewById(R.id.tv_name_item);

            holder.iv_check = (ImageView) convertView
                    .findViewById(R.id.iv_check);


            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Spinner rowItem = (Spinner) getItem(position);

        // The row position is stored on the icon view's tag; nothing in this class reads it back.
        holder.iv_image.setTag(position);

        // A non-null, non-zero image picks the spinner_constant background; a null or zero image
        // picks app_blue.
        if (rowItem.getImage() != null && rowItem.getImage() != 0) {
             holder.rl_main_container.setBackgroundColor(context.getResources().getColor(R.color.spinner_constant));
        } else {
             holder.rl_main_container.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
        }

        // When the image is non-null, only the item named "All" shows the vendor icon and every
        // other item hides it. When the image is null, the icon keeps whatever visibility the
        // recycled row had.
        if (rowItem.getImage() != null) {
            holder.iv_image.setVisibility(View.VISIBLE);

            // getName must be non-null here, since equals is called on it.
            if(rowItem.getName().equals("All")){
                holder.iv_image.setImageResource(R.drawable.ic_vendor_white_14);
            }else{
                holder.iv_image.setVisibility(View.GONE);
            }

        }

        holder.tv_name.setText(rowItem.getName());

       // Only the value 1 marks the row as selected; any other value hides the check mark.
       if(rowItem.getIs_select()==1){
           holder.iv_check.setVisibility(View.VISIBLE);
        }else{
           holder.iv_check.setVisibility(View.GONE);
        }

        return convertView;
    }
}
