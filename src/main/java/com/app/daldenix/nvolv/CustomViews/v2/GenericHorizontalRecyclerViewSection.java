/*
 * Builds a titled, horizontally scrolled section as a compound view, like the grid section but
 * with a RecyclerView. init runs from every constructor, inflates the
 * generic_horizontal_recycler_view_section layout into this LinearLayout and caches five child
 * views. Callers reach those views through the getters to set text, the adapter and any listeners;
 * the section keeps no data of its own.
 */
package com.app.daldenix.nvolv.CustomViews.v2;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;

public class GenericHorizontalRecyclerViewSection extends LinearLayout
{

    private Context context;
    private TextView section_title;
    private TextView attendee_count;
    private TextView section_view_all_btn;
    private RecyclerView image_recycler_view;
    private View section_divider;

    public GenericHorizontalRecyclerViewSection(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public GenericHorizontalRecyclerViewSection(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GenericHorizontalRecyclerViewSection(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public TextView getSection_title()
    {
        return section_title;
    }

    public TextView getAttendee_count()
    {
        return attendee_count;
    }

    public TextView getSection_view_all_btn()
    {
        return section_view_all_btn;
    }

    public RecyclerView getImage_recycler_view()
    {
        return image_recycler_view;
    }

    public View getSection_divider()
    {
        return section_divider;
    }

    private void init()
    {
        // A colour with zero alpha makes the section's own background fully transparent, so
        // whatever sits behind it shows through.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Passing this as the root attaches the inflated children directly under this view, so the
        // findViewById lookups below only succeed once this line has run.
        inflate(getContext(), R.layout.generic_horizontal_recycler_view_section, this);
        section_title = (TextView) findViewById(R.id.section_title);
        attendee_count = (TextView) findViewById(R.id.attendee_count);
        section_view_all_btn = (TextView) findViewById(R.id.section_view_all_btn);
        image_recycler_view = (RecyclerView) findViewById(R.id.image_recycler_view);
        section_divider = findViewById(R.id.section_divider);

    }


}
