/*
 * Wraps the promotion_section layout as a compound view holding a title, a promotion text and a QR
 * button with its own label. init runs from every constructor, inflates the layout into this
 * LinearLayout and caches the child views, and the getters hand them to callers to fill in.
 */
package com.app.daldenix.nvolv.CustomViews.v2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;

public class GenericPageSectionPromotion extends LinearLayout {

    private Context context;
    private TextView section_title;
    private TextView section_view_all_btn;

    private RelativeLayout qr_button;
    private TextView qr_button_text;
    private TextView prmotion_text;
    ExtensiblePageIndicator extensiblePageIndicator;

    public GenericPageSectionPromotion(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GenericPageSectionPromotion(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GenericPageSectionPromotion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }






    public TextView getSection_title() {
        return section_title;
    }

    /**
     * Returns the RelativeLayout container rather than its label, so changing the button text goes
     * through getQr_button_text instead of this view.
     */
    public RelativeLayout getQr_button() {
        return qr_button;
    }

    public TextView getPromotion_text() {
        return prmotion_text;
    }


    public TextView getSection_view_all_btn() {
        return section_view_all_btn;
    }



    public TextView getQr_button_text() {
        return qr_button_text;
    }




    private void init() {
        setBackgroundColor(Color.parseColor("#00000000"));
        // Passing this as the root adds the layout's children under this view, which is why the
        // four lookups below must come after the inflate call.
        inflate(getContext(), R.layout.promotion_section, this);
        section_title = (TextView) findViewById(R.id.section_title);
        prmotion_text = (TextView) findViewById(R.id.txt_promotion);
        qr_button = (RelativeLayout) findViewById(R.id.qr_button);
        qr_button_text = (TextView) findViewById(R.id.qrBtn_text);


    }


}
