/*
 * ListView adapter that shows each EventDataResource with a title from its first multilingual
 * entry and an icon chosen by type. Views are reused through a ViewHolder stored in each row's
 * tag. When a row has an attachment URL, a background thread shortens it into the static urlTiny.
 * The share listener builds an ACTION_SEND chooser from AppController's share text with <RLINK>
 * replaced by that value.
 */
package com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.UtilDataTime;
import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataResource;

import java.util.List;

public class ResourcesListViewAdapter extends BaseAdapter {
    public Context context;
    private List<EventDataResource> listResources;


    /**
     * Static, so it is shared by every instance and row. Each bound row with a URL overwrites it,
     * and its thread later replaces it with the shortened form, so a share uses whichever value
     * was written last.
     */
    static String urlTiny;

    /**
     * Leaves the list null, so setListResources must be called before the ListView asks for the
     * count or items.
     */
    public ResourcesListViewAdapter(Context ctx) {
        this.context = ctx;
        this.context=ctx;
    }
    public ResourcesListViewAdapter(Context ctx,List<EventDataResource> resList) {
        this.context=ctx;
        this.listResources=resList;
        // Resets the shared link so a new adapter does not start with a previous adapter's URL.
        urlTiny="";
    }


    public List<EventDataResource> getListResources() {
        return listResources;
    }

    public void setListResources(List<EventDataResource> listResources) {
        this.listResources = listResources;
    }
    @Override
    public int getCount() {
        return listResources.size();
    }

    @Override
    public Object getItem(int position) {
        return listResources.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so a duplicated resource reports the id of its
        // first position.
        return listResources.indexOf(getItem(position));
    }

    private class ViewHolder {
        RelativeLayout layout_row_container_resources, layout_sub_container_resources, layout_resources_image;
        ImageView iv_resources_image,iv_resources_share;
        TextView tv_resources_name;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A new row is inflated only when no recycled view is offered; its holder is stored in the
        // tag and reused on later binds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resources_list_view_row_item, null);
            holder = new ViewHolder();
            holder.layout_row_container_resources=(RelativeLayout) convertView.findViewById(R.id.layout_row_container_resources);
            holder.layout_sub_container_resources=(RelativeLayout) convertView.findViewById(R.id.layout_sub_container_resources);
            holder.layout_resources_image=(RelativeLayout) convertView.findViewById(R.id.layout_resources_image);
            holder.iv_resources_image=(ImageView) convertView.findViewById(R.id.iv_resources_image);

            holder.tv_resources_name=(TextView) convertView.findViewById(R.id.tv_resources_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The typeface is set on every bind, so recycled rows keep the semibold font.
        holder.tv_resources_name.setTypeface(FontUtils.khulaSemiBoldFont(context));

        // Any exception while binding is printed, and the row is returned with whatever was set
        // before the failure.
        try{
        final EventDataResource rowItem = (EventDataResource) getItem(position);
            if (rowItem !=null){
                if (rowItem.getMultiLingual() !=null){
                    // Only the first multilingual entry is used for the title; a null or empty
                    // title keeps the text already on the view.
                    if (rowItem.getMultiLingual().get(0).getTitle() !=null && !rowItem.getMultiLingual().get(0).getTitle().equals("")){
                        holder.tv_resources_name.setText(rowItem.getMultiLingual().get(0).getTitle());
                    }
                }
            }
            // Unmatched types keep the current background; "file" and "other" map to the same
            // generic icon.
            if (rowItem.getType() !=null && !rowItem.getType().equals("")){
                String type =rowItem.getType();
                if(type.equals("image")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.res_image_file);
                }
                else if(type.equals("word")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.res_word_file);
                }
                else if(type.equals("excel")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.res_excel_file);
                }
                else if(type.equals("power-point")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.res_power_point_file);
                }
                else if(type.equals("pdf")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.res_pdf_file);
                }
                else if(type.equals("file")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.ic_file);
                }
                else if(type.equals("text")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.res_text_file);
                }
                else if(type.equals("link")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.ic_link_grey);
                }
                else if(type.equals("other")){
                    holder.iv_resources_image.setBackgroundResource(R.drawable.ic_file);
                }
            }

            // The share icon and URL shortening apply only to rows with a non-empty attachment
            // URL.
            if (rowItem.getAttachmentURL() != null && !rowItem.getAttachmentURL().equals("")) {
                holder.iv_resources_share.setBackgroundResource(R.drawable.ic_share_green_44);
                urlTiny = rowItem.getAttachmentURL().toString();

                // CreateUrl runs on a new thread for each such bind, so getView returns without
                // waiting; until the thread assigns its result, urlTiny holds the unshortened URL.
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        urlTiny = UtilDataTime.CreateUrl(urlTiny);
                        Log.d("Tiny URL", "Original URL : "+rowItem.getAttachmentURL()+" | Tiny URL : " + urlTiny);
                    }
                });
                t.start();

            }


            // Click Listeners
            holder.iv_resources_share.setVisibility(View.GONE);
            // The share view is hidden after every bind, yet the listener is still attached for
            // when it is shown.
            holder.iv_resources_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = AppController.getShareResourcesText();
                    // The placeholder is replaced by the current link, so "See <RLINK>" becomes
                    // "See " followed by urlTiny; text without the placeholder is shared
                    // unchanged.
                    if (shareBody.contains("<RLINK>")){
                        shareBody =shareBody.replace("<RLINK>",urlTiny);
                    }
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    // Starts the share chooser from the adapter's context.
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });

    }catch(Exception ex){
        ex.printStackTrace();
    }
        // The row view is returned even when binding threw, so the list still gets a view for this
        // position.
        return convertView;
    }
}
