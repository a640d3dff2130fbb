/*
 * Footer click handler that opens MainActivity with the go_store action. It uses the context the
 * fragment saved in onAttach and starts the activity from the fragment.
 */
package com.talrilio.uniquewidget.widget.config;

import android.content.Intent;
import android.view.View;

import com.talrilio.uniquewidget.MainActivity;

class StoreClickListener implements View.OnClickListener {

    StoreClickListener(BaseConfigFragment fragment) {
        this.fragment = fragment;
    }
    final BaseConfigFragment fragment;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, MainActivity.class);
        intent.setAction("go_store");
        fragment.startActivity(intent);
    }
}
