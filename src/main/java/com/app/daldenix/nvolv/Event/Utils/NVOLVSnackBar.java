/*
 * Shows a top-anchored snackbar with a centered message and a chosen or default background color,
 * through one shared instance. getNVOLVSnackBar lazily creates the instance, and setCustomMessage
 * builds a new Snackbar for the given activity and stores it. showSnackBar and hideSnackBar then
 * act on that stored Snackbar. setCustomMessage must run before either, since the instance from
 * getNVOLVSnackBar starts with no Snackbar.
 */
package com.app.daldenix.nvolv.Event.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.daldenix.nvolv.R;

public class NVOLVSnackBar {
    /**
     * Created on the first getNVOLVSnackBar call and returned by every later one.
     */
    private static NVOLVSnackBar snackInstance;
    private Snackbar snack;
    public static NVOLVSnackBar getNVOLVSnackBar(){
        if(snackInstance == null){
            snackInstance = new NVOLVSnackBar();
        }
        return snackInstance;
    }

    private NVOLVSnackBar(){

    }

    /**
     * Builds a snackbar with fixed text; the context must be an Activity, or the casts throw
     * ClassCastException.
     */
    private NVOLVSnackBar(Context context, String popColor){
        snack = Snackbar.make(((Activity)context).findViewById(android.R.id.content), "Survey Completed", Snackbar.LENGTH_LONG).setActionTextColor(((Activity)context).getResources().getColor(R.color.white));
        View view = snack.getView();
        TextView tv = (TextView) view.findViewById(com.app.daldenix.nvolv.R.id.snackbar_text);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        if(popColor!=null && !popColor.equalsIgnoreCase("")){
            view.setBackgroundColor(Color.parseColor(popColor));
        }else {
            view.setBackgroundColor(((Activity)context).getResources().getColor(R.color.pop_color));
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            params.setMargins(0, 60, 0, 0);
        }else{
            params.setMargins(0, 0, 0, 0);
        }
        params.gravity = Gravity.TOP;
        view.setLayoutParams(params);
    }

    /**
     * Each call replaces the stored Snackbar, so a later hideSnackBar dismisses only the most
     * recent one; the context must be an Activity that has a content view.
     */
    public void setCustomMessage(@NonNull Context context, @NonNull String popColor, @NonNull String message){
        if(message != null) {
            snack = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).setActionTextColor(((Activity) context).getResources().getColor(R.color.white));
            View view = snack.getView();
            TextView tv = (TextView) view.findViewById(com.app.daldenix.nvolv.R.id.snackbar_text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            // A non-empty color is parsed as a color string such as "#3F51B5", and an unparsable
            // one throws; null or empty falls back to the pop_color resource.
            if (popColor != null && !popColor.equalsIgnoreCase("")) {
                view.setBackgroundColor(Color.parseColor(popColor));
            } else {
                view.setBackgroundColor(((Activity) context).getResources().getColor(R.color.pop_color));
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Gravity TOP moves the bar from its default bottom position to the top; on Lollipop
            // and later it also gets a 60-pixel top margin, otherwise none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                params.setMargins(0, 60, 0, 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            params.gravity = Gravity.TOP;
            view.setPadding(0, 0, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * Throws NullPointerException if setCustomMessage has not yet built a Snackbar.
     */
    public void showSnackBar(){
        snack.show();
    }
    public void hideSnackBar(){
        snack.dismiss();
    }
}
