/*
 * Fills a list with one row per map entry. Each row shows the title of the item's first
 * multilingual entry in a semibold font, and hides the title when there is none. Rows are recycled
 * through a holder kept in the row's tag. setListMaps only swaps the backing list and does not
 * tell the list widget to refresh.
 */
package com.app.daldenix.nvolv.Event.Tabs.Map.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataMaps;

import java.util.List;

public class MapListViewAdapter extends BaseAdapter {

    public Context context;
    private List<EventDataMaps> listMaps;

    public MapListViewAdapter(Context context,List<EventDataMaps> listMaps) {
        this.context = context;
        this.listMaps = listMaps;
    }

    public List<EventDataMaps> getListMaps() {
        return listMaps;
    }

    public void setListMaps(List<EventDataMaps> listMaps) {
        this.listMaps = listMaps;
    }

    /**
     * The id is the first index at which an equal item occurs, so equal items at positions 0 and 3
     * both get id 0.
     */
    public long getItemId(int position) {
        return listMaps.indexOf(getItem(position));
    }

    public Object getItem(int position) {
        return listMaps.get(position);
    }

    public int getCount() {
        return listMaps.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // for the first time when the view is inflated
        if (convertView == null) {
            // The row is inflated with no parent, so any layout_* attributes on the row layout's
            // root are not applied from a parent.
            convertView = mInflater.inflate(R.layout.map_list_view_row_item, null);
            ViewHolder holder = new ViewHolder();

            holder.layout_row_container_map = (RelativeLayout)convertView.findViewById(R.id.layout_row_container_map);
            holder.tv_map_title = (TextView)convertView.findViewById(R.id.tv_map_title);
            // The holder is stored in the tag so that recycled rows skip findViewById. The getTag
            // read just below serves both new and recycled rows.
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder)convertView.getTag();
        EventDataMaps rowItem = (EventDataMaps) getItem(position);

        /*Set Theam for Texts*/

        holder.tv_map_title.setTypeface(FontUtils.khulaSemiBoldFont(context));


        // Only the first multilingual entry is read; an empty multilingual list falls to the else.
        if(rowItem != null
                && rowItem.getMultiLingual() != null
                && !rowItem.getMultiLingual().isEmpty()
                && rowItem.getMultiLingual().get(0).getTitle() != null
                && !rowItem.getMultiLingual().get(0).getTitle().equals("")) {
            holder.tv_map_title.setText(rowItem.getMultiLingual().get(0).getTitle());
            holder.tv_map_title.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so rows without a title keep the
            // same height as titled rows.
            holder.tv_map_title.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /*private view holder class*/
    private class ViewHolder {
        /**
         * getView only assigns layout_row_container_map and tv_map_title; the other holder fields
         * stay null.
         */
        RelativeLayout layout_row_container_map,layout_map_image,layout_sub_container_map;
        ImageView iv_map_image;
        TextView tv_map_title,tv_map_description;
    }
}
