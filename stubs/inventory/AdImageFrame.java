/*
 * Stand-in support, not part of any SDK: the frame that the SDK stand-ins' media views share,
 * one image that Picasso loads from the ad's image URL.
 */
package inventory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AdImageFrame extends FrameLayout {

    private final ImageView image;

    public AdImageFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show(String url) {
        Picasso.with(getContext()).load(url).into(image);
    }
}
