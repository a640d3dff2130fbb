/*
 * Shows the fragment's theme list in the grid, one cell per theme, and marks every cell as
 * downloaded. Each cell's child views are looked up once and kept in a holder set as the view's
 * tag, and recycled cells reuse that holder. Preview images come from the shared ThemeImageLoader,
 * which hides the preview until a bitmap is ready.
 */
package com.talrilio.uniquewidget.store;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.customviews.UniqueTextView;

class DownloadedThemesAdapter extends BaseAdapter {
    final DownloadedThemesFragment fragment;

    public DownloadedThemesAdapter(DownloadedThemesFragment f) {
        fragment = f;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list directly, so the list must be filled in onCreate before the
        // grid asks for a count.
        return fragment.themes.size();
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        DownloadedThemeViewHolder holder;

        // A null convertView means a new cell, which is inflated and given a holder tag; otherwise
        // the tag set here earlier is reused.
        if (convertView == null) {
            convertView = this.fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.store_theme_list_item, viewGroup, false);
            holder = new DownloadedThemeViewHolder();
            holder.bgPatternImage = (ImageView) convertView.findViewById(R.id.bg_pattern);
            holder.previewImage = (ImageView) convertView.findViewById(R.id.theme_preview);
            holder.statusText = (UniqueTextView) convertView.findViewById(R.id.download_status_txt);
            holder.nameText = (UniqueTextView) convertView.findViewById(R.id.theme_name_txt);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.download_status);
            convertView.setTag(holder);
        } else {
            holder = (DownloadedThemeViewHolder) convertView.getTag();
        }

        holder.position = i;
        ThemeItem item = this.fragment.themes.get(i);
        ((GradientDrawable) holder.bgPatternImage.getBackground()).setColor(DownloadedThemesFragment.BACKGROUND_COLORS[i
                % DownloadedThemesFragment.BACKGROUND_COLORS.length]);
        holder.nameText.setText(item.name);
        holder.statusText.setText(R.string.downloaded);
        holder.statusText.setTextColor(this.fragment.getResources().getColor(R.color.store_downloaded));
        holder.statusImage.setImageResource(R.drawable.ico_downloaded);
        // Hidden before loading so a recycled cell does not show the previous theme's preview;
        // displayPreview makes it visible once a bitmap is set.
        holder.previewImage.setVisibility(View.GONE);

        ThemeImageLoader.getInstance(this.fragment.getActivity()).displayPreview(item.id, item.type, holder.previewImage);

        return convertView;
    }
}
