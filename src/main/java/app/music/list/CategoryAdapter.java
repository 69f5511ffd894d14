/*
 * Shows categories as rows with a name and an image, and always marks the first row as selected.
 * Each row's tap goes through ListVideoClickListener back to the hosting activity. Images load
 * through Glide from each Category's imageUrl. A holder's views are looked up once, when it is
 * created, and reused on every bind.
 */
package app.music.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.model.Category;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly and changes to it show only after a notify call.
     */
    public ArrayList<Category> categories = new ArrayList();
    /**
     * Holds the view inflated last; each new holder overwrites it.
     */
    public View rootView;

    public CategoryAdapter(Activity activity, ArrayList<Category> videoData) {
        this.activity = activity;
        this.categories = videoData;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder myListViewHolder = (CategoryViewHolder) holder;
        // Only position 0 gets the marker, whatever row the user tapped last.
        if (position == 0) {
            // Both branches must set the marker, because
            // recycled holders keep their last visibility.
            myListViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            myListViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        myListViewHolder.categoryName.setText(((Category) this.categories.get(position)).getName());
        Glide.with(this.activity).load(((Category) this.categories.get(position)).imageUrl).into(myListViewHolder.categoryImage);
        // The listener keeps the position from this bind, so rows must be rebound after the list
        // shifts for taps to reach the right category.
        myListViewHolder.container.setOnClickListener(new ListVideoClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_items, parent, false);
        return new CategoryViewHolder(this.rootView);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public ImageView categoryImage;
        public LinearLayout container;
        public View selectedIcon;

        public CategoryViewHolder(View view) {
            super(view);
            this.categoryName = (TextView) view.findViewById(R.id.text_category);
            this.categoryImage = (ImageView) view.findViewById(R.id.imgcategory);
            this.container = (LinearLayout) view.findViewById(R.id.LL_main);
            this.selectedIcon = view.findViewById(R.id.IV_selected);
        }
    }
}
