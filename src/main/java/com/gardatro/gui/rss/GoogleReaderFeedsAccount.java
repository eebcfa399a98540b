package com.gardatro.gui.rss;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.gardatro.Strings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.ExceptionReporter;
import unnamed.GoogleReaderClient;

/**
 * The feed reader account of the device: the URLs of the feeds it subscribes to, from the reader's
 * subscription list, fetched with the account's "reader" token.
 */
public class GoogleReaderFeedsAccount {

    static final String ACCOUNT_TYPE = "com.google";
    static final String AUTH_TOKEN_TYPE = "reader";

    /**
     * The feed URLs; none when there is no account or the list can't be had, which is shown.
     */
    public static ArrayList<String> getFeeds() {
        ArrayList<String> feeds = new ArrayList<String>();
        try {
            AccountManager manager = AccountManager.get(AppConstants.getAppContext());
            Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
            String list = accounts.length == 0 ? null
                    : new GoogleReaderClient(manager.blockingGetAuthToken(accounts[0], AUTH_TOKEN_TYPE, true)).fetchSubscriptions();
            if (list == null) {
                AppConstants.showMessage(Strings.GOOGLE_READER_CANT_ACCESS_ACCOUNT);
                return feeds;
            }
            JSONArray subscriptions = new JSONObject(list).getJSONArray("subscriptions");
            for (int i = 0; i < subscriptions.length(); i++) {
                String id = subscriptions.getJSONObject(i).getString("id");
                if (id.startsWith("feed/")) {
                    feeds.add(id.substring(5));
                }
            }
        } catch (Throwable e) {
            // a refused list comes as GoogleReaderClient's SubscriptionListException
            ExceptionReporter.reportThrowable(e);
            AppConstants.showMessage(Strings.GOOGLE_READER_CANT_ACCESS_ACCOUNT);
        }
        return feeds;
    }
}
