package com.gardatro.gui.rss;

import com.gardatro.rss.Feed;

import java.util.ArrayList;

/**
 * A source of feeds and their episodes. init() answers with one of the ERROR_ codes.
 */
public interface FeedParser {

    int ERROR_OK = 0;
    int ERROR_LOGIN_FAILED = 201;
    int ERROR_DARFM_NOTUSED = 666;

    Feed[] getFeeds();

    Feed[] getFeeds(boolean refresh);

    int getState();

    ArrayList getArticlesForFeed(Feed feed);

    int init();

    void reset();
}
