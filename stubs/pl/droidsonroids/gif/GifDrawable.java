// Stand-in for android-gif-drawable's GifDrawable: draws the decoded image of a gif resource and starts/stops.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
    private boolean playing = true;

    public GifDrawable(Resources res, int id) {
        // Shows one still frame; start and stop only set a flag.
        super(res, BitmapFactory.decodeResource(res, id));
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
