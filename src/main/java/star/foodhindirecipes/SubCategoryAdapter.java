/*
 * Binds ItemSubCategory items to grid cells. Each cell shows the sub category name in the shruti
 * asset font, with an image loaded from the drawable whose name is stored in the item. New cells
 * are inflated from the row layout passed to the constructor, and a ViewHolder is kept in each
 * view's tag.
 */
package star.foodhindirecipes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SubCategoryAdapter extends ArrayAdapter<ItemSubCategory> {
    private Activity activity;
    private List<ItemSubCategory> subitemsCategory;
    private int row;
    private ItemSubCategory objSubCategoryBean;
    public ImageLoader imageLoader;
    private ImageLoaderFromDrawable mImageLoaderFromDrawable;

    public SubCategoryAdapter(Activity act, int resource, List<ItemSubCategory> arrayList) {
        super(act, resource, arrayList);

        imageLoader = new ImageLoader(activity);

        activity = act;
        row = resource;
        subitemsCategory = arrayList;

        mImageLoaderFromDrawable = new ImageLoaderFromDrawable(act, 100, 100);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // Recycled views reuse the holder stored in their tag; new views get an empty holder.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);

            holder = new ViewHolder();

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A position past the end of the list returns the view unbound. With three items, position
        // 3 is returned as is.
        if (subitemsCategory == null || (position + 1) > subitemsCategory.size()) {
            return view;
        }

        objSubCategoryBean = subitemsCategory.get(position);

        // The child views are looked up on every bind, not only when the view is inflated.
        holder.imgv_subcategory = view.findViewById(R.id.img_subcategory);

        holder.txt_subcategory = view.findViewById(R.id.text_subcate_imgtitle);
        Typeface tfsubcate = Typeface.createFromAsset(activity.getAssets(), "fonts/shruti.ttf");
        holder.txt_subcategory.setTypeface(tfsubcate);

        // The image field holds a drawable resource name, which getIdentifier resolves in the
        // activity's package.
        mImageLoaderFromDrawable.loadBitmap(activity.getResources().getIdentifier(objSubCategoryBean.getSubCategoryImageUrl().toString(), "drawable", activity.getPackageName()), holder.imgv_subcategory);

        holder.txt_subcategory.setText(objSubCategoryBean.getSubCategoryName().toString());

        return view;
    }

    public class ViewHolder {
        public TextView txt_subcategory;
        public ImageView imgv_subcategory;
    }
}
