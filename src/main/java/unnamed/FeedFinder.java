/*
 * Asks the Google Reader feed-finder service which feeds match a query, and reads its Atom reply.
 * The constructor does all the network work: it URL-encodes the query, asks for Atom output with
 * at most 20 results, and parses the body into the DOM held in document. getFeedUrl and parseFeeds
 * only read that DOM. Any failure in the constructor is reported and leaves document null, so both
 * then return an empty string or an empty list.
 */
package unnamed;

import com.gardatro.rss.Feed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.client.ClientProtocolException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FeedFinder {
	private static final String FEED_FINDER_URL = "http://www.google.com/reader/api/0/feed-finder?q=";
	private static final String OUTPUT_SUFFIX = "&output=atom";
	private static final String NUM_SUFFIX = "&num=20";
	
	/**
	 * Value of the rel attribute that marks an entry link as a feed address; parseFeeds keeps only
	 * links whose rel equals it exactly.
	 */
	private static final String RELATION_FEED_URL = "http://www.google.com/reader/atom/relation/feed";
	
	private Document document = null;
	
	public FeedFinder(String url) {		
		InputStream is = null;
		
		try {
			url = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			ExceptionReporter.reportThrowable(e);
		}
		
		url = FEED_FINDER_URL + url + OUTPUT_SUFFIX + NUM_SUFFIX;
		
		try {
			is = HttpUtils.fetchStream(url);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Refuse external entities where the parser supports these features
			try {
				// The features are set on the factory before newDocumentBuilder is called, because
				// the builder takes the factory's settings at that moment.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// features not supported by this parser, keep its defaults
			}
			this.document = factory.newDocumentBuilder().parse(is);
			
		} catch (ClientProtocolException e) {
			ExceptionReporter.reportThrowable(e);
		} catch (IOException e) {
			ExceptionReporter.reportThrowable(e);
		} catch (ParserConfigurationException e) {
			ExceptionReporter.reportThrowable(e);
		} catch(Exception e) {
			ExceptionReporter.reportThrowable(e);
		} finally {
			ConnectionUtils.closeQuietly(is);
		}
		
	}
	
	/**
	 * Scans the root's direct children for the first link element whose rel is not self, and
	 * returns its href. A link with no rel also qualifies, because getNodeText turns a missing
	 * node into an empty string.
	 */
	public String getFeedUrl() {
		if (document == null) {
			return "";
		}
		
		Node root = document.getFirstChild();
		
		if (root == null) {
			return "";
		}
			
		NodeList nodes = root.getChildNodes();
		
		for (int i = 0; i< nodes.getLength(); ++i) {
			if (nodes.item(i).getNodeName().equals("link")) {
				NamedNodeMap attributes = nodes.item(i).getAttributes();
				Node rel = attributes.getNamedItem("rel");
				Node href = attributes.getNamedItem("href");
				
				if (!getNodeText(rel).equals("self")) {
					return href.getNodeValue();
				}
			}
		}
		
		return "";
	}
	
	/**
	 * Returns the node's own value, else its first child's value, else an empty string. Attribute
	 * nodes give their value directly; element nodes fall through to their first text child.
	 */
	String getNodeText(Node node) {
		String text;

		if(node == null) {
			return "";
		} else {
			text = node.getNodeValue();
			if(text == null) {
				Node child = node.getFirstChild();
				if(child != null) {
					text = child.getNodeValue();
				}

				// null nodes cause unwanted "null" strings in the text.
				if(text == null)
					text = "";
			}
		}
		return text;
	}
	
	/**
	 * Builds one Feed per entry under the root from its title, its content and a link carrying the
	 * feed relation, which supplies the URL and a last update of now. The feed joins the list as
	 * soon as that link is seen. Since the list holds the object itself, a title or content that
	 * comes later in the entry still ends up in it. Entries without such a link are dropped, and a
	 * URL already in the list is not added again.
	 */
	public ArrayList parseFeeds()
	{
		ArrayList feeds = new ArrayList();
		
		if (this.document != null) {				
			Node root = this.document.getFirstChild();
			if(root != null) {
				NodeList entryNodes = root.getChildNodes();
				
				for(int i = 0; i < entryNodes.getLength(); i++) {
					if(entryNodes.item(i).getNodeName().equals("entry")) {
						NodeList tagNodes = entryNodes.item(i).getChildNodes();

						Feed feed = new Feed();
						
						for(int j = 0; j < tagNodes.getLength(); j++) {
							String nodeName = tagNodes.item(j).getNodeName();
							if(nodeName.equals("title"))
								feed.setTitle(getNodeText(tagNodes.item(j)));

							if(nodeName.equals("content"))
								feed.setDescription(getNodeText(tagNodes.item(j)));
							
							if(nodeName.equals("link")) {								
								NamedNodeMap attributes = tagNodes.item(j).getAttributes();								
								Node rel = attributes.getNamedItem("rel");
								Node href = attributes.getNamedItem("href");					
								
								if (RELATION_FEED_URL.equals(getNodeText(rel)))
								{									
									feed.setUrl(getNodeText(href));
									feed.setLastUpdate(System.currentTimeMillis());

									if (!this.containsUrl(feeds, feed))
									{										
										feeds.add(feed);
									}
								}
							}
						}
					}
				}
			}
		}
		
		return feeds;
	}
	
	private boolean containsUrl(ArrayList feeds, Feed feed)
	{
		boolean contains = false;
		
		for (int i = 0; i < feeds.size(); ++i)
		{
			if (((Feed)feeds.get(i)).getUrl().equals(feed.getUrl()))
			{
				contains = true;
				break;
			}
		}
		
		return contains;
	}
}
