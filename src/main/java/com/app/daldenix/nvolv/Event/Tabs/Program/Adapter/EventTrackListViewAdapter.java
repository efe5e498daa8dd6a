/*
 * Renders each event track as a list row whose look depends on the event theme string, either
 * "professional" or "festival". getView inflates a theme-specific layout the first time a row view
 * is created, caches its child views in a ViewHolder, and then binds the track's colour, title and
 * imagery. A professional row shows a small network icon on the track's solid colour. A festival
 * row shows a semi-transparent tint and, when the track id appears in the featured-personnel list,
 * a strip of thumbnail images built at runtime. All images load through the shared Volley image
 * loader from AppController.
 */
package com.app.daldenix.nvolv.Event.Tabs.Program.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.daldenix.nvolv.App.Controllers.AppController;
import com.app.daldenix.nvolv.App.Utils.TextFont;
import com.app.daldenix.nvolv.R;
import com.daldenix.model.appdata.AppConfigEventsTracks;

import java.util.ArrayList;
import java.util.List;

public class EventTrackListViewAdapter extends BaseAdapter {

    public Context context;
    /**
     * Backing data; positions index straight into this list, so changes to it must be followed by
     * notifying the adapter.
     */
    private List<AppConfigEventsTracks> mEventTracks;
    private String theme = "";
    /**
     * Treated as a width in pixels, from which the festival thumbnail sizes are derived.
     */
    private int width;
    /**
     * Each entry is matched against a track id by its first pipe-separated field; only the
     * festival theme reads it.
     */
    ArrayList<String> trackPersonnel;
    Float textSize;

    public EventTrackListViewAdapter(Context mContext, List<AppConfigEventsTracks> tracks,
                                     String eventTheme, int gridWidth, ArrayList<String> trackFeaturedPersonnel, Float fontSize) {
        this.context = mContext;
        this.mEventTracks = tracks;
        this.theme = eventTheme;
        this.width = gridWidth;
        this.trackPersonnel = trackFeaturedPersonnel;
        this.textSize = fontSize;
    }

    private static String professional = "professional";
    private static String festival = "festival";


    @Override
    public int getCount() {
        return mEventTracks.size();
    }

    @Override
    public Object getItem(int position) {
        return mEventTracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the first index of an equal item, which equals position unless the list holds
        // duplicates.
        return mEventTracks.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row already carries a holder for the layout it was inflated with, so only new
        // rows are inflated and looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            if (theme.equals(professional)) {
                convertView = mInflater.inflate(
                        R.layout.track_list_view_row_item_professional_theme,
                        null);
                holder.layout_track_row_pt = (RelativeLayout) convertView
                        .findViewById(R.id.layout_track_row_pt);
                holder.layout_event_track_pt = (RelativeLayout) convertView.findViewById(R.id.layout_event_track_pt);
                holder.iv_track_icon_pt = (NetworkImageView) convertView.findViewById(R.id.iv_track_icon_pt);
                holder.tv_track_name_pt = (TextView) convertView.findViewById(R.id.tv_track_name_pt);
            } else if (theme.equals(festival)) {
                convertView = mInflater.inflate(
                        R.layout.track_list_view_row_item_festival_theme,
                        null);
                holder.rl_main_container = (RelativeLayout) convertView.findViewById(R.id.layout_track_row);
                holder.layout_track_curve = (RelativeLayout) convertView.findViewById(R.id.layout_track_curve);
                holder.tv_track_name_only = (TextView) convertView.findViewById(R.id.tv_track_name_only);
                holder.layout_track_featured_personnel = (LinearLayout) convertView.findViewById(R.id.layout_track_featured_personnel);
                holder.tv_track_name = (TextView) convertView.findViewById(R.id.tv_track_name);
            }
            // Tagging here lets the read on the next line serve fresh and recycled rows the same
            // way.
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        AppConfigEventsTracks rowItem = (AppConfigEventsTracks) getItem(position);
        boolean featured_person = false;

        if (theme.equals(festival)) {
        }

        // Assumes a colour code of the form #RRGGBB, so characters 1 to 6 are the hex digits:
        // "#1A2B3C" gives "1A2B3C", and prefixing "#88" yields "#881A2B3C", an alpha of 0x88
        // (about 53% opacity).
        String sub = rowItem.getColorCode().substring(1, 7);
        Log.d("Sub", sub);

        // semi-transparent variant of the track colour
        String clr = "#88" + sub;
        Log.d("Clr+Aplha", clr);

        Log.d("0", width + "");
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts 120 dp to pixels, rounding to the nearest pixel; at density 2.0 this gives 240
        // px.
        int pixels = (int) (120 * scale + 0.5f);
        Log.d("120", pixels + "");
        // Space left for thumbnails: for example, width 1080 minus 240 gives w 840, so each outer
        // thumbnail cell is 210 px and its inner frame is 168 px.
        int w = width - pixels;
        Log.d("w", w + "");

        if (theme.equals(festival)) {
            holder.rl_main_container.setBackgroundColor(Color.parseColor(clr));
        }
        String irc_url = "";
        // An empty irc_url means there is no icon, and the professional branch then hides the icon
        // view.
        if (rowItem.getPicture() != null && rowItem.getPicture().getUrlSmall() != null && !rowItem.getPicture().getUrlSmall().equals("")) {
            String imageUrl = rowItem.getPicture().getUrlSmall().trim();
            // Spaces become %20 after trimming, so the URL carries them through the encoding step
            // below.
            irc_url = imageUrl.replace(" ", "%20");
        }

        ImageLoader image_loader = AppController.getInstance().getImageLoader();

        if (theme.equals(professional)) {
            if (irc_url != null && !irc_url.equals("")) {
                holder.iv_track_icon_pt.setVisibility(View.VISIBLE);
                // Uri.encode leaves alphanumerics and the listed characters untouched and
                // percent-encodes the rest; keeping '%' in that set stops the %20 escapes from
                // being encoded a second time.
                irc_url = Uri.encode(irc_url, "@#&=*+-_.,:!?()/~'%");
                holder.iv_track_icon_pt.setImageUrl(irc_url, image_loader);
            } else {
                holder.iv_track_icon_pt.setVisibility(View.GONE);
            }
        } else if (theme.equals(festival)) {
            if (trackPersonnel != null && trackPersonnel.size() > 0) {

                // each entry is "trackId|imageUrl|imageUrl|..."
                for (String stp : trackPersonnel) {
                    Log.d("STP", stp);
                    // Splits on a literal pipe: index 0 is the track id and each later field is
                    // one image URL, so an entry with only an id leaves a visible but empty strip.
                    String[] tId = stp.split("\\|");
                    Log.d("TID Size", tId.length + "");
                    if (tId[0].equals(rowItem.getId())) {
                        holder.layout_track_featured_personnel.setVisibility(View.VISIBLE);
                        featured_person = true;
                        // Clears thumbnails left from an earlier binding of this recycled row
                        // before adding the new ones.
                        holder.layout_track_featured_personnel.removeAllViews();
                        for (int i = 1; i < tId.length; i++) {

                            RelativeLayout rl = new RelativeLayout(context);
                            // The outer cell is a quarter of w and centres an inner frame one
                            // fifth of w, so the frame background sits inside a margin.
                            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(w / 4, w / 4);
                            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rl.setLayoutParams(rlParams);

                            RelativeLayout rl2 = new RelativeLayout(context);
                            RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(w / 5, w / 5);
                            rlParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rl2.setLayoutParams(rlParams2);
                            rl2.setBackgroundResource(R.drawable.container_thumb_small);

                            String urlImage = tId[i].toString().trim();
                            Log.d("IMAGE URL", urlImage);
                            NetworkImageView niv = new NetworkImageView(context);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Insets the image from the edges of the frame drawable it is placed
                            // in.
                            niv.setPadding(5, 7, 5, 7);
                            niv.setLayoutParams(params);
                            niv.setScaleType(ImageView.ScaleType.FIT_XY);
                            urlImage = Uri.encode(urlImage, "@#&=*+-_.,:!?()/~'%");
                            niv.setImageUrl(urlImage, image_loader);
                            rl2.addView(niv);
                            rl.addView(rl2);
                            holder.layout_track_featured_personnel.addView(rl);
                        }
                        // Stops at the first matching entry, so later entries for the same track
                        // are ignored.
                        break;
                    } else {
                        // A non-matching entry hides the strip; if no entry matches, the row ends
                        // with the strip hidden, and only a later match can show it again.
                        holder.layout_track_featured_personnel.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (theme.equals(professional)) {
            // Uses the title of the first multilingual entry, so each track needs at least one
            // entry.
            holder.tv_track_name_pt.setText(rowItem.getMultiLingual().get(0).getTitle());
            holder.tv_track_name_pt.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_track_name_pt.setTypeface(TextFont.helveticaRegularFont(context));
            // Professional rows use the full opaque track colour, unlike the tinted festival
            // background.
            holder.layout_track_row_pt.setBackgroundColor(Color.parseColor(rowItem.getColorCode()));
        } else if (theme.equals(festival)) {
            // Which of the two title views is shown depends on whether thumbnails were added for
            // this track.
            if (featured_person) {
                holder.tv_track_name.setVisibility(View.VISIBLE);
                holder.tv_track_name_only.setVisibility(View.GONE);
                holder.tv_track_name.setText(rowItem.getMultiLingual().get(0).getTitle());
                holder.tv_track_name.setTypeface(TextFont.permanentMarkerFont(context));
            } else {
                holder.tv_track_name.setVisibility(View.GONE);
                holder.tv_track_name_only.setVisibility(View.VISIBLE);
                holder.tv_track_name_only.setText(rowItem.getMultiLingual().get(0).getTitle());
                holder.tv_track_name_only.setTypeface(TextFont.permanentMarkerFont(context));
            }
        }
        return convertView;
    }

    /**
     * Holds views for both themes, though each row fills only the fields of the layout it was
     * inflated from.
     */
    private class ViewHolder {
        RelativeLayout rl_layer1, layout_track_row_pt;
        RelativeLayout rl_main_container, layout_event_track_pt, layout_event_track_border_pt;
        NetworkImageView iv_track_image, iv_track_icon_pt;
        LinearLayout layout_track_featured_personnel;
        HorizontalScrollView hsv_track_features_personnel;
        TextView tv_track_name_pt, tv_track_name_only, tv_track_name;
        RelativeLayout layout_track_curve;
    }
}
