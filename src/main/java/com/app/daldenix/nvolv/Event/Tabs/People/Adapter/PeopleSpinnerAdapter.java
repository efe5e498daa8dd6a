/*
 * Binds spinner model items to rows that each show an icon, a name and a check mark, with every
 * row on the app's blue background. As in the people list, views are looked up once per inflated
 * row and reused through a holder kept in the row's tag. The name's font comes from the theme
 * string given to the constructor, and the check mark follows each item's selection value.
 */
package com.app.daldenix.nvolv.Event.Tabs.People.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.Models.Spinner;
import com.app.daldenix.nvolv.R;

import java.util.List;

public class PeopleSpinnerAdapter extends BaseAdapter {

    public Context context;
    private List<Spinner> mActivitySpinner;
    /**
     * Theme name checked on every bind; only "professional" and "festival" change the font.
     */
    private String theme = "";

    public PeopleSpinnerAdapter(Context context, List<Spinner> mActivitySpinner, String theme){
        this.context = context;
        this.mActivitySpinner = mActivitySpinner;
        this.theme = theme;
    }

    /*private view holder class*/
    private class ViewHolder {
        RelativeLayout rl_main_container;
        ImageView iv_image;
        TextView tv_name;
        ImageView iv_check;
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
        // indexOf returns the first equal element, so equal items share the lower position as
        // their id.
        return mActivitySpinner.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_spinner_track_list_view_item, null);
            holder = new ViewHolder();

            holder.rl_main_container = (RelativeLayout) convertView.findViewById(R.id.layout_spinner_background);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_icon_item);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name_item);
            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
        // Every field below is rebound on each call, because a recycled row keeps whatever the
        // previous item set.
        Spinner rowItem = (Spinner) getItem(position);
        // The icon's tag holds the row position, which is a position in the current list.
        holder.iv_image.setTag(position);
        holder.rl_main_container.setBackgroundColor(context.getResources().getColor(R.color.app_blue));
        holder.iv_image.setVisibility(View.VISIBLE);
        holder.iv_image.setImageResource(rowItem.getImage());
        holder.tv_name.setText(rowItem.getName());
        // Any other theme leaves the typeface the row already had, either from the layout or from
        // an earlier bind.
        if(theme.equals("professional")) {
            holder.tv_name.setTypeface(TextFont.helveticaRegularFont(context));
        } else if(theme.equals("festival")){
            holder.tv_name.setTypeface(TextFont.permanentMarkerFont(context));
        }
        // Only a value of exactly 1 shows the check mark; 0 or any other value hides it.
        if(rowItem.getIs_select() == 1){
            holder.iv_check.setVisibility(View.VISIBLE);
        } else{
            holder.iv_check.setVisibility(View.GONE);
        }
        return convertView;
    }
}
