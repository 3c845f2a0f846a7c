package star.foodhindirecipes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoaderFromDrawable {
    private Context context;
    private int width, height;

    public ImageLoaderFromDrawable(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Decodes the drawable scaled down by a power of two to about width x height. An unknown id
     * (0) decodes to null, which leaves the view empty.
     */
    public void loadBitmap(int resId, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }
}
