// Stand-in for android-gif-drawable's GifImageView: a gif background resource becomes a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:background is read here; the library's GifImageView also loads a gif
        // android:src as a GifDrawable.
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        if (isGif(id)) setBackgroundResource(id);
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (isGif(resid)) setBackground(new GifDrawable(getResources(), resid));
        else super.setBackgroundResource(resid);
    }

    private boolean isGif(int id) {
        if (id == 0) return false;
        TypedValue value = new TypedValue();
        try {
            getResources().getValue(id, value, true);
        } catch (Resources.NotFoundException e) {
            return false;
        }
        return value.string != null && value.string.toString().endsWith(".gif");
    }
}
