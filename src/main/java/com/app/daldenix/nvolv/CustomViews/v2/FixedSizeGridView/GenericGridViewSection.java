/*
 * Builds a titled grid section as a compound view: each constructor calls init, which inflates the
 * generic_page_grid_view layout into this LinearLayout and caches its title, count, view-all, grid
 * and divider views. Callers fill and wire those views through the getters, since the section
 * itself sets no text, adapter or listener.
 */
package com.app.daldenix.nvolv.CustomViews.v2.FixedSizeGridView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;

public class GenericGridViewSection extends LinearLayout
{

    private Context context;
    private TextView section_title;
    private TextView attendee_count;
    private TextView section_view_all_btn;
    private GridView image_recycler_view;
    private View section_divider;

    public GenericGridViewSection(Context context)
    {
        super(context);
        // Only this constructor stores the context field; init reads getContext() instead, so
        // inflation works the same from all three constructors.
        this.context = context;
        init();
    }

    public GenericGridViewSection(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GenericGridViewSection(Context context, AttributeSet attrs, int defStyle)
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

    public GridView getImage_recycler_view()
    {
        return image_recycler_view;
    }

    public View getSection_divider()
    {
        return section_divider;
    }

    /**
     * Runs after super so that getContext() is already set; each getter returns whatever its
     * lookup here found, which is null when the layout lacks that id.
     */
    private void init()
    {
        setBackgroundColor(Color.parseColor("#00000000"));
        inflate(getContext(), R.layout.generic_page_grid_view, this);
        section_title = (TextView) findViewById(R.id.section_title);
        attendee_count = (TextView) findViewById(R.id.attendee_count);
        section_view_all_btn = (TextView) findViewById(R.id.section_view_all_btn);
        image_recycler_view = (GridView) findViewById(R.id.image_recycler_view);
        section_divider = findViewById(R.id.section_divider);

    }


}
