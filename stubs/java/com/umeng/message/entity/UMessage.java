// Stand-in for the Umeng push SDK's message (not served by any registry here), read from the JSON
// this stand-in delivers: {"msg_id": "...", "title": "...", "text": "...", "extra": {"key": "value"}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        msg_id = json.getString("msg_id");
        title = json.optString("title");
        text = json.optString("text");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new LinkedHashMap<String, String>();
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }
}
