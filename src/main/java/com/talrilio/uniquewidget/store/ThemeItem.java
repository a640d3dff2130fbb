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
     * A missing "_id" leaves every field but status at its default; any other missing key reads as
     * an empty string, so json and type are always set for the click handler.
     */
    public ThemeItem(JSONObject jsonObject, int status) {
        try {
            this.status = status;
            id = jsonObject.getInt("_id");
            name = jsonObject.optString("name");
            type = jsonObject.optString("type");
            imageUrl = jsonObject.optString("image_url");
            zipUrl = jsonObject.optString("zip_url");
            json = jsonObject;
        } catch (JSONException e) {
            return;
        }
    }
}
