/*
 * Backs one store category grid with a list of ThemeItems built from package JSON. Each item is
 * drawn with a rotating background color, a status label and icon, its name and a remote preview
 * image. The themes list is shared: StoreCategoryFragment appends to it, and the click listener
 * and download callbacks change item status in place and then call notifyDataSetChanged to redraw.
 */
package com.talrilio.uniquewidget.store;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.UniqueTextView;
import com.talrilio.uniquewidget.download.DownloadState;

import java.util.ArrayList;

import org.json.JSONObject;

class StoreThemeAdapter extends BaseAdapter {
    final StoreCategoryFragment fragment;

    /**
     * List order is display order: position i in the grid is themes.get(i).
     */
    public ArrayList<ThemeItem> themes = new ArrayList<>();

    StoreThemeAdapter(StoreCategoryFragment f) {
        fragment = f;
    }

    @Override
    public int getCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        StoreThemeViewHolder holder;

        // New cells are inflated and their views are cached in a holder tag; recycled cells reuse
        // that holder.
        if (convertView == null) {
            convertView = this.fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.store_theme_list_item, viewGroup, false);
            holder = new StoreThemeViewHolder();
            holder.bgPatternImage = (ImageView) convertView.findViewById(R.id.bg_pattern);
            holder.previewImage = (ImageView) convertView.findViewById(R.id.theme_preview);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.download_status);
            holder.statusText = (UniqueTextView) convertView.findViewById(R.id.download_status_txt);
            holder.nameText = (UniqueTextView) convertView.findViewById(R.id.theme_name_txt);
            convertView.setTag(holder);
        } else {
            holder = (StoreThemeViewHolder) convertView.getTag();
        }

        ((GradientDrawable) holder.bgPatternImage.getBackground())
                .setColor(StoreCategoryFragment.BACKGROUND_COLORS[i
                        % StoreCategoryFragment.BACKGROUND_COLORS.length]);

        // Each of the four known status codes sets the text, color and icon together; a code that
        // matches none of them leaves a recycled cell showing the previous item's status.
        if (themes.get(i).status == DownloadState.DOWNLOADED.code) {
            holder.statusText.setText(R.string.downloaded);
            holder.statusText.setTextColor(this.fragment.getResources().getColor(R.color.store_downloaded));
            holder.statusImage.setImageResource(R.drawable.ico_downloaded);
        } else if (themes.get(i).status == DownloadState.INDOWNLOADING.code) {
            holder.statusText.setText(R.string.downloading);
            holder.statusText.setTextColor(this.fragment.getResources().getColor(R.color.store_downloading));
            holder.statusImage.setImageResource(R.drawable.ico_progress);
        } else if (themes.get(i).status == DownloadState.NOTDOWNLOADED.code) {
            holder.statusText.setText(R.string.download);
            holder.statusText.setTextColor(this.fragment.getResources().getColor(R.color.store_download));
            holder.statusImage.setImageResource(R.drawable.ico_download);
        } else if (themes.get(i).status == DownloadState.FAILED.code) {
            // A failed download reuses the download icon but asks the user to retry.
            holder.statusText.setText(R.string.retry_downloading);
            holder.statusText.setTextColor(this.fragment.getResources().getColor(R.color.store_retry_download));
            holder.statusImage.setImageResource(R.drawable.ico_download);
        }

        holder.nameText.setText(themes.get(i).name);
        // The image library loads the preview by URL into this view asynchronously.
        ImageLoader.getInstance().displayImage(themes.get(i).imageUrl, holder.previewImage);
        return convertView;
    }

    public void addItem(JSONObject jsonObject) {
        // Every new item starts with status 0 whatever the feed says, and appending does not
        // redraw the grid, so callers call notifyDataSetChanged afterwards.
        themes.add(new ThemeItem(jsonObject, 0));
    }
}
