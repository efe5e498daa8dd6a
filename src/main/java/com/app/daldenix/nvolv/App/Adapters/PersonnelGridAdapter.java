/*
 * Feeds a sticky-header grid of personnel. getView builds one tile per list entry, showing either
 * a network photo or a placeholder, plus a name. getHeaderId and getHeaderView split the same list
 * into sections by type id and label each section. Both view methods read the shared personnelList
 * by position and reuse recycled views through small holder objects, so each branch sets the
 * visibility or text it touches. Header labels come from AppController.personnelTitle and
 * AppController.otherTitle, and fall back to fixed English text when those are null or empty.
 */
package com.app.daldenix.nvolv.App.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.Event.Tabs.Expo.Model.Personnel;
import com.app.daldenix.nvolv.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

// Adapter for the personnel grid with sticky type headers
public class PersonnelGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context context;
    private List<Personnel> personnelList;
    private GridView mGridView;

    public PersonnelGridAdapter(Context context, List<Personnel> personnelList,GridView gridView) {
        this.context = context;
        this.personnelList=personnelList;
        this.mGridView=gridView;
    }

    public List<Personnel> getPersonnelList() {
        return personnelList;
    }

    /**
     * Swapping the list does not notify the grid, so the caller must call notifyDataSetChanged
     * before the grid re-reads counts and rows from the new list.
     */
    public void setPersonnelList(List<Personnel> personnelList) {
        this.personnelList = personnelList;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions with equal type ids fall under one header section, so entries of the same type
        // are expected to sit next to each other in the list.
        return personnelList.get(position).getTypeId();
    }

    @Override
    public int getCount() {
        return personnelList.size();
    }

    @Override
    public Object getItem(int position) {
        return personnelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolderHeader mHeaderHolder;
        final LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a fresh header view is inflated and given a holder; a recycled one already carries
        // its holder in its tag.
        if (convertView == null) {
            mHeaderHolder = new ViewHolderHeader();
            convertView = mInflater.inflate(R.layout.personnel_type_header, parent, false);
            // header data
            mHeaderHolder.layout_header_type = (RelativeLayout) convertView.findViewById(R.id.layout_header_type);
            mHeaderHolder.tv_header_type = (TextView) convertView.findViewById(R.id.tv_header_type);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (ViewHolderHeader) convertView.getTag();
        }

        // The check is made on the entry at this position: keynote entries get the configured
        // personnel title, or "Featured" when that title is null or empty.
        if(personnelList.get(position).getPersonnel().isKeynote())
        {
            if(AppController.personnelTitle!=null && !AppController.personnelTitle.equalsIgnoreCase(""))
                mHeaderHolder.tv_header_type.setText(AppController.personnelTitle);
            else
                mHeaderHolder.tv_header_type.setText("Featured");
        }
        // Without featured personnel the header of the remaining group is hidden
        else if (!personnelList.get(0).getPersonnel().isKeynote()) {
            // Example: for the list [other A, other B], position 0 is not keynote and neither is
            // entry 0, so the only section's header bar and text are both hidden.
            mHeaderHolder.layout_header_type.setVisibility(View.GONE);
            mHeaderHolder.tv_header_type.setVisibility(View.GONE);
        } else {
            // Here the list starts with keynote entries and this entry is not one, for example
            // [keynote A, other B] at position 1. The second section is shown and labelled with
            // otherTitle, or "Others" if it is empty. Visibility is set back to VISIBLE because
            // this view may be a recycled one that was hidden before.
            mHeaderHolder.layout_header_type.setVisibility(View.VISIBLE);
            mHeaderHolder.tv_header_type.setVisibility(View.VISIBLE);
            if(AppController.otherTitle!=null && !AppController.otherTitle.equalsIgnoreCase(""))
                mHeaderHolder.tv_header_type.setText(AppController.otherTitle);
            else
                mHeaderHolder.tv_header_type.setText("Others");
        }

        return convertView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Same holder pattern as the headers: the five child lookups run only when a tile is first
        // inflated.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.personnel, parent, false);
            holder.personnel_main_grid = (LinearLayout) convertView.findViewById(R.id.personnel_main_grid);
            holder.iv_personnel = (NetworkImageView) convertView.findViewById(R.id.iv_personnel);
            holder.iv_personnel_local = (ImageView) convertView.findViewById(R.id.iv_personnel_local);
            holder.layout_pname = (RelativeLayout) convertView.findViewById(R.id.layout_pname);
            holder.tv_pname = (TextView) convertView.findViewById(R.id.tv_pname);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        Personnel ep = personnelList.get(position);

        // Set image if found
        if(ep!=null && ep.getPersonnel().getPicture() != null && ep.getPersonnel().getPicture().getUrlLarge() != null && !ep.getPersonnel().getPicture().getUrlLarge().equals("")) {
            // Both image views are toggled on every call, so a recycled tile never shows a stale
            // placeholder next to the network image.
            holder.iv_personnel.setVisibility(View.VISIBLE);
            holder.iv_personnel_local.setVisibility(View.GONE);

            // Loading image through network imageview
            String url = Uri.encode(ep.getPersonnel().getPicture().getUrlLarge(), "@#&=*+-_.,:!?()/~'%");
            // The Uri.encode call above leaves the listed reserved characters and existing percent
            // escapes as they are and escapes everything else. So "my photo.jpg" becomes
            // "my%20photo.jpg", while "a%20b" is not encoded twice. The shared Volley ImageLoader
            // then fetches that URL into the view.
            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            holder.iv_personnel.setImageUrl(url,image_loader);
        } else {
            // If image not found, set placeholder
            holder.iv_personnel.setVisibility(View.GONE);
            // A missing picture object, a null URL and an empty URL all end up here with the
            // bundled placeholder.
            holder.iv_personnel_local.setVisibility(View.VISIBLE);
            holder.iv_personnel_local.setImageResource(R.drawable.photo_placeholder_big);
        }
        // Set personnel name

        if (ep!=null && ep.getPersonnel().getMultiLingual().get(0).getTitle() != null && !ep.getPersonnel().getMultiLingual().get(0).getTitle().equals(""))
            holder.tv_pname.setText(ep.getPersonnel().getMultiLingual().get(0).getTitle());
        else
            holder.tv_pname.setText("");

        // The name set above comes only from the first multilingual entry, so that list needs at
        // least one element or get(0) throws. A null or empty title clears the text so a recycled
        // tile does not keep the previous name.
        return convertView;
    }

    /**
     * Holds a tile's child views in its tag so findViewById runs only when the tile is inflated.
     */
    private static class ViewHolder {
        LinearLayout personnel_main_grid;
        NetworkImageView iv_personnel;
        ImageView iv_personnel_local;
        RelativeLayout layout_pname;
        TextView tv_pname;
    }

    /**
     * Same caching for header views; the outer layout is kept so the whole header bar can be
     * hidden, not only its text.
     */
    private static class ViewHolderHeader {
        RelativeLayout layout_header_type;
        TextView tv_header_type;
    }
}
