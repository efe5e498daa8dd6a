/*
 * Compound LinearLayout that inflates the generic_page_grid_view_section layout into itself and
 * exposes its title, view-all button, ViewPager and page indicator through getters, so callers can
 * fill and wire them. Every constructor calls init, so the child views exist as soon as the view
 * is built.
 */
package com.app.daldenix.nvolv.CustomViews.v2.SpeakerPaginationControl;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public class GenericPageGridViewSection extends LinearLayout {

    private ViewPager image_recycler_view;
    private TextView section_title;
    private TextView section_view_all_btn;
    ExtensiblePageIndicator extensiblePageIndicator;

    private Context context;
    public GenericPageGridViewSection(Context context) {
        super(context);
        // Only this constructor stores the context field; init uses getContext(), so it works from
        // all three constructors.
        this.context = context;
        init();
    }

    public GenericPageGridViewSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenericPageGridViewSection(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextView getSection_title() {
        return section_title;
    }

    public ViewPager getImage_recycler_view() {
        return image_recycler_view;
    }

    public TextView getSection_view_all_btn() {
        return section_view_all_btn;
    }

    public ExtensiblePageIndicator getExtensiblePageIndicator() {
        return extensiblePageIndicator;
    }

    private void init(){
        // Fully transparent background: the alpha byte is 00.
        setBackgroundColor(Color.parseColor("#00000000"));
        // Inflating with this view as root attaches the layout's children to it, and the
        // findViewById calls below depend on that.
        inflate(getContext(), R.layout.generic_page_grid_view_section, this);
        this.section_title =  (TextView) findViewById(R.id.section_heading);
        this.section_view_all_btn = (TextView) findViewById(R.id.section_view_all_btn);
        this.image_recycler_view = (ViewPager)findViewById(R.id.speaker_recycler_view);
        this.extensiblePageIndicator = (ExtensiblePageIndicator) findViewById(R.id.flexibleIndicator);
    }
}
