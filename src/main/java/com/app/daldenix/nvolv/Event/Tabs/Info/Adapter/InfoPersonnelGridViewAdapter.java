/*
 * Binds a list of EventPersonals to grid cells, each showing a title and a network-loaded medium
 * picture. getView reuses recycled rows through a ViewHolder kept in the row's tag. It sets the
 * title font only when a row is first inflated. The picture URL is trimmed and percent-encoded,
 * then handed to the Volley ImageLoader taken from AppController.
 */
package com.app.daldenix.nvolv.Event.Tabs.Info.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventPersonals;

import java.util.ArrayList;
import java.util.List;

public class InfoPersonnelGridViewAdapter extends ArrayAdapter<EventPersonals> {
    Context context;
    List<EventPersonals> data = new ArrayList<>();
    ImageLoader image_loader;

    public InfoPersonnelGridViewAdapter(Context context, List<EventPersonals> data) {
        super(context, R.layout.info_personnel_grid_view_item, data);
        this.context = context;
        this.data = data;
        // Fetched once per adapter and reused for every cell's image request.
        image_loader = AppController.getInstance().getImageLoader();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated only when no recycled view is offered, so the typeface and view
        // lookups run once per row view, not once per bind.
        if (row == null) {
            row = mInflater.inflate(R.layout.info_personnel_grid_view_item, parent, false);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
            holder.txtTitle.setTypeface(TextFont.helveticaRegularFont(context));
            holder.imageItem = (NetworkImageView) row.findViewById(R.id.item_image);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        EventPersonals item = data.get(position);
        // The title always comes from the first multilingual entry, so each item's multilingual
        // list must hold at least one entry.
        holder.txtTitle.setText(item.getMultiLingual().get(0).getTitle());
        // With no picture or no medium URL the image is cleared, so a recycled row does not keep
        // an earlier item's image.
        if (item.getPicture() == null || item.getPicture().equals("") || item.getPicture().getUrlMedium() == null) {
            holder.imageItem.setImageUrl(null, image_loader);
        } else {
            // Spaces become %20 before the encode below, for example " a b.jpg " becomes
            // "a%20b.jpg".
            String url_personnel = item.getPicture().getUrlMedium().trim().replace(" ", "%20");
            if (url_personnel == null || url_personnel.equalsIgnoreCase("")) {
                holder.imageItem.setImageUrl(null, image_loader);
            } else {
                // Alphanumerics and the listed characters pass through unchanged and any other
                // character is percent-encoded. Because '%' is in the list, the %20 escapes made
                // above are not encoded a second time.
                url_personnel = Uri.encode(url_personnel, "@#&=*+-_.,:!?()/~'%");
                holder.imageItem.setImageUrl(url_personnel, image_loader);

            }
        }
        return row;

    }


    /**
     * Caches the two child views so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        TextView txtTitle;
        NetworkImageView imageItem;

    }
}
