/*
 * RecyclerView adapter that shows each EventDataResource as a row with a title and a file-type
 * icon. The title comes from the first multilingual entry, and the icon is picked by matching the
 * resource's type string. The list is held by reference; setListResources swaps it without
 * notifying, so the RecyclerView redraws only after the caller notifies it.
 */
package com.app.daldenix.nvolv.Event.Tabs.Resources.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.Event.Tabs.Resources.Activity.ResourceModel;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.eventdata.EventDataResource;

import java.util.List;

public class ResourceRecycleAdapter extends RecyclerView.Adapter<ResourceRecycleAdapter.MyViewHolder> {

    private final Context context;
    private List<ResourceModel> resList;
    private List<EventDataResource> listResources;
    public ResourceRecycleAdapter(Context ctx,List<EventDataResource> listResourcesArg) {
        this.context=ctx;
        this.listResources = listResourcesArg;
    }

    public List<EventDataResource> getListResources() {
        return listResources;
    }

    public void setListResources(List<EventDataResource> listResources) {
        this.listResources = listResources;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false gives the row the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resource_list_row, parent, false);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EventDataResource rowItem = listResources.get(position);
        if (rowItem !=null){
            if (rowItem.getMultiLingual() !=null){
                // Only the first multilingual entry is read; a null or empty title leaves the
                // holder's current text unchanged.
                if (rowItem.getMultiLingual().get(0).getTitle() !=null && !rowItem.getMultiLingual().get(0).getTitle().equals("")){
                    holder.resTitle.setText(rowItem.getMultiLingual().get(0).getTitle());
                }
            }
        }
        // Unmatched types keep the holder's current background; "file" and "other" share the same
        // generic icon.
        if (rowItem.getType() !=null && !rowItem.getType().equals("")){
            String type =rowItem.getType();
            if(type.equals("image")){
                holder.resImage.setBackgroundResource(R.drawable.res_image_file);
            }
            else if(type.equals("word")){
                holder.resImage.setBackgroundResource(R.drawable.res_word_file);
            }
            else if(type.equals("excel")){
                holder.resImage.setBackgroundResource(R.drawable.res_excel_file);
            }
            else if(type.equals("power-point")){
                holder.resImage.setBackgroundResource(R.drawable.res_power_point_file);
            }
            else if(type.equals("pdf")){
                holder.resImage.setBackgroundResource(R.drawable.res_pdf_file);
            }
            else if(type.equals("file")){
                holder.resImage.setBackgroundResource(R.drawable.ic_file);
            }
            else if(type.equals("text")){
                holder.resImage.setBackgroundResource(R.drawable.res_text_file);
            }
            else if(type.equals("link")){
                holder.resImage.setBackgroundResource(R.drawable.ic_link_grey);
            }
            else if(type.equals("other")){
                holder.resImage.setBackgroundResource(R.drawable.ic_file);
            }
        }
    }
    public Object getItem(int position) {
        return listResources.get(position);
    }
    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so if the same resource sits at positions 0 and
        // 3, position 3 reports id 0.
        return listResources.indexOf(getItem(position));
    }

    @Override
    public int getItemCount() {
        return listResources.size();
    }

    /**
     * Caches the title and icon views found once per inflated row, so binding does no view
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView resTitle;
        public ImageView resImage;
        public MyViewHolder(View view) {
            super(view);
            resTitle = (TextView) view.findViewById(R.id.res_title);
            resImage = (ImageView) view.findViewById(R.id.res_image);
        }
    }
}
