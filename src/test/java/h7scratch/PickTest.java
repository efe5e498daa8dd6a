package h7scratch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PickTest {
    @Test
    public void pick() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker p = new ImagePicker(a);
        final String[] res = new String[1];
        p.setImagePickerCallback(new ImagePickerCallback() {
            public void onImagesChosen(List<ChosenImage> list) { res[0] = "chosen " + list.get(0).getOriginalPath(); }
            public void onError(String s) { res[0] = "error " + s; }
        });
        p.pickImage();
        File picture = new File(a.getCacheDir(), "portrait.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        try {
            p.submit(new Intent().setData(Uri.fromFile(picture)));
        } catch (Throwable t) { t.printStackTrace(); }
        for (int i = 0; i < 100 && res[0] == null; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("RESULT " + res[0]);
        final android.widget.ImageView iv = new android.widget.ImageView(a); a.setContentView(iv); iv.setMinimumWidth(40); iv.setMinimumHeight(40);
        final Object[] got = new Object[1];
        com.bumptech.glide.Glide.with(a).load(picture.getPath()).asBitmap().centerCrop().into(new com.bumptech.glide.request.target.BitmapImageViewTarget(iv) {
            @Override protected void setResource(Bitmap resource) { got[0] = resource; }
            @Override public void onLoadFailed(Exception e, android.graphics.drawable.Drawable d) { got[0] = e == null ? "failed" : e; if (e != null) e.printStackTrace(); }
        });
        for (int i = 0; i < 100 && got[0] == null; i++) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(30); }
        System.out.println("GLIDE " + got[0]);
    }
}
