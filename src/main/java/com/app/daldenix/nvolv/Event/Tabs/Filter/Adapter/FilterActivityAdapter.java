/*
 * Shows a filter list in which header rows title groups and item rows are checkable options tied
 * to a header through their parent name. In multi-choice mode, taps keep each group consistent:
 * either its "all" row or some specific items are checked, never neither. In feed-filter mode, a
 * tap marks a single item and opens the filtered feed for it. Taps mutate the shared FilterModel
 * list, and the group helpers then call notifyDataSetChanged so the rows redraw. getSelectedItems
 * gathers the checked rows per header and records in a static flag whether every group is on
 * "all".
 */
package com.app.daldenix.nvolv.Event.Tabs.Filter.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.daldenix.nvolv.App.Utils.v2.FontUtils;
import com.app.daldenix.nvolv.Event.Constants.EventConstants;
import com.app.daldenix.nvolv.Event.Tabs.Feed.Activity.v2.FilteredFeedListActivity;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Constants.FilterActivityConstants;
import com.app.daldenix.nvolv.Event.Tabs.Filter.Model.FilterModel;
import com.app.daldenix.nvolv.Event.Utils.TextUtils;
import com.app.daldenix.nvolv.R;

import java.util.ArrayList;
import java.util.List;

public class FilterActivityAdapter extends RecyclerView.Adapter<FilterActivityAdapter.MyViewHolder> {
    /**
     * Stored by reference, so checked flags toggled here are visible to the caller's list and
     * models.
     */
    private List<FilterModel> filterData;
    public Context context;
    /**
     * Cache of header values rebuilt by getNumberOfHeaders on each getSelectedItems call.
     */
    private ArrayList<String> headers;
    private String popColor;
    /**
     * When true, a tap on an item navigates to the filtered feed instead of toggling a
     * multi-choice selection.
     */
    private boolean isFeedFilter;
    /**
     * Chooses which static flag in FilterActivityConstants getSelectedItems writes.
     */
    private boolean isFromMySchedule;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView header, item;
        ImageView tick;
        View last_view;
        View separator;


        public MyViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            item = view.findViewById(R.id.item);
            tick = view.findViewById(R.id.tick);
            separator = view.findViewById(R.id.separator);
        }
    }

    public FilterActivityAdapter(Context context, List<FilterModel> filterData) {
        this.popColor = "";
        this.isFeedFilter = false;
        this.isFromMySchedule = false;
        this.allChecked = false;
        this.filterData = filterData;
        this.context = context;
        headers = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_list_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry binds nothing, so the recycled holder keeps whatever the previous binding
        // left visible.
        final FilterModel rowItem = filterData.get(position);
        if (rowItem!=null) {
            holder.header.setTypeface(FontUtils.khulaRegularFont(context));
            holder.item.setTypeface(FontUtils.khulaRegularFont(context));
            String type = rowItem.getType();
            // Types are matched case-insensitively; a row that is neither header nor item is left
            // as previously bound.
            if (type.equalsIgnoreCase("header")) {
                holder.header.setVisibility(View.VISIBLE);
                holder.header.setText(rowItem.getValue());
                holder.header.setTypeface(FontUtils.khulaBoldFont(context));
                holder.item.setVisibility(View.GONE);
                holder.tick.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
            }else if (type.equalsIgnoreCase("item")){
                holder.header.setVisibility(View.GONE);
                holder.item.setVisibility(View.VISIBLE);
                holder.separator.setVisibility(View.VISIBLE);
                holder.item.setText(rowItem.getValue());
                holder.item.setTypeface(FontUtils.khulaRegularFont(context));
                // The checked "all" row and other checked rows get the same tinted tick; only the
                // first branch also sets allChecked.
                if (rowItem.isChecked()&&rowItem.getValue().equalsIgnoreCase("all")){
                    holder.tick.setColorFilter(TextUtils.getColorFrom(context,EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
                    holder.tick.setVisibility(View.VISIBLE);
                    allChecked=true;
                }else if (rowItem.isChecked()){
                    holder.tick.setColorFilter(TextUtils.getColorFrom(context,EventConstants.THEME_POPUP_COLOR,R.color.pop_color));
                    holder.tick.setVisibility(View.VISIBLE);
                }else if (!rowItem.isChecked()){
                    holder.tick.setVisibility(View.GONE);
                }
                final MyViewHolder finalHolder = holder;
                final FilterModel finalRowItem = rowItem;
                // The listener is attached only for item rows and captures this row's model, so a
                // tap updates the model directly.
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFeedFilter) {
                            // A feed filter is single-choice: open the filtered feed for the tapped topic
                            if (finalRowItem.isChecked()) {
                                Intent i = new Intent(context, FilteredFeedListActivity.class);
                                i.putExtra("topic", finalRowItem.getValue());
                                context.startActivity(i);
                                ((Activity) context).finish();
                            } else {
                                // Clearing every row of the group, "all" included, before marking
                                // the tapped one keeps the group single-choice; the context must
                                // be an Activity because the screen finishes itself.
                                removeMarks(finalRowItem.getParentName());
                                finalHolder.tick.setColorFilter(TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                finalHolder.tick.setVisibility(View.VISIBLE);
                                finalRowItem.setIsChecked(true);
                                Intent i = new Intent(context, FilteredFeedListActivity.class);
                                i.putExtra("topic", finalRowItem.getValue());
                                context.startActivity(i);
                                ((Activity) context).finish();
                            }


                        } else {
                            // Multi-choice toggle: the tick is updated on this holder at once, and
                            // the helper calls that follow redraw the other rows.
                            if (finalRowItem.isChecked()) {
                                // Tapping an already checked "all" does nothing, so a group cannot
                                // be left with nothing selected this way.
                                if (!finalRowItem.getValue().equalsIgnoreCase("all")) {
                                    finalHolder.tick.setVisibility(View.GONE);
                                    finalRowItem.setIsChecked(false);
                                    // For example, with only "Mon" checked in group "Day",
                                    // unchecking "Mon" leaves nothing marked, so "all" is checked
                                    // again.
                                    if (!isAnyMarked(finalRowItem.getParentName())) {
                                        checkMarkOfAll(finalRowItem.getParentName());
                                    }
                                }
                            } else {
                                finalHolder.tick.setColorFilter(TextUtils.getColorFrom(context, EventConstants.THEME_POPUP_COLOR, R.color.pop_color));
                                finalHolder.tick.setVisibility(View.VISIBLE);
                                finalRowItem.setIsChecked(true);
                                // Checking "all" clears the group's specific items; checking a
                                // specific item clears "all" if it was marked, so the two are
                                // never both kept.
                                if (finalRowItem.getValue().equalsIgnoreCase("all")) {
                                    removeCheckMarks(finalRowItem.getParentName());
                                } else {
                                    if (isAllMarked(finalRowItem.getParentName())) {
                                        removeCheckMarkOfAll(finalRowItem.getParentName());
                                    }
                                }
                            }
                        }

                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return filterData.size();
    }

    /**
     * Unchecks every row of the group except its "all" row, whose state is left as it is.
     */
    public void removeCheckMarks(String parentName) {
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getParentName().equalsIgnoreCase(parentName)&&!filterData.get(i).getValue().equalsIgnoreCase("all")) {
                filterData.get(i).setIsChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unchecks every row of the group, including "all"; used by feed mode before marking the
     * tapped row.
     */
    public void removeMarks(String parentName) {
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getParentName().equalsIgnoreCase(parentName)) {
                filterData.get(i).setIsChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first "all" row found for the group is unchecked, then the whole list is redrawn.
     */
    public void removeCheckMarkOfAll(String parentName) {
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getParentName().equalsIgnoreCase(parentName) && filterData.get(i).getValue().equalsIgnoreCase("all")) {
                filterData.get(i).setIsChecked(false);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Checks only the first "all" row found for the group; a group without one gets nothing
     * checked.
     */
    public void checkMarkOfAll(String parentName) {
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getParentName().equalsIgnoreCase(parentName) && filterData.get(i).getValue().equalsIgnoreCase("all")) {
                filterData.get(i).setIsChecked(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only if the group's "all" row exists and is checked.
     */
    public boolean isAllMarked(String parentName) {
        boolean isAllMarked = false;
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getParentName().equalsIgnoreCase(parentName) && filterData.get(i).getValue().equalsIgnoreCase("all") && filterData.get(i).isChecked()) {
                isAllMarked = true;
                break;
            }
        }
        return isAllMarked;
    }

    /**
     * Counts any checked row of the group, including "all".
     */
    public boolean isAnyMarked(String parentName) {
        boolean isAnyMarked = false;
        for (int i = 0; i < filterData.size(); i++) {
            if (filterData.get(i).getParentName().equalsIgnoreCase(parentName) && filterData.get(i).isChecked()) {
                isAnyMarked = true;
                break;
            }
        }
        return isAnyMarked;
    }


    boolean allChecked;

    /**
     * Returns the checked rows grouped in header order. A row whose parent name matches no header
     * is left out, and a repeated header name adds its rows twice.
     */
    public ArrayList<FilterModel> getSelectedItems() {
        ArrayList<FilterModel> updatedFilter = new ArrayList<FilterModel>();

        int numberOfHeadersSelected = 0;

        // Called for its side effect of refilling headers; the returned count is not needed here.
        getNumberOfHeaders();

        for (int i = 0; i < headers.size(); i++) {
            if (isAllSelected(headers.get(i))) {
                numberOfHeadersSelected++;
            }
            for (FilterModel model : filterData) {
                if (model != null && model.getParentName().equalsIgnoreCase(headers.get(i))) {
                    if (model.isChecked()) {
                        updatedFilter.add(model);
                    }
                }
            }
        }

        // For example, with headers "Track" and "Day", Track on "all" but Day on "Mon" gives 1 of
        // 2, so the flag is set false. With no headers at all, 0 equals 0 and the flag is set
        // true.
        if (numberOfHeadersSelected == headers.size()) {
            if (isFromMySchedule) {
                FilterActivityConstants.setMySchedule_isAllSelected(true);
            } else {
                FilterActivityConstants.setIsAllSelected(true);
            }
        } else {
            if (isFromMySchedule) {
                FilterActivityConstants.setMySchedule_isAllSelected(false);
            } else {
                FilterActivityConstants.setIsAllSelected(false);
            }
        }

        return updatedFilter;
    }

    public boolean isFeedFilter() {
        return isFeedFilter;
    }

    public void setIsFeedFilter(boolean isFeedFilter) {
        this.isFeedFilter = isFeedFilter;
    }

    /**
     * Rebuilds headers from the header rows' values, skipping null entries, and returns how many
     * were found.
     */
    public int getNumberOfHeaders() {
        int numberOfHeaders = 0;
        headers.clear();
        for (FilterModel model : filterData) {
            if (model != null) {
                if (model.getType().equalsIgnoreCase("header")) {
                    numberOfHeaders++;
                    headers.add(model.getValue());
                }
            }
        }
        return numberOfHeaders;
    }

    /**
     * Like isAllMarked but skips null entries, which getSelectedItems relies on.
     */
    public boolean isAllSelected(String parentName) {
        boolean isAllSelected = false;

        for (FilterModel model : filterData) {
            if (model != null && model.getParentName().equalsIgnoreCase(parentName)) {
                if (model.getValue().equalsIgnoreCase("all") && model.isChecked()) {
                    isAllSelected = true;
                    break;
                }
            }
        }
        return isAllSelected;
    }

    public boolean isFromMySchedule() {
        return isFromMySchedule;
    }

    public void setIsFromMySchedule(boolean isFromMySchedule) {
        this.isFromMySchedule = isFromMySchedule;
    }
}
