package com.talrilio.uniquewidget.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrilio.uniquewidget.R;

public class IntroPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PAGE_INDEX comes from IntroPagerAdapter and must lie within pageImages. Colors are read
        // from IntroFragment.pageColors, filled in its onCreate. Only the last page gets a click
        // handler that ends the intro.
        int position = getArguments().getInt("PAGE_INDEX");

        // Inflate the root view
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.intro_page, container, false);
        // Set background color
        rootView.setBackgroundColor(IntroFragment.pageColors[position]);
        // Set the image in a page
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
        imageView.setImageResource(IntroFragment.pageImages[position]);
        // Check if it's last page
        if(position == IntroFragment.pageImages.length - 1){
            // Attach listener to the last page
            rootView.setOnClickListener(new IntroPageClickListener(this));
        }
        return rootView;
    }
}
