/*
 * A compound LinearLayout that inflates the location section layout into itself and keeps
 * references to its title, view-all button, divider, address rows and map container so callers can
 * fill them. Every constructor runs init, which paints the view transparent, inflates the children
 * and then looks them up, so the getters return live views as soon as construction ends. The
 * setters only swap the stored reference and leave the inflated view tree unchanged.
 */
package com.app.daldenix.nvolv.App.Activities.EventDetail.v2.CustomViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;

public class GenericHorizontalRecyclerViewSection extends LinearLayout {

    /**
     * Holds the three address TextViews; init looks them up inside this layout rather than across
     * the whole section.
     */
    LinearLayout address_linearlayout;
    FrameLayout layout_map;
    /**
     * Only the single-argument constructor stores this; the other two leave it null, and init
     * reads getContext() instead.
     */
    private Context context;
    private TextView section_title;
    private TextView section_view_all_btn;
    private View section_divider;

    private TextView event_address_venue;
    private TextView event_address_city_state;
    private TextView event_address_street;

    public GenericHorizontalRecyclerViewSection(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GenericHorizontalRecyclerViewSection(Context context,
                                                AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenericHorizontalRecyclerViewSection(Context context,
                                                AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LinearLayout getAddress_linearlayout() {
        return address_linearlayout;
    }

    /**
     * Replacing this does not move the address TextViews, which keep the references found in init.
     */
    public void setAddress_linearlayout(LinearLayout address_linearlayout) {
        this.address_linearlayout = address_linearlayout;
    }

    public TextView getSection_title() {
        return section_title;
    }

    public TextView getSection_view_all_btn() {
        return section_view_all_btn;
    }

    public View getSection_divider() {
        return section_divider;
    }

    public void setSection_title(TextView section_title) {
        this.section_title = section_title;
    }

    public void setSection_view_all_btn(TextView section_view_all_btn) {
        this.section_view_all_btn = section_view_all_btn;
    }

    public TextView getEvent_address_venue() {
        return event_address_venue;
    }

    public void setEvent_address_venue(TextView event_address_venue) {
        this.event_address_venue = event_address_venue;
    }

    public void setSection_divider(View section_divider) {
        this.section_divider = section_divider;
    }

    public TextView getEvent_address_city_state() {
        return event_address_city_state;
    }

    public void setEvent_address_city_state(TextView event_address_city_state) {
        this.event_address_city_state = event_address_city_state;
    }

    public TextView getEvent_address_street() {
        return event_address_street;
    }

    public void setEvent_address_street(TextView event_address_street) {
        this.event_address_street = event_address_street;
    }

    public FrameLayout getLayout_map() {
        return layout_map;
    }

    public void setLayout_map(FrameLayout layout_map) {
        this.layout_map = layout_map;
    }

    /**
     * Initialize the control. This code is in a separate method so that it can be
     * called from all constructors.
     */
    private void init() {
        // A color with zero alpha, so whatever sits behind the section shows through.
        this.setBackgroundColor(Color.parseColor("#00000000"));
        // Passing this as root attaches the layout's children under this view, which is what lets
        // the findViewById calls below find them; the lookups must come after this call.
        inflate(getContext(), R.layout.generic_event_info_location_section, this);
        section_title = (TextView) findViewById(R.id.section_title);
        section_view_all_btn = (TextView) findViewById(R.id.section_view_all_btn);

        section_divider = findViewById(R.id.section_divider);
        address_linearlayout = (LinearLayout) findViewById(R.id.address_linearlayout);
        // Scoped to address_linearlayout, so if the layout lacks that id the lookup throws a
        // NullPointerException here.
        event_address_venue = (TextView) address_linearlayout.findViewById(R.id.event_address_venue);
        event_address_city_state = (TextView) address_linearlayout.findViewById(R.id.event_address_city_state);
        event_address_street = (TextView) address_linearlayout.findViewById(R.id.event_address_street);
        layout_map = (FrameLayout) findViewById(R.id.layout_map);
    }


}
