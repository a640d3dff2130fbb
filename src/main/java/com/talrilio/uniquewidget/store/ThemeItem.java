package com.talrilio.uniquewidget.store;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One theme, either from a store JSON entry or from a database row through the three-argument
 * constructor.
 */
public class ThemeItem {
    public int id;
    public String name;
    public int status;
    public String imageUrl;
    public String zipUrl;
    public String type;
    public JSONObject json;

    public ThemeItem(final int id, final String name, final String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    /**
     * Fields are read in order. On the first missing key that field and all later ones keep their
     * defaults, while status is always set.
     */
    public ThemeItem(JSONObject jsonObject, int status) {
        try {
            this.status = status;
            id = jsonObject.getInt("_id");
            name = jsonObject.getString("name");
            type = jsonObject.getString("type");
            imageUrl = jsonObject.getString("image_url");
            zipUrl = jsonObject.getString("zip_url");
            json = jsonObject;
        } catch (JSONException e) {
            return;
        }
    }
}
