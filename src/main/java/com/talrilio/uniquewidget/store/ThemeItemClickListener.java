/*
 * Starts a theme download when a store grid cell is tapped. Only items not yet downloaded, or
 * whose download failed, respond to a tap. Their status is set to downloading before the download
 * is requested, so a second tap in the meantime starts no second download. The grid is redrawn
 * after every tap so the cell shows its new status.
 */
package com.talrilio.uniquewidget.store;

import android.view.View;
import android.widget.AdapterView;

import com.talrilio.uniquewidget.download.DownloadState;
import com.talrilio.uniquewidget.download.PackageDownloader;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final StoreCategoryFragment fragment;

    ThemeItemClickListener(final StoreCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        ThemeItem item = this.fragment.adapter.themes.get(i);

        if (item.status == DownloadState.NOTDOWNLOADED.code || item.status == DownloadState.FAILED.code) {
            item.status = DownloadState.INDOWNLOADING.code;
            // Each type passes different extra fields from the item's JSON to PackageDownloader:
            // weather adds a color flag, digital_clock adds a font size ratio and the hour and
            // minute colors, and any other type adds nothing, while all three pass the file size
            // last.
            if (item.type.equals("weather")) {
                PackageDownloader.getInstance(this.fragment.self).download(
                        item.id,
                        item.name,
                        item.type,
                        item.zipUrl,
                        item.json.optBoolean("color_flag"),
                        item.json.optInt("file_size"));
            } else if (item.type.equals("digital_clock")) {
                PackageDownloader.getInstance(this.fragment.self).download(
                        item.id,
                        item.name,
                        item.type,
                        item.zipUrl,
                        item.json.optString("font_size_ratio"),
                        item.json.optString("hours_color"),
                        item.json.optString("minutes_color"),
                        item.json.optInt("file_size")
                );
            } else {
                PackageDownloader.getInstance(this.fragment.self).download(
                        item.id,
                        item.name,
                        item.type,
                        item.zipUrl,
                        item.json.optInt("file_size")
                );
            }
        }
        this.fragment.adapter.notifyDataSetChanged();

    }

}
