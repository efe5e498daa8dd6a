/*
 * Stand-in for the AndroidResideMenu library (com.special.ResideMenu), which no registry serves:
 * a side menu laid over the activity that opens, closes and holds its items, with the members the
 * app calls. Swipe gestures are not built; the app disables them and opens the menu from a button.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    // Told when the menu opens and closes.
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final List<Integer> disabledSwipeDirections = new ArrayList<>();
    private View content;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    private boolean shadowVisible = true;
    private boolean opened;

    public ResideMenu(Context context) {
        super(context);
        leftMenu = menuColumn(context, Gravity.START | Gravity.CENTER_VERTICAL);
        rightMenu = menuColumn(context, Gravity.END | Gravity.CENTER_VERTICAL);
        setVisibility(GONE);
        // a tap beside the items closes the menu
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    private LinearLayout menuColumn(Context context, int gravity) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setVisibility(GONE);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return column;
    }

    // Lays the menu over the activity's window, above its content.
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildCount() > 0 ? decor.getChildAt(0) : null;
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    // How small the activity's content becomes while the menu is open.
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setSwipeDirectionDisable(int direction) {
        // The direction is only recorded. With no swipe handling, this list is never read.
        disabledSwipeDirections.add(direction);
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        (direction == DIRECTION_LEFT ? leftMenu : rightMenu).addView(item);
    }

    // Shows the items of that side and shrinks the content beside them.
    public void openMenu(int direction) {
        leftMenu.setVisibility(direction == DIRECTION_LEFT ? VISIBLE : GONE);
        rightMenu.setVisibility(direction == DIRECTION_RIGHT ? VISIBLE : GONE);
        if (content != null) {
            content.setPivotX(direction == DIRECTION_LEFT ? content.getWidth() * 1.5f : content.getWidth() * -0.5f);
            content.setPivotY(content.getHeight() / 2f);
            // The scale changes at once, whereas the library animates opening and closing.
            content.setScaleX(scaleValue);
            content.setScaleY(scaleValue);
            content.setElevation(shadowVisible ? 8 * getResources().getDisplayMetrics().density : 0);
        }
        setVisibility(VISIBLE);
        bringToFront();
        opened = true;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    // Hides the items and gives the content its full size back.
    public void closeMenu() {
        if (!opened) {
            return;
        }
        setVisibility(GONE);
        if (content != null) {
            content.setScaleX(1);
            content.setScaleY(1);
        }
        opened = false;
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }
}
