/*
 * Binds event vendors to the rows of a ListView. Each row's child views are looked up once and
 * kept in a holder stored in the row's tag. getView reads the vendor at a position and fills in
 * its logo, name, category, booth and short description, hiding each view whose source value is
 * null or empty. The category label comes from categoryName, which scans the category list passed
 * to the constructor for a matching id. getCount, getItem and getView all read whichever list
 * setVendorList last stored.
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.appdata.AppConfigEventsMultilingual;
import com.daldenix.model.eventdata.AppEventVendors;
import com.daldenix.model.eventdata.EventDataSponserCatagories;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorListViewAdapter extends BaseAdapter {
    public Context context;
    private List<AppEventVendors> vendorList;
    ArrayList<EventDataSponserCatagories> categories;

    public ExhibitorListViewAdapter(Context context, List<AppEventVendors> vendorList, ArrayList<EventDataSponserCatagories> categories) {
        this.context = context;
        this.vendorList = vendorList;
        this.categories = categories;
    }

    public List<AppEventVendors> getVendorList() {
        return vendorList;
    }

    public void setVendorList(List<AppEventVendors> vendorList) {
        this.vendorList = vendorList;
    }

    @Override
    public int getCount() {
        return vendorList.size();
    }

    @Override
    public Object getItem(int position) {
        return vendorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf compares with equals, so if two entries are equal, both rows get the index of
        // the first one.
        return vendorList.indexOf(getItem(position));
    }

    /*private view holder class*/
    private class ViewHolder {
        RelativeLayout layout_exhibitor_row_main_container;
        RelativeLayout checkin_container;
        RelativeLayout layout_exhibitor_row;
        ImageView iv_exhibitor_placeholder;
        NetworkImageView iv_exhibitor_image;
        TextView tv_exhibitor_name;
        ImageView iv_type;
        TextView tv_exhibitor_type;
        ImageView iv_loc;
        TextView tv_exhibitor_loc;
        TextView tv_exhibitor_description;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row must be inflated and its holder filled; otherwise the
        // recycled row's holder is reused, along with whatever visibility and text the previous
        // vendor left on it.
        ViewHolder holder = null;
        String url_exhibitor = "";
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.expo_exhibitor_list_view_row_item, null);
            holder = new ViewHolder();

            holder.layout_exhibitor_row_main_container = (RelativeLayout) convertView
                    .findViewById(R.id.layout_exhibitor_row_main_container);
            holder.checkin_container = (RelativeLayout) convertView
                    .findViewById(R.id.checkin_container);
            holder.layout_exhibitor_row = (RelativeLayout) convertView
                    .findViewById(R.id.layout_exhibitor_row);
            holder.iv_exhibitor_placeholder = (ImageView) convertView
                    .findViewById(R.id.iv_exhibitor_placeholder);
            holder.iv_exhibitor_image = (NetworkImageView) convertView
                    .findViewById(R.id.iv_exhibitor_image);
            holder.tv_exhibitor_name = (TextView) convertView
                    .findViewById(R.id.tv_exhibitor_name);
            holder.iv_type = (ImageView) convertView
                    .findViewById(R.id.iv_type);
            holder.tv_exhibitor_type = (TextView) convertView
                    .findViewById(R.id.tv_exhibitor_type);
            holder.iv_loc = (ImageView) convertView
                    .findViewById(R.id.iv_loc);
            holder.tv_exhibitor_loc = (TextView) convertView
                    .findViewById(R.id.tv_exhibitor_loc);
            holder.tv_exhibitor_description = (TextView) convertView
                    .findViewById(R.id.tv_exhibitor_description);

            // Storing the holder in the tag lets later calls with this recycled row skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The cast is needed because getItem returns Object; the list only holds AppEventVendors.
        AppEventVendors rowItem = (AppEventVendors) getItem(position);

        // Set TextFont
        holder.tv_exhibitor_name.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_exhibitor_type.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_exhibitor_loc.setTypeface(TextFont.helveticaRegularFont(context));
        holder.tv_exhibitor_description.setTypeface(TextFont.helveticaRegularFont(context));

        //zebra effect
        if (position % 2 == 0)
            holder.layout_exhibitor_row_main_container.setBackgroundColor(context.getResources().getColor(R.color.white));
        else
            holder.layout_exhibitor_row_main_container.setBackgroundColor(context.getResources().getColor(R.color.gray));

        // Show the check-in mark for scanned vendors
        if (rowItem != null && rowItem.isScanned()) {
            holder.checkin_container.setVisibility(View.VISIBLE);
        } else {
            holder.checkin_container.setVisibility(View.GONE);
        }

        // The logo is shown only when the large URL is non-null and non-empty; each of the
        // following blocks also sets the hidden state explicitly, so a recycled row does not keep
        // the previous vendor's views.
        if (rowItem.getLogo() != null && rowItem.getLogo().getUrlLarge() != null
                && !rowItem.getLogo().getUrlLarge().equals("")) {
            holder.iv_exhibitor_image.setVisibility(View.VISIBLE);

            // Only spaces are escaped: "my logo.png" becomes "my%20logo.png", and every other
            // character is passed to the loader unchanged.
            url_exhibitor = rowItem.getLogo().getUrlLarge().replace(" ", "%20");
            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            holder.iv_exhibitor_image.setImageUrl(url_exhibitor, image_loader);
        } else {
            holder.iv_exhibitor_image.setVisibility(View.GONE);
        }

        if (rowItem.getName() != null && !rowItem.getName().equals("")) {
            holder.tv_exhibitor_name.setVisibility(View.VISIBLE);
            holder.tv_exhibitor_name.setText(rowItem.getName());
        } else {
            holder.tv_exhibitor_name.setVisibility(View.GONE);
        }

        // The type icon and label become visible whenever a category id is present, even when
        // categoryName finds no matching title.
        if (rowItem.getVendorCategoryId() != null && !rowItem.getVendorCategoryId().equals("")) {
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_exhibitor_type.setVisibility(View.VISIBLE);

            String catgName = categoryName(rowItem.getVendorCategoryId(), categories);
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_exhibitor_type.setVisibility(View.VISIBLE);

            if (catgName != null && !catgName.equals("")) {
                holder.tv_exhibitor_type.setText(catgName);
            }
        } else {
            holder.iv_type.setVisibility(View.GONE);
            holder.tv_exhibitor_type.setVisibility(View.GONE);
        }

        // The booth number is shown exactly as stored, with no formatting.
        if (rowItem.getBoothNumber() != null && !rowItem.getBoothNumber().equals("")) {
            holder.iv_loc.setVisibility(View.VISIBLE);
            holder.tv_exhibitor_loc.setVisibility(View.VISIBLE);
            holder.tv_exhibitor_loc.setText(rowItem.getBoothNumber());
        } else {
            holder.iv_loc.setVisibility(View.GONE);
            holder.tv_exhibitor_loc.setVisibility(View.GONE);
        }

        // Only the first multilingual entry is read; an empty list hides the description.
        if (rowItem.getMultiLingual() != null && !rowItem.getMultiLingual().isEmpty() && rowItem.getMultiLingual().get(0).getDescriptionShort() != null
                && !rowItem.getMultiLingual().get(0).getDescriptionShort().equals("")) {
            holder.tv_exhibitor_description.setVisibility(View.VISIBLE);
            holder.tv_exhibitor_description.setText(rowItem.getMultiLingual().get(0).getDescriptionShort());
        }else{
            holder.tv_exhibitor_description.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Every item is checked and the loop never breaks, so the last matching item wins. With ids
     * "3" and "3" titled "Gold" and "Silver", the result is "Silver". The categories list and each
     * item's id must be non-null, or the loop or the equals call throws a NullPointerException.
     */
    public String categoryName(String categoryID, ArrayList<EventDataSponserCatagories> categoryItems) {
        // Starting from "" means a missing match, an empty list or an empty title all yield ""
        // rather than null, which getView treats as "leave the label text alone".
        String catgName = "";
        for (EventDataSponserCatagories item : categoryItems) {
            if (item.getId().equals(categoryID) && item.getMultilingual() != null && !item.getMultilingual().isEmpty() && item.getMultilingual().get(0) != null && item.getMultilingual().get(0).getTitle() != null && !item.getMultilingual().get(0).getTitle().equals("")) {
                catgName = item.getMultilingual().get(0).getTitle();
            }
        }
        return catgName;
    }
}
