/*
 * Handles an incoming Umeng push: parses the JSON body, records a click with UTrack, then reads
 * the extras into a type key and an action and value pair. Switches in the "pushState" preferences
 * can drop a message based on its value. A "download" action starts a download, or stores the URL
 * in "pushDownload" while offline. Any other action shows a PushNotifier notification, broadcasts
 * to MsgServerReceiver and uploads the text through InfoSaveTask. Any exception is printed and the
 * message is dropped.
 */
package com.briderel.controller.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import constants.AppConstants;
import com.briderel.util.NetworkUtil;
import com.briderel.util.PublicMethod;
import storage.ShellRW;
import http.HttpCommonInterface;

import com.google.inject.Singleton;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

@Singleton
public class PushMessageService extends UmengMessageService {
	
	/**
	 * Replaced in onMessage by getInstance(context); InfoSaveTask reads through whichever instance
	 * is current when it runs.
	 */
	private ShellRW prefsManager = new ShellRW();

    /**
     * 收到推送消息
     * */

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
        	// Read through the previous prefsManager instance, before the reassignment on the next
        	// line.
        	SharedPreferences settings = prefsManager.getPreferences(context, "pushState");
			prefsManager = prefsManager.getInstance(context);
            // 通过body取得消息体
            String message = intent.getStringExtra("body");

            // A null or malformed body throws here and ends in the catch block, so nothing is
            // shown or broadcast.
            UMessage msg = new UMessage(new JSONObject(message));
            // 向友盟后台统计此次点击事件
            UTrack.getInstance(context).trackMsgClick(msg);
            Intent broadIntent = new Intent("com_quanmicai_show_background_notification");     
            broadIntent.putExtra("title", msg.title);
            broadIntent.putExtra("content", msg.text);
            broadIntent.putExtra("msg_id", msg.msg_id);
            String key = "";
            String action = "";
            String value = "";
            // Keys equal to PUSH_TYPE_KEY or PUSH_ACTION_KEY go into key, which holds the key's
            // name and not its mapped value. Every other key becomes action, with its value. When
            // a slot gets several entries, the last one in map iteration order wins. Example:
            // extras {PUSH_TYPE_KEY: x, "download": u} give key = PUSH_TYPE_KEY, action "download"
            // and value u.
            if(msg.extra != null) {
	            for (String k : msg.extra.keySet()) {
	            	if(AppConstants.PUSH_TYPE_KEY.equals(k) || AppConstants.PUSH_ACTION_KEY.equals(k)) {
	            		key = k;
	            	} else {
	            		action = k;
	            		value = msg.extra.get(k);
	            	}
	            }
	            // With no extras the "type" extra is never set, so MsgServerReceiver reads null.
	            broadIntent.putExtra("type", key);
            }
            // Missing switches default to true, so a category passes until the user turns it off.
            boolean cash = settings.getBoolean("cashPush", true);
            boolean activity = settings.getBoolean("actionPush", true);
            boolean coupon = settings.getBoolean("couponPush", true);
            if("cashzj".equals(value) && !cash) {
    			return;	
    		}
            if("actzj".equals(value) && !activity) {
    			return;	
    		}
            if("newyhq".equals(value) && !coupon) {
    			return;	
    		}
            // The draw switches are strings. Only an exact "0" blocks the message, and the default
            // "-1" lets it through.
            if("ssqkj".equals(value) && "0".equals(settings.getString("ssqkj", "-1"))) {
    			return;	
    		}
            if("dltkj".equals(value) && "0".equals(settings.getString("dltkj", "-1"))) {
    			return;	
    		}
            if("fc3dkj".equals(value) && "0".equals(settings.getString("fc3dkj", "-1"))) {
    			return;	
    		}
            if("pl3kj".equals(value) && "0".equals(settings.getString("pl3kj", "-1"))) {
    			return;	
    		}
            if("pl5kj".equals(value) && "0".equals(settings.getString("pl5kj", "-1"))) {
    			return;	
    		}
            if("qxckj".equals(value) && "0".equals(settings.getString("qxckj", "-1"))) {
    			return;	
    		}
            if("qlckj".equals(value) && "0".equals(settings.getString("qlckj", "-1"))) {
    			return;	
    		}
            
            // Here value is the URL taken from the "download" extra.
            if("download".equals(action)) {
            	if(NetworkUtil.isNetworkConnected(context)) {
                	PublicMethod.startDownload(value, getApplicationContext());
                } else {
                	// The offline path only records the flag and URL. It shows no notification and
                	// sends no broadcast.
                	prefsManager.put("pushDownload", "isPushDown", true);
                	prefsManager.put("pushDownload", "pushDownUrl", value);
                }
            } else {
            	AppConstants.lastMsgId = msg.msg_id;
            	PushNotifier helper = new PushNotifier(context);
            	// quietPush defaults to false, so alerts stay on unless the user set it.
            	if(settings.getBoolean("quietPush", false)) {
            		helper.setAlertEnabled(false);
            	} else {
            		helper.setAlertEnabled(true);
            	}
                
                helper.showNotification(msg.title, msg.text, key, action, value, "");
                context.sendBroadcast(broadIntent);
                // Title and text are joined with no separator, e.g. "Win" + "Now" becomes
                // "WinNow".
                new InfoSaveTask().execute(msg.title + msg.text);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存推送信息 
     */
    private class InfoSaveTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread, so the network upload does not block the UI.
            return saveUserInfo(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onSaveResult(result);
        }

        protected String saveUserInfo(String... params) {
            try {
                // Uses the outer service as the Context for both the preferences and the upload.
                SharedPreferences settings = prefsManager.getPreferences(PushMessageService.this,
                        "addInfo");
                // A missing "userno" gives "", and the upload is still sent with that empty name.
                String userName = settings.getString("userno", "");
                String content = params[0];
                // Always sends "1" for relevantPeople.
                String relevantPeople = "1";
                HttpCommonInterface.uploadInfo(PushMessageService.this, userName, content,
                        relevantPeople);
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Always returns "", even on failure, so onPostExecute cannot tell success from error.
            return "";
        }

        /**
         * Called on the main thread with the "" result; it does nothing.
         */
        protected void onSaveResult(String data) {

        }
    }
}
