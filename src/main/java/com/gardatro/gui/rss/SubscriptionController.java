/*
 * Builds the podcasts tab: two scrolling button rows, a header and one list that shows either the
 * feeds of the current category or the episodes of openFeed, depending on whether openFeed is
 * null. showList rebuilds the adapter from the shared SubscriptionModel, and clicks go to
 * openFeed, feedMenu or episodeMenu according to that same state. Search, subscribing, reader sync
 * and folder moves run on new threads; where they touch views, the results are posted back through
 * UiHandler. The static instance lets updateList refresh the tab from any thread, and destroy
 * clears it only while it still points at this controller.
 */
package com.gardatro.gui.rss;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatro.Strings;
import com.gardatro.rss.Article;
import com.gardatro.rss.Feed;

import java.io.File;
import java.util.ArrayList;

import unnamed.FeedFinder;
import unnamed.DialogUtils;
import unnamed.GoogleReaderFeedParser;
import unnamed.InputFields;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.UiHandler;
import unnamed.ViewFactory;

/**
 * The subscriptions tab of the podcasts screen: the feeds of a category, or the episodes of the
 * feed that is open, with the actions on them. Network work runs on threads of its own.
 */
public class SubscriptionController {

    /**
     * Set by the most recently constructed controller; updateList reads it and destroy clears it.
     */
    private static SubscriptionController instance;

    /**
     * The feeds listed: 0 podcasts, 1 DAR.fm.
     */
    int category;

    final Activity activity;
    /**
     * openFeed keeps the model's current feed in step with the field below, because downloadAll,
     * skipAll, removeSkipped and the episode menu's file removal call model methods that take no
     * feed.
     */
    final SubscriptionModel model = SubscriptionModel.getInstance();
    final LinearLayout view;
    /**
     * feedButtons and episodeButtons are each wrapped in a HorizontalScrollView, and showList
     * hides or shows that wrapper (the row's parent) rather than the row itself.
     */
    final LinearLayout feedButtons;
    final LinearLayout episodeButtons;
    final TextView header;
    final ListView list;
    /**
     * Holds display strings only; a clicked position is mapped back through feedAt or
     * openFeed.getArticle, so the rows must keep the model's order.
     */
    final ArrayAdapter<String> adapter;
    /**
     * The feed whose episodes are shown, null while the feeds are.
     */
    Feed openFeed;

    public SubscriptionController(Activity activity, int category) {
        this.activity = activity;
        this.category = category;
        instance = this;
        // Labels and listeners are paired by index; the lambdas read this.category when clicked,
        // so a later change to the field takes effect for "update all".
        feedButtons = buttons(new String[] {Strings.BTN_ADD_RSS, Strings.SEARCH, Strings.UPDATE_ALL, Strings.SYNC_WITH_GOOGLE_READER},
                new View.OnClickListener[] {v -> askAddByUrl(), v -> askSearch(), v -> model.updateFeeds(activity, this.category), v -> syncWithReader()});
        episodeButtons = buttons(new String[] {Strings.SUBSCRIPTIONS, Strings.ADD_ALL_TO_QUEUE, Strings.SKIP_ALL, Strings.REMOVE_CANCELED},
                new View.OnClickListener[] {v -> openFeed(null), v -> downloadAll(), v -> skipAll(), v -> removeSkipped()});
        header = ViewFactory.createTextView(activity);
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
        list = new ListView(activity);
        list.setAdapter(adapter);
        // Both handlers forward only the row position; what it means depends on whether a feed is
        // open.
        list.setOnItemClickListener((parent, row, position, id) -> onItemClick(position));
        list.setOnItemLongClickListener((parent, row, position, id) -> onItemLongClick(position));
        view = ViewFactory.createLinearLayout(activity);
        view.addView(wrap(feedButtons));
        view.addView(wrap(episodeButtons));
        view.addView(header);
        // Height 0 with weight 1 makes the list take all the height left under the button rows and
        // header.
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // openFeed is still null here, so the first fill lists the category's feeds.
        showList();
    }

    public static SubscriptionController getInstance() {
        return instance;
    }

    /**
     * Shows the feeds or episodes again, from any thread.
     */
    public static void updateList() {
        // Copies the field once so the check and the posted method reference use the same
        // controller even if destroy runs meanwhile.
        final SubscriptionController controller = instance;
        if (controller != null) {
            // showList touches views, so it is posted to the UI thread rather than run on the
            // caller's.
            new UiHandler().post(controller::showList);
        }
    }

    public View getView() {
        return view;
    }

    void destroy() {
        // An older controller destroyed after a newer one was built must not clear the newer
        // instance.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Makes one button per label with the listener at the same index; a listeners array shorter
     * than labels throws ArrayIndexOutOfBoundsException.
     */
    private LinearLayout buttons(String[] labels, View.OnClickListener[] listeners) {
        LinearLayout row = ViewFactory.createRowLayout(activity);
        for (int i = 0; i < labels.length; i++) {
            Button button = ViewFactory.createButton(labels[i], activity);
            button.setOnClickListener(listeners[i]);
            row.addView(button);
        }
        return row;
    }

    private View wrap(LinearLayout row) {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(row);
        return scroll;
    }

    void showList() {
        // Clears first so each call rebuilds the rows completely instead of appending.
        adapter.clear();
        boolean episodes = openFeed != null;
        ((View) feedButtons.getParent()).setVisibility(episodes ? View.GONE : View.VISIBLE);
        ((View) episodeButtons.getParent()).setVisibility(episodes ? View.VISIBLE : View.GONE);
        if (episodes) {
            // The header shows the feed title, with its download path on a second line.
            header.setText(openFeed.getTitle() + "\n" + Strings.PATH + " " + openFeed.getPath());
            for (int i = 0; i < openFeed.getArticlesCount(); i++) {
                Article article = openFeed.getArticle(i);
                // Each episode row is its title, then the state label on a new line.
                adapter.add(article.getTitle() + "\n" + stateLabel(article.getState()));
            }
        } else {
            // Category 0 gets the subscriptions header; any other value gets the DAR.fm one.
            header.setText(category == 0 ? Strings.SUBSCRIPTIONS : Strings.DARFM);
            // The model hands back untyped items, each cast to Feed; a row reads, for example,
            // "Some Show (12)" for twelve episodes.
            for (Object item : model.getFeedsByCategory(category)) {
                Feed feed = (Feed) item;
                adapter.add(feed.getTitle() + " (" + feed.getArticlesCount() + ")");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps an episode's state number to its label; 1 to 5 have their own labels and anything else,
     * 0 included, reads as uninitialized. episodeMenu sets 1 when queueing and 3 when skipping.
     */
    private static String stateLabel(int state) {
        switch (state) {
        case 1: return Strings.PODCAST_STATE_IN_QUEUE;
        case 2: return Strings.PODCAST_STATE_DOWNLOADED;
        case 3: return Strings.PODCAST_STATE_SKIPPED;
        case 4: return Strings.PODCAST_STATE_REMOVED;
        case 5: return Strings.PODCAST_STATE_ERROR;
        default: return Strings.PODCAST_STATE_UNINITIALIZED;
        }
    }

    /**
     * Passing null returns to the feed list; the episode row's first button does exactly that.
     */
    void openFeed(Feed feed) {
        openFeed = feed;
        model.setCurrentFeed(feed);
        showList();
    }

    /**
     * A list position in feed mode is the index into the model's feeds of this category, the same
     * order showList added them in.
     */
    private Feed feedAt(int position) {
        return model.getFeedByCategory(category, position);
    }

    /**
     * In feed mode a tap opens the feed; in episode mode it opens the episode's menu.
     */
    void onItemClick(int position) {
        if (openFeed == null) {
            openFeed(feedAt(position));
        } else {
            episodeMenu(position);
        }
    }

    /**
     * Returns true so the long press is consumed and no ordinary click follows it.
     */
    boolean onItemLongClick(int position) {
        if (openFeed == null) {
            feedMenu(feedAt(position));
        } else {
            episodeMenu(position);
        }
        return true;
    }

    /**
     * The field starts with the given text, and the listener receives the entered text trimmed of
     * surrounding spaces only when the dialog's button is pressed.
     */
    private void ask(String title, String text, final InputListener listener) {
        final EditText field = InputFields.create(activity);
        field.setText(text);
        TaskRunner.showDialog(DialogUtils.createInputDialog(activity, title, field,
                (dialog, which) -> listener.entered(field.getText().toString().trim())));
    }

    /** What is done with the text entered in an input dialog. */
    private interface InputListener {
        void entered(String text);
    }

    /**
     * The entered address goes straight to subscribe, which decides whether it is a feed or a
     * page.
     */
    void askAddByUrl() {
        ask(Strings.URL, "", this::subscribe);
    }

    void askSearch() {
        ask(Strings.SEARCH, "", query -> {
            // A query that is empty after trimming only shows a message; no search thread starts.
            if (query.length() == 0) {
                DialogUtils.showMessage(Strings.MESSAGE_EMPTY_SEARCH_QUERY, activity);
            } else {
                search(query);
            }
        });
    }

    /**
     * Asks the feed finder, then lists the feeds it found; the one picked is subscribed to.
     */
    void search(final String query) {
        // The finder's network work runs off the UI thread; only the picker dialog is posted back.
        new Thread(() -> {
            // Untyped list of found feeds, each cast to Feed when read.
            final ArrayList found = new FeedFinder(query).parseFeeds();
            final String[] titles = new String[found.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = ((Feed) found.get(i)).getTitle();
            }
            // The picked index selects the found feed, and only its URL is passed on, so subscribe
            // reads that feed again.
            new UiHandler().post(() -> DialogUtils.createListDialog(activity, query, titles,
                    (dialog, which) -> subscribe(((Feed) found.get(which)).getUrl())).show());
        }).start();
    }

    /**
     * Reads the feed at the URL, or the feed the finder finds for a page there, and subscribes to
     * it; a feed without episodes only after a question.
     */
    void subscribe(final String url) {
        // Finding and parsing happen on a new thread; the outcome is posted to the UI thread.
        new Thread(() -> {
            // An empty result means the finder found no feed URL, and the address as typed is
            // parsed instead.
            String feedUrl = new FeedFinder(url).getFeedUrl();
            final Feed feed = new GoogleReaderFeedParser().parseFeed(feedUrl.length() > 0 ? feedUrl : url, false);
            new UiHandler().post(() -> {
                // A parsed feed with a blank URL counts as a failed read and only shows the
                // wrong-URL message.
                if (StringUtils.isBlank(feed.getUrl())) {
                    DialogUtils.showMessage(Strings.MSG_WRONG_URL, activity);
                } else if (feed.getArticlesCount() == 0) {
                    TaskRunner.showDialog(DialogUtils.createConfirmDialog(activity, feed.getTitle(),
                            Strings.WARNING_ARTICLES_MISSING, (dialog, which) -> add(feed)));
                } else {
                    add(feed);
                }
            });
        }).start();
    }

    /**
     * Stores the feed in the model first, then hands it to the download queue.
     */
    private void add(Feed feed) {
        model.addFeedPodcast(feed, false);
        DownloadsManager.getInstance().addFeedToDownloadQueue(feed, activity);
    }

    void syncWithReader() {
        // The start message is shown on the calling thread; the finish message follows once the
        // model's sync call returns on the worker.
        DialogUtils.showMessage(Strings.GOOGLE_READER_SYNC_STARTED, activity);
        new Thread(() -> {
            model.checkAndAddFeedsFromGoogle();
            DialogUtils.showMessage(Strings.GOOGLE_READER_SYNC_FINISHED, activity);
        }).start();
    }

    void feedMenu(final Feed feed) {
        String[] items = {Strings.UPDATE, Strings.RENAME, Strings.CHANGE_PATH, Strings.REMOVE};
        // The menu index picks the action: 0 update, 1 rename, 2 change path, and the default
        // branch handles 3, remove.
        TaskRunner.showDialog(DialogUtils.createListDialog(activity, feed.getTitle(), items, (dialog, which) -> {
            switch (which) {
            case 0:
                model.updateFeed(feed, activity);
                break;
            case 1:
                ask(Strings.PODCAST_NAME, feed.getTitle(), name -> model.rename(name, feed));
                break;
            case 2:
                // The path field starts at the parent of the feed's folder, e.g.
                // "/sdcard/Podcasts/Show" gives "/sdcard/Podcasts".
                ask(Strings.PATH, new File(feed.getPath()).getParent(), path -> moveFolder(feed, path));
                break;
            default:
                // Removing asks for confirmation first; only the confirm button calls remove.
                TaskRunner.showDialog(DialogUtils.createConfirmDialog(activity, feed.getTitle(),
                        Strings.MSG_REMOVE_SUBSCRIPTION_CONFIRMATION, (confirm, button) -> remove(feed)));
            }
        }));
    }

    /**
     * Moves the feed's folder, with its files, into the folder at the path.
     */
    void moveFolder(final Feed feed, final String path) {
        // The folder move and the save run on a new thread, save only after the move returns.
        new Thread(() -> {
            model.replacePodcastFolder(path, feed);
            model.save();
        }).start();
    }

    void remove(Feed feed) {
        // Files are removed before the feed so that their count is known for the message.
        int removed = model.removeFiles(feed);
        model.removeFeed(feed, category);
        DialogUtils.showMessage(String.format(Strings.MSG_FILES_REMOVED, removed), activity);
    }

    void downloadAll() {
        // Reachable only from the episode buttons, which are visible only while openFeed is set.
        model.addAll();
        DownloadsManager.getInstance().addFeedToDownloadQueue(openFeed, activity);
    }

    void skipAll() {
        model.skipAll();
        // Marks every episode skipped in the model, then takes the open feed out of the download
        // queue.
        DownloadsManager.getInstance().removeFeedFromDownloadQueue(openFeed);
    }

    void removeSkipped() {
        int removed = model.removeCanceled();
        // A count of 0 gets its own message instead of "0 files removed".
        DialogUtils.showMessage(removed == 0 ? Strings.MSG_NO_CANCELED_DOWNLOADS
                : String.format(Strings.MSG_FILES_REMOVED, removed), activity);
    }

    void episodeMenu(final int position) {
        // The position indexes openFeed's articles, the same order the rows were built in.
        final Article article = openFeed.getArticle(position);
        String[] items = {Strings.ADD_TO_QUEUE, Strings.SKIP, Strings.REMOVE_FILE};
        TaskRunner.showDialog(DialogUtils.createListDialog(activity, article.getTitle(), items, (dialog, which) -> {
            if (which == 0) {
                // State 1 is the in-queue label; it is saved before the episode is queued.
                article.setState(1);
                model.save();
                DownloadsManager.getInstance().addArticleToDownloadQueue(openFeed, article, activity);
            } else if (which == 1) {
                // The episode leaves the download queue before it is marked 3 (skipped) and saved.
                DownloadsManager.getInstance().removeArticleFromDownloadQueue(openFeed, article);
                article.setState(3);
                model.save();
            } else {
                // The model returns the deleted file's path, or null when the episode had no file,
                // which picks the message.
                String path = model.removeFile(position);
                model.save();
                DialogUtils.showMessage(path == null ? Strings.MSG_NO_FILES_FOR_EPISODE
                        : String.format(Strings.MSG_FILE_REMOVED, path), activity);
            }
        }));
    }
}
