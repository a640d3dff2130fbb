// Stand-in for the support-library PreferenceFragment port: a support Fragment
// that shows an android.preference screen, inflated from XML, in a ListView.
package android.support.v4.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class PreferenceFragment extends Fragment {
    private PreferenceManager manager;
    private PreferenceScreen screen;
    private ListView list;

    // PreferenceManager's constructor and inflateFromResource are hidden from apps but public in
    // the platform classes the build and Robolectric use.
    public void addPreferencesFromResource(int preferencesResId) {
        if (manager == null) manager = new PreferenceManager(getActivity(), 100);
        screen = manager.inflateFromResource(getActivity(), preferencesResId, screen);
        bind();
    }

    public Preference findPreference(CharSequence key) {
        return screen == null ? null : screen.findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        bind();
        return list;
    }

    @Override
    public void onDestroyView() {
        list = null;
        super.onDestroyView();
    }

    private void bind() {
        if (list != null && screen != null) screen.bind(list);
    }
}
