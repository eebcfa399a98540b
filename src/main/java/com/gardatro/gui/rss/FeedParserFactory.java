package com.gardatro.gui.rss;

import unnamed.Mp3TunesSession;

/**
 * Hands out the feed parsers: the DAR.fm one is the mp3tunes session.
 */
public class FeedParserFactory {

    public static FeedParser getMp3TunesFeedParser() {
        return Mp3TunesSession.getInstance();
    }
}
