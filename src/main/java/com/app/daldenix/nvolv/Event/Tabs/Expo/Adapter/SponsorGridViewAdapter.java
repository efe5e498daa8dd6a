/*
 * Feeds a sticky-header grid of personnel, where the header id returned for each position decides
 * which header group it falls under. The grid calls getHeaderView for headers and getView for
 * cells, and both read the same personnelList. Keynote groups are headed "Featured". Other groups
 * are headed "Others" only when the list's first entry is a keynote; otherwise their header is
 * hidden. Each cell shows a remote picture loaded through the app's Volley ImageLoader, or a local
 * placeholder, plus the first multilingual title.
 */
package com.app.daldenix.nvolv.Event.Tabs.Expo.Adapter;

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
import com.daldenix.model.eventdata.MultilingualPersonnel;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class SponsorGridViewAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private Context context;
    private List<Personnel> personnelList;
    private GridView mGridView;

    public SponsorGridViewAdapter(Context context, List<Personnel> personnelList, GridView gridView) {
        this.context = context;
        this.personnelList = personnelList;
        this.mGridView = gridView;
    }

    public List<Personnel> getPersonnelList() {
        return personnelList;
    }

    public void setPersonnelList(List<Personnel> personnelList) {
        this.personnelList = personnelList;
    }

    @Override
    public long getHeaderId(int i) {
        // The personnel type id is the grouping key, so entries with type ids 1, 1, 2 produce two
        // header groups.
        return personnelList.get(i).getTypeId();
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
        // The position itself serves as the id, so ids follow list order rather than the entries.
        return position;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolderHeader mHeaderHolder;

        if (view == null) {
            mHeaderHolder = new ViewHolderHeader();
            // Passing the parent with attachToRoot false lets the header's layout parameters apply
            // without adding the view to the parent twice.
            view = mInflater.inflate(R.layout.personnel_type_header, viewGroup, false);

            mHeaderHolder.layout_header_type = (RelativeLayout) view.findViewById(R.id.layout_header_type);
            mHeaderHolder.tv_header_type = (TextView) view.findViewById(R.id.tv_header_type);
            view.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (ViewHolderHeader) view.getTag();
        }

        // The header label depends on whether the entry at position i is a keynote, not on its
        // type id.
        if (personnelList.get(i).getPersonnel().isKeynote()) {
            mHeaderHolder.tv_header_type.setText("Featured");
        } else {
            // Checking position 0 tells whether any featured group leads the list. If the first
            // entry is not a keynote, a single unlabeled group remains, so its header is hidden
            // entirely.
            if(!personnelList.get(0).getPersonnel().isKeynote()){
                mHeaderHolder.layout_header_type.setVisibility(View.GONE);
                mHeaderHolder.tv_header_type.setVisibility(View.GONE);
            }else{
                // Visibility is restored here because a recycled header view may have been hidden
                // by the branch above.
                mHeaderHolder.layout_header_type.setVisibility(View.VISIBLE);
                mHeaderHolder.tv_header_type.setVisibility(View.VISIBLE);
                mHeaderHolder.tv_header_type.setText("Others");
            }
        }

        return view;
    }


    private static class ViewHolderHeader {

        RelativeLayout layout_header_type;
        TextView tv_header_type;
    }

    private static class ViewHolder {
        LinearLayout personnel_main_grid;
        NetworkImageView iv_personnel;
        ImageView iv_personnel_local;
        RelativeLayout layout_pname;
        TextView tv_pname;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String url_personnel = "";
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.personnel,
                    parent, false);
            holder.personnel_main_grid = (LinearLayout) convertView.findViewById(R.id.personnel_main_grid);
            holder.iv_personnel = (NetworkImageView) convertView.findViewById(R.id.iv_personnel);
            holder.iv_personnel_local = (ImageView) convertView.findViewById(R.id.iv_personnel_local);
            holder.layout_pname = (RelativeLayout) convertView.findViewById(R.id.layout_pname);
            holder.tv_pname = (TextView) convertView.findViewById(R.id.tv_pname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Personnel ep = personnelList.get(position);

        // A remote picture is used only when the entry, its picture and a non-empty large URL are
        // all present; otherwise the placeholder branch runs.
        if (ep != null && ep.getPersonnel().getPicture() != null && ep.getPersonnel().getPicture().getUrlLarge() != null
                && !ep.getPersonnel().getPicture().getUrlLarge().equals("")) {
            holder.iv_personnel.setVisibility(View.VISIBLE);
            holder.iv_personnel_local.setVisibility(View.GONE);

            url_personnel = ep.getPersonnel().getPicture().getUrlLarge();
            // The allowed characters keep URL separators and existing "%" escapes intact while
            // encoding the rest: "a b.jpg" becomes "a%20b.jpg", and "a%20b.jpg" is left as it is
            // instead of becoming "a%2520b.jpg".
            url_personnel = Uri.encode(url_personnel, "@#&=*+-_.,:!?()/~'%");


            ImageLoader image_loader = AppController.getInstance().getImageLoader();
            holder.iv_personnel.setImageUrl(url_personnel, image_loader);
        } else {
            holder.iv_personnel.setVisibility(View.GONE);
            holder.iv_personnel_local.setVisibility(View.VISIBLE);
            // The network view is hidden and the bundled placeholder is shown, so a recycled cell
            // never keeps another person's photo.
            holder.iv_personnel_local.setImageResource(R.drawable.photo_placeholder_big);
        }

        // Only the first multilingual entry is read, so getMultiLingual must be non-null and
        // non-empty, or get(0) throws.
        if (ep != null && ep.getPersonnel().getMultiLingual().get(0).getTitle() != null
                && !ep.getPersonnel().getMultiLingual().get(0).getTitle().equals("")) {
            holder.tv_pname.setText(ep.getPersonnel().getMultiLingual().get(0).getTitle());
        }

        return convertView;
    }
}
