/*
 * Builds a Feed from the Google Reader JSON stream for a feed URL. parseFeed downloads the stream,
 * and parseFeedObject copies the id, title and description and passes the items to parseArticles.
 * parseArticles keeps only articles with a media link, taken from an enclosure or found in the
 * content HTML. All results go into the one feed field, so a parser instance serves a single
 * parse. The FeedParser methods at the end return null or ERROR_OK without doing any work.
 */
package unnamed;

import android.text.Html;

import com.gardatro.gui.rss.FeedParser;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleReaderFeedParser implements FeedParser {

	private static final String STREAM_URL_PREFIX = "http://www.google.com/reader/api/0/stream/contents/feed/";
	private static final String ENCODING = "utf-8";
	private final Feed feed;

	public GoogleReaderFeedParser() {
		feed = new Feed();
	}

	/**
	 * An empty URL returns the blank feed without any request. A failure while reading or parsing
	 * is reported, and the feed comes back with whatever was filled in before it.
	 */
	public Feed parseFeed(String url, boolean skipItems) {
		if (StringUtils.isEmpty(url)) {
			return feed;
		}

		try {
			InputStream is = openStream(url);
			String json = ConnectionUtils.readAll(new BufferedReader(
					new InputStreamReader(is, ENCODING)));
			parseFeedObject(new JSONObject(json), skipItems);
		} catch (JSONException e) {
			ExceptionReporter.reportThrowable(e);
		} catch (UnsupportedEncodingException e) {
			ExceptionReporter.reportThrowable(e);
		} catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
		return feed;
	}

	/**
	 * Strip out all html from a string
	 * 
	 * @param text
	 * @return text without embedded html tags
	 */
	private String stripHtml(String text) {
		if (!StringUtils.isEmpty(text)) {
			// Html.fromHtml turns tags into spans and entities into characters, and toString keeps
			// only the text.
			text = Html.fromHtml(text).toString();
		}
		return text;
	}

	/**
	 * Fetch json stream from google reader given a feed url.
	 * 
	 * @param url
	 * @return a json input stream
	 */
	private InputStream openStream(String url) {
		InputStream stream = null;
		try {
			stream = HttpUtils.fetchStream(STREAM_URL_PREFIX
					+ ConnectionUtils.encodeUrl(url, ENCODING));

		} catch (UnsupportedEncodingException e) {
			ExceptionReporter.reportThrowable(e);
		} catch (Exception e) {
			ExceptionReporter.reportThrowable(e);
		}
		return stream;
	}

	/**
	 * 
	 * Parse all feed elements
	 * 
	 * @param obj
	 * @param skipItems
	 * @throws JSONException
	 */
	private void parseFeedObject(JSONObject obj, boolean skipItems)
			throws JSONException {
		// Parse elements: id, title, description, and items.
		// items are articles
		JSONArray names = obj.names();

		for (int i = 0; i < names.length(); i++) {
			String name = (String) names.get(i);
			if (name.equals("id")) {
				feed.setUrl(obj.optString(name).substring(5)); // drop the 5-character id prefix
			}
			if (name.equals("title")) {
				feed.setTitle(obj.optString(name));
			}
			if (name.equals("description")) {
				feed.setDescription(obj.optString(name));
			}
			// When skipItems is true, no articles are parsed and only the feed-level fields are
			// set.
			if (name.equals("items") && !skipItems) {
				parseArticles(obj.getJSONArray(name));
			}
		}
		// tidy up, remove html
		feed.setTitle(stripHtml(feed.getTitle()));
		feed.setDescription(stripHtml(feed.getDescription()));
	}

	/**
	 * Parsing an array of articles (from items element)
	 * 
	 * @param items
	 * @throws JSONException
	 */
	private void parseArticles(JSONArray items) throws JSONException {
		// Publish times arrive in seconds. The largest one seen becomes the feed's last update,
		// converted to milliseconds. An unparsable value counts as now, so the article gets the
		// current time and lastUpdate is at least that.
		long lastPublished = 0;

		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			JSONArray names = item.names();

			Article article = new Article();
			boolean addArticle = false;

			for (int j = 0; j < names.length(); j++) {
				String name = (String) names.get(j);

				if (name.equals("title")) {
					article.setTitle(item.optString(name));
				}

				if (name.equals("summary")) {
					parseSummary(item.getJSONObject(name), article);
				}

				if (name.equals("published")) {
					long published = 0;
					try {
						published = Long.parseLong(item.optString(name));
					} catch (Exception e) {
						published = System.currentTimeMillis() / 1000;
					}
					if (published > lastPublished) {
						lastPublished = published;
					}
					// seconds to millis.
					article.setPublished(published * 1000);
				}

				if (name.equals("enclosure")) {
					parseEnclosure(item.getJSONArray(name), article);
					addArticle = true;
				}

				// Once an enclosure has supplied the URL, the content is not searched. Because
				// names are unordered, though, content met first may set a URL that a later
				// enclosure replaces.
				if (name.equals("content") && !addArticle) {
					addArticle = parseContentLink(item.getJSONObject(name),
							article);
				}
			}
			// Only articles that have a media URL are kept; text-only items are dropped.
			if (addArticle) {
				feed.addArticle(article);
			}
		}
		// Sort articles
		Collections.sort(feed.getArticles());
		// This stays zero when no item had a published field, and then the feed's last update is
		// left as it was.
		if (lastPublished != 0) {
			// seconds to millis.
			feed.setLastUpdate(lastPublished * 1000);
		}
	}

	private void parseSummary(JSONObject summary, Article article) {
		try {
			String content = summary.getString("content");
			// Each img tag, with an optional closing tag, becomes a space, so images drop out of
			// the description while the words around them stay apart.
			content = content.replaceAll("<img\\s[^>]*>(?:\\s*?</img>)?", " ");
			article.setDescription(content);
		} catch (JSONException e) {
			ExceptionReporter.reportThrowable(e);
			article.setDescription("");
		}
	}

	private void parseEnclosure(JSONArray enclosures, Article article)
			throws JSONException {

		// Only the first enclosure is used for length and href

		JSONObject enclosure = enclosures.getJSONObject(0);

		try {
			article.setSize(enclosure.getLong("length"));
		} catch (JSONException e) {
			ExceptionReporter.reportThrowable(e);
			// A size of -1 marks a missing or non-numeric length.
			article.setSize(-1);
		}

		// A missing href throws a JSONException out through parseArticles, which ends parsing of
		// all remaining items.
		article.setUrl(enclosure.getString("href"));
	}

	private boolean parseContentLink(JSONObject content, Article article) {
		boolean addArticle = false;

		String url = "";

		try {
			url = (String) content.get("content");
		} catch (JSONException e) {
			ExceptionReporter.reportThrowable(e);
		}

		// findMediaUrl returns an empty string when no reachable media link is found, including
		// for empty content.
		String mediaUrl = MediaUrlFinder.findMediaUrl(url);

		if (!mediaUrl.equals("")) {
			article.setUrl(mediaUrl);
			addArticle = true;
		}

		return addArticle;
	}	

	@Override
	public Feed[] getFeeds() {
		return null;
	}

	@Override
	public Feed[] getFeeds(boolean refresh) {
		return null;
	}

	@Override
	public int getState() {
		return ERROR_OK;
	}

	@Override
	public ArrayList getArticlesForFeed(Feed feed) {
		return null;
	}

	@Override
	public int init() {
		return ERROR_OK;
	}

	@Override
	public void reset() {
	}
}
